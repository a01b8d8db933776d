package app.core.remote.ads.data;

import app.res.ColorIds;

public class AdConstants {
    /**
     * Fills the {ADS_TYPE} placeholder of own-campaign links.
     */
    public static String adsType = "native";

    /**
     * Colour resources that own-campaign buttons are tinted with, one picked at random.
     */
    public static int[] colors = {ColorIds.ads_color_1, ColorIds.ads_color_2, ColorIds.ads_color_3};
}
