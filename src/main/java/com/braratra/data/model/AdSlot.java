/*
 * Holds one ad slot. Its type and weight are fixed when it is built, while its count and ratio are
 * changed by callers through the setters.
 */
package com.braratra.data.model;

public class AdSlot {
    private AdType type = AdType.TYPE_EMPTY;
    private int weight;
    private int count;
    /**
     * The constructor does not set this, so it reads 0 until setRatio is called.
     */
    private float ratio;

    public AdSlot(AdType type, int weight, int count) {
        this.type = type;
        this.weight = weight;
        this.count = count;
    }

    public AdType getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

    public int getCount() {
        return count;
    }

    public float getRatio() {
        return ratio;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
