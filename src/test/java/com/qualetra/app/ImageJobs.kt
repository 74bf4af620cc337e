/*
 * Shared helpers for the camera and image tests. startMain goes through LauncherStart.landing and
 * lets the main screen settle; webScreen opens a host page from it and builds whichever web screen
 * the app chose; imageChooser, grantCamera and scripts supply the file chooser input, the
 * permission and a readout of the scripts the app ran. settle and idle move the main looper in
 * virtual time while real sleeps let network threads answer.
 */
package com.qualetra.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What the camera / image job tests share: the app's start, the host's camera grant, the page's scripts. */
object ImageJobs {

    /** The launcher starts LandingActivity, which hands on to MainActivity. */
    fun startMain(): MainActivity {
        // Can be null when the landing screen started nothing within its forty polls.
        val next = LauncherStart.landing(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // A condition that never holds runs all fifty rounds, ten seconds of virtual time, so
        // start-up work finishes before the test goes on.
        settle { false }
        return main
    }

    /** A web screen as the app opens one from the main screen. */
    fun webScreen(main: MainActivity): com.qualetra.app.activity.BaseWebviewActivity {
        // The app answers openUrl by starting a screen; nothing here loads the page directly.
        main.openUrl(AppConfig.getHostHttpsUrl() + "/special/main")
        // nextStartedActivity removes that intent from the queue, so each call of webScreen needs
        // its own openUrl.
        val intent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<com.qualetra.app.activity.BaseWebviewActivity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** What a page's image file input hands the web chrome client. */
    val imageChooser = object : android.webkit.WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    /**
     * The permission is granted on the application's shadow, so it holds for every activity
     * started afterwards.
     */
    fun grantCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Drives the main looper while network callbacks arrive on real threads, until [done] or 10 s. */
    fun settle(done: () -> Boolean) {
        // Fifty rounds of 200 ms virtual time make the ten seconds; done is checked after each
        // round, so at least one round always runs.
        for (i in 0 until 50) {
            idle(200); Thread.sleep(50)
            if (done()) return
        }
    }

    /** Every script the app handed to a web view of [activity] (the page's side of runScript). */
    fun scripts(activity: Activity): List<String> {
        // Collects only the last script evaluated in each web view, in depth-first order of the
        // view tree; earlier scripts in the same view are not seen.
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is WebView) shadowOf(v).lastEvaluatedJavascript?.let { out.add(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
