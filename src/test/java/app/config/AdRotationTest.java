/*
 * Checks how AdRotation orders ad networks, both from hand-made slots of type, weight and show
 * count passed to buildOrder, and from configs and counts stored in AppPrefs and read by
 * getAdOrder. Each stored-config case first calls TestState.reset, so counts from one test do not
 * carry into the next.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.ads.core.data.model.AdMobIdProvider;
import app.ads.core.data.model.FacebookIdProvider;
import app.ads.core.data.model.among.AppAmongConfig;

import com.braratra.data.model.AdSlot;
import com.braratra.data.model.AdType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestState;

@RunWith(RobolectricTestRunner.class)
public class AdRotationTest {
    private static List<AdSlot> slots(AdSlot... slots) {
        return new ArrayList<>(Arrays.asList(slots));
    }

    @Test
    public void onceSixShowsAreCountedTheLowestCountPerWeightComesFirstAndZeroWeightsDrop() {
        // The counts add up to 2+3+0+1 = 6, so the networks are ranked by count over weight in
        // ascending order: FB 1/4 = 0.25, then GG 3/2 = 1.5, then OWNER 2/1 = 2. UNITY, with
        // weight 0, is left out.
        List<AdType> order = AdRotation.buildOrder(null, slots(
                new AdSlot(AdType.TYPE_OWNER, 1, 2),
                new AdSlot(AdType.TYPE_GG, 2, 3),
                new AdSlot(AdType.TYPE_UNITY, 0, 0),
                new AdSlot(AdType.TYPE_FB, 4, 1)));
        assertEquals(Arrays.asList(AdType.TYPE_FB, AdType.TYPE_GG, AdType.TYPE_OWNER), order);
    }

    @Test
    public void beforeSixShowsOneWeightedPickLeadsAndTheRestFollowByDescendingWeight() {
        // The leading pick is random by weight, so the check is repeated 50 times; the counts here
        // add up to 1, below six.
        for (int i = 0; i < 50; i++) {
            List<AdType> order = AdRotation.buildOrder(null, slots(
                    new AdSlot(AdType.TYPE_FB, 1, 0),
                    new AdSlot(AdType.TYPE_MOPUB, 3, 0),
                    new AdSlot(AdType.TYPE_GG, 2, 1)));
            assertEquals(3, order.size());
            // The descending weights are MOPUB 3, GG 2 and FB 1. Whichever network led is removed,
            // and the other two must follow in that order.
            List<AdType> rest = new ArrayList<>(Arrays.asList(AdType.TYPE_MOPUB, AdType.TYPE_GG, AdType.TYPE_FB));
            rest.remove(order.get(0));
            assertEquals(rest, order.subList(1, 3));
        }
    }

    @Test
    public void weightsOfZeroGiveAnEmptyOrderAndNoSlotsGiveNone() {
        assertEquals(0, AdRotation.buildOrder(null, slots(new AdSlot(AdType.TYPE_FB, 0, 0))).size());
        // An empty slot list gives null rather than an empty list, unlike slots whose weights are
        // all zero.
        assertEquals(null, AdRotation.buildOrder(null, slots()));
    }

    /**
     * Facebook (weight 2) and AdMob (weight 1) enabled, with the given stored show counts.
     */
    private static AppPrefs twoNetworks(int facebookShows, int adMobShows) throws Exception {
        TestState.reset();
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        AppPrefs prefs = AppPrefs.getInstance(context);
        // Nothing is stored yet, so getAdOrder gives no order.
        assertNull(AdRotation.getAdOrder(context));
        prefs.setAppAmongConfig(gson.fromJson("{\"status\":1,\"facebook_count\":2,\"admob_count\":1,\"owner_count\":3}", AppAmongConfig.class));
        prefs.setFbConfig(gson.fromJson("{\"status\":1}", FacebookIdProvider.class));
        prefs.setGgConfig(gson.fromJson("{\"status\":1}", AdMobIdProvider.class));
        prefs.setCountInType(AdType.TYPE_FB, facebookShows);
        prefs.setCountInType(AdType.TYPE_GG, adMobShows);
        return prefs;
    }

    @Test
    public void storedConfigWithTwoEnabledNetworksOrdersThemByShowsPerWeight() throws Exception {
        // The counts 1+5 = 6 reach the counted mode, so TYPE_FB at 1/2 = 0.5 comes before TYPE_GG
        // at 5/1 = 5.
        AppPrefs prefs = twoNetworks(1, 5);
        // own campaigns have a weight but no config of their own, so they are left out
        assertEquals(Arrays.asList(AdType.TYPE_FB, AdType.TYPE_GG), AdRotation.getAdOrder(RuntimeEnvironment.getApplication()));
        // A count below fifty is left as stored.
        assertEquals(5, prefs.getCountInType(AdType.TYPE_GG));
    }

    @Test
    public void storedCountsAreResetOnceTheyReachFifty() throws Exception {
        // The counts 30+20 = 50 reach the reset threshold, so both are set back to 0 while the two
        // networks are still ordered.
        AppPrefs prefs = twoNetworks(30, 20);
        List<AdType> order = AdRotation.getAdOrder(RuntimeEnvironment.getApplication());
        assertEquals(2, order.size());
        assertEquals(0, prefs.getCountInType(AdType.TYPE_FB));
        assertEquals(0, prefs.getCountInType(AdType.TYPE_GG));
    }
}
