/*
 * Shows the tutorial layout with a native ad block, shown when the ad loads and hidden when it
 * fails.
 */
package com.selvevik.cloneapp;

import android.os.Bundle;
import android.view.View;

import app.core.callback.AdLoadListener;

import com.dual.messenger.status.saver.R;
import com.braratra.ui.widget.medium.NativeAdsLayout;

public class TutorialActivity extends BaseActivity {
    NativeAdsLayout adsLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        adsLayout = findViewById(R.id.myNativeAdsLayout);
        // The listener is registered in onCreate, before the first loadAd in onResume, so the
        // first result is caught.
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
        setToolbarTitle(getString(R.string.main_tutorial));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a new ad is requested each time the user returns to this
        // screen.
        adsLayout.loadAd();
    }
}
