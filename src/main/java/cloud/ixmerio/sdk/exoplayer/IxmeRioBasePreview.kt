/*
 * Shows a single floating, draggable popup over an activity and keeps its placement in shared
 * static state. innerShowPopup replaces any earlier popup, forwards lifecycle events, starts a
 * keyboard watcher, places the window at one of four corners and attaches DragTouchListener to the
 * inner view. The listener, the keyboard callbacks and the edge-snap coroutine all read and write
 * the same positionX, positionY, fixedWidth and fixedHeight fields, plus Ref holders created once
 * per show call. innerHidePopup stops the keyboard watcher and the snap job and dismisses the
 * window. Dismissal also clears the stored URL list, so the same URLs can be shown again later.
 */
package cloud.ixmerio.sdk.exoplayer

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
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import m.WindowUtil
import n.KeyboardUtil

@Keep
class IxmeRioBasePreview {
    companion object {
        /**
         * Created only while null and cleared only by innerHidePopup, so a later innerShowPopup
         * without a hide in between keeps the callbacks built from the first call's values.
         */
        private var keyboardUtil: KeyboardUtil? = null
        /**
         * Stored together with observedLifecycle so the previous observer can be removed from the
         * lifecycle it was added to before a new one is registered.
         */
        private var lifecycleObserver: LifecycleObserver? = null
        private var observedLifecycle: Lifecycle? = null

        /**
         * URLs of the popup now tracked. innerShowPopup compares against this list by list
         * equality to skip rebuilding, and the popup's dismiss override clears it.
         */
        private val currentVideoUrls: MutableList<String> = mutableListOf()

        private fun vibrateOnce(context: Context) {
            val pattern = longArrayOf(15)
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // On API 26 and later this plays one 15 ms step at amplitude 50 on the 1–255 scale,
            // where a repeat index of -1 means play once. Older devices use the legacy pattern
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(VibrationEffect.createWaveform(pattern, intArrayOf(50), -1))
            } else {
                vibrator?.vibrate(pattern, -1)
            }
        }

        /**
         * Builds a non-focusable PopupWindow whose show and dismiss are skipped or adjusted for a
         * finishing activity, and which swallows any exception from the window calls.
         */
        private fun LifecyclePopupWindow (innerView :View, innerWidth:Int, innerHeight:Int, activity: Activity) : PopupWindow {
            return object : PopupWindow(innerView, innerWidth, innerHeight, false) {
                override fun dismiss() {
                    // Cleared before the window goes away, so a later innerShowPopup with the same
                    // URLs is not skipped by the equality check.
                    IxmeRioBasePreview.currentVideoUrls.clear()
                    // When the activity is finishing, dismissal runs at once on the calling
                    // thread. Otherwise it goes through runOnUiThread, which runs immediately if
                    // already on the UI thread.
                    if (activity.isFinishing) {
                        try { super.dismiss() } catch (e: Exception) {}
                        return
                    }
                    activity.runOnUiThread {
                        try {
                            super.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                }
                override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
                    // A finishing activity shows nothing. The show is launched in the activity's
                    // lifecycleScope, so an activity that is not a LifecycleOwner never displays
                    // the popup.
                    if (activity.isFinishing) {
                        return
                    }
                    (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                        try {
                            super.showAtLocation(parent, gravity, x, y)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        /**
         * Moves the popup with the finger and treats a touch that stays under 10 px as a click. On
         * release it snaps the window toward the nearer side edge. The Ref parameters are shared
         * with innerShowPopup and the keyboard callbacks, so lazily computed bounds and the
         * keyboard height are seen by all of them.
         */
        private class DragTouchListener(
            private val maxX: Ref.IntRef,
            private val maxY: Ref.IntRef,
            private val innerView: View,
            private val startX: Ref.FloatRef,
            private val startY: Ref.FloatRef,
            private val isPositionSet: Ref.BooleanRef,
            private val activity: Activity,
            private val clickAction: () -> Unit,
            private val listener: View.OnClickListener?,
            private val disableSwipeOut: Boolean,
            private val statusBarHeight:Int,
            private val keyboardHeight: Ref.IntRef,
            private val canVibrated:Boolean,
            private val isAutoClosed:Boolean,
            private val marginLeft: Int,
            private val marginRight: Int,
            private val marginTop: Int,
            private val marginBottom: Int,
        ) : View.OnTouchListener {
            private var offsetX = 0f
            private var offsetY = 0f
            /**
             * Touch point inside the view at ACTION_DOWN. Subtracting it from raw screen
             * coordinates gives the window's top-left while the finger keeps its spot on the view.
             */
            private var touchX = 0f
            private var touchY = 0f
            /**
             * Becomes true once the finger has moved 10 px or more from the down point. While it
             * is false, a release counts as a click.
             */
            private var isMoved = false
            /**
             * Set while the dragged position lies outside the allowed area with disableSwipeOut
             * on. A release in that state hides the popup, and each change from false to true
             * triggers one vibration.
             */
            private var isLastPositionInvalidateXOrY = false
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view == null) {
                    return true
                }
                if (event == null) {
                    return true
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // maxX and maxY start at -1 and are filled on the first touch as screen
                        // size minus popup size, for example 1080 - 300 = 780 for a 300 px wide
                        // popup. They are the largest top-left coordinates that keep the popup
                        // fully on screen.
                        if (maxX.element < 0 || maxY.element < 0) {
                            maxX.element = innerView.resources.displayMetrics.widthPixels - fixedWidth
                            maxY.element = innerView.resources.displayMetrics.heightPixels - fixedHeight
                        }
                        touchX = event.x
                        touchY = event.y
                        startX.element = event.rawX
                        startY.element = event.rawY
                        // After ACTION_UP resets the flag, each new touch takes its raw
                        // coordinates minus the touch point inside the view as the position;
                        // offsetX and offsetY are computed only otherwise.
                        if (isPositionSet.element.not()){
                            positionX = event.rawX.toInt() - touchX.toInt()
                            positionY = event.rawY.toInt() - touchY.toInt()
                            isPositionSet.element = true
                        } else {
                            offsetX = positionX - event.rawX
                            offsetY = positionY - event.rawY
                        }
                        isMoved = false
                        // A new touch stops any running edge-snap animation, so the animation does
                        // not move the window against the drag.
                        pastedSidePreviewJob?.cancel()
                        pastedSidePreviewJob = null
                    }
                    MotionEvent.ACTION_UP -> {
                        // Cleared so that the next ACTION_DOWN takes its position from the finger
                        // again.
                        isPositionSet.element = false
                        if (isMoved.not()) {
                            // A tap runs the click action at once. After 1000 ms it either hides
                            // the popup or, when isAutoClosed is false, snaps it to a side and
                            // pulls Y back inside the status-bar and bottom limits.
                            clickAction.invoke()
                            (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                                delay(1000)
                                if (isAutoClosed) {
                                    innerHidePopup()
                                } else {
                                    // With maxX 780 the midpoint is 390, so positionX 200 snaps to
                                    // marginLeft and 500 snaps to 780 - marginRight.
                                    positionX = if (positionX < maxX.element / 2) {
                                        marginLeft
                                    } else {
                                        maxX.element - marginRight
                                    }
                                    if (positionY < statusBarHeight) {
                                        positionY = statusBarHeight + marginTop
                                    } else if (positionY > maxY.element + WindowUtil.getNotchHeight(activity) - keyboardHeight.element) { //하단
                                        positionY = maxY.element + WindowUtil.getNotchHeight(activity) - marginBottom
                                    }

                                    popupWindow?.update(
                                        positionX,
                                        positionY,
                                        fixedWidth,
                                        fixedHeight
                                    )
                                }
                            }
                            // These run right away, before the delayed snap, and the return keeps
                            // a tap from starting the drag-release animation below.
                            innerView.alpha = 1.0f
                            isLastPositionInvalidateXOrY = false
                            isMoved = false
                            listener?.onClick(innerView)
                            return true
                        }
                        // 멀티 윈도우 모드에서의 처리
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode) {
                            return true
                        }
                        pastedSidePreviewJob?.cancel()
                        // Every 5 ms, X moves 25 px toward the side picked by comparing it with
                        // maxX / 2. Once past the margin, X is set exactly to the margin and the
                        // job cancels itself. Because the self-cancel only takes effect at the
                        // next delay, the current pass still stores the final position. Example:
                        // with maxX 780, marginLeft 16 and a start of 100, X goes 75, 50, 25, 0,
                        // then 16 and the job stops.
                        pastedSidePreviewJob = (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                            var currentX = positionX
                            var currentY = positionY
                            // The Int.MAX_VALUE bound never matters in practice, because the loop
                            // ends when its job is cancelled.
                            for (i in 0 until Int.MAX_VALUE) {
                                delay(5)
                                if (currentX < maxX.element / 2) {
                                    if(currentX >= marginLeft){
                                        currentX += -25
                                        popupWindow?.update(
                                            currentX,
                                            positionY,
                                            fixedWidth,
                                            fixedHeight
                                        )
                                    }else{
                                        currentX = marginLeft
                                        popupWindow?.update(
                                            currentX,
                                            positionY,
                                            fixedWidth,
                                            fixedHeight
                                        )
                                        pastedSidePreviewJob?.cancel()
                                    }
                                } else {
                                    if (currentX <= (maxX.element - marginRight)) {
                                        currentX += 25
                                        popupWindow?.update(
                                            currentX,
                                            positionY,
                                            fixedWidth,
                                            fixedHeight
                                        )
                                    } else {
                                        currentX = maxX.element - marginRight
                                        popupWindow?.update(
                                            currentX,
                                            positionY,
                                            fixedWidth,
                                            fixedHeight
                                        )
                                        pastedSidePreviewJob?.cancel()
                                    }
                                }
                                // Y is corrected only when it falls inside the top margin band or
                                // the bottom margin band above the keyboard-adjusted limit.
                                // Positions clear of both bands keep their Y. Reading positionY
                                // here is consistent because it is set to currentY at the end of
                                // each pass.
                                if (positionY >= statusBarHeight && positionY < statusBarHeight + marginTop) {
                                    currentY = statusBarHeight + marginTop
                                    popupWindow?.update(
                                        currentX,
                                        currentY,
                                        fixedWidth,
                                        fixedHeight
                                    )
                                } else if(positionY > maxY.element + WindowUtil.getNotchHeight(activity) - keyboardHeight.element - marginBottom && positionY <= maxY.element + WindowUtil.getNotchHeight(activity) - keyboardHeight.element) {
                                    currentY = maxY.element + WindowUtil.getNotchHeight(activity) - keyboardHeight.element - marginBottom
                                    popupWindow?.update(
                                        currentX,
                                        currentY,
                                        fixedWidth,
                                        fixedHeight
                                    )
                                }
                                // Stored on every pass, so the keyboard callbacks and a new drag
                                // start from where the animation currently is.
                                positionX = currentX
                                positionY = currentY
                            }
                        }
                        // A release while the popup was dragged out of bounds hides it.
                        // innerHidePopup also cancels the snap job launched just above.
                        if (isLastPositionInvalidateXOrY) {
                            innerHidePopup()
                        }
                        isMoved = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode) {
                            return true
                        }
                        (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                            // The window's top-left follows the finger, offset by the touch point
                            // recorded at ACTION_DOWN.
                            positionX = event.rawX.toInt() - touchX.toInt()
                            positionY = event.rawY.toInt() - touchY.toInt()
                            // The window only moves once an earlier move event has set isMoved, so
                            // jitter within the 10 px threshold never shifts it.
                            if (isMoved) {
                                popupWindow?.update(positionX, positionY, fixedWidth, fixedHeight)
                            }
                            if (disableSwipeOut) {
                                // In bounds means 0 ≤ X ≤ maxX and statusBarHeight ≤ Y ≤ maxY +
                                // notch height − keyboard height. Because clipping is disabled,
                                // the window can actually be dragged past these limits.
                                val isInBounds = !(positionX < 0 || (positionX > maxX.element || (positionY < statusBarHeight || positionY > maxY.element + WindowUtil.getNotchHeight(activity) - keyboardHeight.element)))
                                if (isInBounds) {
                                    innerView.alpha = 1.0f
                                    isLastPositionInvalidateXOrY = false
                                } else {
                                    // Vibrates only on the change from in bounds to out of bounds,
                                    // not on every move event outside.
                                    if (isLastPositionInvalidateXOrY.not() && canVibrated) {
                                        vibrateOnce(innerView.context)
                                    }
                                    innerView.alpha = 0.5f
                                    isLastPositionInvalidateXOrY = true
                                }
                            }
                            if (isMoved.not()) {
                                // Example: a raw X change of 12 px sets isMoved, while changes
                                // under 10 px on both axes leave it false. Once set, it stays true
                                // until the next ACTION_DOWN.
                                val isOutOfBounds = !(event.rawX - startX.element < 10 && event.rawX - startX.element > -10 && event.rawY - startY.element < 10 && event.rawY - startY.element > -10)
                                isMoved = isOutOfBounds
                            }
                        }
                    }
                }
                return true
            }
        }

        /**
         * False both when no popup has been created and when the current one has been dismissed.
         */
        @JvmStatic
        val isShowing: Boolean
            get() = popupWindow?.isShowing ?: false

        /**
         * The only popup instance. Each new show dismisses and replaces it.
         */
        private var popupWindow: PopupWindow? = null

        @JvmStatic
        var fixedWidth: Int = 0
        @JvmStatic
        var fixedHeight: Int = 0
        /**
         * Screen coordinates of the popup's top-left as last placed by a show, drag, tap snap or
         * edge animation. The keyboard callbacks read them to shift or restore the window.
         */
        @JvmStatic
        var positionX: Int = 0
        @JvmStatic
        var positionY: Int = 0
        /**
         * Edge-snap animation started on a drag release. It is cancelled by a new touch, by a new
         * show and by innerHidePopup.
         */
        private var pastedSidePreviewJob: Job? = null

        /**
         * 클라우드 뷰를 표시하는 팝업을 보여줍니다. (기본 위치: 오른쪽 하단)
         *
         * @param activity 보여질 대상 액티비티
         * @param height 팝업의 높이 (px)
         * @param width 팝업의 너비 (px)
         * @param videoUrls 사용자 cloud url
         * @param marginTop 팝업의 edge(좌상단) 를 기준 으로 상 단에서부터 떨어지길 원하는 값(max is window height - height)
         * @param marginBottom 팝업의 edge(하단) 를 기준 으로 하 단에서부터 떨어지길 원하는 값(max is window height - height)
         * @param marginLeft 팝업의 edge(좌상단) 를 기준 으로 좌 측에서부터 떨어지길 원하는 값(max is window width - width)
         * @param marginRight 팝업의 edge(우상단) 를 기준 으로 우 측에서부터 떨어지길 원하는 값(max is window width - width)
         * @param isAutoClosed 팝업을 클릭했을 때 팝업이 자동 close 될 지 여부
         * @param canVibrated 팝업을 배경 밖으로 drag 했을 때 진동이 울릴지 여부
         * @param disableSwipeOut true 이면 팝업을 배경 밖으로 drag 했을 때 반투명해지고, 그 상태로 놓으면 팝업이 닫힘
         */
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
        ) {

            // If the URL list matches the one already tracked, nothing is rebuilt. The list is
            // cleared on dismiss, so after a hide the same list shows again.
            if (currentVideoUrls == videoUrls) {
                return
            }

            pastedSidePreviewJob?.cancel()
            // Dismissing the old window clears currentVideoUrls through the override, so the new
            // list has to be copied in after this call.
            popupWindow?.dismiss()
            currentVideoUrls.clear()
            currentVideoUrls.addAll(videoUrls)

            popupWindow = LifecyclePopupWindow(_innerView, width, height, activity).apply {
                // With clipping off, the window can sit partly off screen, which the swipe-out
                // drag relies on.
                isClippingEnabled = false
                setOnDismissListener {
                    _innerDismissAction()
                }
            }
            // The previous observer is detached before the new one is added, so only one set of
            // resume, pause and destroy actions stays registered. Destroy hides the popup.
            lifecycleObserver?.let {
                observedLifecycle?.removeObserver(it)
            }
            lifecycleObserver = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> _innerOnResumeAction()
                    Lifecycle.Event.ON_PAUSE -> _innerOnPauseAction()
                    Lifecycle.Event.ON_DESTROY -> innerHidePopup()
                    else -> Unit
                }
            }.also { observer ->
                observedLifecycle = (activity as? LifecycleOwner)?.lifecycle
                observedLifecycle?.addObserver(observer)
            }

            // New holders are made for each show and shared with DragTouchListener. The -1 values
            // mark maxX and maxY as not yet computed.
            var maxX = Ref.IntRef().apply { element = -1 }
            var maxY = Ref.IntRef().apply { element = -1 }
            var startX = Ref.FloatRef().apply { element = -1f }
            var startY = Ref.FloatRef().apply { element = -1f }
            val keyboardHeight = Ref.IntRef()
            // Starts false, so the first ACTION_DOWN takes the position from the finger.
            val isFirstMove = Ref.BooleanRef()

            fixedWidth = width
            fixedHeight = height

            // The stored position starts at the bottom-right corner and is then set to the chosen
            // position below.
            positionX = _innerView.resources.displayMetrics.widthPixels - fixedWidth - marginRight
            // The default Y is screen height minus popup height, plus the notch height from
            // WindowUtil, minus marginBottom.
            positionY =
                _innerView.resources.displayMetrics.heightPixels - fixedHeight + WindowUtil.getNotchHeight(activity) - marginBottom

            val statusBarHeight = WindowUtil.getStatusBarHeight(activity)

            // Built only when none exists, so its callbacks capture this call's statusBarHeight,
            // margins and keyboardHeight holder until innerHidePopup clears it.
            if (keyboardUtil == null) {
                val util =
                    KeyboardUtil(activity.window, { height, visibleBottom ->
                        if (height != 0) {
                            popupWindow?.update(
                                positionX,
                                if (positionY - height + (fixedHeight / 2) > statusBarHeight) {
                                    visibleBottom - fixedHeight - marginBottom
                                } else {
                                    positionY
                                },
                                fixedWidth,
                                fixedHeight
                            )
                            keyboardHeight.element = height
                        }
                    }, {
                        // Restores the stored position and resets the keyboard height used by the
                        // drag bounds checks to 0.
                        popupWindow?.update(positionX, positionY, fixedWidth, fixedHeight)
                        keyboardHeight.element = 0
                    })
                val observer = util.createLifecycleObserver()
                (activity as? LifecycleOwner)?.lifecycle?.addObserver(observer)
                util.start()
                keyboardUtil = util
            }

            // Each corner case sets whichever of positionX and positionY differs from the
            // bottom-right default, then shows the window at those coordinates.
            when (position) {
                IxmeRioPreviewPositionConfig.TOP_LEFT -> {
                    positionX = marginLeft
                    positionY = statusBarHeight + marginTop
                    popupWindow?.showAtLocation(
                        activity.window.decorView,
                        Gravity.NO_GRAVITY,
                        marginLeft,
                        statusBarHeight + marginTop
                    )
                }

                // TOP_RIGHT keeps the default X, which is already the right-edge position.
                IxmeRioPreviewPositionConfig.TOP_RIGHT -> {
                    positionY = statusBarHeight + marginTop
                    popupWindow?.showAtLocation(
                        activity.window.decorView,
                        Gravity.NO_GRAVITY,
                        _innerView.resources.displayMetrics.widthPixels - fixedWidth - marginRight,
                        statusBarHeight + marginTop
                    )
                }

                IxmeRioPreviewPositionConfig.BOTTOM_LEFT -> {
                    positionX = marginLeft
                    popupWindow?.showAtLocation(
                        activity.window.decorView,
                        Gravity.NO_GRAVITY,
                        marginLeft,
                        _innerView.resources.displayMetrics.heightPixels - fixedHeight + WindowUtil.getNotchHeight(
                            activity
                        ) - marginBottom
                    )
                }

                IxmeRioPreviewPositionConfig.BOTTOM_RIGHT -> {
                    popupWindow?.showAtLocation(
                        activity.window.decorView,
                        Gravity.NO_GRAVITY,
                        _innerView.resources.displayMetrics.widthPixels - fixedWidth - marginRight,
                        _innerView.resources.displayMetrics.heightPixels - fixedHeight + WindowUtil.getNotchHeight(
                            activity
                        ) - marginBottom
                    )
                }

                else -> Unit
            }

            // 미니 플레이어 뷰에 OnTouchListener 추가
            _innerView.setOnTouchListener(
                DragTouchListener(maxX, maxY, _innerView, startX, startY, isFirstMove, activity, _innerClickAction, listener, disableSwipeOut, statusBarHeight, keyboardHeight, canVibrated, isAutoClosed, marginLeft, marginRight, marginTop, marginBottom)
            )

            // Called last, after the window exists and its show has been requested.
            _innerInitialize(popupWindow)

        }

        @JvmStatic
        fun innerHidePopup() {
            // Clearing keyboardUtil lets the next show build a fresh one from that call's values.
            // The dismiss below also clears the URL list and runs the dismiss action.
            keyboardUtil?.stop()
            keyboardUtil = null
            pastedSidePreviewJob?.cancel()
            popupWindow?.dismiss()
        }
    }
}
