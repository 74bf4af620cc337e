/*
 * Base chrome client that holds the activity given at construction for its subclasses.
 */
package com.qualetra.app.webview;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * Base of the screens' chrome clients; keeps the activity that shows the web view.
 */
public class BaseChromeClient extends WebChromeClient {
    protected final Activity activity;

    public BaseChromeClient(Activity activity) {
        this.activity = activity;
    }
}
