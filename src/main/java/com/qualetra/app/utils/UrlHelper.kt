/*
 * String extension helpers that pull values out of page URLs and the WebView cookie store: a
 * cookie value, the nextUrl query parameter, a serviceid path segment, a page name next to a
 * "main" segment, and the path without scheme and host. Each returns a fallback string ("" or
 * "qualetra") rather than null. They share no state of their own.
 */
package com.qualetra.app.utils

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.URLUtil
import java.net.URI

fun String.getEmbrFromCookie(): String {
    val cookieManager = CookieManager.getInstance()
    cookieManager.getCookie(this) ?: return ""
    val cookie = cookieManager.getCookie(this)

    // The first entry containing e_mbr decides the result, so later entries are ignored, and a
    // value holding another '=' yields "".
    val cookieList = cookie.split("[;]".toRegex()).dropLastWhile { it.isEmpty() }
    for (c in cookieList) {
        val e = c.trim { it <= ' ' }
        if (e.contains("e_mbr")) {
            val values = e.split("=")
            if (values.size == 2) {
                return values[1]
            }
            return ""
        }
    }
    return ""
}

fun String.getNextUrl(): String {
    DebugLog.e("NLoggerManager", "String.getNextUrl()")
    DebugLog.i("NLoggerManager", this)

    if (this.isBlank() || !URLUtil.isNetworkUrl(this)) {
        return ""
    }

    if (!contains("nextUrl")) {
        return ""
    }

    val nextUrl = Uri.parse(this).getQueryParameter("nextUrl") ?: ""
    DebugLog.i("NLoggerManager", "nextUrl : $nextUrl")
    return nextUrl
}

fun String.getServiceId(): String {
    if (this.isBlank() || !URLUtil.isNetworkUrl(this)) {
        return ""
    }

    return try {
        val path = URI(this).path ?: ""
        // Case-insensitive, so "/api/ServiceId/42/info" gives "42"; a missing match is thrown and
        // turned into "" by the catch.
        val re = "(?i)serviceid/([^/?&]+)".toRegex()
        val match = re.find(path) ?: throw IllegalArgumentException("serviceId not found!")
        match.groupValues[1]
    } catch (e: Exception) {
        ""
    }
}

fun String.parseMainPage(): String {
    if (this.isBlank() || !URLUtil.isNetworkUrl(this)) {
        return "qualetra"
    }

    val pageUri = Uri.parse(this)

    var homePage = "qualetra"
    if (pageUri.path == null) {
        return homePage
    }

    val urlLowerCase = this.lowercase()
    if (urlLowerCase.contains("main") && pageUri.pathSegments.size > 1) {
        // Position of the "main" segment; when it leads the path, the page name follows it.
        val mainIndex = pageUri.pathSegments.takeWhile {
            it.lowercase() != "main"
        }.size

        // Zero means "main" is the first segment, so "/main/shoes" gives "shoes"; if "main"
        // appears only elsewhere, the brndShopId query value is used instead.
        if (mainIndex == 0) {
            homePage = pageUri.pathSegments[mainIndex + 1]
        } else {
            val brndShopId = pageUri.getQueryParameter("brndShopId") ?: ""
            homePage = if (brndShopId.isBlank()) "qualetra" else brndShopId
        }
    }

    return homePage
}

fun String.removeHost(): String {
    val input = this
    if (input.isBlank()) {
        return input
    }

    var pagePath = input
    if (input.startsWith("http") || input.startsWith("https")) {
        val uri = Uri.parse(input)
        uri.authority?.let {
            val startIndex = pagePath.indexOf(it)
            pagePath = pagePath.substring(minOf(startIndex + it.length + 1, pagePath.length))
        }
    } else if (pagePath.startsWith("/")) {
        pagePath = pagePath.substring(1)
    }

    return pagePath
}
