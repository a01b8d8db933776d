package com.braratra.ui.screen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.callback.ResultCallback;
import app.config.AdRotation;
import app.config.AppPrefs;
import app.core.remote.ads.data.DudeDataSource;

import com.braratra.data.model.AdType;
import com.braratra.data.model.CampaignResponse;
import com.braratra.data.model.DudeModel;
import com.braratra.ui.screen.owner.OwnerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows interstitials in the order AdRotation gives. Only own campaigns are shown as
 * interstitials; for any other network first in order the callback gets false at once.
 */
public class AdsManager {
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdsManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The cached own campaigns; empty when none are cached.
     */
    public List<DudeModel> getPromoModels() {
        CampaignResponse response = DudeDataSource.getCampaignResponse(activity);
        if (response == null || response.getCampaigns() == null) {
            return new ArrayList<>();
        }
        return response.getCampaigns();
    }

    public void showInterstitial(ResultCallback callback) {
        show(callback);
    }

    public void showSplashAd(ResultCallback callback) {
        show(callback);
    }

    /**
     * Runs on the main thread, whichever thread calls it.
     */
    private void show(final ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<AdType> order = AdRotation.getAdOrder(activity);
                if (order != null && !order.isEmpty() && order.get(0) == AdType.TYPE_OWNER && !getPromoModels().isEmpty()) {
                    AppPrefs prefs = AppPrefs.getInstance(activity);
                    prefs.setCountInType(AdType.TYPE_OWNER, prefs.getCountInType(AdType.TYPE_OWNER) + 1);
                    OwnerActivity.start(activity, callback);
                } else {
                    callback.onResult(false);
                }
            }
        });
    }
}
