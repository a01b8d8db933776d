/*
 * Robolectric tests of the main screen and the screens it opens. They check that the splash hands
 * over to MainActivity after a real-time wait, and that a language picked from the menu is saved
 * and used by the recreated screen. They check that the promo list shows each cached campaign with
 * a loaded image and opens its url, that back asks before exiting, and that share sends the store
 * link. They also check that each main button opens its screen under the same title, with the
 * status button asking for storage first.
 */
package com.selvevik.cloneapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppPrefs;
import app.core.remote.ads.data.DudeDataSource;

import com.braratra.data.model.AdType;
import com.braratra.data.model.DudeModel;
import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.util.MediaStorage;
import com.selvevik.cloneapp.util.PrefsManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestState;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The two storage permissions, in the order the status button must request them, because
     * assertArrayEquals compares position by position.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds MainActivity through create, start and resume, then idles so work posted during setup
     * has run.
     */
    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void splashOpensTheMainScreenAfterItsWait() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // Nothing may start right after setup, because the hand-over waits on real time and not on
        // the looper.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent started = null;
        // Polls at most 60 times, sleeping 100 ms each time (about 6 s), and idles after each
        // sleep so a hand-over posted from another thread runs. If nothing starts, started stays
        // null and the next line fails.
        for (int i = 0; i < 60 && started == null; i++) {
            Thread.sleep(100);
            idle();
            started = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pickingALanguageSavesItAndTheMainScreenShowsItsStrings() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.choiseLanguage).performClick();
        MenuBuilder menu = (MenuBuilder) activity.languageMenu.getMenu();
        // Item 1 of the language menu must be Spanish. performItemAction runs the menu's item
        // handling the way a tap would.
        menu.performItemAction(menu.getItem(1), 0);
        assertEquals("Español", PrefsManager.getCurrentLanguage(activity));

        // recreate builds a new activity instance, so the Spanish label proves the saved language
        // is applied on creation.
        TextView status = controller.recreate().get().findViewById(R.id.btnStatus);
        assertEquals("Estados", status.getText().toString());
    }

    @Test
    public void thePromoListShowsEachCachedCampaignWithItsImageFromTheServerAndATapOpensItsLink() throws Exception {
        List<DudeModel> campaigns = DudeDataSource.fetch(RuntimeEnvironment.getApplication()).getCampaigns();
        MainActivity activity = main();
        RecyclerView list = activity.findViewById(R.id.recyclerAds);
        // One list row per cached campaign.
        assertEquals(campaigns.size(), list.getChildCount());
        for (int i = 0; i < campaigns.size(); i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.native_ad_media);
            // Picasso hands its results over in batches after a delay, on the looper's clock
            for (int wait = 0; wait < 50 && image.getDrawable() == null; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // The campaign's small icon is used as the failure message, so a failure shows which
            // image did not arrive.
            assertNotNull(campaigns.get(i).getSmallIcon(), image.getDrawable());
            image.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // The list opens the campaign url unchanged, with no placeholders filled.
            assertEquals(campaigns.get(i).getUrl(), opened.getDataString());
        }
    }

    @Test
    public void backShowsTheExitDialogWhoseExitFinishesAndCancelDoesNot() {
        MainActivity activity = main();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button only dismisses, and the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLinkOfThePackage() {
        MainActivity activity = main();
        ArrayList<View> share = new ArrayList<>();
        // The share control is found by its visible text, not by an id.
        activity.getWindow().getDecorView().findViewsWithText(share, activity.getString(R.string.share), View.FIND_VIEWS_WITH_TEXT);
        share.get(0).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT. Its text is the store details link
        // for the app's package id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.dual.messenger.status.saver",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void statusAsksForStorageFirstThenCreatesTheFoldersAndOpens() throws Exception {
        // own campaigns last in the order, so the interstitial calls back at once
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setCountInType(AdType.TYPE_OWNER, 10);
        MainActivity activity = main();
        activity.findViewById(R.id.btnStatus).performClick();
        idle();
        // Without a grant, the click requests storage, which Robolectric records as a
        // request-permissions activity start. No other activity may start.
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Both paths go through StatusScreensTest.delete before the grant, so after the second
        // click the three folders checked below must be directories again.
        StatusScreensTest.delete(MediaStorage.appDirPath);
        StatusScreensTest.delete(MediaStorage.whatsAppPath);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.findViewById(R.id.btnStatus).performClick();
        idle();
        for (String path : new String[]{MediaStorage.imagesPath, MediaStorage.videosPath, MediaStorage.statusesPath}) {
            assertTrue(path, new File(path).isDirectory());
        }
        assertEquals(StatusActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyScreenOpensFromTheMainScreenUnderItsTitle() {
        // Storage is granted up front so the status button opens its screen directly.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setCountInType(AdType.TYPE_OWNER, 10);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity activity = main();
        // Each row pairs a main-screen button title with the activity it must start. The opened
        // screen must show that same title in its title view.
        Object[][] screens = {{R.string.clone, CloneActivity.class}, {R.string.games, AllGameActivity.class},
                {R.string.status, StatusActivity.class}, {R.string.status_saved, StatusSavedActivity.class},
                {R.string.wa_direct, WADirectActivity.class}, {R.string.main_tutorial, TutorialActivity.class}};
        for (Object[] screen : screens) {
            ArrayList<View> buttons = new ArrayList<>();
            String title = activity.getString((Integer) screen[0]);
            activity.getWindow().getDecorView().findViewsWithText(buttons, title, View.FIND_VIEWS_WITH_TEXT);
            buttons.get(0).performClick();
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) screen[1]).getName(), started.getComponent().getClassName());
            // The opened screen is built from the started intent and cast to BaseActivity, so
            // every listed class must extend it.
            BaseActivity opened = (BaseActivity) Robolectric.buildActivity((Class<? extends BaseActivity>) screen[1], started).setup().get();
            idle();
            assertEquals(title, ((TextView) opened.findViewById(R.id.title)).getText().toString());
        }
    }
}
