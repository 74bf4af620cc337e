/*
 * Carries the count of recently added goods, kept as the string sent in the response.
 */
package com.qualetra.app.network.data.fnb;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentData {

    @Expose
    @SerializedName("todayGoodsCnt")
    String todayGoodsCnt = "";

    /**
     * TextUtils.isEmpty covers both null and "", which yield "0"; a value such as "12" is returned
     * as is.
     */
    @NonNull
    public String getTodayGoodsCnt() {
        return TextUtils.isEmpty(this.todayGoodsCnt) ? "0" : this.todayGoodsCnt;
    }
}
