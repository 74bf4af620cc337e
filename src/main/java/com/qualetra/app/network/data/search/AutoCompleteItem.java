/*
 * One autocomplete suggestion read by Gson, with the keyword, its rmTagKeyword form, a rank and a
 * count; empty or zero defaults stay when a key is absent.
 */
package com.qualetra.app.network.data.search;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoCompleteItem {

    @Expose
    @SerializedName("keyword")
    String keyword = "";

    @Expose
    @SerializedName("rmTagKeyword")
    String rmTagKeyword = "";

    @Expose
    @SerializedName("rank")
    int rank = 0;

    @Expose
    @SerializedName("count")
    int count = 0;


    public int getCount() {
        return count;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getRank() {
        return rank;
    }

    public String getRmTagKeyword() {
        return rmTagKeyword;
    }

    /**
     * Puts every field in quotes, numbers included, for example AutoCompleteItem {keyword='abc',
     * rmTagKeyword='abc', rank='1', count='5'}.
     */
    @NonNull
    @Override
    public String toString() {
        return "AutoCompleteItem {" +
                "keyword='" + getKeyword() + "'" +
                ", rmTagKeyword='" + getRmTagKeyword() + "'" +
                ", rank='" + getRank() + "'" +
                ", count='" + getCount() + "'" +
                '}';
    }
}
