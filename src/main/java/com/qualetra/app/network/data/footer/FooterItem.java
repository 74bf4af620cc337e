/*
 * Describes a footer entry created in code from a type constant and a link URL, with an optional
 * list of extra strings attached afterward.
 */
package com.qualetra.app.network.data.footer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FooterItem {

    /**
     * Values for type; getType returns whatever the constructor or the "type" key supplied, with
     * no range check.
     */
    public static final int TYPE_INTERNAL_POPUP = 0;
    public static final int TYPE_INTERNAL_LINK = 1;
    public static final int TYPE_EXTERNAL_LINK = 2;
    public static final int TYPE_PHONE_NUMBER = 3;

    @Expose
    @SerializedName("type")
    int type;

    @Expose
    @SerializedName("linkUrl")
    String linkUrl;

    /**
     * Being transient, this field is skipped by Gson's default exclusion, so it never takes the
     * "linkUrl" value and is filled only by setDataList.
     */
    @Expose
    @SerializedName("linkUrl")
    transient ArrayList<String> dataList;

    public FooterItem(int type, String linkUrl) {
        this.type = type;
        this.linkUrl = linkUrl;
        // getDataList returns null until setDataList first runs; afterward it returns a list,
        // empty when the input was null or empty.
        dataList = null;
    }

    @Nullable
    public ArrayList<String> getDataList() {
        return dataList;
    }

    @NonNull
    public String getLinkUrl() {
        return (linkUrl == null) ? "" : linkUrl;
    }

    public int getType() {
        return type;
    }

    public void setDataList(ArrayList<String> dataList) {
        if(this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.clear();
        if(dataList != null && dataList.size() > 0) {
            this.dataList.addAll(dataList);
        }
    }


}
