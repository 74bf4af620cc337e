package com.qualetra.app.network.data.intro

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The types are inferred as String from the "" defaults.
 */
class HomeBtn {
    @Expose
    @SerializedName("name")
    var name // 이 버튼이 보여지는 이름
            = ""

    @Expose
    @SerializedName("outptLinkUrl")
    var outptLinkUrl // 클릭시 연결될 URL
            = ""

    @Expose
    @SerializedName("iconUrl")
    var iconUrl // 보여질 이미지
            = ""
}
