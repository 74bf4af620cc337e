/*
 * Broadcasts the notification-click intent directly, with no notification posted, and checks that
 * the app's receiver starts MainActivity with the page URL from the message data and pushYn set to
 * Y. The second broadcast leaves out the data extra entirely, to show that the receiver still
 * opens the main screen with an empty url rather than none.
 */
package com.qualetra.app.tmspush

import android.content.Intent
import com.qualetra.app.MainActivity
import com.tms.sdk.ITMSConsts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TmsReceiverClickTest {
    @Test
    fun notificationClickOpensMainWithTheMessageUrl() {
        val app = RuntimeEnvironment.getApplication()
        // what TMSPopup.startNotiReceiver broadcasts on a click: the push extras under the "noti_receiver" action
        app.sendBroadcast(Intent("com.tms.sdk.notification")
            .putExtra(ITMSConsts.KEY_MSG_ID, "t-1").putExtra(ITMSConsts.KEY_NOTI_TITLE, "Sale")
            .putExtra(ITMSConsts.KEY_DATA, "{\"l\":\"img|app|https://m.store.example/event/5\"}"))
        // Broadcasts are delivered on the main looper, so it must be idled before the started
        // activity is read.
        ShadowLooper.idleMainLooper()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Of the "|"-separated value under "l" in the data, only the URL part becomes the url
        // extra.
        assertEquals("https://m.store.example/event/5", next.getStringExtra("url"))
        assertEquals("Y", next.getStringExtra("pushYn"))

        // a push with no data opens the main screen with no url
        app.sendBroadcast(Intent("com.tms.sdk.notification").putExtra(ITMSConsts.KEY_MSG_ID, "t-2").putExtra(ITMSConsts.KEY_NOTI_TITLE, "Sale"))
        ShadowLooper.idleMainLooper()
        assertEquals("", shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }
}
