/*
 * Shows the image at the path extra with Glide and makes the bottom button save or delete by the
 * isSaved extra. That extra defaults to true, so a missing extra means delete mode. Saving copies
 * the file into the images folder and then runs the helper's after-action. Deleting asks for
 * confirmation, runs the helper's action, removes the file and returns its path as the result.
 */
package com.selvevik.cloneapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.callback.ResultCallback;

import com.bumptech.glide.Glide;
import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.util.AppUtils;
import com.selvevik.cloneapp.util.MediaStorage;
import com.selvevik.cloneapp.util.ToastHelper;

import java.io.File;

/**
 * Shows one image file passed in the "path" extra: VideoActivity's twin for images. With
 * "isSaved" false the bottom button saves the image, otherwise it deletes it.
 */
public class ImageActivity extends BaseActivity {
    TextView saveButton;
    String filePath;
    /**
     * True when the image is not yet among the saved ones; it is set once in onCreate and read by
     * OnClickSave.
     */
    boolean needsSave;

    private void showDeleteConfirm() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.detele_title)
                .setMessage(R.string.delete_message)
                .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The file is deleted once the callback arrives, whatever isOpened holds,
                        // and the result carries the deleted path with RESULT_OK.
                        actionHelper.runAction(new ResultCallback() {
                            @Override
                            public void onResult(boolean isOpened) {
                                new File(filePath).delete();
                                Intent intent = new Intent();
                                intent.putExtra("path", filePath);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.btn_no, null)
                .show();
    }

    public void OnClickSave(View view) {
        if (needsSave) {
            // The toast appears only when the copy reports success, but the after-action runs
            // either way, with an empty callback.
            if (MediaStorage.copyToImages(filePath)) {
                ToastHelper.getInstance(this).showMessage(getString(R.string.save_done));
            }
            actionHelper.runAfterAction(new ResultCallback() {
                @Override
                public void onResult(boolean open) {
                }
            });
        } else {
            showDeleteConfirm();
        }
    }

    public void OnClickShare(View view) {
        AppUtils.shareFile(this, filePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        setToolbarTitle(getString(R.string.header_image));
        saveButton = findViewById(R.id.btnSave);
        filePath = getIntent().getStringExtra("path");
        // The extra tells whether the file is already saved, so it is negated. With no extra, the
        // default true gives needsSave false.
        needsSave = !getIntent().getBooleanExtra("isSaved", true);
        if (needsSave) {
            saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_save, 0, 0);
            saveButton.setText(R.string.save);
        } else {
            saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_delete, 0, 0);
            saveButton.setText(R.string.delete);
        }
        // Glide decodes the file off the main thread and then sets it into the image view.
        Glide.with(this).load(new File(filePath)).into((ImageView) findViewById(R.id.imageView));
    }
}
