/*
 * Mutable folder summary filled while scanning images: name and folderPath identify the folder,
 * and imagePath holds the cover image. count starts at 0 and only grows, by one per incrementCount
 * call, since it has no setter.
 */
package com.qualetra.app.imagesearch.gallery.model;

/**
 * One picture folder of the gallery: its name, its path (also its id), the latest image as the
 * cover, and how many images it holds.
 */
public class FolderInfo {
    private String name;
    private String folderPath;
    private String imagePath;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getCount() {
        return count;
    }

    public void incrementCount() {
        count++;
    }
}
