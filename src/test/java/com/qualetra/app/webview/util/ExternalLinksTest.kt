/*
 * Opens WebViewPopupActivity on an event page and hands URLs to its web view client's
 * shouldOverrideUrlLoading. It reads back the activity each URL starts, to check how
 * UrlSchemeHandler routes phone, mail, appblank, intent: and custom-scheme links. One test
 * registers activities for a store, a browser and a payment app, and checkActivities makes any
 * start with no answer throw, so fallbacks behave as they would on a device. The last test calls
 * onPageFinished and polls the server's state endpoint to see the device record and the push
 * agreement posted, then sees the agreement alone sent again after it changes.
 */
package com.qualetra.app.webview.util

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.provider.Settings
import android.webkit.WebView
import com.qualetra.app.R
import com.qualetra.app.activity.WebViewPopupActivity
import com.qualetra.app.utils.AppPreferences
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/** Links a page hands to a web screen that leave the app (UrlSchemeHandler), and the device info sent when a page finishes. */
@RunWith(RobolectricTestRunner::class)
class ExternalLinksTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(): WebViewPopupActivity {
        // A fixed ANDROID_ID makes the device key in the posted state predictable; the last test
        // looks it up as "mobile|" plus this id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978")
        UrlSchemeHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) // a fresh process
        val intent = Intent(app, WebViewPopupActivity::class.java).putExtra("url", "https://m.store.example/event/page")
        return Robolectric.buildActivity(WebViewPopupActivity::class.java, intent).setup().get()
    }

    @Test
    fun externalSchemesLeaveTheApp() {
        val a = open()
        val dial = a.go("tel:0212345678")!!
        assertEquals(Intent.ACTION_DIAL, dial.action); assertEquals("tel:0212345678", dial.dataString)
        val mail = a.go("mailto:help@store.example")!!
        assertEquals(Intent.ACTION_SENDTO, mail.action); assertEquals("mailto:help@store.example", mail.dataString)

        // appblank: the page opens in the outside browser, without its marker
        val ext = a.go("https://m.store.example/notice#appblank")!!
        assertEquals(Intent.ACTION_VIEW, ext.action); assertEquals("https://m.store.example/notice", ext.dataString)
    }

    @Test
    fun intentLinksGoToTheirAppOrFallBackToPageOrStore() {
        // the device's package manager: the store, a browser and one payment app answer their links
        val pm = shadowOf(app.packageManager)
        // Each pair is a package and the scheme its main activity answers as a browsable VIEW
        // link.
        for ((pkg, scheme) in listOf("com.android.vending" to "market", "com.example.browser" to "https", "com.example.pay" to "examplepay")) {
            val cn = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(cn)
            pm.addIntentFilterForActivity(cn, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme(scheme) })
        }
        shadowOf(app).checkActivities(true) // a link nothing answers throws, as on the device
        val a = open()
        // installed: the app the link names, as a browsable link
        val pay = a.go("intent://pay#Intent;scheme=examplepay;package=com.example.pay;end")!!
        assertEquals("examplepay://pay", pay.dataString); assertEquals("com.example.pay", pay.`package`)
        assertTrue(pay.hasCategory(Intent.CATEGORY_BROWSABLE))
        // not installed: its fallback page in the browser, a kakao.com fallback in the web view, else its store page
        assertEquals("https://m.store.example/card", a.go("intent://card#Intent;scheme=cardpay;package=com.card.app;" +
            "S.browser_fallback_url=https%3A%2F%2Fm.store.example%2Fcard;end")!!.dataString)
        // The card link above carries its fallback percent-encoded, and the browser receives it
        // decoded. This fallback is loaded inside the web view instead, so nothing starts.
        assertEquals(null, a.go("intent://send#Intent;scheme=kakaolink;package=com.kakao.talk;S.browser_fallback_url=https%3A%2F%2Fsharer.kakao.com%2Ftalk;end"))
        assertEquals("https://sharer.kakao.com/talk", shadowOf(a.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // With no fallback and no installed app, the result is a market details link for the
        // package, which the registered store answers.
        assertEquals("market://details?id=kvp.jjy.MispAndroid320", a.go("intent://pay#Intent;scheme=ispmobile;package=kvp.jjy.MispAndroid320;end")!!.dataString)
        // a link to a Kakao app without it installed: its store page
        assertEquals("market://details?id=com.kakao.talk", a.go("kakaolink://send?msg=1")!!.dataString)
        // nothing to go to: the link is swallowed and nothing starts
        assertEquals(null, a.go("intent://x#Intent;scheme=nothing;end"))
        // An unknown custom scheme that no app answers also starts nothing, and it does not throw
        // despite checkActivities.
        assertEquals(null, a.go("nothing://x"))
    }

    @Test
    fun withNoStoreAStoreLinkIsSwallowed() {
        shadowOf(app).checkActivities(true) // nothing answers links: no store on the device
        val a = open()
        // The same link that gives a market link when a store exists; with no store, the start is
        // dropped rather than thrown.
        assertEquals(null, a.go("intent://pay#Intent;scheme=ispmobile;package=kvp.jjy.MispAndroid320;end"))
        assertEquals(null, a.go("kakaolink://send?msg=1"))
    }

    /** The page asks for [url]: the web view client takes it; the screen that left the app for it, if any. */
    private fun WebViewPopupActivity.go(url: String): Intent? {
        val web = findViewById<WebView>(R.id.webview)
        // Every link here must be taken over by the client, not loaded by the web view; the URL
        // doubles as the failure message.
        assertTrue(url, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url))
        // Runs anything the handler posted to the main looper, so its start is queued before the
        // queue is read.
        ShadowLooper.idleMainLooper()
        // null when nothing was started.
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Fetches and parses the whole server state on every call, so polling always sees fresh
     * values.
     */
    private fun state() = JsonParser.parseString(URL("http://m.store.example/__stub/state").readText()).asJsonObject

    @Test
    fun pageFinishedSendsDeviceInfoThenAgreement() {
        val a = open()
        val web = a.findViewById<WebView>(R.id.webview)
        // Set before the page finishes, because the agreement sent on finish is expected to be Y.
        AppPreferences.sharedManager(a).setPushAgree(true)
        shadowOf(web).webViewClient.onPageFinished(web, "https://m.store.example/main")
        val id = "0f1e2d3c4b5a6978"
        // Re-reads the state on every call and gives null until an agreement for this device key
        // exists.
        fun agreement() = state().getAsJsonObject("agreements").getAsJsonObject("mobile|$id")
        // Up to 100 rounds of 50 ms, about 5 seconds. The device check that follows relies on
        // device info being sent before the agreement.
        for (i in 0 until 100) { if (agreement() != null) break; Thread.sleep(50); ShadowLooper.idleMainLooper() }
        // deviceNm must equal the model the emulated device reports.
        assertEquals(Build.MODEL, state().getAsJsonObject("devices").getAsJsonObject(id).get("deviceNm").asString)
        assertEquals("Y", agreement().get("pushYn").asString)
        // same device and version: only the changed agreement is sent again
        AppPreferences.sharedManager(a).setPushAgree(false)
        shadowOf(web).webViewClient.onPageFinished(web, "https://m.store.example/main")
        // Polls for the flipped value, because the earlier Y agreement is already present.
        for (i in 0 until 100) { if (agreement().get("pushYn").asString == "N") break; Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertEquals("N", agreement().get("pushYn").asString)
    }
}
