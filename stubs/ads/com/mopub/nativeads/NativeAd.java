// Plain stand-in for the MoPub native ads SDK (no real ads, no network).
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {
    final String adUnitId;
    final MoPubStaticNativeAdRenderer renderer;

    NativeAd(String adUnitId, MoPubStaticNativeAdRenderer renderer) {
        this.adUnitId = adUnitId;
        this.renderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }

    /** The test ad holds no tracking or resources to release. */
    public void destroy() {
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
