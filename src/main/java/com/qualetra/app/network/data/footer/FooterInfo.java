/*
 * One company-info row of the footer: an info type, a key/value pair and an optional link. Only
 * getInfoType replaces null with ""; key, value and link may come back null.
 */
package com.qualetra.app.network.data.footer;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualetra.app.network.data.Link;

public class FooterInfo {

    @Expose
    @SerializedName("infoType")
    String infoType = "";

    @Expose
    @SerializedName("key")
    String key = "";

    @Expose
    @SerializedName("value")
    String value = "";

    /**
     * Stays null when the row carries no link, so callers check before use.
     */
    @Expose
    @SerializedName("link")
    Link link = null;

    @NonNull
    public String getInfoType() {
        return (infoType == null) ? "" : infoType;
    }

    public String getKey() {
        return key;
    }

    public Link getLink() {
        return link;
    }

    public String getValue() {
        return value;
    }
}
