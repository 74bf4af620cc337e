/*
 * Starts the main screen through the launcher chain, opens the native LNB drawer from the FNB's
 * Category slot and drives it by tapping rows by their text. The companion holds helpers that
 * other test classes import: startMain, opened, settle, tap and the FNB slot lookups. opened
 * drains the started-activity queue into text, and settle idles the main looper until a condition
 * holds, because Retrofit answers arrive on other threads. The my-brand test calls the drawer's
 * click listener directly with tagged views. It then reads the server's myBrands state and the
 * script last evaluated in the home tab's web view.
 */
package com.qualetra.app.widgets.lnb

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.qualetra.app.MainActivity
import com.qualetra.app.R
import com.qualetra.app.activity.BaseGnbActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The LNB drawer of the main screen, started as the launcher starts the app. */
@RunWith(RobolectricTestRunner::class)
class LnbLayoutTest {

    companion object {
        /** The launcher's tap, as the app start tests (LandingActivity, then MainActivity with the intent it started). */
        fun startMain(): MainActivity {
            val main = com.qualetra.app.AppStartRun.startMain(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            opened(main) // what the start itself opened
            return main
        }

        /**
         * The screens started since the last call, with their extras, as text. A page comes with its
         * "url=" extra; a later test in a class may also see the launcher chain's bare relaunch of the main screen.
         */
        fun opened(main: android.app.Activity): String {
            val sb = StringBuilder()
            // nextStartedActivity removes each start it returns, so the loop ends on an empty
            // queue and an immediate second call returns an empty string.
            while (true) {
                val i = shadowOf(main).nextStartedActivity ?: break
                sb.append(i.component?.className).append(' ')
                // Writes each extra as key=value followed by a space, so callers can search for
                // "url=" followed by a page.
                i.extras?.let { e -> e.keySet().forEach { sb.append(it).append('=').append(e.get(it)).append(' ') } }
            }
            return sb.toString()
        }

        /**
         * Depth-first walk that returns every WebView under v, v included.
         */
        fun webViews(v: View): List<android.webkit.WebView> = when (v) {
            is android.webkit.WebView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
            else -> emptyList()
        }

        /** Drives the main looper until [done] or about 6 s pass (Retrofit answers arrive on real threads). */
        fun settle(done: () -> Boolean) {
            // 30 rounds of up to 300 ms of idling plus a 100 ms sleep, about 6 seconds at worst.
            // After that it returns without failing and leaves the check to the caller.
            for (i in 0 until 30) {
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
                if (done()) return
                Thread.sleep(100)
            }
        }

        /** Taps the shown row whose text is [text]: the nearest view up from it that listens for clicks. */
        fun tap(root: View, text: String) {
            // first throws if no shown TextView has exactly this text, which fails the test at
            // this point.
            var v: View? = com.qualetra.app.AppStartRun.views(root).first { it is android.widget.TextView && it.text.toString() == text && it.isShown }
            // The click listener may sit on a parent row rather than on the text view, so the walk
            // climbs until it finds one.
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            // !! fails the test if no ancestor listens for clicks.
            v!!.performClick()
            // settle { true } idles the looper once, so work posted by the click runs before the
            // caller looks.
            settle { true }
        }

        /** The FNB's four item slots, in order. */
        fun fnbSlots(main: MainActivity): List<View> =
            listOf(R.id.viewFnbMenu1, R.id.viewFnbMenu2, R.id.viewFnbMenu3, R.id.viewFnbMenu4).map { main.findViewById<View>(R.id.fnbLayout).findViewById<View>(it) }

        /** The FNB slot that holds the stand-in's item [name], once the FNB has loaded. */
        fun fnbSlot(main: MainActivity, name: String): View {
            val slots = fnbSlots(main)
            // Each slot's tag holds its FnbItem once the FNB has loaded, so the wait ends when
            // every tag is set.
            settle { slots.all { it.tag != null } }
            // first throws when no loaded item has this name.
            return slots.first { (it.tag as com.qualetra.app.network.data.fnb.FnbItem).name == name }
        }
    }

    private fun recyclers(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openDrawer(): Pair<MainActivity, LnbLayout> {
        val main = startMain()
        val lnb = main.findViewById<LnbLayout>(R.id.lnbLayout)!!
        fnbSlot(main, "Category").performClick()     // ctgryTab with no link: the native LNB
        val pager = lnb.findViewById<ViewPager>(R.id.vpLnbLayout)!!
        // The drawer is ready when the pager has both tabs and at least one list has rows from the
        // answer.
        settle { pager.adapter!!.count == 2 && recyclers(pager).any { (it.adapter?.itemCount ?: 0) > 0 } }
        return main to lnb
    }

    private fun lnbListener(main: MainActivity): LnbActionAdapter {
        // lnbListener is a private field of BaseGnbActivity, so it is read by reflection to call
        // onClick the way the drawer's views would.
        val f = BaseGnbActivity::class.java.getDeclaredField("lnbListener"); f.isAccessible = true
        return f.get(main) as LnbActionAdapter
    }

    /** The script the main screen's tab page was last given. */
    private fun tabScript(main: MainActivity): String? = main.supportFragmentManager.fragments
        .filterIsInstance<com.qualetra.app.fragment.HomeFragment>().flatMap { f -> f.view?.let { webViews(it) }.orEmpty() }
        .first { shadowOf(it).lastLoadedUrl == "https://m.store.example/main" }.let { shadowOf(it).lastEvaluatedJavascript }

    @Test
    fun drawerLoadsMenusTabsSwitchAndEntryOpensPage() {
        val (main, lnb) = openDrawer()
        assertTrue(lnb.isOpen)
        val pager = lnb.findViewById<ViewPager>(R.id.vpLnbLayout)!!
        assertEquals(1, pager.currentItem) // the main screen opens on the brand tab
        val lists = recyclers(pager).filter { (it.adapter?.itemCount ?: 0) > 0 }
        // Both tab pages have loaded their lists.
        assertEquals(2, lists.size)
        // a brand entry opens its page
        tap(pager, "Beanfield")
        // startMain already drained the launch chain's starts, so only the brand tap's start shows
        // up here.
        val started = opened(main)
        assertTrue(started, started.contains("url=https://m.store.example/BR02/main"))
        // the category tab: a category opens its children, a leaf opens the native category list
        lnb.findViewById<TabLayout>(R.id.viewLnbTabLayout)!!.getTabAt(0)!!.select(); settle { true }
        assertEquals(0, pager.currentItem)
        tap(pager, "Men")
        opened(main).let { assertFalse(it, it.contains("url=")) } // no page opens
        tap(pager, "Men Knit")
        // Read directly, because the leaf tap's start is the next one in the queue.
        val list = shadowOf(main).nextStartedActivity
        assertEquals(com.qualetra.app.activity.CategoryListActivity::class.java.name, list.component!!.className)
        // The list URL may sit under any extra key, so every value is searched.
        assertTrue(list.extras.toString(), list.extras!!.keySet().any { list.extras!!.get(it) == "https://m.store.example/list?dspCtgryNo=C11" })
    }

    @Test
    fun myBrandHeartAddsDeleteRemovesAndLoggedOutGoesToLogin() {
        val (main, _) = openDrawer()
        // A detached view with the heart's id and a tag naming BR01 is all the listener is given
        // to act on.
        val heart = View(main).apply { id = R.id.imgLnbBrandHeart }
        // logged out: 501 sends the user to the login URL
        heart.tag = com.qualetra.app.network.data.lnb.LnbLinks().apply { brndId = "BR01" }
        lnbListener(main).onClick(heart)
        var started = ""
        // Each call to opened empties the queue and the login start may arrive in any round, so
        // every drain is appended.
        settle { opened(main).also { started += it }.contains("/public/member/login") }
        assertTrue(started, started.contains("/public/member/login"))
        // logged in: the heart adds, the delete icon removes, the stand-in stores it, the page hears updateMyBrnd
        CookieManager.getInstance().setCookie("https://m.store.example", "MB_JSESSIONID=SESSION-MEMBER-1")
        lnbListener(main).onClick(heart)
        // Waits for both the server's stored list and the script sent to the home tab's page.
        settle { state().contains("BR01") && tabScript(main) != null }
        assertTrue(state(), state().contains("BR01"))
        assertEquals("updateMyBrnd('BR01', 'Y');", tabScript(main))
        // the drawer's My Brand strip asks viewMyBrnd again and lists the stored brand
        val strip = main.findViewById<RecyclerView>(R.id.listLnbMyBrand)!!
        settle { (strip.adapter?.itemCount ?: 0) == 1 }
        assertEquals(1, strip.adapter!!.itemCount)
        val delete = View(main).apply { id = R.id.imgLnbMyBrandDelete }
        delete.tag = com.qualetra.app.network.data.lnb.LnbLinks().apply { brndId = "BR01"; isMyBrandYn = true }
        lnbListener(main).onClick(delete)
        // tabScript still holds the earlier 'Y' call until the removal's script arrives, so the
        // wait looks for 'N'.
        settle { !state().contains("BR01") && tabScript(main)!!.contains("'N'") }
        assertTrue(state(), !state().contains("BR01"))
        assertEquals("updateMyBrnd('BR01', 'N');", tabScript(main))
    }

    /**
     * Keeps only the text between "myBrands" and the next "]", so checks for BR01 see the stored
     * list and not the rest of the state.
     */
    private fun state(): String = java.net.URL("http://m.store.example/__stub/state").readText().substringAfter("myBrands").substringBefore("]")
}
