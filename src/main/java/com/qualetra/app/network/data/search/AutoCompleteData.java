/*
 * Gson model of the autocomplete response, made of an API version plus lists of matching brand
 * shops and suggested words. The initializers keep the version empty and the lists empty rather
 * than null when a key is absent from the JSON.
 */
package com.qualetra.app.network.data.search;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutoCompleteData {

    @Expose
    @SerializedName("apiVersion")
    String apiVersion = "";

    @Expose
    @SerializedName("brandShopList")
    ArrayList<BrandShopList> brandShopList = new ArrayList<>();

    @Expose
    @SerializedName("autoCompleteWordList")
    ArrayList<AutoCompleteItem> autoCompleteWordList = new ArrayList<>();


    public String getApiVersion() {
        return apiVersion;
    }

    public ArrayList<AutoCompleteItem> getAutoCompleteWordList() {
        return autoCompleteWordList;
    }

    public ArrayList<BrandShopList> getBrandShopList() {
        return brandShopList;
    }

    /**
     * Prints the version and the word list but leaves out brandShopList; each listed word formats
     * itself through AutoCompleteItem.toString.
     */
    @NonNull
    @Override
    public String toString() {
        return "AutoCompleteData {" +
                "apiVersion='" + getApiVersion() + "'" +
                ", autoCompleteWordList='" + getAutoCompleteWordList() + "'" +
                '}';
    }
}
