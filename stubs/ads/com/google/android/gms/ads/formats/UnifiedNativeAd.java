// Plain stand-in for the Google AdMob SDK (no real ads, no network).
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    private final String adUnitId;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fixed texts here, not the served ad's.
     */
    public String getHeadline() {
        return "AdMob test ad";
    }

    public String getAdvertiser() {
        return "Test advertiser";
    }

    public String getBody() {
        return "Test ad for unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
