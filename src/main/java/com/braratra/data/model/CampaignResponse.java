/*
 * Gson maps a campaign reply onto this holder, which has no setters: a status code, a sign string
 * and a list of DudeModel entries.
 */
package com.braratra.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("sign")
    private String sign;

    /**
     * Gson fills this only from the key spelled exactly as written here.
     */
    @SerializedName("campaings")
    private List<DudeModel> campaigns;

    public List<DudeModel> getCampaigns() {
        return campaigns;
    }

    public String getSign() {
        return sign;
    }

    public int getStatus() {
        return status;
    }
}
