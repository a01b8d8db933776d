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
 * Ranks ad networks. Width is the configured weight and height is the count stored per type.
 */
public class AdRotation {
    /**
     * Returns null when the among config is missing or its status is not 1, or when no network
     * keeps a positive weight. A network gets weight 0, and is skipped, when its own config is
     * missing or its status is not 1.
     */
    public static List<AdType> getAdOrder(Context context) {
        AppPrefs instance = AppPrefs.getInstance(context);
        List<AdSlot> adSlots = new ArrayList<>();
        AppAmongConfig appAmongConfig = instance.getAppAmongConfig();
        if (appAmongConfig != null && appAmongConfig.getStatus() == 1) {
            ResponseStatus myAssConfig = instance.getMyAssConfig();
            AdSlot adSlot = new AdSlot(AdType.TYPE_OWNER, (myAssConfig == null || myAssConfig.getStatus() != 1) ? 0 : appAmongConfig.getOwnerCount(), instance.getCountInType(AdType.TYPE_OWNER));
            if (adSlot.getWidth() > 0) {
                adSlots.add(adSlot);
            }
            FacebookIdProvider fbConfig = instance.getFbConfig();
            AdSlot adSlot2 = new AdSlot(AdType.TYPE_FB, (fbConfig == null || fbConfig.getStatus() != 1) ? 0 : appAmongConfig.getFacebookCount(), instance.getCountInType(AdType.TYPE_FB));
            if (adSlot2.getWidth() > 0) {
                adSlots.add(adSlot2);
            }
            AdMobIdProvider ggConfig = instance.getGgConfig();
            AdSlot adSlot3 = new AdSlot(AdType.TYPE_GG, (ggConfig == null || ggConfig.getStatus() != 1) ? 0 : appAmongConfig.getAdMobCount(), instance.getCountInType(AdType.TYPE_GG));
            if (adSlot3.getWidth() > 0) {
                adSlots.add(adSlot3);
            }
            UnityConfig unityConfig = instance.getUnityConfig();
            AdSlot adSlot4 = new AdSlot(AdType.TYPE_UNITY, (unityConfig == null || unityConfig.getStatus() != 1) ? 0 : appAmongConfig.getUnityCount(), instance.getCountInType(AdType.TYPE_UNITY));
            if (adSlot4.getWidth() > 0) {
                adSlots.add(adSlot4);
            }
            MoPubIdProvider moPubConfig = instance.getMoPubConfig();
            AdSlot adSlot5 = new AdSlot(AdType.TYPE_MOPUB, (moPubConfig == null || moPubConfig.getStatus() != 1) ? 0 : appAmongConfig.getMoPubCount(), instance.getCountInType(AdType.TYPE_MOPUB));
            if (adSlot5.getWidth() > 0) {
                adSlots.add(adSlot5);
            }
            if (adSlots.isEmpty()) {
                return null;
            }
            // Only networks that were included are summed, so counts of skipped networks are never
            // reset here.
            int i = 0;
            for (int i2 = 0; i2 < adSlots.size(); i2++) {
                i += adSlots.get(i2).getHeight();
            }
            // reset the stored counters once they reach 50 in total
            if (i >= 50) {
                for (int i3 = 0; i3 < adSlots.size(); i3++) {
                    adSlots.get(i3).setHeight(0);
                    instance.setCountInType(adSlots.get(i3).getType(), 0);
                }
            }
            return buildOrder(context, adSlots);
        }
        return null;
    }

    /**
     * Both bounds are inclusive: (1, 3) yields 1, 2 or 3. max must be at least min, or nextInt
     * receives a non-positive bound and throws.
     */
    public static int randomInRange(int min, int max) {
        return min + new Random().nextInt((max - min) + 1);
    }

    /**
     * Sorts the caller's list in place by ascending weight. Returns null for an empty list, and an
     * empty order when every weight is 0.
     */
    public static List<AdType> buildOrder(Context context, List<AdSlot> list) {
        if (list.isEmpty()) {
            return null;
        }
        List<AdType> order = new ArrayList<>();
        // The sort is stable, so equal weights keep their insertion order: owner, FB, GG, Unity,
        // MoPub.
        Collections.sort(list, new CountComparator());
        AdType adType = AdType.TYPE_EMPTY;
        int index = 0;
        int totalWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < list.size(); i++) {
            totalWidth += list.get(i).getWidth();
            totalHeight += list.get(i).getHeight();
        }
        if (totalWidth > 0) {
            if (totalHeight < 6) {
                // weighted random pick of the first type, the rest follow by descending weight
                int random = randomInRange(1, totalWidth);
                int size = list.size();
                // Running sums of the sorted weights. Weights 2, 3, 5 give bounds 2, 5, 10. A
                // random value of 1–2 picks the first slot, 3–5 the second and 6–10 the third, so
                // each chance is weight over total.
                int[] bounds = new int[size];
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j <= i; j++) {
                        bounds[i] += list.get(j).getWidth();
                    }
                }
                if (random > bounds[0]) {
                    for (; index < size; index++) {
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
                    // The remaining types follow from highest to lowest weight. Zero weights are
                    // skipped.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getType() != adType && list.get(i).getWidth() > 0) {
                            order.add(list.get(i).getType());
                        }
                    }
                } else {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getWidth() > 0) {
                            order.add(list.get(i).getType());
                        }
                    }
                }
            } else {
                // order by the ratio of recorded count to weight, lowest first
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getWidth() > 0) {
                        // The lowest count per weight comes first. Count 1 on weight 4 (0.25)
                        // precedes count 3 on weight 2 (1.5). 10000 sorts zero-weight slots last.
                        list.get(i).setRatio((float) list.get(i).getHeight() / list.get(i).getWidth());
                    } else {
                        list.get(i).setRatio(10000.0f);
                    }
                }
                Collections.sort(list, new ScoreComparator());
                for (; index < list.size(); index++) {
                    if (list.get(index).getWidth() > 0) {
                        order.add(list.get(index).getType());
                    }
                }
            }
        }
        return order;
    }

    private static class ScoreComparator implements Comparator<AdSlot> {
        @Override
        public int compare(AdSlot o1, AdSlot o2) {
            return Float.compare(o1.getRatio(), o2.getRatio());
        }
    }

    private static class CountComparator implements Comparator<AdSlot> {
        @Override
        public int compare(AdSlot o1, AdSlot o2) {
            return o1.getWidth() - o2.getWidth();
        }
    }
}
