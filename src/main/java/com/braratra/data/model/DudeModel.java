/*
 * Describes one promoted item, built either by Gson from a JSON reply or from a Parcel when it is
 * passed between Android components. Text and image fields are plain getters. Titles and short
 * descriptions are lists, and one entry is picked at random per call through AdRotation.
 * writeToParcel and the protected Parcel constructor must keep the same field order, because
 * Parcel data carries no field names.
 */
package com.braratra.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.AdRotation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DudeModel implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel, and it delegates to the protected
     * constructor below.
     */
    public static final Creator<DudeModel> CREATOR = new Creator<DudeModel>() {
        @Override
        public DudeModel createFromParcel(Parcel in) {
            return new DudeModel(in);
        }

        @Override
        public DudeModel[] newArray(int size) {
            return new DudeModel[size];
        }
    };
    @SerializedName("small_icon")
    private String smallIcon;
    @SerializedName("rate")
    private float rate;
    @SerializedName("feature_banner")
    private String featureBanner;
    @SerializedName("large_banner")
    private String largeBanner;
    @SerializedName("action_button")
    private String actionButton;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private List<String> titles;
    @SerializedName("short_des")
    private List<String> shortDescriptions;
    @SerializedName("html")
    private String html;

    /**
     * Starts both lists empty so the random pickers work when the JSON leaves out "title" or
     * "short_des".
     */
    public DudeModel() {
        titles = new ArrayList<>();
        shortDescriptions = new ArrayList<>();
    }

    public String getActionButton() {
        return actionButton;
    }

    public String getFeatureBanner() {
        return featureBanner;
    }

    public String getHtml() {
        return html;
    }

    public String getLargeBanner() {
        return largeBanner;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * An empty list gives "" and a single entry is returned without drawing a random number.
     * Otherwise 0 and size-1 go to AdRotation.randomInRange as bounds, so three entries give
     * bounds 0 and 2.
     */
    public String randomShortDescription() {
        if (shortDescriptions.size() > 0) {
            if (shortDescriptions.size() == 1) {
                return shortDescriptions.get(0);
            } else {
                int index = AdRotation.randomInRange(0, shortDescriptions.size() - 1);
                return shortDescriptions.get(index);
            }
        }
        return "";
    }

    /**
     * Picks a title the same way as randomShortDescription: "" for none, the only entry for one,
     * and otherwise an index drawn between 0 and size-1.
     */
    public String randomTitle() {
        if (titles.size() > 0) {
            if (titles.size() == 1) {
                return titles.get(0);
            } else {
                int index = AdRotation.randomInRange(0, titles.size() - 1);
                return titles.get(index);
            }
        }
        return "";
    }

    public float getRate() {
        return rate;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in later random picks.
     */
    public List<String> getShortDescriptions() {
        return shortDescriptions;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public List<String> getTitles() {
        return titles;
    }

    public String getUrl() {
        return url;
    }

    public void setActionButton(String actionButton) {
        this.actionButton = actionButton;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(smallIcon);
        dest.writeFloat(rate);
        dest.writeString(featureBanner);
        dest.writeString(largeBanner);
        dest.writeString(actionButton);
        dest.writeString(packageName);
        dest.writeString(url);
        dest.writeStringList(titles);
        dest.writeStringList(shortDescriptions);
        dest.writeString(html);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. A list written as null by
     * writeStringList comes back null from createStringArrayList, not empty.
     */
    protected DudeModel(Parcel in) {
        smallIcon = in.readString();
        rate = in.readFloat();
        featureBanner = in.readString();
        largeBanner = in.readString();
        actionButton = in.readString();
        packageName = in.readString();
        url = in.readString();
        titles = in.createStringArrayList();
        shortDescriptions = in.createStringArrayList();
        html = in.readString();
    }
}
