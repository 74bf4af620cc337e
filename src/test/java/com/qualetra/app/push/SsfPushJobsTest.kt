/*
 * Exercises SsfFirebaseMessagingService and the push link paths with the PlayServicesOnDevice
 * shadow: a new token registered and turned into the access cookie, which messages post a
 * notification, where a tap leads, and the web pushflag link. fcm builds a RemoteMessage bundle
 * from a sender and pairs, hands it to the service built once per test instance and then calls
 * LauncherStart.idle. LauncherStart.device runs in init, after app and manager but before the
 * service is created, since Kotlin runs property initializers and init blocks in declaration
 * order.
 */
package com.qualetra.app.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import com.google.firebase.messaging.RemoteMessage
import com.qualetra.app.AppConfig
import com.qualetra.app.LauncherStart
import com.qualetra.app.MainActivity
import com.qualetra.app.activity.LandingActivity
import com.qualetra.app.utils.AppPreferences
import com.qualetra.ssfpush.util.PushUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [com.qualetra.app.PlayServicesOnDevice::class])
class SsfPushJobsTest {
    /** FCM's part: getToken answers the token FCM last handed to onNewToken. */
    @org.robolectric.annotation.Implements(com.google.firebase.messaging.FirebaseMessaging::class, isInAndroidSdk = false)
    class FcmToken {
        /**
         * Applied only in the test whose Config names it; getToken returns an already completed
         * task with the same token that test passes to onNewToken.
         */
        @org.robolectric.annotation.Implementation
        fun getToken(): com.google.android.gms.tasks.Task<String> = com.google.android.gms.tasks.Tasks.forResult("fcm-token-b12")
    }

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    init { LauncherStart.device() }
    private val service = Robolectric.buildService(SsfFirebaseMessagingService::class.java).create().get()

    private fun fcm(from: String, vararg pairs: Pair<String, String>) {
        // Every message carries the same message id; the pairs become the data fields.
        val data = Bundle().apply { putString("from", from); putString("google.message_id", "m-9"); pairs.forEach { (k, v) -> putString(k, v) } }
        service.onMessageReceived(RemoteMessage(data))
        LauncherStart.idle()
    }

    /**
     * A complete message: id 77, title, text, type and a d field whose l value is the link a tap
     * should open.
     */
    private val full = arrayOf("i" to "77", "notiTitle" to "Sale", "notiMsg" to "Today only", "t" to "U",
        "d" to "{\"l\":\"https://m.store.example/event/77\"}")

    @Test
    @org.robolectric.annotation.Config(shadows = [com.qualetra.app.PlayServicesOnDevice::class, FcmToken::class])
    fun newTokenIsSavedSentAndBecomesTheAccessCookie() {
        // the installed version, as the OS reports it (the build sets it; the manifest here has none)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = com.qualetra.app.BuildInfo.VERSION_NAME
        service.onNewToken("fcm-token-b12")
        assertEquals("fcm-token-b12", PushUtil.getPushToken(app))

        // Emptied so the wait below sees only the value saveToken brings back.
        SsfPushApi.certToken = ""
        SsfPushApi.saveToken(app)

        assertTrue(LauncherStart.until { SsfPushApi.certToken.isNotEmpty() })
        assertTrue(LauncherStart.state().contains("fcm-token-b12"))
        // The server's state holds both the sent FCM token and the cert token it issued.
        assertTrue(LauncherStart.state().contains(SsfPushApi.certToken))
        assertTrue(CookieManager.getInstance().getCookie(AppConfig.getHostUrl()).contains("apppushaccess=" + SsfPushApi.certToken))
    }

    @Test
    fun senderMessageIsShownAndOthersAreNot() {
        fcm("999", *full)
        // Neither an unknown sender nor the right sender without notiTitle may post anything.
        fcm(app.getString(com.qualetra.app.R.string.gcm_defaultSenderId), *full.filter { it.first != "notiTitle" }.toTypedArray())
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        fcm(app.getString(com.qualetra.app.R.string.gcm_defaultSenderId), *full)
        // With the full message exactly one notification appears, on channel "0", with title and
        // text in the standard extras.
        val n = shadowOf(manager).allNotifications.single()
        assertEquals("0", n.channelId)
        assertEquals("Sale", n.extras.getCharSequence("android.title").toString())
        assertEquals("Today only", n.extras.getCharSequence("android.text").toString())
    }

    @Test
    fun notificationClickLandsOnThePushLink() {
        fcm(app.getString(com.qualetra.app.R.string.gcm_defaultSenderId), *full)
        // The PendingIntent's saved intent shows that a tap opens LandingActivity.
        val click = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(LandingActivity::class.java.name, click.component!!.className)

        // Landing turns it into a VIEW intent for MainActivity carrying the link, and the server
        // records the id as notified.
        val next = LauncherStart.landing(click)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://m.store.example/event/77", next.dataString)
        assertTrue(LauncherStart.until { LauncherStart.state().contains("\"notifiedId\":\"77\"") })

        // Both preferences are set before MainActivity starts, so startup reads them.
        AppPreferences.sharedManager(app).permissionNoti = true
        AppPreferences.sharedManager(app).pushAsk = true
        val main = LauncherStart.main(next)
        assertTrue(LauncherStart.until(15) { LauncherStart.opened(main.get(), "/event/77") })
    }

    @Test
    fun webPushFlagSendsTheAgreementOrPointsToSettings() {
        AppPreferences.sharedManager(app).permissionNoti = true
        AppPreferences.sharedManager(app).pushAsk = true
        val main = LauncherStart.main().get()
        AppPreferences.sharedManager(app).pushAgree = false
        // With notifications off the flag must leave pushAgree false and raise an alert whose
        // message contains the given word.
        shadowOf(manager).setNotificationsEnabled(false)
        main.handleWebToApp("qualetra-app://pushflag")
        assertEquals(false, AppPreferences.sharedManager(app).pushAgree)
        val alert = { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { shadowOf(it).message.toString().contains("설정") } }
        assertTrue(LauncherStart.until(3) { alert() != null })

        // With notifications on, the same link sets pushAgree and the server records the agreement
        // as Y.
        shadowOf(manager).setNotificationsEnabled(true)
        main.handleWebToApp("qualetra-app://pushflag")
        assertEquals(true, AppPreferences.sharedManager(app).pushAgree)
        assertTrue(LauncherStart.until { LauncherStart.state().contains("\"recptnAgrYn\":\"Y\"") })
    }
}
