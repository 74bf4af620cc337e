/*
 * Starts the main screen as the launcher does and exercises BannerLayout's close button. Closing
 * hides the banner and stores a hide date in AppPreferences. refresh keeps the banner hidden while
 * that date is still ahead, and once the date has passed refresh shows the banner again and clears
 * the stored date.
 */
package com.qualetra.app.widgets.gnb

import android.content.Intent
import android.view.View
import com.qualetra.app.AppStartRun.Companion.startMain
import com.qualetra.app.R
import com.qualetra.app.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The top banner from the intro answer, and its hide-for-N-hours rule. */
@RunWith(RobolectricTestRunner::class)
class BannerLayoutTest {

    @Test
    fun closedBannerStaysHiddenUntilItsHideDatePasses() {
        val main = startMain(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val banner = main.findViewById<BannerLayout>(R.id.bannerLayout)
        assertEquals(View.VISIBLE, banner.visibility)
        banner.findViewById<View>(R.id.btnBannerClose).performClick()
        assertEquals(View.GONE, banner.visibility)
        // no hours in the answer: hidden for 24 hours
        val prefs = AppPreferences.sharedManager(main)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Hours from now until the stored date, at 3,600,000 ms per hour; a date 86,340,000 ms
        // ahead gives 23.98.
        val hours = (format.parse(prefs.bannerHideDate)!!.time - System.currentTimeMillis()) / 3_600_000.0
        // The stored text keeps only whole seconds, and some time passes after the close, so the
        // gap falls just under 24; hence the lower bound is 23.9 rather than 24.
        assertTrue("$hours", hours > 23.9 && hours <= 24.0)
        banner.refresh()
        assertEquals(View.GONE, banner.visibility)
        // once the date has passed it shows again and the date is dropped
        prefs.bannerHideDate = format.format(Date(System.currentTimeMillis() - 60_000))
        banner.refresh()
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("", prefs.bannerHideDate)
    }
}
