/*
 * Shows a prompt for the app described by a DudeModel, which newInstance passes in through the
 * fragment arguments. onCreateDialog picks a random layout variant (1 or 2) and a random style
 * variant (1 to 3) and looks both up by resource name. It fills the title, description, button
 * text and icon from the model and wraps the view in an AlertDialog. The action button opens the
 * model's URL and the close button only dismisses.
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

import app.core.remote.ads.data.AdConstants;
import app.config.AdRotation;
import app.config.MediaShareHelper;
import app.res.DrawableIds;
import app.res.StyleIds;
import app.res.ViewIds;

import com.squareup.picasso.Picasso;
import com.braratra.data.model.DudeModel;

public class SuggestAppDialog extends DialogFragment implements View.OnClickListener {
    private TextView titleView;
    private TextView descriptionView;
    private ImageView iconView;
    private ImageView topImageView;
    private Button actionButton;
    private DudeModel model = null;
    private boolean forceUpdate = false;
    private int layoutVariant = 1;

    /**
     * The flag is stored under KEY_FORCE; it decides whether the icon is shown and whether the
     * URL's placeholders are filled in.
     */
    public static SuggestAppDialog newInstance(DudeModel dudeModel, boolean isUpdate) {
        SuggestAppDialog fragment = new SuggestAppDialog();
        Bundle args = new Bundle();
        args.putParcelable("key_Data", dudeModel);
        args.putBoolean("KEY_FORCE", isUpdate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without forceUpdate, {SOURCE} becomes "1" and {ADS_TYPE} becomes AdConstants.adsType before
     * the link is opened; with it, the URL is used exactly as given.
     */
    private void openStore(DudeModel model) {
        String linkProduct = "";
        if (forceUpdate) {
            linkProduct = model.getUrl();
        } else {
            linkProduct = model.getUrl().replace("{SOURCE}", "1").replace("{ADS_TYPE}", AdConstants.adsType);
        }
        MediaShareHelper.openLink(getActivity(), linkProduct);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Resources are looked up by name, so layoutVariant 2 loads the layout
        // dialog_suggest_app_2. getIdentifier returns 0 when no such resource exists, so every
        // named variant must be present.
        layoutVariant = AdRotation.randomInRange(1, 2);
        View dialogView = LayoutInflater.from(getActivity()).inflate(getResources().getIdentifier("dialog_suggest_app_" + layoutVariant, "layout", getContext().getPackageName()), null);
        actionButton = dialogView.findViewById(ViewIds.myButtonAction);
        titleView = dialogView.findViewById(ViewIds.myTextViewTitle);
        descriptionView = dialogView.findViewById(ViewIds.myTextViewDes);
        iconView = dialogView.findViewById(ViewIds.myImageViewIcon);
        topImageView = dialogView.findViewById(ViewIds.myImageViewTop);
        // Example: layoutVariant 2 with styleVariant 3 selects bg_top_dialog_2_3 for the header
        // and button_selector_round_positive_3 for the button. The null check lets a layout omit
        // the top image view.
        int styleVariant = AdRotation.randomInRange(1, 3);
        if (topImageView != null) {
            String bgTopName = String.format("bg_top_dialog_%d_%d", layoutVariant, styleVariant);
            topImageView.setImageResource(getResources().getIdentifier(bgTopName, "drawable", getContext().getPackageName()));
        }
        dialogView.findViewById(ViewIds.myImageButtonClose).setOnClickListener(this);
        actionButton.setOnClickListener(this);
        actionButton.setBackgroundResource(getResources().getIdentifier("button_selector_round_positive_" + styleVariant, "drawable", getContext().getPackageName()));
        // Arguments are read after the views are wired, and they are read again each time the
        // dialog is rebuilt.
        model = getArguments().getParcelable("key_Data");
        forceUpdate = getArguments().getBoolean("KEY_FORCE");
        // With no model, the fragment dismisses itself and returns a plain base dialog, so
        // onCreateDialog still returns a Dialog.
        if (model == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        titleView.setText(model.randomTitle());
        descriptionView.setText(model.randomShortDescription());
        actionButton.setText(model.getActionButton());
        // An update prompt hides the icon. A promotion shows the placeholder drawable when the
        // model has no small icon URL, and also uses it while the image loads and if loading
        // fails.
        if (forceUpdate) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            if (model.getSmallIcon() == null || model.getSmallIcon().equals("")) {
                Picasso.get().load(DrawableIds.ic_placeholding).into(iconView);
            } else {
                Picasso.get().load(model.getSmallIcon()).placeholder(DrawableIds.ic_placeholding).error(DrawableIds.ic_placeholding).into(iconView);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleIds.MyTransparentDialogUpdate);
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // openStore runs before dismiss, while the fragment is still attached to its activity.
        if (v.getId() == ViewIds.myButtonAction) {
            openStore(model);
            dismiss();
        } else if (v.getId() == ViewIds.myImageButtonClose) {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detaching and reattaching rebuilds the dialog, which reruns onCreateDialog and can pick
        // a different layout and style variant. Any exception, such as a missing fragment manager,
        // is printed, and the current dialog is left in place.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
