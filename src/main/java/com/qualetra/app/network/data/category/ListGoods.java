/*
 * Extends CommonData with a single exposed field, data, of type ListGoodsData, mapped from the
 * JSON key "data"; its getter and setter add no logic.
 */
package com.qualetra.app.network.data.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualetra.app.network.data.CommonData;

public class ListGoods extends CommonData {

    @Expose
    @SerializedName("data")
    ListGoodsData data;

    public ListGoodsData getData() {
        return data;
    }

    public void setData(ListGoodsData data) {
        this.data = data;
    }
}
