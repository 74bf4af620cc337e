package com.qualetra.app.network.data.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * minPrice and maxPrice are strings and need parsing before any numeric use.
 */
class PriceResult {
    @Expose
    @SerializedName("minPrice")
    var minPrice // 최소값
            = ""

    @Expose
    @SerializedName("maxPrice")
    var maxPrice // 최대값
            = ""

    @Expose
    @SerializedName("priceList")
    var priceList // 금액 리스트
            : ArrayList<PriceList> = ArrayList()

    var selectedPriceRangeNm // 선택된 금액 범위 명
            : String = ""
    /**
     * A value of -1 marks that no left position has been set yet.
     */
    var selectedRangeLeft // 선택된 왼쪽 포지션
            : Float = -1F
    var selectedRangeRight // 선택된 오른쪽 포지션
            : Float = -1F
    var isPriceOpen // 선택 열기 여부
            : Boolean = true
}
