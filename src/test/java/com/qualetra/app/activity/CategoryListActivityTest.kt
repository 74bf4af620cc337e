package com.qualetra.app.activity

import android.app.Activity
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
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigationManager.openPage(from, url, false, false, "")
        val next = shadowOf(from).nextStartedActivity
        assertEquals(CategoryListActivity::class.java.name, next.component!!.className)
        val a = Robolectric.buildActivity(CategoryListActivity::class.java, next).setup().get()
        waitLoaded(a)
        return a
    }

    private fun <T> field(a: Any, name: String): T {
        val f = CategoryListActivity::class.java.getDeclaredField(name)
        f.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return f.get(a) as T
    }

    private fun waitLoaded(a: CategoryListActivity) {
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
}
