/*
 * Robolectric tests of the interstitial path of ScreenActivity's adsManager. With cached campaigns
 * and the other networks already counted, showInterstitial opens OwnerActivity and counts one
 * owner show. The owner pager then lists every promo model, and its button opens the campaign link
 * with {SOURCE} and {ADS_TYPE} filled in. The callback gets true only after the user comes back to
 * the owner screen and it finishes. Without cached campaigns the callback gets false at once and
 * nothing starts.
 */
package com.braratra.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.config.AppPrefs;
import app.core.remote.ads.data.DudeDataSource;
import app.res.ViewIds;

import com.braratra.data.model.AdType;
import com.braratra.data.model.DudeModel;
import com.braratra.ui.screen.owner.OwnerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.TestState;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private ScreenActivity activity;
    /**
     * Collects each value passed to the interstitial callback, in order, so a test can check both
     * the value and that it came exactly once.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
    }

    private void showInterstitial() {
        // The method reference makes each callback result an entry in results; idling then runs
        // whatever the manager posted.
        activity.adsManager.showInterstitial(results::add);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ownCampaignsFirstOpenTheirCardsAndCallBackOnceTheUserComesBackFromALink() throws Exception {
        DudeDataSource.loadConfig(activity);
        DudeDataSource.fetch(activity);
        AppPrefs prefs = AppPrefs.getInstance(activity);
        // six counted shows order by count per weight: own campaigns (0 shows) come first
        prefs.setCountInType(AdType.TYPE_FB, 2);
        prefs.setCountInType(AdType.TYPE_GG, 2);
        prefs.setCountInType(AdType.TYPE_MOPUB, 2);

        showInterstitial();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OwnerActivity.class.getName(), started.getComponent().getClassName());
        // The owner show is counted when the interstitial opens, before the user does anything on
        // the owner screen.
        assertEquals(1, prefs.getCountInType(AdType.TYPE_OWNER));

        // The owner screen is built from the intent the manager started, so it gets the same
        // extras the manager put there.
        ActivityController<OwnerActivity> owner = Robolectric.buildActivity(OwnerActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = owner.get().findViewById(ViewIds.viewPager);
        DudeModel first = activity.adsManager.getPromoModels().get(0);
        // The pager holds one page per promo model, and page 0 shows a title taken from the first
        // model's title list.
        assertEquals(activity.adsManager.getPromoModels().size(), pager.getAdapter().getCount());
        TextView title = pager.getChildAt(0).findViewById(ViewIds.myTextViewTitle);
        assertTrue(first.getTitles().contains(title.getText().toString()));

        pager.getChildAt(0).findViewById(ViewIds.myButtonAction).performClick();
        String link = shadowOf(owner.get()).getNextStartedActivity().getDataString();
        // The expected link is the campaign url with {SOURCE} replaced by 1 and {ADS_TYPE} by
        // native.
        assertEquals(first.getUrl().replace("{SOURCE}", "1").replace("{ADS_TYPE}", "native"), link);
        // Leaving for the link must not call back yet.
        assertTrue(results.isEmpty());

        // Stopping and restarting the owner screen plays the user coming back from the opened
        // link, and the screen must then be finishing.
        owner.pause().stop().restart().start().resume();
        assertTrue(owner.get().isFinishing());
        owner.pause().stop().destroy();
        // Once the owner screen is destroyed, the callback has run exactly once, with true.
        assertEquals(List.of(true), results);
    }

    @Test
    public void withoutCachedCampaignsTheCallbackGetsFalseAtOnce() throws Exception {
        // Only the config is loaded and no campaigns are fetched, so there is nothing to show.
        DudeDataSource.loadConfig(activity);

        showInterstitial();
        assertEquals(List.of(false), results);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
