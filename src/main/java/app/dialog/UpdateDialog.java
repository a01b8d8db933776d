/*
 * Shows the app's own update prompt, driven by the AdStatus saved in AppPrefs. Status 0 is an
 * optional update: the message suggests updating, and the close and update buttons dismiss the
 * dialog. Any other status is forced: both buttons finish the activity and end the process with
 * System.exit(0). A static instance lets callers reuse one fragment until clearInstance drops it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.ads.core.data.model.AdStatus;
import app.config.AdRotation;
import app.config.AppPrefs;
import app.config.MediaShareHelper;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIds;

public class UpdateDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Shared through getInstance and kept after the dialog closes, until clearInstance sets it
     * back to null.
     */
    private static UpdateDialog instance = null;
    private TextView titleView, messageView;
    private Button updateButton;
    private AdStatus info;
    private AppPrefs prefs;
    private ImageView imageView;

    public static UpdateDialog getInstance() {
        if (instance == null) instance = new UpdateDialog();
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // info is read from prefs each time the dialog is built and must be non-null, because
        // getStatus is called on it without a check.
        View dialogView = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_update, null);
        prefs = AppPrefs.getInstance(getContext());
        info = prefs.getAppInfoConfig();
        titleView = dialogView.findViewById(ViewIds.myTextViewTitle);
        messageView = dialogView.findViewById(ViewIds.myTextViewMsg);
        updateButton = dialogView.findViewById(ViewIds.myButtonUpdate);
        dialogView.findViewById(ViewIds.myImageButtonClose).setOnClickListener(this);
        imageView = dialogView.findViewById(ViewIds.myImageViewTop);
        updateButton.setOnClickListener(this);
        // Only layout-1 backgrounds are used here: styleVariant 2 picks bg_top_dialog_1_2 and
        // button_selector_round_positive_2.
        int styleVariant = AdRotation.randomInRange(1, 3);
        if (imageView != null) {
            String bgTopName = String.format("bg_top_dialog_1_%d", styleVariant);
            imageView.setImageResource(getResources().getIdentifier(bgTopName, "drawable", getContext().getPackageName()));
        }
        updateButton.setBackgroundResource(getResources().getIdentifier("button_selector_round_positive_" + styleVariant, "drawable", getContext().getPackageName()));
        titleView.setText(getString(StringIds.new_version));
        if (info.getStatus() == 0) {
            messageView.setText(getString(StringIds.suggest_update));
        } else {
            messageView.setText(getString(StringIds.force_update));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleIds.MyTransparentDialogUpdate);
        builder.setView(dialogView);
        return builder.create();
    }

    public void clearInstance() {
        if (instance != null) instance = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.myImageButtonClose) {
            if (info.getStatus() == 0) {
                dismiss();
            } else {
                getActivity().finish();
                System.exit(0);
            }
        } else if (v.getId() == ViewIds.myButtonUpdate) {
            // A non-empty link from the config takes priority; otherwise the store page for this
            // app's own package is opened.
            if (info.getLink() != null && !info.getLink().isEmpty()) {
                MediaShareHelper.openLink(getContext(), info.getLink());
            } else {
                MediaShareHelper.openStore(getContext(), getActivity().getPackageName());
            }
            // finish closes the activity first; System.exit then ends the whole process once the
            // link or store call has returned.
            if (info.getStatus() == 0) {
                dismiss();
            } else {
                getActivity().finish();
                System.exit(0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detaching and reattaching rebuilds the dialog, which reads the config again and picks a
        // new style variant; any failure is printed and ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) transaction.setReorderingAllowed(false);
                transaction.detach(this);
                transaction.attach(this);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
