/*
 * Wraps a URL in a WebViewEvent under the KEY_URL key and posts it to the default greenrobot
 * EventBus, which passes it to registered subscribers.
 */
package com.qualetra.app.utils;

public class WebViewEvents {
    private WebViewEvents() {

    }

    public static void postWebViewEvent(final com.qualetra.app.event.WebViewEvent.WebViewEventType type, final String url) {
        DebugLog.d("++ postWebViewEvent()");
        com.qualetra.app.event.WebViewEvent event = new com.qualetra.app.event.WebViewEvent(type, com.qualetra.app.event.WebViewEvent.WebViewEventKey.KEY_URL, url);

        de.greenrobot.event.EventBus.getDefault().post(event);
    }

}
