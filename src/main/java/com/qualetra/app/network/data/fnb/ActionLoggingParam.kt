package com.qualetra.app.network.data.fnb

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each field holds the name of a function to call on a click, as sent by the server.
 */
class ActionLoggingParam {
    /**
     * Fields default to an empty string when the response omits the key.
     */
    @Expose
    @SerializedName("talkActionLoggingFunc")
    var talkActionLoggingFunc =
        "" // 알림 클릭시 호출 함수

    @Expose
    @SerializedName("diverActionLoggingFunc")
    var diverActionLoggingFunc = "" // 다이버시티 클릭시 호출 함수

    @Expose
    @SerializedName("todayGoodsActionLoggingFunc")
    var todayGoodsActionLoggingFunc = "" // 오늘의 식품 클릭시 호출 함수

    @Expose
    @SerializedName("topBtnActionLoggingFunc")
    var topBtnActionLoggingFunc = "" // 탑버튼 클릭시 호출 함수

    /**
     * The key spelling must match the response exactly, or the field stays empty.
     */
    @Expose
    @SerializedName("whishBtnActionLoggingFunc")
    var whishBtnActionLoggingFunc = "" // 찜 버튼 클릭시 호출 함수

    @Expose
    @SerializedName("homeBtnActionLoggingFunc")
    var homeBtnActionLoggingFunc = "" // 홈 버튼 클릭시 호출 함수

    @Expose
    @SerializedName("myBtnActionLoggingFunc")
    var myBtnActionLoggingFunc = "" // MY 버튼 클릭시 호출 함수

    @Expose
    @SerializedName("menuBtnActionLoggingFunc")
    var menuBtnActionLoggingFunc = "" // 메뉴 버튼 클릭시 호출 함수
}
