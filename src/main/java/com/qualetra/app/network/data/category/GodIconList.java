/*
 * Describes one icon through seven string fields mapped from JSON via @Expose, among them two
 * URLs, a name and three colors. Each field starts as "" and has a plain getter and setter, with
 * no checks or conversions.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GodIconList {
    @Expose
    @SerializedName("iconUrl")
    String iconUrl = "";

    @Expose
    @SerializedName("iconAltrtvCont")
    String iconAltrtvCont = "";

    @Expose
    @SerializedName("iconName")
    String iconName = "";

    /**
     * The three color fields are kept as raw strings, so nothing here checks their format, and any
     * parsing happens in the caller.
     */
    @Expose
    @SerializedName("iconFontColor")
    String iconFontColor = "";

    @Expose
    @SerializedName("iconBgColor")
    String iconBgColor = "";

    @Expose
    @SerializedName("iconBorderColor")
    String iconBorderColor = "";

    @Expose
    @SerializedName("iconDcrtImgUrl")
    String iconDcrtImgUrl = "";

    /**
     * No getter here guards against null. The "" default holds only until a setter stores null,
     * and that null then comes back unchanged.
     */
    public String getIconAltrtvCont() {
        return iconAltrtvCont;
    }

    public String getIconBgColor() {
        return iconBgColor;
    }

    public String getIconBorderColor() {
        return iconBorderColor;
    }

    public String getIconDcrtImgUrl() {
        return iconDcrtImgUrl;
    }

    public String getIconFontColor() {
        return iconFontColor;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Each setter accepts any value, null included, and replaces the field directly.
     */
    public void setIconAltrtvCont(String iconAltrtvCont) {
        this.iconAltrtvCont = iconAltrtvCont;
    }

    public void setIconBgColor(String iconBgColor) {
        this.iconBgColor = iconBgColor;
    }

    public void setIconBorderColor(String iconBorderColor) {
        this.iconBorderColor = iconBorderColor;
    }

    public void setIconDcrtImgUrl(String iconDcrtImgUrl) {
        this.iconDcrtImgUrl = iconDcrtImgUrl;
    }

    public void setIconFontColor(String iconFontColor) {
        this.iconFontColor = iconFontColor;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
