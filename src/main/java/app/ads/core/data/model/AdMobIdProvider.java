package app.ads.core.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * AdMob ids: one native unit per placement key.
 */
public class AdMobIdProvider {
    @SerializedName("status")
    private int status;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("ad_units")
    private Map<String, String> adUnits;

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Null when no unit is configured for the placement key.
     */
    public String getAdUnitId(String placementKey) {
        return adUnits == null ? null : adUnits.get(placementKey);
    }
}
