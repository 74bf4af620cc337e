/*
 * Drives a full launcher start under Robolectric and dumps the main screen for inspection; start()
 * is the only test, and it relies on the companion's helpers, which MainActivityTest also imports.
 * startMain runs the landing screen until it hands on an intent, destroys it, then builds
 * MainActivity and keeps the main looper moving while accepting any start-up dialogs. start() then
 * finishes the pending page loads, prints tabs, web view URLs and the visible texts of the bars,
 * and draws the decor view into a PNG. Every wait pairs virtual looper time with short real
 * sleeps, so work on network threads can post its results back.
 */
package com.qualetra.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.qualetra.app.activity.LandingActivity
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command: boots LandingActivity -> MainActivity as the launcher does, against
 * the stand-in server, prints what the main screen shows and saves a screenshot PNG.
 * Runs only when asked: mvn ... test -Dtest=AppStartRun -Dappstart.png=target/main-screen.png
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {

    @Test
    fun start() {
        // The PNG path also acts as the switch: without -Dappstart.png the run stops at the next
        // line.
        val png = System.getProperty("appstart.png")
        // assumeTrue marks the test as skipped rather than failed, so ordinary test runs pass over
        // it.
        assumeTrue(png != null)
        val main = startMain(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val root = main.window.decorView
        // the pages the web views were asked for finish loading (the host's part): the intro closes
        webViews(root).filter { shadowOf(it).lastLoadedUrl != null }.forEach { shadowOf(it).webViewClient.onPageFinished(it, shadowOf(it).lastLoadedUrl) }
        // Eight rounds of 250 ms give the looper two seconds of virtual time after the simulated
        // page loads, so what onPageFinished posts can run; the 50 ms sleeps let real threads
        // deliver replies in between.
        for (i in 0 until 8) { idle(250); Thread.sleep(50) }
        println("== main screen (" + main.javaClass.name + ")")
        // The extra diagnostics appear only when -Dappstart.debug is set, whatever its value.
        if (System.getProperty("appstart.debug") != null) {
            // Reads each constant of the nested IntroStep enum and calls its isFinish method
            // reflectively, with setAccessible so that a non-public method still answers; each
            // entry prints as NAME=result.
            val steps = Class.forName("com.qualetra.app.MainActivity\$IntroStep").enumConstants.map { e -> e.toString() + "=" + e.javaClass.getMethod("isFinish").apply { isAccessible = true }.invoke(e) }
            println("intro steps: $steps; useApi=" + com.qualetra.app.utils.AppPreferences.sharedManager(main).enableUseApi)
            println("dialog: " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            // peek leaves the started intent in the queue.
            println("started: " + shadowOf(main).peekNextStartedActivity())
            println("alert: " + org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message })
            try {
                // Calls the intro endpoint directly and synchronously through the app's own HTTP
                // client and Gson, so the raw answer can be compared with what the screen shows;
                // any failure is printed to stdout and never fails the test.
                val r = retrofit2.Retrofit.Builder().baseUrl(AppConfig.getHostHttpsUrl()).client(MainApplication.getClient())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
                    .create(com.qualetra.app.network.service.IntroService::class.java).intro.execute()
                println("intro: " + r.code() + " " + r.body()?.data)
            } catch (e: Throwable) { e.printStackTrace(System.out) }
        }
        // orEmpty prints an empty list when the tab list was never filled.
        println("GNB tabs: " + main.gnbLayout.mainTabs.orEmpty().map { it.nameBottom + " -> " + it.outptLinkUrl })
        webViews(root).forEach { println("web view asked to load: " + shadowOf(it).lastLoadedUrl + " (" + it.javaClass.simpleName + ", shown " + it.isShown + ")") }
        // Each pair maps a printed label to a layout id; every view with that id is printed, so an
        // id used twice in the tree prints twice.
        for ((name, id) in listOf("GNB" to R.id.gnb_layout, "tabs" to R.id.viewGnbTabLayout, "banner" to R.id.bannerLayout, "FNB" to R.id.fnbLayout, "footer" to R.id.footerLayout)) {
            views(root).filter { it.id == id }.forEach { println("$name: " + texts(it)) }
        }
        // The bitmap takes the decor view's laid-out size; the class's NATIVE graphics mode is
        // what lets draw() produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Parent directories are created first, so a path such as target/main-screen.png works on
        // a clean tree; PNG is lossless, so the quality value of 100 has no effect.
        File(png).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + File(png).absolutePath + " (" + root.width + "x" + root.height + ")")
    }

    /**
     * Start helpers shared with MainActivityTest, which imports startMain, idle, texts and
     * webViews from here.
     */
    companion object {
        /** The launcher's tap: LandingActivity hands its intent on; MainActivity starts with it. */
        fun startMain(launch: Intent): MainActivity {
            // setup() runs the launch lifecycle through resume, so the landing screen begins its
            // own hand-off logic here.
            val landing = Robolectric.buildActivity(LandingActivity::class.java, launch).setup()
            // its hand-off comes from a real-time fallback or an AppsFlyer callback: wait for it
            var next: Intent? = null
            // The deadline is wall-clock time, not looper time; each round idles 500 ms of virtual
            // time and sleeps 50 ms, so how many rounds fit depends on how long each idle takes.
            val end = System.currentTimeMillis() + 8000
            while (next == null && System.currentTimeMillis() < end) {
                idle(500); Thread.sleep(50)
                // Drains every intent the landing screen started, dropping any that do not target
                // MainActivity, and stops at the first that does or when the queue is empty;
                // dropped intents are lost.
                next = generateSequence { shadowOf(landing.get()).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
            }
            // the finished launcher is destroyed, as the OS does: no second hand-off from it
            landing.pause().stop().destroy()
            // next is still null here when the deadline passed without a hand-off.
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // Forty rounds of 250 ms give ten seconds of virtual time; in each round the latest
            // alert dialog, if still showing, gets its positive button clicked, so a chain of
            // start-up dialogs is accepted one per round.
            for (i in 0 until 40) {
                idle(250); Thread.sleep(50)
                // the user confirms what the start shows (permission notice, push agreement, update)
                org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
                    ?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
            }
            return main
        }

        /**
         * Runs the main-looper tasks that fall due within the next ms of virtual time.
         */
        fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

        /**
         * Pre-order walk: the view itself first, then each child's subtree in child order;
         * visibility is not checked.
         */
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

        fun webViews(v: View): List<WebView> = views(v).filterIsInstance<WebView>()

        /**
         * Collects non-blank TextView texts in tree order, skipping any subtree that is INVISIBLE
         * or GONE; only the start view and its descendants are checked, not its parents.
         */
        fun texts(v: View): List<String> = when {
            v.visibility != View.VISIBLE -> emptyList()
            // The TextView case comes before the ViewGroup case, and a blank text yields an empty
            // list.
            v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
