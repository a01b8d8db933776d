/*
 * Robolectric tests of three tool screens, each starting from TestState.reset. WADirectActivity
 * builds a wa.me chat link from the chosen country and the typed number, and keeps that country
 * for later instances. CloneActivity loads clone_url into its WebView and saves a capture of it as
 * a JPEG under MediaStorage.imagesPath. AllGameActivity fills its list from the games that the
 * local server serves.
 */
package com.selvevik.cloneapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.util.MediaStorage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestState;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shownCountry() {
        // A new activity each time, so the text shows the country that was kept, or the default
        // one when none was chosen.
        WADirectActivity activity = Robolectric.buildActivity(WADirectActivity.class).setup().get();
        return ((TextView) activity.findViewById(R.id.countryCode)).getText().toString();
    }

    @Test
    public void directChatOpensTheNumberInWhatsAppWithTheKeptCountry() {
        WADirectActivity activity = Robolectric.buildActivity(WADirectActivity.class).setup().get();
        // The phone field is still empty, so the click only shows the input_phone toast and starts
        // nothing.
        activity.OnClickWADirect(null);
        assertEquals(activity.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        MenuBuilder menu = (MenuBuilder) activity.popupMenu.getMenu();
        MenuItem norway = null;
        // Finds the menu item by its title. performItemAction then runs the same handling as a tap
        // on it.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals("Norway 47")) {
                norway = menu.getItem(i);
            }
        }
        menu.performItemAction(norway, 0);
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText("12345678");
        activity.OnClickWADirect(null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The code 47 is put in front of the number 12345678, which gives "wa.me/4712345678".
        assertEquals("https://wa.me/4712345678", chat.getDataString());
        assertEquals("com.whatsapp", chat.getPackage());
        // A fresh activity still shows Norway, so the choice outlives the activity that made it.
        assertEquals("Norway 47", shownCountry());
    }

    @Test
    public void withoutAChoiceTheDeviceCountryOrEntry224IsShown() {
        // The default Locale is shared by the whole JVM, so it is restored in finally to keep it
        // from leaking into other tests.
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            assertEquals("Germany 49", shownCountry());
            // Region "ZZ" matches no entry of the list, so the screen falls back to a fixed entry,
            // which shows as "Turkey 90".
            Locale.setDefault(new Locale("en", "ZZ"));
            assertEquals("Turkey 90", shownCountry());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void cloneShowsTheWebClientAndCaptureSavesAJpeg() throws Exception {
        // AsyncTasks run right away on the calling thread, so the capture's save is done once the
        // click and the idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File images = new File(MediaStorage.imagesPath);
        CloneActivity activity = Robolectric.buildActivity(CloneActivity.class).setup().get();
        idle();
        assertEquals(activity.getString(R.string.clone_url), shadowOf(activity.webView).getLastLoadedUrl());

        // Robolectric's WebView measures 0x0: give it a device's size
        activity.webView.setRight(320);
        activity.webView.setBottom(400);
        View capture = activity.findViewById(R.id.capture);
        assertEquals(View.VISIBLE, capture.getVisibility());
        capture.performClick();
        idle();
        // Only files named "clone_" are counted, so other images in the shared folder do not
        // affect the count.
        File[] saved = images.listFiles((dir, name) -> name.startsWith("clone_"));
        try {
            assertEquals(1, saved.length);
            byte[] bytes = Files.readAllBytes(saved[0].toPath());
            // Every JPEG file starts with the marker bytes FF D8.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
            assertEquals(activity.getString(R.string.save_done), ShadowToast.getTextOfLatestToast());
        } finally {
            for (File f : saved) {
                f.delete();
            }
        }
    }

    @Test
    public void gamesScreenListsTheServedGamesAndATapOpensOne() throws Exception {
        // Reads the same games.json file that the local server serves, by a path relative to the
        // working directory, so the expected values follow that data.
        JSONArray games = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/games.json"))))
                .getJSONArray("list_game");
        AllGameActivity activity = Robolectric.buildActivity(AllGameActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is set only after a fetch on a background thread. This loop polls up to 50
        // times, 100 ms apart, which is about 5 seconds, and runs the main looper each time so the
        // posted result can land.
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            idle();
            Thread.sleep(100);
        }
        // The list holds one more row than there are games. Position 2 shows game index 1, so that
        // extra row comes before the games.
        assertEquals(games.length() + 1, list.getAdapter().getItemCount());
        // Scrolls so that position 2 gets a laid-out view holder, which the idle lets the layout
        // create.
        list.scrollToPosition(2);
        idle();
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(games.getJSONObject(1).getString("title"),
                ((TextView) row.findViewById(ViewIds.myTextViewCategory)).getText().toString());
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // A tap on the row opens that game's url_play with ACTION_VIEW.
        assertEquals(games.getJSONObject(1).getString("url_play"), open.getDataString());
    }
}
