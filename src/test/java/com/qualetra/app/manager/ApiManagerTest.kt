package com.qualetra.app.manager

import android.webkit.CookieManager
import com.qualetra.app.AppConfig
import com.qualetra.app.interfaces.ResultListener
import com.qualetra.app.network.data.ApiResponse
import com.qualetra.app.network.data.category.CategoryRequestParam
import com.qualetra.app.network.data.category.ListGoods
import com.qualetra.app.network.data.fnb.FnbData
import com.qualetra.app.network.data.intro.CommonGnb
import com.qualetra.app.network.data.intro.IntroVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URL
import java.net.URLEncoder

/** The app's own main-host calls (ApiManager on MainApplication's OkHttp client) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ApiManagerTest {

    /**
     * An HTTP error still counts as a response; only onFailure makes the call throw, as an
     * AssertionError carrying the cause.
     */
    private fun <T> call(start: (Callback<T>) -> Unit): Response<T> {
        var result: Response<T>? = null
        var failure: Throwable? = null
        start(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) { result = response }
            override fun onFailure(call: Call<T>, t: Throwable) { failure = t }
        })
        waitFor { result != null || failure != null }
        failure?.let { throw AssertionError("call failed", it) }
        return result!!
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Retrofit on Android delivers callbacks on the main thread, which only runs here when the
        // looper is idled; polls every 20 ms for up to 10 s.
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // done is checked once more so a timeout fails here instead of returning a null result.
        assertTrue("no answer in time", done())
    }

    private fun login(): Boolean? {
        var result: Boolean? = null
        ApiManager.sharedManager().checkLogin(object : ResultListener() { override fun onResult(isSuccess: Boolean) { result = isSuccess } })
        waitFor { result != null }
        return result
    }

    /**
     * The GET itself sets the fault and its reply is discarded; one fault spoils a single answer,
     * as the third login in the error test shows.
     */
    private fun fault(path: String, kind: String) =
        URL("http://127.0.0.1/__stub/fault?path=" + URLEncoder.encode(path, "UTF-8") + "&kind=" + kind).readText()

    @Test
    fun introGnbFnbAndACategoryPageComeBackParsed() {
        val intro = call<IntroVO> { ApiManager.sharedManager().getIntro(it) }.body()!!.data
        assertTrue(intro.gnb.alMainTabs.isNotEmpty())
        assertFalse(intro.fnb.fnbs.isEmpty())

        // Asking for the second tab's link must return a bar with that tab, index 1, selected.
        val gnb = call<CommonGnb> { ApiManager.sharedManager().getGnb(intro.gnb.alMainTabs[1].outptLinkUrl, it) }.body()!!.data
        assertEquals(1, gnb.alMainTabs.indexOfFirst { it.isSelectedYn })

        val fnb = call<ApiResponse<FnbData>> { ApiManager.sharedManager().requestFnb("/main", it) }.body()!!.data!!
        assertEquals(intro.fnb.fnbs.map { it.name }, fnb.fnbs.map { it.name })

        // pageSize 2 must come back as exactly two goods.
        val param = CategoryRequestParam().apply { dspCtgryNo = "C1"; pageSize = 2; sortColumn = "LOW_PRICE" }
        val page = call<ListGoods> { ApiManager.sharedManager().getCategoryList(param, it) }.body()!!.data
        assertEquals(2, page.godList.size)
    }

    @Test
    fun theWebViewsSessionCookieTravelsWithNativeCalls() {
        // Without a session cookie the check fails; the cookie set in the WebView's CookieManager
        // for the https host is then sent by the native client.
        assertEquals(false, login())
        CookieManager.getInstance().setCookie(AppConfig.getHostHttpsUrl(), "MB_JSESSIONID=SESSION-MEMBER-1")
        assertEquals(true, login())
    }

    @Test
    fun anHttpErrorAndABrokenJsonAnswerReachTheErrorBranch() {
        // The cookie is set first so each false comes from the fault, not a missing session.
        CookieManager.getInstance().setCookie(AppConfig.getHostHttpsUrl(), "MB_JSESSIONID=SESSION-MEMBER-1")
        fault("/api/v1/display/viewValidation", "503")
        assertEquals(false, login())
        fault("/api/v1/display/viewValidation", "truncate")
        assertEquals(false, login())
        assertEquals(true, login())
    }
}
