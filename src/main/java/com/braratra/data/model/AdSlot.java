package com.braratra.data.model;

public class AdSlot {
    /**
     * The constructor overwrites this default, so passing a null type leaves type null.
     */
    private AdType type = AdType.TYPE_EMPTY;
    private int width;
    private int height;
    /**
     * The constructor does not set this, so it stays 0 until setRatio is called.
     */
    private float ratio;

    public AdSlot(AdType type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public AdType getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getRatio() {
        return ratio;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
