/*
 * The common base for native ad slot views. The constructor reads the slot's AdConfig from its XML
 * attributes and opens the stored ads config, so subclasses have both before they inflate
 * anything. Only the two-argument constructor exists, so these views are built from layouts.
 */
package com.braratra.ui.widget.medium.core.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.core.callback.AdLoadListener;

import com.braratra.ui.widget.medium.nativead.base.AdConfig;

/**
 * The native ad slot's base: its config from the layout attributes and the stored ads config.
 */
public abstract class BaseAdView extends RelativeLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected AdConfig adConfig;
    protected AdResponse adResponse;
    /**
     * Not set here; it stays null until a subclass or a caller assigns it.
     */
    protected AdLoadListener adLoadListener;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        adConfig = new AdConfig(context, attrs);
        adResponse = new AdResponse(context);
    }
}
