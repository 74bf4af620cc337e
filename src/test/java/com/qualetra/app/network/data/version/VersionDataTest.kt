/*
 * Checks VersionData's update rules: lowercase "y" forces and "N" does not, a non-forced "0" still
 * shows the popup, and an empty first value shows none even when forced.
 */
package com.qualetra.app.network.data.version

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VersionDataTest {

    @Test
    fun updatePopupRules() {
        assertTrue(VersionData("0", "y").isForceUpdate())
        assertFalse(VersionData("0", "N").isForceUpdate())
        assertTrue(VersionData("0", "N").isShowUpdatePopup())
        assertFalse(VersionData("", "Y").isShowUpdatePopup())
    }
}
