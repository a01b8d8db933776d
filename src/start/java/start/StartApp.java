package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dual.messenger.status.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as a device would: the application class, then
 * the activity of the manifest's launcher intent, then whatever that starts, with the local server
 * of stubs/server running in-process. Prints what the shown screen holds.
 * Run: mvn -q -B test-compile exec:exec@start
 */
public class StartApp {
    public static void main(String[] args) {
        Host.run(Launch.class);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        /**
         * Runs the main looper in real time until the activity starts another one or the time is up.
         */
        private static Intent runUntilHandedOver(Activity activity, long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            Intent next = null;
            while (next == null && System.currentTimeMillis() < end) {
                Host.step();
                next = shadowOf(activity).getNextStartedActivity();
            }
            return next;
        }

        private static boolean imagesShown(ViewGroup tiles) {
            for (int i = 0; i < tiles.getChildCount(); i++) {
                if (((ImageView) tiles.getChildAt(i).findViewById(R.id.native_ad_media)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        }

        @Test
        public void launch() throws Exception {
            Host.startDevice();
            Application application = RuntimeEnvironment.getApplication();
            Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
            System.out.println("Started " + application.getClass().getName() + ", then " + splashClass.getName());

            Intent next = runUntilHandedOver(splash, 10000);
            Class<? extends Activity> shownClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(shownClass, next).setup().get();
            // the promo button and the promo list's images show once the servers have answered
            View promo = shown.findViewById(R.id.btn1);
            ViewGroup tiles = shown.findViewById(R.id.recyclerAds);
            for (int i = 0; i < 100 && promo != null && (promo.getVisibility() != View.VISIBLE || !imagesShown(tiles)); i++) {
                Host.step();
            }
            System.out.println("The splash handed over to " + shownClass.getName() + ", which shows:");
            Host.print(shown.getWindow().getDecorView(), "  ");
        }
    }
}
