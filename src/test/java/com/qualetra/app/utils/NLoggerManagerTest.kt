/*
 * Sends a page view through NLoggerManager, then polls the server's state endpoint until the
 * logged page path with its tagType query appears, for at most 10 seconds.
 */
package com.qualetra.app.utils

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/** The analytics host: the app's page view (NLoggerManager, configured by MainApplication) reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NLoggerManagerTest {

    @Test
    fun aPageViewReachesTheAnalyticsHost() {
        NLoggerManager.event_pageview("https://m.store.example/goods/B5PAGE/good")
        val end = System.currentTimeMillis() + 10_000
        var state = ""
        while (!state.contains("/goods/B5PAGE/good?tagType") && System.currentTimeMillis() < end) {
            // Idling each round lets any work the logger posted to the main looper run; the state
            // itself is read over HTTP from the test thread.
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            state = URL("http://127.0.0.1/__stub/state").readText()
        }
        // Checked again after the loop, because the loop also ends on timeout.
        assertTrue(state.contains("/goods/B5PAGE/good?tagType"))
    }
}
