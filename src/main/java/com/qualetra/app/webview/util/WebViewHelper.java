/*
 * Declares an empty final class with no members and no behavior.
 */
package com.qualetra.app.webview.util;

public final class WebViewHelper {
}
