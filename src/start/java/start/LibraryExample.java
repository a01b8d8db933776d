package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import app.core.remote.ads.data.DudeDataSource;
import app.dialog.SuggestAppDialog;
import app.dialog.UpdateDialog;

import com.braratra.ui.screen.ScreenActivity;
import com.braratra.ui.widget.medium.AdaptiveNativeAdsLayout;
import com.dual.messenger.status.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example of the embedded library's dialogs and slot that this app does not open itself: the
 * update dialog from the stored app info, the suggest-app dialog for a campaign, and an adaptive
 * native ad slot, each from what the local server serves.
 * Run: mvn -q -B test-compile exec:exec@example
 */
public class LibraryExample {
    public static void main(String[] args) {
        Host.run(Example.class);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Example {
        private ScreenActivity activity;

        private void show(String name, DialogFragment dialog) throws InterruptedException {
            dialog.show(activity.getSupportFragmentManager(), name);
            // a second of the looper's time, in real time, for images from the server
            for (int i = 0; i < 20; i++) {
                Host.step();
            }
            Dialog shown = dialog.getDialog();
            System.out.println("== " + name);
            Host.print(shown.getWindow().getDecorView(), "  ");
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }

        @Test
        public void showEach() throws Exception {
            Host.startDevice();
            activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
            DudeDataSource.loadConfig(activity);

            show("UpdateDialog", UpdateDialog.getInstance());
            show("SuggestAppDialog", SuggestAppDialog.newInstance(DudeDataSource.fetch(activity).getCampaigns().get(0), false));

            AdaptiveNativeAdsLayout slot = new AdaptiveNativeAdsLayout(activity,
                    Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "medium").build());
            activity.setContentView(slot);
            slot.loadAd();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== AdaptiveNativeAdsLayout");
            Host.print(slot, "  ");
        }
    }
}
