/*
 * Starts the app under Robolectric and checks what reaches analytics: the logger's device id and
 * app-start record, an in-app event passed from a page URL, and campaign details built from a
 * link's UTM values. The two shadow classes replace the analytics libraries' event methods. Each
 * call they receive is appended to the companion lists, which tests read and clear.
 */
package com.qualetra.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import com.google.firebase.analytics.FirebaseAnalytics
import com.qualetra.app.utils.AppPreferences
import com.zenrerix.nlogger.NLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Analytics from the start: the logger set up by MainApplication, AppsFlyer in-app events from a page, GA4 campaign details from a link. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.qualetra.app.PlayServicesOnDevice::class, AnalyticsFromStartTest.AppsFlyerCalls::class, AnalyticsFromStartTest.FirebaseAnalyticsCalls::class])
class AnalyticsFromStartTest {
    /** Records AppsFlyer's event call (its servers are outside). */
    @Implements(className = "com.appsflyer.internal.AFb1vSDK", isInAndroidSdk = false)
    class AppsFlyerCalls {
        /**
         * Replaces logEvent on the named class, so each event is recorded as a name and values
         * pair instead of being sent.
         */
        @Implementation
        fun logEvent(context: Context, name: String, values: Map<String, Any>?) { appsFlyer += name to values }
    }

    /** Records GA4's event call (the measurement service is the host's). */
    @Implements(FirebaseAnalytics::class, isInAndroidSdk = false)
    class FirebaseAnalyticsCalls {
        @Implementation
        fun logEvent(name: String, params: Bundle?) { ga4 += name to params }
    }

    /**
     * These lists are static and outlive a single test, so a test that asserts on one clears it
     * first.
     */
    companion object {
        val appsFlyer = mutableListOf<Pair<String, Map<String, Any>?>>()
        val ga4 = mutableListOf<Pair<String, Bundle?>>()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sets up the device and both preference flags, then starts MainActivity with the optional
     * intent.
     */
    private fun main(intent: Intent? = null): MainActivity {
        LauncherStart.device()
        AppPreferences.sharedManager(app).permissionNoti = true
        AppPreferences.sharedManager(app).pushAsk = true
        return LauncherStart.main(intent).get()
    }

    @Test
    fun appStartIsLoggedToTheAnalyticsHost() {
        // The test passes only if LauncherStart.until sees a non-empty device id; that id must
        // then show up in the state together with appstart.
        assertTrue(LauncherStart.until { NLogger.getDeviceId().isNotEmpty() })
        val pcid = NLogger.getDeviceId()
        assertTrue(LauncherStart.until { LauncherStart.state().let { it.contains("appstart") && it.contains(pcid) } })
    }

    @Test
    fun pageInAppEventReachesAppsFlyerWithTheUrlValues() {
        appsFlyer.clear()
        val main = main()
        val web = LauncherStart.webViewsOf(main).first { shadowOf(it).webViewClient != null }
        // The event values travel as URL-encoded JSON in eventValue, and the page's WebView client
        // must claim the URL by returning true.
        val url = "app://inappevent?eventName=af_add_to_cart&eventValue=" + Uri.encode("{\"af_content_id\":\"G1\",\"af_price\":1000}")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url))

        val (name, values) = appsFlyer.single()
        assertEquals("af_add_to_cart", name)
        assertEquals("G1", values!!["af_content_id"])
        // The price must come through as an Int 1000, not a Long or Double, for this equality to
        // hold.
        assertEquals(1000, values["af_price"])
    }

    @Test
    fun linkUtmValuesBecomeTheCampaignDetails() {
        ga4.clear()
        val link = "https://m.store.example/event/9?utm_source=news&utm_medium=mail&utm_campaign=winter%20sale"
        AppPreferences.sharedManager(app).permissionNoti = true
        AppPreferences.sharedManager(app).pushAsk = true
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The real link is encoded into the url parameter of the app's own scheme, and its
        // "winter%20sale" must arrive decoded as "winter sale".
        AppStartRun.startMain(Intent(Intent.ACTION_VIEW, Uri.parse("qualetra-app://gotourl?url=" + Uri.encode(link))))
        assertTrue(LauncherStart.until { ga4.any { it.first == "campaign_details" } })

        val details = ga4.single { it.first == "campaign_details" }.second!!
        assertEquals("news", details.getString("source"))
        assertEquals("mail", details.getString("medium"))
        assertEquals("winter sale", details.getString("campaign"))
        com.qualetra.app.utils.FirebaseManager.sendEvent_splitQuery(Uri.parse("https://m.store.example/event/9?x=1"), "deeplink")
        assertEquals(1, ga4.count { it.first == "campaign_details" })     // a link without UTM values sends none
    }
}
