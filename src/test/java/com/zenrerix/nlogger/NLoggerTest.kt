/*
 * Configures NLogger against a small HTTP endpoint that each test opens on the loopback address,
 * then checks what the library stores and sends. This covers the device id and cookies it keeps,
 * the ad inflow merged into them, the GET requests it makes for events, its log output per level
 * and the screen tracking switched on by isAutoLogging. Every request the endpoint gets is decoded
 * into a Received and queued. next takes requests in arrival order, so each test triggers one
 * event and then reads exactly one request.
 */
package com.zenrerix.nlogger

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sun.net.httpserver.HttpServer
import com.zenrerix.nlogger.logging.LogLevel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The facade as NLoggerManager sets it up (same settings), with the logging URL pointed at a small
 * endpoint of this test on 127.0.0.1 (the analytics host of the stand-in server is not used here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NLoggerTest {

    /**
     * Received keeps the request method, path and query, with both names and values URL-decoded.
     */
    private class Received(val method: String, val path: String, val query: Map<String, String>) {
        /** the cookie string "c": "k=v; k2=v2" with encoded values */
        val cookie: Map<String, String>
            get() = query["c"]!!.split("; ").associate {
                // Only the cookie values are decoded, not the names. For example,
                // "A_INFLOW_SN=partner7; S_platform=APP" gives A_INFLOW_SN to partner7 and
                // S_platform to APP. A missing c parameter fails the !! at once.
                it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
    }

    /**
     * A blocking queue is used because requests arrive on the server's own thread while the test
     * thread waits for them.
     */
    private val received = LinkedBlockingQueue<Received>()
    private lateinit var server: HttpServer
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startEndpoint() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            received.add(Received(exchange.requestMethod, exchange.requestURI.path, query))
            // Status 200 with length -1 means an empty body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        // The log level is static, so each test starts at DEBUG and a NONE set by one test does
        // not carry into the next.
        NLogger.setLogLevel(LogLevel.DEBUG)
    }

    @After
    fun stopEndpoint() {
        server.stop(0)
    }

    private fun configure(autoLogging: Boolean? = null) {
        // Both the http and https logging bases point at the local endpoint, so events reach it
        // whichever scheme the library picks.
        val base = "http://127.0.0.1:${server.address.port}"
        val setting = JSONObject()
            .put("nth_service_id", "YOUR_NLOGGER_SERVICE_ID")
            .put("nth_logging_url_base_http", base)
            .put("nth_logging_url_base_https", base)
            .put("nth_host", "https://sdk.analytics.example")
            .put("nth_pcid", "nth_pcid")
            .put("nth_uid", "nth_uid")
        // isAutoLogging is only written when given, so configure() sends settings without the key
        // at all.
        if (autoLogging != null) setting.put("isAutoLogging", autoLogging)
        NLogger.configure(app, setting.toString())
    }

    /**
     * Waits up to 5 s for the next request and fails with a message when none arrives.
     */
    private fun next(): Received = received.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("nothing was sent")

    private fun awaitDeviceId(): String {
        val end = System.currentTimeMillis() + 5000
        // The device id is filled in asynchronously, so it is polled every 20 ms until it is
        // non-empty or 5 s have passed. The value is returned either way, even if still empty.
        while (NLogger.getDeviceId().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        return NLogger.getDeviceId()
    }

    @Test
    fun configureKeepsDeviceIdCookiesAndAdInflow() {
        configure()

        // no Play services here: the advertising id lookup falls back to a generated UUID
        val pcid = awaitDeviceId()
        // 36 characters of hex digits and dashes is the length of a UUID in its usual text form.
        assertTrue(pcid, pcid.matches(Regex("[0-9a-f-]{36}")))
        val keys = NLogger.getCookieKeys()
        for (key in listOf("nth_pcid", "nth_session", "nth_app_state", "nth_exec_cnt", "nth_sdk")) {
            assertTrue(key, keys.contains(key))
        }
        assertEquals(pcid, NLogger.getCookieValue("nth_pcid"))
        assertEquals("1", NLogger.getCookieValue("nth_exec_cnt"))
        assertEquals("Foreground", NLogger.getCookieValue("nth_app_state"))

        // updateAdInflow puts the values into the cookies and also keeps S_pushConfAgree in the
        // nth_SESSION preferences.
        NLogger.updateAdInflow(hashMapOf("S_platform" to "APP", "S_pushConfAgree" to "Y"))
        assertEquals("APP", NLogger.getCookieValue("S_platform"))
        assertEquals("Y", app.getSharedPreferences("nth_SESSION", Context.MODE_PRIVATE).getString("S_pushConfAgree", null))
        // a second start counts the launch and begins a new session: the inflow is gone, the pcid stays
        configure()
        assertEquals("2", NLogger.getCookieValue("nth_exec_cnt"))
        assertNull(NLogger.getCookieValue("S_platform"))
        assertEquals(pcid, NLogger.getDeviceId())
    }

    @Test
    fun pageViewAppLinkAndPushAgreeArePostedAsEventRequests() {
        configure()
        val pcid = awaitDeviceId()
        val serviceId = "YOUR_NLOGGER_SERVICE_ID"

        // event_pageview
        NLogger.event(serviceId, "goods/view", HashMap(), hashMapOf("tagType" to "pageview"))
        val pageView = next()
        assertEquals("GET", pageView.method)
        assertEquals("/nlog/log/event", pageView.path)
        assertEquals(serviceId, pageView.query["s"])
        assertEquals("https://sdk.analytics.example/goods/view?tagType=pageview", pageView.query["u"])
        // No referrer was given, so r is sent empty rather than left out.
        assertEquals("", pageView.query["r"])
        assertTrue(pageView.query["a"]!!.startsWith("Mozilla/5.0 (Zenrerix;"))
        assertTrue(pageView.query["v"]!!.isNotEmpty())
        assertEquals(pcid, pageView.cookie["nth_pcid"])

        // event_appLink: inflow first, then the event with the link's service id as attribute
        NLogger.updateAdInflow(hashMapOf("S_platform" to "APP", "A_INFLOW_SN" to "partner7"))
        // The second map is sent in the cookies, so its serviceId appears beside the inflow values
        // set just before.
        NLogger.event(serviceId, "event/list", hashMapOf("serviceId" to "partner7"), hashMapOf("tagType" to "APP_LINK"))
        val appLink = next()
        assertEquals("https://sdk.analytics.example/event/list?tagType=APP_LINK", appLink.query["u"])
        assertEquals("partner7", appLink.cookie["serviceId"])
        assertEquals("partner7", appLink.cookie["A_INFLOW_SN"])
        assertEquals("APP", appLink.cookie["S_platform"])

        // event_pushConfAgree
        NLogger.updateAdInflow(hashMapOf("S_pushConfAgree" to "N"))
        NLogger.event(serviceId, "pushConfAgree", HashMap(), hashMapOf("tagType" to "pushConfAgree"))
        val pushAgree = next()
        assertEquals("https://sdk.analytics.example/pushConfAgree?tagType=pushConfAgree", pushAgree.query["u"])
        assertEquals("N", pushAgree.cookie["S_pushConfAgree"])
        // A_INFLOW_SN is still sent after an update that named only S_pushConfAgree, so updates
        // merge into the inflow rather than replace it.
        assertEquals("partner7", pushAgree.cookie["A_INFLOW_SN"])
    }

    @Test
    fun levelNoneSilencesTheLibraryLogButNotTheSending() {
        configure()
        // Logs are cleared first so only this test's output is checked.
        ShadowLog.clear()
        NLogger.setLogLevel(LogLevel.NONE)
        NLogger.event("YOUR_NLOGGER_SERVICE_ID", "main", HashMap(), hashMapOf("tagType" to "pageview"))
        assertEquals("/nlog/log/event", next().path)
        // The request still went out at NONE, while nothing was logged under the NLogger tag.
        assertTrue(ShadowLog.getLogsForTag("NLogger").isEmpty())

        NLogger.setLogLevel(LogLevel.DEBUG)
        NLogger.event("YOUR_NLOGGER_SERVICE_ID", "main", HashMap(), hashMapOf("tagType" to "pageview"))
        next()
        // At DEBUG the same event logs a line beginning with "Log data queued".
        assertTrue(ShadowLog.getLogsForTag("NLogger").any { it.msg.startsWith("Log data queued") })
    }

    @Test
    fun screenTrackerReportsScreensAndAppState() {
        configure(autoLogging = true)
        // The activity's data URI supplies utm_source and id, and the plain Activity class gives
        // the screen name.
        val intent = Intent(app, Activity::class.java).setData(Uri.parse("qualetra-app://open?utm_source=push&id=9"))
        val controller = Robolectric.buildActivity(Activity::class.java, intent).create().start().resume()

        // Resuming the activity sends one screen event.
        val screen = next()
        assertEquals("/nlog/log/event", screen.path)
        val page = Uri.parse(screen.query["u"])
        // The page URL's path is the activity's simple name, which is also sent as nth_screenid,
        // and the intent's id query is kept.
        assertEquals("/Activity", page.path)
        assertEquals("Activity", page.getQueryParameter("nth_screenid"))
        assertEquals("9", page.getQueryParameter("id"))
        // the intent's query is kept as ad inflow and sent with the screen
        assertEquals("push", screen.cookie["utm_source"])
        assertEquals("Foreground", screen.cookie["nth_app_state"])

        controller.pause().stop()
        // Pausing and stopping the activity switches the app state cookie to Background.
        assertEquals("Background", NLogger.getCookieValue("nth_app_state"))

        // without isAutoLogging (the app's own settings) screens are not sent
        configure()
        Robolectric.buildActivity(Activity::class.java, intent).create().start().resume()
        // Nothing arriving within 500 ms is taken to mean no screen event was sent.
        assertNull(received.poll(500, TimeUnit.MILLISECONDS))
    }
}
