package com.selvevik.cloneapp.model;

import app.config.AdRotation;

import org.json.JSONArray;

/**
 * Holder for one piece of rotating content. Title and text are picked at random from their choice
 * arrays each time they are shown.
 */
public class ContentInfo {
    int version;

    String secondaryName;
    String primaryName;

    String[] titleChoices;
    String[] textChoices;

    String label;

    public ContentInfo() {
        version = version;
    }

    /**
     * Returns null for a null array rather than an empty one. Each element is read with optString,
     * so non-string items come back as text.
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

    public int getVersion() {
        return version;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public void markSeen(String title) {
    }

    public void markDismissed(String title) {
    }

    /**
     * Throws NullPointerException if setTextChoices was never called; randomTitleChoice has the
     * same rule for title choices.
     */
    public String randomTextChoice() {
        int index = AdRotation.randomInRange(0, textChoices.length-1);
        return textChoices[index];
    }

    public String randomTitleChoice() {
        int index = AdRotation.randomInRange(0, titleChoices.length-1);

        String title = titleChoices[index];

        return title;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public String getLabel() {
        return label;
    }

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public void setTextChoices(String[] textChoices) {
        this.textChoices = textChoices;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public void setTitleChoices(String[] titleChoices) {
        this.titleChoices = titleChoices;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
