/*
 * Holds one piece of promoted content: a package name, icon, link and arrays of alternative titles
 * and texts. A random pick is made from each array per call through AdRotation. The static helper
 * turns a JSON array into the String[] the setters take.
 */
package com.selvevik.cloneapp.model;

import app.config.AdRotation;

import org.json.JSONArray;

public class ContentInfo {
    /**
     * No setter sets this; it can only be assigned directly by code in the same package.
     */
    int imageRes;

    String packageName;
    String icon;

    String[] titleChoices;
    String[] textChoices;

    String link;

    public ContentInfo() {
    }

    /**
     * Null input gives null, and an empty array gives a zero-length result. Each element goes
     * through optString, so a number such as 5 comes back as its text form.
     */
    public static String[] parseStringArray(JSONArray arr) {
        if ( arr == null ) {
            return null;
        }

        int itemCount = arr.length();
        String[] result = new String[itemCount];
        for(int i = 0; i < itemCount; i++) {
            result[i] = arr.optString(i);
        }

        return result;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public void markSeen(String title) {
    }

    public void markDismissed(String title) {
    }

    /**
     * Needs setTextChoices to have been called with a non-null array; a null array throws
     * NullPointerException. With four choices, the bounds passed are 0 and 3.
     */
    public String randomTextChoice() {
        int index = AdRotation.randomInRange(0, textChoices.length-1);
        return textChoices[index];
    }

    /**
     * Same rule as randomTextChoice, but for titleChoices, which are set through setTitleChoices.
     */
    public String randomTitleChoice() {
        int index = AdRotation.randomInRange(0, titleChoices.length-1);
        return titleChoices[index];
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTextChoices(String[] textChoices) {
        this.textChoices = textChoices;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitleChoices(String[] titleChoices) {
        this.titleChoices = titleChoices;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
