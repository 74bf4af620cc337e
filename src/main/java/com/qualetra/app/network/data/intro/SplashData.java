/*
 * Holds the splash entries read from the items key.
 */
package com.qualetra.app.network.data.intro;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SplashData {
    @Expose
    @SerializedName("items")
    ArrayList<SplashItem> items = new ArrayList<>();

    @NonNull
    public ArrayList<SplashItem> getItems() {
        // A null field yields a fresh empty list, so additions made to it are not stored.
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(ArrayList<SplashItem> items) {
        this.items = items;
    }
}
