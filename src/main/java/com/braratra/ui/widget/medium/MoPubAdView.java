/*
 * Loads a MoPub native ad and shows it through a static renderer whose ViewBinder maps ad fields
 * onto this project's layouts. loadAd validates the single ad-unit id, destroys any previous
 * MoPubNative and registers a renderer chosen by size. It then calls makeRequest, with this object
 * receiving the network callbacks. onNativeLoad destroys the previously shown ad, builds the new
 * view through AdapterHelper, hides the rating bar, styles it and adds it. onNativeFail reports
 * failure and clears this view.
 */
package com.braratra.ui.widget.medium;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;
import com.braratra.ui.widget.medium.nativead.base.AdConfig;
import com.braratra.ui.widget.medium.nativead.base.AdSize;
import com.braratra.ui.widget.medium.nativead.base.BaseNetworkAdView;
import app.core.callback.AdLoadListener;
import app.ads.core.data.model.MoPubIdProvider;
import app.res.LayoutIds;
import app.res.ViewIds;

class MoPubAdView extends BaseNetworkAdView implements MoPubNative.MoPubNativeNetworkListener {

    /**
     * Request object of the latest loadAd; destroyed and replaced on each call.
     */
    private MoPubNative moPubNative;
    /**
     * Ad whose view is on screen; destroyed when a newer ad arrives in onNativeLoad.
     */
    private NativeAd shownAd;


    /**
     * Attached to every loaded ad; both callbacks are empty, so clicks and impressions cause no
     * action here.
     */
    NativeAd.MoPubNativeEventListener eventListener = new NativeAd.MoPubNativeEventListener() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onImpression(View view) {

        }

    };


    public MoPubAdView(Context context, AdConfig config) {
        super(context, config);
    }

    protected void showFailure() {
        if (listener != null) {
            listener.onFailed();
        }
        this.removeAllViews();
    }


    /**
     * A missing provider or an empty ad unit fails through showFailure before any MoPubNative is
     * created.
     */
    public void loadAd() {
        MoPubIdProvider mopubIdProvider = appPrefs.getMoPubConfig();
        if (mopubIdProvider==null){
            showFailure();
            return;
        }
        // One ad-unit id serves every size and placement here; the placement key is not consulted.
        if (!(mopubIdProvider.getAdUnitId() != null && !mopubIdProvider.getAdUnitId().isEmpty())) {
            showFailure();
            return;
        }

        // The previous request object is destroyed first, leaving one live MoPubNative per view.
        if (moPubNative != null) moPubNative.destroy();
        moPubNative =  new MoPubNative(context, mopubIdProvider.getAdUnitId(), this);
        ViewBinder viewBinder;
        // Medium binds main image and body text on layoutId. Other sizes use the custom or small
        // layout, put the text in secondary and bind no main image. Both add the sponsored label
        // and image as extras under the keys sponsoredtext and sponsoredimage.
        if (config.getAdSize()==AdSize.Medium){
            viewBinder = new ViewBinder.Builder(layoutId)
                    .mainImageId(ViewIds.native_ad_main_image)
                    .iconImageId(ViewIds.native_ad_icon_image)
                    .titleId(ViewIds.primary)
                    .callToActionId(ViewIds.cta)
                    .privacyInformationIconImageId(ViewIds.native_ad_privacy_information_icon_image)
                    .textId(ViewIds.body)
                    .addExtra("sponsoredtext", ViewIds.native_ad_sponsored_label)
                    .addExtra("sponsoredimage", ViewIds.sponsored_image)
                    .build();
        } else {
            viewBinder = new ViewBinder.Builder(config.getCustomLayout()!=-1 ? config.getCustomLayout() : LayoutIds.native_layout_small)
                    .iconImageId(ViewIds.native_ad_icon_image)
                    .titleId(ViewIds.primary)
                    .privacyInformationIconImageId(ViewIds.native_ad_privacy_information_icon_image)
                    .textId(ViewIds.secondary)
                    .callToActionId(ViewIds.cta)
                    .addExtra("sponsoredtext", ViewIds.native_ad_sponsored_label)
                    .addExtra("sponsoredimage", ViewIds.sponsored_image)

                    .build();
        }
        // The renderer is registered before makeRequest so a loaded ad has a renderer for its
        // view.
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                viewBinder);
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        moPubNative.makeRequest();
    }


    /**
     * layoutId is stored first because the medium ViewBinder in loadAd is built from it.
     */
    protected void loadWithLayout(int layout) {
        this.layoutId = layout;
        loadAd();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setOnLoadedResponse(AdLoadListener callback) {
        this.listener = callback;


    }

    /**
     * Same effect as showFailure: the listener is told first, then every child is removed.
     */
    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        if (listener != null) {
            listener.onFailed();
        }
        this.removeAllViews();
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        // onSuccess runs before the ad is checked or any view is built.
        if (listener != null) {
            listener.onSuccess();
        }
        if (nativeAd == null) {
            return;
        }
        // The previous ad is destroyed and its view removed before the new one is added.
        if (shownAd != null) shownAd.destroy();
        shownAd = nativeAd;
        this.removeAllViews();
        // AdapterHelper(context, 0, 3) builds the view for the loaded ad with this view as parent
        // and no view to recycle (null).
        View adView =
                new AdapterHelper(getContext(), 0, 3)
                        .getAdView(null, this, nativeAd, new ViewBinder.Builder(0).build());
        nativeAd.setMoPubNativeEventListener(eventListener);
        RatingBar ratingBar = adView.findViewById(ViewIds.ratingBar);
        ratingBar.setStepSize(0.1f);
        ratingBar.setVisibility(View.GONE);
        // Default styles apply only when no custom layout is set (-1).
        if (config.getCustomLayout() ==-1){

            applyStyles(adView);
        }
        // Outline clipping exists from API 21; older versions leave the icon unclipped.
        RelativeLayout iconContainer =adView.findViewById(ViewIds.myLayoutIconContainer);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconContainer.setClipToOutline(true);
        }
        // Added last, after styling and clipping; the adaptive medium layout fills both
        // dimensions, the others wrap their height.
        if (layoutId ==LayoutIds.native_layout_medium_adaptive){
            addView(adView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        } else {
            addView(adView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        }
    }
}
