package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;

import stubserver.LocalServer;

/**
 * Runs a program under Robolectric, the app's host here, and prints what screens hold.
 */
public class Host {
    /**
     * Runs the Robolectric-hosted class's method and exits 0 when it went through.
     */
    public static void run(Class<?> hosted) {
        Result result = new JUnitCore().run(hosted);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * What a device has before the app runs: the local server up, and Picasso's provider created
     * (Robolectric creates providers only on first use).
     */
    public static void startDevice() {
        LocalServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dual.messenger.status.saver.com.squareup.picasso");
    }

    /**
     * Runs the main looper for 50 ms of its clock and waits 50 ms of real time, so that the app's
     * threads and the server can answer and delayed messages come due.
     */
    public static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    /**
     * Prints the text of every shown text view under the view, buttons marked, and the size and
     * colour of every shown bitmap image.
     */
    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view.isClickable() || view.hasOnClickListeners() ? "[button] " : "";
            System.out.println(indent + kind + ((TextView) view).getText());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            System.out.printf("%s[image %dx%d #%06X]%n", indent, bitmap.getWidth(), bitmap.getHeight(), bitmap.getPixel(0, 0) & 0xFFFFFF);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
