/*
 * Holds five styling strings mapped from JSON through @Expose fields, among them two colors, a
 * border width and a flag for it. Each field has a setter and starts as "". Four getters turn null
 * into "", but getBgColor returns the field unchanged.
 */
package com.qualetra.app.network.data.category;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GodColorChipCdList {
    @Expose
    @SerializedName("bgColor")
    String bgColor = "";

    @Expose
    @SerializedName("borderColor")
    String borderColor = "";

    @Expose
    @SerializedName("borderWidthYn")
    String borderWidthYn = "";

    @Expose
    @SerializedName("borderWidth")
    String borderWidth = "";

    @Expose
    @SerializedName("styleNm")
    String styleNm = "";

    /**
     * This getter can return null after setBgColor(null), so callers that call string methods on
     * it need their own null check.
     */
    public String getBgColor() {
        return bgColor;
    }

    @NonNull
    public String getBorderColor() {
        return borderColor == null ? "" : borderColor;
    }

    @NonNull
    public String getBorderWidth() {
        return borderWidth == null ? "" : borderWidth;
    }

    @NonNull
    public String getBorderWidthYn() {
        return borderWidthYn == null ? "" : borderWidthYn;
    }

    @NonNull
    public String getStyleNm() {
        return styleNm == null ? "" : styleNm;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * The flag is stored as a free string, and nothing here limits it to particular values.
     */
    public void setBorderWidthYn(String borderWidthYn) {
        this.borderWidthYn = borderWidthYn;
    }

    public void setStyleNm(String styleNm) {
        this.styleNm = styleNm;
    }
}
