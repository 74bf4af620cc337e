/*
 * Owns the config and storages and assembles the parameter map sent with each log. The constructor
 * builds them, then records a launch, makes sure a device id exists and starts a session.
 * getParams merges device info, session storage, config-named id entries and app-run counters into
 * one map, and the key, cookie and single-param accessors each rebuild that map. Key names for the
 * app id, state and session entries come from the JSON config; their values live in device or
 * session storage.
 */
package com.zenrerix.nlogger.manager;

import android.content.Context;

import com.zenrerix.nlogger.service.NLoggerConfig;
import com.zenrerix.nlogger.storage.AppInfoStorage;
import com.zenrerix.nlogger.storage.DeviceStorage;
import com.zenrerix.nlogger.storage.SessionStorage;

import com.zenrerix.nlogger.util.ParamUtil;
import com.zenrerix.nlogger.util.TextUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LogManager {

    private final DeviceInfo deviceInfo;
    private final DeviceStorage deviceStorage;
    private final SessionStorage sessionStorage;
    private final AppInfoStorage appInfoStorage;
    private final NLoggerConfig config;

    public LogManager(Context context, String json) {
        this.deviceInfo = new DeviceInfo(context);
        this.appInfoStorage = new AppInfoStorage(context);
        this.deviceStorage = new DeviceStorage(context, this);
        this.sessionStorage = new SessionStorage(
                context
        );
        this.config = new NLoggerConfig(context, json);

        // Runs after config is assigned; deviceStorage holds this LogManager, so any callback into
        // a config-backed getter needs config set first.
        this.appInfoStorage.recordLaunch();
        this.deviceStorage.ensureDeviceId();
        this.sessionStorage.startSession();
    }

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // Every call records an exit, so getKeys, getCookieString and getParam also update the
        // exit record each time.
        this.appInfoStorage.recordExit();

        // Later puts overwrite earlier ones: session storage replaces device values, the id
        // entries replace both, and the nth_ counters are written last. App id and state entries
        // are added even when their configured key is empty; the session entry is skipped then.
        params.putAll(this.deviceInfo.getDeviceParams());
        params.putAll(this.sessionStorage.getAll());
        params.put(this.getAppIdKey(), this.getAppIdValue());
        params.put(this.getStateKey(), this.getStateValue());
        if (!this.getSessionKey().isEmpty())
            params.put(this.getSessionKey(), this.getSessionValue());

        params.put("nth_exec_cnt", this.appInfoStorage.getString("nth_exec_cnt"));
        params.put("nth_exec_interval", this.appInfoStorage.getString("nth_exec_interval"));
        params.put("nth_exec_hlt", this.appInfoStorage.getString("nth_exec_hlt"));
        params.put("nth_exec_elapsed", this.appInfoStorage.getString("nth_exec_elapsed"));
        params.put("nth_timestamp", this.appInfoStorage.getString("nth_timestamp"));
        params.put("nth_app_package", this.appInfoStorage.getString("nth_app_package"));
        params.put("nth_app_state", this.appInfoStorage.getString("nth_app_state"));

        return params;
    }

    /**
     * Builds the whole map, including the exit record, only to return its keys.
     */
    public Set<String> getKeys() {
        return this.getParams().keySet();
    }

    public String getCookieString() {
        return ParamUtil.toCookieString(this.getParams(), true);
    }

    public String getParam(String name) {
        return this.getParams().get(name);
    }

    /**
     * Stored in device storage under the key the config names as cid, so changing that config key
     * hides earlier stored values.
     */
    public String getSessionValue() {
        return deviceStorage.getString(this.getSessionKey());
    }

    public void setSessionValue(String cid) {
        this.deviceStorage.putString(this.getSessionKey(), cid);
    }

    public String getSessionKey() {
        return this.config.getCid();
    }

    public String getAppIdValue() {
        return deviceStorage.getString(this.getAppIdKey());
    }

    public void setAppIdValue(String cid) {
        this.deviceStorage.putString(this.getAppIdKey(), cid);
    }

    public String getAppIdKey() {
        return this.config.getPcid();
    }

    public String getBaseUrl() {
        return TextUtil.ensureSuffix(this.config.getHost(), "/");
    }

    /**
     * Lands in session storage, whose full contents getParams merges into every map.
     */
    public void putPersistentParams(Map<String, String> params) {
        this.sessionStorage.putAll(params);
    }

    public boolean isAllowInquireAdid() {
        return this.config.isAllowInquireAdid();
    }

    public boolean isAutoLoggingEnabled() {
        return this.config.isAutoLogging();
    }

    public String getEndpointUrl(boolean https) {
        return TextUtil.ensureSuffix(this.config.getLoggingUrl(https), "/");
    }

    public int getDispatchLimit() {
        return this.config.getQueueLimit();
    }

    public String getServiceId() {
        return this.config.getServiceId();
    }

    public void setAppState(boolean foreground) {
        this.appInfoStorage.saveAppState(foreground);
    }

    public String getUserAgent() {
        return this.deviceInfo.getUserAgent();
    }

    /**
     * Kept in session storage, unlike the app id and session values, under the config's uid key.
     */
    public String getStateValue() {
        return sessionStorage.getString(getStateKey());
    }

    public void setStateValue(String uid) {
        this.sessionStorage.putString(getStateKey(), uid);
    }

    public String getStateKey() {
        return this.config.getUid();
    }

    /**
     * Goes to device storage, from which getParams reads only the app id and session entries.
     */
    public void putCustomParams(Map<String, String> params) {
        this.deviceStorage.putAll(params);
    }
}
