/*
 * View ids that the ad screens and slots pass to findViewById, named as in the app's layouts. Each
 * id must be present in the layout the lookup runs against, or findViewById returns null and the
 * following call on that view fails. For example, OwnerActivity looks up viewPager and
 * myImageButtonClose inside activity_owner and uses both at once, with no null check.
 */
package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's view ids: each equals the generated R id.
 */
public final class ViewIds {
    /**
     * OwnerActivity attaches its CardPagerAdapter over the cached campaigns to this ViewPager and
     * hands it to a CardPagerPageListener.
     */
    public static final int viewPager = R.id.viewPager;
    /**
     * The close button of OwnerActivity. A tap finishes the activity, whose onDestroy then reports
     * true to the pending callback.
     */
    public static final int myImageButtonClose = R.id.myImageButtonClose;
    public static final int cardView = R.id.cardView;
    public static final int myImageViewIcon = R.id.myImageViewIcon;
    public static final int myTextViewTitle = R.id.myTextViewTitle;
    public static final int myTextViewDes = R.id.myTextViewDes;
    public static final int ratingBar = R.id.ratingBar;
    public static final int myButtonAction = R.id.myButtonAction;
    public static final int myImageViewTop = R.id.myImageViewTop;
    public static final int myTextViewMsg = R.id.myTextViewMsg;
    public static final int myButtonUpdate = R.id.myButtonUpdate;
    public static final int shimmer_view_container = R.id.shimmer_view_container;
    public static final int native_ad_unit = R.id.native_ad_unit;
    public static final int myImageViewAdsHolder = R.id.myImageViewAdsHolder;
    public static final int background = R.id.background;
    public static final int root = R.id.root;
    public static final int myLayoutExtra = R.id.myLayoutExtra;
    public static final int native_ad_icon_image = R.id.native_ad_icon_image;
    public static final int primary = R.id.primary;
    public static final int secondary = R.id.secondary;
    public static final int native_ad_main_image = R.id.native_ad_main_image;
    public static final int body = R.id.body;
    public static final int cta = R.id.cta;
    public static final int ad_choices_container = R.id.ad_choices_container;
    public static final int myLayoutIconContainer = R.id.myLayoutIconContainer;
    public static final int myLayoutMediaViewContainer = R.id.myLayoutMediaViewContainer;
    public static final int native_ad_sponsored_label = R.id.native_ad_sponsored_label;
    public static final int sponsored_image = R.id.sponsored_image;
    public static final int native_ad_privacy_information_icon_image = R.id.native_ad_privacy_information_icon_image;
    public static final int myTextViewCategory = R.id.myTextViewCategory;
    public static final int item = R.id.item;
    public static final int myNativeAdsLayout = R.id.myNativeAdsLayout;
}
