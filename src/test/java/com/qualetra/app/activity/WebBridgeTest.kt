package com.qualetra.app.activity

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Build
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.webkit.GeolocationPermissions
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.qualetra.app.R
import com.qualetra.app.barcode.SearchBarcodeActivity
import com.qualetra.app.utils.AppPreferences
import com.qualetra.app.widgets.bottompopup.BottomPopupFragment
import com.qualetra.app.widgets.contentspopup.ContentsPopupFragment
import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.IxmeRioPlayerActivity
import com.qualetra.app.BaseActivity
import com.qualetra.app.MainActivity
import com.qualetra.app.webview.util.GlobalSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config
import com.qualetra.app.AnalyticsFromStartTest
import com.qualetra.app.imagesearch.ImageSearchDetectActivity
import android.net.Uri
import java.io.File

/** A web screen (the web popup) as a page drives it: the androidJavaScript bridge and app:// commands. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    private fun open(): WebViewPopupActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A fixed ANDROID_ID, so `fn_deviceid_push` can be matched exactly.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewPopupActivity::class.java)
            .putExtra("url", "https://m.store.example/event/page")
        val activity = Robolectric.buildActivity(WebViewPopupActivity::class.java, intent).setup().get()
        // Runs work posted during setup before the page is driven.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun WebViewPopupActivity.web(): WebView = findViewById(R.id.webview)

    /**
     * Finds the first public method with this name on the bridge and invokes it with string
     * arguments, then idles so any UI work the method posted has run before the caller asserts.
     */
    private fun WebViewPopupActivity.call(name: String, vararg args: String) {
        val bridge = shadowOf(web()).getJavascriptInterface("androidJavaScript")
        val m = bridge.javaClass.methods.first { it.name == name }
        m.isAccessible = true
        m.invoke(bridge, *args)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Only the most recent script is kept, so each check must follow the call that produced it.
     */
    private fun WebViewPopupActivity.lastScript(): String? = shadowOf(web()).lastEvaluatedJavascript

    /**
     * Takes and removes the next started intent from the shadow's queue.
     */
    private fun WebViewPopupActivity.next(): Intent? = shadowOf(this).nextStartedActivity

    @Test
    fun bridgeAnswersThePageAndOpensScreens() {
        val a = open()
        // The stored push consent is what `fn_noticePushCallback` reports.
        AppPreferences.sharedManager(a).setPushAgree(true)
        a.call("noticePushCheck")
        assertEquals("fn_noticePushCallback(true)", a.lastScript())
        a.call("appOsPushCheck")
        assertTrue(a.lastScript()!!.startsWith("fn_appOsPushCheckCallBack("))
        a.call("deviceid_push")
        assertTrue(a.lastScript()!!.matches(Regex("fn_deviceid_push\\(\"a1b2c3d4e5f60718\", true\\)")))

        a.call("statusBarColor", "{\"themeColor\":\"#123456\",\"textColor\":\"#ffffff\"}")
        assertEquals(Color.parseColor("#123456"), a.window.statusBarColor)

        a.call("popupPageOpen", "/popup/notice")
        val popup = a.next()!!
        assertEquals(WebViewPopupActivity::class.java.name, popup.component!!.className)
        // A relative path is joined to the page's origin before the popup screen opens it.
        assertEquals("https://m.store.example/popup/notice", popup.getStringExtra("url"))

        a.call("nativeShare", "Title", "text", "https://m.store.example/goods/1", "msg")
        val chooser = a.next()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share chooser wraps an ACTION_SEND intent; the link becomes its text and the first
        // argument its title.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://m.store.example/goods/1", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Title", send.getStringExtra(Intent.EXTRA_TITLE))

        a.call("searchPageOpen", "{\"url\":\"/public/search/search/view?keyword=coat\"}")
        val search = a.next()!!
        assertEquals(BrandMainWebViewActivity::class.java.name, search.component!!.className)
        // The search URL is made absolute and opened on the brand web screen.
        assertEquals("https://m.store.example/public/search/search/view?keyword=coat", search.getStringExtra("url"))

        a.call("paymentOpen", "/order/pay")
        assertEquals(WebViewPaymentActivity::class.java.name, a.next()!!.component!!.className)

        a.call("barcode")
        assertEquals(SearchBarcodeActivity::class.java.name, a.next()!!.component!!.className)
        a.call("imagesearch")
        // Image search is checked only for an explicit target, not for which screen it is.
        assertNotNull(a.next()!!.component)
    }

    /**
     * Builds a `showNativeAlert` payload: in these tests flag Y opens a ContentsPopupFragment and
     * N a BottomPopupFragment, and imgTpCd `hotdeal` turns on the countdown.
     */
    private fun popupJson(flag: String, imgTpCd: String) =
        "{\"status\":\"200\",\"flag\":\"$flag\",\"data\":{\"displayPopupSn\":\"7\",\"popupTpCd\":\"contents\"," +
            "\"expsrCyclTpCd\":\"DAY\",\"dspPopupList\":[{\"popupSn\":\"1\",\"popupSj\":\"Sale\",\"popupCode\":\"P1\"," +
            "\"dspPopupImg\":{\"imgTpCd\":\"$imgTpCd\",\"imgFullUrl\":\"https://m.store.example/img/sale.png\"," +
            "\"cnncUrl\":\"/event/sale\",\"dspImgEndDt\":\"2099-12-31 23:59:59\"}}]}}"

    /**
     * Every fragment on the screen; popups are picked out by type.
     */
    private fun WebViewPopupActivity.popups(): List<Fragment> = supportFragmentManager.fragments

    @Test
    fun nativeAlertOpensTheContentsOrBottomPopup() {
        val a = open()
        a.call("showNativeAlert", popupJson("Y", "hotdeal"))
        ShadowLooper.idleMainLooper()
        // `single` also proves that one payload opens exactly one contents popup.
        val dialog = a.popups().filterIsInstance<ContentsPopupFragment>().single().dialog!!
        assertTrue(dialog.isShowing)
        // the hot-deal page counts down to its end date
        val timer = dialog.findViewById<TextView>(R.id.tv_timer)
        assertEquals(View.VISIBLE, timer.visibility)
        // The timer text must end in two-digit hh:mm:ss.
        assertTrue(timer.text.toString(), timer.text.matches(Regex(".*\\d\\d:\\d\\d:\\d\\d")))
        // hide for today tells the page
        dialog.findViewById<View>(R.id.bottom_tv_today_close).performClick()
        ShadowLooper.idleMainLooper()
        // The arguments are the popup type, its displayPopupSn and its expsrCyclTpCd from the
        // payload.
        assertEquals("setPopupCloseToday('contents', '7', 'DAY')", a.lastScript())
        val b = open()
        b.call("showNativeAlert", popupJson("N", "image"))
        ShadowLooper.idleMainLooper()
        assertEquals(1, b.popups().filterIsInstance<BottomPopupFragment>().size)
        // an empty popup list opens nothing
        val c = open()
        // An empty list, even with flag Y, adds no popup fragment.
        c.call("showNativeAlert", "{\"flag\":\"Y\",\"data\":{\"dspPopupList\":[]}}")
        assertTrue(c.popups().none { it is ContentsPopupFragment || it is BottomPopupFragment })
    }

    @Test
    fun appCommandsReachTheirHandlers() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        fun cmd(url: String): WebViewPopupActivity {
            val a = open()
            assertTrue(shadowOf(a.web()).webViewClient.shouldOverrideUrlLoading(a.web(), url))
            ShadowLooper.idleMainLooper()
            return a
        }
        // The update command opens the store listing for the app's own package.
        assertEquals("market://details?id=" + app.packageName, cmd("app://appupdate").next()!!.dataString)
        assertEquals(SearchBarcodeActivity::class.java.name, cmd("app://barcode").next()!!.component!!.className)
        assertNotNull(cmd("app://imagesearch").next()!!.component)
        val store = cmd("app://barcode-store?shopName=Seoul&brndNm=Brand").next()!!
        assertEquals(SearchBarcodeActivity::class.java.name, store.component!!.className)
        assertTrue(cmd("app://goback").isFinishing)
        assertTrue(cmd("app://appactivityclose").isFinishing)
        assertEquals("updateMyBrnd('B1', 'Y')", cmd("app://mybrandupdate?brndId=B1&setYn=Y").lastScript())
        // The arguments reach the page in the order godNo, setYn, wishCnt.
        assertEquals("fn_wishListUpdateForWeb('G1', 'N', '3')", cmd("app://wishlistupdate?godNo=G1&wishCnt=3&setYn=N").lastScript())
        assertTrue(cmd("app://deviceid_push").lastScript()!!.startsWith("fn_deviceid_push(\""))
        for (upload in listOf("app://fileupload?inputName=f", "app://multiupload?inputName=f&fileCount=3", "app://filechooser_kitkat?inputName=f")) {
            // Clears earlier dialogs, so the check sees only the dialog this upload opened.
            ShadowDialog.reset()
            cmd(upload)
            assertTrue(upload, ShadowDialog.getLatestDialog()?.isShowing == true)
        }
        // the store barcode event hosts ask the stand-in and hand its answer to the page
        for ((host, fn) in listOf("getbarcode_ssf_event" to "fn_getBarcodeSsfEvent(", "getbarcode_beanpole_event" to "fn_getBarcodeBeanpoleEvent(",
                "getbarcode_8sec_event" to "fn_getBarcodeEvent(", "usebarcode_ssf_event" to "fn_useBarcodeSsfEvent(",
                "usebarcode_beanpole_event" to "fn_useBarcodeBeanpoleEvent(", "usebarcode_8sec_event" to "fn_useBarcodeEvent(",
                "usebarcode_brooks_event" to "fn_useBarcodeBrooksEvent(")) {
            val a = cmd("app://$host")
            // These answers arrive asynchronously; the loop polls up to 100 times at 50 ms, about
            // five seconds.
            for (i in 0 until 100) { if (a.lastScript()?.startsWith(fn) == true) break; Thread.sleep(50); ShadowLooper.idleMainLooper() }
            // Each answer passes a JSON object to the page function.
            assertTrue(host + " -> " + a.lastScript(), a.lastScript()!!.startsWith(fn + "{"))
        }
        AppPreferences.sharedManager(app).setPushAgree(false)
        cmd("app://pushflag")
        assertTrue(AppPreferences.sharedManager(app).pushAgree)
    }

    @Test
    fun bridgeOsPushDeviceInfoPaymentRecentGoodsAndSearchTab() {
        val a = open()
        val app = RuntimeEnvironment.getApplication()
        // the OS blocks notifications: the page learns it and can open the app's notification settings
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        a.call("appOsPushCheck")
        assertEquals("fn_appOsPushCheckCallBack(false)", a.lastScript())
        a.call("goSettingOsPush")
        val settings = a.next()!!
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(a.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // turning push on meanwhile: the page's box is reset, the flag stays off, the alert leads to the settings
        AppPreferences.sharedManager(a).setPushAgree(false)
        a.call("pushFlag")
        // The page's box is reset with a trailing semicolon, and the stored consent stays off.
        assertEquals("fn_appPushCheck(false);", a.lastScript())
        assertFalse(AppPreferences.sharedManager(a).pushAgree)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The dialog's negative button leads to the app's notification settings.
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, a.next()!!.action)

        // device info: only once the intro gave an instance id
        AppPreferences.sharedManager(a).setIntroInstanceId("")
        // With an empty instance id nothing is sent, so the last script stays the one from before.
        a.call("ilmoMobileInfo")
        assertFalse(a.lastScript()!!.startsWith("fn_getilmoMobileInfo"))
        AppPreferences.sharedManager(a).setIntroInstanceId("INST-1")
        a.call("ilmoMobileInfo")
        // The instance id and Build.MODEL are passed as two quoted strings.
        assertEquals("fn_getilmoMobileInfo('INST-1','" + Build.MODEL + "')", a.lastScript())

        // the payment's result page loads on this screen; an empty one does nothing
        a.call("paymentClose", "/secured/order/complete")
        // A relative result path is loaded on this screen's own origin.
        assertEquals("https://m.store.example/secured/order/complete", shadowOf(a.web()).lastLoadedUrl)
        a.call("paymentClose", "")
        // An empty path leaves the last loaded URL unchanged.
        assertEquals("https://m.store.example/secured/order/complete", shadowOf(a.web()).lastLoadedUrl)

        // recent goods for the FNB: a web image is kept, anything else clears it
        a.call("viewLatestTodayGoods", "{\"data\":{\"imgFileUrl\":\"https://m.store.example/img/r2.png\"}}")
        // Only a full http(s) image URL is kept under `img_recent`.
        assertEquals("https://m.store.example/img/r2.png", GlobalSettings.getInstance().getUrl("img_recent"))
        a.call("viewLatestTodayGoods", "{\"data\":{\"imgFileUrl\":\"img/r2.png\"}}")
        // A relative path clears `img_recent` to an empty string.
        assertEquals("", GlobalSettings.getInstance().getUrl("img_recent"))

        // the page's search tab scopes the searches started from this screen
        a.call("searchTabForApp", "{\"brndShopId\":\"BS1\",\"brandShopNo\":\"77\",\"tabType\":\"brand\",\"tab\":\"goods\"}")
        // A keyword search from this screen now carries the brand shop and tab from the page's
        // search tab.
        a.searchListener.onKeywordClicked("coat", false)
        ShadowLooper.idleMainLooper()
        val search = shadowOf(a).nextStartedActivity!!.getStringExtra("url")!!
        assertTrue(search, search.contains("keyword=coat") && search.contains("brndShopId=BS1") && search.contains("brandShopNo=77") && search.contains("tab=goods"))
    }

    @Test
    fun liveFromThePagePlaysOrPreviewsAndAPreviewHoldsBackNativePopups() {
        val a = open()
        // Arguments: the live channel, an auth token, the page URL and a ratio string.
        a.call("playSSFLive", "CK-9", "tk-9", "https://m.store.example/live/CK-9", "9x16")
        // The player may be started from the application context or from the activity, so both
        // queues are checked.
        val player = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: a.next()
        assertEquals(IxmeRioPlayerActivity::class.java.name, player!!.component!!.className)
        assertEquals("tk-9", IxmeRio.getAuthToken())

        BaseActivity.ixmerioAccessKey = "AK-9" // the intro's live access key
        // The access key and the preview are process-wide, so `finally` clears them even if an
        // assertion fails.
        try {
            a.call("playSSFLivePreview", "CK-9", "tk-9", "https://m.store.example/live/CK-9", "9x16")
            assertTrue(IxmeRio.isShowingPreviewPopup())
            // The page learns which channel is being previewed.
            assertEquals("fn_SSFLivePreviewStatus('CK-9')", a.lastScript())
            // while the preview shows, a page's native popup is not opened
            a.call("showNativeAlert", popupJson("Y", "image"))
            assertTrue(a.popups().none { it is ContentsPopupFragment || it is BottomPopupFragment })
        } finally {
            IxmeRio.hidePreviewPopup()
            ShadowLooper.idleMainLooper()
            BaseActivity.ixmerioAccessKey = ""
        }
        // Once the preview is hidden, the same payload opens a contents popup again.
        a.call("showNativeAlert", popupJson("Y", "image"))
        assertEquals(1, a.popups().filterIsInstance<ContentsPopupFragment>().size)
    }

    @Test
    fun moreAppCommands() {
        val a = open()
        // Unlike `appCommandsReachTheirHandlers`, every command here runs on one screen, so each
        // check sees the state the earlier ones left.
        fun cmd(url: String) { assertTrue(shadowOf(a.web()).webViewClient.shouldOverrideUrlLoading(a.web(), url)); ShadowLooper.idleMainLooper() }
        cmd("app://ssftalkopen")
        // The page function receives the screen's current URL.
        assertEquals("fn_ssfTalkOpen('https://m.store.example/event/page')", a.lastScript())
        GlobalSettings.getInstance().putUrl("img_recent", "https://m.store.example/img/r.png")
        // Cleared first, so the withdraw command can be seen to set it.
        MainActivity.isRefresh = false
        cmd("app://memberwithdraw")
        // Withdrawing clears the recent-goods image.
        assertEquals("", GlobalSettings.getInstance().getUrl("img_recent"))
        assertTrue(MainActivity.isRefresh)
        cmd("app://instorebarcode")
        val scan = a.next()!!
        assertEquals(SearchBarcodeActivity::class.java.name, scan.component!!.className)
        // The in-store scan opens the barcode screen with extra `mode` set to 3.
        assertEquals(3, scan.getIntExtra("mode", -1))
        cmd("app://appbackpressed")
        assertTrue(a.isFinishing)
    }

    @Test
    @Config(shadows = [AnalyticsFromStartTest.AppsFlyerCalls::class])
    fun bridgeInAppEventReachesAppsFlyer() {
        val a = open()
        AnalyticsFromStartTest.appsFlyer.clear()
        a.call("inAppEvent", "app://inappevent?eventName=af_purchase&eventValue=" + Uri.encode("{\"af_revenue\":5000}"))
        val (name, values) = AnalyticsFromStartTest.appsFlyer.single()
        assertEquals("af_purchase", name)
        // The revenue comes back as the number 5000, not the string.
        assertEquals(5000, values!!["af_revenue"])
    }

    @Test
    fun loadingCompleteHidesTheImageSearchLoading() {
        val app = RuntimeEnvironment.getApplication()
        // Any small file will do; the detect screen needs only an output Uri.
        val photo = File(app.cacheDir, "shot.jpg").apply { writeBytes(ByteArray(16)) }
        val intent = Intent(app, ImageSearchDetectActivity::class.java).putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo))
        // Only `create` runs, so the loading view is still shown when checked.
        val detect = Robolectric.buildActivity(ImageSearchDetectActivity::class.java, intent).create().get()
        val loading = detect.findViewById<View>(R.id.search_iv_loading)
        assertEquals(View.VISIBLE, loading.visibility)
        val web = detect.findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "app://loadingcomplete"))
        assertEquals(View.GONE, loading.visibility)
        // The command also hides the top bar.
        assertEquals(View.GONE, detect.findViewById<View>(R.id.search_rl_top).visibility)
    }

    @Test
    fun geolocationAsksForFineLocationAndAnswersThePage() {
        val a = open()
        var answer: Pair<String, Boolean>? = null
        // Captures the origin and the allow flag that the page would get.
        val cb = GeolocationPermissions.Callback { origin, allow, _ -> answer = origin to allow }
        shadowOf(a.web()).webChromeClient!!.onGeolocationPermissionsShowPrompt("https://m.store.example", cb)
        val req = shadowOf(a).lastRequestedPermission
        // The prompt asks only for fine location.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), req.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A result of 0 (PERMISSION_GRANTED) answers the page's origin with allow = true.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(0))
        assertEquals("https://m.store.example" to true, answer)
    }
}
