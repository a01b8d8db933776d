package app.ads.core.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Facebook Audience Network ids: one native unit per placement key and one banner unit.
 */
public class FacebookIdProvider {
    @SerializedName("status")
    private int status;

    @SerializedName("medium_enabled")
    private boolean mediumEnabled;

    @SerializedName("banner_enabled")
    private boolean bannerEnabled;

    @SerializedName("ad_units")
    private Map<String, String> adUnits;

    @SerializedName("banner_ad_unit")
    private String bannerAdUnitId;

    public int getStatus() {
        return status;
    }

    public boolean isMediumEnabled() {
        return mediumEnabled;
    }

    public boolean isBannerEnabled() {
        return bannerEnabled;
    }

    /**
     * Null when no unit is configured for the placement key.
     */
    public String getAdUnitId(String placementKey) {
        return adUnits == null ? null : adUnits.get(placementKey);
    }

    public String getBannerAdUnitId() {
        return bannerAdUnitId;
    }
}
