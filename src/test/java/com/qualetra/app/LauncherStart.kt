/*
 * Start and wait helpers shared by the Robolectric tests, plus access to the stub server at
 * localhost. landing runs the landing screen until it starts a screen, and main builds
 * MainActivity on that intent or a given one; idle and until move the main looper's virtual clock
 * while short real sleeps let network threads reply. opened and webViewsOf inspect what an
 * activity loaded or started, and state and stubData read and change the stub's data over HTTP,
 * where changes last for the rest of the run.
 */
package com.qualetra.app

import android.content.Intent
import com.qualetra.app.activity.LandingActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit

/** Starts the app's chain as the launcher does (LandingActivity, then the MainActivity it starts) and reads the stand-in's state. */
object LauncherStart {
    /** The device's part: every device has an ANDROID_ID (the emulated one has none). */
    fun device() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The fixed ANDROID_ID is written into the application's settings provider and holds for
        // the whole test.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "b12a0d0e0f000001")
    }

    /**
     * Moves the virtual clock by ms, then sleeps 50 real milliseconds so other threads can post
     * their results.
     */
    fun idle(ms: Long = 200) { ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS); Thread.sleep(50) }

    /** Drives the main looper until [done] holds or about [seconds] pass (network callbacks run on real threads). */
    fun until(seconds: Int = 10, done: () -> Boolean): Boolean {
        // Each of seconds×10 rounds checks done, then idles 100 ms plus the sleep, and one last
        // check follows the final round; until(2) checks up to 21 times across two seconds of
        // virtual time and returns false on timeout without failing.
        repeat(seconds * 10) { if (done()) return true; idle(100) }
        return done()
    }

    fun landing(intent: Intent): Intent? {
        val landing = Robolectric.buildActivity(LandingActivity::class.java, intent).setup()
        // the hand-off may come from its real-time fallback: wait for the first, then destroy the
        // finished launcher as the OS does, so that its fallback hands off no second time
        var next: Intent? = null
        // Up to forty checks with 200 ms of virtual time between them, eight seconds in all; the
        // first started intent of any class is taken.
        for (i in 0 until 40) {
            next = shadowOf(landing.get()).nextStartedActivity
            if (next != null) break
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); Thread.sleep(50)
        }
        // Destroyed whether or not a hand-off came; next is null when none did.
        landing.pause().stop().destroy()
        return next
    }

    fun main(intent: Intent? = null): ActivityController<MainActivity> {
        // Without an intent, the launcher's MAIN/LAUNCHER start goes through the landing screen
        // first.
        val next = intent ?: landing(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // The controller is returned so tests can drive the rest of the lifecycle.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** Whether the activity loaded [part] in one of its web views or started a screen for it. */
    fun opened(activity: android.app.Activity, part: String): Boolean {
        fun views(v: android.view.View): List<android.view.View> =
            if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
        val loaded = views(activity.window.decorView).filterIsInstance<android.webkit.WebView>().any { shadowOf(it).lastLoadedUrl?.contains(part) == true }
        // nextStartedActivity consumes one started intent, so a second call sees the next.
        val started = shadowOf(activity).nextStartedActivity
        return loaded || (started != null && (started.dataString + " " + started.extras?.keySet()?.map { started.extras!!.get(it) }).contains(part))
    }

    /**
     * Depth-first, and a WebView's own children are not searched.
     */
    fun webViewsOf(activity: android.app.Activity): List<android.webkit.WebView> {
        fun walk(v: android.view.View): List<android.webkit.WebView> = when (v) {
            is android.webkit.WebView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(activity.window.decorView)
    }

    /**
     * Reads the stub server's state text over HTTP, blocking the test thread.
     */
    fun state(): String = URL("http://localhost/__stub/state").readText()

    /** Sets one value of the stand-in's data file for the rest of the run. */
    fun stubData(section: String, key: String, value: String) {
        // The values go into the query as given; the answer body is read and dropped, only to wait
        // for the server.
        URL("http://localhost/__stub/data?section=$section&key=$key&value=$value").readText()
    }
}
