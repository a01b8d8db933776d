/*
 * Gson model of the app_among object of the ads config, which DudeDataSource.loadConfig stores
 * through AppPrefs. Each count is an int weight for one network. A key missing from the JSON
 * leaves its count at zero.
 */
package app.ads.core.data.model.among;

import com.google.gson.annotations.SerializedName;

/**
 * Interstitial rotation weights per network, read by AdRotation.getAdOrder.
 */
public class AppAmongConfig {
    @SerializedName("status")
    private int status;

    /**
     * The weight for own campaigns, the only network that AdsManager shows as an interstitial.
     */
    @SerializedName("owner_count")
    private int ownerCount;

    @SerializedName("facebook_count")
    private int facebookCount;

    @SerializedName("admob_count")
    private int adMobCount;

    @SerializedName("unity_count")
    private int unityCount;

    @SerializedName("mopub_count")
    private int moPubCount;

    public int getStatus() {
        return status;
    }

    public int getOwnerCount() {
        return ownerCount;
    }

    public int getFacebookCount() {
        return facebookCount;
    }

    public int getAdMobCount() {
        return adMobCount;
    }

    public int getUnityCount() {
        return unityCount;
    }

    public int getMoPubCount() {
        return moPubCount;
    }
}
