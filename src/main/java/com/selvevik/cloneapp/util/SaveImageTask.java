/*
 * Saves a snapshot of a view as a JPEG while a progress dialog that cannot be cancelled blocks the
 * screen. onPreExecute runs on the UI thread: it shows the dialog and captures the view into a
 * bitmap. doInBackground compresses that bitmap at quality 100 and hands the bytes to
 * AppUtils.saveJpeg. onPostExecute calls the optional callback and then dismisses the dialog.
 */
package com.selvevik.cloneapp.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.dual.messenger.status.saver.R;

import java.io.ByteArrayOutputStream;

public class SaveImageTask extends AsyncTask<Void, Void, Void> {

    ProgressDialog progressDialog;
    Bitmap bitmap;
    Activity activity;
    View view;
    String fileName;
    Callback callback;

    public SaveImageTask(Activity activity, View view, String fileName, Callback callback) {
        this.activity = activity;
        this.view = view;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ByteArrayOutputStream byteArr = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArr);
        byte[] byteArray = byteArr.toByteArray();
        AppUtils.saveJpeg(activity, byteArray, fileName);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (callback != null) {
            // The callback runs while the dialog is still showing.
            callback.onComplete();
        }
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.save_image));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Captured on the UI thread before doInBackground reads the bitmap field.
        bitmap = AppUtils.captureBitmap(view);
    }

    public interface Callback {
        void onComplete();
    }

}
