/*
 * Starts MainActivity with deep-link intents and checks which screen each link opens and with
 * which url extra. A link is kept in AppPreferences (introIntentUrl, introIntentCampaignKey) while
 * the start's popups run, and it is cleared once used. laterStart marks the notice and the push
 * question as answered and grants the notification permission, so no popup holds the link; the
 * first test answers the push question itself. Started activities are read from the main
 * activity's shadow, draining its queue until the wanted screen appears.
 */
package com.qualetra.app.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.qualetra.app.AppStartRun.Companion.startMain
import com.qualetra.app.AppStartRun.Companion.webViews
import com.qualetra.app.LauncherStart
import com.qualetra.app.MainActivity
import com.qualetra.app.R
import com.qualetra.app.fragment.HomeFragment
import com.qualetra.app.utils.AppPreferences
import com.qualetra.app.widgets.dialog.PushAgreeDialog
import com.qualetra.app.widgets.dialog.PushConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Deep links from a launch of LandingActivity: MainActivity keeps the link until the start's
 * popups are through (intro answer, push question, update check), then opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.sharedManager(app)

    /** A later start: the notice and the push question were answered on an earlier one. */
    private fun laterStart(launch: Intent): MainActivity {
        prefs.permissionNoti = true; prefs.pushAsk = true
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return startMain(launch)
    }

    /** The screen [main] started for a page, with the page's URL. */
    private fun opened(main: MainActivity, screen: Class<*>): String? {
        var url: String? = null
        // Each poll drains the started intents and keeps the url of the first intent for [screen];
        // the result stays null if none arrives before until gives up.
        LauncherStart.until {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
                ?.let { url = it.getStringExtra("url") }
            url != null
        }
        return url
    }

    /**
     * The query is appended as given, so callers encode any URL that carries its own query or
     * reserved characters.
     */
    private fun link(scheme: String, host: String, query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://$host?$query"))

    @Test
    fun gotoUrlOpensItsPageOnceTheFirstStartsQuestionsAreAnswered() {
        prefs.permissionNoti = false; prefs.pushAsk = false
        val page = "https://m.store.example/i/event"
        // the launcher's part: LandingActivity hands the link on; the start's notice is confirmed
        val main = startMain(link("qualetra-app", "gotourl", "url=" + Uri.encode(page)))
        // the link is kept while the push question waits
        val agree = ShadowDialog.getLatestDialog() as PushAgreeDialog
        // While the push-agree dialog is up, the link is already stored but not yet opened.
        assertEquals(page, prefs.introIntentUrl)
        agree.findViewById<TextView>(R.id.push_tv_no).performClick(); LauncherStart.idle()
        (ShadowDialog.getLatestDialog() as PushConfirmDialog).findViewById<TextView>(R.id.push_message_bv_confirm).performClick()
        // then the update check answers (same version: no popup) and the big-event page opens
        assertEquals(page, opened(main, WebViewBigEventActivity::class.java))
        // Opening the page empties the stored link, so a later start does not open it again.
        assertEquals("", prefs.introIntentUrl)
    }

    @Test
    fun schemesOfTheStringResourcesOpenTheirLinks() {
        val goods = "https://m.store.example/public/goods/detail/G001/good"
        // The scheme names come from string resources; kakaolink leads to the goods detail screen
        // and gotourl to the community screen.
        val kakao = laterStart(link(app.getString(R.string.kakao_scheme), "kakaolink", "url=$goods"))
        assertEquals(goods, opened(kakao, DetailWebViewActivity::class.java))
        val community = "https://m.store.example/community/post/7"
        val fb = laterStart(link(app.getString(R.string.deeplink_fb_app_scheme), "gotourl", "url=" + Uri.encode(community)))
        assertEquals(community, opened(fb, WebViewCommunityActivity::class.java))
    }

    @Test
    fun liveCommerceLinkPlaysItsCampaignInTheHomeTab() {
        val main = laterStart(link(app.getString(R.string.pre_app_scheme), "live_commerce", "campaign_key=CMP-ONAIR"))
        // MainActivity empties the stored campaign key once it has taken it from the link.
        LauncherStart.until { prefs.introIntentCampaignKey.isNullOrEmpty() }
        // the home tab's page finishes loading (the host's part) and is asked to play the campaign
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first { it.isVisible }
        // The first of the home view's web views that has loaded a URL is the one treated as the
        // home page.
        val web = webViews(home.requireView()).first { shadowOf(it).lastLoadedUrl != null }
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        LauncherStart.idle()
        assertEquals("fn_getPlaySSFLive('ixm-live-key','CMP-ONAIR');", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun pushExtrasOpenTheirUrl() {
        val page = "https://m.store.example/community/notice/3"
        // A push hand-off carries no data URI; the page comes in the url extra, with pushYn set to
        // Y.
        val main = laterStart(Intent(Intent.ACTION_MAIN).putExtra("url", page).putExtra("pushYn", "Y"))
        assertEquals(page, opened(main, WebViewCommunityActivity::class.java))
        // the hand-off is taken once: the activity's own intent no longer holds it
        assertEquals(null, main.intent.getStringExtra("url"))
    }
}
