package com.qualetra.app

import android.app.AlertDialog
import android.content.DialogInterface
import android.webkit.CookieManager
import android.webkit.WebView
import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.IxmeRioHandlerCallback
import cloud.ixmerio.sdk.IxmeRioPIPRatio
import cloud.ixmerio.sdk.IxmeRioPlayerActivity
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import com.qualetra.app.activity.DetailWebViewActivity
import com.qualetra.app.activity.SimpleAuthViewActivity
import com.qualetra.app.utils.AppPreferences
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 14, the app's side: setup from the intro, play from the page, the app's handler. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [com.qualetra.app.PlayServicesOnDevice::class])
class IxmerioAppTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun started(): MainActivity {
        BaseActivity.ixmerioAccessKey = ""
        B12Start.device()
        AppPreferences.sharedManager(app).permissionNoti = true
        AppPreferences.sharedManager(app).pushAsk = true
        val main = B12Start.main().get()
        B12Start.until(2) { false }
        return main
    }

    private fun webViews(v: android.view.View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pageLiveKeyPlaysThroughCommonUtils() {
        val main = started()
        // what the tab's bridge playSSFLive(campaignKey, token, sharedUrl, pipWindowSize) runs
        com.qualetra.app.utils.CommonUtils.playIxmeRio(main, "CK-1", "user-token", "https://m.store.example/live/CK-1", "9x16", true, null, false)
        B12Start.idle()
        val player = shadowOf(app).nextStartedActivity ?: shadowOf(main).nextStartedActivity
        assertEquals(IxmeRioPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("user-token", IxmeRio.getAuthToken())
    }

    @Test
    fun handlerIssuesTheCouponOnceAndFollowsThePlayer() {
        val main = started()
        CookieManager.getInstance().setCookie(AppConfig.getHostHttpsUrl(), "MB_JSESSIONID=SESSION-MEMBER-1")
        val results = mutableListOf<Pair<Boolean, String?>>()
        val callback = object : IxmeRioHandlerCallback() {
            override fun couponResult(success: Boolean, data: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType: IxmeRio.CouponPopupResultAlertType?) {
                results += success to data
            }
            override fun complete() {}
        }
        main.ixmeRioHandler.handleDownloadCoupon(main, "LIVE-LAST", callback)
        assertTrue(B12Start.until { results.size == 1 })
        main.ixmeRioHandler.handleDownloadCoupon(main, "LIVE-LAST", callback)
        assertTrue(B12Start.until { results.size == 2 })
        assertTrue(results[0].first)
        assertEquals(1, Regex("LIVE-LAST\\|").findAll(B12Start.state()).count())

        main.ixmeRioHandler.onChangedPlayerStatus(true, IxmeRio.PlayerLifecycle.CREATED)
        assertTrue(BaseActivity.isIxmerioRunning)
        main.ixmeRioHandler.onChangedPlayerStatus(false, IxmeRio.PlayerLifecycle.DESTROYED)
        assertFalse(BaseActivity.isIxmerioRunning)
    }

    @Test
    fun handlerOpensGoodsLoginAndShowsErrors() {
        val main = started()
        main.ixmeRioHandler.handleNavigation(main, "https://m.store.example/public/goods/detail/G1/view")
        assertEquals(DetailWebViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.ixmeRioHandler.onReceivedCommand(main, "LOGIN_REQUIRED", JSONObject())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        B12Start.idle()
        assertEquals(SimpleAuthViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.ixmeRioHandler.onError(main, IxmeRioCommonError(-1, "no campaign"))
        assertEquals(app.getString(R.string.ixmerio_error_msg), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
    }
}
