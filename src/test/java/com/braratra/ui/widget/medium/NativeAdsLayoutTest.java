/*
 * Robolectric tests of how NativeAdsLayout picks an ad source. store writes an ads config JSON
 * into AppPrefs, and load builds a slot with the given adSize attribute, records "success" or
 * "failed" from its listener and calls loadAd. The tests then read the texts placed in the slot's
 * native_ad_unit view. They cover a medium slot filled by the fb config, a banner slot filled by
 * gg with its banner unit, a fallback to mopub when fb has no unit, own campaigns under the my_ass
 * config, and the placeholder when nothing is stored.
 */
package com.braratra.ui.widget.medium;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ads.core.data.model.AdMobIdProvider;
import app.ads.core.data.model.AdStatus;
import app.ads.core.data.model.FacebookIdProvider;
import app.ads.core.data.model.MoPubIdProvider;
import app.ads.core.data.model.ResponseStatus;
import app.config.AppPrefs;
import app.core.callback.AdLoadListener;
import app.core.remote.ads.data.DudeDataSource;

import com.braratra.data.model.DudeModel;
import com.dual.messenger.status.saver.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testsupport.TestState;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsLayoutTest {
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private NativeAdsLayout slot;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Stores the parts of an ads config (the contract's ads_config form) as initCommon does. */
    private void store(String json) {
        Gson gson = new Gson();
        JsonObject config = gson.fromJson(json, JsonObject.class);
        AppPrefs prefs = AppPrefs.getInstance(activity);
        // Gson returns null for an absent part, so any network missing from the JSON is stored as
        // null.
        prefs.setAppInfoConfig(gson.fromJson(config.get("app_info"), AdStatus.class));
        prefs.setGgConfig(gson.fromJson(config.get("gg"), AdMobIdProvider.class));
        prefs.setFbConfig(gson.fromJson(config.get("fb"), FacebookIdProvider.class));
        prefs.setMoPubConfig(gson.fromJson(config.get("mopub"), MoPubIdProvider.class));
        prefs.setMyAssConfig(gson.fromJson(config.get("my_ass"), ResponseStatus.class));
        // apps_for_app is read as a plain string, not mapped to a model class like the other
        // parts.
        prefs.setAppsForApp(config.has("apps_for_app") ? config.get("apps_for_app").getAsString() : "");
    }

    private void load(String adSize) {
        // The adSize attribute chooses the placement: medium reads the native_medium unit and
        // banner reads native_banner, as the tests below show.
        slot = new NativeAdsLayout(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, adSize).build());
        activity.setContentView(slot);
        // Set before loadAd so any callback made while loading is recorded. Each call adds one
        // entry, so asserting a one-element list also proves exactly one result.
        slot.setOnLoadedResponse(new AdLoadListener() {
            @Override
            public void onFailed() {
                results.add("failed");
            }

            @Override
            public void onSuccess() {
                results.add("success");
            }
        });
        slot.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String adText(int id) {
        return ((TextView) slot.findViewById(R.id.native_ad_unit).findViewById(id)).getText().toString();
    }

    @Test
    public void facebookEnabledForMediumAdsFillsTheSlot() {
        store("{\"app_info\":{\"state\":1,\"ad_type\":1},\"fb\":{\"medium_enabled\":true,"
                + "\"ad_units\":{\"native_medium\":\"fb-native-medium-1\"}}}");
        load("medium");
        assertEquals(Arrays.asList("success"), results);
        // The fb test ad puts a fixed primary text and a body that names the unit it was loaded
        // for.
        assertEquals("Facebook test ad", adText(R.id.primary));
        assertEquals("Test ad for unit fb-native-medium-1", adText(R.id.body));
    }

    @Test
    public void adMobFillsABannerSlotWithTheUnitOfTheBannerPlacement() {
        store("{\"app_info\":{\"state\":1,\"ad_type\":1},\"gg\":{\"enabled\":true,"
                + "\"ad_units\":{\"native_banner\":\"admob-native-banner-1\"}}}");
        load("banner");
        assertEquals(Arrays.asList("success"), results);
        assertEquals("AdMob test ad", adText(R.id.primary));
        // The banner layout has no body view, so the lookup gives null.
        assertEquals(null, slot.findViewById(R.id.native_ad_unit).findViewById(R.id.body));
    }

    @Test
    public void whenFacebookHasNoUnitForThePlacementTheNextNetworkFillsTheSlot() {
        // fb is enabled for medium slots but its ad_units has no native_medium key, so the slot
        // moves on to mopub, which has a single ad_unit instead of a map.
        store("{\"app_info\":{\"state\":1,\"ad_type\":1},\"fb\":{\"medium_enabled\":true,\"ad_units\":{}},"
                + "\"mopub\":{\"enabled\":true,\"ad_unit\":\"mopub-native-1\"}}");
        load("medium");
        assertEquals(Arrays.asList("success"), results);
        assertEquals("MoPub test ad", adText(R.id.primary));
        assertEquals("Test ad for unit mopub-native-1", adText(R.id.body));
    }

    @Test
    public void withOnlyOwnCampaignsTheSlotShowsOneAndItsButtonOpensTheFilledLink() throws Exception {
        List<DudeModel> campaigns = DudeDataSource.fetch(activity).getCampaigns();
        // The campaigns are fetched into the cache and init is marked done before the slot loads,
        // so the own-campaign source has data to show.
        AppPrefs.getInstance(activity).setInitDone(true);
        store("{\"app_info\":{\"state\":1,\"ad_type\":1},\"my_ass\":{\"code\":1,\"count\":1},"
                + "\"apps_for_app\":\"com.example.one\"}");
        // Runs AsyncTask work inline on the calling thread, so the campaign load completes within
        // loadAd and the looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        load("medium");
        assertEquals(Arrays.asList("success"), results);
        // The slot picks one campaign, and the test finds it by matching the shown primary text
        // against each campaign's titles.
        DudeModel shown = null;
        for (DudeModel campaign : campaigns) {
            if (campaign.getTitles().contains(adText(R.id.primary))) {
                shown = campaign;
            }
        }
        slot.findViewById(R.id.native_ad_unit).findViewById(R.id.cta).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The tapped button opens the shown campaign's url with {SOURCE} set to 1 and {ADS_TYPE}
        // set to native.
        assertEquals(shown.getUrl().replace("{SOURCE}", "1").replace("{ADS_TYPE}", "native"), opened.getDataString());
    }

    @Test
    public void withNothingStoredTheSlotFailsAndShowsThePlaceholder() {
        // With no config stored, the slot reports failure and leaves its placeholder image
        // visible.
        load("medium");
        assertEquals(Arrays.asList("failed"), results);
        assertEquals(View.VISIBLE, slot.findViewById(R.id.myImageViewAdsHolder).getVisibility());
    }
}
