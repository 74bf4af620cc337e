/*
 * Describes a named link with a type code, a URL string and an actionLoggingFunc string, mapped
 * from JSON through @Expose fields. Only actionLoggingFunc has a setter, so the other three keep
 * what deserialization or their defaults gave them.
 */
package com.qualetra.app.network.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Link {
    @Expose
    @SerializedName("name")
    String name = "";

    @Expose
    @SerializedName("outptTpCd")
    String outptTpCd = "";

    @Expose
    @SerializedName("outptLinkUrl")
    String outptLinkUrl = "";

    @Expose
    @SerializedName("actionLoggingFunc")
    String actionLoggingFunc = "";

    public String getActionLoggingFunc() {
        return actionLoggingFunc;
    }

    public String getName() {
        return name;
    }

    @NonNull
    public String getOutptLinkUrl() {
        // Unlike the other getters, this one maps a null field to "", so callers can pass its
        // result straight to string methods.
        return outptLinkUrl == null ? "" : outptLinkUrl;
    }

    public String getOutptTpCd() {
        return outptTpCd;
    }

    public void setActionLoggingFunc(String actionLoggingFunc) {
        this.actionLoggingFunc = actionLoggingFunc;
    }
}
