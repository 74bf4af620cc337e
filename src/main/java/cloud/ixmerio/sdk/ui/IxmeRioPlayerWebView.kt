/*
 * Adds touch gestures and a native-to-page command channel to the SDK web view. Every touch passes
 * a fling detector and a scale detector before normal WebView handling, so a fast downward fling
 * calls the swipe-down callback and a finished pinch, when enabled, sets lastPinch and tells the
 * pinch listener. Every command goes through sendEvent, which logs the script and posts it for
 * evaluation; callers register listeners and the pinch flag beforehand.
 */
package cloud.ixmerio.sdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.lifecycle.Lifecycle
import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.utils.IxmeRioNetworkType
import org.json.JSONObject
import kotlin.math.abs

/**
 * The player page. Native events reach the page as one call,
 * `window.__receiveAppEvent({"command": NAME, "payload": {...}})`; the page answers through
 * `IxmeRioAppInterface`.
 */
class IxmeRioPlayerWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IxmeRioWebView(context, attrs, defStyleAttr) {

    enum class Pinch { IN, OUT, NONE }

    interface OnPinchInOutListener {
        fun onPinch(pinch: Pinch)
    }

    private var onSwipeDown: (() -> Unit)? = null
    private var evaluateLogListener: ((String) -> Unit)? = null
    private var onPinchInOutListener: OnPinchInOutListener? = null
    /**
     * Off by default, so pinches are measured but not reported until setCanPinchInOut(true).
     */
    private var canPinchInOut = false
    private var lastPinch = Pinch.NONE

    /**
     * Swipe-down check, e.g. from y 100 to y 400 with 50 px sideways at 1500 px/s it fires, while
     * the same path at 800 px/s, or one 400 px sideways, does not.
     */
    private val swipeDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dy = e2.y - (e1?.y ?: return false)
            val dx = e2.x - e1.x
            // A fast fling that goes down more than sideways.
            if (dy > 0 && abs(dy) > abs(dx) && velocityY > 1000f) {
                onSwipeDown?.invoke()
                // True marks the fling consumed, but onTouchEvent ignores the result, so the
                // WebView still receives the event.
                return true
            }
            return false
        }
    })

    /**
     * The scale factors multiply over one gesture, so steps 0.9 then 0.8 end at 0.72, a pinch in,
     * while a product of 1 or more counts as out.
     */
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var pinchScale = 1f

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            pinchScale = 1f
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            pinchScale *= detector.scaleFactor
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // When disabled, lastPinch keeps its earlier value and no listener call is made.
            if (!canPinchInOut) return
            lastPinch = if (pinchScale < 1f) Pinch.IN else Pinch.OUT
            onPinchInOutListener?.onPinch(lastPinch)
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Detector results are ignored and super's result is returned, so page scrolling and taps
        // still get every event.
        swipeDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    fun setOnSwipeDown(onSwipeDown: () -> Unit) {
        this.onSwipeDown = onSwipeDown
    }

    fun setEvaluateLogListener(listener: (String) -> Unit) {
        this.evaluateLogListener = listener
    }

    fun setOnPinchInOutListener(listener: OnPinchInOutListener) {
        this.onPinchInOutListener = listener
    }

    /**
     * Read only when a pinch ends, so enabling it mid-gesture still reports that gesture.
     */
    fun setCanPinchInOut(canPinchInOut: Boolean) {
        this.canPinchInOut = canPinchInOut
    }

    /** The last pinch asked for the whole video (pinch in). */
    fun isResizeModeFit(): Boolean = lastPinch == Pinch.IN

    /**
     * The message goes into the script as JSONObject text, so strings arrive escaped as JSON
     * literals; the existence guard makes the script do nothing until the page defines the
     * receiver, and a missing payload is sent as an empty object.
     */
    private fun sendEvent(command: String, payload: JSONObject = JSONObject()) {
        val message = JSONObject().put("command", command).put("payload", payload)
        val script = "window.__receiveAppEvent && window.__receiveAppEvent($message)"
        debugIxmeRioLog("evaluateJavascript : $script")
        evaluateLogListener?.invoke(script)
        IxmeRio.logInternal("IxmeRioLogType.APP", "evaluateJavascript : $command")
        // Evaluation is posted to the view's UI thread queue, while the logs and the log listener
        // run at once on the caller's thread.
        post { evaluateJavascript(script, null) }
    }

    /** A command message for the page, already shaped as {"command", "payload"}. */
    fun sendCommandMessage(message: JSONObject) {
        // The given object becomes the whole payload, so the page gets it nested inside a
        // SEND_COMMAND_MESSAGE envelope.
        sendEvent("SEND_COMMAND_MESSAGE", message)
    }

    fun sendCommandMessage(message: String) {
        sendCommandMessage(JSONObject(message))
    }

    /** A chat message typed in the app, as {"message": ...}. */
    fun write(message: String) {
        // The text is parsed, not wrapped, so it must already be a JSON object; plain text throws
        // JSONException before anything is sent.
        sendEvent("WRITE", JSONObject(message))
    }

    fun hiddenChatInput() = sendEvent("HIDDEN_CHAT_INPUT")

    fun setChatListMarginBottom(marginBottom: Int) =
        sendEvent("SET_CHAT_LIST_MARGIN_BOTTOM", JSONObject().put("marginBottom", marginBottom))

    fun videoInitialized() = sendEvent("VIDEO_INITIALIZED")

    fun setVideoMute(isMuted: Boolean) = sendEvent("SET_VIDEO_MUTE", JSONObject().put("isMuted", isMuted))

    fun setIsPlayingVideo(isPlaying: Boolean) =
        sendEvent("SET_IS_PLAYING_VIDEO", JSONObject().put("isPlaying", isPlaying))

    /** Shows (true) or hides the page's reload button. */
    fun reloadBtn(isVisible: Boolean) = sendEvent("RELOAD_BTN", JSONObject().put("isVisible", isVisible))

    /**
     * The Float is widened to Double for JSONObject: 12.5f is sent as 12.5, but 0.1f arrives as
     * 0.10000000149011612.
     */
    fun onVideoTimeUpdated(currentTime: Float) =
        sendEvent("ON_VIDEO_TIME_UPDATED", JSONObject().put("currentTime", currentTime.toDouble()))

    fun onVideoDurationChanged(duration: Float) =
        sendEvent("ON_VIDEO_DURATION_CHANGED", JSONObject().put("duration", duration.toDouble()))

    fun onVideoMetadataUpdated(metadata: String) =
        sendEvent("ON_VIDEO_METADATA_UPDATED", JSONObject(metadata))

    fun onVideoError(error: JSONObject) = sendEvent("ON_VIDEO_ERROR", error)

    fun onPIPModeChanged(isPipMode: Boolean) =
        sendEvent("ON_PIP_MODE_CHANGED", JSONObject().put("isPipMode", isPipMode))

    /**
     * The constant's name is sent, so renaming a constant changes what the page receives.
     */
    fun onChangedNetworkCapability(networkType: IxmeRioNetworkType) =
        sendEvent("ON_CHANGED_NETWORK_CAPABILITY", JSONObject().put("networkType", networkType.name))

    fun sendLifecycleState(event: Lifecycle.Event) =
        sendEvent("ON_LIFECYCLE_STATE", JSONObject().put("state", event.name))

    fun completeDownloadCoupon(couponId: String) =
        sendEvent("COMPLETE_DOWNLOAD_COUPON", JSONObject().put("couponId", couponId))

    /**
     * A null message or alertType removes that key, as JSONObject.put does with null, so the page
     * sees those fields absent rather than null.
     */
    fun couponDownloadResult(
        couponId: String,
        isSuccess: Boolean,
        message: String?,
        couponStatus: IxmeRio.CouponPopupStatus,
        alertType: IxmeRio.CouponPopupResultAlertType?
    ) = sendEvent(
        "DOWNLOAD_COUPON_RESULT",
        JSONObject()
            .put("couponId", couponId)
            .put("success", isSuccess)
            .put("message", message)
            .put("couponStatus", couponStatus.name)
            .put("alertType", alertType?.name)
    )

    fun completeCustomAction(id: String) = sendEvent("COMPLETE_CUSTOM_ACTION", JSONObject().put("id", id))

    fun customActionResult(
        id: String,
        isSuccess: Boolean,
        message: String?,
        couponStatus: IxmeRio.CouponPopupStatus,
        alertType: IxmeRio.CouponPopupResultAlertType?
    ) = sendEvent(
        "CUSTOM_ACTION_RESULT",
        JSONObject()
            .put("id", id)
            .put("success", isSuccess)
            .put("message", message)
            .put("couponStatus", couponStatus.name)
            .put("alertType", alertType?.name)
    )
}
