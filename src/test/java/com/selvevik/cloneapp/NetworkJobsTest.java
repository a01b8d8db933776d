/*
 * Robolectric tests of the app's network jobs against LocalServer, checked against JSON files read
 * from stubs/server/data. setUp indexes promos.json by button text and by title. await idles the
 * main looper between short sleeps until a condition holds. Each test starts a screen and waits
 * for its background work: the promo button, the remote videos in the status tab, the splash's ip
 * info, the ads init with its campaigns, and the promo entry on the direct screen. The promo test
 * stops the server for a while and starts it again in finally.
 */
package com.selvevik.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppPrefs;

import com.braratra.data.model.DudeModel;
import com.braratra.ui.screen.AdsManager;
import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.util.MediaStorage;
import com.selvevik.cloneapp.util.PrefsManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocalServer;
import testsupport.TestState;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** promos.json's entries by the promo button's text (first title upper-cased) and by each title. */
    private final Map<String, JSONObject> byButtonText = new HashMap<>(), byTitle = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Each entry adds one byButtonText key (its first title upper-cased) and one byTitle key
        // per title. A title repeated across entries maps to the last entry that holds it.
        JSONArray promos = new JSONArray(read("promos.json"));
        for (int i = 0; i < promos.length(); i++) {
            JSONArray titles = promos.getJSONObject(i).getJSONArray("title");
            byButtonText.put(titles.getString(0).toUpperCase(), promos.getJSONObject(i));
            for (int j = 0; j < titles.length(); j++) {
                byTitle.put(titles.getString(j), promos.getJSONObject(i));
            }
        }
    }

    private static String read(String name) throws Exception {
        // The path is relative to the working directory of the test run.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data", name)), StandardCharsets.UTF_8);
    }

    /** Idles the main looper until the condition holds, for up to 5 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms. The condition is checked before each idle, so a condition
        // that already holds returns at once.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test if the condition still does not hold after the rounds run out.
        assertTrue(condition.getAsBoolean());
    }

    private MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen counts as started only once adButton is visible.
        await(() -> main.adButton.getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void promoButtonIsBoundFromTheServerThenFromTheSavedCopyAndOpensTheStorePage() throws Exception {
        MainActivity main = startMain();
        // The button's text identifies which promo was bound. The saved ads data must equal
        // promos.json once outer whitespace is trimmed.
        JSONObject shown = byButtonText.get(main.adButton.getText().toString());
        assertEquals(read("promos.json").trim(), PrefsManager.getInstance(main).getAdsData());
        main.adButton.performClick();
        assertEquals("market://details?id=" + shown.getString("pk"), shadowOf(main).getNextStartedActivity().getDataString());

        // start().stop() leaves the server down, so the second MainActivity has to bind its button
        // from the saved copy. finally starts the server again even when the assert fails.
        LocalServer.start().stop();
        try {
            assertNotNull(byButtonText.get(startMain().adButton.getText().toString()));
        } finally {
            LocalServer.start();
        }
    }

    @Test
    public void videoTabAddsTheRemoteVideosAtTheTopWithTheInfoAndLimitSentAndStoresThePk() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // An opaque info value. The test only checks that it is sent unchanged in the video
        // request.
        PrefsManager.setInfo(app, "eyJpcCI6IjEyNy4wLjAuMSJ9");
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class).setup().get();
        // A non-empty pkgo shows that the video answer has been handled.
        await(() -> !PrefsManager.getPkgo(app).isEmpty());
        JSONObject videos = new JSONObject(read("videos.json"));
        assertEquals(videos.getString("pk"), PrefsManager.getPkgo(app));

        JSONObject request = new JSONObject(LocalServer.lastVideoRequest);
        assertEquals("eyJpcCI6IjEyNy4wLjAuMSJ9", request.getString("info"));
        int limit = request.getInt("limit");
        // The limit sent is between 3 and 7 and never more than the number of items in
        // videos.json.
        assertTrue(limit >= 3 && limit <= 7 && limit <= videos.getJSONArray("items").length());
        // Local .mp4 statuses are listed too. list returns null when the folder does not exist,
        // which is counted as 0.
        String[] local = new File(MediaStorage.statusesPath).list((d, n) -> n.endsWith(".mp4"));
        int localCount = local == null ? 0 : local.length;
        Fragment tab = ((FragmentPagerAdapter) status.viewPager.getAdapter()).getItem(1);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // The tab lists the remote videos plus the local ones. For example, a limit of 5 with 2
        // local files gives 7 rows.
        assertEquals(limit + localCount, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent open = shadowOf(status).getNextStartedActivity();
        // The top row is item limit-1 of videos.json, so with limit 4 the first row is items[3].
        // Opening it passes that item's url_play as the path and hot set to 1.
        assertEquals(videos.getJSONArray("items").getJSONObject(limit - 1).getString("url_play"), open.getStringExtra("path"));
        assertEquals(1, open.getIntExtra("hot", 0));

        // the tab's view made anew lists the videos of the new answer only, not those of the first too
        PrefsManager.setPkgo(app, "");
        // Detaching and attaching with commitNow rebuilds the tab's view at once, which sends a
        // new video request. The cleared pkgo lets the await below see when that answer is in.
        status.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        status.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        await(() -> !PrefsManager.getPkgo(app).isEmpty());
        // The new request may send a different limit, so the row count is checked against that
        // limit.
        int newLimit = new JSONObject(LocalServer.lastVideoRequest).getInt("limit");
        assertEquals(newLimit + localCount, ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void splashStoresTheIpInfo() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> !PrefsManager.getInfo(app).isEmpty());
        // The stored info must be Base64 of exactly this JSON text.
        assertEquals("{\"ip\":\"127.0.0.1\"}", new String(Base64.decode(PrefsManager.getInfo(app), Base64.DEFAULT)));
        // cut the splash's wait short, so that its hand-over runs within this test
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof SplashActivity.DelayedLaunchThread) {
                // join waits until the interrupted thread has ended, so anything it posts is
                // queued before the idle below runs it.
                thread.interrupt();
                thread.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adsInitStoresTheConfigAndCampaignsAndMarksItDone() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppPrefs prefs = AppPrefs.getInstance(main);
        // Waits for the init flag, then expects a stored fb config and an app-among status of 1.
        await(prefs::isInitDone);
        assertNotNull(prefs.getFbConfig());
        assertEquals(1, prefs.getAppAmongConfig().getStatus());
        JSONArray campaigns = new JSONObject(read("campaigns.json")).getJSONArray("campaings");
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        for (int i = 0; i < campaigns.length(); i++) {
            expected.add(campaigns.getJSONObject(i).getString("package_name"));
        }
        // A new AdsManager reads the cached campaigns. Their package names must match
        // campaigns.json in the same order.
        for (DudeModel model : new AdsManager(main).getPromoModels()) {
            shown.add(model.getPackageName());
        }
        assertEquals(expected, shown);
    }

    @Test
    public void waDirectShowsAnEntryOfTheSavedPromoListAndItsTapOpensItsUrl() throws Exception {
        // MainActivity runs first so the promo data is fetched and saved before the direct screen
        // is built.
        startMain();
        WADirectActivity direct = Robolectric.buildActivity(WADirectActivity.class).setup().get();
        View ad = direct.findViewById(R.id.adsLayout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The shown title is looked up in byTitle to find its promo entry. Tapping the ad must
        // open that entry's url unchanged.
        JSONObject shown = byTitle.get(((TextView) direct.findViewById(R.id.titleAds)).getText().toString());
        ad.performClick();
        assertEquals(shown.getString("url"), shadowOf(direct).getNextStartedActivity().getDataString());
    }
}
