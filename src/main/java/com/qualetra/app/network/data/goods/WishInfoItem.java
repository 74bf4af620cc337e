/*
 * Carries a wish count, read from the wishCnt key, as a string.
 */
package com.qualetra.app.network.data.goods;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishInfoItem {

    @Expose
    @SerializedName("wishCnt")
    String wishCount = "";

    @NonNull
    public String getWishCount() {
        // Null and empty both become "0", so the caller never gets a blank count.
        if(wishCount == null || wishCount.isEmpty()) {
            return "0";
        }
        return wishCount;
    }
}
