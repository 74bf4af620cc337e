/*
 * Hosts the chat input view in a full-screen, transparent dialog, passes sent messages to the
 * listener's callback, and reports keyboard and input-box heights to it. While the dialog is
 * shown, a layout listener on the window's decor view works out whether the keyboard is open from
 * changes to its bottom edge. That keyboard flag then controls touch and back handling. Setters
 * pass straight through to the input view, which exists once the init block has set the content
 * view.
 */
package cloud.ixmerio.sdk.common.chat

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import cloud.ixmerio.sdk.common.R
import cloud.ixmerio.sdk.common.IxmeRioBaseDialog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IxmeRioCommentInputDialog(
    private val context: Context,
    private val listener: Listener
) : IxmeRioBaseDialog(context) {

    /**
     * getMessageCallback is read once, in onCreate; show and dismiss are called right after the
     * dialog's own show and dismiss.
     */
    interface Listener {
        fun onShowKeyboard(keyboardHeight: Int)
        fun onHideKeyboard()
        fun dismiss()
        fun show()
        fun onGetInputHeight(inputHeight: Int)
        fun getMessageCallback(): ((String) -> Unit)
    }

    private val inputView: IxmeRioChatInputView by lazy {
        findViewById(R.id.inputView)
    }
    /**
     * Written only by layoutChangeListener and read by dispatchTouchEvent and onBackPressed, so it
     * is false until the first keyboard layout is seen.
     */
    private var isShownKeyboard = false

    /**
     * Last measured keyboard height, 0 until the keyboard is first detected; it is sent again
     * whenever the input view's height changes.
     */
    private var keyboardHeight = 0
    /**
     * Stays 0 until the first global layout of the input view, and while it is 0 the layout
     * listener never reports the keyboard as shown.
     */
    private var screenHeight = 0
    private var isLandscapeVideo = false



    fun setLandscapeVideo(isLandscapeVideo: Boolean = false){
        this.isLandscapeVideo = isLandscapeVideo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputView.setOnSendMessageListener(listener.getMessageCallback())
        inputView.setOnHeightChangeListener(
            {
                // A height change in the input view, for example when it grows, sends the last
                // keyboard height again so the listener can reposition.
                listener.onShowKeyboard(keyboardHeight)
            })
        // Keeps listening until both the screen and input heights are non-zero, then removes
        // itself, so onGetInputHeight fires at most once per listener.
        inputView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                screenHeight = context.resources.displayMetrics.heightPixels
                if (screenHeight != 0 && getInputHeight() != 0) {
                    listener.onGetInputHeight(getInputHeight())
                    inputView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }


    // A shrinking decor view bottom means the soft keyboard has been opened
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val displayMatrix = context.resources.displayMetrics
            // The decor view only shrinks when the soft keyboard pushes it up, so a smaller bottom
            // than before is read as keyboard shown and a larger one, including the first with
            // oldBottom 0, as hidden; a layout with the same bottom keeps the last state.
            if (bottom < oldBottom && screenHeight != 0 && oldBottom != 0) {
                isShownKeyboard = true
                // With heightPixels 2400 and a new bottom of 1500, keyboardHeight is 900.
                keyboardHeight = displayMatrix.heightPixels - bottom
                listener.onShowKeyboard(keyboardHeight)
            } else if (bottom > oldBottom) {
                isShownKeyboard = false
                listener.onHideKeyboard()
            }
        }


    init {
        // Back presses and outside touches don't cancel the dialog on their own; onBackPressed
        // handles back by hand.
        setCancelable(false)
        setContentView(R.layout.dialog_chat_input_ixmerio)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The keyboard stays closed when the dialog opens until requestFocus asks for it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        window?.attributes?.windowAnimations = R.style.ixmerio_chat_input_dialog_popup_style

    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any touch-down while the keyboard is open closes it first. The event is then passed to
        // the activity underneath as well as to the dialog.
        if (ev.action == MotionEvent.ACTION_DOWN && isShownKeyboard) {
            inputView.inputMethodManager.hideSoftInputFromWindow(inputView.windowToken, 0)

        }
        (context as? Activity)?.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)

    }

    fun getInputHeight(): Int {
        // Returns 0 until the input view has been laid out.
        return inputView.height
    }

    override fun onBackPressed() {
        // The first back press with the keyboard open only hides it, and a later press cancels and
        // dismisses.
        if (isShownKeyboard) {
            inputView.inputMethodManager.hideSoftInputFromWindow(inputView.windowToken, 0)
        } else {
            cancel()
            super.onBackPressed()
        }
    }

    fun setHint(hint: String) {
        inputView.setHint(hint)
    }


    fun setMaxLength(maxLength: Int) {
        inputView.setMaxLength(maxLength)
    }

    fun setSendBtnText(msg: String) {
        inputView.setSendBtnText(msg)
    }

    fun requestFocus() {
        inputView.requestFocus()
        inputView.inputMethodManager.showSoftInput(inputView, 0)
    }

    /**
     * Not registered here, so the caller must add it to a lifecycle; ON_DESTROY then dismisses the
     * dialog.
     */
    val lifecycleObserver : LifecycleEventObserver = LifecycleEventObserver { _, event ->

        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_DESTROY -> {
                dismiss()
            }
            else -> {}
        }

    }

    override fun show() {
        try {
            // The first super.show() runs onCreate, so the callbacks are wired before the decor
            // listener is attached. Any exception is logged, not rethrown.
            super.show()
            listener.show()
            inputView.show()
            inputView.update(isLandscapeVideo)
            window?.decorView?.addOnLayoutChangeListener(layoutChangeListener)
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                // Skipped when the context isn't a LifecycleOwner; the coroutine is cancelled
                // along with that lifecycle.
                delay(200)
                val transitionSet = TransitionSet()
                transitionSet.addTransition(Fade())
                transitionSet.addTransition(Slide(Gravity.TOP))
                transitionSet.addTarget(inputView)
                inputView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            errorIxmeRioLog(e)

        }

    }

    override fun dismiss() {
        try {
            super.dismiss()
            listener.dismiss()
            // Removing the listener stops keyboard callbacks after dismissal, and show adds it
            // again.
            window?.decorView?.removeOnLayoutChangeListener(layoutChangeListener)
            inputView.visibility = View.GONE
        } catch (e: Exception) {
            errorIxmeRioLog(e)
        }
    }

    fun clear() {
        inputView.clear()
    }
}
