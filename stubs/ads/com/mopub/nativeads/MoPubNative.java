// Plain stand-in for the MoPub native ads SDK (no real ads, no network).
// A request with a non-empty unit id is filled on the main thread with a test ad; else it fails.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {
    private final String adUnitId;
    private MoPubNativeNetworkListener listener;
    private MoPubStaticNativeAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId != null && !adUnitId.isEmpty()) {
                listener.onNativeLoad(new NativeAd(adUnitId, renderer));
            } else {
                listener.onNativeFail(NativeErrorCode.UNSPECIFIED);
            }
        });
    }

    /** A destroyed loader reports no pending request. */
    public void destroy() {
        listener = null;
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
