/*
 * Gson model of the unity object of the ads config, holding only its status.
 */
package app.ads.core.data.model;

import com.google.gson.annotations.SerializedName;

public class UnityConfig {
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
