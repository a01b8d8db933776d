package com.braratra.ui.screen;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppPrefs;
import app.core.remote.ads.data.DudeDataSource;

/**
 * Base of the app's screens: gives each one the ads manager and the action helper, and starts the
 * ads init.
 */
public class ScreenActivity extends AppCompatActivity {
    /**
     * The application whose ads init has started, so that it runs once per process.
     */
    private static Application initApplication;

    protected Context context;
    protected AdsManager adsManager;
    protected ActionHelper actionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        adsManager = new AdsManager(this);
        actionHelper = new ActionHelper(adsManager);
    }

    /**
     * Starts the ads init in the background, once per process: loads the ads config and the own
     * campaigns, stores them, then marks the init done. A failed load leaves it not done.
     */
    protected void initCommon() {
        final Application application = getApplication();
        synchronized (ScreenActivity.class) {
            if (initApplication == application) {
                return;
            }
            initApplication = application;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DudeDataSource.loadConfig(application);
                    DudeDataSource.fetch(application);
                    AppPrefs.getInstance(application).setInitDone(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
