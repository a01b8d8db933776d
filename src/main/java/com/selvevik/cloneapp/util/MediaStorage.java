/*
 * Holds the folder paths under external storage that the app reads from and writes to, and copies
 * a file into the app's image or video folder under its own file name. The paths are computed
 * once, when the class loads. copyToImages and copyToVideos stream the source in 1 KB chunks,
 * close both streams through try-with-resources, and report success as a boolean instead of
 * throwing.
 */
package com.selvevik.cloneapp.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaStorage {

    public static String whatsAppPath = Environment.getExternalStorageDirectory()  + File.separator + "WhatsApp";
    public static String appDirPath = Environment.getExternalStorageDirectory()  +  File.separator + "CloneMessenger";
    /**
     * The last segment already begins with a slash, so the path holds a doubled separator, which
     * file paths resolve as one.
     */
    public static String statusesPath = whatsAppPath + File.separator + "Media" + File.separator +  "/.Statuses";
    /**
     * The leading dot makes these hidden folders in Unix-style directory listings.
     */
    public static String imagesPath = appDirPath + File.separator + ".Image";
    public static String videosPath = appDirPath  + File.separator + ".Video";

    // false when the copy failed
    public static boolean copyToImages (String filePath){
        // Takes the text after the last separator, e.g. "/x/y/a.jpg" gives "a.jpg"; with no
        // separator lastIndexOf returns -1 and the whole string is kept.
        String name = filePath.substring(filePath.lastIndexOf(File.separator)+1);
        try (InputStream is = new FileInputStream(filePath);
             OutputStream out = new FileOutputStream(imagesPath + File.separator + name)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1){
                out.write(buf, 0, len);
            }
            out.flush();
            return true;
        } catch (FileNotFoundException e) {

            Log.e("///////// ","copyFile " + e.getMessage());
        } catch (Exception e) {

            Log.e("///////// ","copyFile " + e.getMessage());
        }
        return false;
    }

    // false when the copy failed
    public static boolean copyToVideos (String filePath){
        // Same naming rule as copyToImages; only the destination folder differs.
        String name = filePath.substring(filePath.lastIndexOf(File.separator)+1);
        try (InputStream is = new FileInputStream(filePath);
             OutputStream out = new FileOutputStream(videosPath + File.separator + name)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1){
                out.write(buf, 0, len);
            }
            out.flush();
            return true;
        } catch (FileNotFoundException e) {

            Log.e("///////// ","copyFile " + e.getMessage());
        } catch (Exception e) {

            Log.e("///////// ","copyFile " + e.getMessage());
        }
        return false;
    }
}
