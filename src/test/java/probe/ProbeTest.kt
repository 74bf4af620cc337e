package probe

import android.view.View
import android.webkit.CookieManager
import com.qualetra.app.R
import com.qualetra.app.widgets.lnb.LnbActionAdapter
import com.qualetra.app.activity.BaseGnbActivity
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.startMain
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.settle
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.webViews
import com.qualetra.app.widgets.lnb.LnbLayoutTest.Companion.opened
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    @Test
    fun probe() {
        val main = com.qualetra.app.AppStartRun.startMain(android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER)); opened(main)
        val f = BaseGnbActivity::class.java.getDeclaredField("lnbListener"); f.isAccessible = true
        val l = f.get(main) as LnbActionAdapter
        CookieManager.getInstance().setCookie("https://m.store.example", "MB_JSESSIONID=SESSION-MEMBER-1")
        val heart = View(main).apply { id = R.id.imgLnbBrandHeart }
        heart.tag = com.qualetra.app.network.data.lnb.LnbLinks().apply { brndId = "BR01" }
        l.onClick(heart)
        settle { false }
        println("PROBE useApi=" + com.qualetra.app.utils.AppPreferences.sharedManager(main).enableUseApi)
        webViews(main.window.decorView).forEach { println("PROBE web " + it.javaClass.simpleName + " id=" + it.id + " url=" + shadowOf(it).lastLoadedUrl + " js=" + shadowOf(it).lastEvaluatedJavascript) }
        main.supportFragmentManager.fragments.forEach { println("PROBE frag " + it + " " + it.view?.let { v -> webViews(v).map { w -> shadowOf(w).lastLoadedUrl + " js=" + shadowOf(w).lastEvaluatedJavascript } }) }
        println("PROBE opened " + opened(main))
        // GNB search button
        val sv = main.findViewById<View>(R.id.gnb_searchview)
        println("PROBE searchview " + sv + " shown=" + sv?.isShown)
        sv?.performClick()
        settle { false }
        println("PROBE after search opened " + opened(main) + " layer=" + main.findViewById<View>(R.id.searchLayout).visibility)
    }
}
