/*
 * Reports a view's new scroll offsets x and y together with the previous ones, oldX and oldY.
 */
package com.qualetra.app.webview;

import android.view.View;

/**
 * Scroll position of a web view (MWebview.setOnScrollListener).
 */
public interface ScrollListener {
    void onScroll(View view, int x, int y, int oldX, int oldY);
}
