package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's color resource ids: each equals the generated R id.
 */
public final class ColorIds {
}
