/*
 * Supplies a LinearLayout base whose three constructors each store the context and then call the
 * subclass hook init, plus a short toast helper.
 */
package com.qualetra.app.widgets.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

abstract public class BaseViewLayout extends LinearLayout {

	protected Context context;

	public BaseViewLayout(Context context) {
		super(context);

		this.context = context;
		init();
	}

	public BaseViewLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		init();
	}

	public BaseViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.context = context;
		init();
	}

	/**
	 * Runs from the superclass constructor, before the subclass's own field initializers, so
	 * fields given values in their declarations are still unset here.
	 */
	abstract protected void init();

	protected void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
