package cloud.ixmerio.sdk.common.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cloud.ixmerio.sdk.common.view.IxmeRioCommonButton;
import cloud.ixmerio.sdk.common.view.IxmeRioCommonEditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The chat input bar of the chat input dialogs: a text field and a send button. Sending hands the
 * trimmed text to the send listener; the field is cleared once the page reports the message
 * written ([clear]).
 */
public class IxmeRioChatInputView extends LinearLayout {

    private final IxmeRioCommonEditText editText;
    private final IxmeRioCommonButton sendButton;
    @Nullable private Function1<? super String, Unit> onSendMessageListener;
    @Nullable private Function1<? super Integer, Unit> onHeightChangeListener;
    private boolean isLandscapeVideo = false;

    public IxmeRioChatInputView(@NonNull Context context) {
        this(context, null);
    }

    public IxmeRioChatInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        editText = new IxmeRioCommonEditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setTextColor(Color.BLACK);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new IxmeRioCommonButton(context);
        sendButton.setOnClickListener(v -> send());
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sends the typed text, unless it is blank. */
    private void send() {
        String message = editText.getText() == null ? "" : editText.getText().toString().trim();
        if (TextUtils.isEmpty(message) || onSendMessageListener == null) return;
        onSendMessageListener.invoke(message);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh && onHeightChangeListener != null) {
            onHeightChangeListener.invoke(h);
        }
    }

    public void setOnSendMessageListener(@Nullable Function1<? super String, Unit> listener) {
        this.onSendMessageListener = listener;
    }

    @Nullable
    public Function1<? super Integer, Unit> getOnHeightChangeListener() {
        return onHeightChangeListener;
    }

    public void setOnHeightChangeListener(@Nullable Function1<? super Integer, Unit> listener) {
        this.onHeightChangeListener = listener;
    }

    public void setHint(@NonNull String hint) {
        editText.setHint(hint);
    }

    public void setMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setSendBtnText(@NonNull String text) {
        sendButton.setText(text);
    }

    public void clear() {
        editText.setText("");
    }

    /** Focuses the field and opens the keyboard. */
    public void show() {
        editText.requestFocus();
        getInputMethodManager().showSoftInput(editText, 0);
    }

    /** Landscape video keeps the bar single-line; portrait lets it grow up to three lines. */
    public void update(boolean isLandscapeVideo) {
        this.isLandscapeVideo = isLandscapeVideo;
        editText.setSingleLine(isLandscapeVideo);
        if (!isLandscapeVideo) editText.setMaxLines(3);
    }

    @NonNull
    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
