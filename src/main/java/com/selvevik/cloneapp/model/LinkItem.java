/*
 * Describes one media link: a path, an optional thumbnail and flags for whether it is remote and
 * whether it is a video.
 */
package com.selvevik.cloneapp.model;

public class LinkItem {
    boolean remote;
    boolean video;
    String path;
    String thumbnail;

    /**
     * Leaves path and thumbnail null and both flags false. Only path and video can be changed
     * later through setters.
     */
    public LinkItem() {

    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Set only by the three-argument constructor or by direct access from the same package.
     */
    public boolean isRemote() {
        return remote;
    }

    public void applyHighlight(boolean enable) {
    }

    public boolean isVideo() {
        return video;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * video is not set here and stays false until setVideo is called.
     */
    public LinkItem(String path, String thumbnail, boolean remote) {
        this.path = path;
        this.thumbnail = thumbnail;
        this.remote = remote;
    }
}
