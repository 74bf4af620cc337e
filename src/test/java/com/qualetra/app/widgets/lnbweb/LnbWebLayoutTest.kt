/*
 * Sets the site's fnbMenuPath in the launcher data, starts the main screen with the shared
 * LnbLayoutTest helpers and taps the FNB's Category slot. The web LNB is expected to open on that
 * path instead of the native drawer. The finally block sets the path back to empty, so later tests
 * in the same process see the FNB without a link even if this test fails.
 */
package com.qualetra.app.widgets.lnbweb

import com.qualetra.app.LauncherStart
import com.qualetra.app.R
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.fnbSlot
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.startMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The web LNB, which the FNB opens while the intro's native-LNB flag is off. */
@RunWith(RobolectricTestRunner::class)
class LnbWebLayoutTest {

    @Test
    fun fnbMenuWithALinkOpensWebLnbWhileNativeLnbIsOff() {
        LauncherStart.stubData("site", "fnbMenuPath", "/public/lnb/category")
        try {
            val main = startMain()
            fnbSlot(main, "Category").performClick()   // ctgryTab with a link, the intro's native LNB off
            val web = main.findViewById<LnbWebLayout>(R.id.lnbWebLayout)!!
            assertTrue(web.isOpened)
            // The current URL doubles as the failure message, and startsWith allows a query after
            // the path.
            assertTrue(web.currentWebViewUrl, web.currentWebViewUrl.startsWith("https://m.store.example/public/lnb/category"))
        } finally {
            LauncherStart.stubData("site", "fnbMenuPath", "")
        }
    }
}
