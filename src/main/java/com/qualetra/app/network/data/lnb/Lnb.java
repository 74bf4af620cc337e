/*
 * Response model whose "data" field Gson fills; getData returns null when the payload is absent.
 */
package com.qualetra.app.network.data.lnb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualetra.app.network.data.CommonData;

/**
 * LNB response wrapper whose "data" payload is the menu data.
 */
public class Lnb extends CommonData {
    @Expose
    @SerializedName("data")
    LnbData data;

    public LnbData getData() {
        return data;
    }
}
