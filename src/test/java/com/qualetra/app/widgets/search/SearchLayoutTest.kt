package com.qualetra.app.widgets.search

import android.view.View
import android.view.inputmethod.EditorInfo
import com.qualetra.app.R
import com.qualetra.app.utils.AppPreferences
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.settle
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.startMain
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.opened
import org.junit.Assert.assertEquals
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
        AppPreferences.sharedManager(main).setLatestKeywords("coat;;;knit")
        main.handleWebToApp("app://searchPageOpen?keyword=")
        val layer = main.findViewById<SearchLayout>(R.id.searchLayout)!!
        val b = SearchLayout.getBinding(layer)
        settle { (b.listHotKeyword.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, layer.visibility)
        assertTrue(b.listHotKeyword.adapter!!.itemCount > 0)
        assertEquals(2, b.listRecentKeyword.adapter!!.itemCount) // recent keywords kept on the device
        // an empty keyword with no ad URL does nothing
        b.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("", opened(main))
        // typing asks viewAutoCompleteWord
        b.viewSearchEdit.setText("knit")
        settle { (b.listAutoComplete.adapter?.itemCount ?: 0) > 0 }
        assertTrue(b.listAutoComplete.adapter!!.itemCount > 0)
        // searching opens the results page and records the keyword as recent
        b.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val url = opened(main)
        assertTrue(url, url.contains("/public/search/search/view?serviceType=SRC&keyword=knit"))
        assertEquals("knit;;;coat", AppPreferences.sharedManager(main).latestKeywords)
    }

    @Test
    fun recentKeywordsDeleteOneAndAll() {
        val main = startMain()
        AppPreferences.sharedManager(main).setLatestKeywords("coat;;;knit")
        main.handleWebToApp("app://searchPageOpen?keyword=")
        val layer = main.findViewById<SearchLayout>(R.id.searchLayout)!!
        val b = SearchLayout.getBinding(layer)
        settle { (b.listHotKeyword.adapter?.itemCount ?: 0) > 0 }
        b.listRecentKeyword.measure(0, 0); b.listRecentKeyword.layout(0, 0, 320, 400)
        b.listRecentKeyword.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnClearItem).performClick()
        assertEquals(1, b.listRecentKeyword.adapter!!.itemCount)
        b.btnSearchClearAll.performClick()
        assertEquals(0, b.listRecentKeyword.adapter!!.itemCount)
        layer.hideSearch(false)
        assertEquals("", AppPreferences.sharedManager(main).latestKeywords)
    }

    @Test
    fun barcodeAndCameraStartTheirScreens() {
        val main = startMain()
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA)
        main.openSearchLayoutDefault()
        main.gnbSearchClickListener.onClick(View(main).apply { id = R.id.btnSearchBarCode })
        val scan = opened(main)
        main.gnbSearchClickListener.onClick(View(main).apply { id = R.id.btnSearchCamera })
        val camera = opened(main)
        assertTrue(scan, scan.contains("Barcode", true))
        assertTrue(camera, camera.contains("ImageSearchActivity"))
    }
}
