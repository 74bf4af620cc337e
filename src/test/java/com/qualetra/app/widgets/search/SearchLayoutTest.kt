/*
 * Drives the main screen's search layer under Robolectric. Each test starts the main activity and
 * opens the layer by a web command, the GNB button or a direct call. It waits until the hot
 * keyword list has answered, then types, taps or presses the search key, and checks the page that
 * opens and the recent keywords kept in AppPreferences. Helpers from LnbLayoutTest start the
 * activity, wait on a condition, tap a list row and return what was opened as a string. shown and
 * texts find the layer and read list rows. Recent keywords are one string joined by ";;;", newest
 * first, so tests seed and read that string directly.
 */
package com.qualetra.app.widgets.search

import android.view.View
import android.view.inputmethod.EditorInfo
import com.qualetra.app.R
import com.qualetra.app.utils.AppPreferences
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.settle
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.startMain
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.opened
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The native search layer of the main screen, opened as the page opens it. */
@RunWith(RobolectricTestRunner::class)
class SearchLayoutTest {

    @Test
    fun searchLayerLoadsTypesSearchesAndKeepsRecent() {
        val main = startMain()
        // Seeding two entries joined by ";;;" gives the recent list the two rows checked below.
        // The empty keyword parameter opens the layer with a blank field.
        AppPreferences.sharedManager(main).setLatestKeywords("coat;;;knit")
        main.handleWebToApp("app://searchPageOpen?keyword=")
        // shown returns only after viewSearch has filled the hot keyword list, so the adapters
        // read next are already bound.
        val layer = shown(main)
        val b = SearchLayout.getBinding(layer)
        assertEquals(View.VISIBLE, layer.visibility)
        // hot keywords two to a row, each rank beside its own keyword
        assertEquals(listOf("01", "knit", "06", "knit dress"), texts(b.listHotKeyword).take(4))
        assertEquals(2, b.listRecentKeyword.adapter!!.itemCount) // recent keywords kept on the device
        // cookie keywords: the stand-in's recommended words
        assertEquals(View.VISIBLE, b.viewRecommendKeyword.visibility)
        assertTrue(b.listRecommendKeyword.adapter!!.itemCount > 0)
        assertEquals("#knit", texts(b.listRecommendKeyword).first())
        // the ad corner's words stand in the empty field
        assertEquals("Knit week: up to 30% off", b.viewSearchEdit.hint.toString())
        // typing asks viewAutoCompleteWord
        b.viewSearchEdit.setText("knit")
        // The lookup answers asynchronously, so the list is read only after settle sees at least
        // one row.
        settle { (b.listAutoComplete.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Riverknit", "knit", "knit cardigan", "knit dress"), texts(b.listAutoComplete)) // brand shops first
        // choosing a word opens the results page and records the keyword as recent
        tap(b.listAutoComplete, "knit dress")
        val url = opened(main)
        // The space in the keyword must arrive as "+", encoded once. A second encoding would turn
        // it into %2B and the check would fail.
        assertTrue(url, url.contains("/public/search/search/view?serviceType=SRC&keyword=knit+dress")) // encoded once
        // The chosen keyword goes to the front of the stored string, ahead of the two seeded ones.
        assertEquals("knit dress;;;coat;;;knit", AppPreferences.sharedManager(main).latestKeywords)

        // an answer whose hot keyword list is null leaves the layer without hot keywords
        layer.setData(com.google.gson.Gson().fromJson("{\"hotKeywordList\":null}", com.qualetra.app.network.data.search.SearchData::class.java))
        assertEquals(View.GONE, b.viewHotKeyword.visibility)
    }

    /** The main screen's search layer, once viewSearch has answered. */
    private fun shown(main: com.qualetra.app.MainActivity): SearchLayout {
        val layer = main.findViewById<SearchLayout>(R.id.searchLayout)!!
        settle { (SearchLayout.getBinding(layer).listHotKeyword.adapter?.itemCount ?: 0) > 0 }
        return layer
    }

    private fun texts(list: androidx.recyclerview.widget.RecyclerView): List<String> {
        // Measuring and laying the list out at 320 by 2000 makes the RecyclerView bind its rows as
        // child views. Without a layout pass it has no children to read.
        list.measure(0, 0); list.layout(0, 0, 320, 2000)
        // Only TextViews with non-empty text are kept, in view order, so a row's rank and keyword
        // come out as neighbouring entries.
        return com.qualetra.app.AppStartRun.views(list).filterIsInstance<android.widget.TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }
    }

    @Test
    fun gnbButtonOpensTheLayerBrandShopsOpenTheirPageEmptyKeywordFollowsTheAd() {
        val main = startMain()
        // Clicking the GNB search field opens the same layer without any web command.
        main.findViewById<View>(R.id.gnb_searchview)!!.performClick()
        val layer = shown(main)
        val b = SearchLayout.getBinding(layer)
        assertEquals(View.VISIBLE, layer.visibility)
        assertTrue(b.listHotKeyword.adapter!!.itemCount > 0)
        opened(main).let { assertFalse(it, it.contains("url=")) } // no page opens
        // blanks only: the field is cleared, nothing opens
        b.viewSearchEdit.setText("  ")
        b.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("", b.viewSearchEdit.text.toString())
        opened(main).let { assertFalse(it, it.contains("url=")) } // no page opens
        // a brand's name lists its shop, which opens the brand's page
        b.viewSearchEdit.setText("bean")
        settle { (b.listAutoComplete.adapter?.itemCount ?: 0) > 0 }
        // Only the brand matches, so the list holds its shop alone.
        assertEquals(listOf("Beanfield"), texts(b.listAutoComplete))
        tap(b.listAutoComplete, "Beanfield")
        val brand = opened(main)
        // Tapping a brand shop opens its page through the url extra instead of a search results
        // page.
        assertTrue(brand, brand.contains("url=https://m.store.example/BR02/main"))
        // an empty keyword follows the ad corner's link
        b.viewSearchEdit.setText("")
        b.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val ad = opened(main)
        assertTrue(ad, ad.contains("https://m.store.example/i/event"))
    }

    @Test
    fun aBrandsResultsPageSearchesInItsShopAndThePagesSearchTabOverridesIt() {
        val main = startMain()
        // A results URL carrying brandShopNo and brndShopId makes the main screen start another
        // activity. The test then builds that activity from the started intent's component and
        // extras.
        main.openUrl("https://m.store.example/public/search/search/view?serviceType=SRC&keyword=knit&brandShopNo=S02&brndShopId=BR02")
        val intent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<com.qualetra.app.activity.BaseWebviewActivity>, intent).setup().get()
        // the results page loads; its GNB carries the search field (the GNB search layer)
        val web = com.qualetra.app.BaseActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(page) as android.webkit.WebView
        // The page start is reported to the WebViewClient before gnbSearchLayout is expected, and
        // settle waits until that field is set.
        shadowOf(web).webViewClient.onPageStarted(web, intent.getStringExtra("url"), null)
        settle { page.gnbSearchLayout != null }
        // search types a keyword, presses the search key and returns everything the page opened or
        // loaded. The assertion therefore holds whether the new search starts an activity or
        // replaces the page.
        fun search(keyword: String): String {
            val b = SearchLayout.getBinding(page.gnbSearchLayout)
            b.viewSearchEdit.setText(keyword)
            b.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            settle { true }
            return opened(page) + shadowOf(web).lastLoadedUrl // the results page loads a new search in place
        }
        val inShop = search("coat")
        // With no tab chosen, the brand parameters from the page's own URL are appended after the
        // new keyword.
        assertTrue(inShop, inShop.contains("/public/search/search/view?serviceType=SRC&keyword=coat&brandShopNo=S02&brndShopId=BR02"))
        // searchTabForApp receives the page's search tab as JSON. Its brand, tab type and tab then
        // replace the URL's brand parameters in the next search, in the order checked below.
        page.JavaScriptBridge(web).searchTabForApp("{\"brndShopId\":\"BR03\",\"brandShopNo\":\"S03\",\"tabType\":\"BRAND\",\"tab\":\"T1\"}")
        val inTab = search("vest")
        assertTrue(inTab, inTab.contains("keyword=vest&brndShopId=BR03&brandShopNo=S03&tabType=BRAND&tab=T1"))
    }

    @Test
    fun recentKeywordsDeleteOneAndAll() {
        val main = startMain()
        AppPreferences.sharedManager(main).setLatestKeywords("coat;;;knit")
        main.handleWebToApp("app://searchPageOpen?keyword=")
        val layer = shown(main)
        val b = SearchLayout.getBinding(layer)
        b.listRecentKeyword.measure(0, 0); b.listRecentKeyword.layout(0, 0, 320, 400)
        // The clear button of the first row removes one keyword. That row only exists after the
        // layout pass on the line before.
        b.listRecentKeyword.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnClearItem).performClick()
        assertEquals(1, b.listRecentKeyword.adapter!!.itemCount)
        b.btnSearchClearAll.performClick()
        assertEquals(0, b.listRecentKeyword.adapter!!.itemCount)
        // The stored string is checked after hideSearch, and by then both deletions show as an
        // empty string in AppPreferences.
        layer.hideSearch(false)
        assertEquals("", AppPreferences.sharedManager(main).latestKeywords)
        // a typed keyword is searched as typed and kept again
        main.openSearchLayoutDefault()
        b.viewSearchEdit.setText("vest")
        b.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val url = opened(main)
        assertTrue(url, url.contains("/public/search/search/view?serviceType=SRC&keyword=vest"))
        // With the list emptied, the typed keyword is the only one stored, so there is no ";;;"
        // separator.
        assertEquals("vest", AppPreferences.sharedManager(main).latestKeywords)
    }

    @Test
    fun barcodeAndCameraStartTheirScreens() {
        val main = startMain()
        // CAMERA is granted before the clicks, both of which lead to camera-based screens.
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA)
        main.openSearchLayoutDefault()
        // The listener is called with bare views carrying the button ids, so it dispatches on the
        // id alone.
        main.gnbSearchClickListener.onClick(View(main).apply { id = R.id.btnSearchBarCode })
        val scan = opened(main)
        main.gnbSearchClickListener.onClick(View(main).apply { id = R.id.btnSearchCamera })
        val camera = opened(main)
        // The scan check ignores case and looks for Barcode anywhere in what was opened.
        assertTrue(scan, scan.contains("Barcode", true))
        assertTrue(camera, camera.contains("ImageSearchActivity"))
    }
}
