/*
 * Holds a top banner's link URL, image URL, alternative text and expire time as read from JSON.
 * copy overwrites every field from another instance, or resets them all to empty when given null.
 * Two getters substitute a default for a blank value: the link URL and the expire time.
 */
package com.qualetra.app.network.data.intro;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerItem {

    @Expose
    @SerializedName("outptLinkUrl")
    String outputLinkUrl = "";

    @Expose
    @SerializedName("imgAltrtvCont")
    String imgAltCont = "";

    @Expose
    @SerializedName("imgFileUrl")
    String imageFileUrl = "";

    @Expose
    @SerializedName("exfireTime")
    String expireTime = "";

    public void copy(BannerItem item) {
        if(item == null) {
            outputLinkUrl = "";
            imgAltCont = "";
            imageFileUrl = "";
            expireTime = "";
        } else {
            // Copies through the getters, so a null link URL arrives here as "" and a blank expire
            // time arrives as "24", not as the other item's raw value.
            outputLinkUrl = item.getOutputLinkUrl();
            imgAltCont = item.getImgAltCont();
            imageFileUrl = item.getImageFileUrl();
            expireTime = item.getExpireTime();
        }
    }

    @NonNull
    public String getExpireTime() {
        return expireTime != null && !expireTime.isEmpty() ? expireTime : "24";
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public String getImgAltCont() {
        return imgAltCont;
    }

    @NonNull
    public String getOutputLinkUrl() {
        return outputLinkUrl == null ? "" : outputLinkUrl;
    }
}
