/*
 * Turns activity lifecycle events into NLogger calls: on each resume it logs a screen event named
 * after the activity's class, with the launching intent's URI query values and extras as
 * parameters. Start and stop report foreground state to NLogger, and the resume work runs only
 * while NLogger reports auto logging as enabled.
 */
package com.zenrerix.nlogger.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;

import com.zenrerix.nlogger.NLogger;
import com.zenrerix.nlogger.util.ParamUtil;
import com.zenrerix.nlogger.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class ActivityScreenTracker extends ContextWrapper {
    public ActivityScreenTracker(Context base) {
        super(base);
    }

    /**
     * Anonymous activity classes have an empty simple name, so they log under the empty screen
     * name.
     */
    private String getScreenName(Activity activity) {
        String name = activity.getClass().getSimpleName();
        return TextUtil.isNullOrEmpty(name) ? "" : name;
    }

    private Map<String, String> getActivityParams(Activity activity) {
        Map<String, String> params = new HashMap<>();

        Uri uri = activity.getIntent().getData();
        Bundle bundle = activity.getIntent().getExtras();

        // Query values go in first and extras second, so an extra with the same key replaces the
        // query value; extras are flattened with toString and a null extra stays a null value.
        if (uri != null) {
            for (String key : uri.getQueryParameterNames()) {
                params.put(key, uri.getQueryParameter(key));
            }
        }

        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                params.put(key, value == null ? null : value.toString());
            }
        }

        // Written last, so it overrides any query value or extra also named nth_screenid.
        params.put("nth_screenid", getScreenName(activity));

        return params;
    }

    private Map<String, String> getAdInflowParams(Activity activity) {
        Map<String, String> params = new HashMap<>();
        Uri uri = activity.getIntent().getData();

        // Without intent data the result is an empty map, not null.
        if (uri != null) {
            params = ParamUtil.fromQueryString(uri.getQuery(), false);
        }

        return params;
    }

    public Application.ActivityLifecycleCallbacks createLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The flag is read on every resume, so turning auto logging off stops both calls
                // from the next resume on.
                if (NLogger.isAutoLoggingEnabled()) {
                    NLogger.updateAdInflow(getAdInflowParams(activity));
                    NLogger.event(getScreenName(activity), getActivityParams(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Each start reports foreground and each stop background, with no count of visible
                // activities, so the last call received decides the state.
                NLogger.updateAppState(true);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                NLogger.updateAppState(false);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle saveInstanceState) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outinstaceState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
    }
}
