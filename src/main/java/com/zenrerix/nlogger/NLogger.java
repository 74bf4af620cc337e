/*
 * A static facade over one LogManager, LogRequestFactory and LogDispatcher, all set by configure.
 * configure builds and starts the dispatcher before publishing the three references. Every event
 * method tests manager for null first, so calls made before configure are dropped silently. The
 * fields are volatile, and manager is written last, so a thread that sees a non-null manager also
 * sees the factory and dispatcher written before it.
 */
package com.zenrerix.nlogger;

import android.app.Application;
import android.content.Context;

import com.zenrerix.nlogger.data.LogRequestFactory;
import com.zenrerix.nlogger.logging.LogLevel;
import com.zenrerix.nlogger.manager.ActivityScreenTracker;
import com.zenrerix.nlogger.manager.LogManager;
import com.zenrerix.nlogger.service.LogDispatcher;
import com.zenrerix.nlogger.util.Logger;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Public entry of the logger: configure once at app start, then send events. Each event becomes
 * an EventRequest built by the LogRequestFactory and is sent by the LogDispatcher's thread. Calls
 * made before configure are ignored.
 */
public class NLogger {

    private static volatile LogManager manager;
    private static volatile LogRequestFactory factory;
    private static volatile LogDispatcher dispatcher;

    /**
     * @param json the settings (nth_service_id, nth_logging_url_base_http(s), nth_host, nth_pcid,
     *             nth_uid, ...); null reads them from the asset nlogger.json
     */
    public static synchronized void configure(Context context, String json) {
        // Uses the application context so the long-lived manager and dispatcher do not keep an
        // Activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LogManager newManager = new LogManager(appContext, json);
        // The dispatch limit comes from the parsed settings, so the manager must be built before
        // the dispatcher.
        LogDispatcher newDispatcher = new LogDispatcher(appContext, newManager.getDispatchLimit());
        newDispatcher.start();

        factory = new LogRequestFactory(newManager);
        dispatcher = newDispatcher;
        // manager is written last because it is the field the other methods test. Once it reads
        // non-null, factory and dispatcher are already set.
        manager = newManager;

        // 화면 전환과 앱 상태(Foreground/Background)를 추적
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(
                    new ActivityScreenTracker(appContext).createLifecycleCallbacks());
        }
    }

    public static void setLogLevel(LogLevel level) {
        Logger.setLevel(level);
    }

    /**
     * @param serviceId     sent as the request's "s" in place of the configured service id
     * @param action        page path, appended to nth_host in "u"
     * @param addAttributes added to the parameters sent as the cookie string "c"
     * @param data          query string of the page URL in "u"
     */
    public static void event(String serviceId, String action, Map<String, String> addAttributes, Map<String, String> data) {
        if (manager == null) {
            return;
        }
        // The request is built on the caller's thread and only queued here; sending happens later
        // on the dispatcher's thread.
        dispatcher.enqueue(factory.newEventRequest(action, data, addAttributes, true, serviceId));
    }

    /**
     * Screen event of the ActivityScreenTracker: the screen name is the action, params its query.
     */
    public static void event(String action, Map<String, String> params) {
        if (manager == null) {
            return;
        }
        dispatcher.enqueue(factory.newEventRequest(action, params, null, true, null));
    }

    /**
     * Keeps the inflow parameters for this session; every later event carries them.
     */
    public static void updateAdInflow(Map<String, String> params) {
        if (manager == null) {
            return;
        }
        manager.putPersistentParams(params);
    }

    public static void updateAppState(boolean foreground) {
        if (manager == null) {
            return;
        }
        // The state is discarded if configure has not run yet.
        manager.setAppState(foreground);
    }

    public static boolean isAutoLoggingEnabled() {
        // Reports false before configure.
        return manager != null && manager.isAutoLoggingEnabled();
    }

    /**
     * The pcid (advertising id or a generated UUID); empty until it is known.
     */
    public static String getDeviceId() {
        // Empty both before configure and until the manager knows the id.
        return manager == null ? "" : manager.getAppIdValue();
    }

    public static Set<String> getCookieKeys() {
        // Before configure this is Collections.emptySet, which cannot be modified.
        return manager == null ? Collections.<String>emptySet() : manager.getKeys();
    }

    public static String getCookieValue(String key) {
        // Returns null before configure; otherwise returns whatever the manager holds for the key.
        return manager == null ? null : manager.getParam(key);
    }
}
