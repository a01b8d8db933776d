/*
 * Layout resource ids used by the ad screens and native ad slots. Each must exist among the app's
 * layouts, since every value is copied from the generated R class.
 */
package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's layout resource ids: each equals the generated R id.
 */
public final class LayoutIds {
    /**
     * OwnerActivity uses this as its content view, so the layout must contain the viewPager and
     * myImageButtonClose views.
     */
    public static final int activity_owner = R.layout.activity_owner;
    public static final int page_adapter_slider = R.layout.page_adapter_slider;
    public static final int dialog_update = R.layout.dialog_update;
    public static final int layout_native_ads_container = R.layout.layout_native_ads_container;
    public static final int layout_native_ads_container_adaptive = R.layout.layout_native_ads_container_adaptive;
    public static final int native_layout_small = R.layout.native_layout_small;
    public static final int native_layout_medium = R.layout.native_layout_medium;
    public static final int native_layout_medium_adaptive = R.layout.native_layout_medium_adaptive;
    public static final int item_game_category_white = R.layout.item_game_category_white;
    public static final int item_more_header_small = R.layout.item_more_header_small;
}
