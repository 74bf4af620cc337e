/*
 * Shows a full-screen transparent dialog around a chat input view and reports the soft keyboard's
 * height to a listener. show adds a global layout listener to the decor view whose measurements
 * feed handleKeyboardStateChange, which stores a KeyboardState and calls onShowKeyboard; dismiss
 * removes that listener and hides the input view. Input height changes reuse the stored keyboard
 * top to report again, and an ON_PAUSE event from a host that is a LifecycleOwner dismisses the
 * dialog.
 */
package cloud.ixmerio.sdk.common.chat

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import cloud.ixmerio.sdk.common.R
import cloud.ixmerio.sdk.common.IxmeRioBaseDialog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.extension.screenHeight
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IxmeRioChatInputDialog(
    private val context: Context,
    private val listener: Listener
) : IxmeRioBaseDialog(context) {
    interface Listener{
        val messageCallback: (message: String) -> Unit
        fun onShowKeyboard(screenHeight: Int, keyboardHeight: Int)
    }
    @Keep
    private data class KeyboardState(
        val isShown : Boolean = false,
        val keyboardTop : Int = 0
    ) {
        /**
         * Both conditions must hold, so the default state, with top 0, counts as hidden.
         */
        val isKeyboardVisible: Boolean get() = isShown && keyboardTop > 0
        fun getKeyboardHeight(inputHeight : Int) : Int  {
            // Clamped at zero: top 1200 with an input 150 tall gives 1050, and with an input 1300
            // tall gives 0.
            return (keyboardTop - inputHeight).coerceAtLeast(0)
        }

        companion object {
            fun fromVisibleArea(other: KeyboardState): KeyboardState {
                return KeyboardState(
                    isShown = other.isShown,
                    keyboardTop = other.keyboardTop,
                )
            }
        }
    }

    private var isLandscapeVideo = false
    private var isCancelable = true
    private var _keyboardState = KeyboardState()
    private val keyboardState : KeyboardState get() = _keyboardState
    /**
     * Reads the laid-out height, so it is 0 before the input view is measured.
     */
    private val inputHeight :Int
        get() = inputView.height

    private val inputView by lazy {
        findViewById<IxmeRioChatInputView>(R.id.inputView)
    }

    private fun handleKeyboardStateChange(visibleArea: Int, totalScreenHeight: Int) {
        // Skips layout passes that report a zero size and keeps the last stored state.
        if (visibleArea == 0 || totalScreenHeight == 0) {
            return
        }
        // Shown means the first argument is smaller than the value of context.screenHeight().
        val isShowKeyboard = visibleArea < context.screenHeight()
        val currentState = KeyboardState(
            isShown = isShowKeyboard,
            keyboardTop = visibleArea
        )
        _keyboardState = KeyboardState.fromVisibleArea(currentState)

        // Reports on every layout pass that gets this far, even when the state has not changed.
        listener.onShowKeyboard(context.screenHeight(), keyboardState.getKeyboardHeight(inputHeight))
    }

    private val rootView by lazy { window?.decorView?.findViewById<View>(android.R.id.content) }
    private val lifecycleObserver = LifecycleEventObserver{ _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                dismiss()
            }
            else -> {}
        }
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        rootView?.let { rootView ->
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            // The root view height becomes the first argument and the visible frame's bottom the
            // second; the handler uses the second only in its zero check.
            val visibleArea = rootView.rootView.height
            val totalScreenHeight = rect.bottom
            handleKeyboardStateChange(visibleArea, totalScreenHeight)
        }
    }

    init {
        setContentView(R.layout.dialog_chat_input_ixmerio)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Requests that the soft keyboard open as the window appears.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        window?.attributes?.windowAnimations = R.style.ixmerio_chat_input_dialog_popup_style

        (context as? LifecycleOwner)?.lifecycle?.apply {
            addObserver(lifecycleObserver)
        }
    }

    fun clear(){
        inputView.clear()
    }
    override fun onBackPressed() {
        // Dismisses when cancelable or when no keyboard is visible; super.onBackPressed still runs
        // in both cases.
        if (isCancelable || !keyboardState.isKeyboardVisible) {
            dismiss()
        }
        super.onBackPressed()
    }
    override fun dismiss() {
        try {
            super.dismiss()
            // Removed after super.dismiss so that later layout passes no longer update the
            // keyboard state; any exception in this block is logged, not thrown.
            window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            inputView.visibility = View.GONE
        }catch (e : Exception){
            errorIxmeRioLog(e)
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputView.setOnSendMessageListener(listener.messageCallback)
        // Recomputes the keyboard height against the new input height, using the last stored
        // keyboard top.
        inputView.setOnHeightChangeListener({height->
            val keyboardHeight = keyboardState.getKeyboardHeight(height)
            listener.onShowKeyboard(context.screenHeight(), keyboardHeight)
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch the dialog itself receives closes it when cancelable, then still goes to
        // super.
        if (isCancelable) {
            dismiss()
        }
        return super.onTouchEvent(event)
    }
    override fun setCancelable(isCancelable: Boolean) {
        super.setCancelable(isCancelable)
        // Kept in a field because onBackPressed and onTouchEvent read it.
        this.isCancelable = isCancelable
    }
    fun setHint(hint : String){
        inputView.setHint(hint)
    }
    fun setLandscapeVideo(isLandscapeVideo : Boolean = false){
        this.isLandscapeVideo = isLandscapeVideo
    }
    fun setMaxLength(maxLength : Int){
        inputView.setMaxLength(maxLength)
    }
    fun setSendBtnText(text: String) {
        inputView.setSendBtnText(text)
    }
    override fun show() {
        try {
            super.show()
            inputView.show()
            // Reads the flag here, so setLandscapeVideo must be called before show to take effect.
            inputView.update(isLandscapeVideo)
            window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
            (context as? LifecycleOwner)?.also {
                it.lifecycleScope.launch {
                    // The input view becomes visible 200 ms after showing, and only when the
                    // context is a LifecycleOwner; dismiss had set it to GONE.
                    delay(200)
                    val transitionSet = TransitionSet().apply {
                        addTransition(Fade())
                        addTransition(Slide(Gravity.TOP)) }.apply { addTarget(inputView)
                    }
                    inputView.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            errorIxmeRioLog(e)
        }
    }


}
