/*
 * Shows one floating, draggable preview popup over an activity and keeps its position in the
 * companion object's shared fields. innerShowPopup closes any earlier popup, builds a
 * non-focusable PopupWindow around the caller's view and places it at a corner. It then ties the
 * popup to the activity lifecycle and to keyboard show and hide callbacks, and installs a touch
 * handler for tapping, dragging, sliding to a side and swiping out to close. The caller's
 * callbacks are run at init, resume, pause, tap, dismiss and destroy. innerHidePopup tears the
 * popup down, and a second show with the same URL list runs the destroy callback instead of
 * reopening.
 */
package cloud.ixmerio.sdk.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.extension.getNotchHeight
import cloud.ixmerio.sdk.common.extension.getStatusBarHeight
import cloud.ixmerio.sdk.common.utils.IxmeRioKeyboardVisibilityUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * Only the popup most recently built by innerShowPopup is tracked, because each call cancels and
 * dismisses the previous one before replacing the shared fields.
 */
@Keep
class IxmeRioBasePreview {

    companion object {

        /**
         * Size of the current popup in pixels, copied from the height and width arguments and
         * reused by every update call and bound check.
         */
        @JvmStatic
        var fixedHeight: Int = 0

        @JvmStatic
        var fixedWidth: Int = 0

        /**
         * Left edge of the popup in pixels, written by the corner placement, the drag handler, the
         * slide job and the tap handler, and read by the keyboard callbacks.
         */
        @JvmStatic
        var positionX = 0

        /**
         * Top edge of the popup in pixels, shared the same way as positionX.
         */
        @JvmStatic
        var positionY = 0

        /**
         * Created only while null, so its listeners are attached once. They are reused by later
         * shows until innerHidePopup detaches and clears them.
         */
        private var keyboardUtil: IxmeRioKeyboardVisibilityUtil? = null

        /**
         * Kept together with observedLifecycle, so the next show can remove the old observer from
         * the lifecycle it was added to before adding a new one.
         */
        private var lifecycleObserver: LifecycleObserver? = null

        private var observedLifecycle: Lifecycle? = null

        /**
         * Job that slides the popup to a side after a drag. It is cancelled on each press, on each
         * new slide and in innerHidePopup, so at most one slide moves the window.
         */
        internal var pastedSidePreviewJob: Job? = null

        internal var popupWindow: PopupWindow? = null

        /**
         * Copy of the URLs now shown, compared with the next request and emptied by the popup's
         * dismiss override.
         */
        internal val currentVideoUrls = mutableListOf<String>()

        /**
         * Callers pass a height and width of at least 1. The _inner callbacks link the caller's
         * view to popup events: _innerInitialize receives the new popup as the last step, resume
         * and pause follow the activity lifecycle, click runs on a tap, dismiss runs on every
         * dismissal, and destroy runs when the same URLs are requested again.
         */
        @SuppressLint("ClickableViewAccessibility")
        @JvmStatic
        fun innerShowPopup(
            activity: Activity,
            @IntRange(from = 1) height: Int,
            @IntRange(from = 1) width: Int,
            videoUrls: List<String>,
            marginTop: Int,
            marginBottom: Int,
            marginLeft: Int,
            marginRight: Int,
            isAutoClosed: Boolean = true,
            canVibrated: Boolean = true,
            disableSwipeOut: Boolean = true,
            position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT,
            listener: View.OnClickListener? = null,
            _innerView: View,
            _innerInitialize: (PopupWindow?) -> Unit,
            _innerOnResumeAction: () -> Unit,
            _innerOnPauseAction: () -> Unit,
            _innerClickAction: () -> Unit,
            _innerDismissAction: () -> Unit,
            _innerDestroyAction: () -> Unit,

            ) {
            // List equality compares the elements in order, so a repeat of the URLs on screen does
            // not reopen the popup. After a dismiss the list is empty, so the same URLs open
            // again, while an empty videoUrls list matches an empty current list and takes this
            // branch.
            if (currentVideoUrls == videoUrls) {
                _innerDestroyAction()
                return
            }

            // The old slide and popup are stopped before the shared fields are overwritten, so
            // they cannot move or close the new window.
            pastedSidePreviewJob?.cancel()
            popupWindow?.dismiss()

            currentVideoUrls.clear()
            currentVideoUrls.addAll(videoUrls)

            // The false argument makes the popup non-focusable, so key input stays with the
            // activity.
            popupWindow = object : PopupWindow(_innerView, width, height, false) {
                // The URL list is cleared at once. The real dismiss runs on the main thread, even
                // when the activity is finishing or destroyed. Exceptions from a window that is
                // already gone are ignored.
                override fun dismiss() {
                    currentVideoUrls.clear()
                    activity.runOnUiThread {
                        try {
                            super.dismiss()
                        } catch (_: Exception) {
                        }
                    }

                }

                // Showing is skipped for a finishing activity and is posted to the lifecycle
                // scope. It only happens if the activity is a LifecycleOwner.
                override fun showAtLocation(
                    parent: View?,
                    gravity: Int,
                    x: Int,
                    y: Int
                ) {
                    if (activity.isFinishing) {
                        return
                    }
                    (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                        try {
                            super.showAtLocation(parent, gravity, x, y)
                        } catch (_: Exception) {
                        }
                    }
                }
            }.apply {
                // With clipping off, update can move the window past the screen edges while it is
                // dragged.
                isClippingEnabled = false
                setOnDismissListener {
                    _innerDismissAction()
                }
            }

            // Without this removal each show would add one more observer and the callbacks of
            // earlier calls would keep firing.
            lifecycleObserver?.let {
                observedLifecycle?.removeObserver(it)
            }
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        _innerOnResumeAction()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        _innerOnPauseAction()
                    }

                    // Hiding on ON_DESTROY keeps the popup, its keyboard listeners and its slide
                    // job from outliving the activity.
                    Lifecycle.Event.ON_DESTROY -> {
                        innerHidePopup()
                    }

                    else -> {}
                }
            }
            // For an activity that is not a LifecycleOwner this stays null and no lifecycle
            // callback fires.
            observedLifecycle = (activity as? LifecycleOwner)?.lifecycle
            observedLifecycle?.addObserver(observer)
            lifecycleObserver = observer


            // Local state shared by the touch handler and the coroutines it starts, reset on each
            // show. canClicked turns true once the finger has moved at least 10 px, marking a drag
            // rather than a tap. maxX and maxY stay -1 until the first press. isCanceledFlag marks
            // a popup outside the allowed area, and keyBoardHeight mirrors the keyboard callbacks.
            var canClicked = false
            var maxX = -1
            var maxY = -1
            var isCanceledFlag = false
            var dx = 0f
            var dy = 0f
            var startEventX = 0f
            var startEventY = 0f
            var startX = -1f
            var startY = -1f
            var keyBoardHeight = 0
            var movingFlag = false

            // The shared position starts at the bottom-right corner and is then set to the chosen position.
            // For example, a width of 1080, fixedWidth 300 and marginRight 20 give positionX 760.
            fixedWidth = width
            fixedHeight = height
            positionX =
                _innerView.resources.displayMetrics.widthPixels - fixedWidth - marginRight
            positionY =
                _innerView.resources.displayMetrics.heightPixels - fixedHeight + activity.getNotchHeight() - marginBottom
            val statusBarHeight = activity.getStatusBarHeight()

            // Both callbacks capture statusBarHeight and marginBottom from the call that created
            // the helper.
            if (keyboardUtil == null) {
                keyboardUtil = IxmeRioKeyboardVisibilityUtil(
                    activity.window,
                    { keyboardHeight, r ->
                        if (keyboardHeight != 0) {
                            popupWindow?.run {
                                // Positive when positionY plus half the popup height, minus the
                                // status bar, exceeds keyboardHeight. For example positionY 1500,
                                // fixedHeight 400, statusBarHeight 60 and keyboardHeight 800 give
                                // 1500-800+200-60 = 840, so the popup moves to r minus its height
                                // and marginBottom.
                                val overlapHeight =
                                    positionY - keyboardHeight + fixedHeight / 2 - statusBarHeight
                                update(
                                    positionX,
                                    if (overlapHeight > 0) {
                                        r - fixedHeight - marginBottom
                                    } else {
                                        positionY
                                    },
                                    fixedWidth,
                                    fixedHeight
                                )
                            }
                            keyBoardHeight = keyboardHeight
                        }
                    },
                    {
                        // On hide the popup returns to the stored positionX and positionY, and the
                        // keyboard no longer shrinks the drag bounds.
                        popupWindow?.run {
                            update(positionX, positionY, fixedWidth, fixedHeight)
                        }
                        keyBoardHeight = 0
                    }
                )
                (activity as? LifecycleOwner)?.lifecycle?.addObserver(keyboardUtil!!.lifecycleObserver)
                keyboardUtil?.attachKeyboardListeners()
            }

            // positionX and positionY were preset for the bottom-right corner, so each branch
            // overwrites only the coordinate that differs. Any other value shows nothing, though
            // the lifecycle observer and touch handler are still installed.
            when (position) {
                IxmeRioPreviewPositionConfig.TOP_LEFT -> {
                    positionX = marginLeft
                    positionY = statusBarHeight + marginTop
                    popupWindow?.showAtLocation(
                        activity.window.decorView,
                        Gravity.NO_GRAVITY,
                        marginLeft,
                        statusBarHeight + marginTop,
                    )
                }

                IxmeRioPreviewPositionConfig.TOP_RIGHT -> {
                    positionY = statusBarHeight + marginTop
                    popupWindow?.showAtLocation(
                        activity.window.decorView,
                        Gravity.NO_GRAVITY,
                        _innerView.resources.displayMetrics.widthPixels - fixedWidth - marginRight,
                        statusBarHeight + marginTop,
                    )
                }

                IxmeRioPreviewPositionConfig.BOTTOM_LEFT -> {
                    positionX = marginLeft
                    popupWindow?.showAtLocation(
                        activity.window.decorView,
                        Gravity.NO_GRAVITY,
                        marginLeft,
                        _innerView.resources.displayMetrics.heightPixels - fixedHeight + activity.getNotchHeight() - marginBottom,
                    )
                }

                IxmeRioPreviewPositionConfig.BOTTOM_RIGHT -> {
                    popupWindow?.showAtLocation(
                        activity.window.decorView,
                        Gravity.NO_GRAVITY,
                        _innerView.resources.displayMetrics.widthPixels - fixedWidth - marginRight,
                        _innerView.resources.displayMetrics.heightPixels - fixedHeight + activity.getNotchHeight() - marginBottom,
                    )
                }

                else -> {}
            }

            // Every event returns true, so the view's own click handling never runs. Taps are
            // detected here and passed to listener.
            _innerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    v ?: return true
                    event ?: return true

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // The drag limits are computed once, on the first press after a show.
                            // For example a width of 1080 and fixedWidth 300 give maxX 780.
                            if (maxX < 0 || maxY < 0) {
                                maxX =
                                    _innerView.resources.displayMetrics.widthPixels - fixedWidth
                                maxY =
                                    _innerView.resources.displayMetrics.heightPixels - fixedHeight
                            }
                            startEventX = event.x
                            startEventY = event.y
                            startX = event.rawX
                            startY = event.rawY
                            // The first press records the popup's top left (the raw touch point
                            // minus the touch point inside the view) in positionX and positionY. A
                            // later press while still marked as moving stores the offset from the
                            // stored position instead.
                            if (!movingFlag) {
                                positionX = event.rawX.toInt() - startEventX.toInt()
                                positionY = event.rawY.toInt() - startEventY.toInt()
                                movingFlag = true
                            } else {
                                dx = positionX - event.rawX
                                dy = positionY - event.rawY
                            }
                            // A new press resets the drag flag and stops any running slide, so the
                            // finger takes over the window.
                            canClicked = false
                            pastedSidePreviewJob?.cancel()
                            pastedSidePreviewJob = null
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Dragging is ignored in multi-window mode, which needs API 24 for the
                            // check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                if (activity.isInMultiWindowMode) {
                                    return true
                                }
                            }
                            (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                                positionX = event.rawX.toInt() - startEventX.toInt()
                                positionY = event.rawY.toInt() - startEventY.toInt()
                                // The window follows the finger only after the 10 px threshold has
                                // been passed. Because canClicked is set at the end of this block,
                                // the move that first crosses it updates the window only on the
                                // next event.
                                if (canClicked) {
                                    popupWindow?.update(
                                        positionX,
                                        positionY,
                                        fixedWidth,
                                        fixedHeight
                                    )
                                }
                                // With disableSwipeOut set, leaving x in 0..maxX, or y between
                                // statusBarHeight and maxY plus notch minus keyboard, dims the
                                // view to half alpha and marks it to close on release.
                                // isCanceledFlag makes the vibration fire only on the first
                                // crossing.
                                if (disableSwipeOut) {
                                    if (positionX < 0 || positionX > maxX || positionY < statusBarHeight || positionY > maxY + activity.getNotchHeight() - keyBoardHeight) {
                                        if (!isCanceledFlag && canVibrated) {
                                            v.context.vibrate()
                                        }
                                        v.alpha = 0.5f
                                        isCanceledFlag = true
                                    } else {
                                        v.alpha = 1.0f
                                        isCanceledFlag = false
                                    }
                                }
                                // For example a move of 9 px on both axes keeps this false, while
                                // 10 px on either axis sets it.
                                if (!canClicked) {
                                    canClicked = !(event.rawX - startX < 10 && event.rawX - startX > -10 &&
                                            event.rawY - startY < 10 && event.rawY - startY > -10)
                                }
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            movingFlag = false
                            // A release after a drag slides the popup to a side, and a release
                            // without one counts as a tap.
                            if (canClicked) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    if (activity.isInMultiWindowMode) {
                                        return true
                                    }
                                }
                                pastedSidePreviewJob?.cancel()
                                // Slide the preview step by step to the nearest side, then snap it inside the vertical margins
                                pastedSidePreviewJob =
                                    (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                                        // Example: with maxX 780 and marginLeft 20, a release at x
                                        // 300 lies left of 390, so x steps 275, 250 and so on down
                                        // to 25 and 0. Because 0 is below 20 it then snaps to 20
                                        // and the job cancels itself.
                                        var resultX = positionX
                                        var resultY = positionY
                                        // The loop runs until the job is cancelled. A cancel from
                                        // inside lets the rest of the pass finish, then the next
                                        // delay throws CancellationException and ends it.
                                        repeat(Int.MAX_VALUE) {
                                            delay(5)
                                            if (resultX < maxX / 2) {
                                                if (resultX >= marginLeft) {
                                                    resultX -= 25
                                                    popupWindow?.update(
                                                        resultX,
                                                        positionY,
                                                        fixedWidth,
                                                        fixedHeight
                                                    )
                                                } else {
                                                    resultX = marginLeft
                                                    popupWindow?.update(
                                                        resultX,
                                                        positionY,
                                                        fixedWidth,
                                                        fixedHeight
                                                    )
                                                    pastedSidePreviewJob?.cancel()
                                                }
                                            } else {
                                                // On the right side the same stepping runs upward
                                                // until x passes maxX minus marginRight, then snaps
                                                // to that value.
                                                if (resultX <= maxX - marginRight) {
                                                    resultX += 25
                                                    popupWindow?.update(
                                                        resultX,
                                                        positionY,
                                                        fixedWidth,
                                                        fixedHeight
                                                    )
                                                } else {
                                                    resultX = maxX - marginRight
                                                    popupWindow?.update(
                                                        resultX,
                                                        positionY,
                                                        fixedWidth,
                                                        fixedHeight
                                                    )
                                                    pastedSidePreviewJob?.cancel()
                                                }
                                            }

                                            // y is snapped only inside the band of marginTop below
                                            // the status bar or the band of marginBottom above the
                                            // bottom limit. Elsewhere resultY keeps positionY.
                                            if (positionY in statusBarHeight..<statusBarHeight + marginTop) {
                                                resultY = (statusBarHeight + marginTop)
                                                popupWindow?.update(
                                                    resultX,
                                                    resultY,
                                                    fixedWidth,
                                                    fixedHeight
                                                )
                                            } else if (positionY > maxY + activity.getNotchHeight() - keyBoardHeight - marginBottom && positionY <= maxY + activity.getNotchHeight() - keyBoardHeight) {
                                                resultY =
                                                    maxY + activity.getNotchHeight() - keyBoardHeight - marginBottom
                                                popupWindow?.update(
                                                    resultX,
                                                    resultY,
                                                    fixedWidth,
                                                    fixedHeight
                                                )
                                            }
                                            // Writing back each pass makes the keyboard callbacks
                                            // and the next drag start from where the slide has got
                                            // to.
                                            positionX = resultX
                                            positionY = resultY
                                        }
                                    }
                                // A release outside the allowed area closes the popup at once, and
                                // innerHidePopup also cancels the slide just started.
                                if (isCanceledFlag) {
                                    innerHidePopup()
                                }
                                canClicked = false
                            } else {
                                // The click action runs at once. After 1000 ms the popup either
                                // closes or, when isAutoClosed is false, snaps to the nearer side
                                // without animation.
                                _innerClickAction()
                                (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                                    delay(1000)
                                    if (isAutoClosed) {
                                        innerHidePopup()
                                    }else{
                                        // Example: with maxX 780, marginLeft 20 and marginRight
                                        // 20, x 500 is at least 390, so it becomes 760.
                                        positionX =
                                            if (positionX < maxX / 2) {
                                                (marginLeft)
                                            } else {
                                                (maxX - marginRight)
                                            }

                                        // Only positions past the top or bottom limit are clamped.
                                        // The bottom clamp subtracts marginBottom but not the
                                        // keyboard height.
                                        if (positionY < statusBarHeight) {
                                            positionY = (statusBarHeight + marginTop)
                                        } else if (positionY > maxY + activity.getNotchHeight() - keyBoardHeight) {
                                            positionY = (maxY + activity.getNotchHeight() - marginBottom)
                                        }
                                        popupWindow?.update(
                                            positionX,
                                            positionY,
                                            fixedWidth,
                                            fixedHeight
                                        )
                                    }
                                }

                                // The dim and flags are reset at once, before the delayed
                                // coroutine runs, and the tap is passed to listener with the
                                // touched view.
                                v.alpha = 1.0f
                                isCanceledFlag = false
                                canClicked = false
                                listener?.onClick(v)
                            }
                        }
                    }
                    return true
                }

            })
            // The caller receives the new popup only after it has been shown, observed and wired
            // for touch.
            _innerInitialize(popupWindow)
        }

        @JvmStatic
        fun innerHidePopup() {
            // Clearing keyboardUtil lets the next show create and attach a new helper. The dismiss
            // then empties currentVideoUrls and, through the dismiss listener, runs the caller's
            // dismiss action.
            keyboardUtil?.detachKeyboardListeners()
            keyboardUtil = null
            pastedSidePreviewJob?.cancel()
            popupWindow?.dismiss()
        }

        @JvmStatic
        fun isShowing() = (popupWindow?.isShowing) ?: false


        /**
         * A single 15 ms pulse. On API 26 and above it plays at amplitude 50 on the 1 to 255
         * scale, and a repeat index of -1 means the pattern plays once.
         */
        private fun Context.vibrate() {
            val vibrationEffect = 15L
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (this.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(
                    VibrationEffect.createWaveform(
                        longArrayOf(vibrationEffect),
                        intArrayOf(50),
                        -1
                    )
                )
            } else {
                (this.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(
                    longArrayOf(
                        vibrationEffect
                    ), -1
                )
            }
        }
    }
}
