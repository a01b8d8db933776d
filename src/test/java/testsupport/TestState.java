package testsupport;

import app.config.AppPrefs;

import com.selvevik.cloneapp.util.PrefsManager;
import com.squareup.picasso.PicassoProvider;
import com.selvevik.cloneapp.util.ToastHelper;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

import stubserver.LocalServer;

/**
 * Each Robolectric test gets a new application, but the app's singletons live on in static fields:
 * drop them so that each test starts from a fresh state. Create Picasso's provider, which a device
 * creates at start and Robolectric only on first use, and start the local server.
 */
public class TestState {
    public static void reset() throws Exception {
        for (Class<?> singleton : new Class<?>[]{AppPrefs.class, PrefsManager.class, ToastHelper.class}) {
            Field field = singleton.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dual.messenger.status.saver.com.squareup.picasso");
        LocalServer.start();
    }
}
