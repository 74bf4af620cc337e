/*
 * Holds one splash image URL and its display end date, both kept as raw strings from dspEndDt and
 * imgFileUrl with no parsing.
 */
package com.qualetra.app.network.data.intro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SplashItemImage {
    @Expose
    @SerializedName("dspEndDt")
    String dspEndDate = "";

    @Expose
    @SerializedName("imgFileUrl")
    String imgFileUrl = "";

    public String getDspEndDate() {
        return dspEndDate;
    }

    public String getImgFileUrl() {
        return imgFileUrl;
    }
}
