/*
 * Drives MainActivity's back handling through the drawer and the centre menu of fnbLayout. Each
 * back press closes the top open layer first, and only with nothing open does it show the
 * press-again toast; a second press then finishes the activity. idle(1000) between steps lets each
 * open or close settle before the next check.
 */
package com.qualetra.app.activity

import android.content.Intent
import com.qualetra.app.AppStartRun.Companion.idle
import com.qualetra.app.AppStartRun.Companion.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Back on the main screen: one layer at a time, then "press again", then exit. */
@RunWith(RobolectricTestRunner::class)
class BaseGnbActivityTest {

    @Test
    fun backClosesOneLayerAtATimeThenAsksAgainThenExits() {
        val main = startMain(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        main.openDrawerLayout2()
        idle(1000)
        main.onBackPressed()
        idle(1000)
        // the drawer was the layer closed: nothing is left open and nothing asked yet
        assertFalse(main.closeDrawerLayout2(false))
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        main.fnbLayout.showCenterMenu()
        idle(1000)
        main.onBackPressed()
        idle(1000)
        assertFalse(main.fnbLayout.toggleCenterMenu(false))
        // a tap on the dimming closes the opened centre menu too
        main.fnbLayout.showCenterMenu()
        idle(1000)
        main.findViewById<android.view.View>(com.qualetra.app.R.id.viewFnbDimming).performClick()
        idle(1000)
        assertFalse(main.fnbLayout.toggleCenterMenu(false))
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        // The first press with nothing open only shows the toast and keeps the activity alive; the
        // second press, made with no idle in between, finishes it.
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
