package com.qualetra.app.network.data.intro

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string when its key is absent.
 */
class BackBtn {
    @Expose
    @SerializedName("name")
    var name // 이 버튼이 보여지는 이름
            : String = ""

    /**
     * The key is spelled outptLinkUrl, and it must stay that way to match the response.
     */
    @Expose
    @SerializedName("outptLinkUrl")
    var outptLinkUrl // 클릭시 연결될 URL
            : String = ""

    @Expose
    @SerializedName("iconUrl")
    var iconUrl // 보여질 이미지
            : String = ""
}
