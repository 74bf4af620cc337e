package com.qualetra.app.widgets.lnbweb

import com.google.gson.Gson
import com.qualetra.app.R
import com.qualetra.app.activity.BaseGnbActivity
import com.qualetra.app.network.data.fnb.FnbItem
import com.qualetra.app.utils.AppPreferences
import com.qualetra.app.widgets.fnb.FnbListener
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.startMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The web LNB that the intro's native-LNB flag chooses instead of the native drawer. */
@RunWith(RobolectricTestRunner::class)
class LnbWebLayoutTest {

    @Test
    fun fnbCategoryOpensWebLnbWhenNativeLnbIsOff() {
        val main = startMain()
        AppPreferences.sharedManager(main).setIntroLnbNativeUseYn(false)
        main.loadLnbWebNativeYn()
        val f = BaseGnbActivity::class.java.getDeclaredField("fnbListener"); f.isAccessible = true
        (f.get(main) as FnbListener).onItemClick(Gson().fromJson("{\"popupCd\":\"ctgryTab\",\"outptLinkUrl\":\"/category\"}", FnbItem::class.java))
        val web = main.findViewById<LnbWebLayout>(R.id.lnbWebLayout)!!
        assertTrue(web.isOpened)
        assertTrue(web.currentWebViewUrl, web.currentWebViewUrl.startsWith("https://m.store.example/category"))
    }
}
