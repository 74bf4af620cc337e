/*
 * Wraps a PopupWindow around a view inflated from a layout resource and shows it under an anchor
 * view. The constructor inflates the layout, builds the window, makes a click on the root call
 * dismiss() and then calls setupViews(). show, isShowing, dismiss and setOnDismissListener all act
 * on that one window.
 */
package com.qualetra.app.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Drop-down popup from a layout: a tap on its root closes it (subclasses may clear that), and
 * setupViews() fills the views once the layout is inflated.
 */
public abstract class BaseDialog {
    protected final Context context;
    protected final View contentView;
    protected final PopupWindow popupWindow;

    public BaseDialog(Context context, int layoutResId) {
        this(context, layoutResId, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BaseDialog(Context context, int layoutResId, int width) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        // The true flag makes the window focusable. The height always wraps the content, while the
        // width comes from the constructor argument, which is MATCH_PARENT by default.
        this.popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setOutsideTouchable(true);
        this.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This runs inside the base constructor, before any subclass constructor body, so subclass
        // fields assigned there are still unset when setupViews() reads them.
        setupViews();
    }

    protected abstract void setupViews();

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }
}
