/*
 * Gson model of the search page data: a search URL, an update time, an ad corner, and lists of
 * recommended items and hot keywords. The initializers keep the lists and the ad corner non-null
 * when their keys are absent.
 */
package com.qualetra.app.network.data.search;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchData {

    @Expose
    @SerializedName("searchNowUrl")
    String searchNowUrl = "";

    @Expose
    @SerializedName("udtTime")
    String udtTime = "";

    @Expose
    @SerializedName("searchAdCorner")
    SearchAdCorner searchAdCorner = new SearchAdCorner("", "", "");

    @Expose
    @SerializedName("recommendList")
    ArrayList<CookieItem> recommendList = new ArrayList<>();

    @Expose
    @SerializedName("hotKeywordList")
    ArrayList<HotKeywordItem> hotKeywordList = new ArrayList<>();


    public ArrayList<HotKeywordItem> getHotKeywordList() {
        return hotKeywordList;
    }

    public ArrayList<CookieItem> getRecommendList() {
        return recommendList;
    }

    /**
     * A JSON null overwrites the default, so this returns a new SearchAdCorner built from three
     * empty strings instead of null. That fallback is never stored back, so each call builds a
     * fresh one.
     */
    public SearchAdCorner getSearchAdCorner() {
        if (searchAdCorner == null) return new SearchAdCorner("", "", "");
        return searchAdCorner;
    }

    @NonNull
    public String getSearchNowUrl() {
        if (searchNowUrl == null) return "";
        return searchNowUrl;
    }

    public String getUdtTime() {
        return udtTime;
    }
}
