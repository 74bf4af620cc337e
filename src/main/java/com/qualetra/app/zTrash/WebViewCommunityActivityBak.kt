package com.qualetra.app.zTrash

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualetra.app.AppInstallTracker
import com.qualetra.app.BaseActivity
import com.qualetra.app.MainActivity
import com.qualetra.app.R
import com.qualetra.app.activity.BaseWebviewActivity
import com.qualetra.app.network.data.intro.MainTabs
import com.qualetra.app.photoediting.EditImageActivity
import com.qualetra.app.push.SsfPushApi
import com.qualetra.app.utils.AppInfoManager
import com.qualetra.app.utils.AppLogger
import com.qualetra.app.utils.AppPreferences
import com.qualetra.app.utils.CommonUtils
import com.qualetra.app.utils.NLoggerManager
import com.qualetra.app.utils.NavigationManager
import com.qualetra.app.utils.PermissionUtils
import com.qualetra.app.utils.WebUrlUtils
import com.qualetra.app.webview.BaseChromeClient
import com.qualetra.app.webview.util.UrlSchemeHandler

import java.io.File
import java.net.URISyntaxException
import java.util.Locale

class WebViewCommunityActivityBak : BaseWebviewActivity() {

    /**
     * Pending answer slot for the page's file input. Every upload path should end by calling
     * onReceiveValue once, with URIs or null, and then clearing this field. onShowFileChooser
     * overwrites it; a null value means no input is waiting.
     */
    var filePathCallback2            : ValueCallback<Array<Uri>>? = null
    /**
     * Copied from the page's FileChooserParams mode on each onShowFileChooser call. Both gallery
     * intents pass it as EXTRA_ALLOW_MULTIPLE; when it is true, several picks come back in
     * clipData rather than in data.
     */
    var isModeOpenMultiple  = false
    private val logTag4="WebViewCommunityActivity"

    /**
     * Camera output target, replaced on every camera launch. Reading it before any launch has
     * assigned it throws, so the gallery branch in onActivityResult checks isInitialized before
     * falling back to it.
     */
    lateinit var pictureTempFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId() = R.layout.activity_webview_community
    override fun initWebView(webView: WebView?) {

        if (webView == null) return

        val settings = webView.settings

        // Appends to the WebView's existing agent string, giving
        // "<default><user_agent>/app_version_<versionName>/". Because it uses +=, calling
        // initWebView twice on the same WebView would add the suffix twice.
        settings.userAgentString += getString(R.string.user_agent) +
                "/app_version_" + AppInfoManager.sharedManager(this).versionName + "/"

        settings.allowContentAccess = true

        // The inner client instances are created here so they capture this activity, its fields
        // and its request-code handling.
        CommonUtils.initWebView(
            this,
            webView,
            MyWebViewClient(),
            MyWebChromeClient(this)
        )

        // Page script reaches JavaScriptBridge as window.androidJavaScript. The name must match
        // what the page calls.
        webView.addJavascriptInterface(
            JavaScriptBridge(webView),
            "androidJavaScript"
        )
    }

    /**
     * Back steps through WebView history first and only leaves the screen once there is no
     * history. The goback and close commands in handleWebToApp also come through here.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * The exit animation is set after super.finish() so it replaces the default close transition
     * for this screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slides_stay,
            R.anim.slides_out_to_right
        )
    }

    /**
     * These base-class hooks do nothing on this screen. The three loading hooks always report
     * false.
     */
    override fun onMainTabSelected(index: Int, link: MainTabs?) = Unit
    override fun onGnbStatusChanged(index: Int) = Unit
    override fun shouldHandleScheme(schemeUrl: String?) = false
    override fun onCustomUrlLoading(view: WebView?, url: String?) = false
    override fun onBeforeUrlLoad(webView: WebView?, url: String?) = false

    /**
     * Returning true tells shouldOverrideUrlLoading that the home screen was opened natively, so
     * the WebView must not load the URL itself.
     */
    fun handleHomePageUrl(url: String): Boolean {
        if (WebUrlUtils.isHomePageUrl(url)) {
            NavigationManager.openHomePage(mContext, true, true)
            return true
        }
        return false
    }

    override fun handleWebToApp(url: String?) {
        if (url.isNullOrBlank()) return

        val uri = Uri.parse(url)
        // Locale.ROOT keeps the lowercasing independent of the device language, so host matching
        // behaves the same on every locale.
        val host = if (uri != null && uri.host != null) uri.host?.lowercase(Locale.ROOT) else null

        if (host.isNullOrBlank()) return

        if (host == "goback") {
            onBackPressed()
            return
        }

        if (host.contains("appbackpressed") || host.contains("appactivityclose")) {
            onBackPressed()
            return
        }

        // Toggles the stored consent: pushFlag is always the inverse of the current value. For
        // example, pushAgree true gives pushFlag false, so consent is turned off without any
        // permission check. A permission check applies only when consent goes from off to on.
        if (host.contains("pushflag")) {
            val pushAgree = AppPreferences.sharedManager(this).pushAgree
            val pushFlag = !pushAgree
            AppLogger.d(">> notificpushFlag= $pushFlag")

            // 알림 수신을 켜려는데 OS 알림 권한이 없으면 설정 화면으로 안내
            if (!pushAgree) {
                val isAllow = CommonUtils.isNotificationsPermissionAllow(this)
                AppLogger.d(">> notification permission isAllow = $isAllow")
                if (!isAllow) {
                    // Tells the page its toggle is still off before the dialog appears. The stored
                    // preference is left unchanged, and the dialog's button leads to the system
                    // notification settings.
                    runScript("fn_appPushCheck(false);")
                    CommonUtils.showAlertDialog(
                        this,
                        "알림을 받기 위해 안드로이드 설정에서 알림을 켜주세요."
                    ) { _, _ ->
                        CommonUtils.moveToNotificationSettings(this)
                    }
                    return
                }
            }

            // Reached when turning consent off, or when turning it on with OS permission already
            // granted. The new value is written first, and then the message, log and server calls
            // follow.
            AppPreferences.sharedManager(this).pushAgree = pushFlag
            CommonUtils.showPushAgreeMessage(this, pushFlag)
            if (BaseActivity.isDebug) {
                AppLogger.d("WebView", "PushEnabled: $pushFlag")
            }
            NLoggerManager.sendPushAgreeStatus(this)
            SsfPushApi.recptnAgr(this)
            return
        }

        super.handleWebToApp(url)
    }

    /**
     * Item 0 is the camera and item 1 is the gallery. If a permission is missing, the early return
     * skips dialog.dismiss(), and onRequestPermissionsResult resumes the launch under 5000 or
     * 6000. Cancelling the dialog answers the page with null so its input stops waiting.
     */
    fun showImageChooserDialog() {
        showItemsDialogWithCancel(
            title = "이미지 선택",
            items = arrayOf(getString(R.string.camera), getString(R.string.gallery)),
            chooseListener = chooseListener@{ dialog, which ->
                AppLogger.d(logTag4, "which : " + which)
                when (which) {
                    0 -> {
                        val permissions = PermissionUtils.getReadImageCameraPermissionArray()
                        // The camera choice checks the combined camera and image-read permissions,
                        // not only camera access.
                        if (!PermissionUtils.hasPermissions(mContext, *permissions)) {
                            ActivityCompat.requestPermissions(
                                this,
                                permissions,
                                5000
                            )
                            return@chooseListener
                        }
                        openCameraForUpload()
                    }

                    1 -> {
                        val permissions = PermissionUtils.getReadImagePermissionArray()
                        if (!PermissionUtils.hasPermissions(mContext, *permissions)) {
                            ActivityCompat.requestPermissions(
                                this,
                                permissions,
                                6000
                            )
                            return@chooseListener
                        }
                        openGalleryForUpload()
                    }
                }
                dialog.dismiss()
            },
            cancelListener = {
                AppLogger.d(logTag4, "which : cancel")
                filePathCallback2?.onReceiveValue(null)
                filePathCallback2 = null
            }
        )
    }

    /**
     * Returns false only when it had to request permissions under 4000; the 4000 result calls it
     * again. Otherwise it returns true, even when launching threw. The chooser's main option is
     * the gallery picker, and the camera capture is added as an initial intent, so both come back
     * under 2301.
     */
    override fun openImageChooser(): Boolean {

        AppLogger.d("GalPerm", "webview_FileChooser : onShowFileChooser : imageChooser :: ")

        val permissions = PermissionUtils.getReadImageCameraPermissionArray()
        if (!PermissionUtils.hasPermissions(mContext, *permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 4000)
            return false
        }

        try {
            pictureTempFile = makePicturesTempFile()

            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        this,
                        applicationContext.packageName + ".fileprovider",
                        pictureTempFile
                    )
                )
            } else {
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(pictureTempFile)
                )
            }

            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isModeOpenMultiple)
                putExtra("return-data", true)
            }

            // Both the gallery picker and the camera are offered in one system chooser, titled
            // with the image_chooser string.
            val chooserIntent = Intent.createChooser(contentSelectionIntent, getString(R.string.image_chooser))
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(takePictureIntent))
            startActivityForResult(chooserIntent, 2301)
        } catch (e: Exception) {
            // If anything above throws, nothing is launched and filePathCallback2 stays set. The
            // next onShowFileChooser then answers it with null before storing the new callback.
            e.printStackTrace()
        }
        return true
    }

    /**
     * Launches the camera directly under the same 2301 code as the chooser, so onActivityResult
     * handles both the same way. It does no permission check; its callers check before calling it.
     */
    override fun openCameraForUpload() {

        AppLogger.i("GalPerm", "++ WebViewCommunityActivity > openFileUploadFromCamera()")

        // A fresh temp file on every launch means the 2301 result always refers to the most recent
        // capture.
        pictureTempFile = makePicturesTempFile()

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".fileprovider",
                    pictureTempFile
                )
            )
        } else {
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(pictureTempFile)
            )
        }

        startActivityForResult(takePictureIntent, 2301)
    }

    /**
     * Gallery-only launch, reached from the image dialog or after a 6000 permission grant. The
     * result returns under 2301 through the same gallery branches as the chooser.
     */
    override fun openGalleryForUpload() {

        AppLogger.i("GalPerm", "++ WebViewCommunityActivity > openFileUploadFromGallery()")

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isModeOpenMultiple)
            putExtra("return-data", true)
        }
        startActivityForResult(intent, 2301)
    }

    /**
     * Routes results by request code: 1003 comes from the image editor and 2301 from the camera,
     * gallery or chooser. Handled 2301 outcomes return early. The 1003 case, unknown codes and
     * caught exceptions fall through to the base handler at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        AppLogger.i(logTag4, "++ webview_FileChooser : onActivityResult()")

        when (resultCode) {
            Activity.RESULT_OK -> AppLogger.d(logTag4, ">> resultCode : RESULT_OK")
            Activity.RESULT_CANCELED -> AppLogger.d(logTag4, ">> resultCode : RESULT_CANCELED")
            else -> AppLogger.d(logTag4, ">> resultCode : ETC : $resultCode")
        }

        when (requestCode) {
            // The editor's result carries the edited image in data. On success, that single URI is
            // sent to the page; any other result answers null. In both cases the callback is
            // cleared.
            1003 -> {
                AppLogger.d(logTag4, ">> requestCode == CommonConst.REQUEST_CAMERA_CROP")
                if (resultCode == Activity.RESULT_OK) {
                    val selectedImageUri = intent?.data
                    AppLogger.d(logTag4, "selectedImageUri : $selectedImageUri")
                    filePathCallback2?.onReceiveValue(arrayOf(selectedImageUri) as Array<Uri>)
                    filePathCallback2 = null
                } else {
                    filePathCallback2?.onReceiveValue(null)
                    filePathCallback2 = null
                }
            }

            2301 -> {

                AppLogger.d(logTag4, ">> requestCode == CommonConst.INPUT_FILE_REQUEST_CODE")

                // A cancelled or failed pick answers the page with null and passes RESULT_CANCELED
                // on to the base handler.
                if (resultCode != Activity.RESULT_OK) {
                    AppLogger.d(logTag4, "INPUT_FILE_REQUEST_CODE : NOT RESULT_OK")
                    filePathCallback2?.onReceiveValue(null)
                    filePathCallback2 = null
                    super.onActivityResult(requestCode, Activity.RESULT_CANCELED, intent)
                    return
                }

                // With no pending callback there is nothing to answer, so only the base handler is
                // told the result was cancelled.
                if (filePathCallback2 == null) {
                    AppLogger.d(logTag4, "INPUT_FILE_REQUEST_CODE : NOT Callback")
                    super.onActivityResult(requestCode, Activity.RESULT_CANCELED, intent)
                    return
                }

                try {
                    // A capture written to EXTRA_OUTPUT usually comes back with no intent. That
                    // case is treated as a camera capture and answered with the file URI of
                    // pictureTempFile.
                    if (intent == null) {
                        //******************** REQUEST_CAMERA ********************//
                        AppLogger.d(logTag4, "INPUT_FILE_REQUEST_CODE : REQUEST_CAMERA")
                        filePathCallback2?.onReceiveValue(
                            arrayOf(Uri.fromFile(pictureTempFile))
                        )
                        filePathCallback2 = null
                        return
                    }

                    //******************** REQUEST_GALLERY ********************//
                    if (intent.clipData == null) {
                        AppLogger.d(logTag4, "INPUT_FILE_REQUEST_CODE : REQUEST_GALLERY : clipData == null")
                        val results = when {
                            intent.data != null -> {
                                arrayOf(intent.data!!)
                            }
                            ::pictureTempFile.isInitialized -> {
                                arrayOf(Uri.fromFile(pictureTempFile))
                            }
                            else -> null
                        }
                        results?.let {
                            filePathCallback2?.onReceiveValue(it)
                        }
                        filePathCallback2 = null
                        return
                    }

                    AppLogger.d(logTag4, "INPUT_FILE_REQUEST_CODE : REQUEST_GALLERY 10 : clipData != null")
                    // Copies each clipData item's URI in order. For example, three selected images
                    // give a three-element array.
                    val results = arrayOfNulls<Uri>(intent.clipData!!.itemCount).also {
                        repeat(intent.clipData!!.itemCount) { index ->
                            it[index] = intent.clipData!!.getItemAt(index).uri
                        }
                    }

                    // If exactly one item comes back in clipData, it is sent to the editor, and
                    // the callback stays set until the 1003 result answers it. Two or more items
                    // go straight to the page without editing.
                    if (results.size == 1) {
                        val selectedImageUri = intent.clipData!!.getItemAt(0).uri
                        startImageEditor(selectedImageUri)
                    } else {
                        handleSelectedUris(results)
                        filePathCallback2?.onReceiveValue(results as Array<Uri>)
                        filePathCallback2 = null
                    }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    filePathCallback2 = null
                }
            }
        }
        // Reached for 1003, for request codes this screen doesn't own, and after a caught
        // exception.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    private fun handleSelectedUris(uris: Array<Uri?>) {
    }

    /**
     * Passes the chosen image to EditImageActivity in the EXTRA_OUTPUT extra and waits under 1003.
     * The 1003 branch expects the edited image's URI back in the result's data.
     */
    private fun startImageEditor(selectedImageUri: Uri) {
        AppLogger.i("GalPerm", "++ WebViewCommunityActivity > startImageEditor()")

        val intent = Intent(this, EditImageActivity::class.java).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri)
            putExtras(Bundle())
        }

        startActivityForResult(intent, 1003)
    }


    /**
     * Used both for the main page and for popup windows created in onCreateWindow, so both follow
     * the same routing rules.
     */
    inner class MyWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLogger.d(logTag4, "onPageStarted: $url")
        }

        /**
         * On the settings page, the stored consent is pushed into the page as
         * fn_appPushCheck(true) or fn_appPushCheck(false). Every finished load with a non-blank
         * URL then refreshes the login status and sends device info.
         */
        override fun onPageFinished(view: WebView?, url: String?) {

            AppLogger.d(logTag4, "onPageFinished: $url")
            if (url.isNullOrBlank()) return

            if (url.contains("/public/common/setting")) {
                AppLogger.d("SETTING_URL", "getPushAgree: ${AppPreferences.sharedManager(view!!.context).pushAgree}")
                runScript("fn_appPushCheck(${AppPreferences.sharedManager(view.context).pushAgree});")
            }

            SsfPushApi.updateLoginStatusOnPageLoad(mContext)
            val appInstall = AppInstallTracker(view?.context)
            appInstall.notifyDeviceInfo()
        }

        /**
         * Logs the loaded page, the error and its URL to Crashlytics and records a non-fatal "SSL
         * Error". It then shows a dialog that cannot be dismissed without a choice, and either
         * button calls handler.cancel(), so the load never continues.
         */
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {

            AppLogger.d(logTag4, "onReceivedSslError URL: ${error?.url} Mesg: $error")

            val appName = getString(R.string.app_name)
            val error01 = getString(R.string.notification_error_ssl_cert_invalid_01)
            val error02 = getString(R.string.notification_error_ssl_cert_invalid_02)
            val message = "$error01 $appName $error02"

            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.log(loadedDetailUrl)
            firebaseCrashlytics.log(error.toString())
            firebaseCrashlytics.log(error!!.url)
            firebaseCrashlytics.recordException(Throwable("SSL Error"))

            AlertDialog.Builder(view?.context)
                .setTitle("")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    handler?.cancel()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    handler?.cancel()
                }
                .create()
                .show()
        }

        /**
         * Handlers are tried in a fixed order, and the first one that claims the URL returns true,
         * which stops the WebView from loading it. URLs that no handler claims, and that are
         * community paths, return false and load in place. Reordering these checks changes which
         * handler claims a given URL.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            AppLogger.d(logTag4, "ShouldOverrideUrlLoading : $url")

            // A blank URL is consumed so that nothing loads.
            if (url.isNullOrBlank()) return true

            if(handleHomePageUrl(url)) {
                return true
            }


            if (handleCommonUrl(url)) {
                return true
            }

            if (url.contains("appblank")) {

                AppLogger.i(logTag4, "++ appblank$url")
                val hasUrl = url.contains("http")
                val httpsPrefixUrl = if (!hasUrl) "https://$url" else url
                val apiUrl = if (httpsPrefixUrl.contains("https//")) httpsPrefixUrl.replace("https//", "https://") else httpsPrefixUrl
                val urlWithHttp = if (apiUrl.contains("#appblank")) apiUrl.replace("#appblank", "") else apiUrl

                NavigationManager.openWebExternal(mContext, urlWithHttp)
                return true
            }

            if (url.startsWith("app://")) {
                handleWebToApp(url)
                return true
            }

            // Parses an intent-scheme URL. The BROWSABLE category is added, component and selector
            // are cleared, and all URI-grant flags are masked off. This way the target is resolved
            // only from the intent's action, data and categories, and it gets no URI access from
            // this app. A parse failure or a missing target is logged, and the URL is still
            // consumed.
            if (url.startsWith("nidlogin")) {
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.flags = intent.flags and (
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                    ).inv()
                    view?.context?.startActivity(intent)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }

            // Each UrlSchemeHandler check returns true once it has handled the URL, which ends the
            // routing here.
            if (UrlSchemeHandler.sharedManager(view?.context).dialPhone(url)) {
                return true
            }

            if (UrlSchemeHandler.sharedManager(view?.context).composeMail(url)) {
                return true
            }

            if (UrlSchemeHandler.sharedManager(view?.context).startKakaoLink(url)) {
                return true
            }

            if (UrlSchemeHandler.sharedManager(view?.context).startKakaoStory(url)) {
                return true
            }

            if (UrlSchemeHandler.sharedManager(view?.context).shouldOverrideUrl(url, view)) {
                return true
            }


            // URLs with this scheme prefix are handed to the system as ACTION_VIEW through this
            // activity's startActivity. Any failure is logged, and the URL is consumed either way.
            if (url.startsWith("kakaotalk://kakaopay")) {
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            if (!webView.url.isNullOrBlank()) {
                if (webView.url!!.contains("public/member/login")) {

                    if (url.isNullOrBlank()) {
                        if (url!!.contains("order/new")) {
                            MainActivity.isRefresh = true
                        }
                    }
                }
            }

            // A URL whose path lacks "/community" is always claimed and opened in a native screen,
            // and only community paths load in this WebView. For example, ".../product/good" has
            // "good" as its last segment and opens the detail screen. ".../goods/1" contains
            // "good" but ends in "1", so it reaches openPage.
            if (!Uri.parse(url).path!!.contains("/community")) {

                if (WebUrlUtils.isSimpleAuthUrl(url, loadedDetailUrl)) {
                    NavigationManager.openSimpleAuth(
                        mContext,
                        url,
                        loadedDetailUrl,
                        isSsfCheck = false
                    )
                    return true
                }

                // The cheap whole-string test runs first, but the screen opens only if "/i/" is
                // also in the path, not merely in the query.
                if (url.contains("/i/") && Uri.parse(url).path!!.contains("/i/")) {
                    NavigationManager.openBigEventScreen(mContext, url, loadedDetailUrl)
                    return true
                }

                if (
                    Uri.parse(url).path!!.contains("good") &&
                    Uri.parse(url).lastPathSegment.equals("good", true)) {
                    NavigationManager.openDetailScreen(mContext, url, loadedDetailUrl)
                    return true
                }

                // Fallback for all other non-community URLs, which opens a native page and passes
                // along loadedDetailUrl and isNeedReloadParameter.
                NavigationManager.openPage(mContext, url, false, isNeedReloadParameter, loadedDetailUrl)
                return true
            }

            return false
        }
    }

    /**
     * Handles file inputs, popups, JS dialogs and console output for the main page and its popups.
     */
    inner class MyWebChromeClient(activity: Activity?) : BaseChromeClient(activity) {

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {

            AppLogger.d(logTag4, "webview_FileChooser : MyWebChromeClient : onShowFileChooser : (WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) ******************\n\n" +
                    " filePathCallback : $filePathCallback\n" +
                    " (filePathCallback == null) : ${filePathCallback == null}\n" +
                    " filePathCallback.toString() : ${filePathCallback.toString()}\n" +
                    " filePathCallback.hashCode() : ${filePathCallback.hashCode()}\n" +
                    " filePathCallback.getClass() : ${filePathCallback?.javaClass}\n" +
                    " fileChooserParams :  $fileChooserParams\n" +
                    " fileChooserParams.isCaptureEnabled() :  ${fileChooserParams?.isCaptureEnabled}\n" +
                    " fileChooserParams.getMode() :  ${fileChooserParams?.mode}\n" +
                    " fileChooserParams.getTitle() :  ${fileChooserParams?.title}\n" +
                    " fileChooserParams.getFilenameHint() :  ${fileChooserParams?.filenameHint}\n" +
                    " fileChooserParams.getAcceptTypes() :  ${fileChooserParams?.acceptTypes}\n" +
                    " fileChooserParams.getAcceptTypes().toString() :  ${fileChooserParams?.acceptTypes.toString()}\n" +
                    " fileChooserParams.getAcceptTypes().length :  ${fileChooserParams?.acceptTypes?.size}")


            AppLogger.i("GalPerm", "++ WebViewCommunityActivity > onShowFileChooser()")

            // Any earlier input still waiting is answered with null before the new callback
            // replaces it, so that input is not left pending.
            filePathCallback2?.onReceiveValue(null)
            filePathCallback2 = filePathCallback

            isModeOpenMultiple = false
            isModeOpenMultiple = fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE

            AppLogger.d(logTag4, "webview_FileChooser : MyWebChromeClient : onShowFileChooser : isModeOpenMultiple = $isModeOpenMultiple")
            // Returns true even when openImageChooser only requested permissions, because the 4000
            // permission result later opens the chooser or answers null.
            openImageChooser()
            return true
        }


        override fun onProgressChanged(view: WebView?, newProgress: Int) {
        }

        override fun getDefaultVideoPoster(): Bitmap? {
            // A 10x10 bitmap is used as the poster that video elements show before playback,
            // instead of WebView's default poster.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        }

        /**
         * Returning true marks the message as handled after it has been logged with its line
         * number and source.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let {
                AppLogger.console("${it.message()} -- From line ${it.lineNumber()} of ${it.sourceId()}")
            }
            return true
        }

        /**
         * Builds a popup WebView with JavaScript, DOM storage, file access and content access
         * enabled. It then hands the popup back to the opener through WebViewTransport and
         * sendToTarget, and returns true to confirm the window was created.
         */
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {

            val popupView = WebView(view?.context ?: this@WebViewCommunityActivityBak)
            popupView.settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
                allowFileAccess = true
                allowContentAccess = true
            }

            popupView.webViewClient = MyWebViewClient()
            // Reusing this chrome client means file inputs inside a popup share the same
            // filePathCallback2 as the main page.
            popupView.webChromeClient = this
            (resultMsg?.obj as WebView.WebViewTransport).webView = popupView
            resultMsg?.sendToTarget()
            return true
        }

        /**
         * Returning true tells the WebView this dialog is handled here. The page's script waits
         * until OK or a cancel answers the JsResult. While the activity is finishing, no dialog is
         * shown.
         */
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {

            val context = view?.context
            if ((context as Activity).isFinishing) {
                return true
            }

            AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(CommonUtils.toHtml(message))
                .setCancelable(true)
                .setOnCancelListener { result?.cancel() }
                .setPositiveButton(R.string.confirm) { _, _ -> result?.confirm() }
                .create()
                .show()

            return true
        }

        /**
         * The confirm dialog cannot be dismissed, so the page's script resumes only when OK
         * confirms or Cancel cancels.
         */
        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {

            val context = view?.context
            if ((context as Activity).isFinishing) {
                return true
            }

            AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(CommonUtils.toHtml(message))
                .setPositiveButton(android.R.string.ok) { _, _ -> result?.confirm() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> result?.cancel() }
                .setCancelable(false)
                .create()
                .show()

            return true
        }
    }

    /**
     * Reloads in place when the current page has the same path as loadedDetailUrl, compared
     * case-insensitively. For example, a current ".../community/list?page=2" against a loaded
     * ".../community/list" gives a plain reload. Any other path loads loadedDetailUrl again. A
     * parse error is logged instead of thrown.
     */
    override fun reloadCurrentPage() {

        AppLogger.d(logTag4, "++ reloadScreen()")

        if (webView != null) {
            AppLogger.d(logTag4, ">> webView.reload()")
            AppLogger.d(logTag4, ">> current webView.url = ${webView.url}")
            AppLogger.d(logTag4, ">> redirect loadedDetailUrl$loadedDetailUrl")


            try {

                val path = Uri.parse(loadedDetailUrl).path

                if(Uri.parse(webView.url).path.equals(path,true))
                    webView.reload()
                else
                    webView.loadUrl(loadedDetailUrl);

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Checks the permissions again with hasPermissions instead of trusting grantResults, then
     * resumes the launcher that asked: 5000 opens the camera, 4000 the chooser and 6000 the
     * gallery. On denial, the pending file input is answered with null. The settings alert appears
     * only when no rationale may be shown and the grant failed, which is the state after "don't
     * ask again".
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            5000 -> {
                val permissionsArr = PermissionUtils.getReadImageCameraPermissionArray()

                if (PermissionUtils.hasPermissions(mContext, *permissionsArr)) {
                    openCameraForUpload()
                } else {
                    filePathCallback2?.onReceiveValue(null)
                    filePathCallback2 = null

                    //******************** 권한이 거부된 경우 설정 안내 ********************//
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(mContext, permissionsArr) && !PermissionUtils.verifyPermissions(grantResults)) {
                        val alertMsg = resources.getString(R.string.alert_permission_camera_storage)
                        PermissionUtils.showPermissionSettingAlert(
                            mContext,
                            getString(R.string.alert_title),
                            alertMsg
                        )
                    }

                }
            }
            4000 -> {
                val permissionsArr = PermissionUtils.getReadImageCameraPermissionArray()

                if (PermissionUtils.hasPermissions(mContext, *permissionsArr)) {
                    openImageChooser()
                } else {
                    filePathCallback2?.onReceiveValue(null)
                    filePathCallback2 = null

                    //******************** 권한이 거부된 경우 설정 안내 ********************//
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(mContext, permissionsArr) && !PermissionUtils.verifyPermissions(grantResults)) {
                        val alertMsg = resources.getString(R.string.alert_permission_camera_storage)
                        PermissionUtils.showPermissionSettingAlert(
                            mContext,
                            getString(R.string.alert_title),
                            alertMsg
                        )
                    }
                }

            }
            6000 -> {
                val permissionsArr = PermissionUtils.getReadImagePermissionArray()

                if (PermissionUtils.hasPermissions(mContext, *permissionsArr)) {
                    openGalleryForUpload()
                } else {
                    filePathCallback2?.onReceiveValue(null)
                    filePathCallback2 = null

                    //******************** 권한이 거부된 경우 설정 안내 ********************//
                    if (
                        !PermissionUtils.shouldShowRequestPermissionRationale(mContext, permissionsArr) &&
                        !PermissionUtils.verifyPermissions(grantResults)
                    ) {
                        // The gallery path asks only for image-read permission, so its alert uses
                        // the storage-only message.
                        val alertMsg = resources.getString(R.string.alert_permission_storage)
                        PermissionUtils.showPermissionSettingAlert(
                            mContext,
                            getString(R.string.alert_title),
                            alertMsg
                        )
                    }
                }

            }
            else -> {
                // Request codes that this screen doesn't own go to the base class.
                super.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        }
    }

    /**
     * Plays the slide-in animation for launches made through this activity's startActivity, such
     * as the ACTION_VIEW launch in the URL routing. It matches the slide-out animation set in
     * finish.
     */
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(
            R.anim.slides_in_from_right,
            R.anim.slides_stay
        )
    }

    /**
     * Every picker, camera and editor launch above uses this override, so they all slide in from
     * the right as well.
     */
    override fun startActivityForResult(
        intent: Intent,
        requestCode: Int
    ) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(
            R.anim.slides_in_from_right,
            R.anim.slides_stay
        )
    }
}
