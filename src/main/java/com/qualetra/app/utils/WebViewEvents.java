package com.qualetra.app.utils;

public class WebViewEvents {
    private WebViewEvents() {

    }

    /**
     * Wraps the URL in an event under KEY_URL and posts it on the default event bus.
     */
    public static void postWebViewEvent(final events.WebViewEvent.WebViewEventType type, final String url) {
        DebugLog.d("++ postWebViewEvent()");
        events.WebViewEvent event = new events.WebViewEvent(type, events.WebViewEvent.WebViewEventKey.KEY_URL, url);

        de.greenrobot.event.EventBus.getDefault().k(event);
    }

}
