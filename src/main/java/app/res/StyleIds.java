package app.res;

import com.dual.messenger.status.saver.R;

/**
 * The library's names for the app's style resource ids: each equals the generated R id.
 */
public final class StyleIds {
    public static final int MyTransparentDialogUpdate = R.style.MyTransparentDialogUpdate;
    public static final int AlertDialogLight = R.style.AlertDialogLight;
    public static final int AlertDialogDark = R.style.AlertDialogDark;
}
