/*
 * Stateless static helpers used by the screens: unit conversion, reading a server answer's data
 * field, package checks and share intents. They also share files through the app's FileProvider,
 * read the bundled countries asset, write JPEG bytes under MediaStorage.imagesPath and draw a view
 * into a bitmap. Each works only from its arguments and the context given.
 */
package com.selvevik.cloneapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.config.MediaShareHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    public static float pxToSp(float px, Context context) {
        // Divides by the scaled density, which includes the user's font scale; for example, 30 px
        // at a scaled density of 3.0 gives 10 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The encrypted payload of a server answer of the form {"data": "..."}.
     */
    public static String extractPayload(String json) throws JSONException {
        // Throws JSONException when the text is not an object or has no data key; the value is
        // returned as it stands, undecoded.
        return new JSONObject(json).getString("data");
    }

    public static boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 asks for no extra package details; only the NameNotFoundException signals
            // that the package is absent.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Shares the file through the app's FileProvider, as a video for .mp4 and an image otherwise.
     */
    public static void shareFile(Context context, String path) {
        // The authority is the package name plus .provider, which must match the app's declared
        // provider, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Only the .mp4 suffix is checked, and case-sensitively, so clip.MP4 is shared with an
        // image type.
        intent.setType(path.endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to the content uri for this share.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The bundled countries list, a JSON array of {name, code}; "[]" when it cannot be read.
     */
    public static String loadCountriesJson(Context context) {
        try (InputStream in = context.getAssets().open("countries.json")) {
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "[]";
        }
    }

    public static int getAppCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the app's own package cannot be found.
            return 0;
        }
    }

    public static void openPlayStore(Context context, String packageName) {
        MediaShareHelper.openStore(context, packageName);
    }

    /**
     * Writes the JPEG bytes into the app's saved images.
     */
    public static void saveJpeg(Activity activity, byte[] bytes, String fileName) {
        File folder = new File(MediaStorage.imagesPath);
        // mkdirs creates any missing parent folders and does nothing when the folder exists. A
        // write error is only printed, so callers get no sign of failure.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the view as it is laid out now into a new bitmap.
     */
    public static Bitmap captureBitmap(View view) {
        // Uses the view's current width and height, so the view must already be laid out;
        // createBitmap throws when either is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
