/*
 * Gson target for a reply with status, show_now, error and more_ver values plus a list of
 * DudeModel entries. Only the list is exposed.
 */
package com.braratra.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DudeResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("show_now")
    private int showNow;

    /**
     * Filled only from the "datas" key, and it is left null when the reply does not have that key.
     */
    @SerializedName("datas")
    private List<DudeModel> datas;

    @SerializedName("error")
    private int error;

    @SerializedName("more_ver")
    private String moreVersion;

    public List<DudeModel> getDatas() {
        return datas;
    }
}
