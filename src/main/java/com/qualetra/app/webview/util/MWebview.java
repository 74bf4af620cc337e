/*
 * Extends NestedScrollWebView with hooks for touch, scroll and page loads. Both loadUrl overloads
 * consult GlobalSettings' recent flag: if it is set they clear it, and otherwise they push onto
 * UrlHistoryStack, then they log and load. Touch-up events and scroll changes go to optional
 * listeners set through the two setters. clearCookies wipes every cookie in the shared
 * CookieManager and flushes the store.
 */
package com.qualetra.app.webview.util;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;

import com.qualetra.app.MainActivity;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.webview.NestedScrollWebView;
import com.qualetra.app.webview.ScrollListener;
import com.qualetra.app.webview.WebTouchListener;

import java.util.Map;

public class MWebview extends NestedScrollWebView {
    private ScrollListener scrollListener;
    private WebTouchListener touchListener;

    public MWebview(Context context) {
        super(context);
    }

    public MWebview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MWebview(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void clearCookies(Context context) {
        DebugLog.debug(">> Using clearCookies code for API >=" + Build.VERSION_CODES.LOLLIPOP_MR1);
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The listener only sees ACTION_UP, and it is told before the event reaches super, so
        // every event is still dispatched whether or not a listener is set.
        if (this.touchListener == null) {
            return super.dispatchTouchEvent(motionEvent);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.touchListener.onTouched();
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void loadUrl(String url) {
        try {
            // Setting the recent flag before a load suppresses exactly one history push, because
            // the flag is cleared here; loads with the flag clear always push the constant 10.
            if (GlobalSettings.getInstance().isRecentEnabled()) {
                GlobalSettings.getInstance().setRecentEnabled(false);
            } else {
                UrlHistoryStack.push(10);
            }
            DebugLog.debug(">> [MWebview_UI]:" + url);
            DebugLog.verbose("WEBURL", ">> WebView LoadUrl :: " + url);
            super.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug(">> [MWebview_UI]：" + e.getMessage());
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        try {
            if (GlobalSettings.getInstance().isRecentEnabled()) {
                GlobalSettings.getInstance().setRecentEnabled(false);
            } else {
                UrlHistoryStack.push(10);
            }
            DebugLog.debug(">> [MWebView_UI]:" + url);
            if (getContext() instanceof MainActivity) {
                DebugLog.debug(">> WebHome LoadUrl :: " + url + " with Header");
            } else {
                DebugLog.debug(">> WebView LoadUrl :: " + url + " with Header");
            }
            super.loadUrl(url, additionalHttpHeaders);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug(">> [MWebView_UI]：" + e.getMessage());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * This overloads View.setOnTouchListener instead of replacing it, because the parameter type
     * differs; the stored listener is used only by dispatchTouchEvent.
     */
    public void setOnTouchListener(WebTouchListener webTouchListener) {
        this.touchListener = webTouchListener;
    }
}
