/*
 * Gson-mapped game category: the JSON keys title, icon, rotate and url_play fill the fields, which
 * are readable only through getters.
 */
package com.braratra.ui.widget.model;

import com.google.gson.annotations.SerializedName;

public class GameCategory {
    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    @SerializedName("rotate")
    private int rotate;

    @SerializedName("url_play")
    private String urlPlay;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getRotate() {
        return rotate;
    }

    public String getUrlPlay() {
        return urlPlay;
    }
}
