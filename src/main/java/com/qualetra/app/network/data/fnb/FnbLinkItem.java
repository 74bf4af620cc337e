/*
 * Represents a link tile used for brand mall and theme brand entries: name, icon and image paths
 * with their alternative texts, and a link target. Getters return fields as read, so a JSON null
 * reaches the caller as null.
 */
package com.qualetra.app.network.data.fnb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnbLinkItem {

    @Expose
    @SerializedName("name")
    String name = "";

    @Expose
    @SerializedName("iconUrl")
    String iconUrl = "";

    @Expose
    @SerializedName("iconAltrtvCont")
    String iconAltCont = "";

    @Expose
    @SerializedName("imgFileUrl")
    String imgFileUrl = "";

    @Expose
    @SerializedName("imgAltrtvCont")
    String imgAltCont = "";

    @Expose
    @SerializedName("outptLinkUrl")
    String outputLinkUrl = "";

    boolean isEmptyItem = false;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgFileUrl() {
        return imgFileUrl;
    }

    public String getName() {
        return name;
    }

    public String getOutputLinkUrl() {
        return outputLinkUrl;
    }

    public boolean isEmptyItem() {
        return isEmptyItem;
    }

    public void setEmptyItem(boolean emptyItem) {
        isEmptyItem = emptyItem;
    }
}
