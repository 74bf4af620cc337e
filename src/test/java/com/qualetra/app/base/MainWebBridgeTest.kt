package com.qualetra.app.base

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.provider.Settings
import com.qualetra.app.MainActivity
import com.qualetra.app.R
import com.qualetra.app.fragment.HomeFragment
import com.qualetra.app.barcode.SearchBarcodeActivity
import com.qualetra.app.utils.AppPreferences
import com.qualetra.app.webview.util.GlobalSettings
import com.qualetra.app.widgets.fnb.FnbLayout
import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.IxmeRioPlayerActivity
import com.jakewharton.rxrelay3.BehaviorRelay
import com.qualetra.app.BaseActivity
import com.qualetra.app.relay.EventBusHolder
import com.qualetra.app.widgets.fullpopup.FullScreenPopupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The main screen's tab pages: BaseWebFragment's bridge and the app:// commands it hands to BaseGnbActivity. */
@RunWith(RobolectricTestRunner::class)
class MainWebBridgeTest {

    private fun start(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // A fixed device id, which the deviceid_push assertion expects to see back.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // With the camera already granted, barcode commands start the scanner directly instead of
        // asking for the permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val next = com.qualetra.app.LauncherStart.landing(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Twenty rounds of 500 ms of looper time with 100 ms real sleeps: 10 s virtual and about 2
        // s of wall time.
        for (i in 0 until 20) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        // Drops the starts made during launch, so each test reads only the starts it caused.
        shadowOf(app).clearNextStartedActivities()
        return main
    }

    /**
     * Flattens the view tree depth-first, with each view ahead of its children.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** A tab page: the home fragment the main screen's pager holds, here put on the main screen itself. */
    private fun MainActivity.tabWeb(): WebView {
        val home = HomeFragment()
        // commitNow attaches the fragment right away, so requireView works after one idle.
        supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        ShadowLooper.idleMainLooper()
        return home.requireView().findViewById(R.id.webview)
    }

    private fun WebView.call(name: String, vararg args: String) {
        val bridge = shadowOf(this).getJavascriptInterface("androidJavaScript")
        // Picks the first public method with that name; all arguments are passed as Strings.
        val m = bridge.javaClass.methods.first { it.name == name }
        m.isAccessible = true
        m.invoke(bridge, *args)
        // Runs the work the bridge posted to the main looper before anything is checked.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun tabPageBridge() {
        val main = start()
        val web = main.tabWeb()
        AppPreferences.sharedManager(main).setPushAgree(false)
        web.call("noticePushCheck")
        // With push consent stored as false, the callback must receive false.
        assertEquals("fn_noticePushCallback(false)", shadowOf(web).lastEvaluatedJavascript)
        web.call("deviceid_push")
        // The device id is quoted, followed by the push consent.
        assertEquals("fn_deviceid_push(\"a1b2c3d4e5f60718\", false);", shadowOf(web).lastEvaluatedJavascript)

        web.call("nativeShare", "Title", "<b>x</b>", "https://m.store.example/goods/2", "https://m.store.example/img/g.png")
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the link alone; the title, HTML and image do not appear in
        // EXTRA_TEXT.
        assertEquals("https://m.store.example/goods/2", send.getStringExtra(Intent.EXTRA_TEXT))

        web.call("statusBarColor", "{\"themeColor\":\"#111111\",\"textColor\":\"#ffffff\"}")
        // The status bar takes themeColor from the JSON.
        assertEquals(Color.parseColor("#111111"), main.window.statusBarColor)

        web.call("viewLatestTodayGoods", "{\"data\":{\"imgFileUrl\":\"https://m.store.example/img/recent.png\"}}")
        assertEquals("https://m.store.example/img/recent.png", GlobalSettings.getInstance().getUrl("img_recent"))
        web.call("viewLatestTodayGoods", "{\"data\":{\"imgFileUrl\":\"\"}}")
        // An empty imgFileUrl stores "", replacing the earlier image.
        assertEquals("", GlobalSettings.getInstance().getUrl("img_recent"))
    }

    /** The page navigates to [url]: the main screen's web view client takes it. */
    private fun MainActivity.cmd(url: String) {
        val web = findViewById<WebView>(R.id.webview)
        // The client must claim the URL by returning true; the idle then runs whatever the command
        // posted.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)); ShadowLooper.idleMainLooper()
    }

    @Test
    fun appCommandsOnTheMainScreen() {
        val main = start()
        val web = main.findViewById<WebView>(R.id.webview)
        // Uses the first FnbLayout found in the window's views.
        val fnb = all(main.window.decorView).filterIsInstance<FnbLayout>().first()
        fnb.visibility = View.VISIBLE
        main.cmd("app://fnbhide")
        assertEquals(View.GONE, fnb.visibility)
        main.cmd("app://fnbshow")
        assertEquals(View.VISIBLE, fnb.visibility)

        main.cmd("app://appupdate")
        // appupdate opens the store details for the app's own package.
        assertEquals("market://details?id=" + main.packageName, shadowOf(main).nextStartedActivity.dataString)

        main.cmd("app://deviceid_push")
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.startsWith("fn_deviceid_push(\""))

        main.cmd("app://getbarcode_brooks_event")
        // Tries up to 100 times with 50 ms sleeps, about 5 s, because the answer arrives from
        // another thread.
        for (i in 0 until 100) { if (shadowOf(web).lastEvaluatedJavascript.startsWith("fn_getBarcodeBrooksEvent(")) break; Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.startsWith("fn_getBarcodeBrooksEvent({"))

        // Clears recorded dialogs so that the latest dialog comes from this command.
        ShadowDialog.reset()
        main.cmd("app://fileupload?inputName=photo")
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)

        main.cmd("app://barcode-stamp?shopName=Seoul&brndNm=Brand&shopId=S1&brndId=B1")
        assertEquals(SearchBarcodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * Collects the last evaluated script from every WebView in the window, dropping nulls, because
     * an answer can land on any page.
     */
    private fun scripts(main: MainActivity) = all(main.window.decorView).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastEvaluatedJavascript }

    /**
     * popupTpCd fullscreen, displayPopupSn 9 and expsrCyclTpCd DAY become the arguments the
     * today-close button passes back to the page.
     */
    private fun fullPopupJson() =
        "{\"status\":\"200\",\"flag\":\"Y\",\"data\":{\"displayPopupSn\":\"9\",\"popupTpCd\":\"fullscreen\",\"expsrCyclTpCd\":\"DAY\"," +
            "\"dspPopupList\":[{\"popupSn\":\"1\",\"popupSj\":\"Sale\",\"popupCode\":\"F1\",\"dspPopupImg\":{\"imgTpCd\":\"image\"," +
            "\"imgFullUrl\":\"https://m.store.example/img/full.png\",\"cnncUrl\":\"/event/full\"}}]}}"

    @Test
    fun tabPagePushLiveAndFullScreenPopup() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.sharedManager(app).permissionNoti = true // a later start: no start-up questions to wait for
        AppPreferences.sharedManager(app).pushAsk = true
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val main = start()
        val web = main.tabWeb()
        // Notifications are enabled after start, so the OS check must report true.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        web.call("appOsPushCheck")
        assertEquals("fn_appOsPushCheckCallBack(true)", shadowOf(web).lastEvaluatedJavascript)
        web.call("goSettingOsPush")
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
        // the page's push switch turns the stored consent off
        AppPreferences.sharedManager(main).setPushAgree(true)
        web.call("pushFlag")
        assertFalse(AppPreferences.sharedManager(main).pushAgree)

        // The player may be started from the application or from the activity, so both queues are
        // checked.
        web.call("playSSFLive", "CK-7", "tk-7", "https://m.store.example/live/CK-7", "9x16")
        val player = shadowOf(app).nextStartedActivity ?: shadowOf(main).nextStartedActivity
        assertEquals(IxmeRioPlayerActivity::class.java.name, player.component!!.className)

        // the page's popup waits for the intro to close and the start-up popups to end
        @Suppress("UNCHECKED_CAST")
        fun done(r: com.jakewharton.rxrelay3.Relay<String>) = (r as BehaviorRelay<String>).hasValue()
        // Waits up to 100 rounds of 200 ms of looper time for both relays to emit.
        for (i in 0 until 100) { if (done(EventBusHolder.Companion.introCloseRelay) && done(EventBusHolder.Companion.popupRelay)) break; ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        fun full() = main.supportFragmentManager.findFragmentByTag("FullScreenPopupFragment")
        // The access key is set so the preview can show, and it is cleared in finally.
        BaseActivity.ixmerioAccessKey = "AK-7"
        try {
            web.call("playSSFLivePreview", "CK-7", "tk-7", "https://m.store.example/live/CK-7", "9x16")
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            assertTrue(IxmeRio.isShowingPreviewPopup())
            // while the live preview shows, the page's popup is skipped
            web.call("showNativeAlert", fullPopupJson())
            ShadowLooper.idleMainLooper()
            assertEquals(null, full())
        } finally {
            // Hides the preview in finally, so the popup below is not skipped.
            IxmeRio.hidePreviewPopup()
            ShadowLooper.idleMainLooper()
            BaseActivity.ixmerioAccessKey = ""
        }
        web.call("showNativeAlert", fullPopupJson())
        ShadowLooper.idleMainLooper()
        val popup = full() as FullScreenPopupFragment
        assertTrue(popup.dialog!!.isShowing)
        // Taps the popup's close-for-today button.
        popup.dialog!!.findViewById<View>(R.id.bottom_tv_today_close).performClick()
        ShadowLooper.idleMainLooper()
        // The page is told the popup type, the display number and the cycle, in that order.
        assertEquals("setPopupCloseToday('fullscreen', '9', 'DAY');", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun moreAppCommandsOnTheMainScreen() {
        val main = start()
        val web = main.findViewById<WebView>(R.id.webview)
        main.cmd("app://barcode")
        // Plain barcode uses mode 0; store barcode uses mode 1, with storeTitle made of the shop
        // name, a space and the brand name.
        assertEquals(0, shadowOf(main).nextStartedActivity.getIntExtra("mode", -1))
        main.cmd("app://barcode-store?shopName=Seoul&brndNm=Brand")
        val store = shadowOf(main).nextStartedActivity
        assertEquals(1, store.getIntExtra("mode", -1))
        assertEquals("Seoul Brand", store.getStringExtra("storeTitle"))
        // the store barcode event hosts: the stand-in's answer reaches the page through the main screen's event
        for ((host, fn) in listOf("getbarcode_ssf_event" to "fn_getBarcodeSsfEvent(", "getbarcode_beanpole_event" to "fn_getBarcodeBeanpoleEvent(",
                "getbarcode_8sec_event" to "fn_getBarcodeEvent(", "usebarcode_ssf_event" to "fn_useBarcodeSsfEvent(",
                "usebarcode_beanpole_event" to "fn_useBarcodeBeanpoleEvent(", "usebarcode_8sec_event" to "fn_useBarcodeEvent(",
                "usebarcode_brooks_event" to "fn_useBarcodeBrooksEvent(")) {
            // Each event command must lead to its page function being called with a JSON object.
            main.cmd("app://$host")
            fun last() = scripts(main).firstOrNull { it.startsWith(fn) }
            for (i in 0 until 100) { if (last() != null) break; Thread.sleep(50); ShadowLooper.idleMainLooper() }
            // The answer must be an object, meaning the function name is followed directly by "{".
            assertTrue(host, last()?.startsWith(fn + "{") == true)
        }
        // back to the first tab the intro marked as selected
        val gnb = all(main.window.decorView).filterIsInstance<com.qualetra.app.widgets.gnb.GnbLayout>().first()
        // Finds the tab the intro marked, then selects a different tab (1 when it is tab 0,
        // otherwise tab 0), so that goback's return to it is visible.
        val first = gnb.mainTabs!!.indexOfFirst { it.isSelectedYn }
        gnb.tabLayout.getTabAt(if (first == 0) 1 else 0)!!.select()
        main.cmd("app://goback")
        assertEquals(first, gnb.tabLayout.selectedTabPosition)
        ShadowDialog.reset()
        // The older file chooser command must also show a dialog.
        main.cmd("app://filechooser_kitkat?inputName=photo")
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        ShadowDialog.getLatestDialog()!!.dismiss()
        // push on from the page: refused while the OS blocks the app's notifications, then taken
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        AppPreferences.sharedManager(main).setPushAgree(false)
        main.cmd("app://pushflag")
        // While the OS blocks notifications, the page is told false and the stored consent stays
        // off.
        assertTrue(scripts(main).toString(), scripts(main).any { it.startsWith("fn_appPushCheck(false)") })
        assertFalse(AppPreferences.sharedManager(main).pushAgree)
        // Dismisses the dialog this refusal left open.
        ShadowDialog.getLatestDialog()!!.dismiss()
        notifications.setNotificationsEnabled(true)
        main.cmd("app://pushflag")
        assertTrue(AppPreferences.sharedManager(main).pushAgree)
        // Uses a null-safe dismiss because a dialog may or may not be showing after consent is
        // taken.
        ShadowDialog.getLatestDialog()?.dismiss()

        // the page's back and close: the main screen's back, which asks before it exits
        ShadowToast.reset()
        main.cmd("app://appbackpressed")
        // The first back press only shows this warning toast. The close command that follows
        // finishes the screen.
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast())
        main.cmd("app://appactivityclose")
        assertTrue(main.isFinishing)
    }
}
