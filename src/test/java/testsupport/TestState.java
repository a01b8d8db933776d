package testsupport;

import app.config.AppPrefs;

import com.selvevik.cloneapp.util.MediaStorage;
import com.selvevik.cloneapp.util.PrefsManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.selvevik.cloneapp.util.ToastHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.LocalServer;

/**
 * Each Robolectric test gets a new application, but the app's singletons live on in static fields:
 * wait for the app's background threads of earlier tests (which would create them again for their
 * old application), then drop them so that each test starts from a fresh state. Create Picasso's provider, which a device
 * creates at start and Robolectric only on first use, and start the local server.
 */
public class TestState {
    public static void reset() throws Exception {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getKey() == Thread.currentThread() ? new StackTraceElement[0] : thread.getValue()) {
                if (frame.getClassName().matches("(com\\.selvevik|com\\.braratra|app)\\..*")) {
                    thread.getKey().join(5000);
                    break;
                }
            }
        }
        // Picasso's singleton keeps an earlier test's loads in flight, whose results the looper reset dropped;
        // a new load of the same image would join them and never finish
        for (Field field : new Field[]{AppPrefs.class.getDeclaredField("instance"), PrefsManager.class.getDeclaredField("instance"),
                ToastHelper.class.getDeclaredField("instance"), Picasso.class.getDeclaredField("singleton")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        // the app reads its folders once, and FileProvider its roots, as on a device, where the external storage stays
        // put: keep it at the folder of the first test, or sharing a file fails when the two were read in different tests
        ShadowEnvironment.setExternalStorageDirectory(new File(MediaStorage.whatsAppPath).getParentFile().toPath());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dual.messenger.status.saver.com.squareup.picasso");
        LocalServer.start();
    }
}
