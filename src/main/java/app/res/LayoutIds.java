package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's layout resource ids: each equals the generated R id.
 */
public final class LayoutIds {
    public static final int item_game_category_white = R.layout.item_game_category_white;
    public static final int item_more_header_small = R.layout.item_more_header_small;
}
