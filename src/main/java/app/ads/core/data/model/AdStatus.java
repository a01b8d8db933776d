package app.ads.core.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app info part of the ads config: the update status (0 optional, else forced) with its link,
 * the app state and the ad type that the native slot checks.
 */
public class AdStatus {
    @SerializedName("status")
    private int status;

    @SerializedName("state")
    private int state;

    @SerializedName("ad_type")
    private int adType;

    @SerializedName("link")
    private String link;

    public int getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public int getAdType() {
        return adType;
    }

    public String getLink() {
        return link;
    }
}
