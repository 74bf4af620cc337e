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

    private final DeviceInfo2 deviceInfo;
    private final DeviceStorage stateStore;
    private final SessionStorage persistentStore;
    private final AppInfoStorage sessionStore;
    private final NLoggerConfig serviceClient;

    /**
     * Construction order matters: DeviceStorage receives this partly built manager, and the three
     * stores start their sessions only after every field is set.
     */
    public LogManager(Context context, String pcid) {
        this.deviceInfo = new DeviceInfo2(context);
        this.sessionStore = new AppInfoStorage(context);
        this.stateStore = new DeviceStorage(context, this);
        this.persistentStore = new SessionStorage(
                context
        );
        this.serviceClient = new NLoggerConfig(context, pcid);

        this.sessionStore.recordLaunch();
        this.stateStore.ensureDeviceId();
        this.persistentStore.startSession();
    }

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // Records the exit before reading, so the execution counters copied below reflect this
        // call.
        this.sessionStore.recordExit();

        params.putAll(this.deviceInfo.getDeviceParams());
        // Persistent values overwrite device parameters with the same name, and the fixed keys
        // added afterwards overwrite both.
        params.putAll(this.persistentStore.getAll());
        params.put(this.getAppIdKey(), this.getAppIdValue());
        params.put(this.getStateKey(), this.getStateValue());
        // The session entry is skipped when the configured key is empty, so no blank key reaches
        // the map.
        if (!this.getSessionKey().isEmpty())
            params.put(this.getSessionKey(), this.getSessionValue());

        params.put("nth_exec_cnt", this.sessionStore.getString("nth_exec_cnt"));
        params.put("nth_exec_interval", this.sessionStore.getString("nth_exec_interval"));
        params.put("nth_exec_hlt", this.sessionStore.getString("nth_exec_hlt"));
        params.put("nth_exec_elapsed", this.sessionStore.getString("nth_exec_elapsed"));
        params.put("nth_timestamp", this.sessionStore.getString("nth_timestamp"));
        params.put("nth_app_package", this.sessionStore.getString("nth_app_package"));
        params.put("nth_app_state", this.sessionStore.getString("nth_app_state"));

        return params;
    }

    /**
     * Each call rebuilds the whole map and records an exit again, as do getCookieString and
     * getParam.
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

    public String getSessionValue() {
        return stateStore.getString(this.getSessionKey());
    }

    public void setSessionValue(String cid) {
        this.stateStore.putString(this.getSessionKey(), cid);
    }

    public String getSessionKey() {
        return this.serviceClient.getCid();
    }

    public String getAppIdValue() {
        return stateStore.getString(this.getAppIdKey());
    }

    public void setAppIdValue(String cid) {
        this.stateStore.putString(this.getAppIdKey(), cid);
    }

    public String getAppIdKey() {
        return this.serviceClient.getPcid();
    }

    public String getBaseUrl() {
        // The base and endpoint URLs always end in "/", so paths can be appended directly.
        return TextUtil.ensureSuffix(this.serviceClient.getHost(), "/");
    }

    public void putPersistentParams(Map<String, String> params) {
        this.persistentStore.putAll(params);
    }

    public boolean isDebugMode() {
        return this.serviceClient.isAllowInquireAdid();
    }

    public boolean isLoggingEnabled() {
        return this.serviceClient.isStarted();
    }

    public String getEndpointUrl(boolean debug) {
        return TextUtil.ensureSuffix(this.serviceClient.getLoggingUrl(debug), "/");
    }

    public int getDispatchLimit() {
        return this.serviceClient.getQueueLimit();
    }

    public String getPackageName() {
        return this.serviceClient.getServiceId();
    }

    public void setAutoLoggingEnabled(boolean enabled) {
        this.sessionStore.saveAppState(enabled);
    }

    public String getUserAgent() {
        return this.deviceInfo.getUserAgent();
    }

    public String getStateValue() {
        return persistentStore.getString(getStateKey());
    }

    public void setStateValue(String uid) {
        this.persistentStore.putString(getStateKey(), uid);
    }

    public String getStateKey() {
        return this.serviceClient.getUid();
    }

    public void putCustomParams(Map<String, String> params) {
        this.stateStore.putAll(params);
    }
}
