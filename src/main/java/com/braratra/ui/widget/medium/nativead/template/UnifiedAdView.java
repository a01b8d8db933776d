/*
 * Inflates the layout given by id as its only child and fills its text views from a loaded native
 * ad. setStyles must come before setNativeAd for theme colours to take effect, because setNativeAd
 * reads the styles field at the moment it runs.
 */
package com.braratra.ui.widget.medium.nativead.template;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.braratra.ui.widget.medium.nativead.base.AdConfig;
import com.braratra.ui.widget.medium.nativead.base.BaseNetworkAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A loaded AdMob native ad bound into the given layout.
 */
public class UnifiedAdView extends BaseNetworkAdView {
    private final View adView;
    private AdStyles styles;

    public UnifiedAdView(Context context, AdConfig config, int layoutId) {
        super(context, config);
        this.layoutId = layoutId;
        // Inflated with attachToRoot false so the layout params below decide its size: full height
        // only for the medium adaptive layout, and its content's height otherwise.
        adView = inflater.inflate(layoutId, this, false);
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT,
                layoutId == LayoutIds.native_layout_medium_adaptive ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
    }

    public void setStyles(AdStyles styles) {
        this.styles = styles;
    }

    /**
     * The rating bar stays hidden; theme colours apply to the default layout only.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        setText(ViewIds.primary, ad.getHeadline());
        setText(ViewIds.secondary, ad.getAdvertiser());
        setText(ViewIds.body, ad.getBody());
        setText(ViewIds.cta, ad.getCallToAction());
        View ratingBar = adView.findViewById(ViewIds.ratingBar);
        if (ratingBar != null) {
            ratingBar.setVisibility(View.GONE);
        }
        // A custom layout id of -1 marks the default layout, so a custom layout keeps its own
        // colours even when styles are set.
        if (styles != null && config.getCustomLayout() == -1) {
            styles.applyTo(adView);
        }
    }

    /**
     * Ids absent from the layout are skipped, so a layout may leave out any of the four texts.
     */
    private void setText(int id, String text) {
        TextView view = adView.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
