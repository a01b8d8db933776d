/*
 * Robolectric tests that fill the statuses folder of MediaStorage with files, open StatusActivity,
 * and count the rows of the RecyclerView on each ViewPager page, or check where the empty view's
 * click leads. Before each test, TestState.reset gives fresh singletons and a running local
 * server. The statuses folder is deleted before and after each test, so every test starts with no
 * status files.
 */
package com.selvevik.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.adapter.SavedPagerAdapter;
import com.selvevik.cloneapp.util.MediaStorage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.LocalServer;
import testsupport.TestState;

@RunWith(RobolectricTestRunner.class)
public class StatusScreensTest {

    /**
     * Children are deleted before their folder because reverse path order puts "x/y" ahead of "x".
     * A missing path is skipped, since Files.walk would throw on it.
     */
    static void delete(String path) throws IOException {
        if (new File(path).exists()) {
            Files.walk(Paths.get(path)).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        delete(MediaStorage.statusesPath);
    }

    @After
    public void tearDown() throws Exception {
        delete(MediaStorage.statusesPath);
    }

    private static StatusActivity open() {
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        // Runs the work the activity posted to the main looper, so the lists are filled before the
        // test counts them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View page(StatusActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The adapter returns the page's fragment, and its view holds that tab's list. The tests
        // below count position 0 as images and position 1 as videos.
        return ((SavedPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static int listed(StatusActivity activity, int position) {
        return ((RecyclerView) page(activity, position).findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void tabsListOnlyTheImagesAndMp4VideosOfTheStatusesFolder() throws Exception {
        new File(MediaStorage.statusesPath).mkdirs();
        // The names mix extensions and letter case, and "g.txt" is neither an image nor a video.
        // The asserts below fix how many of these eight files each tab shows.
        for (String name : new String[]{"a.jpg", "b.JPG", "c.JPEG", "d.png", "e.PNG", "f.jpeg", "g.txt", "h.mp4"}) {
            new File(MediaStorage.statusesPath, name).createNewFile();
        }
        // without the server's answer the video tab holds only the local files
        LocalServer.start().stop();
        // The server is stopped before the activity opens. The finally block starts it again, so
        // the server is left running whatever the asserts do.
        try {
            StatusActivity activity = open();
            // Of the files above, five count on the image tab and one, "h.mp4", on the video tab.
            assertEquals(5, listed(activity, 0));
            assertEquals(1, listed(activity, 1));
        } finally {
            LocalServer.start();
        }
    }

    @Test
    public void withNoStatusesTheEmptyViewOpensWhatsAppOrItsStorePage() {
        StatusActivity activity = open();
        View empty = page(activity, 0).findViewById(R.id.emptyError);
        // setUp deleted the statuses folder, so the image tab has nothing to list and shows its
        // empty view.
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        // No launcher of com.whatsapp is known to the package manager yet, so the click opens the
        // store page instead. getNextStartedActivity consumes the intent, so the next assert sees
        // only the second click.
        assertEquals("market://details?id=com.whatsapp", shadowOf(activity).getNextStartedActivity().getDataString());

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.Main";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp");
        // Registers a launcher activity for com.whatsapp, so the same click now resolves to
        // WhatsApp's launcher instead of the store.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);
        empty.performClick();
        assertEquals("com.whatsapp.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
