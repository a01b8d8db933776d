// Plain stand-in for the Facebook Audience Network SDK (no real ads, no network).
// A load with a non-empty placement id is filled on the main thread with a test ad; else it fails.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean destroyed;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /**
     * Makes no request: this stub answers on the main looper, with success for any non-empty
     * placement id, whereas the SDK fetches an ad over the network.
     */
    public void loadAd(NativeAdLoadConfigBuilder config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (placementId != null && !placementId.isEmpty()) {
                config.listener.onAdLoaded(this);
            } else {
                config.listener.onError(this, new AdError());
            }
        });
    }

    /**
     * Fixed texts in this stub, whereas the SDK returns those of the loaded ad.
     */
    public String getAdvertiserName() {
        return "Facebook test ad";
    }

    public String getAdSocialContext() {
        return "Audience Network";
    }

    public String getAdBodyText() {
        return "Test ad for unit " + placementId;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
    }

    /** A destroyed ad reports no pending load. */
    public void destroy() {
        destroyed = true;
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoadConfigBuilder build() {
            return this;
        }
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
        }
    }
}
