package com.qualetra.app.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.WebView

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualetra.app.AppConstants
import com.qualetra.app.AppInstallTracker
import com.qualetra.app.BaseActivity
import com.qualetra.app.MainActivity
import com.qualetra.app.R
import com.qualetra.app.network.data.intro.MainTabs
import com.qualetra.app.push.SsfPushApi
import com.qualetra.app.utils.AppInfoManager
import com.qualetra.app.utils.AppPreferences
import com.qualetra.app.utils.CommonUtils
import com.qualetra.app.utils.DebugLog
import com.qualetra.app.utils.NLoggerManager
import com.qualetra.app.utils.NavigationManager
import com.qualetra.app.utils.PermissionUtils
import com.qualetra.app.utils.WebUrlUtils
import com.qualetra.app.webview.util.UrlSchemeHandler

import java.net.URISyntaxException
import java.util.Locale

class WebViewCommunityActivity : BaseWebviewActivity() {
    private val tag = "WebViewCommunityActivity"

    /**
     * Declared inner so its callbacks can reach the activity's members: runScript,
     * loadedDetailUrl, getString, startActivity and activityContext.
     */
    inner class CommunityWebViewClient : android.webkit.WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            DebugLog.debug(tag, "onPageFinished: $url")
            // Only non-blank URLs trigger the push sync and the device-info notification below,
            // and both run on every such page, not only on the settings page.
            if (!url.isNullOrBlank()) {
                // 설정 페이지 푸쉬 토글 체크
                if (url.contains("/public/common/setting")) {
                    DebugLog.debug(
                        "SETTING_URL",
                        "getPushAgree: ${AppPreferences.sharedManager(view!!.context).pushAgree}"
                    )
                    // The stored boolean is interpolated as a JavaScript literal, so the page runs
                    // fn_appPushCheck(true); or fn_appPushCheck(false); and its toggle matches the
                    // preference.
                    runScript("fn_appPushCheck(${AppPreferences.sharedManager(view.context).pushAgree});")
                }

                // SSF 푸시 로그인 상태 업데이트
                SsfPushApi.updateLoginStatusOnPageLoad(activityContext)
                AppInstallTracker(view?.context).notifyDeviceInfo()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            DebugLog.debug(tag, "onPageStarted: $url")
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: android.webkit.SslErrorHandler?,
            error: android.net.http.SslError?
        ) {
            // Logs the loaded URL, the error and the failing URL to Crashlytics and then shows a
            // non-cancelable dialog. Both of its buttons call handler.cancel(), so the secure load
            // is never continued from here.
            DebugLog.debug(tag, "onReceivedSslError URL: ${error?.url} Mesg: $error")

            val appName = getString(R.string.app_name)
            val sslMessagePt1 = getString(R.string.notification_error_ssl_cert_invalid_01)
            val sslMessagePt2 = getString(R.string.notification_error_ssl_cert_invalid_02)
            // The message is part one, the app name and part two, joined with single spaces.
            val sslMessage = "$sslMessagePt1 $appName $sslMessagePt2"

            FirebaseCrashlytics.getInstance().log(loadedDetailUrl)
            FirebaseCrashlytics.getInstance().log("$error")
            FirebaseCrashlytics.getInstance().log(error!!.url)
            FirebaseCrashlytics.getInstance().recordException(Throwable("SSL Error"))

            val builder = AlertDialog.Builder(view?.context)
            builder.setTitle("")
                .setMessage(sslMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    handler?.cancel()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    handler?.cancel()
                }
            builder.create().show()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            DebugLog.debug(tag, "ShouldOverrideUrlLoading : $url")

            // A null or blank URL is reported as handled, so the WebView loads nothing for it.
            if (url.isNullOrBlank()) return true

            // 0. 홈 페이지 URL
            if (handleHomePageUrl(url)) return true

            // 1. 로그인 체크
            if (onCheckLoginState2(url)) return true

            // 2. 외부 브라우저 열기
            if (url.contains("appblank")) {
                DebugLog.info(tag, "++ appblank$url")
                var newUrl = if (!url.contains("http")) "https://$url" else url
                if (newUrl.contains("https//")) newUrl = newUrl.replace("https//", "https://")
                if (newUrl.contains("#appblank")) newUrl = newUrl.replace("#appblank", "")
                NavigationManager.openWebExternal(activityContext, newUrl)
                return true
            }

            // 3. 앱 스킴 처리
            if (url.startsWith("app://")) {
                handleWebToApp(url)
                return true
            }

            // 5. 나머지 핸들러 처리
            if (url.startsWith("nidlogin")) {
                try {
                    // Parses the link as an intent URI. Clearing the component and the selector
                    // lets only the action, data and the BROWSABLE category choose the target app.
                    // Parse errors and a missing handler are only printed, and the URL still
                    // counts as handled.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    view?.context?.startActivity(intent)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }

            // 전화 걸기
            if (UrlSchemeHandler.sharedManager(view?.context).dialPhone(url)) {
                return true
            }
            // 이메일
            if (UrlSchemeHandler.sharedManager(view?.context).composeMail(url)) {
                return true
            }
            // 카카오톡 링크하기
            if (UrlSchemeHandler.sharedManager(view?.context).startKakaoLink(url)) {
                return true
            }
            // 카카오톡 스토리 링크하기
            if (UrlSchemeHandler.sharedManager(view?.context).startKakaoStory(url)) {
                return true
            }
            // 기타 URL 처리 (공통 핸들러)
            if (UrlSchemeHandler.sharedManager(view?.context).shouldOverrideUrl(url, view)) {
                return true
            }

            // 카카오페이
            if (url.startsWith("kakaotalk://kakaopay")) {
                try {
                    val uri = url.toUri()
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            // This check does not consume the URL. When the current page is the login page and the
            // target contains "order/new", it only sets MainActivity.isRefresh, and routing goes
            // on below.
            if (webView.url != null && !webView.url.isBlank()) {
                if (webView.url.contains("public/member/login") &&
                    (url != null && !url.isBlank()) &&
                    url.contains("order/new")
                ) {
                    MainActivity.isRefresh = true
                }
            }

            // ----------------- Path 기반 URL 처리 -----------------
            val uri = url.toUri()
            // A null path becomes an empty string, so the contains and matcher checks below never
            // see null.
            val path = uri.path.orEmpty()

            // 6. 커뮤니티 내에서 처리할 컨텐츠 체크
            when {
                path.contains("/community") -> {
                    // Only community paths stay in this WebView. Every URL that reaches the end of
                    // this method unclaimed is handed to NavigationManager instead.
                    return false // 기본 WebView 처리
                }

                // SimpleAuth 관련 URL
                WebUrlUtils.isSimpleAuthUrl(url, loadedDetailUrl) -> {
                    NavigationManager.openSimpleAuth(activityContext, url, loadedDetailUrl, false)
                    return true
                }

                // 빅 이벤트 화면
                url.contains("/i/") && path.contains("/i/") -> {
                    NavigationManager.openBigEventScreen(activityContext, url, loadedDetailUrl)
                    return true
                }
                
                // 마지막 경로가 good 인 경우 상세 화면
                (path.contains("good") && uri.lastPathSegment.equals("good", true)) -> {
                    NavigationManager.openDetailScreen(activityContext, url, loadedDetailUrl)
                    return true
                }
            }

            // GOOD_PATTERN 과 일치하는 경로는 상세 화면
            if (AppConstants.UrlPaths.GOOD_PATTERN.matcher(path).matches()) {
                NavigationManager.openDetailScreen(activityContext, url, loadedDetailUrl)
                return true
            }

            // ----------------- 최종 처리 -----------------
            NavigationManager.openPage(activityContext, url, false, isReloadParameter, loadedDetailUrl)
            return true
        }
    }

    override fun onCustomUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    override fun onCheckLoginState2(url: String?): Boolean {
        return false
    }

    /**
     * 홈 페이지 URL을 처리합니다. 홈 페이지 URL인 경우 true를 반환하고, 아닌 경우 false를 반환합니다.
     * 
     * @param url 확인할 URL
     * @return 홈 페이지 URL이면 true, 아니면 false
     */
    fun handleHomePageUrl(url: String): Boolean {
        // Runs first in the routing chain, so a home-page URL opens the native home screen before
        // any other rule is tried.
        if (WebUrlUtils.isHomePageUrl(url)) {
            NavigationManager.openHomePage(activityContext, true, true)
            return true
        }
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_webview_community
    }

    override fun openCameraForUpload() {
        DebugLog.info("GalPerm", "++ WebViewCommunityActivity > openFileUploadFromCamera()")

        // The file is created and stored in the shared field before the camera starts, so the
        // capture is written to a known file.
        tempImageFile = createTempImageFile()

        val cam = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // From API 24 on, the output is passed as a content URI from FileProvider with the
        // authority packageName + ".fileprovider". Older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cam.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    this@WebViewCommunityActivity,
                    applicationContext.packageName + ".fileprovider",
                    tempImageFile!!
                )
            )
        } else {
            cam.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile))
        }

        // Camera and gallery results both return under INPUT_FILE_REQUEST_CODE.
        startActivityForResult(cam, AppConstants.INPUT_FILE_REQUEST_CODE)
    }

    override fun shouldHandleScheme(url: String?): Boolean {
        return false
    }

    override fun onBeforeUrlLoad(view: WebView?, url: String?): Boolean {
        return false
    }

    override fun onGnbStatusChanged(status: Int) {
        // No-op for simple community activity
    }

    override fun openGalleryForUpload() {
        DebugLog.info("GalPerm", "++ WebViewCommunityActivity > " + "openFileUploadFromGallery()")

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        // Whether the picker allows multiple selection follows the activity's isMultiSelect flag.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this@WebViewCommunityActivity.isMultiSelect)
        startActivityForResult(intent, AppConstants.INPUT_FILE_REQUEST_CODE)
    }

    override fun finish() {
        super.finish()
        // The transition is applied after super.finish(), so closing slides this screen out to the
        // right.
        overridePendingTransition(R.anim.slides_stay, R.anim.slides_out_to_right)
    }

    override fun onMainTabSelected(position: Int, tabs: MainTabs?) {
        // No-op
    }

    @SuppressLint("AddJavascriptInterface")
    override fun initWebView(webView: WebView?) {
        if (webView == null) return

        // The user agent becomes the WebView's default string, followed by R.string.user_agent,
        // then "/app_version_", the version name and "/".
        val webViewUrl = webView.settings.userAgentString +
                getString(R.string.user_agent) +
                "/app_version_" + AppInfoManager.sharedManager(this).versionName + "/"
        webView.settings.apply {
            userAgentString = webViewUrl
            allowContentAccess = true
        }

        // Passes CommunityWebViewClient so that the routing and SSL handling above apply to this
        // WebView.
        CommonUtils.initWebView(
            this,
            webView,
            CommunityWebViewClient(),
            ChromeClient(this)
        )

        // Page scripts reach JavaScriptBridge through the global name "androidJavaScript".
        webView.addJavascriptInterface(JavaScriptBridge(webView), "androidJavaScript")
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Every launch from this activity, including the startActivity calls in the router, slides
        // the new screen in from the right.
        overridePendingTransition(R.anim.slides_in_from_right, R.anim.slides_stay)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.slides_in_from_right, R.anim.slides_stay)
    }

    override fun openFileChooserPage() {
        DebugLog.info("GalPerm", "++ WebViewCommunityActivity > showMediaSelectDialog()")

        val activity = this@WebViewCommunityActivity
        // Option index 0 is the camera and index 1 is the gallery, in the order of the array.
        showItemsDialogWithCancel(
            "\uc774\ubbf8\uc9c0 \uc120\ud0dd",
            arrayOf(getString(R.string.camera), getString(R.string.gallery)),
            { dialog, which ->
                DebugLog.debug(tag, "which : $which")
                if (which == 0) { //camera
                    val permissions = PermissionUtils.getReadImageCameraPermissionArray()
                    // If a permission is missing, the code requests it with a camera-specific
                    // request code and returns early. The dialog stays open and no camera is
                    // launched from this branch.
                    if (!PermissionUtils.hasPermissions(activity.activityContext, *permissions)) {
                        ActivityCompat.requestPermissions(
                            activity,
                            permissions,
                            AppConstants.REQUEST_PERMISSION_REVIEW_CAMERA_FILE
                        )
                        // 권한 요청 중에는 다이얼로그를 닫지 않음
                        return@showItemsDialogWithCancel
                    } else {
                        activity.openCameraForUpload()
                    }
                } else if (which == 1) { //gallery
                    val permissions = PermissionUtils.getReadImagePermissionArray()
                    if (!PermissionUtils.hasPermissions(activity.activityContext, *permissions)) {
                        ActivityCompat.requestPermissions(
                            activity,
                            permissions,
                            AppConstants.REQUEST_PERMISSION_REVIEW_IMAGE_FILE
                        )
                        return@showItemsDialogWithCancel
                    } else {
                        activity.openGalleryForUpload()
                    }
                }
                // The dialog is dismissed only after an opener has been launched, or for an index
                // other than 0 or 1.
                dialog.dismiss()
            },
            { dialog ->
                DebugLog.debug(tag, "which : cancel")
                // On cancel, null is delivered to the page's pending file chooser so its request
                // completes empty. The callback is then cleared so it is never answered twice.
                if (filePathCallback != null) filePathCallback!!.onReceiveValue(null)
                filePathCallback = null
            }
        )
    }

    /**
     * WebToApp (app:// 스킴) 처리
     */
    override fun handleWebToApp(url: String?) {
        if (url.isNullOrBlank()) return

        val host = Uri.parse(url)?.host?.lowercase(Locale.ROOT)
        if (host.isNullOrBlank()) return

        // "goback" must match exactly, while the next two keywords need only appear somewhere in
        // the host.
        if (host == "goback") {
            onBackPressed()
            return
        }
        if (host.contains("appbackpressed") || host.contains("appactivityclose")) {
            onBackPressed()
            return
        }
        // The push flag is toggled to the opposite of the stored value. Only turning it on needs
        // the system notification permission. If that permission is off, the page is told false, a
        // dialog leads to the system settings, and the preference stays unchanged.
        if (host.contains("pushflag")) {
            val pushAgree = AppPreferences.sharedManager(this).pushAgree
            val newPushFlag = !pushAgree
            DebugLog.debug(">> notificpushFlag= $newPushFlag")
            if (!pushAgree) {
                val isAllow = CommonUtils.isNotificationsPermissionAllow(this)
                DebugLog.debug(">> notification permission isAllow = $isAllow")
                if (!isAllow) {
                    // 시스템 알림 권한이 꺼져 있으면 설정 화면으로 안내
                    runScript("fn_appPushCheck(false);")
                    CommonUtils.showAlertDialog(
                        this,
                        "\uc54c\ub9bc\uc744 \ubc1b\uae30 \uc704\ud574 \uc548\ub4dc\ub85c\uc774\ub4dc \uc124\uc815\uc5d0\uc11c \uc54c\ub9bc\uc744 \ucf1c\uc8fc\uc138\uc694."
                    ) { _, _ ->
                        CommonUtils.moveToNotificationSettings(this)
                    }
                    return
                }
            }
            // After the value is persisted, the code shows the agreement message, logs the event
            // and reports the new state to SsfPushApi.
            AppPreferences.sharedManager(this).pushAgree = newPushFlag
            CommonUtils.showPushAgreeMessage(this, newPushFlag)
            if (BaseActivity.isDebug) {
                DebugLog.debug("WebView", "PushEnabled: $newPushFlag")
            }
            NLoggerManager.event_pushConfAgree(this)
            SsfPushApi.recptnAgr(this)
            return
        }
        // Hosts not handled above fall back to the base activity's handling.
        super.handleWebToApp(url)
    }

    override fun onBackPressed() {
        // Back first walks the WebView's history, and the activity closes only when there is no
        // page to go back to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun reloadCurrentPage() {
        DebugLog.debug(tag, "++ reloadScreen()")

        if (webView != null) {
            DebugLog.debug(tag, ">> webView.reload()")
            DebugLog.debug(tag, ">> current webView.url = ${webView.url}")
            DebugLog.debug(tag, ">> redirect loadedDetailUrl${loadedDetailUrl}")

            try {
                // Only paths are compared, case-insensitively, so a difference in the query alone
                // still leads to reload(). A different path loads loadedDetailUrl again. Parse or
                // load errors are only printed.
                val loadingPath = Uri.parse(loadedDetailUrl).path
                val loadedPath = Uri.parse(webView.url).path
                if (loadedPath.equals(loadingPath, ignoreCase = true)) {
                    webView.reload()
                } else {
                    webView.loadUrl(loadedDetailUrl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
