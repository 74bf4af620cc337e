/*
 * Gson model of the live coupon issue result; both getters turn a missing code or message into an
 * empty string.
 */
package com.qualetra.app.network.data.ixmerio;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveCouponData {

    @Expose
    @SerializedName("resultCd")
    String resultCd;
    @Expose
    @SerializedName("resultMsg")
    String resultMsg;


    /**
     * The field has no initializer, so an absent or null resultCd stays null; this returns ""
     * instead.
     */
    @NonNull
    public String getResultCd() {
        if (resultCd == null) return "";
        return resultCd;
    }

    @NonNull
    public String getResultMsg() {
        if (resultMsg == null) return "";
        return resultMsg;
    }
}
