/*
 * Gson model pairing a price-range filter's display name with its value, each defaulting to an
 * empty string.
 */
package com.qualetra.app.network.data.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PriceList {
    @Expose
    @SerializedName("priceRangeNm")
    var priceRangeNm // 선택 필터 명
            = ""

    @Expose
    @SerializedName("price")
    var price // 선택 필터 값
            = ""
}
