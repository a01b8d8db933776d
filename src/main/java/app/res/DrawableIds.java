package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's drawable resource ids: each equals the generated R id.
 */
public final class DrawableIds {
    public static final int ic_placeholding = R.drawable.ic_placeholding;
}
