package app.config;

import static org.junit.Assert.assertEquals;

import com.braratra.data.model.AdSlot;
import com.braratra.data.model.AdType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdRotationTest {
    private static List<AdSlot> slots(AdSlot... slots) {
        return new ArrayList<>(Arrays.asList(slots));
    }

    @Test
    public void onceSixShowsAreCountedTheLowestCountPerWeightComesFirstAndZeroWeightsDrop() {
        List<AdType> order = AdRotation.buildOrder(null, slots(
                new AdSlot(AdType.TYPE_OWNER, 1, 2),
                new AdSlot(AdType.TYPE_GG, 2, 3),
                new AdSlot(AdType.TYPE_UNITY, 0, 0),
                new AdSlot(AdType.TYPE_FB, 4, 1)));
        assertEquals(Arrays.asList(AdType.TYPE_FB, AdType.TYPE_GG, AdType.TYPE_OWNER), order);
    }

    @Test
    public void beforeSixShowsOneWeightedPickLeadsAndTheRestFollowByDescendingWeight() {
        for (int i = 0; i < 50; i++) {
            List<AdType> order = AdRotation.buildOrder(null, slots(
                    new AdSlot(AdType.TYPE_FB, 1, 0),
                    new AdSlot(AdType.TYPE_MOPUB, 3, 0),
                    new AdSlot(AdType.TYPE_GG, 2, 1)));
            assertEquals(3, order.size());
            List<AdType> rest = new ArrayList<>(Arrays.asList(AdType.TYPE_MOPUB, AdType.TYPE_GG, AdType.TYPE_FB));
            rest.remove(order.get(0));
            assertEquals(rest, order.subList(1, 3));
        }
    }

    @Test
    public void weightsOfZeroGiveAnEmptyOrderAndNoSlotsGiveNone() {
        assertEquals(0, AdRotation.buildOrder(null, slots(new AdSlot(AdType.TYPE_FB, 0, 0))).size());
        assertEquals(null, AdRotation.buildOrder(null, slots()));
    }
}
