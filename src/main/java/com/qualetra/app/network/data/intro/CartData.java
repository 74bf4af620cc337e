/*
 * Holds the cart item count read from the cartCnt key, 0 when the key is absent.
 */
package com.qualetra.app.network.data.intro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartData {

    @Expose
    @SerializedName("cartCnt")
    int cartCnt = 0;

    public int getCartCnt() {
        return cartCnt;
    }
}
