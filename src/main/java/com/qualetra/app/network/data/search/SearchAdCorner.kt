package com.qualetra.app.network.data.search

/**
 * 광고 소재.
 */
data class SearchAdCorner(
    val contents:String = "",
    val url:String = "",
    val cnrSn:String = ""
) {
}
