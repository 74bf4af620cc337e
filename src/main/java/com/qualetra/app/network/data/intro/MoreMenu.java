/*
 * Describes one entry of a top menu's more list: name, link URL, image URL, alternative text and a
 * selected flag, each read from JSON and each also settable.
 */
package com.qualetra.app.network.data.intro;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreMenu {
    @Expose
    @SerializedName("name")
    String name = "";

    @Expose
    @SerializedName("outptLinkUrl")
    String outptLinkUrl = "";

    @Expose
    @SerializedName("imgFileUrl")
    String imgFileUrl = "";

    @Expose
    @SerializedName("imgAltrtvCont")
    String imgAltrtvCont = "";

    /**
     * Unlike the Y/N strings elsewhere, isSelected is a JSON boolean, so the primitive default of
     * false applies when it is absent.
     */
    @Expose
    @SerializedName("isSelected")
    boolean selected = false;

    public String getImgAltrtvCont() {
        return imgAltrtvCont;
    }

    public String getImgFileUrl() {
        return imgFileUrl;
    }

    public String getName() {
        return name;
    }

    @NonNull
    public String getOutptLinkUrl() {
        // Only the link URL is null-guarded; the other getters return their field as is.
        return outptLinkUrl == null ? "" : outptLinkUrl;
    }
    public boolean isSelected() {
        return selected;
    }

    public void setImgAltrtvCont(String imgAltrtvCont) {
        this.imgAltrtvCont = imgAltrtvCont;
    }

    public void setImgFileUrl(String imgFileUrl) {
        this.imgFileUrl = imgFileUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutptLinkUrl(String outptLinkUrl) {
        this.outptLinkUrl = outptLinkUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
