/*
 * A chat composer bar inflated from view_chat_input with a text field and a send button. Typing
 * turns the button on only for non-blank text and reports the view's height to the optional height
 * listener. The button, or the keyboard's send or Enter key, passes the field's raw text to the
 * send listener, and the field is not cleared afterwards unless the caller calls clear. The send
 * listener is lateinit, so setOnSendMessageListener must run before the first send, or the send
 * throws.
 */
package cloud.ixmerio.sdk.common.chat

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.R
import cloud.ixmerio.sdk.ui.IxmeRioChatEditText

/**
 * defStyleAttr defaults to 0, so the generated two-argument constructor serves XML inflation.
 */
class IxmeRioChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int? = 0
) : ConstraintLayout(context, attrs, defStyleAttr!!) {
    /**
     * Assigned in setupViews during init, so these views are ready once construction returns.
     */
    lateinit var etChat: IxmeRioChatEditText
    lateinit var btSend: Button
    lateinit var inputMethodManager: InputMethodManager
    lateinit var sendMessageListener: SendMessageListener
    /**
     * Optional; while null, height changes go unreported.
     */
    var heightChangeListener: HeightChangeListener? = null

    init {
        setupViews(context)
    }

    interface HeightChangeListener {
        fun onHeightChanged(height: Int)
    }

    /**
     * Wraps the lambda in the interface and replaces any earlier listener.
     */
    fun setOnHeightChangeListener(listener: (Int) -> Unit) {
        heightChangeListener = object : HeightChangeListener {
            override fun onHeightChanged(height: Int) {
                listener.invoke(height)
            }
        }
    }

    interface SendMessageListener {
        fun onSend(message: String)
    }

    fun setOnSendMessageListener(listener: (String) -> Unit) {
        sendMessageListener = object : SendMessageListener {
            override fun onSend(message: String) {
                listener.invoke(message)
            }
        }
    }

    fun setSendBtnText(text: String) {
        btSend.text = text
    }

    /**
     * Checks only this view's own visibility, unlike the platform version, which also checks
     * ancestors.
     */
    override fun isShown(): Boolean = visibility == VISIBLE

    /**
     * Setting empty text runs the text watcher, which disables the send button and reports the
     * height.
     */
    fun clear() {
        etChat.setText("")
    }

    /** Focuses the field and opens the keyboard. */
    fun show() {
        etChat.requestFocus()
        // The field is focused first because showSoftInput targets the focused view; flag 0 asks
        // for the keyboard without forcing it.
        inputMethodManager.showSoftInput(etChat, 0)
    }

    /** Landscape video keeps the field single-line; portrait lets it grow up to three lines. */
    fun update(isLandscapeVideo: Boolean) {
        // The three-line cap comes after setSingleLine, because leaving single-line mode resets
        // the maximum line count.
        etChat.setSingleLine(isLandscapeVideo)
        if (!isLandscapeVideo) etChat.maxLines = 3
    }

    fun setHint(hint: String) {
        etChat.hint = hint
    }

    /**
     * For example, setMaxLength(200) cuts typed or pasted text at 200 characters.
     */
    fun setMaxLength(maxLength: Int) {
        // Replaces every existing input filter on the field with the length limit alone.
        etChat.filters = arrayOf<InputFilter>(LengthFilter(maxLength))
    }

    private fun onSendClick(view: View) {
        // Sends whatever the field holds. This path does not check for blank text, so it relies on
        // the button being disabled when the field is blank.
        sendMessageListener.onSend(stripText)
    }

    private val stripText: String
        private get() {
            val text: String = etChat.text.toString()
            // Returns the text untrimmed, so surrounding whitespace reaches onSend.
            return text
        }

    /**
     * Serves both the keyboard's send action and a hardware Enter key, and reads the field
     * directly rather than the view passed in.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val text = etChat.text.toString()
        // Whitespace-only input is swallowed. Returning true keeps the IME from acting on the key.
        if (text.trim().isEmpty()) return true
        // Hardware Enter triggers the send only on key down, so one press sends once.
        if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            sendMessageListener.onSend(stripText)
        }
        // Other editor actions, such as done, are consumed here too and do nothing.
        return true
    }

    /**
     * Called once from init. inflate attaches the layout's children to this view, so the lookups
     * below find them.
     */
    fun setupViews(context: Context?) {
        inflate(context, R.layout.view_chat_input, this)
        etChat = findViewById(R.id.etChat)
        btSend = findViewById(R.id.btSend)
        btSend.setOnClickListener { view: View -> onSendClick(view) }
        etChat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (charSequence != null) {
                    // A send button stays enabled only while the field holds some non-whitespace
                    // text.
                    btSend.isEnabled = charSequence.trim().isNotEmpty()
                }
                // Reports the height measured before the new text is laid out.
                heightChangeListener?.onHeightChanged(height)
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
        // Every editor action goes through onEditorAction, which always consumes it.
        etChat.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        })

        // A null context makes this cast throw, because the safe call yields null.
        inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
}
