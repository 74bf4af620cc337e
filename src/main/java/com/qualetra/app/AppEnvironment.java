/*
 * Records screen metrics for the app: initWithView posts a task to the given view that reads the
 * window's visible frame and the default display, then stores the status bar height, screen width
 * and height, and a client height derived from them. The one shared instance comes from
 * MainApplication through getInstance. Every getter returns 0 until the posted task has run, so
 * values should be read only after layout.
 */
package com.qualetra.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.Window;

import com.qualetra.app.utils.DebugLog;

public class AppEnvironment {

    private static final String TAG = "a";

    private static boolean MEMORY_CACHE = true;
    private static final int MIN_CACHE_ENABLE_SIZE = 105;
    /**
     * Works out to 100 × 1024 × 1024 = 104,857,600.
     */
    private static final int CACHE_SIZE = 100 * 1024 * 1024;

    public static final String RECENT_DEAL = "recent";

    public static final String EVENT_BADGE = "badge";

    private boolean initCheck = false;

    /**
     * Taken from the top edge of the window's visible display frame; stays 0 until the posted
     * measurement runs.
     */
    private int statusBarHeight = 0;
    /**
     * Screen height minus statusBarHeight, for example 1920 - 63 = 1857.
     */
    private int clientHeight = 0;

    private int screenWidth = 0;
    private int screenHeight = 0;
    private boolean initialized = false;

    public AppEnvironment() {

    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Delegates to MainApplication.getAppEnvironment, which creates the object lazily, so all
     * callers share one object.
     */
    public static AppEnvironment getInstance() {
        return MainApplication.getAppEnvironment();
    }

    /**
     * Returns at once when isInitialized() is true, and measures nothing when context is not an
     * Activity. Otherwise the work is deferred with view.post, so it runs on the UI thread after
     * the view is attached, when window and display sizes are available.
     */
    public void initWithView(Context context, View view, boolean setInitCheck, InitCallback callback) {
        DebugLog.info(TAG, "++ doInit() init : " + isInitialized() + ", setInitCheck : " + setInitCheck);
        if (isInitialized()) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            // measure once the view is laid out
            view.post(new Runnable() {
                @Override
                public void run() {
                    Rect rectangle = new Rect();
                    Window window = activity.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

                    // The visible frame starts below the status bar, so its top edge is used as
                    // the status bar height.
                    AppEnvironment.this.setStatusBarHeight(rectangle.top);

                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);

                    int width = size.x;
                    int height = size.y;

                    setScreenWidth(width);
                    setScreenHeight(height);

                    // The status bar height has to be stored before this line, because the client
                    // height is computed from it.
                    setClientHeight(height - getStatusBarHeight());

                    DebugLog.info(TAG, ">> top : " + rectangle.top);
                    DebugLog.info(TAG, ">> width : " + width);
                    DebugLog.info(TAG, ">> height : " + height);
                    DebugLog.info(TAG, ">> height(client) : " + getClientHeight());
                }
            });
        }
    }

    public interface InitCallback {
        void onFinished();
    }

    public int getClientHeight() {
        return clientHeight;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setClientHeight(int clientHeight) {
        this.clientHeight = clientHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
}
