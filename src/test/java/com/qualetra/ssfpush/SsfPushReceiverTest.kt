/*
 * Robolectric tests for SsfPushReceiver and PushChannelHelper. Each test wraps a NotiMsg built
 * from a Bundle as the message extra of a broadcast, then inspects what was posted to the
 * NotificationManager. The deliver helper addresses the receiver by explicit component and idles
 * the main looper so the receive finishes before assertions. The image test instead registers its
 * own receiver instance so it can read that receiver's pending result. Together the tests cover
 * the click intent, the asynchronous image path, ignored broadcasts and the default channel "0".
 */
package com.qualetra.ssfpush

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.qualetra.app.activity.LandingActivity
import com.qualetra.ssfpush.model.NotiMsg
import com.tms.sdk.TmsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SsfPushReceiverTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Builds a NotiMsg from string pairs only, so fields left out, such as notiImg, are simply
     * absent from the Bundle.
     */
    private fun message(vararg pairs: Pair<String, String>) = NotiMsg(Bundle().apply {
        pairs.forEach { (k, v) -> putString(k, v) }
    })

    // The broadcast SsfFirebaseMessagingService sends once a message passed its sender and field checks
    private fun deliver(msg: NotiMsg?, action: String = "com.google.android.fcm.intent.RECEIVE") {
        // Addressing the receiver by explicit component means delivery does not depend on a
        // registered filter. A wrong action, as in otherActionOrMissingMessagePostsNothing,
        // therefore still reaches the receiver, and the test checks that nothing is posted.
        val intent = Intent(context, SsfPushReceiver::class.java)
        intent.action = action
        intent.addCategory(context.packageName)
        // With null, the message extra is left out entirely, which is how the missing-message case
        // is built.
        if (msg != null) intent.putExtra("message", msg)
        intent.putExtra("message_id", "m-1")
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun messagePostsNotificationOnDefaultChannelWithClickIntent() {
        deliver(message("i" to "7", "notiTitle" to "Sale", "notiMsg" to "Today only", "t" to "U", "d" to "https://shop.example/e/7"))

        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        val n = posted[0]
        // Channel "0" is the same id that channelHelperCreatesDefaultChannel finds with high
        // importance.
        assertEquals("0", n.channelId)
        assertEquals("Sale", n.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Today only", n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val click = shadowOf(n.contentIntent).savedIntent
        assertEquals(LandingActivity::class.java.name, click.component!!.className)
        assertEquals(Constants.NOTIFICATION_CLICK_ACTION, click.action)
        assertEquals("7", click.getStringExtra("i"))
        assertEquals("https://shop.example/e/7", click.getStringExtra("d"))
    }

    @Test
    fun imagePushKeepsTheBroadcastUntilItsNotificationIsPosted() {
        // The receiver is registered by hand rather than reached by component, so the test holds
        // the instance whose pending result it inspects.
        val receiver = SsfPushReceiver()
        context.registerReceiver(receiver, IntentFilter("com.google.android.fcm.intent.RECEIVE"), Context.RECEIVER_NOT_EXPORTED)
        val intent = Intent("com.google.android.fcm.intent.RECEIVE").setPackage(context.packageName)
        intent.putExtra("message", message("i" to "8", "notiTitle" to "New in", "notiMsg" to "Look", "t" to "U", "notiImg" to "https://m.store.example/img/red.png"))
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()

        // the image loads after onReceive has returned: the broadcast stays open until the notification is up
        assertTrue(shadowOf(receiver).wentAsync())
        val pending = Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future
        // The future is done only once the receiver has finished its goAsync result, which here
        // comes after the notification is posted.
        assertTrue(TmsTestSupport.idleUntil { pending.isDone })
        // single() also fails if more than one notification was posted.
        assertEquals("New in", shadowOf(manager).allNotifications.single().extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
    }

    @Test
    fun otherActionOrMissingMessagePostsNothing() {
        // Uses the same fields as the first test, so only the action "other" differs from a
        // delivery that posts a notification.
        deliver(message("i" to "7", "notiTitle" to "Sale", "notiMsg" to "Today only", "t" to "U"), action = "other")
        deliver(null)

        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun channelHelperCreatesDefaultChannel() {
        // Called directly with no message, which shows the channel does not depend on a push
        // arriving.
        PushChannelHelper.getInstance().create(context)

        val channel = manager.getNotificationChannel("0")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals("Qualetra", channel.name.toString())
    }
}
