/*
 * Holds one splash entry: a brand name from brndNm and a list of per-language image sets.
 */
package com.qualetra.app.network.data.intro;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SplashItem {

    @Expose
    @SerializedName("brndNm")
    String brandNm = "";

    @Expose
    @SerializedName("langs")
    ArrayList<SplashItemLang> itemLang = new ArrayList<>();

    public String getBrandNm() {
        return brandNm;
    }

    @NonNull
    public ArrayList<SplashItemLang> getItemLang() {
        // A null list yields a new empty one that is not stored back into the field.
        return itemLang == null ? new ArrayList<>() : itemLang;
    }
}
