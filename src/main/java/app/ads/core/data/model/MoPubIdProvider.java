/*
 * Gson model of the mopub object of the ads config, which AppPrefs stores. Any key missing from
 * the JSON leaves its field at the default: zero, false or null.
 */
package app.ads.core.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * MoPub ids: one unit for every placement.
 */
public class MoPubIdProvider {
    @SerializedName("status")
    private int status;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("ad_unit")
    private String adUnitId;

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Null when the config has no ad_unit key.
     */
    public String getAdUnitId() {
        return adUnitId;
    }
}
