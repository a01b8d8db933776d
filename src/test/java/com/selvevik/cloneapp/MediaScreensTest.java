/*
 * Robolectric tests of the saved-media screens and the image and video viewers. Each test runs
 * with the images, videos and statuses folders created and ends with their files removed. The
 * tests write small files whose content is their own name. The StatusSavedActivity test checks
 * each tab's count, deletes the first entry through its viewer and passes the viewer's result back
 * so the tab drops it. The viewer tests check that save copies a status file into the app folder
 * with a toast, that share sends a content Uri, and that a hot video's buttons open a store page
 * instead.
 */
package com.selvevik.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.util.MediaStorage;
import com.selvevik.cloneapp.util.PrefsManager;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestState;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    /**
     * The paths come from MediaStorage's static fields, so every test uses the same folders, and
     * tearDown empties them between tests.
     */
    private final File images = new File(MediaStorage.imagesPath);
    private final File videos = new File(MediaStorage.videosPath);
    private final File statuses = new File(MediaStorage.statusesPath);

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        for (File dir : new File[]{images, videos, statuses}) {
            dir.mkdirs();
        }
    }

    @After
    public void tearDown() {
        for (File dir : new File[]{images, videos, statuses}) {
            // Only the files directly inside each folder are deleted. The folders stay, and the
            // next setUp's mkdirs leaves existing folders as they are.
            for (File f : dir.listFiles()) {
                f.delete();
            }
        }
    }

    /**
     * The content is the name's bytes, so each file is non-empty. A file with the same name is
     * overwritten.
     */
    private static File write(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** Taps the first item, deletes it in the viewer and hands the viewer's result back. */
    private static void deleteFirst(StatusSavedActivity activity, Fragment fragment, Class<? extends Activity> viewer) {
        // Tapping row 0's image must start the given viewer class, with the file's path in the
        // "path" extra.
        list(fragment).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(viewer.getName(), started.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(viewer, started).setup().get();
        shown.findViewById(R.id.btnSave).performClick();
        // In a viewer opened from a saved tab, btnSave asks for confirmation, and the positive
        // button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shown.isFinishing());
        // The viewer must finish with RESULT_OK and return the same path it was given, and that
        // file must be gone from disk.
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        Intent result = shadowOf(shown).getResultIntent();
        assertEquals(started.getStringExtra("path"), result.getStringExtra("path"));
        assertFalse(new File(started.getStringExtra("path")).exists());
        // Hands the viewer's result to StatusSavedActivity as if the viewer had returned, so the
        // tab can drop the row.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
    }

    @Test
    public void savedTabsListTheAppFoldersAndDropAFileDeletedInTheViewer() throws Exception {
        write(images, "a.jpg");
        write(images, "b.jpg");
        write(videos, "v.mp4");
        StatusSavedActivity activity = Robolectric.buildActivity(StatusSavedActivity.class).setup().get();
        idle();
        // instantiateItem returns the pager's fragments for position 0 (images) and position 1
        // (videos).
        Fragment imageTab = (Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 0);
        Fragment videoTab = (Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 1);
        assertEquals(2, list(imageTab).getAdapter().getItemCount());
        assertEquals(1, list(videoTab).getAdapter().getItemCount());

        deleteFirst(activity, imageTab, ImageActivity.class);
        assertEquals(1, list(imageTab).getAdapter().getItemCount());
        // One image is still listed, so the empty message stays hidden. After the only video is
        // deleted below, the message shows.
        assertEquals(View.GONE, imageTab.getView().findViewById(R.id.emptyError).getVisibility());

        // Switches to the video tab. The method is called with null in place of a view.
        activity.OnClickVideo(null);
        idle();
        deleteFirst(activity, videoTab, VideoActivity.class);
        assertEquals(0, list(videoTab).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, videoTab.getView().findViewById(R.id.emptyError).getVisibility());
    }

    private static void saveAndShare(Class<? extends Activity> viewer, File file, File folder) {
        // With isSaved false, btnSave copies the file into the given folder, as the assert below
        // checks.
        Intent intent = new Intent().putExtra("path", file.getPath()).putExtra("isSaved", false);
        Activity activity = Robolectric.buildActivity(viewer, intent).setup().get();
        activity.findViewById(R.id.btnSave).performClick();
        idle();
        assertTrue(new File(folder, file.getName()).exists());
        assertEquals(activity.getString(R.string.save_done), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent inside the chooser carries the file as EXTRA_STREAM. Its content scheme
        // shows it is shared through a provider, and its path ends with the file's name.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith(file.getName()));
    }

    @Test
    public void viewersSaveIntoTheAppFoldersAndShareTheFile() throws Exception {
        saveAndShare(ImageActivity.class, write(statuses, "s1.jpg"), images);
        saveAndShare(VideoActivity.class, write(statuses, "s1.mp4"), videos);
    }

    @Test
    public void aHotVideosButtonsOpenTheLinkedAppsStorePage() throws Exception {
        PrefsManager.setPkgo(RuntimeEnvironment.getApplication(), "com.example.player");
        // hot set to 1, together with a stored pkgo, makes both save and share open the store page
        // of that package instead of acting on the file.
        Intent intent = new Intent().putExtra("path", write(videos, "v.mp4").getPath()).putExtra("hot", 1);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.btnSave, R.id.btnShare}) {
            activity.findViewById(id).performClick();
            assertEquals("market://details?id=com.example.player", shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
