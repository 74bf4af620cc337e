/*
 * Detects the soft keyboard opening and closing by comparing the height of the window's visible
 * frame on each global layout pass. A drop of more than 350 px is reported as shown, with an
 * estimated keyboard height. A rise of more than 350 px is reported as hidden. lifecycleObserver
 * attaches the listener on ON_CREATE and removes it on ON_DESTROY, and isShowKeypad exposes the
 * last state seen.
 */
package cloud.ixmerio.sdk.common.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class IxmeRioKeyboardVisibilityUtil(
    private val window: Window,
    private val onShowKeyboard: ((keyboardHeight: Int, decorViewRatio: Int) -> Unit)? = null,
    private val onHideKeyboard: (() -> Unit)? = null,
) {


    /**
     * Zero means no layout has been measured yet, which sends the first pass down the initial-open
     * branch.
     */
    private var lastVisibleDecorViewHeight: Int = 0
    private val windowVisibleDisplayFrame = Rect()
    private var _isShowKeypad = false

    private fun getSoftNavigationHeight(): Int {
        return try {
            // Looks up the platform navigation bar height; if the dimension is missing, the offset
            // call throws and 0 is used instead.
            val rid = window.context.resources.getIdentifier(
                "navigation_bar_height",
                "dimen",
                "android"
            )
            window.context.resources.getDimensionPixelOffset(rid)
        } catch (x: Exception) {
            // Fall back to 0 when the dimension cannot be resolved
            0
        }
    }

    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        window.decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
        val visibleDecorViewHeight = windowVisibleDisplayFrame.height()

        if (lastVisibleDecorViewHeight != 0) {
            if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {
                // Keyboard height is the decor view height minus the visible frame's bottom and
                // the navigation bar; for example, 2400 − 1500 − 126 = 774 px.
                val currentKeyboardHeight =
                    window.decorView.height - windowVisibleDisplayFrame.bottom - getSoftNavigationHeight()
                onShowKeyboard?.invoke(currentKeyboardHeight, windowVisibleDisplayFrame.bottom)
                _isShowKeypad = true
            } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight) {
                onHideKeyboard?.invoke()
                _isShowKeypad = false
            }
        } else {
            // 처음 시작할때 키보드가 열려있는 경우
            val initKeyboardHeight = window.decorView.height - windowVisibleDisplayFrame.bottom - getSoftNavigationHeight()
            onShowKeyboard?.invoke(initKeyboardHeight, windowVisibleDisplayFrame.bottom)
        }
        lastVisibleDecorViewHeight = visibleDecorViewHeight
    }

    fun attachKeyboardListeners() {
        // Removing first keeps a repeated attach from registering the same listener twice.
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun detachKeyboardListeners() {
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    val isShowKeypad: Boolean
        get() = _isShowKeypad

    val lifecycleObserver = LifecycleEventObserver { owner, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> attachKeyboardListeners()
            Lifecycle.Event.ON_DESTROY -> detachKeyboardListeners()
            else -> {}
        }
    }



    companion object {
        private const val MIN_KEYBOARD_HEIGHT_PX = 350
    }
}
