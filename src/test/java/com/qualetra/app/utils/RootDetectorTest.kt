/*
 * Sets Build.TAGS by reflection to a release-keys value and to a test-keys value, and checks that
 * RootDetector.isRooted answers false and true for them. The TAGS value present when the test
 * instance is built is written back after each test, so the changed static field does not reach
 * other tests in the same process.
 */
package com.qualetra.app.utils

import android.os.Build
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RootDetectorTest {

    private val tags: String? = Build.TAGS

    @After
    fun restoreTags() {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", tags)
    }

    @Test
    fun releaseBuildWithoutSuIsNotRooted() {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys")
        assertFalse(RootDetector.isRooted())
    }

    @Test
    fun testKeysBuildIsRooted() {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "dev,test-keys")
        // A comma-separated list counts as soon as one of its entries is test-keys.
        assertTrue(RootDetector.isRooted())
    }
}
