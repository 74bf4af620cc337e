/*
 * Holder for one media store image; only path can be read back, while the display name and the
 * size text are stored as given.
 */
package com.qualetra.app.imagesearch.gallery.model;

/**
 * One image of the media store: display name, file path and size in bytes (as text).
 */
public class ImageInfo {
    private String displayName;
    private String path;
    private String size;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
