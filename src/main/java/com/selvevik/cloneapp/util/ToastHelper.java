/*
 * Keeps one centred short toast and reuses it for every message, so a new message replaces the
 * text on screen instead of queuing another toast. The toast lives in a static field, and each
 * constructor call replaces it.
 */
package com.selvevik.cloneapp.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {

    private static ToastHelper instance;
    private static Toast toast;

    public ToastHelper(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public static ToastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    public void showMessage(String message) {
        toast.setText(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
