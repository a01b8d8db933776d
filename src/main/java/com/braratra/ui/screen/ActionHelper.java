/*
 * Lets screens run an action behind an interstitial. Both methods call the same
 * AdsManager.showInterstitial, so they behave identically.
 */
package com.braratra.ui.screen;

import app.ads.callback.ResultCallback;

/**
 * Runs a user action behind an interstitial.
 */
public class ActionHelper {
    private final AdsManager adsManager;

    public ActionHelper(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    /**
     * The callback gets true once an own-campaign interstitial closes, or false at once when none
     * is shown.
     */
    public void runAction(ResultCallback callback) {
        adsManager.showInterstitial(callback);
    }

    public void runAfterAction(ResultCallback callback) {
        adsManager.showInterstitial(callback);
    }
}
