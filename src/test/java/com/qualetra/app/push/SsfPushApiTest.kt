package com.qualetra.app.push

import android.content.Context
import android.provider.Settings
import android.webkit.CookieManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.qualetra.app.AppConfig
import com.qualetra.ssfpush.util.PushUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/** The push host through SsfPushApi / RetrofitClient against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SsfPushApiTest {

    /** Plays Play services' part: the device already holds an FCM token (FirebaseMessaging's token cache). */
    private fun deviceHasFcmToken(token: String) {
        // FirebaseApp outlives a test's Application here: its own context holds the cache, and
        // FirebaseMessaging's hook for tests drops the cache it read in an earlier test
        val context = FirebaseApp.getInstance().applicationContext
        // A private static hook reached by reflection; without it a cache read in an earlier test
        // would be used instead of the one written below.
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        val options = FirebaseApp.getInstance().options
        // Without a sender id the second colon-separated part of the app id is used, so
        // "1:123:android:ab" gives "123".
        val sender = options.gcmSenderId ?: options.applicationId.split(":")[1]
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        // The entry holds the token, installed version code and current time; commit writes
        // synchronously, so it is there before saveToken reads it.
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|$sender|*", JSONObject().put("token", token).put("appVersion", version)
                .put("timestamp", System.currentTimeMillis()).toString()).commit()
    }

    @Test
    fun saveTokenRegistersTheFcmTokenAndHandsTheCertTokenToTheWebViews() {
        val app = RuntimeEnvironment.getApplication()
        deviceHasFcmToken("fcm-token-b5")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1d0b5a9c3f2e71") // the OS's device id
        // Emptied so the loop below sees only the new value; it polls for up to 10 s.
        SsfPushApi.certToken = ""
        SsfPushApi.saveToken(app)
        val end = System.currentTimeMillis() + 10_000
        while (SsfPushApi.certToken.isEmpty() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        assertTrue(SsfPushApi.certToken.isNotEmpty())
        assertEquals("fcm-token-b5", PushUtil.getPushToken(app))
        assertTrue(CookieManager.getInstance().getCookie(AppConfig.getHostUrl()).contains("apppushaccess=" + SsfPushApi.certToken))
        val stored = URL("http://127.0.0.1/__stub/state").readText()
        // The server's recorded state must hold both the FCM token and the device UUID.
        assertTrue(stored.contains("fcm-token-b5") && stored.contains(PushUtil.getUUID(app)))
    }
}
