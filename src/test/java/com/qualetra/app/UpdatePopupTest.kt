/*
 * Checks the main start's version popup against release data set per test through
 * LauncherStart.stubData. A minimum above the installed version forces an update, while a newer
 * latest version only offers one. A forced popup can't be cancelled, hides its negative button and
 * sends the user to the store while the main screen finishes. An optional popup shows at most once
 * a day, recorded as the MMdd date in updatePopupDate, and closing it lets a kept deep link open.
 * After each test the release data is reset so that the installed version is the latest.
 */
package com.qualetra.app

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.update.popup.UpdatePopupDialog
import com.qualetra.app.AppStartRun.Companion.startMain
import com.qualetra.app.activity.WebViewBigEventActivity
import com.qualetra.app.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Main start: the update check shows UpdatePopupDialog when the stand-in's release is newer than the installed 2.58. */
@RunWith(RobolectricTestRunner::class)
class UpdatePopupTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.sharedManager(app)
    /**
     * Today's date as MMdd, e.g. 0314 for March 14, the form updatePopupDate must hold once the
     * optional popup has shown.
     */
    private val today = SimpleDateFormat("MMdd", Locale.getDefault()).format(Date())

    private fun release(latest: String, minimum: String) {
        LauncherStart.stubData("app", "latestVersion", latest)
        LauncherStart.stubData("app", "minVersion", minimum)
    }

    @After
    fun installedIsLatest() = release("2.58", "2.50")

    private fun start(launch: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity {
        prefs.permissionNoti = true; prefs.pushAsk = true // a later start: the update check follows at once
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return startMain(launch)
    }

    private fun popup(main: MainActivity, seconds: Int = 10): UpdatePopupDialog? {
        // Polls until the fragment appears or the seconds run out, then looks it up once more, so
        // the result is null when no popup came.
        LauncherStart.until(seconds) { main.supportFragmentManager.findFragmentByTag("VersionUpdateDialog") != null }
        return main.supportFragmentManager.findFragmentByTag("VersionUpdateDialog") as UpdatePopupDialog?
    }

    @Test
    fun forcedUpdateShowsEveryTimeAndLeavesForTheStore() {
        release("2.60", "2.59")
        prefs.updatePopupDate = today // the once-a-day rule does not hold back a forced update
        val main = start()
        val dialog = popup(main)!!
        val view = dialog.requireView()
        assertEquals("Update", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("A new version 2.60 is out.", view.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertFalse(dialog.isCancelable)
        assertEquals(View.GONE, view.findViewById<View>(R.id.negativeBtn).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.update_info).visibility)

        view.findViewById<View>(R.id.positiveBtn).performClick()
        // Started intents are drained one by one until the store's ACTION_VIEW intent; any intents
        // started before it are skipped.
        val store = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("market://details?id=com.qualetra.app"), store.data)
        assertTrue(main.isFinishing)
    }

    @Test
    fun optionalUpdateShowsOnceADayAndLetsTheStartGoOn() {
        release("2.60", "2.50")
        prefs.updatePopupDate = ""
        val page = "https://m.store.example/i/event"
        val main = start(Intent(Intent.ACTION_VIEW, Uri.parse("qualetra-app://gotourl?url=" + Uri.encode(page))))
        val dialog = popup(main)!!
        assertTrue(dialog.isCancelable)
        // Showing the optional popup records today, and that record is what keeps the second start
        // in this test silent.
        assertEquals(today, prefs.updatePopupDate)
        // "later": the link the start kept opens once the popup is closed
        dialog.requireView().findViewById<View>(R.id.negativeBtn).performClick()
        assertTrue(LauncherStart.until {
            generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == WebViewBigEventActivity::class.java.name && it.getStringExtra("url") == page }
        })
        // the same day's next start asks nothing
        assertNull(popup(start(), 4))
    }
}
