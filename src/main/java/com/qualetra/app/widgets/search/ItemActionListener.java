/*
 * Callbacks for a tapped item with its slot, and for removal by index.
 */
package com.qualetra.app.widgets.search;

public interface ItemActionListener<T> {
	void onItemClicked(final T item, boolean isFirst);
	void onItemRemoved(int index);
}
