/*
 * Builds the order in which ad network types are tried. getAdOrder reads the shared config and
 * each network's own config from AppPrefs. It turns every enabled network into a slot that carries
 * its configured share and its per-type counter from preferences, then passes the slots to
 * buildOrder. While the stored counters total fewer than 6, buildOrder picks the first type at
 * random in proportion to weight; from 6 on it puts first the types whose count is lowest relative
 * to weight. This class only reads the counters and zeroes them.
 */
package app.config;

import android.content.Context;

import app.ads.core.data.model.AdMobIdProvider;
import app.ads.core.data.model.FacebookIdProvider;
import app.ads.core.data.model.MoPubIdProvider;
import app.ads.core.data.model.ResponseStatus;
import app.ads.core.data.model.UnityConfig;
import app.ads.core.data.model.among.AppAmongConfig;

import com.braratra.data.model.AdSlot;
import com.braratra.data.model.AdType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Ranks ad networks by their configured weight and the count stored per type.
 */
public class AdRotation {
    /**
     * Returns null when the shared config is absent or its status is not 1, or when no network
     * ends up with a positive weight, so callers must handle null as well as a list.
     */
    public static List<AdType> getAdOrder(Context context) {
        AppPrefs prefs = AppPrefs.getInstance(context);
        List<AdSlot> adSlots = new ArrayList<>();
        AppAmongConfig appAmongConfig = prefs.getAppAmongConfig();
        if (appAmongConfig != null && appAmongConfig.getStatus() == 1) {
            ResponseStatus myAssConfig = prefs.getMyAssConfig();
            // A network whose own config is missing or whose status is not 1 gets 0 as its share,
            // so the weight check that follows keeps it out. For the owner slot the gate is the
            // separate ResponseStatus config, while the share still comes from the shared config;
            // the same pattern repeats for each network below.
            AdSlot ownerSlot = new AdSlot(AdType.TYPE_OWNER, (myAssConfig == null || myAssConfig.getStatus() != 1) ? 0 : appAmongConfig.getOwnerCount(), prefs.getCountInType(AdType.TYPE_OWNER));
            if (ownerSlot.getWeight() > 0) {
                adSlots.add(ownerSlot);
            }
            FacebookIdProvider fbConfig = prefs.getFbConfig();
            AdSlot fbSlot = new AdSlot(AdType.TYPE_FB, (fbConfig == null || fbConfig.getStatus() != 1) ? 0 : appAmongConfig.getFacebookCount(), prefs.getCountInType(AdType.TYPE_FB));
            if (fbSlot.getWeight() > 0) {
                adSlots.add(fbSlot);
            }
            AdMobIdProvider ggConfig = prefs.getGgConfig();
            AdSlot adMobSlot = new AdSlot(AdType.TYPE_GG, (ggConfig == null || ggConfig.getStatus() != 1) ? 0 : appAmongConfig.getAdMobCount(), prefs.getCountInType(AdType.TYPE_GG));
            if (adMobSlot.getWeight() > 0) {
                adSlots.add(adMobSlot);
            }
            UnityConfig unityConfig = prefs.getUnityConfig();
            AdSlot unitySlot = new AdSlot(AdType.TYPE_UNITY, (unityConfig == null || unityConfig.getStatus() != 1) ? 0 : appAmongConfig.getUnityCount(), prefs.getCountInType(AdType.TYPE_UNITY));
            if (unitySlot.getWeight() > 0) {
                adSlots.add(unitySlot);
            }
            MoPubIdProvider moPubConfig = prefs.getMoPubConfig();
            AdSlot moPubSlot = new AdSlot(AdType.TYPE_MOPUB, (moPubConfig == null || moPubConfig.getStatus() != 1) ? 0 : appAmongConfig.getMoPubCount(), prefs.getCountInType(AdType.TYPE_MOPUB));
            if (moPubSlot.getWeight() > 0) {
                adSlots.add(moPubSlot);
            }
            // Reached when all five networks are disabled or given a zero share.
            if (adSlots.isEmpty()) {
                return null;
            }
            // Example: stored counts 20, 25 and 5 total 50, so all three are zeroed in memory and
            // in preferences, and buildOrder then sees a total of 0 and takes the weighted random
            // branch. Only slots in the list are zeroed, so a disabled network keeps its stored
            // count.
            int totalCount = 0;
            for (int i = 0; i < adSlots.size(); i++) {
                totalCount += adSlots.get(i).getCount();
            }
            // reset the stored counters once they reach 50 in total
            if (totalCount >= 50) {
                for (int i = 0; i < adSlots.size(); i++) {
                    adSlots.get(i).setCount(0);
                    prefs.setCountInType(adSlots.get(i).getType(), 0);
                }
            }
            return buildOrder(context, adSlots);
        }
        return null;
    }

    /**
     * Returns a uniformly chosen int in [min, max] with both ends included, so randomInRange(1, 3)
     * yields 1, 2 or 3. A new Random is made per call, and max must be at least min or nextInt
     * throws IllegalArgumentException.
     */
    public static int randomInRange(int min, int max) {
        return min + new Random().nextInt((max - min) + 1);
    }

    /**
     * Sorts the caller's list in place and writes ratios into its slots, so both are changed after
     * the call. Returns null for an empty list and an empty list when every weight is 0.
     */
    public static List<AdType> buildOrder(Context context, List<AdSlot> list) {
        if (list.isEmpty()) {
            return null;
        }
        List<AdType> order = new ArrayList<>();
        // Ascending weight order is what the cumulative bounds and the backward loops below rely
        // on.
        Collections.sort(list, new WeightComparator());
        AdType adType = AdType.TYPE_EMPTY;
        int index = 0;
        int totalWeight = 0;
        int totalCount = 0;
        for (int i = 0; i < list.size(); i++) {
            totalWeight += list.get(i).getWeight();
            totalCount += list.get(i).getCount();
        }
        if (totalWeight > 0) {
            if (totalCount < 6) {
                // weighted random pick of the first type, the rest follow by descending weight
                int random = randomInRange(1, totalWeight);
                int size = list.size();
                // bounds[i] is the running total of weights up to slot i. Example: weights 2, 3, 5
                // give bounds 2, 5, 10; random 4 lies in (2, 5], so slot 1 is picked and the order
                // becomes that type, then the weight-5 type, then the weight-2 type.
                int[] bounds = new int[size];
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j <= i; j++) {
                        bounds[i] += list.get(j).getWeight();
                    }
                }
                if (random > bounds[0]) {
                    for (; index < size; index++) {
                        // index starts at 0 but the index > 0 guard skips it, since values up to
                        // bounds[0] are handled by the else branch.
                        if (index > 0 && random > bounds[index - 1] && random <= bounds[index]) {
                            adType = list.get(index).getType();
                            break;
                        }
                    }
                } else {
                    adType = list.get(0).getType();
                }
                if (adType != AdType.TYPE_EMPTY) {
                    order.add(adType);
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getType() != adType && list.get(i).getWeight() > 0) {
                            order.add(list.get(i).getType());
                        }
                    }
                } else {
                    // Reached only if no interval matched and adType stayed TYPE_EMPTY; every
                    // positive-weight type is then listed from heaviest to lightest.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getWeight() > 0) {
                            order.add(list.get(i).getType());
                        }
                    }
                }
            } else {
                // order by the ratio of recorded count to weight, lowest first
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getWeight() > 0) {
                        // Example: count 3 at weight 2 gives 1.5 and count 4 at weight 8 gives
                        // 0.5, so the weight-8 type is placed first.
                        list.get(i).setRatio((float) list.get(i).getCount() / list.get(i).getWeight());
                    } else {
                        // A zero-weight slot gets a large ratio so it sorts last, and the loop
                        // below leaves it out anyway.
                        list.get(i).setRatio(10000.0f);
                    }
                }
                Collections.sort(list, new RatioComparator());
                for (; index < list.size(); index++) {
                    if (list.get(index).getWeight() > 0) {
                        order.add(list.get(index).getType());
                    }
                }
            }
        }
        return order;
    }

    private static class RatioComparator implements Comparator<AdSlot> {
        @Override
        public int compare(AdSlot o1, AdSlot o2) {
            // Ascending ratio; equal ratios keep their earlier weight order because
            // Collections.sort is stable.
            return Float.compare(o1.getRatio(), o2.getRatio());
        }
    }

    private static class WeightComparator implements Comparator<AdSlot> {
        @Override
        public int compare(AdSlot o1, AdSlot o2) {
            // Ascending by weight through subtraction, so the heaviest slot ends up last.
            return o1.getWeight() - o2.getWeight();
        }
    }
}
