/*
 * Checks the floating preview popup over a plain ComponentActivity. showPreview places it at the
 * top left with margins, and touch feeds it synthetic events. windowParams reads the popup
 * window's layout to see where it stands. setUp registers a minimal handler and the access key
 * before building the activity. tearDown hides any popup and idles before destroying the activity,
 * then clears IxmeRio's static options.
 */
package cloud.ixmerio.sdk

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.common.extension.getStatusBarHeight
import cloud.ixmerio.sdk.exoplayer.provider.IxmeRioStethoModuleProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The preview popup over an app screen: shown at its position, dragged, closed, tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IxmeRioPreviewTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Built once per test instance; setUp drives it to a resumed activity.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(IxmeRioStethoModuleProvider::class.java)
        IxmeRio.setHandler(object : IxmeRioHandler() {
            override fun handleNavigation(context: android.content.Context, url: String) {}
        })
        IxmeRio.setAccessKey("AK1")
        activity = controller.setup().get()
    }

    @After
    fun tearDown() {
        IxmeRio.hidePreviewPopup()
        idle()
        controller.pause().stop().destroy()
        IxmeRio.resetOptions()
        IxmeRio.clearParameters()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each event is recycled after dispatch, then idle() runs so any posted position update lands
     * before the next check.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0L, 0L, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        idle()
    }

    /**
     * Reaches the window's own LayoutParams through the content view's root, where x and y give
     * the popup's screen position.
     */
    private fun windowParams(): WindowManager.LayoutParams =
        IxmeRioBasePreview.popupWindow!!.contentView.rootView.layoutParams as WindowManager.LayoutParams

    private fun showPreview(onClick: View.OnClickListener? = null) {
        // marginTop counts from below the status bar, so with TOP_LEFT the expected y is the
        // status bar height plus 30 and the expected x is 20.
        val data = IxmeRioPreviewData(activity, "AK1", "CK1").apply {
            position = IxmeRioPreviewPositionConfig.TOP_LEFT
            marginLeft = 20
            marginTop = 30
            onClickListener = onClick
        }
        IxmeRio.showPreviewPopup(activity, data)
        idle()
    }

    @Test
    fun previewShowsAtItsPositionDragsAndCloses() {
        showPreview()
        assertTrue(IxmeRio.isShowingPreviewPopup())
        assertEquals(20, windowParams().x)
        assertEquals(activity.getStatusBarHeight() + 30, windowParams().y)

        val view = IxmeRioBasePreview.popupWindow!!.contentView
        touch(view, MotionEvent.ACTION_DOWN, 50f, 60f)
        touch(view, MotionEvent.ACTION_MOVE, 200f, 300f)
        touch(view, MotionEvent.ACTION_MOVE, 250f, 360f)
        // The expected 200 and 300 equal the last move's offset from the down point: 250 − 50 and
        // 360 − 60.
        assertEquals(200, windowParams().x)
        assertEquals(300, windowParams().y)

        IxmeRio.hidePreviewPopup()
        idle()
        assertFalse(IxmeRio.isShowingPreviewPopup())
    }

    @Test
    fun tappingThePreviewOpensThePlayer() {
        showPreview { IxmeRio.play(activity, IxmeRioPlayerData("CK1")) }
        val view = IxmeRioBasePreview.popupWindow!!.contentView
        touch(view, MotionEvent.ACTION_DOWN, 50f, 60f)
        // A shift of 2 px and 1 px between down and up still counts as a tap, so the click
        // listener runs and starts the player.
        touch(view, MotionEvent.ACTION_UP, 52f, 61f)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(IxmeRioPlayerActivity::class.java.name, intent.component?.className)
    }

    @Test
    fun previewWithoutKeysGivesTheSdkError() {
        val preview = IxmeRioPreview(activity)
        // A fresh preview with no campaign key fails with the campaign-key error even though the
        // access key is set.
        assertStartFails(preview, IxmeRioCommonErrorData.NOT_INITIALIZED_CAMPAIGN_KEY)
        // Clearing the access key after setting a campaign key isolates the access-key error.
        IxmeRioCommon.setAccessKey(null)
        preview.campaignKey = "CK1"
        assertStartFails(preview, IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
    }

    /**
     * Passes only if start throws IxmeRioCommonError with the expected code; returning normally
     * fails the test.
     */
    private fun assertStartFails(preview: IxmeRioPreview, expected: IxmeRioCommonErrorData) {
        try {
            preview.start()
            fail("start() without keys must fail")
        } catch (e: IxmeRioCommonError) {
            assertEquals(expected.code, e.code)
        }
    }
}
