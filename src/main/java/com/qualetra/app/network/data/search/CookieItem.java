/*
 * Keyword chip model, filled by Gson from "keyword" or built from a typed keyword through the
 * constructor; getKeyword returns it unchanged.
 */
package com.qualetra.app.network.data.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One keyword chip: a recommended keyword from the search API or a recent keyword of the user.
 */
public class CookieItem {
    @Expose
    @SerializedName("keyword")
    String keyword = "";

    public CookieItem(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
