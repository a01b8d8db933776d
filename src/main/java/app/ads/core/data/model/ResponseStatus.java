/*
 * Gson model of the my_ass object of the ads config. DudeDataSource.loadConfig stores it through
 * AppPrefs, and AdResponse.getResponseStatus reads it back.
 */
package app.ads.core.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The own-campaign part of the ads config.
 */
public class ResponseStatus {
    @SerializedName("status")
    private int status;

    @SerializedName("code")
    private int code;

    @SerializedName("count")
    private int count;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }
}
