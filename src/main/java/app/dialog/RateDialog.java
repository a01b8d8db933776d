/*
 * Builds an AlertDialog that asks the user to rate the app, using values collected by the nested
 * Builder. The constructor copies those values into an AndroidX AlertDialog.Builder. It skips any
 * button whose text is null or empty and falls back to string resources for a missing title or
 * message. It then creates the dialog once, and show() displays that same instance.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.res.StringIds;
import app.res.StyleIds;

public class RateDialog {
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    /**
     * Only the exact dark style id selects the dark theme; any other value, including the
     * Builder's default of -1, gives the light one.
     */
    public RateDialog(Builder builder) {
        //set theme
        if (builder.theme == StyleIds.AlertDialogDark) {
            this.builder = new AlertDialog.Builder(builder.context, StyleIds.AlertDialogDark);
        } else {
            this.builder = new AlertDialog.Builder(builder.context, StyleIds.AlertDialogLight);
        }

        //set three button
        if (builder.neutralText != null && !builder.neutralText.isEmpty())
            this.builder.setNeutralButton(builder.neutralText, builder.neutralListener);

        // A button is added only when its text is non-empty. AlertDialog dismisses after a button
        // click, so a null listener simply closes the dialog.
        if (builder.positiveText != null && !builder.positiveText.isEmpty())
            this.builder.setPositiveButton(builder.positiveText, builder.positiveListener);

        if (builder.negativeText != null && !builder.negativeText.isEmpty())
            this.builder.setNegativeButton(builder.negativeText, builder.negativeListener);

        //set icon
        if (builder.iconId != -1) this.builder.setIcon(builder.iconId);

        //set title
        if (builder.title != null && !builder.title.isEmpty())
            this.builder.setTitle(builder.title);
        else this.builder.setTitle(StringIds.rate_this_app);

        //set message
        if (builder.message != null && !builder.message.isEmpty())
            this.builder.setMessage(builder.message);
        else this.builder.setMessage(StringIds.rate_me);

        // The dialog is created here, so later changes to the Builder have no effect on it; build
        // a new RateDialog instead.
        dialog = this.builder.create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        /**
         * -1 means no icon is set and, for theme, that the light style is used.
         */
        private int iconId = -1, theme = -1;
        private String title, message, positiveText, negativeText, neutralText;
        private Context context;
        private DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener;

        /**
         * The context is passed on to AlertDialog.Builder and is used for the fallback title and
         * message resources.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public RateDialog build() {
            return new RateDialog(this);
        }

        public Builder setIcon(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(String neutralText, DialogInterface.OnClickListener listener) {
            this.neutralText = neutralText;
            this.neutralListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
