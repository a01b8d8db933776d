package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's view ids: each equals the generated R id.
 */
public final class ViewIds {
    public static final int viewPager = R.id.viewPager;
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
}
