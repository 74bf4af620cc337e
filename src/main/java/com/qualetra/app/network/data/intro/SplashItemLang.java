/*
 * Groups splash images under a language code; both getters replace null, the language with an
 * empty string and the list with a fresh empty one that is not stored back.
 */
package com.qualetra.app.network.data.intro;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SplashItemLang {
    @Expose
    @SerializedName("lang")
    String language = "";

    @Expose
    @SerializedName("dspImgs")
    ArrayList<SplashItemImage> images = new ArrayList<>();

    @NonNull
    public ArrayList<SplashItemImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    @NonNull
    public String getLanguage() {
        return language == null ? "" : language;
    }
}
