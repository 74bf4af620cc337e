/*
 * Tests CategoryListActivity against the app's shared client. Each test routes a category path
 * through NavigationManager.openPage, starts the screen from the resulting intent and waits until
 * the list and recommendation loads are done. Private fields of the screen (categoryItems,
 * godList, the loading flags, navigatorPopup) are read by reflection to check which row types and
 * goods are shown. Rows are measured and laid out at 1080×1920 by hand so that their view holders
 * exist to be clicked. The tests cover paging, the sort popup, the smart filter page, the price
 * slider, the wish heart and the depth popup.
 */
package com.qualetra.app.activity

import android.app.Activity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import com.qualetra.app.R
import com.qualetra.app.model.ListItem
import com.qualetra.app.network.data.category.GodList
import com.qualetra.app.recyclerview.categorylist.CategoryItem
import com.qualetra.app.utils.NavigationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CategoryListActivityTest {

    /** Opens a category URL the way a page link does, then starts the screen it routes to. */
    private fun open(url: String): CategoryListActivity {
        // The executor must be swapped before the first call, so that even the screen's first
        // loads arrive on the main looper.
        callsOnMainThread()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // openPage only starts an activity from [from]; the started intent is taken from the
        // shadow and checked to name CategoryListActivity before that screen is built with it.
        NavigationManager.openPage(from, url, false, false, "")
        val next = shadowOf(from).nextStartedActivity
        assertEquals(CategoryListActivity::class.java.name, next.component!!.className)
        val a = Robolectric.buildActivity(CategoryListActivity::class.java, next).setup().get()
        waitLoaded(a)
        return a
    }

    /**
     * On a device Retrofit hands its answers to the main thread; on the JVM it calls back on
     * OkHttp's threads. The app's client runs its calls on the main looper here, as the device's
     * callbacks would arrive.
     */
    private fun callsOnMainThread() {
        val d = com.qualetra.app.MainApplication.getClient().dispatcher
        // executorServiceOrNull is the dispatcher's backing field for its executor; setting it
        // makes the dispatcher use this executor instead of creating its own.
        val f = d.javaClass.getDeclaredField("executorServiceOrNull")
        f.isAccessible = true
        f.set(d, object : java.util.concurrent.AbstractExecutorService() {
            val main = android.os.Handler(android.os.Looper.getMainLooper())
            // Each call is posted to the main looper, so it runs only when a test idles that
            // looper.
            override fun execute(r: Runnable) { main.post(r) }
            // Shutdown does nothing and the executor always reports itself running, so the
            // dispatcher keeps handing it calls.
            override fun shutdown() {}
            override fun shutdownNow() = emptyList<Runnable>()
            override fun isShutdown() = false
            override fun isTerminated() = false
            override fun awaitTermination(t: Long, u: TimeUnit) = true
        })
    }

    /**
     * The cast to T is unchecked, so a wrong type shows up only where the value is used.
     */
    private fun <T> field(a: Any, name: String): T {
        val f = CategoryListActivity::class.java.getDeclaredField(name)
        f.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return f.get(a) as T
    }

    private fun waitLoaded(a: CategoryListActivity) {
        // Runs up to 100 rounds, each idling 100 ms of looper time and then sleeping 50 ms, until
        // both listLoading and recommendLoading are false. The final idle runs whatever the last
        // answers posted. If the flags never clear, it falls through without failing.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (!field<Boolean>(a, "listLoading") && !field<Boolean>(a, "recommendLoading")) break
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun items(a: CategoryListActivity) = field<ArrayList<CategoryItem>>(a, "categoryItems")
    private fun goods(a: CategoryListActivity) = field<ArrayList<GodList>>(a, "godList").map { it.godNo }
    private fun types(a: CategoryListActivity) = items(a).map { it.type }

    @Test
    fun browse() {
        val a = open("/list?dspCtgryNo=C1&brandShopNo=S01&brndShopId=BR01")
        val t = types(a)
        assertTrue(t.toString(), t.contains(ListItem.LIST_ITEM_TYPE_CATEGORY_NAVI))
        assertTrue(t.toString(), t.contains(ListItem.LIST_ITEM_TYPE_BANNER_ITEM))
        assertTrue(t.toString(), t.contains(ListItem.LIST_ITEM_TYPE_RECOMMEND_LIST))
        assertTrue(t.toString(), t.contains(ListItem.LIST_ITEM_TYPE_CATEGORY_LIST))
        assertEquals(listOf("G004", "G001"), goods(a))
    }

    /** Lays the list out down to the row at [pos] and returns that row's view. */
    private fun row(a: CategoryListActivity, pos: Int): View =
        scrollTo(a, pos).findViewHolderForAdapterPosition(pos)!!.itemView

    private fun scrollTo(a: CategoryListActivity, pos: Int): RecyclerView {
        val rv = a.findViewById<RecyclerView>(R.id.rvCategoryListView)
        // scrollToPosition takes effect only at the next layout, so after idling, the list is
        // measured and laid out at a fixed 1080×1920 to give the row at pos a view holder.
        rv.scrollToPosition(pos)
        ShadowLooper.idleMainLooper()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    private fun rowOf(a: CategoryListActivity, type: Int) = row(a, types(a).indexOf(type))

    private fun layOut(v: View) {
        // The height is AT_MOST 1920 so the view can size to its content; it is then laid out at
        // least 1920 tall so the rows within that height get holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight.coerceAtLeast(1920))
    }

    /** The filter web page's part: it hands the chosen filters to the app. */
    private fun pageApplies(a: CategoryListActivity, filters: String) {
        val web = a.findViewById<WebView>(R.id.viewCategoryFilterWebView)
        val data = java.net.URLEncoder.encode("""{"smrtAplDataList":[$filters],"smrtNClickLogParam":"a||b"}""", "UTF-8")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "app://smartfilterapply?data=$data"))
        waitLoaded(a)
    }

    /**
     * The server's recorded state as text, which the wish test searches for the member's wish
     * list.
     */
    private fun stubState(): String =
        java.net.URL("https://m.store.example/__stub/state").openStream().use { String(it.readBytes()) }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val a = open("/list?dspCtgryNo=C23")
        // The first page holds 40 goods and no footer. Scrolling to the last row loads the
        // remaining 5 with no repeats (45 distinct), and the footer row then marks the end.
        assertEquals(40, goods(a).size)
        assertTrue(!types(a).contains(ListItem.LIST_ITEM_TYPE_FOOTER))
        scrollTo(a, items(a).size - 1)
        waitLoaded(a)
        assertEquals(45, goods(a).size)
        assertEquals(45, goods(a).toSet().size)
        assertTrue(types(a).contains(ListItem.LIST_ITEM_TYPE_FOOTER))
    }

    @Test
    fun sortPopupListsCodesAndReloadsInOrder() {
        val a = open("/list?dspCtgryNo=C1")
        a.findViewById<View>(R.id.viewStickyHeaderLayer).findViewById<View>(R.id.select_sort_area).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.viewStickySortListLayer).visibility)
        val list = a.findViewById<RecyclerView>(R.id.rvSortList)
        // Holders exist only for laid-out rows, so the sort list is laid out before its titles are
        // read.
        layOut(list)
        val titles = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.titleText) }
        assertEquals(listOf("New arrivals", "Best sellers", "Lowest price", "Highest price", "Most reviews", "Popular by age"), titles.map { it.text.toString() })
        titles[2].performClick()
        waitLoaded(a)
        assertEquals(listOf("G003", "G001", "G002", "G005", "G004"), goods(a))

        // prefer-age: the age sort opens its ages, choosing one filters by it
        a.findViewById<View>(R.id.viewStickyHeaderLayer).findViewById<View>(R.id.select_sort_area).performClick()
        layOut(list)
        // Position 5 is the age sort; tapping its icon opens the age choices.
        list.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.icon).performClick()
        layOut(list)
        val age30 = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.titleText) }.first { it.text == "30s" }
        age30.performClick()
        waitLoaded(a)
        assertEquals(listOf("G001", "G002", "G005", "G004"), goods(a))
    }

    @Test
    fun smartFilterAppliesRemovesAndCloses() {
        val a = open("/list?dspCtgryNo=C1")
        val web = a.findViewById<WebView>(R.id.viewCategoryFilterWebView)
        a.findViewById<View>(R.id.viewStickyHeaderLayer).findViewById<View>(R.id.select_filter_area).performClick()
        assertEquals(View.VISIBLE, web.visibility)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "app://smartfilterclose"))
        assertEquals(View.GONE, web.visibility)

        // One COLOR filter with its chip colours; rmvElmId is the id the chip hands back when the
        // filter is removed.
        pageApplies(a, """{"smtFlterCndCd":"COLOR","smtFlterVal":"NAVY","btnNm":"Navy","rmvElmId":"navy","bgColor":"#000080","borderWidthYn":"Y","borderColor":"#cccccc","borderWidth":"1"}""")
        assertEquals(listOf("G001", "G005"), goods(a))
        // the chip row shows the colour and its name; tapping it asks the page to drop that filter
        val chips = rowOf(a, ListItem.LIST_ITEM_TYPE_CATEGORY_SELECT_FILTER).findViewById<RecyclerView>(R.id.rv_listSelFilter)
        layOut(chips)
        val chip = chips.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Navy", chip.findViewById<TextView>(R.id.firstText).text.toString())
        assertEquals(View.VISIBLE, chip.findViewById<View>(R.id.secondText).visibility)
        chip.performClick()
        ShadowLooper.idleMainLooper()
        // Tapping the chip only asks the page to remove the filter by its rmvElmId; the list
        // changes once the page applies again, here with no filters left.
        assertEquals("removeSmartFilter(\"navy\")", shadowOf(web).lastEvaluatedJavascript)
        pageApplies(a, "")
        assertEquals(5, goods(a).size)
        assertTrue(!types(a).contains(ListItem.LIST_ITEM_TYPE_CATEGORY_SELECT_FILTER))

        // nothing matches: the empty row
        pageApplies(a, """{"smtFlterCndCd":"COLOR","smtFlterVal":"PURPLE","btnNm":"Purple","rmvElmId":"p"}""")
        // PURPLE matches no good, so the list shows the empty row instead.
        assertTrue(types(a).toString(), types(a).contains(ListItem.LIST_ITEM_TYPE_EMPTY))
    }

    @Test
    fun priceRangeFiltersTheList() {
        val a = open("/list?dspCtgryNo=C1")
        // a label: "100,000 ~" (from 100,000), then the slider is drawn from there
        val labels = androidx.databinding.DataBindingUtil.getBinding<com.qualetra.app.databinding.ListItemGiftPriceBinding>(rowOf(a, ListItem.LIST_ITEM_TYPE_GIFT_PRICE))!!.giftLlHorizontalCon
        (0 until labels.childCount).map { labels.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvRangePriceNm).text == "100,000 ~" }.performClick()
        waitLoaded(a)
        assertEquals(listOf("G002", "G004", "G005"), goods(a).sorted())
        val row = rowOf(a, ListItem.LIST_ITEM_TYPE_GIFT_PRICE)
        // The row is drawn once onto a bitmap before the slider's values are read.
        row.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)))
        val slider = row.findViewById<RangeSlider>(R.id.priceSlider)
        assertEquals(listOf(100000f, 459000f), slider.values)
        slider.values = listOf(100000f, 300000f)
        // Setting the values alone applies nothing. The touch listeners the screen registered are
        // held in a private field of the slider's superclass, so each is told the touch ended to
        // run the filter.
        val f = RangeSlider::class.java.superclass.getDeclaredField("touchListeners")
        f.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        (f.get(slider) as List<RangeSlider.OnSliderTouchListener>).forEach { it.onStopTrackingTouch(slider) }
        waitLoaded(a)
        assertEquals(listOf("G002", "G005"), goods(a))
    }

    @Test
    fun heartAddsAndRemovesWish() {
        // A member session cookie, so the wish calls are made for a logged-in member.
        CookieManager.getInstance().setCookie("https://m.store.example", "MB_JSESSIONID=SESSION-MEMBER-2")
        val a = open("/list?dspCtgryNo=C1&brandShopNo=S01&brndShopId=BR01")
        val pos = types(a).indexOf(ListItem.LIST_ITEM_TYPE_CATEGORY_LIST)
        // the row's first slot (listBinding) holds the first good
        fun heart() = (a.findViewById<RecyclerView>(R.id.rvCategoryListView).also { row(a, pos) }
            .findViewHolderForAdapterPosition(pos) as com.qualetra.app.recyclerview.categorylist.CategoryGoodsViewHolder)
            .let { h -> h.javaClass.getDeclaredField("binding").let { it.isAccessible = true; it.get(h) as com.qualetra.app.databinding.LayoutCategoryGoodsListBinding } }
            .listBinding.root.findViewById<ImageView>(R.id.category_iv_heart)
        for (on in listOf(true, false)) {
            heart().performClick()
            // Up to 50 rounds until the first good's wishGodYn matches the expected state: Y after
            // the first click, and not Y after the second.
            for (i in 0 until 50) { ShadowLooper.idleMainLooper(); if ((field<ArrayList<GodList>>(a, "godList")[0].wishGodYn == "Y") == on) break; Thread.sleep(50) }
            ShadowLooper.idleMainLooper()
            val heart = heart()
            assertEquals(if (on) R.drawable.img_category_heart_on else R.drawable.img_category_heart_off, shadowOf(heart.drawable).createdFromResId)
            // The server's state lists G004 first under M0002 only while the wish is on.
            assertEquals(on, stubState().contains("\"M0002\":[\"G004\""))
        }
    }

    @Test
    fun depthPopupMovesToAnotherCategory() {
        val a = open("/list?dspCtgryNo=C11")
        assertEquals(listOf("G003", "G002", "G001").sorted(), goods(a).sorted())
        rowOf(a, ListItem.LIST_ITEM_TYPE_CATEGORY_NAVI).findViewById<View>(R.id.vTopNmArea).performClick()
        val popup = field<Any>(a, "navigatorPopup")
        // contentView is a private field of BaseDialog; it is read by reflection and laid out so
        // that the grid has holders.
        val content = com.qualetra.app.widgets.BaseDialog::class.java.getDeclaredField("contentView").let { it.isAccessible = true; it.get(popup) as View }
        layOut(content)
        val grid = content.findViewById<RecyclerView>(R.id.listNavUpDepth)
        val men = (0 until grid.adapter!!.itemCount).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.categoryText) }.first { it.text == "Men" }
        men.performClick()
        waitLoaded(a)
        // Choosing Men reloads the screen with that category's five goods.
        assertEquals(5, goods(a).size)
    }
}
