/*
 * Serializable selector model that holds a title, the current selection and the item list, filled
 * by Gson or through the setters.
 */
package com.qualetra.app.network.data.selector;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OptionSelectorData implements Serializable {
    /**
     * No initializers here, so title and itemList stay null until parsed or set; only getCurrent
     * falls back to an empty string.
     */
    @Expose
    @SerializedName("current")
    private String current;

    @Expose
    @SerializedName("itemList")
    private ArrayList<OptionSelectorItem> itemList;

    @Expose
    @SerializedName("title")
    private String title;


    @NonNull
    public String getCurrent() {
        if (current == null) return "";
        return current;
    }

    /**
     * Can return null, so callers that iterate it must check first.
     */
    public ArrayList<OptionSelectorItem> getItemList() {
        return itemList;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setItemList(ArrayList<OptionSelectorItem> itemList) {
        this.itemList = itemList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
