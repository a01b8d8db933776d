/*
 * Reads one native slot's settings from its XML attributes once, at construction. Afterwards only
 * the close mode can change. Size and theme arrive as enum ordinals, the background color falls
 * back on the theme's default, and the placement key falls back on one chosen by size. BaseAdView
 * builds one of these per slot.
 */
package com.braratra.ui.widget.medium.nativead.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.res.ColorIds;

import com.braratra.ui.widget.medium.core.base.CloseMode;
import com.dual.messenger.status.saver.R;

/**
 * A slot's settings, read from its layout attributes (declare-styleable AdConfig). A custom
 * layout of -1 means the default layout of the size.
 */
public class AdConfig {
    private AdSize adSize;
    private int customLayout;
    private int backgroundColor;
    private String placementKey;
    private AdTheme theme;
    /**
     * Normal unless setCloseMode changes it.
     */
    private CloseMode closeMode = CloseMode.Normal;

    public AdConfig(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdConfig);
        // The attribute holds the enum ordinal, and Medium is used when it is absent. An ordinal
        // outside the enum throws ArrayIndexOutOfBoundsException.
        adSize = AdSize.values()[a.getInt(R.styleable.AdConfig_adSize, AdSize.Medium.ordinal())];
        customLayout = a.getResourceId(R.styleable.AdConfig_customLayout, -1);
        theme = AdTheme.values()[a.getInt(R.styleable.AdConfig_adTheme, AdTheme.Light.ordinal())];
        // Must run after theme is read. For example, a Dark slot with no adBackgroundColor gets
        // native_background_dark.
        backgroundColor = a.getColor(R.styleable.AdConfig_adBackgroundColor, ContextCompat.getColor(context,
                theme == AdTheme.Light ? ColorIds.native_background_light : ColorIds.native_background_dark));
        placementKey = a.getString(R.styleable.AdConfig_placementKey);
        if (placementKey == null) {
            // For example, a slot that is not Medium and has no placementKey attribute uses
            // "native_banner". That is the key then looked up in a network's ad_units map.
            placementKey = adSize == AdSize.Medium ? "native_medium" : "native_banner";
        }
        // Recycled after the last read; the TypedArray must not be used past this point.
        a.recycle();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public int getCustomLayout() {
        return customLayout;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public AdTheme getTheme() {
        return theme;
    }

    public void setCloseMode(CloseMode closeMode) {
        this.closeMode = closeMode;
    }
}
