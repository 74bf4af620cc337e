/*
 * Starts MainActivity through LauncherStart and checks the first-start popups. A permission notice
 * comes first, confirming it requests POST_NOTIFICATIONS, and the push-agree dialog follows;
 * accepting it reports the agreement and then shows the push confirm dialog. The preferences
 * object is shared across tests, so each test sets the permissionNoti and pushAsk flags it needs
 * before the start. The second test shows that with both flags set and the permission granted,
 * nothing is asked. The PlayServicesOnDevice shadow lets the start pass its Play-services check.
 */
package com.qualetra.app

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import com.qualetra.app.push.SsfPushApi
import com.qualetra.app.utils.AppPreferences
import com.qualetra.app.widgets.dialog.PushAgreeDialog
import com.qualetra.app.widgets.dialog.PushConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main start: the permission notice and the push-agree dialog show once. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [com.qualetra.app.PlayServicesOnDevice::class])
class MainStartPopupsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.sharedManager(app)

    private fun installed() = LauncherStart.device()

    @Test
    fun firstStartShowsTheNoticeThenThePushAgreeDialog() {
        installed()
        prefs.permissionNoti = false; prefs.pushAsk = false; prefs.pushAgree = false // a first run (the preferences object outlives a test)
        SsfPushApi.certToken = "cert-b12" // a token saveToken registered earlier
        val main = LauncherStart.main().get()
        val text = app.getString(R.string.alert_permission_noti)
        // The notice appears asynchronously, so the latest dialog is polled until it is an
        // AlertDialog whose message equals the resource text.
        assertTrue(LauncherStart.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() } == text })

        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); LauncherStart.idle()
        assertTrue(prefs.permissionNoti)
        // single() also fails unless exactly one permission was requested.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission.requestedPermissions.single())

        val agree = ShadowDialog.getLatestDialog() as PushAgreeDialog
        agree.findViewById<TextView>(R.id.push_tv_ok).performClick(); LauncherStart.idle()
        assertTrue(prefs.pushAgree && prefs.pushAsk)
        // The agreement is sent to the server, whose recorded state must then carry recptnAgrYn as
        // Y.
        assertTrue(LauncherStart.until { LauncherStart.state().contains("\"recptnAgrYn\":\"Y\"") })
        assertTrue(ShadowDialog.getLatestDialog() is PushConfirmDialog)
    }

    @Test
    fun laterStartAsksNothing() {
        installed()
        prefs.permissionNoti = true; prefs.pushAsk = true
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = LauncherStart.main().get()
        // The predicate never holds, so this only runs the start for four seconds, giving any
        // popup time to appear before the checks below.
        LauncherStart.until(4) { false }

        assertNull(shadowOf(main).lastRequestedPermission)
        assertFalse(ShadowDialog.getLatestDialog() is PushAgreeDialog)
        assertFalse((ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() } == app.getString(R.string.alert_permission_noti))
    }
}
