/*
 * Loads one native ad through the Google Mobile Ads SDK and shows it inside this view. loadAd
 * reads the ad unit for the configured placement and the app-info state from appPrefs, and sends a
 * request only when both pass. The AdLoader then calls back asynchronously. On success a styled
 * UnifiedAdView replaces any earlier child, and on failure showFailure clears the view. In both
 * cases the current listener hears onSuccess or onFailed. loadWithLayout must set layoutId before
 * loading, because the success callback reads it for medium ads.
 */
package com.braratra.ui.widget.medium;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.braratra.ui.widget.medium.nativead.template.AdStyles;
import com.braratra.ui.widget.medium.nativead.template.UnifiedAdView;
import com.braratra.ui.widget.medium.nativead.base.AdConfig;
import com.braratra.ui.widget.medium.nativead.base.AdSize;
import com.braratra.ui.widget.medium.nativead.base.BaseNetworkAdView;
import app.core.callback.AdLoadListener;
import app.ads.core.data.model.AdMobIdProvider;
import app.ads.core.data.model.AdStatus;
import app.res.LayoutIds;

class AdMobAdView extends  BaseNetworkAdView {

    /**
     * Replaced by a new loader on every loadAd call.
     */
    private AdLoader adLoader;

    /**
     * Set inside the load callback to the ad handed to the displayed UnifiedAdView.
     */
    private UnifiedNativeAd unifiedNativeAd;


    public AdMobAdView(Context context, AdConfig config) {
        super(context, config);
    }

    /**
     * The listener is told first, then every child is dropped, so an ad shown earlier disappears
     * when a reload fails.
     */
    protected void showFailure() {
        if (listener != null) {
            listener.onFailed();
        }
        this.removeAllViews();
    }


    public void loadAd() {

        AdMobIdProvider adMobIdProvider = appPrefs.getGgConfig();
        // With no id provider nothing else can be looked up, so the load ends here without a
        // request.
        if (adMobIdProvider==null){
            showFailure();
            return;
        }
        // The unit is looked up by the config's placement key; a null or empty result fails the
        // check below.
        String adUnit = adMobIdProvider.getAdUnitId(config.getPlacementKey());
        AdStatus appInfoConfig = appPrefs.getAppInfoConfig();
        // The request goes out only with a non-empty unit and an app-info config whose state is
        // exactly 1.
        if (!(adMobIdProvider != null && adUnit !=null && !adUnit.isEmpty() && appInfoConfig != null && appInfoConfig.getState() == 1)) {
            showFailure();
            return;
        }


        AdLoader.Builder builder = new AdLoader.Builder(context, adUnit);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                AdStyles.StylesBuilder stylesBuilder = new AdStyles.StylesBuilder();
                stylesBuilder.withConfig(config);
                AdStyles styles = stylesBuilder.build();
                UnifiedAdView adView;
                // Medium ads use layoutId; other sizes use the config's custom layout, or
                // native_layout_small when that value is -1.
                if (config.getAdSize()==AdSize.Medium){
                     adView = new UnifiedAdView(context, config, layoutId);
                } else {
                     adView = new UnifiedAdView(context, config, config.getCustomLayout() !=-1 ? config.getCustomLayout() : LayoutIds.native_layout_small);

                }
                // Stored before setNativeAd so the field and the shown view refer to the same ad.
                AdMobAdView.this.unifiedNativeAd = unifiedNativeAd;
                adView.setStyles(styles);
                adView.setNativeAd(AdMobAdView.this.unifiedNativeAd);
                // Earlier content is cleared first, so only one ad view is ever a child.
                AdMobAdView.this.removeAllViews();
                // The adaptive medium layout fills both dimensions; every other layout takes full
                // width and wraps its height.
                if (layoutId ==LayoutIds.native_layout_medium_adaptive){
                    AdMobAdView.this.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                } else {
                    AdMobAdView.this.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });

        // A failed request goes through showFailure, so the listener hears onFailed and the view
        // is emptied.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                showFailure();
            }
        };
        builder.withAdListener(adListener);

        adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());


    }


    /**
     * The layout is stored before loading because the success callback reads layoutId for medium
     * ads.
     */
    protected void loadWithLayout(int layout) {
        this.layoutId = layout;
        loadAd();
    }


    public void setOnLoadedResponse(AdLoadListener callback) {
        this.listener = callback;


    }


}
