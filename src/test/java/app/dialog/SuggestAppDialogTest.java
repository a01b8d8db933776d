/*
 * Robolectric test of SuggestAppDialog on a started ScreenActivity. It loads the cached campaigns,
 * shows a dialog for the first one and checks that the action button carries that campaign's
 * button text. It then taps the button and shows a second dialog with a null model, expecting no
 * fragment left under the "suggest" tag.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.core.remote.ads.data.DudeDataSource;
import app.res.ViewIds;

import com.braratra.data.model.DudeModel;
import com.braratra.ui.screen.ScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestState;

@RunWith(RobolectricTestRunner.class)
public class SuggestAppDialogTest {
    private ScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
    }

    private SuggestAppDialog show(DudeModel model) {
        SuggestAppDialog dialog = SuggestAppDialog.newInstance(model, false);
        dialog.show(activity.getSupportFragmentManager(), "suggest");
        // Idling the main looper runs the pending fragment transaction, so the dialog and its
        // views exist before the caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheCampaignsButtonAndClosesWhenItHasNone() throws Exception {
        DudeDataSource.loadConfig(activity);
        DudeModel campaign = DudeDataSource.fetch(activity).getCampaigns().get(0);
        TextView button = show(campaign).getDialog().findViewById(ViewIds.myButtonAction);
        assertEquals(campaign.getActionButton(), button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both dialogs use the "suggest" tag, so the null check below needs the tapped dialog and
        // the null-model one to be gone.
        show(null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("suggest"));
    }
}
