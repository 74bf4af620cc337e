/*
 * Checks how the shopping app routes URLs to its web screens under Robolectric. startMain builds
 * MainActivity from the launcher's landing intent and drains what it started; open asks a
 * BaseGnbActivity to open a URL, checks the target class, request code and url extra of the
 * started-for-result intent, then builds that screen. Tests then call the screens' inner web view
 * clients, JavaScript bridges and chrome clients directly, feed results back with receiveResult,
 * and read the web view's last URL or script. Static state (SsfPushApi tokens, BaseActivity's
 * live-player fields, UrlSchemeHandler's instance) is set or cleared in the tests, and
 * LauncherStart.until waits for background work.
 */
package com.qualetra.app.activity

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.qualetra.app.BaseActivity
import com.qualetra.app.MainActivity
import com.qualetra.app.push.SsfPushApi
import com.qualetra.app.utils.AppPreferences
import android.webkit.CookieManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Each URL kind opens its screen through BaseGnbActivity.onOpenPage2 / NavigationManager. */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    private val host = "https://m.store.example"

    /**
     * Six rounds of 500 ms of looper time with a 50 ms real sleep in between, so up to 3 s of
     * scheduled work runs and results posted from other threads have a chance to arrive.
     */
    private fun idle() { for (i in 0 until 6) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

    private fun startMain(): MainActivity {
        // landing may return null, in which case MainActivity starts from a bare intent.
        val next = com.qualetra.app.LauncherStart.landing(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) ?: Intent()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        // Drains whatever MainActivity started, so the next started-for-result intent belongs to
        // the URL under test.
        while (shadowOf(main).nextStartedActivity != null) { }
        return main
    }

    private fun <T : Activity> open(caller: Activity, url: String, cls: Class<T>, code: Int): T {
        (caller as BaseGnbActivity).openUrl(url)
        val started = shadowOf(caller).nextStartedActivityForResult
        // Each assertion takes the URL as its message, so a failure names the URL that was routed
        // to the wrong place.
        assertEquals(url, cls.name, started.intent.component?.className)
        assertEquals(url, code, started.requestCode)
        assertEquals(url, started.intent.getStringExtra("url"))
        val screen = Robolectric.buildActivity(cls, started.intent).setup().get()
        idle()
        return screen
    }

    @Test
    fun eachUrlKindOpensItsScreenAndReturnsItsResult() {
        val main = startMain()
        // Worked routing: goods detail and display paths go to DetailWebViewActivity with code
        // 1700, community to WebViewCommunityActivity with 1600, and brand paths to
        // BrandMainWebViewActivity with 1200.
        open(main, "$host/public/goods/detail/GM0001/view", DetailWebViewActivity::class.java, 1700)
        open(main, "$host/display/good", DetailWebViewActivity::class.java, 1700)
        open(main, "$host/community/list", WebViewCommunityActivity::class.java, 1600)
        open(main, "$host/brand/some/page", BrandMainWebViewActivity::class.java, 1200)
        val page = open(main, "$host/brand/other/page", BrandMainWebViewActivity::class.java, 1200)
        // The popup path is relative; it must open WebViewPopupActivity with code 1300 and the
        // host prefixed to the path.
        page.JavaScriptBridge(web(page)).popupPageOpen("/public/popup/notice")
        idle()
        val popup = shadowOf(page).nextStartedActivityForResult
        assertEquals(WebViewPopupActivity::class.java.name, popup.intent.component?.className)
        assertEquals(1300, popup.requestCode)
        assertEquals("$host/public/popup/notice", popup.intent.getStringExtra("url"))
        Robolectric.buildActivity(WebViewPopupActivity::class.java, popup.intent).setup()
        // the tabbed brand screen, which the new-brand flag picks
        AppPreferences.sharedManager(main).androidUseNewBrand = true
        open(main, "$host/brand/tab/page", BrandMainTabActivity::class.java, 1200)
        // The flag lives in the app's preferences, so it is set back at once to keep later opens
        // on the plain brand screen.
        AppPreferences.sharedManager(main).androidUseNewBrand = false
        // Paths under /i/ open the big-event screen, which also uses code 1700.
        val event = open(main, "$host/i/event01", WebViewBigEventActivity::class.java, 1700)
        // a redirect path closes the big-event screen
        val web = web(event)
        web.loadUrl("$host/s/redirect")
        AppPreferences.sharedManager(event).setEnableUseApi(1) // the intro's answer with the API on
        Thread.sleep(1600) // loads in the first 1.5 s after creation count as redirects, not navigation
        // This second load comes after the 1.5 s window, and the screen must finish because of it.
        event.RedirectWebViewClient().shouldOverrideUrlLoading(web, "$host/i/event02")
        assertTrue(event.isFinishing)
    }

    /**
     * Reads BaseActivity's private webView field by reflection; renaming it breaks every test
     * here.
     */
    private fun web(a: Activity) = BaseActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(a) as WebView

    @Test
    fun paymentOpensPaysAndReturnsItsResultUrl() {
        val main = startMain()
        // An order page still opens on the brand screen; only paymentOpen leads to the payment
        // screen, with code 1500.
        val page = open(main, "$host/secured/order/new", BrandMainWebViewActivity::class.java, 1200)
        page.JavaScriptBridge(web(page)).paymentOpen("$host/secured/order/pay")
        idle()
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(WebViewPaymentActivity::class.java.name, started.intent.component?.className)
        assertEquals(1500, started.requestCode)
        val pay = Robolectric.buildActivity(WebViewPaymentActivity::class.java, started.intent).setup().get()
        val payWeb = pay.findViewById<WebView>(com.qualetra.app.R.id.webview)
        // Drains what the payment screen started on creation, so the next started intent is the
        // card app's.
        while (shadowOf(pay).nextStartedActivity != null) { }
        com.qualetra.app.webview.util.UrlSchemeHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) // a fresh process
        // a card app's intent URL goes to that app (here: not installed, so to its store page)
        assertTrue(pay.PaymentWebViewClient().shouldOverrideUrlLoading(payWeb, "intent://pay?x=1#Intent;scheme=ispmobile;package=kvp.jjy.MispAndroid320;end"))
        val app = shadowOf(pay).nextStartedActivity
        // Either outcome passes: an intent aimed at the card app's package, or one whose data
        // string names that package.
        assertTrue(app.toString(), app.`package` == "kvp.jjy.MispAndroid320" || app.dataString!!.contains("kvp.jjy.MispAndroid320"))
        // an SSL error is shown to the user; the load stops whichever button is tapped
        for ((button, proceeds) in listOf(android.content.DialogInterface.BUTTON_POSITIVE to false, android.content.DialogInterface.BUTTON_NEGATIVE to false)) {
            // Shadow.newInstanceOf builds a handler whose shadow records proceed and cancel calls;
            // for each pair, proceed must match the second value and cancel its opposite.
            val handler = org.robolectric.shadow.api.Shadow.newInstanceOf(android.webkit.SslErrorHandler::class.java)
            pay.PaymentWebViewClient().onReceivedSslError(payWeb, handler, android.net.http.SslError(android.net.http.SslError.SSL_UNTRUSTED,
                android.net.http.SslCertificate("pg.example", "unknown CA", "", ""), "https://pg.example/pay"))
            val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
            // The dialog's message must include the app's name string.
            assertTrue(shadowOf(dialog).message.toString().contains(pay.getString(com.qualetra.app.R.string.app_name)))
            dialog.getButton(button).performClick()
            // Runs the work the button click posted before the handler's calls are checked.
            ShadowLooper.idleMainLooper()
            assertEquals(proceeds, shadowOf(handler).wasProceedCalled())
            assertEquals(!proceeds, shadowOf(handler).wasCancelCalled())
        }
        // a window the payment page opens gets a web view of its own
        val transport = payWeb.WebViewTransport()
        // The transport travels as the Message's obj, as WebView's onCreateWindow contract
        // expects; the chrome client must put a new web view into it, not the parent.
        val window = android.os.Message.obtain(android.os.Handler(android.os.Looper.getMainLooper())).apply { obj = transport }
        assertTrue(pay.PaymentChromeClient(pay).onCreateWindow(payWeb, false, true, window))
        assertTrue(transport.webView != null && transport.webView !== payWeb)
        // paymentClose must finish the screen and return the URL under key_payment_result_url.
        pay.PaymentJsBridge().paymentClose("$host/secured/order/complete")
        idle()
        assertTrue(pay.isFinishing)
        val result = shadowOf(pay).resultIntent
        assertEquals("$host/secured/order/complete", result.getStringExtra("key_payment_result_url"))
        // Delivering that result to the brand screen must make its own web view load the returned
        // URL.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, result)
        assertEquals("$host/secured/order/complete", shadowOf(web(page)).lastLoadedUrl)
    }

    @Test
    fun loginAndLogoutSyncThePushServerAndRedirect() {
        val main = startMain()
        val page = open(main, "$host/brand/login/page", BrandMainWebViewActivity::class.java, 1200)
        val client = page.BaseWebViewClient()
        android.provider.Settings.Secure.putString(page.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f") // the device's id
        // page finish: a new MB_JSESSIONID with the push auth cookie logs the device in on the push server
        SsfPushApi.certToken = "cert"
        // The session cookie is set on the http host and the push auth cookie on the parent
        // domain, the two places onPageFinished reads them from.
        CookieManager.getInstance().setCookie(com.qualetra.app.AppConfig.getHostHttpUrl(), com.qualetra.app.AppConfig.getCookieMBJSESSIONIDName() + "=S1")
        CookieManager.getInstance().setCookie("https://store.example", "apppushauth=AUTH1")
        client.onPageFinished(web(page), "$host/brand/login/page")
        // Worked example: with certToken already non-empty, the cookie apppushauth=AUTH1 must
        // become SsfPushApi.authToken "AUTH1".
        assertEquals("AUTH1", SsfPushApi.authToken)
        // login success redirects to its redirecturi
        assertTrue(client.shouldOverrideUrlLoading(web(page), "app://loginsuccess?redirecturi=/secured/mypage/myPage"))
        idle()
        assertEquals("$host/secured/mypage/myPage", shadowOf(web(page)).lastLoadedUrl)
        // logout: push logout, marker stripped and redirected
        assertTrue(client.shouldOverrideUrlLoading(web(page), "$host/brand/page?logoutYn=Y"))
        idle()
        assertEquals("", SsfPushApi.authToken)
        assertFalse(shadowOf(web(page)).lastLoadedUrl.contains("logoutYn"))
        // openSimpleAuth: the login page opens SimpleAuthViewActivity with code 1400
        com.qualetra.app.utils.NavigationManager.openSimpleAuth(page, "$host/public/member/login", "", false)
        val auth = shadowOf(page).nextStartedActivityForResult
        assertEquals(SimpleAuthViewActivity::class.java.name, auth.intent.component?.className)
        assertEquals(1400, auth.requestCode)
        Robolectric.buildActivity(SimpleAuthViewActivity::class.java, auth.intent).setup()
    }

    /**
     * Slices the raw JSON text of LauncherStart.state between the "pushLogins" and "agreements"
     * keys, so it relies on that key order.
     */
    private fun pushLogins() = com.qualetra.app.LauncherStart.state().substringAfter("\"pushLogins\"").substringBefore("\"agreements\"")

    /** The logger's cookie string ("c") of the analytics event for page [marker], once it reached the stand-in. */
    private fun loggedCookies(marker: String): String? {
        // Returns null while the state has no analytics array; otherwise takes the last event
        // whose "u" contains the marker.
        val events = com.google.gson.JsonParser.parseString(com.qualetra.app.LauncherStart.state()).asJsonObject
            .getAsJsonObject("events").getAsJsonArray("analytics") ?: return null
        return events.map { it.asJsonObject.getAsJsonObject("query") }.lastOrNull { it["u"]?.asString?.contains(marker) == true }?.get("c")?.asString
    }

    @Test
    fun communityUploadsTheCameraOrGalleryPictureThroughTheFileProvider() {
        val community = open(startMain(), "$host/community/write", WebViewCommunityActivity::class.java, 1600)
        com.qualetra.app.ImageJobs.grantCamera()
        val web = web(community)
        val answers = mutableListOf<Array<android.net.Uri>?>()
        val params = com.qualetra.app.ImageJobs.imageChooser
        // Opens the file chooser through the web view's chrome client, taps the dialog item at the
        // given index, and expects a start-for-result with code 2301; every callback answer is
        // added to answers, one per choice.
        fun choose(item: Int): org.robolectric.shadows.ShadowActivity.IntentForResult {
            shadowOf(web).webChromeClient!!.onShowFileChooser(web, android.webkit.ValueCallback { answers += it }, params)
            shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
            return shadowOf(community).nextStartedActivityForResult.also { assertEquals(2301, it.requestCode) }
        }
        // camera: the camera app writes its picture to the FileProvider URI it was handed, and answers no data
        val camera = choose(0)
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        @Suppress("DEPRECATION")
        val output = camera.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // The camera must be given a URI from the app's own FileProvider authority.
        assertEquals("com.qualetra.app.fileprovider", output.authority)
        // Arbitrary bytes written through that URI; the file named in the answer must hold exactly
        // these bytes.
        val picture = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0x49, 0x39, 0xFF.toByte(), 0xD9.toByte())
        community.contentResolver.openOutputStream(output)!!.use { it.write(picture) }
        // RESULT_OK with null data is what a camera that wrote to EXTRA_OUTPUT returns, so the
        // answer has to come from the URI handed out, not from the result.
        shadowOf(community).receiveResult(camera.intent, Activity.RESULT_OK, null)
        org.junit.Assert.assertArrayEquals(picture, java.io.File(answers.single()!!.single().path!!).readBytes())
        // gallery: the picker answers the picked picture's URI
        val gallery = choose(1)
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        val picked = android.net.Uri.parse("content://media/external/images/media/9")
        shadowOf(community).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The gallery's answer is the second callback, and it must hold exactly the picked URI.
        assertEquals(listOf(picked), answers[1]!!.toList())
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [com.qualetra.app.PlayServicesOnDevice::class, com.qualetra.app.push.SsfPushJobsTest.FcmToken::class])
    fun joinAndWithdrawSyncThePushServerTheAdInflowAndTheLivePlayer() {
        val main = startMain()
        assertTrue(com.qualetra.app.LauncherStart.until { SsfPushApi.certToken.isNotEmpty() }) // the start saved the device's token
        val page = open(main, "$host/public/member/join", BrandMainWebViewActivity::class.java, 1200)
        val client = page.BaseWebViewClient()
        val cookies = CookieManager.getInstance()
        // This member cookie must show up in the cookies the logger sends after the join.
        cookies.setCookie(com.qualetra.app.AppConfig.getHostHttpsUrl(), "e_mbr=MBRJOIN9")
        // join: redirect, the member's ad inflow, and the push login on the page that follows
        assertTrue(client.shouldOverrideUrlLoading(web(page), "app://memberjoinsuccess?redirecturi=/secured/mypage/myPage"))
        idle()
        assertEquals("$host/secured/mypage/myPage", shadowOf(web(page)).lastLoadedUrl)
        cookies.setCookie(com.qualetra.app.AppConfig.getHostHttpUrl(), com.qualetra.app.AppConfig.getCookieMBJSESSIONIDName() + "=JOIN9")
        cookies.setCookie("https://store.example", "apppushauth=AUTHJOIN9")
        client.onPageFinished(web(page), "$host/secured/mypage/myPage")
        // The push login happens off the main thread, so the test polls the recorded state until
        // it lists the new auth token.
        assertTrue(com.qualetra.app.LauncherStart.until { pushLogins().contains("AUTHJOIN9") })
        com.qualetra.app.utils.NLoggerManager.event_pageview("$host/i9/joined")
        assertTrue(com.qualetra.app.LauncherStart.until { loggedCookies("i9/joined")?.contains("e_mbr=MBRJOIN9") == true })
        // withdraw while the live player runs: push logout, no inflow member, the player goes on as a guest, main reloads
        BaseActivity.isIxmerioRunning = true
        BaseActivity.ixmerioCampaignKey = "CK-I9"
        cloud.ixmerio.sdk.IxmeRio.setAuthToken("member-token")
        MainActivity.isRefresh = false
        try {
            // Withdrawing must clear the player's auth token, mark main for reload, drop the push
            // login and restart the player.
            assertTrue(client.shouldOverrideUrlLoading(web(page), "app://memberwithdraw"))
            assertEquals("", cloud.ixmerio.sdk.IxmeRio.getAuthToken())
            assertTrue(MainActivity.isRefresh)
            assertTrue(com.qualetra.app.LauncherStart.until { !pushLogins().contains("AUTHJOIN9") })
            // Drains the started intents of both the application and the page until none are left,
            // stopping early at the first IxmeRioPlayerActivity.
            val player = com.qualetra.app.LauncherStart.until {
                generateSequence { shadowOf(page.application).nextStartedActivity ?: shadowOf(page).nextStartedActivity }
                    .any { it.component?.className == cloud.ixmerio.sdk.IxmeRioPlayerActivity::class.java.name }
            }
            assertTrue(player)
            com.qualetra.app.utils.NLoggerManager.event_pageview("$host/i9/withdrawn")
            assertTrue(com.qualetra.app.LauncherStart.until { loggedCookies("i9/withdrawn") != null })
            // After withdrawal the member cookie from the join must be missing from the logged
            // cookies.
            assertFalse(loggedCookies("i9/withdrawn")!!.contains("MBRJOIN9"))
        } finally {
            BaseActivity.isIxmerioRunning = false
            BaseActivity.ixmerioCampaignKey = ""
        }
    }

    @Test
    fun loginFromTheLivePlayerReauthorisesItThenReturnsTheRedirect() {
        val main = startMain()
        com.qualetra.app.utils.NavigationManager.openSimpleAuth_Ixmerio(main, "$host/public/member/login", "", false) // the player's LOGIN_REQUIRED
        val auth = Robolectric.buildActivity(SimpleAuthViewActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        ShadowLooper.idleMainLooper()
        // Set only after the auth screen is built, so they do not affect how it opens.
        BaseActivity.isIxmerioRunning = true
        BaseActivity.ixmerioAccessKey = "AK-I9"
        BaseActivity.ixmerioCampaignKey = "CK-I9"
        try {
            assertTrue(auth.BaseWebViewClient().shouldOverrideUrlLoading(web(auth), "app://loginsuccess?redirecturi=/live/CK-I9"))
            ShadowLooper.idleMainLooper()
            // The page must be asked to restart the live player with the access and campaign keys.
            assertEquals("fn_getPlaySSFLive('AK-I9','CK-I9')", shadowOf(web(auth)).lastEvaluatedJavascript)
            assertFalse(auth.isFinishing) // the player gets 3 s to take the new session
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
            assertTrue(auth.isFinishing)
            // The relative redirecturi comes back to the caller with the host prefixed, under the
            // url extra.
            assertEquals("$host/live/CK-I9", shadowOf(auth).resultIntent.getStringExtra("url"))
        } finally {
            BaseActivity.isIxmerioRunning = false
            BaseActivity.ixmerioAccessKey = ""
            BaseActivity.ixmerioCampaignKey = ""
        }
    }
}
