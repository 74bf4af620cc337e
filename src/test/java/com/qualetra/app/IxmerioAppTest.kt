/*
 * Tests how the app drives the live-video SDK: the access key from the intro, playback and
 * previews requested by page scripts, and the handler that answers the player's coupon,
 * navigation, login and error calls. Each test starts the app through LauncherStart against the
 * local stub server, calls a page's JavaScript bridge by reflection and waits for the script the
 * app evaluates in answer. The SDK keeps its options and popup in static state, so tearDown clears
 * them after every test.
 */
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
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import cloud.ixmerio.sdk.IxmeRioAppInterface
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioCommon
import org.junit.After
import org.robolectric.Robolectric

/** The live SDK, the app's side: setup from the intro, play from the page, the app's handler. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [com.qualetra.app.PlayServicesOnDevice::class])
class IxmerioAppTest {
    /**
     * One application instance serves the whole test; its shadow also records screens started from
     * the application context.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun started(): MainActivity {
        // The key is emptied first, so the value asserted later can only come from this start's
        // intro answer.
        BaseActivity.ixmerioAccessKey = ""
        LauncherStart.device()
        // Both flags are set so the start shows neither the notification notice nor the push
        // question.
        AppPreferences.sharedManager(app).permissionNoti = true
        AppPreferences.sharedManager(app).pushAsk = true
        val main = LauncherStart.main().get()
        // A never-true condition runs the full two seconds of looper time.
        LauncherStart.until(2) { false }
        return main
    }

    @After
    fun tearDown() {
        // The popup is hidden and its dismissal run before the options are reset, so no test
        // inherits the SDK's static state; introKeySetsUpTheSdk depends on this, as it sets
        // options before start and expects the start to override them.
        IxmeRio.hidePreviewPopup()
        LauncherStart.idle()
        IxmeRio.resetOptions()
        IxmeRio.clearParameters()
    }

    /** The tab page's web view (the home tab's page) and a call of its bridge with the page's input. */
    private fun homePage(main: MainActivity): WebView {
        // Re-evaluated on every poll, since the tab page's web view appears only once the tab
        // loads.
        val loaded = { LauncherStart.webViewsOf(main).firstOrNull { shadowOf(it).lastLoadedUrl?.contains("/main") == true } }
        LauncherStart.until { loaded() != null }
        return loaded()!!
    }

    private fun WebView.call(name: String, vararg args: String) {
        // Reads back the bridge object the app registered under the name androidJavaScript.
        val bridge = shadowOf(this).getJavascriptInterface("androidJavaScript")
        // Picks the first public method with that name, so overloads are not told apart, and
        // passes every argument as a string, as a page's call does.
        bridge.javaClass.methods.first { it.name == name }.apply { isAccessible = true }.invoke(bridge, *args)
        LauncherStart.idle()
    }

    /** A tap; what it posts is left for [awaitScript] to run. */
    private fun android.view.View.tap() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        MotionEvent.obtain(0L, 0L, action, 50f, 60f, 0).also { dispatchTouchEvent(it) }.recycle()
    }

    /** The script containing [part] the app runs in the page within a few seconds (the main looper's tasks run one by one, as a page may see several). */
    private fun WebView.awaitScript(part: String): String? {
        // Tasks run one at a time because each evaluated script replaces the last one recorded;
        // checking after every task catches a matching script before a later one hides it.
        val looper = shadowOf(android.os.Looper.getMainLooper())
        // Sixty rounds, each advancing the clock by 100 ms, give about six seconds for delayed
        // tasks to come due while real sleeps let network replies arrive; null means nothing
        // matched.
        repeat(60) {
            while (!looper.isIdle) {
                looper.runOneTask()
                shadowOf(this).lastEvaluatedJavascript?.takeIf { it.contains(part) }?.let { return it }
            }
            Thread.sleep(50)
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(100))
        }
        return null
    }

    /** The first screen of the given class among those the app started since the last look. */
    private fun started(activity: android.app.Activity, cls: Class<*>): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    @Test
    fun introKeySetsUpTheSdk() {
        // Options are set to non-default values first, so the asserts below show that the start
        // overwrote them.
        IxmeRio.setPIPRatio(IxmeRioPIPRatio.RATIO_1X1)
        IxmeRio.setEnterPipModeOnBackPressed(false)
        val main = started()
        // the stand-in's intro answer carries the live access key; initIxmerio hands the app's options to the SDK
        assertEquals("ixm-live-key", BaseActivity.ixmerioAccessKey)
        assertEquals("ixm-live-key", IxmeRioCommon.getAccessKey())
        assertTrue(IxmeRio.handler === main.ixmeRioHandler)
        // RATIO_9X16 replaces the RATIO_1X1 set before start, as true replaces false for the
        // back-press option below.
        assertEquals(IxmeRioPIPRatio.RATIO_9X16, IxmeRio.getPIPRatio())
        assertEquals(main.getColor(R.color.ixmerio_loading_progress_color), IxmeRio.progressColor)
        assertTrue(IxmeRio.isKeepPlayVideoOnHeadphoneUnplugged() && IxmeRio.isMuteVideoOnHeadphoneUnplugged())
        assertEquals(IxmeRio.ActionType.KEEP, IxmeRio.getNextActionOnHandleNavigation())
        assertTrue(IxmeRio.isEnterPipModeOnBackPressed())
    }

    @Test
    fun liveCommerceLinkPlaysTheCampaignWithTheAppsHandler() {
        LauncherStart.device()
        BaseActivity.ixmerioAccessKey = ""
        AppPreferences.sharedManager(app).permissionNoti = true
        AppPreferences.sharedManager(app).pushAsk = true
        // A VIEW intent with the app's scheme starts the landing screen as a tapped deep link
        // would; campaign_key names the campaign.
        val landing = Robolectric.buildActivity(com.qualetra.app.activity.LandingActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("qualetra-app://live_commerce?campaign_key=CMP-ONAIR"))).setup().get()
        // the landing hands the link on once its push and deep-link checks finish or time out (real seconds)
        assertTrue(LauncherStart.until(6) { shadowOf(landing).peekNextStartedActivity() != null })
        // nextStartedActivity takes the intent the wait above only peeked at, and MainActivity
        // starts with it.
        val main = LauncherStart.main(shadowOf(landing).nextStartedActivity).get()
        LauncherStart.until(2) { false }
        // the tab page finishes loading; the app asks it for the campaign's live
        val page = homePage(main)
        // Simulating the end of the page load is what makes the app evaluate its request script.
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        assertEquals("fn_getPlaySSFLive('ixm-live-key','CMP-ONAIR');", page.awaitScript("fn_getPlaySSFLive"))
        // the page answers with playSSFLive(campaignKey, token, sharedUrl, pipWindowSize)
        page.call("playSSFLive", "CMP-ONAIR", "user-token", "https://m.store.example/live/CMP-ONAIR", "1x1")
        // The last argument, 1x1, sets the SDK's PIP ratio.
        assertEquals(IxmeRioPIPRatio.RATIO_1X1, IxmeRio.getPIPRatio())
        // The player is built from the intent the app started, found by its class among the
        // started screens.
        val controller = Robolectric.buildActivity(IxmeRioPlayerActivity::class.java, started(main, IxmeRioPlayerActivity::class.java)).setup()
        LauncherStart.idle()
        val player = controller.get()
        val url = Uri.parse(shadowOf(player.webView as WebView).lastLoadedUrl)
        // The player URL carries key, campaign and token as the ak, ck and tk parameters.
        assertEquals(listOf("ixm-live-key", "CMP-ONAIR", "user-token"), listOf("ak", "ck", "tk").map { url.getQueryParameter(it) })
        assertTrue(BaseActivity.isIxmerioRunning)

        // the player page's calls reach the app's handler: coupon from the stand-in, back to the page; goods page in the app
        CookieManager.getInstance().setCookie(AppConfig.getHostHttpsUrl(), "MB_JSESSIONID=SESSION-MEMBER-1")
        // The player page's bridge is read back by its registered name and called as the page
        // would call it.
        val bridge = shadowOf(player.webView as WebView).getJavascriptInterface("IxmeRioAppInterface") as IxmeRioAppInterface
        bridge.DOWNLOAD_COUPON("LIVE-WINTER")
        // orEmpty lets the assertion below show an empty message when no matching script ran.
        val result = (player.webView as WebView).awaitScript("DOWNLOAD_COUPON_RESULT").orEmpty()
        assertTrue(result, result.contains("LIVE-WINTER") && result.contains("true"))
        bridge.NAVIGATION("https://m.store.example/public/goods/detail/G1/view")
        LauncherStart.idle()
        // NAVIGATION to a goods URL opens the app's own detail screen.
        assertTrue(started(main, DetailWebViewActivity::class.java) != null)

        IxmeRio.close()
        LauncherStart.idle()
        controller.pause().stop().destroy()
        // The running flag drops once the SDK closes and the player activity is destroyed.
        assertFalse(BaseActivity.isIxmerioRunning)
    }

    @Test
    fun pagePreviewShowsThePopupAndItsTapAsksThePageToJoin() {
        val main = started()
        val page = homePage(main)
        // The last argument is the requested preview window size.
        page.call("playSSFLivePreview", "CMP-READY", "user-token", "https://m.store.example/live/CMP-READY", "9x16")
        assertTrue(LauncherStart.until(3) { IxmeRio.isShowingPreviewPopup() })
        // The tap goes to the popup's content view; what its click posts is run by awaitScript.
        IxmeRioBasePreview.popupWindow!!.contentView.tap()
        // The join script names the campaign and the PIPIC mode.
        assertEquals("fn_joinSsfLive('CMP-READY', 'PIPIC')", page.awaitScript("fn_joinSsfLive"))
        IxmeRio.hidePreviewPopup()
        LauncherStart.idle()
        assertFalse(IxmeRio.isShowingPreviewPopup())
    }

    @Test
    fun webScreenPreviewShowsThePopupAndItsTapAsksThePageToJoin() {
        val main = started()
        // The handler's navigation to a goods URL starts the detail screen, which is then built
        // from that intent.
        main.ixmeRioHandler.handleNavigation(main, "https://m.store.example/public/goods/detail/G1/view")
        val screen = Robolectric.buildActivity(DetailWebViewActivity::class.java, started(main, DetailWebViewActivity::class.java)).setup().get()
        LauncherStart.idle()
        // The page is the web view with the app's bridge registered, not merely the first web
        // view.
        val page = LauncherStart.webViewsOf(screen).first { shadowOf(it).getJavascriptInterface("androidJavaScript") != null }
        page.call("playSSFLivePreview", "CMP-READY", "user-token", "https://m.store.example/live/CMP-READY", "9x16")
        assertTrue(LauncherStart.until(3) { IxmeRio.isShowingPreviewPopup() })
        IxmeRioBasePreview.popupWindow!!.contentView.tap()
        assertEquals("fn_joinSsfLive('CMP-READY', 'PIPIC')", page.awaitScript("fn_joinSsfLive"))
    }

    @Test
    fun handlerIssuesTheCouponOnceAndFollowsThePlayer() {
        val main = started()
        // With a member session cookie the stub server accepts the coupon request.
        CookieManager.getInstance().setCookie(AppConfig.getHostHttpsUrl(), "MB_JSESSIONID=SESSION-MEMBER-1")
        val results = mutableListOf<Pair<Boolean, String?>>()
        val callback = object : IxmeRioHandlerCallback() {
            override fun couponResult(success: Boolean, data: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType: IxmeRio.CouponPopupResultAlertType?) {
                results += success to data
            }
            override fun complete() {}
        }
        main.ixmeRioHandler.handleDownloadCoupon(main, "LIVE-LAST", callback)
        assertTrue(LauncherStart.until { results.size == 1 })
        // The second request for the same coupon still produces a callback.
        main.ixmeRioHandler.handleDownloadCoupon(main, "LIVE-LAST", callback)
        assertTrue(LauncherStart.until { results.size == 2 })
        // Only the first result's success is asserted.
        assertTrue(results[0].first)
        // Counts LIVE-LAST followed by a bar in the stub's state text; exactly one match shows the
        // coupon was issued once for both requests.
        assertEquals(1, Regex("LIVE-LAST\\|").findAll(LauncherStart.state()).count())
    }

    @Test
    fun handlerOpensLoginAndShowsErrors() {
        val main = started()
        // Clears earlier started screens, so the login checks see only screens started from here
        // on.
        shadowOf(app).clearNextStartedActivities()
        fun confirmOpensLogin() {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            LauncherStart.idle()
            assertTrue(started(main, SimpleAuthViewActivity::class.java) != null)
        }
        // A LOGIN_REQUIRED command shows a dialog whose confirm button opens the login screen.
        main.ixmeRioHandler.onReceivedCommand(main, "LOGIN_REQUIRED", JSONObject())
        confirmOpensLogin()

        // a coupon asked for without a member session: the stand-in answers NOT_LOGIN, the app asks to log in
        CookieManager.getInstance().removeAllCookies(null)
        // The current dialog is kept so the wait can tell a new one by identity.
        val before = ShadowDialog.getLatestDialog()
        main.ixmeRioHandler.handleDownloadCoupon(main, "LIVE-WINTER", object : IxmeRioHandlerCallback() { override fun complete() {} })
        assertTrue(LauncherStart.until { ShadowDialog.getLatestDialog() !== before })
        confirmOpensLogin()

        // the SDK's own error (a share without its URL) comes back through the app's handler
        main.ixmeRioHandler.handleShare(main, cloud.ixmerio.sdk.IxmeRioPlayerShareData(null, null))
        // A share without its URL comes back through the handler as the generic error message.
        assertEquals(app.getString(R.string.ixmerio_error_msg), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
        // Error code -411 with its description maps to the duplicate-session message.
        main.ixmeRioHandler.onError(main, IxmeRioCommonError(-411, "duplicate session"))
        assertEquals(app.getString(R.string.ixmerio_error_msg_duplicate_session), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
    }
}
