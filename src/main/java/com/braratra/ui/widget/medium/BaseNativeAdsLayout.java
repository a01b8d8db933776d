/*
 * Loads one native ad by trying ad sources in turn until one succeeds. collectAdTypes fills the
 * adTypes queue with codes: 0 Facebook, 1 AdMob, 2 MoPub, 3 the campaign-list view.
 * loadCurrentAdType starts the head of the queue. A failure callback calls loadNextAd, which drops
 * the head and tries the next code. A success puts the view in adUnitLayout, hides the shimmer and
 * clears the queue. If the queue empties, onAdFailed shows the placeholder image. Subclasses must
 * bind the view fields and layoutRes before loadAd runs.
 */
package com.braratra.ui.widget.medium;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.core.callback.AdLoadListener;
import app.core.remote.ads.data.DudeDataSource;
import app.ads.core.data.model.AdMobIdProvider;
import app.ads.core.data.model.AdStatus;
import app.ads.core.data.model.FacebookIdProvider;
import app.ads.core.data.model.MoPubIdProvider;
import app.ads.core.data.model.ResponseStatus;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.config.AdRotation;
import app.config.AppPrefs;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braratra.data.model.CampaignResponse;
import com.braratra.ui.widget.medium.nativead.base.AdSize;
import com.braratra.ui.widget.medium.core.base.BaseAdView;
import com.braratra.ui.widget.medium.core.base.CloseMode;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNativeAdsLayout extends BaseAdView {

    protected ShimmerFrameLayout shimmerLayout;
    protected LinearLayout adUnitLayout;
    protected RelativeLayout rootLayout;
    protected View backgroundView;
    protected ImageView adsHolderImage;
    private DudeListAdView dudeListAdView;
    private AdMobAdView adMobAdView;
    private FacebookAdView facebookAdView;
    private MoPubAdView moPubAdView;
    /**
     * Sub-view ids that subclasses tint with the shimmer colour while a placeholder is showing.
     */
    protected final int[] adViewIds = {ViewIds.myLayoutExtra, ViewIds.native_ad_icon_image, ViewIds.primary, ViewIds.secondary, ViewIds.native_ad_main_image, ViewIds.body, ViewIds.cta};
    protected int layoutRes = LayoutIds.native_layout_medium;
    /**
     * -1 means the holder image keeps whatever image it already has when every source fails.
     */
    protected int placeholderImageRes = -1;
    /**
     * Queue of ad codes whose head is the load in progress. A non-empty queue means a load is
     * under way, and loadAd ignores calls while that holds.
     */
    private List<Integer> adTypes = new ArrayList<>();

    public BaseNativeAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void collectAdTypes() {

        adTypes.clear();

        FacebookIdProvider facebook = adResponse.getFacebookProvider();
        AdMobIdProvider admob = adResponse.getAdMobProvider();
        ResponseStatus responseStatus = adResponse.getResponseStatus();
        final MoPubIdProvider mopub = adResponse.getMoPubProvider();
        AdStatus adStatus = adResponse.getAdStatus();

        // AdMob qualifies only when its provider is enabled and the ad status type is 1.
        boolean isAdmobEnabled = admob != null && adStatus != null && admob.isEnabled() && adStatus.getAdType() == 1;
        // Facebook also needs ad status type 1 and the flag that matches the size: the medium flag
        // for Medium and the banner flag for Banner. Any other size never qualifies.
        boolean isFacebookEnabled = (facebook != null && adStatus != null && ((
                facebook.isMediumEnabled() && adConfig.getAdSize() == AdSize.Medium) ||
                (adConfig.getAdSize() == AdSize.Banner && facebook.isBannerEnabled())))
                && adStatus.getAdType() == 1;

        if (isAdmobEnabled && isFacebookEnabled) {

            // When both qualify, a random pick sets their order: 0 puts Facebook first, and any
            // other value puts AdMob first.
            int adsRandom = AdRotation.randomInRange(0, 1);

            if (adsRandom == 0) {
                adTypes.add(0);
                adTypes.add(1);
            } else {
                adTypes.add(1);
                adTypes.add(0);
            }


        } else if (isFacebookEnabled) {
            adTypes.add(0);
        } else if (isAdmobEnabled) {
            adTypes.add(1);
        }

        // MoPub is appended after Facebook and AdMob whenever its provider is enabled, without
        // checking ad status.
        if (mopub != null && mopub.isEnabled()) {
            adTypes.add(2);
        }

        // The campaign list is always last. Example: all four sources qualify, giving [0,1,2,3] or
        // [1,0,2,3].
        if (AppPrefs.getInstance(context).isInitDone() && hasAdData() && responseStatus != null && responseStatus.getCode() == 1) {
            adTypes.add(3);
        }

    }

    private void hideShimmer() {
        shimmerLayout.setVisibility(View.INVISIBLE);
        shimmerLayout.stopShimmer();
    }

    private boolean hasAdData() {
        // Returns true only when the response has ad ids and the stored campaign response holds at
        // least one campaign. Any exception while reading counts as no data.
        if (!adResponse.getAdIds().isEmpty()) {
            try {
                CampaignResponse responseData = DudeDataSource.getCampaignResponse(context);

                if (responseData != null && responseData.getCampaigns() != null && !responseData.getCampaigns().isEmpty()) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }


    private void loadAdMobAd() {
        // The AdMob view is added to adUnitLayout only on success, so a failed attempt leaves the
        // container empty for the next source.
        adUnitLayout.removeAllViews();
        adMobAdView = new AdMobAdView(context, adConfig);
        adMobAdView.setOnLoadedResponse(new AdLoadListener() {
            @Override
            public void onFailed() {
                loadNextAd();
            }

            @Override
            public void onSuccess() {
                // Only the adaptive layout gets a parent-filling height; every other layout wraps
                // its content.
                if (layoutRes == LayoutIds.native_layout_medium_adaptive) {
                    adUnitLayout.addView(adMobAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    adUnitLayout.addView(adMobAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                onAdLoaded();
            }
        });

        adMobAdView.loadWithLayout(layoutRes);
    }

    private void loadNextAd() {
        // Clears views left by the failed source, such as the campaign-list view, which is added
        // before it loads.
        adUnitLayout.removeAllViews();
        // The size check keeps remove(0) from throwing if the queue is already empty. Example:
        // [1,2] with AdMob failing becomes [2] and loads MoPub; if that fails, [] goes to
        // onAdFailed.
        if (adTypes.size() > 0) {
            adTypes.remove(0);
        }

        if (adTypes.size() == 0) {
            onAdFailed();
        } else {
            loadCurrentAdType();
        }
    }

    private void loadFacebookAd() {
        adUnitLayout.removeAllViews();
        facebookAdView = new FacebookAdView(context, adConfig);
        facebookAdView.setOnLoadedResponse(new AdLoadListener() {
            @Override
            public void onFailed() {
                loadNextAd();
            }

            @Override
            public void onSuccess() {
                if (layoutRes == LayoutIds.native_layout_medium_adaptive) {
                    adUnitLayout.addView(facebookAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    adUnitLayout.addView(facebookAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                onAdLoaded();
            }
        });

        facebookAdView.loadWithLayout(layoutRes);

    }

    private void loadMoPubAd() {
        adUnitLayout.removeAllViews();
        moPubAdView = new MoPubAdView(context, adConfig);
        moPubAdView.setOnLoadedResponse(new AdLoadListener() {
            @Override
            public void onFailed() {
                loadNextAd();
            }

            @Override
            public void onSuccess() {
                if (layoutRes == LayoutIds.native_layout_medium_adaptive) {
                    adUnitLayout.addView(moPubAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    adUnitLayout.addView(moPubAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                onAdLoaded();
            }
        });
        moPubAdView.loadWithLayout(layoutRes);
    }



    private void loadDudeListAd() {
        adUnitLayout.removeAllViews();
        dudeListAdView = new DudeListAdView(context, adConfig);
        // Unlike the network views, this view goes into the container before it loads. On failure,
        // loadNextAd's removeAllViews takes it out again.
        if (layoutRes == LayoutIds.native_layout_medium_adaptive) {
            adUnitLayout.addView(dudeListAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            adUnitLayout.addView(dudeListAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dudeListAdView.setOnLoadedResponse(new AdLoadListener() {
            @Override
            public void onFailed() {
                loadNextAd();
            }

            @Override
            public void onSuccess() {
                onAdLoaded();
            }
        });
        dudeListAdView.loadWithLayout(layoutRes);
    }



    private void loadCurrentAdType() {

        // collectAdTypes only produces codes 0 to 3, and each maps to exactly one loader below.
        if (adTypes.size() > 0) {
            int adType = adTypes.get(0);
            switch (adType) {
                case 0:
                    loadFacebookAd();
                    return;
                case 1:
                    loadAdMobAd();
                    return;
                case 2:
                    loadMoPubAd();
                    return;
                case 3:
                    loadDudeListAd();
                    return;
            }
        }
    }

    private void showShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
    }


    private void onAdLoaded() {
        hideShimmer();
        if (adLoadListener != null) {
            adLoadListener.onSuccess();
        }

        // Emptying the queue after success lets a later loadAd collect sources and reload.
        adTypes.clear();
    }

    /**
     * Notifies the listener, then shows the holder image. Stopping the shimmer, detaching its
     * effect and clearing its animation keeps it from reappearing over the placeholder.
     */
    protected void onAdFailed() {
        if (adLoadListener != null) {
            adLoadListener.onFailed();
        }

        adsHolderImage.setVisibility(View.VISIBLE);

        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.INVISIBLE);
        shimmerLayout.setShimmer(null);
        shimmerLayout.clearAnimation();

        if (this.placeholderImageRes != -1) {
            adsHolderImage.setImageResource(this.placeholderImageRes);
        }
    }

    /**
     * Works only when no load is in flight. Since both success and final failure leave the queue
     * empty, each new call outside a load starts from collectAdTypes again.
     */
    public void loadAd() {

        if (adsHolderImage != null) {
            // The holder image is hidden at the start of each load attempt. onAdFailed shows it
            // again if nothing loads.
            adsHolderImage.setVisibility(View.GONE);
        }

        if (adTypes.size() == 0) {

            collectAdTypes();

            if (adTypes.size() > 0) {
                showShimmer();
                loadCurrentAdType();
            } else {
                onAdFailed();
            }
        }
    }

    /**
     * Stores the image used on failure and starts a load straight away, which is how
     * CategoryAdapter triggers loading.
     */
    public void setPlaceholder(int resource) {
        this.placeholderImageRes = resource;

        loadAd();
    }

    public void setExit(boolean exit) {
        // Has no effect while adConfig is null.
        if (adConfig != null) {
            if (exit) {
                adConfig.setCloseMode(CloseMode.Exit);
            } else {
                adConfig.setCloseMode(CloseMode.Normal);
            }
        }
    }

    public void setOnLoadedResponse(AdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }
}
