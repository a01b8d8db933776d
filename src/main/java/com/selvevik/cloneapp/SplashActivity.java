/*
 * Splash screen: plays a slide-up animation on the title image and starts DelayedLaunchThread,
 * which after three seconds asks adsManager for the splash ad and then finishes the activity. The
 * ad callback starts MainActivity through the activity reference the thread keeps. At the same
 * time, loadIpInfo requests the IP service and stores its response as Base64 JSON in PrefsManager,
 * ignoring failures. Back is disabled.
 */
package com.selvevik.cloneapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.ads.callback.ResultCallback;

import com.dual.messenger.status.saver.R;
import com.google.gson.Gson;
import com.selvevik.cloneapp.network.RemoteIpServicesProvider;
import com.selvevik.cloneapp.util.PrefsManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashActivity extends BaseActivity {

    // Waits for the splash animation, then opens the main screen after the splash ad.
    static class DelayedLaunchThread extends Thread {
        final SplashActivity activity;
        final Intent intent;

        DelayedLaunchThread(SplashActivity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        @Override
        public void run() {
            try {
                // The finally block runs even if the sleep is interrupted, so the ad and launch
                // still happen, just sooner.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Runs on this worker thread, not the UI thread.
                activity.adsManager.showSplashAd(new LaunchCallback(this));
                // finish is called right after the ad is requested, without waiting for it.
                // LaunchCallback starts MainActivity later through the kept activity reference.
                activity.finish();
            }
        }

        static class LaunchCallback implements ResultCallback {
            final DelayedLaunchThread thread;

            LaunchCallback(DelayedLaunchThread thread) {
                this.thread = thread;
            }
            @Override
            public void onResult(boolean ok ) {
                thread.activity.startActivity(thread.intent);
            }
        }
    }

    public void loadIpInfo() {
        RemoteIpServicesProvider.getRemoteIpServices(true).getIp(new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                String json;
                if (o == null) return;

                json = new Gson().toJson(o);

                // The JSON bytes are encoded with Base64.DEFAULT, which inserts line breaks into
                // the stored string.
                String encode64 = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
                PrefsManager.setInfo(SplashActivity.this, encode64);
            }

            @Override
            public void failure(RetrofitError error) { }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        ImageView titleImage = findViewById(R.id.title);
        titleImage.startAnimation(animation);

        final Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        DelayedLaunchThread thread = new DelayedLaunchThread(this, intent);
        thread.start();

        loadIpInfo();
    }

    /**
     * The empty override keeps Back from leaving the splash before the launch thread finishes.
     */
    @Override
    public void onBackPressed() { }

}
