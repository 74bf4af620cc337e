/*
 * Holds one goods entry read from JSON: an image URL, its alternative text and a link URL, each an
 * empty string by default.
 */
package com.qualetra.app.network.data.goods;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoodsItem {

    @Expose
    @SerializedName("imgAltrtvCont")
    String imgAltCont = "";

    @Expose
    @SerializedName("imgFileUrl")
    String imgFileUrl = "";

    @Expose
    @SerializedName("outptLinkUrl")
    String outputLinkUrl = "";

    public String getImgAltCont() {
        return imgAltCont;
    }

    @NonNull
    public String getImgFileUrl() {
        // A null field becomes an empty string, which keeps the NonNull contract.
        return imgFileUrl == null ? "" : imgFileUrl;
    }

    public String getOutputLinkUrl() {
        return outputLinkUrl;
    }
}
