/*
 * Checks AppPreferences in three ways: its first-start defaults, each setter read back through its
 * getter, and values landing in the "AppPreferences" shared-preferences file under their own keys.
 * The singleton field is cleared by reflection first. Otherwise sharedManager could return an
 * instance built for an earlier test's application, and that instance's values would leak into the
 * defaults check.
 */
package com.qualetra.app.utils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppPreferencesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun startValuesDefaultThenRoundTripThroughTheStoreFile() {
        // the store is a process-wide singleton: start from this test's application
        AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val prefs = AppPreferences.sharedManager(context)

        // first start: API state 0, nothing asked yet, strings empty (not null)
        assertEquals(0, prefs.enableUseApi)
        assertFalse(prefs.pushAsk)
        assertFalse(prefs.pushAgree)
        assertEquals("", prefs.introIntentUrl)
        assertEquals("", prefs.updatePopupDate)

        // -1 differs from the default 0, so reading it back proves that the setter wrote a value
        // and the getter did not just fall back to the default.
        prefs.enableUseApi = -1
        prefs.introIntentUrl = "https://shop.example/event?x=1"
        prefs.introIntentCampaignKey = "ck1"
        prefs.setOpenWebScreen(true)
        prefs.pushAsk = true
        prefs.pushAgree = true
        prefs.permissionNoti = true
        prefs.setShowIntroLogo(true)
        // 1234567890123 is larger than Int.MAX_VALUE (2147483647), so this round trip also shows
        // the value is kept as a long.
        prefs.appHideDate = 1234567890123L
        prefs.introInstanceId = "iid"

        assertEquals(-1, prefs.enableUseApi)
        assertEquals("https://shop.example/event?x=1", prefs.introIntentUrl)
        assertEquals("ck1", prefs.introIntentCampaignKey)
        assertTrue(prefs.isOpenWebScreen)
        assertTrue(prefs.pushAsk)
        assertTrue(prefs.pushAgree)
        assertTrue(prefs.permissionNoti)
        assertTrue(prefs.isShowIntroLogo)
        assertEquals(1234567890123L, prefs.appHideDate)
        assertEquals("iid", prefs.introInstanceId)

        // written to the store's file, so a new process start reads the same values
        val file = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        // The read uses 0 as its default, so a missing or differently named key would show 0, not
        // -1.
        assertEquals(-1, file.getInt("EnableUseApi", 0))
        // A null default means a missing key fails the check instead of matching an empty string.
        assertEquals("https://shop.example/event?x=1", file.getString("IntroIntentUrl", null))
        assertTrue(file.getBoolean("PushAgree", false))
    }
}
