/*
 * Picks one of two layouts from a shared flag and, once the web view is given, appends an app tag
 * and version to its user agent, allows content-URI access, runs the common setup with this
 * package's client classes and exposes a script bridge. The URL and tab hooks all do nothing and
 * return false, and back presses walk the web history first.
 */
package com.qualetra.app.activity

import android.webkit.WebSettings
import android.webkit.WebView
import com.qualetra.app.MainApplication
import com.qualetra.app.R
import com.qualetra.app.network.data.intro.MainTabs
import com.qualetra.app.utils.AppInfoManager
import com.qualetra.app.utils.DebugLog
import com.qualetra.app.utils.CommonUtils

class DetailWebViewActivity: BaseWebviewActivity() {

    private val TAG2 = "DetailWebViewActivity"

    override fun getLayoutResId(): Int {
        // The flag is read on each call, so the layout depends on its value when the base class
        // asks for it.
        return if (MainApplication.sharedManager().isNewRecentGoods) {
            DebugLog.info("TGOOD", ">> to-be layout (activity_webview_big_event)")
            R.layout.activity_webview_big_event
        } else {
            DebugLog.info("TGOOD", ">> as-is layout (activity_webview_detail)")
            R.layout.activity_webview_detail
        }
    }

    override fun shouldHandleScheme(url: String?): Boolean {
        return false
    }

    override fun onCustomUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    override fun onBeforeUrlLoad(view: WebView?, url: String?): Boolean {
        return false
    }

    override fun onGnbStatusChanged(status: Int) {
    }

    override fun onMainTabSelected(status: Int, tabs: MainTabs?) {
    }

    /**
     * A null view is ignored, leaving the settings untouched.
     */
    override fun initWebView(view: WebView?) {
        if (view == null) return

        val webSettings: WebSettings = view.settings

        // 1. access to app src files from web
        webSettings.userAgentString += (getString(R.string.user_agent) +
                "/app_version_" + AppInfoManager.sharedManager(this).getVersionName() + "/")
        webSettings.allowContentAccess = true

        // 2. 웹뷰 초기화
        CommonUtils.initWebView(this, view, BaseWebViewClient(), ChromeClient(this))

        // 3. Bridge
        view.addJavascriptInterface(JavaScriptBridge(view), "androidJavaScript")
    }

    /**
     * The activity only closes once the web view has no earlier page left to return to.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        }
        else {
            super.onBackPressed()
        }
    }
}
