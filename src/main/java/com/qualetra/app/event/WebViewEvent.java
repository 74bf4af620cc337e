/*
 * Event from a web view: type chooses the action and data carries its arguments keyed by
 * WebViewEventKey. The one-argument constructor leaves data empty, as used for TYPE_NOTISET.
 */
package com.qualetra.app.event;

import java.util.HashMap;

/**
 * EventBus event from a web view to its screen: open a URL (in the app or outside it), hand an
 * app:// scheme to the screen, or re-send the push flag (TYPE_NOTISET).
 */
public class WebViewEvent {

    public enum WebViewEventType {
        TYPE_NOTISET,
        TYPE_OPENURL,
        TYPE_OPENURL_WITH_EXTERNAL,
        TYPE_SCHEME
    }

    public enum WebViewEventKey {
        KEY_URL
    }

    public WebViewEventType type;
    /**
     * Values are plain Object, so a reader casts data.get(KEY_URL) itself and gets null when the
     * key was never put.
     */
    public HashMap<WebViewEventKey, Object> data = new HashMap<>();

    public WebViewEvent(WebViewEventType type) {
        this.type = type;
    }

    public WebViewEvent(WebViewEventType type, WebViewEventKey key, Object value) {
        this.type = type;
        this.data.put(key, value);
    }
}
