/*
 * Event holder whose reload flag is set by the sender and read by the subscriber; getUrl returns
 * the stored URL.
 */
package com.qualetra.app.event;

/**
 * EventBus event asking the home web view to reload (or to load url when one is set).
 */
public class ReloadEvent {
    private boolean reload;
    private String url;

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public String getUrl() {
        return url;
    }
}
