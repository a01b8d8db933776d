/*
 * Shows the cached own campaigns as swipeable cards and reports back through a callback held in a
 * static field. start stores the callback, then launches the activity. onDestroy hands the
 * callback true only when the activity is really finishing, and clears it first so that it fires
 * once. When a card opens an external link it sets openingExternal, and the next onResume closes
 * the screen.
 */
package com.braratra.ui.screen.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ads.callback.ResultCallback;
import app.core.remote.ads.data.DudeDataSource;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.braratra.data.model.CampaignResponse;
import com.braratra.ui.widget.slider.CardPagerAdapter;
import com.braratra.ui.widget.slider.CardPagerPageListener;

/**
 * The own-campaign interstitial: a card slider over the cached campaigns and a close button. The
 * callback passed to start gets true once it closes.
 */
public class OwnerActivity extends AppCompatActivity {
    /**
     * Static, so it survives the activity being recreated. A second start before the first screen
     * closes replaces the earlier callback.
     */
    private static ResultCallback pendingCallback;
    private boolean openingExternal;

    public static void start(Context context, ResultCallback callback) {
        pendingCallback = callback;
        context.startActivity(new Intent(context, OwnerActivity.class));
    }

    /**
     * Set when a card opens a link, so that the interstitial closes when the user comes back.
     */
    public void setOpeningExternal(boolean openingExternal) {
        this.openingExternal = openingExternal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_owner);
        // AdsManager starts this screen only when the cached campaigns are non-empty, so the
        // response is expected here.
        CampaignResponse response = DudeDataSource.getCampaignResponse(this);
        ViewPager viewPager = findViewById(ViewIds.viewPager);
        CardPagerAdapter adapter = new CardPagerAdapter(this, response.getCampaigns());
        viewPager.setAdapter(adapter);
        // Built with the pager and its adapter; no reference to the listener is kept.
        new CardPagerPageListener(viewPager, adapter);
        findViewById(ViewIds.myImageButtonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by a card before it leaves the app, so returning to the app finishes the
        // interstitial instead of showing it again.
        if (openingExternal) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing separates a real close from a configuration change, which would otherwise
        // report true and drop the callback while the cards are still shown.
        if (isFinishing() && pendingCallback != null) {
            ResultCallback callback = pendingCallback;
            // Cleared before the call, so that a start made from inside the callback keeps its new
            // callback.
            pendingCallback = null;
            callback.onResult(true);
        }
    }
}
