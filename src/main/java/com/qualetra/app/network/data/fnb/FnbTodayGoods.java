/*
 * Holds the today's-new-goods banner, an image path and the link opened on click. Both getters map
 * null to "", so callers need no null checks.
 */
package com.qualetra.app.network.data.fnb;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnbTodayGoods {

    @Expose
    @SerializedName("imgFileUrl")
    String imgFileUrl = "";	// 이미지

    @Expose
    @SerializedName("outptLinkUrl")
    String outputLinkUrl = "";	// 클릭시 이동할 링크

    @NonNull
    public String getImgFileUrl() {
        return (imgFileUrl == null ? "" : imgFileUrl);
    }

    @NonNull
    public String getOutputLinkUrl() {
        return (outputLinkUrl == null ? "" : outputLinkUrl);
    }
}
