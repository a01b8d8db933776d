package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's string resource ids: each equals the generated R id.
 */
public final class StringIds {
    public static final int new_version = R.string.new_version;
    public static final int suggest_update = R.string.suggest_update;
    public static final int force_update = R.string.force_update;
    public static final int rate_this_app = R.string.rate_this_app;
    public static final int rate_me = R.string.rate_me;
}
