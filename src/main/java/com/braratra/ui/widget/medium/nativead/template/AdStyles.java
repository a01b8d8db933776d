/*
 * Picks four colour resource ids by the config's theme and sets them on the text views of an
 * inflated ad layout. StylesBuilder.build reads the theme from the config given to withConfig, so
 * withConfig must be called first. applyTo then looks each view up by id and resolves each colour
 * through that view's own context.
 */
package com.braratra.ui.widget.medium.nativead.template;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res.ColorIds;
import app.res.ViewIds;

import com.braratra.ui.widget.medium.nativead.base.AdConfig;
import com.braratra.ui.widget.medium.nativead.base.AdTheme;

/**
 * The text colours of a default ad layout for the config's theme.
 */
public class AdStyles {
    private final int titleColor;
    private final int textColor;
    private final int sponsoredColor;
    private final int ctaColor;

    private AdStyles(int titleColor, int textColor, int sponsoredColor, int ctaColor) {
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.sponsoredColor = sponsoredColor;
        this.ctaColor = ctaColor;
    }

    /**
     * The title colour goes to the primary view, and the second text colour is shared by the
     * secondary and body views.
     */
    public void applyTo(View adView) {
        setColor(adView, ViewIds.primary, titleColor);
        setColor(adView, ViewIds.secondary, textColor);
        setColor(adView, ViewIds.body, textColor);
        setColor(adView, ViewIds.native_ad_sponsored_label, sponsoredColor);
        setColor(adView, ViewIds.cta, ctaColor);
    }

    /**
     * Colours are held as resource ids and resolved only here. A missing id, or a view that is not
     * a TextView, is left untouched.
     */
    private static void setColor(View adView, int id, int color) {
        View view = adView.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), color));
        }
    }

    public static class StylesBuilder {
        private AdConfig config;

        public StylesBuilder withConfig(AdConfig config) {
            this.config = config;
            return this;
        }

        /**
         * Any theme other than Light gets the dark set. A config never passed to withConfig is
         * null, so getTheme throws a NullPointerException here.
         */
        public AdStyles build() {
            if (config.getTheme() == AdTheme.Light) {
                return new AdStyles(ColorIds.native_text_title_light, ColorIds.native_text_title_2_light,
                        ColorIds.native_text_sponsored_light, ColorIds.native_cta_text_color_light);
            }
            return new AdStyles(ColorIds.native_text_title_dark, ColorIds.native_text_title_2_dark,
                    ColorIds.native_text_sponsored_dark, ColorIds.native_cta_text_color_dark);
        }
    }
}
