package com.braratra.ui.widget.medium.nativead.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.config.AppPrefs;
import app.core.callback.AdLoadListener;

import com.braratra.ui.widget.medium.nativead.template.AdStyles;

/**
 * One network's ad view inside the slot; layoutId is the layout it fills.
 */
public class BaseNetworkAdView extends LinearLayout {
    protected Context context;
    protected AdConfig config;
    protected LayoutInflater inflater;
    protected AppPrefs appPrefs;
    protected AdLoadListener listener;
    protected int layoutId;

    public BaseNetworkAdView(Context context, AdConfig config) {
        super(context);
        this.context = context;
        this.config = config;
        inflater = LayoutInflater.from(context);
        appPrefs = AppPrefs.getInstance(context);
    }

    /**
     * Colours the default layout's texts by the config's theme.
     */
    protected void applyStyles(View adView) {
        new AdStyles.StylesBuilder().withConfig(config).build().applyTo(adView);
    }
}
