/*
 * Checks what the application's onCreate leaves in place, since Robolectric has already run it
 * before the test body starts. It covers an initialised image loader, the shared manager, the
 * shared HTTP client's cookie bridge with the web view's CookieManager in both directions, the
 * instance id in AppPreferences and the logger's start cookies. All of these are process-wide
 * singletons, and only the instance id arrives later and must be polled.
 */
package com.qualetra.app

import android.webkit.CookieManager
import com.nostra13.universalimageloader.core.ImageLoader
import com.qualetra.app.utils.AppPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** App start: MainApplication.onCreate as the host runs it before any screen. */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    @Test
    fun startSetsUpImageLoaderSharedClientIdsAndLogger() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(ImageLoader.getInstance().isInited)
        assertSame(app, MainApplication.sharedManager())

        // the shared client sends the web view's cookies: the stand-in counts the cart of the session's member
        val cookies = CookieManager.getInstance()
        cookies.setCookie("https://m.store.example", "MB_JSESSIONID=SESSION-MEMBER-1")
        // a page's nameless cookie is left out, not sent as a null cookie
        cookies.setCookie("https://m.store.example", "flag")
        // The request runs through the shared client's cookie jar, so a cart count of 3 shows that
        // the session cookie set above was sent with it; use closes the response after its body is
        // read.
        val body = MainApplication.getClient().newCall(Request.Builder().url("https://m.store.example/api/v1/display/cart/viewCount").build())
            .execute().use { it.body!!.string() }
        assertTrue(body, body.contains("\"cartCnt\":3"))
        // and stores what native answers set, except the inflow cookies
        val url = "https://m.store.example/main".toHttpUrl()
        // saveFromResponse is called directly, as the client does after an answer; Cookie.parse
        // returns a nullable cookie, hence the non-null assertions.
        MainApplication.getClient().cookieJar.saveFromResponse(url, listOf(Cookie.parse(url, "NATIVE_SET=1")!!, Cookie.parse(url, "INFLOW_SN=9")!!))
        val stored = cookies.getCookie("https://m.store.example/main")
        assertTrue(stored, stored.contains("NATIVE_SET=1"))
        assertFalse(stored, stored.contains("INFLOW_SN"))

        // the instance id is kept once Firebase (or the fallback UUID) gives it
        val prefs = AppPreferences.sharedManager(app)
        // The id arrives through a callback, so the main looper is run in 50 ms steps until the id
        // is set or five seconds pass; the assertion after the loop fails only when that time runs
        // out.
        val end = System.currentTimeMillis() + 5000
        while (prefs.introInstanceId.isNullOrEmpty() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertFalse(prefs.introInstanceId.isNullOrEmpty())

        // the logger's appstart: the inflow marks the app platform and the device id cookie is written
        assertEquals("APP", com.zenrerix.nlogger.NLogger.getCookieValue("S_platform"))
        assertTrue(cookies.getCookie("https://m.store.example").contains("nth_session="))
    }
}
