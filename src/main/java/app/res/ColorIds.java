/*
 * Gives code in the app and com.braratra packages one place to reach the app's color resource ids.
 * The three ads colors feed AdConstants.colors for tinting own-campaign buttons. The light and
 * dark pairs back the two themes of the native slot.
 */
package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's color resource ids: each equals the generated R id.
 */
public final class ColorIds {
    /**
     * AdConstants.colors holds these three, and one is picked at random for each own-campaign
     * button.
     */
    public static final int ads_color_1 = R.color.ads_color_1;
    public static final int ads_color_2 = R.color.ads_color_2;
    public static final int ads_color_3 = R.color.ads_color_3;
    public static final int shrimer_color = R.color.shrimer_color;
    public static final int transparent_fuck_white = R.color.transparent_fuck_white;
    /**
     * AdConfig uses this light and dark pair, chosen by AdTheme, when a slot's layout sets no
     * background color.
     */
    public static final int native_background_light = R.color.native_background_light;
    public static final int native_background_dark = R.color.native_background_dark;
    public static final int native_text_title_light = R.color.native_text_title_light;
    public static final int native_text_title_dark = R.color.native_text_title_dark;
    public static final int native_text_title_2_light = R.color.native_text_title_2_light;
    public static final int native_text_title_2_dark = R.color.native_text_title_2_dark;
    public static final int native_text_sponsored_light = R.color.native_text_sponsored_light;
    public static final int native_text_sponsored_dark = R.color.native_text_sponsored_dark;
    public static final int native_cta_text_color_light = R.color.native_cta_text_color_light;
    public static final int native_cta_text_color_dark = R.color.native_cta_text_color_dark;
}
