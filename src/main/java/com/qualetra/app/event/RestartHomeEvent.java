/*
 * Mutable event holder: the sender sets the restart flag and the main URL, and the home screen's
 * subscriber reads both on receipt.
 */
package com.qualetra.app.event;

/**
 * EventBus event posted when the app goes back to the home tab, with the main URL to open there.
 */
public class RestartHomeEvent {
    private boolean restart;
    /**
     * Holds the URL already joined with its parameters; nothing here builds or checks it.
     */
    private String mainUrlWithParameter;

    public boolean isRestart() {
        return restart;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }

    public String getMainUrlWithParameter() {
        return mainUrlWithParameter;
    }

    public void setMainUrlWithParameter(String mainUrlWithParameter) {
        this.mainUrlWithParameter = mainUrlWithParameter;
    }
}
