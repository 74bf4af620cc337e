/*
 * Mutable model for one gallery cell: an untyped payload, a kind, a selection flag, a pick number
 * and a sort value. View holders cast getData() to what they expect, such as a path String or a
 * FolderInfo.
 */
package com.qualetra.app.imagesearch.gallery.viewholder;

public class GalleryItem {
    private Object data;
    private ItemType type = ItemType.GalleryThumbnail;
    /**
     * -1 means not picked. PreviewThumbnailViewHolder shows the number only when it is above 0 and
     * assigns numbers starting at 1.
     */
    private int selectedIndex = -1;
    private int order = 0;
    private boolean selected = false;

    public Object getData() {
        return data;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getOrder() {
        return order;
    }

    public ItemType getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public enum ItemType {
        GalleryPhoto,
        GalleryThumbnail,
        GalleryFolder
    }
}
