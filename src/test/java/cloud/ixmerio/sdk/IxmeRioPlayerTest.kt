/*
 * Runs the live-player SDK under Robolectric. setUp configures the static IxmeRio state with a
 * recording handler and options; openPlayer calls IxmeRio.play, takes the intent that call started
 * and builds IxmeRioPlayerActivity from it. Each test then acts as the player page by calling the
 * object registered on the activity's WebView directly, and reads results from what
 * RecordingHandler collected, from the shadow WebView's last loaded URL or evaluated script, and
 * from recorded started activities. tearDown destroys any open activity and resets IxmeRio's
 * options and parameters so they do not carry into the next test.
 */
package cloud.ixmerio.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.exoplayer.provider.IxmeRioStethoModuleProvider
import com.google.android.exoplayer2.SimpleExoPlayer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The live player: setup, play, and the player page's calls through IxmeRioAppInterface (the run
 * plays the page's part by calling the bridge's @JavascriptInterface methods).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IxmeRioPlayerTest {

    /**
     * Keeps every callback it receives, in arrival order, so tests can assert on exactly what
     * reached the host. JUnit makes a new test-class instance per test method, so each test gets a
     * new, empty recorder.
     */
    private class RecordingHandler : IxmeRioHandler() {
        val navigations = mutableListOf<String>()
        val commands = mutableListOf<String>()
        val errors = mutableListOf<IxmeRioCommonError>()
        val statuses = mutableListOf<IxmeRio.PlayerLifecycle>()
        val coupons = mutableListOf<String>()

        override fun handleNavigation(context: Context, url: String) {
            navigations += url
        }

        override fun onReceivedCommand(context: Context, command: String, data: JSONObject) {
            commands += command
        }

        override fun onError(context: Context, error: IxmeRioCommonError) {
            errors += error
        }

        override fun onChangedPlayerStatus(isPlaying: Boolean, playerLifecycle: IxmeRio.PlayerLifecycle) {
            statuses += playerLifecycle
        }

        override fun handleDownloadCoupon(context: Context, couponId: String, callback: IxmeRioHandlerCallback) {
            coupons += couponId
            // Answers the coupon request at once with success, so the SDK's result script can
            // already be evaluated by the time the test idles the looper.
            callback.couponResult(true, "issued", IxmeRio.CouponPopupStatus.SHOW, IxmeRio.CouponPopupResultAlertType.ALERT)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val handler = RecordingHandler()
    /**
     * Set by openPlayer; tests that destroy the activity themselves set it back to null so
     * tearDown does not drive it a second time.
     */
    private var controller: ActivityController<IxmeRioPlayerActivity>? = null

    @Before
    fun setUp() {
        // The host starts the SDK's provider at process start.
        Robolectric.setupContentProvider(IxmeRioStethoModuleProvider::class.java)
        // The app's setup (BaseActivity.initIxmerio2) with the intro's access key.
        IxmeRio.setHandler(handler)
        IxmeRio.setAccessKey("AK1")
        IxmeRio.setPIPRatio(IxmeRioPIPRatio.RATIO_9X16)
        IxmeRio.setLoadingProgressColor(0xFF00AA00.toInt())
        IxmeRio.setKeepPlayVideoOnHeadphoneUnplugged(true, true)
        IxmeRio.setNextActionOnHandleNavigation(IxmeRio.ActionType.KEEP)
        IxmeRio.setEnterPipModeOnBackPressed(true)
        IxmeRio.setAuthToken("user-token")
    }

    @After
    fun tearDown() {
        // The ActivityController methods return the controller, so this one chain pauses, stops
        // and destroys; it does nothing when no player was opened.
        controller?.pause()?.stop()?.destroy()
        IxmeRio.resetOptions()
        IxmeRio.clearParameters()
    }

    /**
     * Work posted to the main looper runs only when the looper is idled here, so tests call this
     * after each step whose effect they then assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** IxmeRio.play, then the activity it asked for. */
    private fun openPlayer(): IxmeRioPlayerActivity {
        // The application is the context, so the started intent is recorded on the application's
        // shadow; nextStartedActivity removes it, and a second call returns the next one or null.
        IxmeRio.play(app, IxmeRioPlayerData("CK1"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(IxmeRioPlayerActivity::class.java.name, intent.component?.className)
        // setup() drives the activity through create, start, postCreate, resume and visible before
        // the test touches it.
        controller = Robolectric.buildActivity(IxmeRioPlayerActivity::class.java, intent).setup()
        idle()
        return controller!!.get()
    }

    /**
     * ShadowWebView keeps each object passed to addJavascriptInterface under its name, so this is
     * the same instance the page would call.
     */
    private fun bridge(activity: IxmeRioPlayerActivity): IxmeRioAppInterface =
        shadowOf(activity.webView as WebView).getJavascriptInterface("IxmeRioAppInterface") as IxmeRioAppInterface

    /**
     * orEmpty turns "no script run yet" into "", so the contains checks in the tests simply fail
     * instead of throwing.
     */
    private fun lastScript(activity: IxmeRioPlayerActivity): String =
        shadowOf(activity.webView as WebView).lastEvaluatedJavascript.orEmpty()

    @Test
    fun setupKeepsTheAppsOptions() {
        assertEquals("AK1", IxmeRioCommon.getAccessKey())
        assertEquals(IxmeRioPIPRatio.RATIO_9X16, IxmeRio.getPIPRatio())
        assertEquals(IxmeRio.ActionType.KEEP, IxmeRio.getNextActionOnHandleNavigation())
        assertTrue(IxmeRio.isEnterPipModeOnBackPressed())
        // The two flags given to setKeepPlayVideoOnHeadphoneUnplugged come back through two
        // separate getters, the keep-playing one and the mute one.
        assertTrue(IxmeRio.isKeepPlayVideoOnHeadphoneUnplugged())
        assertTrue(IxmeRio.isMuteVideoOnHeadphoneUnplugged())
        assertEquals(0xFF00AA00.toInt(), IxmeRio.progressColor)
        assertEquals(handler, IxmeRio.handler)
    }

    @Test
    fun playOpensThePlayerPageWithKeysAndToken() {
        val activity = openPlayer()
        val url = Uri.parse(shadowOf(activity.webView as WebView).lastLoadedUrl)
        assertEquals("www.player-landing.example", url.host)
        assertEquals("AK1", url.getQueryParameter("ak"))
        assertEquals("CK1", url.getQueryParameter("ck"))
        assertEquals("user-token", url.getQueryParameter("tk"))
        // Opening the player must report exactly one lifecycle status, CREATED, by the time setup
        // and idle have finished.
        assertEquals(listOf(IxmeRio.PlayerLifecycle.CREATED), handler.statuses)
    }

    @Test
    fun anotherCampaignPlayedFromInAppPipOpensIt() {
        openPlayer()
        // The status is set directly rather than by entering PIP; from that status, playing a
        // different campaign must still start an activity whose extra_web_url carries ck=CK2.
        IxmeRio.setStatus(IxmeRio.Status.InAppPIP)
        IxmeRio.play(app, IxmeRioPlayerData("CK2"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("CK2", Uri.parse(intent.getStringExtra("extra_web_url")).getQueryParameter("ck"))
    }

    @Test
    fun pageStartsAndControlsTheVideo() {
        val activity = openPlayer()
        val page = bridge(activity)
        page.SET_LIVE_STREAM_URL("http://127.0.0.1:9/live/CK1.m3u8")
        idle()
        // The page's stream URL must become the ExoPlayer's current media item, and playback must
        // be requested at once.
        val player = exoPlayer(activity.playerView)
        assertEquals("/live/CK1.m3u8", player.currentMediaItem?.playbackProperties?.uri?.path)
        assertTrue(player.playWhenReady)

        page.PAUSE_VIDEO()
        idle()
        assertFalse(player.playWhenReady)

        page.SET_VIDEO_MUTE(true)
        idle()
        assertEquals(0f, player.volume)

        // Worked number: 12.5 seconds from the page must become a currentPosition of 12500 ms.
        page.SET_VIDEO_CURRENT_TIME(12.5f)
        idle()
        assertEquals(12500L, player.currentPosition)
    }

    /**
     * Reads IxmeRioExoPlayer's private player field by reflection, so renaming or retyping that
     * field breaks this test.
     */
    private fun exoPlayer(view: IxmeRioExoPlayer): SimpleExoPlayer =
        IxmeRioExoPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(view) as SimpleExoPlayer

    @Test
    fun pageErrorReachesTheHandler() {
        val activity = openPlayer()
        // Worked example: "-411" reaches onError as code -411, while "E01" is not a number and
        // must produce no error at all, which is why the expected count is 1.
        bridge(activity).ERROR("-411", "duplicate session")
        bridge(activity).ERROR("E01", "not numeric")
        // a custom action that is not JSON is dropped, not thrown on the UI thread
        bridge(activity).CUSTOM_ACTION("not json")
        idle()
        assertEquals(1, handler.errors.size)
        assertEquals(-411, handler.errors[0].code)
    }

    @Test
    fun chatInputSendsTheMessageToThePage() {
        val activity = openPlayer()
        bridge(activity).SHOW_CHAT_INPUT()
        idle()
        // getLatestDialog returns the dialog shown most recently in this run, which here is the
        // one SHOW_CHAT_INPUT opened.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        val input = dialog.findViewById<cloud.ixmerio.sdk.common.chat.IxmeRioChatInputView>(cloud.ixmerio.sdk.common.R.id.inputView)!!
        // Moves the main-looper clock on by 300 ms so work the dialog scheduled after showing has
        // run before typing starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // Sends a real down and up touch at (1,1) to the send button rather than calling
        // performClick, so a disabled button ignores the tap just as it would for a user.
        fun typeAndTapSend(text: String) {
            input.etChat.setText(text)
            listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { action ->
                android.view.MotionEvent.obtain(0L, 0L, action, 1f, 1f, 0).also { input.btSend.dispatchTouchEvent(it) }.recycle()
            }
            idle()
        }
        // a blank message: the send button stays disabled and the tap sends nothing
        typeAndTapSend("   ")
        // Scripts meant for the page are recognised by the quoted "WRITE" token; after the blank
        // message, none of them may contain it.
        assertFalse(lastScript(activity).contains("\"WRITE\""))
        typeAndTapSend("hello live")
        val script = lastScript(activity)
        // The script is passed as the assertion message, so a failure shows what was actually
        // sent.
        assertTrue(script, script.contains("\"WRITE\"") && script.contains("hello live"))
    }

    @Test
    fun commentInputKeepsTheKeyboardOpenWhenLaidOutAgain() {
        val activity = openPlayer()
        val keyboard = mutableListOf<Boolean>()
        // The listener turns each keyboard show into true and each hide into false, so
        // keyboard.last() is the state last reported.
        val dialog = cloud.ixmerio.sdk.common.chat.IxmeRioCommentInputDialog(activity, object : cloud.ixmerio.sdk.common.chat.IxmeRioCommentInputDialog.Listener {
            override fun onShowKeyboard(keyboardHeight: Int) { keyboard += true }
            override fun onHideKeyboard() { keyboard += false }
            override fun dismiss() {}
            override fun show() {}
            override fun onGetInputHeight(inputHeight: Int) {}
            override fun getMessageCallback(): (String) -> Unit = {}
        })
        dialog.show()
        idle()
        val decor = dialog.window!!.decorView
        val width = decor.width
        // The window is laid out 900 px shorter than its first layout, the room a shown keyboard
        // would take.
        val keyboardTop = decor.height - 900
        // the keyboard pushes the window up; then the growing input lays it out again at that size
        repeat(2) {
            decor.requestLayout()
            decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(keyboardTop, android.view.View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, width, keyboardTop)
        }
        assertTrue(keyboard.last())
        // back closes the keyboard first, not the input
        dialog.onBackPressed()
        // The dialog must still be showing after back, because only the keyboard closes.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun pageLinksToOtherAppsOpenOnlyWhatABrowserMay() {
        val activity = openPlayer()
        val web = activity.webView as WebView
        // Drains the intents started while opening the player, so the next nextStartedActivity is
        // the one the link produced.
        while (shadowOf(activity).nextStartedActivity != null) { }
        // Calls the client's request-based shouldOverrideUrlLoading directly with a hand-built
        // main-frame GET request marked as a user gesture.
        fun open(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // The link names a component of another app; the started intent must have no component and
        // carry CATEGORY_BROWSABLE, and true means the web view does not load the link itself.
        assertTrue(open("intent://item/7#Intent;scheme=shop;component=com.other/.Internal;end"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(null, started.component)
        assertTrue(started.hasCategory(android.content.Intent.CATEGORY_BROWSABLE))
        // a malformed intent link is dropped
        assertTrue(open("intent://item/7#Intent;x.key=1;end"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun couponNavigationAndLoginReachTheHandler() {
        val activity = openPlayer()
        val page = bridge(activity)
        page.DOWNLOAD_COUPON("CP-7")
        idle()
        assertEquals(listOf("CP-7"), handler.coupons)
        val script = lastScript(activity)
        // The result script handed back to the page must name both the result event and the coupon
        // id.
        assertTrue(script, script.contains("DOWNLOAD_COUPON_RESULT") && script.contains("CP-7"))

        // The surrounding spaces must be trimmed before the URL reaches handleNavigation.
        page.NAVIGATION(" https://shop.example/goods/100 ")
        idle()
        assertEquals(listOf("https://shop.example/goods/100"), handler.navigations)

        // The event's name must reach onReceivedCommand as the command; the null second argument
        // means the event has no data.
        page.onReceiveIxmerioEvent("{\"name\":\"LOGIN_REQUIRED\",\"metadata\":{\"type\":\"USER_IMPLEMENTS_CALLBACK\"}}", null)
        idle()
        assertTrue(handler.commands.contains("LOGIN_REQUIRED"))
    }

    @Test
    fun shareButtonSendsTheShareIntent() {
        val activity = openPlayer()
        // The second argument carries shareUrl; it must come out as the EXTRA_TEXT of an
        // ACTION_SEND wrapped in a chooser.
        bridge(activity).onReceiveIxmerioEvent(
            "{\"name\":\"ON_CLICK_SHARE_BUTTON\",\"metadata\":{\"type\":\"PLAYER\"}}",
            "{\"campaignKey\":\"CK1\",\"shareUrl\":\"https://shop.example/live/CK1\"}"
        )
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://shop.example/live/CK1", send.getStringExtra(Intent.EXTRA_TEXT))
        // leaving for the share sheet keeps the player full size, its page shown
        controller!!.userLeaving()
        idle()
        assertFalse(activity.isInPictureInPictureMode)
        assertEquals(android.view.View.VISIBLE, activity.webView.visibility)
    }

    @Test
    fun leavingThePlayerEntersPictureInPicture() {
        val activity = openPlayer()
        // the OS lets an activity enter PIP only when its manifest entry supports it
        assertTrue(app.packageManager.getActivityInfo(activity.componentName, 0).supportsPictureInPicture())
        // Unlike the share case, nothing was started before leaving, so the player must enter PIP
        // and hide its page as INVISIBLE.
        controller!!.userLeaving()
        idle()
        assertTrue(activity.isInPictureInPictureMode)
        assertEquals(android.view.View.INVISIBLE, activity.webView.visibility)
    }

    @Test
    fun leavingWithoutThePipPermissionKeepsThePlayer() {
        val activity = openPlayer()
        // Denies the picture-in-picture app-op to this app's uid, so the OS check refuses PIP even
        // though the manifest allows it.
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java))
            .setMode(android.app.AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_IGNORED)
        controller!!.userLeaving()
        idle()
        assertFalse(activity.isInPictureInPictureMode)
        assertEquals(android.view.View.VISIBLE, activity.webView.visibility)
    }

    @Test
    fun closeEndsThePlayerAndReportsIt() {
        val activity = openPlayer()
        // close() alone must only report CLOSING; DESTROYED comes once the controller destroys the
        // activity, and nulling the controller keeps tearDown from destroying it again.
        IxmeRio.close()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(IxmeRio.PlayerLifecycle.CLOSING, handler.statuses.last())
        controller!!.pause().stop().destroy()
        controller = null
        assertEquals(IxmeRio.PlayerLifecycle.DESTROYED, handler.statuses.last())
    }
}
