package com.qualetra.app.webview.util;

import android.content.Context;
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

    public MWebview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void clearCookies(Context context) {
        DebugLog.debug(">> Using clearCookies code for API >=" + String.valueOf(22));
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (this.touchListener == null) {
            return super.dispatchTouchEvent(motionEvent);
        }
        // action 1 is ACTION_UP
        if (motionEvent.getAction() == 1) {
            this.touchListener.onTouched();
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void loadUrl(String str) {
        try {
            if (GlobalSettings.getInstance().isRecentEnabled()) {
                GlobalSettings.getInstance().setRecentEnabled(false);
            } else {
                UrlHistoryStack.push(10);
            }
            DebugLog.debug(">> [MWebview_UI]:" + str);
            DebugLog.verbose("WEBURL", ">> WebView LoadUrl :: " + str);
            super.loadUrl(str);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug(">> [MWebview_UI]：" + e.getMessage());
        }
    }

    @Override
    public void loadUrl(String str, Map<String, String> map) {
        try {
            if (GlobalSettings.getInstance().isRecentEnabled()) {
                GlobalSettings.getInstance().setRecentEnabled(false);
            } else {
                UrlHistoryStack.push(10);
            }
            DebugLog.debug(">> [MWebView_UI]:" + str);
            if (getContext() instanceof MainActivity) {
                DebugLog.debug(">> WebHome LoadUrl :: " + str + " with Header");
            } else {
                DebugLog.debug(">> WebView LoadUrl :: " + str + " with Header");
            }
            super.loadUrl(str, map);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug(">> [MWebView_UI]：" + e.getMessage());
        }
    }

    @Override
    protected void onScrollChanged(int i, int i2, int i3, int i4) {
        ScrollListener scrollListener2 = this.scrollListener;
        if (scrollListener2 != null) {
            scrollListener2.onScroll(this, i, i2, i3, i4);
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener2) {
        this.scrollListener = scrollListener2;
    }

    public void setOnTouchListener(WebTouchListener webTouchListener) {
        this.touchListener = webTouchListener;
    }
}
