/*
 * Loads and shows a Facebook Audience Network ad: a full NativeAd for medium size and a
 * NativeBannerAd for every other size. The constructor adds one NativeAdLayout child. Rendering
 * and failure only change that child's content, so the container stays in place across loads.
 * loadAd checks the id provider and app-info state, destroys the previous ad of the same kind and
 * starts a request with this object as listener. onAdLoaded and onError compare the ad they
 * receive with the nativeAd and bannerAd fields, so results for a replaced ad are ignored. A
 * matching load unregisters the ad's old views and then renders.
 */
package com.braratra.ui.widget.medium;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.braratra.ui.widget.medium.nativead.base.AdConfig;
import com.braratra.ui.widget.medium.nativead.base.AdSize;
import com.braratra.ui.widget.medium.nativead.base.AdTheme;
import com.braratra.ui.widget.medium.nativead.base.BaseNetworkAdView;
import app.core.callback.AdLoadListener;
import app.ads.core.data.model.AdStatus;
import app.ads.core.data.model.FacebookIdProvider;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

class FacebookAdView extends BaseNetworkAdView implements NativeAdListener {

    /**
     * Current medium ad; each medium loadAd destroys the previous one and stores a new instance
     * here.
     */
    private NativeAd nativeAd;
    /**
     * Current banner ad, handled the same way for non-medium sizes.
     */
    private NativeBannerAd bannerAd;
    /**
     * Created once in the constructor; renders and failures act on its children, never on this
     * view's own.
     */
    private NativeAdLayout adLayout;

    public FacebookAdView(Context context, AdConfig config) {
        super(context, config);
        // adLayout must exist before any load, because showFailure, onError and both render
        // methods use it directly.
        createAdLayout();
    }

    /**
     * Inflates the custom layout, or native_layout_small when that value is -1. It places the
     * layout in adLayout and binds title, social context, sponsored label, icon and call-to-action
     * from the banner ad.
     */
    private void renderBannerAd(NativeBannerAd ad) {
        this.setVisibility(View.VISIBLE);

        View adView;
        if (config.getCustomLayout() !=-1){
            adView = inflater.inflate(config.getCustomLayout(), null);

        } else {
            adView = inflater.inflate(LayoutIds.native_layout_small, null);
        }

        RelativeLayout adChoicesContainer = adView.findViewById(ViewIds.ad_choices_container);

        // Earlier content is removed, so adLayout holds a single ad view.
        adLayout.removeAllViews();
        adLayout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


        // A layout without an ad_choices_container gets no AdOptionsView; index 0 places it before
        // any child the container already has.
        if (adChoicesContainer !=null){
            AdOptionsView adOptionsView = new AdOptionsView(context, ad, adLayout);

            adChoicesContainer.addView(adOptionsView, 0);

        }

        TextView nativeAdTitle =  adView.findViewById(ViewIds.primary);

        TextView nativeAdSocialContext =  adView.findViewById(ViewIds.secondary);

        TextView sponsoredLabel =  adView.findViewById(ViewIds.native_ad_sponsored_label);


        // The icon MediaView is built in code and replaces whatever the layout's icon container
        // held.
        MediaView iconImage =  new MediaView(getContext());

        RelativeLayout iconImageLayout =  adView.findViewById(ViewIds.myLayoutIconContainer);
        // Outline clipping exists from API 21; earlier versions leave the icon unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconImageLayout.setClipToOutline(true);
        }
        iconImageLayout.removeAllViews();
        iconImageLayout.addView(iconImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView nativeAdCallToAction =adView.findViewById(ViewIds.cta);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // Without a call to action the button is INVISIBLE, so it keeps its space in the layout
        // instead of collapsing.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        // Only the title and call-to-action are passed as clickable views for the banner.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Binds the inflated view and icon MediaView to this ad; onAdLoaded calls unregisterView
        // just before each render.
        ad.registerViewForInteraction(adView, iconImage,clickableViews);


        // Theme colours apply only without a custom layout: Light picks the light set, any other
        // theme the dark set.
        if (config.getCustomLayout() ==-1){
            if (config.getTheme() ==AdTheme.Light){
                nativeAdTitle.setTextColor(getContext().getResources().getColor(ColorIds.native_text_title_light));

                nativeAdSocialContext.setTextColor(getContext().getResources().getColor(ColorIds.native_text_title_2_light));


                sponsoredLabel.setTextColor(getContext().getResources().getColor(ColorIds.native_text_sponsored_light));

                nativeAdCallToAction.setTextColor(getContext().getResources().getColor(ColorIds.native_cta_text_color_light));


            } else {
                nativeAdTitle.setTextColor(getContext().getResources().getColor(ColorIds.native_text_title_dark));

                nativeAdSocialContext.setTextColor(getContext().getResources().getColor(ColorIds.native_text_title_2_dark));


                sponsoredLabel.setTextColor(getContext().getResources().getColor(ColorIds.native_text_sponsored_dark));

                nativeAdCallToAction.setTextColor(getContext().getResources().getColor(ColorIds.native_cta_text_color_dark));

            }

        }

    }


    /**
     * Builds the medium ad from layoutId. MediaViews are swapped in for the icon and main media,
     * the text fields are filled, clicks are registered and each component is tagged for the SDK.
     */
    private void renderNativeAd(NativeAd ad) {
        this.setVisibility(View.VISIBLE);

        // layoutId comes from loadWithLayout, which must run before loading for medium ads to use
        // the intended layout.
        View adView = inflater.inflate(layoutId, null);


        RelativeLayout adChoicesContainer = adView.findViewById(ViewIds.ad_choices_container);

        adLayout.removeAllViews();

        // The adaptive medium layout fills both dimensions; other layouts are full width with
        // wrapped height.
        if (layoutId==LayoutIds.native_layout_medium_adaptive){
            adLayout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        } else {
            adLayout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        }

        // AdOptionsView is added only when the layout provides a container, at index 0 ahead of
        // existing children.
        if (adChoicesContainer!=null){
            AdOptionsView adOptionsView = new AdOptionsView(context, ad, adLayout);
            adChoicesContainer.addView(adOptionsView, 0);

        }


        MediaView iconImage =  new MediaView(getContext());
        RelativeLayout iconImageLayout =  adView.findViewById(ViewIds.myLayoutIconContainer);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconImageLayout.setClipToOutline(true);
        }
        iconImageLayout.removeAllViews();
        iconImageLayout.addView(iconImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView nativeAdTitle =  adView.findViewById(ViewIds.primary);

        TextView nativeAdBody =  adView.findViewById(ViewIds.body);

        // A second MediaView becomes the main media and replaces the contents of
        // myLayoutMediaViewContainer.
        MediaView nativeAdImage =  new MediaView(getContext());

        RelativeLayout nativeAdImageLayout =  adView.findViewById(ViewIds.myLayoutMediaViewContainer);

        nativeAdImageLayout.removeAllViews();
        nativeAdImageLayout.addView(nativeAdImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView sponsoredLabel =  adView.findViewById(ViewIds.native_ad_sponsored_label);



        // Every playback and fullscreen callback has an empty body, so media events cause no
        // action here.
        nativeAdImage.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float v) {

            }

            @Override
            public void onPause(MediaView mediaView
            ) {

            }

            @Override
            public void onPlay(MediaView mediaView) {

            }

            @Override
            public void onComplete(MediaView mediaView) {

            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {

            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {

            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {

            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {

            }
        });

        // Text is set after both MediaViews are in place and before registration below.
        TextView nativeAdSocialContext =  adView.findViewById(ViewIds.secondary);
        TextView nativeAdCallToAction =  adView.findViewById(ViewIds.cta);
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());

        sponsoredLabel.setText(ad.getSponsoredTranslation());


        // Icon, main media and call-to-action are the click targets here; unlike the banner, the
        // title is not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add( iconImage);
        clickableViews.add( nativeAdImage);
        clickableViews.add(nativeAdCallToAction);
        // The four-argument form takes the media view before the icon view, matching the two
        // MediaViews made above.
        ad.registerViewForInteraction(adView, nativeAdImage, iconImage, clickableViews);
        // Tags tell the SDK which view shows which component; the sponsored label and rating bar
        // get no tag.
        NativeAdBase.NativeComponentTag.tagView(iconImage, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

        // The layout's rating bar is given a 0.1 step and hidden, so it never shows for these ads.
        RatingBar ratingBar = adView.findViewById(ViewIds.ratingBar);
        ratingBar.setStepSize(0.1f);
        ratingBar.setVisibility(View.GONE);
        // Default styles only when no custom layout is set (-1).
        if (config.getCustomLayout() ==-1){

            applyStyles(adView);
        }
    }


    /**
     * Fills this view in both directions, so the ad area matches this widget's size.
     */
    private void createAdLayout() {
        adLayout = new NativeAdLayout(context);

        this.addView(adLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only adLayout's children are cleared; adLayout itself stays attached so later loads can
     * render into it.
     */
    protected void showFailure() {
        if (listener != null) {
            listener.onFailed();
        }
        adLayout.removeAllViews();
    }


    /**
     * Checks run in order: id provider present, app-info state exactly 1, then a non-empty unit id
     * for the chosen kind. Any failed check ends in showFailure with no request sent.
     */
    public void loadAd() {
        FacebookIdProvider facebookIdProvider = appPrefs.getFbConfig();
        if (facebookIdProvider==null){
            showFailure();
            return;
        }

        AdStatus appInfoConfig = appPrefs.getAppInfoConfig();
        if (!(appInfoConfig != null && appInfoConfig.getState() == 1)) {
            showFailure();
            return;
        }
        // Medium ads look up their unit by placement key, while every other size uses the single
        // banner unit id whatever the placement.
        if (config.getAdSize() == AdSize.Medium){

            String adsUnitId =facebookIdProvider.getAdUnitId(config.getPlacementKey());
            if (adsUnitId !=null && !adsUnitId.isEmpty()){
                // Once the field points at the new ad, callbacks still arriving for the older one
                // no longer match and are ignored.
                if (nativeAd != null) nativeAd.destroy();
                nativeAd = new NativeAd(context, adsUnitId);
                NativeAdBase.NativeAdLoadConfigBuilder builder = nativeAd.buildLoadAdConfig();
                // This object is the listener, so the NativeAdListener methods below receive the
                // results of this request.
                builder.withAdListener(this);
                nativeAd.loadAd(builder.build());
            } else {
                showFailure();
            }
        } else {
            String adsUnitId =facebookIdProvider.getBannerAdUnitId();
            if (adsUnitId !=null && !adsUnitId.isEmpty()){
                // The banner path repeats the medium steps with bannerAd.
                if (bannerAd != null) bannerAd.destroy();
                bannerAd = new NativeBannerAd(context, adsUnitId);
                NativeAdBase.NativeAdLoadConfigBuilder builder = bannerAd.buildLoadAdConfig();
                builder.withAdListener(this);
                bannerAd.loadAd(builder.build());
            } else {
                showFailure();
            }
        }
    }


    /**
     * layoutId is stored before loadAd because renderNativeAd reads it when the ad arrives.
     */
    protected void loadWithLayout(int layout) {
        this.layoutId = layout;
        loadAd();
    }


    public void setOnLoadedResponse(AdLoadListener callback) {
        this.listener = callback;


    }


    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad of the latest loadAd call is reported.
        if (listener != null && (ad == nativeAd || ad == bannerAd)) {
            listener.onSuccess();
        }
        // Success has already been reported at this point, so the listener runs before the ad view
        // is in place.
        if (config.getAdSize() == AdSize.Medium){
            if (nativeAd == null || nativeAd != ad) {
                return;
            }

            // Drops any earlier view binding of this ad before renderNativeAd registers new views.
            nativeAd.unregisterView();

            renderNativeAd(nativeAd);

        }else {
            if (bannerAd == null || bannerAd != ad) {
                return;
            }
            // Unregister the previous ad view
            bannerAd.unregisterView();
            renderBannerAd(bannerAd);


        }


    }

    /**
     * For the latest ad this has the same effect as showFailure.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // An error of an ad that a later loadAd call has replaced is ignored.
        if (ad != nativeAd && ad != bannerAd) {
            return;
        }
        if (listener != null) {
            listener.onFailed();
        }
        adLayout.removeAllViews();
    }

    /**
     * Clicks, impressions and media downloads need no handling; this and the next two callbacks
     * are empty.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
