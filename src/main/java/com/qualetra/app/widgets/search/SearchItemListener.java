package com.qualetra.app.widgets.search;

public interface SearchItemListener<T> {
	/**
	 * index is the adapter position of the row to remove.
	 */
	void onItemRemoved(int index);
	void onClickItem(T item);
}
