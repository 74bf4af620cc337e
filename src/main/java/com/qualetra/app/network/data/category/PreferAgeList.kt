/*
 * Gson model for one preferred-age filter option, extending GodSortCdList.
 */
package com.qualetra.app.network.data.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreferAgeList : GodSortCdList() {
    @Expose
    @SerializedName("preferAgeNm")
    var preferAgeNm // 선호연령 명
            = ""

    @Expose
    @SerializedName("preferAge")
    var preferAge // 선호연령
            = ""

    /**
     * Stays false when the JSON omits isChecked, because Gson keeps the initializer value.
     */
    @Expose
    @SerializedName("isChecked")
    var isChecked // 체크여부
            = false
}
