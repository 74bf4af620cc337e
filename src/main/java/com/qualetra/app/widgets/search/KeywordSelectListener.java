/*
 * Single callback that receives the keyword a user picked.
 */
package com.qualetra.app.widgets.search;

public interface KeywordSelectListener {
	void onKeywordSelected(String keyword);
}
