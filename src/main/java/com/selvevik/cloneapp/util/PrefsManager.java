/*
 * Wraps SharedPreferences in two styles: static helpers that open the "TUT" and "PKGO" files on
 * each call, and an instance bound to the "status" file for the ads and index values. Every setter
 * writes with commit, so the value is on disk when the call returns, but the calling thread waits
 * for the write. getInstance returns a shared instance, yet the public constructor also replaces
 * that instance each time it runs.
 */
package com.selvevik.cloneapp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static PrefsManager instance;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences("status", Context.MODE_PRIVATE);
        // One editor is kept for the instance's lifetime and reused by every setter; each commit
        // writes the keys put since the one before.
        editor = prefs.edit();
        // Any direct construction replaces the shared instance, so later getInstance calls return
        // the newest object.
        instance = this;
    }

    public static String getCurrentLanguage(Context context) {
        // A missing key comes back as the empty string, not null.
        return context.getSharedPreferences("TUT", Context.MODE_PRIVATE).getString("CurrentLanguage", "");
    }

    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public static String getInfo(Context context) {
        return context.getSharedPreferences("TUT", Context.MODE_PRIVATE).getString("info", "");
    }

    public static String getPkgo(Context context) {
        return context.getSharedPreferences("PKGO", Context.MODE_PRIVATE).getString("PKGO", "");
    }

    public static void setCurrentLanguage(Context context, String currentLanguage) {
        SharedPreferences.Editor editor = context.getSharedPreferences("TUT", Context.MODE_PRIVATE).edit();
        editor.putString("CurrentLanguage", currentLanguage);
        editor.commit();
    }

    public static void setInfo(Context context, String info) {
        SharedPreferences.Editor editor = context.getSharedPreferences("TUT", Context.MODE_PRIVATE).edit();
        editor.putString("info", info);
        editor.commit();
    }

    public static void setPkgo(Context context, String pkgo) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PKGO", Context.MODE_PRIVATE).edit();
        editor.putString("PKGO", pkgo);
        editor.commit();
    }

    public String getAdsButton() {
        return prefs.getString("AdsButton","");
    }

    public String getAdsData() {
        return prefs.getString("adsdata","");
    }

    public int getIndex() {
        // -1 means no index has been saved yet.
        return prefs.getInt("index",-1);
    }

    public void setAdsButton(String data) {
        editor.putString("AdsButton",data);
        editor.commit();
    }

    public void saveAdsData(String data) {
        editor.putString("adsdata",data);
        editor.commit();
    }

    public void setIndex(int index) {
        editor.putInt("index",index);
        editor.commit();
    }
}
