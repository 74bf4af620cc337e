/*
 * Extends the flexbox layout manager with a switch that turns vertical scrolling on or off; every
 * constructor starts with scrolling enabled, and a static helper flips the switch on a given
 * RecyclerView.
 */
package com.qualetra.app.widgets.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class FlexLayoutManager extends FlexboxLayoutManager {

	private boolean flag;

	public FlexLayoutManager(Context context) {
		super(context);
		initDefaults();
	}

	public FlexLayoutManager(Context context, int flexDirection) {
		super(context, flexDirection);
		initDefaults();
	}

	public FlexLayoutManager(Context context, int flexDirection, int flexWrap) {
		super(context, flexDirection, flexWrap);
		initDefaults();
	}

	public  FlexLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initDefaults();
	}

	private void initDefaults() {
		flag = true;
	}

	/**
	 * Does nothing for a null view or a view with no layout manager; the cast requires that layout
	 * manager to be a FlexLayoutManager.
	 */
	public static void setEnableScroll(RecyclerView recyclerView, boolean isEnable) {
		if (recyclerView == null) {
			return;
		}

		FlexLayoutManager manager = (FlexLayoutManager) recyclerView.getLayoutManager();
		if (manager == null) {
			return;
		}
		manager.setScrollEnabled(isEnable);
	}

	public void setScrollEnabled(boolean flag) {
		this.flag = flag;
	}

	/**
	 * RecyclerView asks this before scrolling vertically, so returning false stops vertical
	 * scrolling of the list.
	 */
	@Override
	public boolean canScrollVertically() {
		//Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
		return flag;
	}
}
