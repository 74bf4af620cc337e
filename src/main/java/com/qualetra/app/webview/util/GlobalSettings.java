/*
 * Holds app-wide web view state in one singleton created on the first getInstance() call. It keeps
 * visibility, scroll, vibration and active flags, a delay and a timeout, the current URL, a keyed
 * URL map and an application Context, all behind plain getters and setters with no locking.
 * MWebview reads and clears the recent flag on every load to decide whether to push onto
 * UrlHistoryStack, so that flag works as a one-shot skip. getUrl adds a computed fallback for the
 * login key only.
 */
package com.qualetra.app.webview.util;

import android.content.Context;
import android.text.TextUtils;

import com.qualetra.app.AppConstants;
import com.qualetra.app.MainApplication;
import com.qualetra.app.utils.CommonUtils;

import java.util.HashMap;

public class GlobalSettings {
    /**
     * Keys for putUrl and getUrl; only URL_LOGIN gets a fallback in getUrl, and the others are
     * plain map keys.
     */
    public static final String IMG_RECENT = "img_recent";
    public static final String IMG_RECENT_NEW = "img_recent_new";
    public static final String URL_DIVER = "url_diver";
    public static final String URL_LOGIN = "url_login";
    public static final String URL_SEARCH_NOW = "url_search_now";
    public static final String URL_TALK = "url_talk";
    private final String scope = "Global";
    private Context context;
    private String currentUrl;
    private int delay;
    private boolean hidden;
    private boolean pending;
    private boolean recentEnabled;
    private boolean scrollEnabled;
    private long timeout;
    private HashMap<String, String> urlMap;
    private boolean visible;
    private boolean vibrationOn;
    
    /**
     * Starts true through its initializer rather than the constructor, and only setActive changes
     * it.
     */
    private boolean active = true;
    

    public static GlobalSettings getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The nested holder class is initialized by the JVM only when getInstance first touches it,
     * which gives lazy, thread-safe creation without explicit locking.
     */
    private static class InstanceHolder {
        static GlobalSettings instance = new GlobalSettings();
    }

    private GlobalSettings() {
        hidden = false;
        scrollEnabled = true;
        visible = true;
        recentEnabled = true;
        delay = 1500;
        timeout = 99;
        pending = false;
        // Casting and unboxing the flag value throws NullPointerException if it is null and
        // ClassCastException if it is not a Boolean, which would fail the first getInstance call.
        vibrationOn = (Boolean)AppConstants.FeatureFlags.APP_FNB_CLICK_VIBRATION.Value;
    }

    public void reset() {
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public Context getContext() {
        // Fills the context lazily from the application object when none was set; it returns null
        // if neither is available.
        if (this.context == null && MainApplication.sharedManager() != null) {
            this.context = MainApplication.sharedManager().getApplicationContext();
        }
        return this.context;
    }

    public void setContext(Context appContext) {
        synchronized ("Global.setContext") {
            this.context = appContext;
        }
    }

    public boolean isRecentEnabled() {
        return this.recentEnabled;
    }

    public void setRecentEnabled(boolean recentEnabled) {
        this.recentEnabled = recentEnabled;
    }

    /**
     * Both getter and setter pairs read and write the same vibrationOn field, so either name sees
     * changes made through the other.
     */
    public boolean isVibrationEnabled() {
        return this.vibrationOn;
    }

    public boolean isVibrationOn() {
        return this.vibrationOn;
    }

    public void setVibrationEnabled(boolean vibrationOn) {
        this.vibrationOn = vibrationOn;
    }

    public void setVibrationOn(boolean vibrationOn) {
        this.vibrationOn = vibrationOn;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public boolean isScrollEnabled() {
        return this.scrollEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * The map is created on the first put, and a repeated key replaces the earlier URL.
     */
    public void putUrl(String key, String url) {
        if (this.urlMap == null) {
            this.urlMap = new HashMap<>();
        }
        this.urlMap.put(key, url);
    }

    public String getUrl(String key) {
        // Example: if nothing has been put, url is "", so URL_LOGIN yields the host URL built from
        // the login path and any other key yields "". A key stored with a null value gives null,
        // which isEmpty treats as empty, so login still falls back while other keys return null.
        String url = (this.urlMap == null || !this.urlMap.containsKey(key)) ? "" : this.urlMap.get(key);
        return (!TextUtils.isEmpty(url) || !URL_LOGIN.equals(key)) ? url : CommonUtils.makeHostUrl("/public/member/login");
    }

    public int getDelay() {
        return this.delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public String getCurrentUrl() {
        return this.currentUrl;
    }

    public void setCurrentUrl(String url) {
        this.currentUrl = url;
    }
}
