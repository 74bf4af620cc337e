/*
 * A callback with no arguments: implementers learn only that it fired, and get no event data.
 */
package com.qualetra.app.webview;

/**
 * Told when a touch on a web view ends (MWebview.setOnTouchListener).
 */
public interface WebTouchListener {
    void onTouched();
}
