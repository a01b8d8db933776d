/*
 * Native ad container whose outer layout and shimmer placeholder depend on the configured ad size.
 * Medium gets the adaptive container with a placeholder that fills its parent. Other sizes get the
 * regular container with a wrap-content small or custom layout. The constructor runs initViews,
 * which inflates the container, binds the view fields shared with BaseNativeAdsLayout, and then
 * fills the shimmer via inflateAdLayout. Loading starts only when loadAd is called.
 */
package com.braratra.ui.widget.medium;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.braratra.ui.widget.medium.nativead.base.AdSize;

public class AdaptiveNativeAdsLayout extends BaseNativeAdsLayout {

    public AdaptiveNativeAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews reads adConfig and inflater, so it can only run once the superclass
        // constructor has returned.
        initViews();
    }

    protected void inflateAdLayout() {

        View adView;

        if (adConfig.getAdSize() == AdSize.Medium) {
            // For Medium, this is the adaptive layout set in initViews, which is the same resource
            // later passed to the network ad views, so the placeholder has the shape of the real
            // ad.
            adView = inflater.inflate(layoutRes, null, false);
        } else {
            // A custom layout value of -1 selects the default small layout.
            adView = inflater.inflate(adConfig.getCustomLayout() != -1 ? adConfig.getCustomLayout() : LayoutIds.native_layout_small, null, false);
        }

        // Tints each known ad sub-view with the shimmer colour. Ids missing from the chosen layout
        // come back null and are skipped.
        for (int i = 0; i < adViewIds.length; i++) {
            View myView = adView.findViewById(adViewIds[i]);
            if (myView != null) {
                myView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.shrimer_color));
            }
        }

        // Clearing first keeps repeated calls from stacking placeholders inside the shimmer.
        shimmerLayout.removeAllViews();

        if (adConfig.getAdSize() == AdSize.Medium) {
            shimmerLayout.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            shimmerLayout.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void initViews() {

        // Set before anything else, because inflateAdLayout and the base class's height choice
        // both compare against this value.
        this.layoutRes = LayoutIds.native_layout_medium_adaptive;


        if (adConfig.getAdSize() == AdSize.Medium) {
            inflater.inflate(LayoutIds.layout_native_ads_container_adaptive, this, true);
        } else {
            inflater.inflate(LayoutIds.layout_native_ads_container, this, true);
        }

        shimmerLayout = findViewById(ViewIds.shimmer_view_container);
        adUnitLayout = findViewById(ViewIds.native_ad_unit);
        adsHolderImage = findViewById(ViewIds.myImageViewAdsHolder);
        backgroundView = findViewById(ViewIds.background);

        // A configured custom layout gets a fixed colour resource instead of the configured
        // background colour.
        if (adConfig.getCustomLayout() == -1) {
            backgroundView.setBackgroundColor(adConfig.getBackgroundColor());
        } else {
            backgroundView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.transparent_fuck_white));
        }

        rootLayout = findViewById(ViewIds.root);

        inflateAdLayout();
    }
}
