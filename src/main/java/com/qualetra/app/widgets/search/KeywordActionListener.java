/*
 * Callbacks for a tapped keyword string and for removal by drawerId.
 */
package com.qualetra.app.widgets.search;

public interface KeywordActionListener {
    void onKeywordClicked(String keyword, boolean isFirst);
    void onKeywordRemoved(String drawerId);
}
