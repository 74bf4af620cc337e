/*
 * Tests that LandingActivity passes each kind of launch on to MainActivity. `land` builds the
 * activity and polls the main looper in real time until it starts something or the wait runs out.
 * The wait is real wall-clock time because the plain launch is held by a real three-second
 * time-out, which one test measures. The push and deep-link tests check that action, data and
 * extras survive the hand-off, and that a launch from recents is reduced to an empty intent.
 */
package com.qualetra.app.activity

import android.content.Intent
import android.net.Uri
import com.qualetra.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The launcher: plain launch, push click and deep link each reach MainActivity with their action and data. */
@RunWith(RobolectricTestRunner::class)
class LandingActivityTest {

    /**
     * Idles the looper and checks the started-activity queue every 50 ms until an intent appears
     * or `waitMs` passes; it returns null on time-out, so callers' `!!` fail instead of waiting
     * forever.
     */
    private fun land(intent: Intent, waitMs: Long): Pair<LandingActivity, Intent?> {
        val landing = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + waitMs
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(landing).nextStartedActivity
            if (next == null) Thread.sleep(50)
        }
        return landing to next
    }

    @Test
    fun plainLaunchHandsOnAfterTheThreeSecondFallback() {
        val start = System.currentTimeMillis()
        // An 8000 ms budget leaves plenty of room for the three-second fallback.
        val (landing, next) = land(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 8000)
        // nothing answers for AppsFlyer here: the 3-second time-out hands the launch on
        assertTrue(System.currentTimeMillis() - start >= 2900)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertEquals(Intent.ACTION_MAIN, next.action)
        assertTrue(landing.isFinishing)
    }

    @Test
    fun pushClickOpensTheLinkOfItsDataAtOnce() {
        // The link reaches MainActivity from the `l` field of the JSON in extra `d`.
        val push = Intent("com.qualetra.ssfpush.notification.click")
            .putExtra("i", "MSG-1").putExtra("d", "{\"l\":\"https://m.store.example/i/event\"}")
        // One second is enough because a push click does not wait for the fallback.
        val (landing, next) = land(push, 1000)
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        assertEquals(Uri.parse("https://m.store.example/i/event"), next.data)
        assertTrue(landing.isFinishing)
        // a push without a link still reaches MainActivity, with no data
        val (_, bare) = land(Intent("com.qualetra.ssfpush.notification.click").putExtra("i", "MSG-2"), 1000)
        assertEquals(Intent.ACTION_VIEW, bare!!.action)
        assertNull(bare.data)
    }

    @Test
    fun deepLinkKeepsItsActionDataAndExtras() {
        // The extra must survive the hand-off along with the action and data.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("qualetra-app://gotourl?url=/i/event")).putExtra("pushYn", "N")
        val (_, next) = land(link, 8000)
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        assertEquals("qualetra-app://gotourl?url=/i/event", next.dataString)
        assertEquals("N", next.getStringExtra("pushYn"))
        // from the recents list the stale intent is dropped at once
        val (_, fromHistory) = land(Intent(link).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY), 1000)
        // Both action and data come through null, not the link's values.
        assertNull(fromHistory!!.action)
        assertNull(fromHistory.data)
    }
}
