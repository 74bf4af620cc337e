/*
 * Full-screen web view screen that adds an app-version marker to the user agent and exposes a
 * JavaScript bridge to the page. It turns off the base class's tab, navigation bar, scheme and
 * pre-load hooks. Its page client closes the screen once the base URL check passes and the view's
 * current address is a redirect URL.
 */
package com.qualetra.app.activity

import android.app.Activity
import android.webkit.WebView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualetra.app.R
import com.qualetra.app.network.data.intro.MainTabs
import com.qualetra.app.utils.AppInfoManager
import com.qualetra.app.utils.DebugLog
import com.qualetra.app.utils.CommonUtils
import com.qualetra.app.utils.WebUrlUtils

class WebViewBigEventActivity : BaseWebviewActivity() {
    private val logTag = "WebViewBigEventActivity"

    override fun getLayoutResId() = R.layout.activity_webview_big_event

    override fun initWebView(webView: WebView?) {
        webView ?: return

        val settings = webView.settings

        val defaultUserAgent = settings.userAgentString
        // The result is the default agent, then the user_agent string resource, then
        // "/app_version_<versionName>/".
        val userAgent = defaultUserAgent + getString(R.string.user_agent) + "/app_version_${AppInfoManager.sharedManager(this).getVersionName()}/"

        settings.userAgentString = userAgent
        settings.allowContentAccess = true

        CommonUtils.initWebView(this, webView, RedirectWebViewClient(), ChromeClient(this))

        val jsInterface = JavaScriptBridge(webView)
        // Page scripts reach the bridge as window.androidJavaScript.
        webView.addJavascriptInterface(jsInterface, "androidJavaScript")
    }

    /**
     * The hooks below do nothing or return false, so this screen takes no part in tab or
     * navigation bar changes, custom schemes or pre-load interception.
     */
    override fun onMainTabSelected(tabIndex: Int, mainTabs: MainTabs?) {
        return
    }

    override fun onGnbStatusChanged(state: Int) {
        return
    }

    override fun shouldHandleScheme(url: String?): Boolean {
        return false
    }

    override fun onBeforeUrlLoad(view: WebView?, url: String?): Boolean {
        return false
    }

    override fun onCustomUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }


    inner class RedirectWebViewClient : BaseWebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, newUrl: String?): Boolean {
            DebugLog.d(logTag, "ShouldOverrideUrlLoading : $newUrl")
            val checkResult = super.shouldOverrideUrlLoading(view, newUrl)

            // The base result must be true, and the check uses view.url, the page currently shown,
            // not newUrl.
            if (view != null && checkResult && WebUrlUtils.isRedirectUrl(view.url)) {
                DebugLog.d("REDI", "++ view.getUrl() = ${view.url}")
                // 리다이렉션 url 인 경우 화면 종료
                try {
                    // 이미 종료 중인 경우에는 finish() 하지 않음
                    val activity = activityContext
                    // If activityContext is not an Activity or is already finishing, finish() is skipped.
                    // Only a log line is written in that case.
                    if (activity is Activity && !activity.isFinishing) {
                        // Called from the inner class, this finishes the enclosing
                        // WebViewBigEventActivity.
                        finish()
                    } else {
                        DebugLog.d(">> already finish")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The failure is logged and reported to Crashlytics, and the base result is
                    // still returned.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

            }
            // The base decision is returned unchanged, whether or not the screen was closed.
            return checkResult
        }
    }
}
