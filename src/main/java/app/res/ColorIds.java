package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's color resource ids: each equals the generated R id.
 */
public final class ColorIds {
    public static final int ads_color_1 = R.color.ads_color_1;
    public static final int ads_color_2 = R.color.ads_color_2;
    public static final int ads_color_3 = R.color.ads_color_3;
}
