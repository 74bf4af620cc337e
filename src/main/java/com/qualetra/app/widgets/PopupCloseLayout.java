/*
 * Inflates layout_popup_close into itself during init() and keeps the close button it finds there.
 * Callers can attach a click listener to that button or remove the whole bar with hideLayout().
 */
package com.qualetra.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.qualetra.app.R;
import com.qualetra.app.widgets.base.BaseViewLayout;

/**
 * Close bar shown over a native popup opened by a page; its close button goes to the listener.
 */
public class PopupCloseLayout extends BaseViewLayout {

    private View closeButton;

    public PopupCloseLayout(Context context) {
        super(context);
    }

    public PopupCloseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupCloseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_popup_close, this, true);
        closeButton = findViewById(R.id.btnNativePopupClose);
    }

    public void setListener(View.OnClickListener listener) {
        // If the button was not found, because init() has not run or the id is absent from the
        // layout, the listener is dropped without an error.
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void hideLayout() {
        // GONE frees the bar's space in its parent; nothing in this class makes it visible again.
        setVisibility(View.GONE);
    }
}
