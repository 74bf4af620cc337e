package com.qualetra.app.base

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.provider.Settings
import com.qualetra.app.MainActivity
import com.qualetra.app.R
import com.qualetra.app.fragment.HomeFragment
import com.qualetra.app.activity.LandingActivity
import com.qualetra.app.barcode.SearchBarcodeActivity
import com.qualetra.app.utils.AppPreferences
import com.qualetra.app.webview.util.GlobalSettings
import com.qualetra.app.widgets.fnb.FnbLayout
import org.junit.Assert.assertEquals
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
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val landing = Robolectric.buildActivity(LandingActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(landing.get()).nextStartedActivity).setup().get()
        for (i in 0 until 20) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        shadowOf(app).clearNextStartedActivities()
        return main
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** A tab page: the home fragment the main screen's pager holds, here put on the main screen itself. */
    private fun MainActivity.tabWeb(): WebView {
        val home = HomeFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        ShadowLooper.idleMainLooper()
        return home.requireView().findViewById(R.id.webview)
    }

    private fun WebView.call(name: String, vararg args: String) {
        val bridge = shadowOf(this).getJavascriptInterface("androidJavaScript")
        val m = bridge.javaClass.methods.first { it.name == name }
        m.isAccessible = true
        m.invoke(bridge, *args)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun tabPageBridge() {
        val main = start()
        val web = main.tabWeb()
        AppPreferences.sharedManager(main).setPushAgree(false)
        web.call("noticePushCheck")
        assertEquals("fn_noticePushCallback(false)", shadowOf(web).lastEvaluatedJavascript)
        web.call("deviceid_push")
        assertEquals("fn_deviceid_push(\"a1b2c3d4e5f60718\", false);", shadowOf(web).lastEvaluatedJavascript)

        web.call("nativeShare", "Title", "<b>x</b>", "https://m.store.example/goods/2", "https://m.store.example/img/g.png")
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://m.store.example/goods/2", send.getStringExtra(Intent.EXTRA_TEXT))

        web.call("statusBarColor", "{\"themeColor\":\"#111111\",\"textColor\":\"#ffffff\"}")
        assertEquals(Color.parseColor("#111111"), main.window.statusBarColor)

        web.call("viewLatestTodayGoods", "{\"data\":{\"imgFileUrl\":\"https://m.store.example/img/recent.png\"}}")
        assertEquals("https://m.store.example/img/recent.png", GlobalSettings.getInstance().getUrl("img_recent"))
        web.call("viewLatestTodayGoods", "{\"data\":{\"imgFileUrl\":\"\"}}")
        assertEquals("", GlobalSettings.getInstance().getUrl("img_recent"))
    }

    @Test
    fun appCommandsOnTheMainScreen() {
        val main = start()
        val web = main.findViewById<WebView>(R.id.webview)
        val client = shadowOf(web).webViewClient
        fun cmd(url: String) { assertTrue(client.shouldOverrideUrlLoading(web, url)); ShadowLooper.idleMainLooper() }
        val fnb = all(main.window.decorView).filterIsInstance<FnbLayout>().first()
        fnb.visibility = View.VISIBLE
        cmd("app://fnbhide")
        assertEquals(View.GONE, fnb.visibility)
        cmd("app://fnbshow")
        assertEquals(View.VISIBLE, fnb.visibility)

        cmd("app://appupdate")
        assertEquals("market://details?id=" + main.packageName, shadowOf(main).nextStartedActivity.dataString)

        cmd("app://deviceid_push")
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.startsWith("fn_deviceid_push(\""))

        cmd("app://getbarcode_brooks_event")
        for (i in 0 until 100) { if (shadowOf(web).lastEvaluatedJavascript.startsWith("fn_getBarcodeBrooksEvent(")) break; Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.startsWith("fn_getBarcodeBrooksEvent({"))

        ShadowDialog.reset()
        cmd("app://fileupload?inputName=photo")
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)

        cmd("app://barcode-stamp?shopName=Seoul&brndNm=Brand&shopId=S1&brndId=B1")
        assertEquals(SearchBarcodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
