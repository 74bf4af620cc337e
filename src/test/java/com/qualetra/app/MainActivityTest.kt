/*
 * Tests the main screen after a launcher start, reusing AppStartRun's start helpers and
 * LauncherStart's polling and stub data. They check what the intro answer stores and changes, that
 * each GNB tab loads its own web view, that file clean-up work runs, and what the GNB, FNB and
 * footer show for a member session. One test switches the stub server's API flag and restores it
 * in finally, because stub data persists for the whole run.
 */
package com.qualetra.app

import android.content.Intent
import android.webkit.WebView
import androidx.work.WorkManager
import com.qualetra.app.AppStartRun.Companion.idle
import com.qualetra.app.AppStartRun.Companion.startMain
import com.qualetra.app.AppStartRun.Companion.texts
import com.qualetra.app.AppStartRun.Companion.webViews
import com.qualetra.app.fragment.HomeFragment
import com.qualetra.app.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Main start and main screen, from the launcher's tap. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Looks only inside HomeFragment views and needs the web view's last loaded URL to equal the
     * tab's URL exactly.
     */
    private fun tabWebView(main: MainActivity, url: String): WebView? = main.supportFragmentManager.fragments
        .filterIsInstance<HomeFragment>().flatMap { f -> f.view?.let { webViews(it) }.orEmpty() }
        .firstOrNull { shadowOf(it).lastLoadedUrl == url }

    @Test
    fun startStoresTheIntroAndShowsTheStandInsTabsEachInItsOwnWebView() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // A file placed in the temporary directory before start must be gone once the clean-up
        // work finishes.
        val leftOver = java.io.File(com.qualetra.app.utils.CommonUtils.getTemporaryDirectory(app), "JPEG_left_over.jpg").apply { writeText("x") }
        val main = startMain(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val prefs = AppPreferences.sharedManager(main)
        // the intro answer is stored and used: API mode, FNB and footer from it
        assertEquals(1, prefs.enableUseApi)
        assertTrue(prefs.introFnbJson.contains("Category"))
        assertTrue(prefs.introFooterJson.contains("Qualetra Co."))
        val tabs = main.gnbLayout.mainTabs!!
        // the tab bar shows each tab's name
        val tabBar = main.gnbLayout.tabLayout
        // Names are read from each tab's custom view, in tab order.
        assertEquals(listOf("Home", "Men", "Women", "Community", "Events"), (0 until tabBar.tabCount).map { tabBar.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.txtGnbTabItem).text.toString() })
        for ((i, tab) in tabs.withIndex()) {
            // Selecting each tab in turn and idling half a second must leave a web view for that
            // tab's URL.
            main.gnbLayout.tabLayout.getTabAt(i)!!.select()
            idle(500)
            assertTrue(tab.outptLinkUrl, tabWebView(main, tab.outptLinkUrl) != null)
        }
        // the file clean-up is enqueued at start
        val work = WorkManager.getInstance(main).getWorkInfosByTag("FileClear")
        assertFalse(work.get().isEmpty())
        // and WorkManager runs it: the temporary directory is cleared
        LauncherStart.until { work.get().all { it.state.isFinished } }
        assertFalse(leftOver.exists())
    }

    @Test
    fun introWithoutApiUseOpensTheFullWebScreenOnTheHomePage() {
        // Turns API use off in the stub's site data; finally turns it back on for the tests that
        // follow.
        LauncherStart.stubData("site", "apiUseYn", "N")
        val prefs = AppPreferences.sharedManager(org.robolectric.RuntimeEnvironment.getApplication())
        prefs.permissionNoti = true; prefs.pushAsk = true // a later start: nothing is asked first
        // Notifications are already granted, so the start asks for no permission.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        try {
            val main = startMain(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            // -1 is stored when the intro reports apiUseYn as N.
            assertEquals(-1, prefs.enableUseApi)
            // Takes the first started WebViewScreenActivity, dropping other started intents; first
            // throws if none came.
            val web = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == com.qualetra.app.activity.WebViewScreenActivity::class.java.name }
            val screen = org.robolectric.Robolectric.buildActivity(com.qualetra.app.activity.WebViewScreenActivity::class.java, web).setup().get()
            idle(500)
            val loaded = LauncherStart.webViewsOf(screen).mapNotNull { shadowOf(it).lastLoadedUrl }
            // The loaded URL only has to begin with the main page address, so query parts are
            // allowed.
            assertTrue(loaded.toString(), loaded.any { it.startsWith("https://m.store.example/main") })
        } finally {
            LauncherStart.stubData("site", "apiUseYn", "Y")
        }
    }

    @Test
    fun barsShowTheCartCountMoreMenuQuickLinksRecentGoodsAndFooter() {
        // a member's session: the stand-in counts three goods in the cart
        android.webkit.CookieManager.getInstance().setCookie("https://m.store.example", "MB_JSESSIONID=SESSION-MEMBER-1")
        val main = startMain(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // GNB: the cart badge, and the stand-in's more-menu behind its top menu
        assertTrue(LauncherStart.until { texts(main.gnbLayout).contains("3") })
        assertEquals(listOf("Store", "Events"), main.gnbLayout.gnbItem.gnbTopMenu.moreMenu.map { it.name })

        // FNB: the quick links in their slots, the newest goods as the recent-goods image
        val slots = com.qualetra.app.widgets.lnb.LnbLayoutTest.fnbSlots(main)
        // A slot has a tag only once its quick link is bound.
        assertTrue(LauncherStart.until { slots.all { it.tag != null } })
        assertEquals(listOf("Category", "Wish", "My", "Recent"), slots.map { (it.tag as com.qualetra.app.network.data.fnb.FnbItem).name })
        val gs = com.qualetra.app.webview.util.GlobalSettings.getInstance()
        // img_recent_new is used when set, otherwise img_recent, and either must point at a goods
        // image.
        assertTrue(gs.getUrl("img_recent_new").ifEmpty { gs.getUrl("img_recent") }.contains("/goods-"))
        // The second slot is Wish, so its click must open the wish-list page.
        slots[1].performClick()
        assertTrue(LauncherStart.until { LauncherStart.opened(main, "/secured/mypage/myWishList") })

        // footer of the home tab: the company row and the copyright
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first { it.isVisible }
        val footer = texts(home.requireView().findViewById(R.id.footerLayout))
        assertTrue(footer.toString(), footer.containsAll(listOf("Qualetra Co.", "(c) Qualetra")))
    }
}
