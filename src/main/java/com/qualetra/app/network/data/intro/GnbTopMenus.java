/*
 * Describes the header's top menu item: its name, link, image and alternative text, a lottie file
 * URL, a type, a logging function name and a list of MoreMenu entries. Every field is read from
 * JSON, and most also have setters, so an instance can be built or changed in code. type and
 * lottieFileUrl have getters only.
 */
package com.qualetra.app.network.data.intro;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GnbTopMenus {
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

    @Expose
    @SerializedName("lottieFileUrl")
    String lottieFileUrl = "";

    @Expose
    @SerializedName("moreMenu")
    ArrayList<MoreMenu> moreMenu = new ArrayList<>();

    @Expose
    @SerializedName("type")
    String type = "";

    @Expose
    @SerializedName("actionLoggingFunc")
    String actionLoggingFunc = "";

    public String getActionLoggingFunc() {
        return actionLoggingFunc;
    }

    public String getImgAltrtvCont() {
        return imgAltrtvCont;
    }

    public String getImgFileUrl() {
        return imgFileUrl;
    }

    public String getLottieFileUrl() {
        return lottieFileUrl;
    }

    public ArrayList<MoreMenu> getMoreMenu() {
        // Returns the stored list itself, not a copy, so changes made through it alter this
        // object; it can be null, since setMoreMenu accepts null.
        return moreMenu;
    }

    @NonNull
    public String getName() {
        // Unlike getType, name and outptLinkUrl map null to an empty string.
        return name == null ? "" : name;
    }

    @NonNull
    public String getOutptLinkUrl() {
        return outptLinkUrl == null ? "" : outptLinkUrl;
    }

    public String getType() {
        return type;
    }

    public void setActionLoggingFunc(String actionLoggingFunc) {
        this.actionLoggingFunc = actionLoggingFunc;
    }

    public void setImgAltrtvCont(String imgAltrtvCont) {
        this.imgAltrtvCont = imgAltrtvCont;
    }

    public void setImgFileUrl(String imgFileUrl) {
        this.imgFileUrl = imgFileUrl;
    }

    public void setMoreMenu(ArrayList<MoreMenu> moreMenu) {
        this.moreMenu = moreMenu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutptLinkUrl(String outptLinkUrl) {
        this.outptLinkUrl = outptLinkUrl;
    }
}
