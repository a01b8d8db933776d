package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's view ids: each equals the generated R id.
 */
public final class ViewIds {
    public static final int myTextViewCategory = R.id.myTextViewCategory;
    public static final int myImageViewIcon = R.id.myImageViewIcon;
    public static final int item = R.id.item;
    public static final int myNativeAdsLayout = R.id.myNativeAdsLayout;
}
