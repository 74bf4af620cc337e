/*
 * Hosts a payment page in a WebView and hands the caller a result when the flow ends. onCreate
 * loads the URL built from the "url" extra and attaches three helpers: PaymentWebViewClient routes
 * navigation and app schemes and reports SSL errors, PaymentChromeClient shows script dialogs,
 * logs console output and opens popup windows, and PaymentJsBridge is exposed to page script as
 * "androidJavaScript". The page closes the flow through paymentClose, which finishes with
 * RESULT_OK and the URL; a back press with no history left finishes with RESULT_CANCELED. Both
 * paths go through finishWithResult, which needs webView already set in onCreate.
 */
package com.qualetra.app.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.WindowInsetsControllerCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualetra.app.AppInstallTracker
import com.qualetra.app.R
import com.qualetra.app.utils.CommonUtils
import com.qualetra.app.utils.DebugLog
import com.qualetra.app.webview.BaseChromeClient
import com.qualetra.app.webview.util.MWebview
import com.qualetra.app.webview.util.UrlSchemeHandler

import java.net.URISyntaxException

class WebViewPaymentActivity : EdgeActivity() {

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: MWebview

    companion object {
        private const val TAG = "PaymentWebview"
    }

    inner class PaymentChromeClient(activity: Activity) : BaseChromeClient(activity) {

        /**
         * 웹뷰에서 생긴 alert창
         */
        override fun onJsAlert(webView: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Returning true tells the WebView this client handles the alert, so no default dialog
            // is shown and the page script waits until result is confirmed or cancelled.
            val activity = webView?.context as Activity
            if (activity.isFinishing) {
                return true
            }

            // Dismissing by back or an outside tap maps to result.cancel, and the confirm button
            // maps to result.confirm.
            AlertDialog.Builder(activity).setTitle("")
                    .setMessage(CommonUtils.toHtml(message))
                    .setCancelable(true)
                    .setOnCancelListener { result?.cancel() }
                    .setPositiveButton(R.string.confirm) { _, _ -> result?.confirm() }
                    .create()
                    .show()

            return true
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let { DebugLog.console("${it.message()} -- From line ${it.lineNumber()} of ${it.sourceId()}") }
            return true
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            val activity = view?.context as Activity
            if (activity.isFinishing) {
                return true
            }

            // Not cancelable, so the user must pick OK or Cancel and the page's confirm() gets
            // true or false.
            AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage(CommonUtils.toHtml(message))
                    .setPositiveButton(android.R.string.ok) { _, _ -> result?.confirm() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> result?.cancel() }
                    .setCancelable(false)
                    .create()
                    .show()

            return true
        }

        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // A popup request gets a new WebView with its own settings and this chrome client. No
            // WebViewClient is set on it.
            val newWindow = WebView(view!!.context)
            newWindow.let {
                it.settings.domStorageEnabled = true
                it.settings.javaScriptEnabled = true
                it.settings.allowFileAccess = true
                it.settings.allowContentAccess = true
                it.setWebChromeClient(this)
            }

            (resultMsg?.obj as WebView.WebViewTransport).webView = newWindow
            resultMsg!!.sendToTarget()

            return true
        }

    }

    /**
     * 웹뷰 클라이언트
     */
    inner class PaymentWebViewClient : WebViewClient() {
        //레이아웃이 모두 로딩된 후
        override fun onPageFinished(view: WebView?, url: String?) {
            DebugLog.d(TAG, "onPageFinished: $url")
            // Runs after every finished load, so each page or redirect in the flow creates a
            // tracker and sends device info again.
            val tracker = AppInstallTracker(view?.context)
            tracker.notifyDeviceInfo()
        }

        //시작시
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            DebugLog.d(TAG, "onPageStarted: $url")
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            DebugLog.d(TAG, "onReceivedSslError URL: " + error?.url + " Mesg: " + error)
            val appName = getString(R.string.app_name)
            val messageFirst = getString(R.string.notification_error_ssl_cert_invalid_01)
            val messageSecond = getString(R.string.notification_error_ssl_cert_invalid_02)
            val message = "$messageFirst $appName $messageSecond"
            // The error and its URL are logged to Crashlytics before the dialog is shown. Both
            // dialog buttons call handler.cancel, so the page does not load with either choice.
            FirebaseCrashlytics.getInstance().log(error.toString())
            FirebaseCrashlytics.getInstance().log(error!!.url)
            FirebaseCrashlytics.getInstance().recordException(Throwable("SSL Error"))
            AlertDialog.Builder(view?.context)
                    .setTitle("")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm) { _, _ -> handler?.cancel() }
                    .setNegativeButton(R.string.cancel) { _, _ -> handler?.cancel() }
                    .create()
                    .show()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            DebugLog.d(TAG, "ShouldOverrideUrlLoading : $url")

            // Returning true means the WebView does not load the URL itself.
            if (url == null)
                return true

            // Exact string match: only these two URLs, written exactly like this, are kept from
            // loading.
            if ("https://m.naver.com/" == url || "https://www.navercorp.com/" == url) {
                return true
            }

            /**
             통합 Scheme 처리 로직
             */
            try {
                // naver app schema catch
                if (url.startsWith("nidlogin")) {
                    try {
                        // Parsed as an intent URI. Adding BROWSABLE and clearing component and
                        // selector keep the parsed URI from naming the activity that gets
                        // launched.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        view?.context?.startActivity(intent)
                    } catch (ex: URISyntaxException) {
                        ex.printStackTrace()
                    }
                    // Returns true even when parsing failed, so the WebView never tries to load
                    // this scheme itself.
                    return true
                }

                // Any other URL is left to the scheme handler, and its answer is returned
                // unchanged. If it throws, the code falls through to return true.
                return UrlSchemeHandler.sharedManager(view?.context).shouldOverrideUrl(url, view)
            } catch (e: Exception) {
            }
            return true
        }
    }

    inner class PaymentJsBridge {
        @JavascriptInterface
        fun paymentClose(url: String?) {
            // JavascriptInterface methods run on a WebView background thread, so finishing and
            // touching the WebView are posted to the main looper.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                DebugLog.i(TAG, "========================================")
                DebugLog.i(TAG, "(PaymentWebviewJavaScript) paymentClose ==========")
                DebugLog.i(TAG, "url : $url")

                // Passing false takes the success path, and url goes back to the caller.
                finishWithResult(false, url)
            }
        }
    }

    /**
     * When isCaneled is true, the result is RESULT_CANCELED with no data. Otherwise it is
     * RESULT_OK with url under "key_payment_result_url", which may be null. Clearing history,
     * turning off JavaScript and stopping the load come first, so the page stops running while the
     * activity finishes.
     */
    fun finishWithResult(isCaneled: Boolean, url: String?) {
        webView.clearHistory()
        webView.settings.javaScriptEnabled = false
        webView.stopLoading()

        if (isCaneled) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("key_payment_result_url", url)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DebugLog.d(TAG, "onActivityResult resultCode : $resultCode")
    }

    override fun onBackPressed() {
        // Back moves through the WebView history first and cancels only when there is no page to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finishWithResult(true, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_payment)

        window.statusBarColor = Color.WHITE
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // A missing extra becomes an empty string before it is passed to makeHostUrl.
        var url = CommonUtils.makeHostUrl(intent?.extras?.getString("url", ""))

        webView = findViewById(R.id.webview)
        CommonUtils.initWebView(this, webView, PaymentWebViewClient(), PaymentChromeClient(this))

        webView.loadUrl(url)

        val bridge = PaymentJsBridge()
        // Page script reaches the bridge by this name, as androidJavaScript.paymentClose(url).
        webView.addJavascriptInterface(bridge, "androidJavaScript")
    }
}
