/*
 * Holds one search tab entry for Gson, binding each field to its JSON key through SerializedName;
 * a key missing from the payload leaves that field as an empty string.
 */
package com.qualetra.app.network.data.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchTabForApp {
    @Expose
    @SerializedName("keyword")           // 키워드
    var keyword = ""

    @Expose
    @SerializedName("brndShopId")           // 브랜드번호
    var brndShopId = ""

    @Expose
    @SerializedName("brandShopNo")          // 브랜드상품번호
    var brandShopNo = ""

    @Expose
    @SerializedName("tabType")            // 탭타입
    var tabType = ""

    @Expose
    @SerializedName("tab")                // 탭코드
    var tab = ""
}
