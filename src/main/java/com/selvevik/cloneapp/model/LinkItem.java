package com.selvevik.cloneapp.model;

/**
 * Link entry. The no-argument constructor leaves both flags false and the strings null.
 */
public class LinkItem {
    boolean visible;
    boolean enabled;
    String title;
    String link;

    public LinkItem() {

    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public boolean isVisible() {
        return visible;
    }

    public void applyHighlight(boolean enable) {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * enabled is not set here and stays false until setEnabled is called.
     */
    public LinkItem(String title, String link, boolean visible) {
        this.title = title;
        this.link = link;
        this.visible = visible;
    }
}
