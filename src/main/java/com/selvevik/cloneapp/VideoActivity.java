/*
 * Plays one video file whose path arrives in the launching intent's "path" extra, and offers save,
 * delete and share actions on it. onCreate reads the extras first, because the save button's icon,
 * its label and the player source all depend on them. The "hot" extra makes both action buttons
 * open a linked app instead. Deleting finishes the activity with RESULT_OK and the deleted path,
 * so the caller can drop the file. The native ad block reloads on every resume and shows or hides
 * itself through its load callback.
 */
package com.selvevik.cloneapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.util.AppUtils;
import com.selvevik.cloneapp.util.MediaStorage;
import com.selvevik.cloneapp.util.PrefsManager;
import com.selvevik.cloneapp.util.ToastHelper;
import com.braratra.ui.widget.medium.NativeAdsLayout;

import app.ads.callback.ResultCallback;
import app.core.callback.AdLoadListener;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;

public class VideoActivity extends BaseActivity {
    TextView saveButton;
    NativeAdsLayout adsLayout;
    /**
     * Set from the "path" extra in onCreate, and read by the player and every action. If the extra
     * is missing, it stays null.
     */
    String filePath;
    /**
     * True when the intent carries a "hot" extra, whatever its value. Save and share then both go
     * to openLinkedApp.
     */
    boolean isHot;
    /**
     * The inverse of the "isSaved" extra, which defaults to true. A missing extra therefore counts
     * the file as already saved, and the button offers delete.
     */
    boolean needsSave;

    private void showDeleteConfirm() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.detele_title)
                .setMessage(R.string.delete_message)
                .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion and the result are set only once actionHelper calls onResult.
                        // The isOpened flag is ignored.
                        actionHelper.runAction(new ResultCallback() {
                            @Override
                            public void onResult(boolean isOpened) {
                                File file = new File(filePath);
                                file.delete();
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

    private void initPlayer() {
        JCVideoPlayerStandard player = findViewById(R.id.videocontroller);
        player.setUp(filePath, 1, "");

        player.setKeepScreenOn(true);
        player.backButton.setVisibility(View.GONE);
        player.startButton.setVisibility(View.VISIBLE);
        player.prepareVideo();
    }

    public void openLinkedApp() {
        // An empty stored package name means no linked app is configured, so only an error toast
        // appears.
        String packageName = PrefsManager.getPkgo(this);
        if (packageName.isEmpty()) {
            Toast.makeText(this, "Error. Try later!", Toast.LENGTH_LONG).show();
        } else {
            if (AppUtils.isAppInstalled(packageName, this.getPackageManager())) {
                // getLaunchIntentForPackage returns null for an installed package with no
                // launchable activity, and then nothing happens.
                Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    // The video path reaches the linked app under the "data" extra.
                    launchIntent.putExtra("data", filePath);
                    this.startActivity(launchIntent);
                }
            } else {
                // If the app is not installed, its store page opens instead.
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // no app can open the store link
                }
            }
        }
    }

    /**
     * Three cases. In hot mode it opens the linked app. For an unsaved file it copies it with
     * MediaStorage.copyToVideos and toasts only when that returns true. Otherwise the button acts
     * as delete and asks for confirmation first.
     */
    public void OnClickSave(View view) {
        if(isHot){
            openLinkedApp();
        }else if (needsSave) {
            if (MediaStorage.copyToVideos(filePath)) {
                ToastHelper.getInstance(this).showMessage(getString(R.string.save_done));
            }
            // runAfterAction is called whether or not the copy succeeded, with a callback that
            // does nothing.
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
        if(isHot){
            openLinkedApp();
        }else{
            AppUtils.shareFile(this, filePath);
        }
    }

    @Override
    public void onBackPressed() {
        // While JCVideoPlayer.backPress() returns true, the back press is consumed and the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setToolbarTitle(getString(R.string.header_video));
        saveButton = findViewById(R.id.btnSave);
        // Extras are read before the button and player are configured, since both depend on them.
        filePath = getIntent().getStringExtra("path");
        isHot = getIntent().hasExtra("hot");
        needsSave = !getIntent().getBooleanExtra("isSaved", true);
        if (needsSave) {
            saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_save, 0, 0);
            saveButton.setText(R.string.save);
        } else {
            saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_delete, 0, 0);
            saveButton.setText(R.string.delete);
        }
        initPlayer();

        adsLayout = findViewById(R.id.myNativeAdsLayout);
        // This listener hides the ad view on failure and shows it on success. Each load is started
        // from onResume.
        adsLayout.setOnLoadedResponse(new AdLoadListener() {
            @Override
            public void onFailed() {
                adsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                adsLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onPause() {
        // JCVideoPlayer.releaseAllVideos() runs before super.onPause().
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate requests a fresh ad each time the screen returns to
        // the foreground.
        adsLayout.loadAd();
    }
}
