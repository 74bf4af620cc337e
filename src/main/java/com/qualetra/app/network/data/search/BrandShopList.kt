package com.qualetra.app.network.data.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BrandShopList {
    @Expose
    @SerializedName("brndShopNm")       // 브랜드 또는 SHOP  명
    var brndShopNm = ""

    @Expose
    @SerializedName("linkUrl")       // 블랜드 또는 SHOP 링크
    var linkUrl = ""

    var endLine = false    // 마지막 아이템여부
}
