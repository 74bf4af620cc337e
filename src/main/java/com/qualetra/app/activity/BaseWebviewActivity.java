package com.qualetra.app.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cloud.ixmerio.sdk.IxmeRio;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualetra.app.AppConfig;
import com.qualetra.app.AppConstants;
import com.qualetra.app.AppInstallTracker;
import com.qualetra.app.BaseActivity;
import com.qualetra.app.MainActivity;
import com.qualetra.app.R;
import com.qualetra.app.crop.CropActivity;
import com.qualetra.app.imagesearch.gallery.PreviewSelectActivity;
import com.qualetra.app.network.data.popup.DspPopupList;
import com.qualetra.app.network.data.popup.NativePopup;
import com.qualetra.app.network.data.search.SearchTabForApp;
import com.qualetra.app.photoediting.EditImageActivity;
import com.qualetra.app.push.SsfPushApi;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.FileUtils;
import com.qualetra.app.utils.NLoggerManager;
import com.qualetra.app.utils.NavigationManager;
import com.qualetra.app.utils.NetManager;
import com.qualetra.app.utils.PermissionUtils;
import com.qualetra.app.utils.WebUrlUtils;
import com.qualetra.app.webview.BaseChromeClient;
import com.qualetra.app.webview.ScrollListener;
import com.qualetra.app.webview.WebTouchListener;
import com.qualetra.app.webview.util.GlobalSettings;
import com.qualetra.app.webview.util.MWebview;
import com.qualetra.app.widgets.bottompopup.BottomPopupFragment;
import com.qualetra.app.widgets.contentspopup.ContentsPopupFragment;
import com.qualetra.app.widgets.fnb.FnbLayout;
import com.qualetra.app.widgets.gnb.GnbLayout;

import de.greenrobot.event.EventBus;

import com.qualetra.app.event.DataEvent;
import com.qualetra.app.event.WebViewEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses webView, activityContext, loadedDetailUrl, loadedRedirectUrl, referrerUrl, fnbLayout,
 * gnbLayout and responseHandler without declaring them, so they are inherited from BaseGnbActivity
 * or its ancestors. Subclasses supply URL policy through the three abstract hooks and may override
 * the empty onPageReady, onDetectedJsonIntent and openFileChooserPage hooks.
 */
public abstract class BaseWebviewActivity extends BaseGnbActivity implements View.OnClickListener {

    private String logTag = "BaseWebViewActivity";
    /**
     * Set once when the instance is built. shouldOverrideUrlLoading compares it with the current
     * time, so navigations that happen soon after the screen opens are treated as automatic
     * redirects rather than user clicks.
     */
    private long createdAt = System.currentTimeMillis();

    /**
     * Public so other code can raise it. While it is true, onPageStarted skips requestData2 on a
     * BrandMainTabActivity. onPageStarted then always clears it, so the skip covers a single page
     * start.
     */
    public boolean isFirstDataRequest = false;
    private AppBarLayout appBarLayout;

    /**
     * Raised in onPageStarted and lowered once load progress passes 50. No other code in this
     * class reads or writes it.
     */
    private boolean isPageLoading = false;

    /**
     * Name of the page's form input that the next picked image belongs to. showMediaSelectDialog2
     * stores it, and it is echoed back as the first argument of OnAppImagePicked or as the
     * inputName field of OnAppMultiImagePicked.
     */
    private String inputName;
    /**
     * Filesystem path resolved from a gallery result in onActivityResult. It is reset to an empty
     * string after each gallery pass that reaches the crop step.
     */
    private String imagePath;

    /**
     * Opened in onCreate on the file named prefs. onResume reads a pending push (pushYn and url)
     * from it and uses prefsEditor to clear pushYn and push_url after acting on it.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Adapter that lets ObjectAnimator drive the WebView's vertical scroll. get reads getScrollY,
     * and set scrolls to the given y while keeping the current x. scrollToTopAndShowGnb animates
     * it to 0.
     */
    private final Property<WebView, Integer> scrollYProperty = new Property<WebView, Integer>(Integer.class, "") {
        @Override
        public Integer get(WebView object) {
            return object.getScrollY();
        }

        @Override
        public void set(WebView object, Integer value) {
            object.scrollTo(object.getScrollX(), value);
        }
    };

    /**
     * Must be registered before the activity reaches STARTED, which is why registerImageLauncher
     * runs inside onCreate. openMultiGallery launches it, and onImagePicked receives its result.
     */
    private ActivityResultLauncher<Intent> pickImagesLauncher;
    /**
     * Callback handed over by onShowFileChooser for the page's file input. The
     * INPUT_FILE_REQUEST_CODE result and the review-permission denials answer it with
     * onReceiveValue and then null it, so a later chooser request cannot reuse a stale callback.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Target file shared by the camera, gallery, resize, crop and chooser steps. Every new flow
     * replaces it, so a result that arrives after another flow has started reads the newer file.
     */
    public File tempImageFile;
    /**
     * Holds the last event sent by postWebViewEvent, the same object that goes onto the default
     * EventBus.
     */
    public WebViewEvent webViewEventSubscriber;

    /**
     * Set by the fileupload, multiupload and filechooser_kitkat hosts before the media dialog
     * opens, and read again when a gallery permission is granted, so the grant path resumes in the
     * same mode. onShowFileChooser only ever sets it to true, and openImageChooser reads it for
     * EXTRA_ALLOW_MULTIPLE.
     */
    public boolean isMultiSelect = false;
    /**
     * Caps how many clip items onImagePicked keeps. When it is above 1, startPreviewOrEdit may
     * send several images to the preview screen. It starts at 10, is set to 1 for single uploads,
     * and falls back to 1 when fileCount does not parse.
     */
    private int uploadFileCountLimit = 10;

    /**
     * Time of the last touch reported by the WebTouchListener. A navigation within 150 ms of it
     * counts as user-driven even when it happens early enough to look like a redirect.
     */
    private long lastTouchTime;

    /**
     * Starts the system camera writing into a fresh tempImageFile. The photo comes back as
     * REQUEST_CAMERA in onActivityResult, which resizes it in place and then opens CropActivity.
     */
    protected void openCameraForUpload() {
        DebugLog.debug("GalPerm",  "++ openFileUploadFromCamera()");

        // 임시로 사용할 파일의 경로를 생성
        tempImageFile = createTempImageFile();

        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            DebugLog.debug(logTag, "package : " + this.getApplicationContext().getPackageName());
            Uri photoUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".fileprovider", tempImageFile);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
        }
        // Uses the older startActivityForResult path, not pickImagesLauncher, so the result is
        // routed by request code in onActivityResult.
        startActivityForResult(intentCamera, AppConstants.REQUEST_CAMERA);
    }

    /**
     * Opens a single-image picker. The REQUEST_GALLERY branch reads the returned URI first.
     * tempImageFile only becomes the real output later, when saveResizedImage writes the
     * downscaled image into it before cropping.
     */
    protected void openGalleryForUpload() {
        DebugLog.debug("GalPerm",  "++ openFileUploadFromGallery()");

        // 임시로 사용할 파일의 경로를 생성
        tempImageFile = createTempImageFile();

        Intent intentGallery = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentGallery.addCategory(Intent.CATEGORY_OPENABLE);
        intentGallery.setType("image/*");

        intentGallery.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
        intentGallery.putExtra("return-data", true);
        startActivityForResult(intentGallery, AppConstants.REQUEST_GALLERY);
    }

    /**
     * From API 33 uses the system photo picker, where EXTRA_PICK_IMAGES_MAX caps the selection at
     * fileCount. Older versions use GET_CONTENT with EXTRA_ALLOW_MULTIPLE, which sets no cap, so
     * onImagePicked trims the result to uploadFileCountLimit afterwards.
     */
    protected void openMultiGallery(int fileCount) {
        DebugLog.debug("GalPerm",  "++ openFileUploadFromGalleryMulti() fileCount = " + fileCount);

        Intent multiSelectIntent;
        if (Build.VERSION.SDK_INT >= 33) {
            multiSelectIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            multiSelectIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, fileCount);
        } else {
            multiSelectIntent = new Intent(Intent.ACTION_GET_CONTENT);
            multiSelectIntent.addCategory(Intent.CATEGORY_OPENABLE);
            multiSelectIntent.setType("image/*");
            multiSelectIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        pickImagesLauncher.launch(multiSelectIntent);
    }

    /**
     * Only builds the File object under the external storage Pictures folder, named photo_ plus
     * the current epoch milliseconds plus .jpg, and creates the folder if it is absent. The file
     * itself is created later, by the camera or by the first write in saveResizedImage. Two calls
     * within the same millisecond get the same name.
     */
    protected File createTempImageFile() {

        File file = null;

        String path = Environment.getExternalStorageDirectory() + "/Pictures";
        File storageDir = new File(path);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        file = new File(storageDir, "photo_" + new Date().getTime() + ".jpg");
        DebugLog.debug("openFileUpload", "mTempFile : " + file);
        return file;
    }

    /**
     * Unlike createTempImageFile, this creates an empty file through File.createTempFile, which
     * adds a random number between prefix and suffix so names stay unique, for example JPEG_ then
     * the yyyyMMdd_HHmmss stamp, an underscore, digits and .jpg. It also stores the file in
     * tempImageFile, which INPUT_FILE_REQUEST_CODE falls back to when the camera returns no data.
     */
    protected File createImageFile3() throws IOException {
        DebugLog.debug("++ createImageFile()");

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir;

        // Below Android 10 the shared public Pictures directory is used. From Android 10 the
        // app-specific external Pictures directory is used, which needs no storage permission to
        // write.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            DebugLog.debug(">> Build.VERSION_CODES.Q 이하");
        } else {
            storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            DebugLog.debug(">> Build.VERSION_CODES.Q 이상");
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        tempImageFile = image;
        return image;
    }

    public class JavaScriptBridge {

        /**
         * Bound to the main looper, so posted runnables run on the UI thread whichever bridge
         * thread posts them.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * The WebView this bridge was attached to, used as the target of the callback scripts sent
         * with CommonUtils.loadScript. Calls through runScript go to the activity's own webView
         * field instead.
         */
        private WebView webView;

        public JavaScriptBridge(WebView webView) {
            this.webView = webView;
        }

        /**
         * Mode 0 with no title. A scan result whose mode extra is 0 is handled in onActivityResult
         * by opening a store URL directly or a barcode search page.
         */
        private void openBarcodeScanner() {
            openScanBarcode2(0, null);
        }

        private void openImageSearch() {
            CommonUtils.openImageSearch(activityContext, AppConstants.REQUEST_IMAGE_SEARCH);
        }

        /**
         * Opens the search URL with loadedDetailUrl as the referrer. It does nothing when
         * activityContext is not a BaseGnbActivity.
         */
        private void openSearchUrl(String url) {
            if (activityContext instanceof BaseGnbActivity) {
                ((BaseGnbActivity) activityContext).openUrlWithReferrer(url, loadedDetailUrl);
            }
        }

        /**
         * Replies through fn_appOsPushCheckCallBack with the OS notification permission state,
         * true or false. noticePushCheck instead reports the app's own stored push agreement.
         */
        @JavascriptInterface
        public void appOsPushCheck() {
            DebugLog.debug("++ appOsPushCheck()");

            boolean permissionAllow = CommonUtils.isNotificationsPermissionAllow(activityContext);
            DebugLog.debug(">> permissionAllow = " + permissionAllow);

            String jsCall = "fn_appOsPushCheckCallBack(" + permissionAllow + ")";
            CommonUtils.loadScript(webView, jsCall);
        }

        @JavascriptInterface
        public void barcode() {
            DebugLog.info("SRCH", "++ BaseWebviewActivity > @JavascriptInterface > barcode()");
            // Posted because the scanner starts an activity, which should happen on the main
            // thread rather than the bridge thread.
            mainHandler.post(this::openBarcodeScanner);
        }

        /**
         * Sends the device's ANDROID_ID and the stored push agreement to fn_deviceid_push. The id
         * goes inside double quotes and the flag as a bare boolean, for example
         * fn_deviceid_push("abc", true). The deviceid_push host in handleWebToApp builds the same
         * call.
         */
        @JavascriptInterface
        public void deviceid_push() {
            DebugLog.debug("++ deviceid_push()");

            String key = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            boolean pushFlag = AppPreferences.sharedManager(BaseWebviewActivity.this).getPushAgree();
            String jsCall = "fn_deviceid_push(\"" + key + "\", " + pushFlag + ")";

            CommonUtils.loadScript(webView, jsCall);
        }

        @JavascriptInterface
        public void goSettingOsPush() {
            DebugLog.debug("++ goSettingOsPush()");
            CommonUtils.moveToNotificationSettings(BaseWebviewActivity.this);
        }

        /**
         * Replies with fn_getilmoMobileInfo(instanceId, model) only when an intro instance id is
         * stored. With none, the page gets no callback at all.
         */
        @JavascriptInterface
        public void ilmoMobileInfo() {

            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    DebugLog.debug("instanceId", "========================================");
                    DebugLog.debug("instanceId", "(BaseWebviewJavaScript) ilmoMobileInfo ==========");

                    String model = android.os.Build.MODEL;
                    DebugLog.debug("instanceId", "model : " + model);

                    DebugLog.debug("instanceId", "instanceId : " + AppPreferences.sharedManager(activityContext).getIntroInstanceId());
                    String instanceId = AppPreferences.sharedManager(activityContext).getIntroInstanceId();

                    if (TextUtils.isEmpty(instanceId)) {
                        return;
                    }

                    runScript("fn_getilmoMobileInfo('" + instanceId + "','" + model + "')");
                }
            });
        }

        @JavascriptInterface
        public void imagesearch() {
            DebugLog.info("SRCH", "++ BaseWebviewActivity > @JavascriptInterface > imagesearch()");
            mainHandler.post(this::openImageSearch);
        }

        /**
         * The boolean that CommonUtils.isInAppEvent returns is not used here.
         * shouldOverrideUrlLoading uses the same check to decide whether to swallow a navigation.
         */
        @JavascriptInterface
        public void inAppEvent(String url) {
            DebugLog.debug("++ inAppEvent() event = " + url);
            CommonUtils.isInAppEvent(BaseWebviewActivity.this, url);
        }

        /**
         * Builds a plain-text ACTION_SEND with the address as EXTRA_TEXT. The title is added only
         * when it is non-empty. The chooser is shown with the slide-up transition.
         */
        @JavascriptInterface
        public void nativeShare(String title, String type, String address, String message) {
            DebugLog.debug("++ nativeShare()");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            if (!TextUtils.isEmpty(title)) {
                sendIntent.putExtra(Intent.EXTRA_TITLE, title);
            }
            sendIntent.putExtra(Intent.EXTRA_TEXT, address);
            sendIntent.setType("text/plain");

            Intent shareIntent = Intent.createChooser(sendIntent, null);
            activityContext.startActivity(shareIntent);
            ((Activity) activityContext).overridePendingTransition(R.anim.slides_in_from_down, R.anim.slides_out_to_down);
        }

        /**
         * Replies through fn_noticePushCallback with the app's stored push agreement, not the OS
         * permission.
         */
        @JavascriptInterface
        public void noticePushCheck() {
            DebugLog.debug("++ noticePushCheck()");

            boolean pushFlag = AppPreferences.sharedManager(activityContext).getPushAgree();
            DebugLog.debug(">> pushFlag= " + pushFlag);

            String jsCall = "fn_noticePushCallback(" + pushFlag + ")";
            CommonUtils.loadScript(webView, jsCall);
        }

        /**
         * Loads the app's https host followed by the given path in this same WebView through
         * onPaymentResult. For example, /order/complete becomes the host URL plus /order/complete.
         * An empty path is ignored.
         */
        @JavascriptInterface
        public void paymentClose(String url) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.info(logTag, "========================================");
                    DebugLog.info(logTag, "(BaseWebviewJavaScript) paymentClose ==========");
                    DebugLog.info(logTag, "(BaseWebviewJavaScript) url : " + url);

                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    onPaymentResult(AppConfig.getHostHttpsUrl() + url);
                }
            });
        }

        /**
         * Unlike paymentClose, the url is passed to NavigationManager.openPaymentScreen unchanged,
         * without the host prefix.
         */
        @JavascriptInterface
        public void paymentOpen(String url) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    DebugLog.info(logTag, "========================================");
                    DebugLog.info(logTag, "(BaseWebviewJavaScript) paymentOpen ==========");
                    DebugLog.info(logTag, "(BaseWebviewJavaScript) url : " + url);

                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    NavigationManager.openPaymentScreen(activityContext, url);
                }
            });
        }

        /**
         * Logs a page view keyed by the live key, starts the player in full mode with no access
         * key, then sends empty message 0 to the inherited responseHandler.
         */
        @JavascriptInterface
        public void playSSFLive(String liveKey, String optionKeys, String optionValues, String options) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.error("ixmerio", "========================================");
                    DebugLog.error("ixmerio", "++ BaseWebviewActivity >> @JavascriptInterface >> playSSFLive()");
                    NLoggerManager.event_pageview("display/ssftv/live?ck=" + liveKey);

                    CommonUtils.playIxmeRio(BaseWebviewActivity.this, liveKey, optionKeys, optionValues, options, isIxmerioFullScreen, null, false);
                    BaseWebviewActivity.this.responseHandler.sendEmptyMessage(0);
                }
            });
        }

        /**
         * Starts the player in preview mode with ixmerioAccessKey and a click listener. The page
         * URL is captured once here, so the preview-click log reports the page that showed the
         * preview even if the WebView has moved on since.
         */
        @JavascriptInterface
        public void playSSFLivePreview(String liveKey, String optionKeys, String optionValues, String options) {

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.error("ixmerio", "========================================");
                    DebugLog.error("ixmerio", "++ BaseWebviewActivity >> @JavascriptInterface >> playSSFLivePreview()");

                    String pageUrl = "";
                    if (webView != null && webView.getUrl() != null) {
                        pageUrl = webView.getUrl();
                    }

                    String finalPageUrl = pageUrl;
                    NLoggerManager.event_previewDisplay(finalPageUrl, liveKey);


                    // On a preview click the page is told to join the live with
                    // fn_joinSsfLive(key, 'PIPIC'). After a 100 ms pause the action_logging script
                    // follows, so the two scripts are issued in that order.
                    CommonUtils.playIxmeRio(BaseWebviewActivity.this, liveKey, optionKeys, optionValues, options, isIxmerioFullScreen, ixmerioAccessKey, true, v -> {
                        DebugLog.debug("ixmerio", "++ onClick() preview Click");

                        String jsCall = "fn_joinSsfLive('" + liveKey + "', 'PIPIC')";
                        CommonUtils.loadScript(webView, jsCall);

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        runScript("action_logging({'tagStep':'previewClick','live_ck':'" + liveKey + "'})");
                        NLoggerManager.event_previewClick(finalPageUrl, liveKey);
                    });


                    responseHandler.sendEmptyMessage(0);

                    // Waits 100 ms on the main thread after signalling responseHandler, so the
                    // fn_SSFLivePreviewStatus call below is issued after the preview start rather
                    // than alongside it.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    CommonUtils.loadScript(webView, "fn_SSFLivePreviewStatus('" + liveKey + "')");
                }
            });
        }

        /**
         * Opens a non-full-screen web popup with an empty title, for the app's https host followed
         * by the given path.
         */
        @JavascriptInterface
        public void popupPageOpen(String url) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.info(logTag, "========================================");
                    DebugLog.info(logTag, "(BaseWebviewJavaScript) popupPageOpen ==========");
                    DebugLog.info(logTag, "(BaseWebviewJavaScript) url : " + url);

                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("url", AppConfig.getHostHttpsUrl() + url);
                    bundle.putBoolean("key_full_screen", false);
                    NavigationManager.openWebPopup(activityContext, bundle);
                }
            });
        }

        /**
         * Same action as the pushflag host in handleWebToApp: it toggles the stored push agreement
         * through checkPushPermission.
         */
        @JavascriptInterface
        public void pushFlag() {
            DebugLog.debug("++ pushFlag()");
            checkPushPermission();
        }

        /**
         * Expects JSON such as {"url":"..."}. Parsing runs on the bridge thread and only the
         * navigation is posted. Empty input and a missing or empty url key return quietly, and
         * malformed JSON ends with a log line only.
         */
        @JavascriptInterface
        public void searchPageOpen(String jsonSearchUrl) {
            DebugLog.info("SRCH", "++ BaseWebviewActivity > @JavascriptInterface > searchPageOpen()");
            DebugLog.debug("SRCH", ">> jsonSearchUrl : " + jsonSearchUrl);

            if (TextUtils.isEmpty(jsonSearchUrl)) {
                return;
            }

            try {
                JSONObject jsonUrl = new JSONObject(jsonSearchUrl);
                String searchUrl = jsonUrl.optString("url","");

                if (TextUtils.isEmpty(searchUrl)) {
                    return;
                }

                DebugLog.debug("SRCH", ">> searchUrl : " + searchUrl);
                DebugLog.debug("SRCH", ">> loadedDetailUrl : " + loadedDetailUrl);
                mainHandler.post(() -> openSearchUrl(searchUrl));

            } catch (JSONException e) {
                DebugLog.error("SRCH", "JSON parsing error");
            }
        }

        /**
         * Replaces the inherited searchTab with the parsed payload, directly on the bridge thread.
         */
        @JavascriptInterface
        public void searchTabForApp(String result) {
            DebugLog.debug("++ searchTabForApp() searchTabForApp = " + result);

            Gson gson = new Gson();
            searchTab = gson.fromJson(result, SearchTabForApp.class);
        }

        /**
         * Shows native popups described by the JSON payload, unless the IxmeRio preview popup is
         * showing or the player is in PIP. Each popup in the list is logged as displayed first.
         * The flag then picks the style: any non-empty flag other than N (case-insensitive) gives
         * the contents popup, while an empty flag or N gives the bottom popup.
         */
        @JavascriptInterface
        public void showNativeAlert(String decoString) throws UnsupportedEncodingException {
            DebugLog.error("FULLP", "========================================");
            DebugLog.error("FULLP", "++ BaseWebviewActivity >> @JavascriptInterface >> showNativeAlert()");
            DebugLog.debug("FULLP", "\n\n ++ deco = " + decoString);

            DebugLog.debug(">> IxmeRio.isShowingPreviewPopup() = " + IxmeRio.isShowingPreviewPopup());
            DebugLog.debug(">> IxmeRio.getStatus() = " + IxmeRio.getStatus());

            if (IxmeRio.isShowingPreviewPopup() || IxmeRio.getStatus() == IxmeRio.Status.PIP) {
                DebugLog.debug("FULLP", ">> return showing preview popup");
                return;
            }

            Gson gson = new Gson();
            // The <br> tags are turned into newlines before parsing, so popup text arrives with
            // real line breaks.
            NativePopup nativePopup = gson.fromJson(decoString.replaceAll("<br>", "\n"), NativePopup.class);

            // Returns when the payload, its data or its popup list is missing or empty, so the
            // popup helpers below always receive at least one entry.
            if (nativePopup == null || nativePopup.getData() == null || nativePopup.getData().getDspPopupList() == null || nativePopup.getData().getDspPopupList().size() == 0) {
                DebugLog.debug("FULLP", "-- return nativePopup data is null or exception");
                return;
            }

            DebugLog.debug(">> ############# nativePopup.getStatus() = " + nativePopup.getStatus());


            // 팝업 로깅
            for (DspPopupList popupList : nativePopup.getData().getDspPopupList()) {
                NLoggerManager.event_popupDisplay(loadedDetailUrl, "contents", popupList.getPopupCode());
            }

            if (!TextUtils.isEmpty(nativePopup.getFlag()) && !nativePopup.getFlag().equalsIgnoreCase("N")) {
                showContentsPopup(nativePopup);
            } else {
                showBottomPopup(nativePopup);
            }
        }

        /**
         * Expects {"themeColor":"#rrggbb","textColor":...}. getString throws when either key is
         * missing, which lands in the JSONException branch. The icon style is chosen from
         * themeColor alone: #111111 and #000000 get light icons, and any other color gets dark
         * icons.
         */
        @JavascriptInterface
        public void statusBarColor(String json) {
            DebugLog.debug("++ statusBarColor()");

            try {
                JSONObject jsonObject = new JSONObject(json);
                String themeColor = jsonObject.getString("themeColor");
                String textColor = jsonObject.getString("textColor");

                DebugLog.debug(">> themeColor = " + themeColor);
                DebugLog.debug(">> textColor = " + textColor);

                mainHandler.post(() -> {
                try {
                    // An unparsable color is recorded and ends the whole update, so neither the
                    // icon style nor the content background changes.
                    getWindow().setStatusBarColor(Color.parseColor(themeColor));
                } catch (IllegalArgumentException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }

                // From API 30 the insets controller sets icon contrast.
                // setAppearanceLightStatusBars(false) means light icons for a dark bar. The first
                // child of the content root is also painted themeColor so it matches the bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (themeColor.equalsIgnoreCase("#111111") || themeColor.equalsIgnoreCase("#000000")) {
                        DebugLog.debug(">> background color dark theme ");
                        WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
                        if (windowInsetsController != null) {
                            windowInsetsController.setAppearanceLightStatusBars(false);
                        }
                    } else {
                        WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
                        if (windowInsetsController != null) {
                            windowInsetsController.setAppearanceLightStatusBars(true);
                        }
                    }

                    ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
                    View childView = parent.getChildAt(0);
                    if (childView != null) {
                        childView.setBackgroundColor(Color.parseColor(themeColor));
                    }

                } else {
                    // Below API 30 the system UI flags are used. LAYOUT_STABLE alone leaves the
                    // light-status-bar flag clear, giving light icons, while LIGHT_STATUS_BAR asks
                    // for dark icons. Both calls replace every other flag on the decor view.
                    // runOnUiThread runs inline here because this block already runs on the main
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (themeColor.equalsIgnoreCase("#111111") || themeColor.equalsIgnoreCase("#000000")) {
                                DebugLog.debug(">> background color dark theme ");
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                            } else {
                                int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                            }
                        }
                    });
                }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Caches the latest viewed product image URL in GlobalSettings and refreshes the bottom
         * bar's recent goods. Expects {"data":{"imgFileUrl":...}}. A missing key throws and is
         * only logged, which also skips the refresh.
         */
        @JavascriptInterface
        public void viewLatestTodayGoods(String json) {
            mainHandler.post(new Runnable() {
                @Override
                @SuppressLint("CheckResult")
                public void run() {
                    DebugLog.info("TGOOD", "========================================");
                    DebugLog.info("TGOOD", "(BaseWebviewActivity-BaseWebviewJavaScript) viewLatestTodayGoods ==========");
                    DebugLog.info("TGOOD", "(BaseWebviewActivity-BaseWebviewJavaScript) json : " + json);

                    if (TextUtils.isEmpty(json) || json.trim().isEmpty())
                        return;

                    try {
                        Gson gson = new Gson();
                        JsonObject gsonData = gson.fromJson(json, JsonObject.class);
                        JsonObject jsonData = gsonData.getAsJsonObject("data");
                        String imgFileUrl = jsonData.get("imgFileUrl").getAsString();

                        GlobalSettings globalSettings = GlobalSettings.getInstance();
                        // img_recent_new is reset on every call. img_recent is cleared when the
                        // URL is empty or not http(s). Otherwise it is updated and preloaded into
                        // Glide's disk cache only when it differs from the stored value, so
                        // repeated calls with the same URL do not fetch again.
                        globalSettings.putUrl("img_recent_new", "");

                        if (TextUtils.isEmpty(imgFileUrl) || !URLUtil.isNetworkUrl(imgFileUrl)) {
                            DebugLog.error("TGOOD", "(BaseWebFragment-BaseWebviewJavaScript) imgFileUrl not found.");
                            globalSettings.putUrl("img_recent", "");
                        } else {
                            DebugLog.info("TGOOD", "(BaseWebFragment-BaseWebviewJavaScript) imgFileUrl : " + imgFileUrl);
                            if (!globalSettings.getUrl("img_recent").equals(imgFileUrl)) {
                                globalSettings.putUrl("img_recent", imgFileUrl);
                                Glide.with(activityContext).load(imgFileUrl).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                            }
                        }

                        if (fnbLayout == null) {
                            return;
                        }

                        fnbLayout.reloadRecentGoods2();

                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.error("TGOOD", "(BaseWebviewActivity-BaseWebviewJavaScript) exception : " + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Adds a ContentsPopupFragment with no container and commits allowing state loss, so the add
     * does not throw after onSaveInstanceState, though it is not kept across a state restore. The
     * listener reads nativePopup, whose popup list was checked non-empty by showNativeAlert.
     */
    private void showContentsPopup(NativePopup nativePopup) {
        DebugLog.debug("++ showContentsPopupFragment()");

        ContentsPopupFragment whichFragment = new ContentsPopupFragment();
        whichFragment.setDspPopupList(nativePopup.getData().getDspPopupList());
        whichFragment.bindBottomPopupListener(new ContentsPopupFragment.BottomPopupListener() {

            @Override
            public void onHideForToday(int index) {
                DebugLog.debug("++ onPopupTodayCloseClick() index = " + index);

                // 오늘 하루 보지 않음
                if(TextUtils.isEmpty(nativePopup.getData().getPopupTpCd()) || nativePopup.getData().getPopupTpCd().equalsIgnoreCase("contents")) {
                    // The hide-for-today script is sent only when the popup type code is empty or
                    // contents. For example, type contents, sn 12 and cycle D give
                    // setPopupCloseToday('contents', '12', 'D'). With no cycle the third argument
                    // is left out.
                    String popupTpCd = nativePopup.getData().getPopupTpCd();;
                    String sn = nativePopup.getData().getDisplayPopupSn();
                    String expsrCyclTpCd = nativePopup.getData().getExpsrCyclTpCd();

                    String sendCommand = "setPopupCloseToday('" + popupTpCd + "', '" + sn + "'";
                    if(!TextUtils.isEmpty(expsrCyclTpCd))
                        sendCommand +=  ", '"  + expsrCyclTpCd + "'";
                    sendCommand += ")";
                    runScript(sendCommand);
                }
                // After hide-for-today, any BaseGnbActivity host replays the bottom-bar divider
                // animation.
                if(activityContext instanceof BaseGnbActivity)
                    ((BaseGnbActivity)activityContext).playFnbDiverAnimation2();

            }

            @Override
            public void onPageChanged(int index) {
                DebugLog.debug("++ onPopupCloseClick() index = " + index);
                if(webView != null) {
                    // 스크롤을 올리면 펼쳐진 영역이 닫히므로 스크롤은 이동하지 않음
                }
            }

            // Runs the popup's own click-logging script if it has one, logs the click, then
            // follows the image link. javascript: links run in this page, and any other link goes
            // through the host BaseGnbActivity's openUrl.
            @Override
            public void onItemSelected(int index) {
                DebugLog.debug("++ onPopupClick() index = " + index);

                // popup click 로깅 js 호출
                String jsCall = nativePopup.getData().getDspPopupList().get(index).getPopupClickActionLoggingFunc();
                if(!TextUtils.isEmpty(jsCall)) {
                    runScript(jsCall);
                }

                DspPopupList popupList = nativePopup.getData().getDspPopupList().get(index);
                NLoggerManager.event_popupClick(loadedDetailUrl, "contents", popupList.getPopupCode(), "banner");

                String cnncUrl = nativePopup.getData().getDspPopupList().get(index).getDspPopupImg().getCnncUrl();
                if(!TextUtils.isEmpty(cnncUrl) && cnncUrl.startsWith("javascript:")) {
                    runScript(cnncUrl);
                } else {
                    if(activityContext != null && activityContext instanceof BaseGnbActivity)
                        ((BaseGnbActivity)activityContext).openUrl(cnncUrl);
                }
            }
            @Override
            public void onPopupDismissed() {
                DebugLog.debug("++ onPopupDismiss()");
                // Only a MainActivity host replays the divider animation when the popup is
                // dismissed.
                if(activityContext instanceof MainActivity)
                    ((BaseGnbActivity)activityContext).playFnbDiverAnimation2();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(whichFragment, whichFragment.getTag()).commitAllowingStateLoss();
    }

    /**
     * Same data and commit style as showContentsPopup but with BottomPopupFragment. Its click
     * handler sends scripts with CommonUtils.loadScript on the activity's webView and follows
     * other links with this activity's openUrl. Dismissing plays no animation.
     */
    private void showBottomPopup(NativePopup nativePopup) {
        DebugLog.debug("++ showPrevBottomPopupFragment()");

        BottomPopupFragment prevFragment = new BottomPopupFragment();
        prevFragment.setDspPopups(nativePopup.getData().getDspPopupList());
        prevFragment.setListener(new BottomPopupFragment.BottomPopupListener() {
            @Override
            public void onPopupShown(int index) {
                DebugLog.debug("++ onPopupCloseClick() index = " + index);
                if(webView != null) {
                    // 스크롤을 올리면 펼쳐진 영역이 닫히므로 스크롤은 이동하지 않음
                }
            }

            @Override
            public void onItemClicked(int index) {
                DebugLog.debug("++ onPopupClick() index = " + index);

                // popup click 로깅 js 호출
                String jsCall = nativePopup.getData().getDspPopupList().get(index).getPopupClickActionLoggingFunc();
                if(!TextUtils.isEmpty(jsCall))
                    CommonUtils.loadScript(webView, jsCall);

                DspPopupList popupList = nativePopup.getData().getDspPopupList().get(index);
                NLoggerManager.event_popupClick(loadedDetailUrl, "contents", popupList.getPopupCode(), "banner");

                String cnncUrl = nativePopup.getData().getDspPopupList().get(index).getDspPopupImg().getCnncUrl();
                if(!TextUtils.isEmpty(cnncUrl) && cnncUrl.startsWith("javascript:"))
                    CommonUtils.loadScript(webView, cnncUrl);
                else
                    openUrl(cnncUrl);
            }

            @Override
            public void onTodayClosed(int index) {
                DebugLog.debug("++ onPopupTodayCloseClick() index = " + index);

                // 오늘 하루 보지 않음
                if(TextUtils.isEmpty(nativePopup.getData().getPopupTpCd()) || nativePopup.getData().getPopupTpCd().equalsIgnoreCase("contents")) {
                    String popupTpCd = nativePopup.getData().getPopupTpCd();;
                    String sn = nativePopup.getData().getDisplayPopupSn();
                    String expsrCyclTpCd = nativePopup.getData().getExpsrCyclTpCd();

                    // Same command format as the contents popup, for example
                    // setPopupCloseToday('contents', '12', 'D'), sent only for an empty or
                    // contents type code.
                    String sendCommand = "setPopupCloseToday('" + popupTpCd + "', '" + sn + "'";
                    if(!TextUtils.isEmpty(expsrCyclTpCd))
                        sendCommand +=  ", '"  + expsrCyclTpCd + "'";
                    sendCommand += ")";

                    runScript(sendCommand);
                }
            }

            @Override
            public void onPopupDismissed() {
                DebugLog.debug("++ onPopupDismiss()");
            }

        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(prevFragment,prevFragment.getTag()).commitAllowingStateLoss();
    }

    /**
     * First-load path: handleIntent with isNewIntent false inspects the launch intent, so an
     * initial deep link or DETECTED_JSON extra is honoured.
     */
    protected void startWebView3() {
        DebugLog.debug("++ startWebView()");
        handleIntent(false, getIntent());
    }

    private void checkNetworkAndStart() {
        //Network 상태 파악
        NetManager nm = NetManager.sharedManager(this);
        // A network type of 1002 shows the error dialog and starts no page load from here. Any
        // other type goes on to startWebView3.
        if (nm.getNetworkType() == 1002) {
            // 인터넷 사용 불가
            showNetworkErrorDialog();
        } else {
            startWebView3();
        }
    }

    /**
     * Registers the picker contract once per instance. Its callback is onImagePicked.
     */
    private void registerImageLauncher() {
        pickImagesLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onImagePicked
        );
    }

    /**
     * Collects the picked image URIs. A ClipData result keeps at most uploadFileCountLimit items
     * in order, so 15 picked with a limit of 10 keeps the first 10. A single data URI that is a
     * document URI is turned into a filesystem path by CommonUtils.getPath and parsed again. A
     * cancelled or empty result throws into the catch, which only logs.
     */
    private void onImagePicked(ActivityResult result) {
        DebugLog.info("GalPerm", ">> pickImagesLauncher result");

        try {
            if (result.getResultCode() != Activity.RESULT_OK) {
                throw new Exception("Not OK!");
            }

            if (result.getData() == null) {
                throw new Exception("Intent Data Null!");
            }

            Intent intent = result.getData();
            List<Uri> uriArrayList = new ArrayList<>();

            if (intent.getClipData() != null) {
                DebugLog.debug("GalPerm", ">> 멀티 선택");
                ClipData clipData = intent.getClipData();
                int clipCount = clipData.getItemCount();
                for (int i = 0; i < Math.min(clipCount, uploadFileCountLimit); i++) {
                    uriArrayList.add(clipData.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                DebugLog.debug("GalPerm", ">> 단일 선택");
                Uri targetUri = intent.getData();
                DebugLog.debug("GalPerm", ">> ############ before uri = " + targetUri.toString());

                // Document URIs are replaced by their resolved path, so later EXIF reading and
                // file-name lookups work on a path rather than a provider URI.
                if(DocumentsContract.isDocumentUri(this, targetUri)) {
                    String realPath = CommonUtils.getPath(this, targetUri);
                    targetUri = Uri.parse(realPath);
                }
                DebugLog.debug("GalPerm", ">> ############ after uri = " + targetUri.toString());
                uriArrayList.add(targetUri);
            }

            // Nothing is started when no URI was found, so the page receives no upload callback
            // for that pick.
            if(!uriArrayList.isEmpty()) {
                startPreviewOrEdit(uriArrayList);
            }

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("GalPerm", "PickMultiImageLauncher error : " + e.getMessage());
        }
    }

    /**
     * Plain delegate to super. The appbackpressed host in handleWebToApp routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Offers camera (index 0) or gallery (index 1). If the needed permissions are missing, it
     * requests them and returns. onRequestPermissionsResult then reopens the camera or gallery,
     * reading isMultiSelect and uploadFileCountLimit because isMulti and fileCount are not carried
     * through the request. Callers therefore set those fields first.
     */
    protected void showMediaSelectDialog2(boolean isMulti, String name, int fileCount) {
        DebugLog.debug("GalPerm", "++ showMediaSelectDialog(), isMulti = " + isMulti + ",   fileCount = " + fileCount);
        DebugLog.debug("GalPerm", "----------------------------------------");
        DebugLog.debug("GalPerm", "(before perm) isMultiSelect = " + isMultiSelect);
        DebugLog.debug("GalPerm", "(before perm) uploadFileCountLimit = " + uploadFileCountLimit);

        // Stored before any picker opens, because every later result path that reports an image
        // reads inputName rather than a parameter.
        inputName = name;
        String[] items = {getString(R.string.camera), getString(R.string.gallery)};
        showItemsDialog("이미지 선택", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DebugLog.debug("showMediaSelectDialog", "which : " + which);

                if (which == 0) {
                    // The camera path needs both image-read and camera permissions. The gallery
                    // path below asks only for image-read permission.
                    String[] permArray = PermissionUtils.getReadImageCameraPermissionArray();
                    if (!PermissionUtils.hasPermissions(activityContext, permArray)) {
                        ActivityCompat.requestPermissions(BaseWebviewActivity.this, permArray, AppConstants.REQUEST_PERMISSION_REVIEW_CAMERA_FILE);
                        return;
                    }

                    openCameraForUpload();
                } else if (which == 1) {
                    String[] permArray = PermissionUtils.getReadImagePermissionArray();
                    if (!PermissionUtils.hasPermissions(activityContext, permArray)) {
                        ActivityCompat.requestPermissions(BaseWebviewActivity.this, permArray, AppConstants.REQUEST_PERMISSION_REVIEW_IMAGE_FILE);
                        return;
                    }

                    if (isMulti) {
                        openMultiGallery(fileCount);
                    } else {
                        openGalleryForUpload();
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Looks up the MWebview by id if the inherited field is empty, configures it, then hooks
     * listeners. Each scroll passes the new y and the change, so a scroll from 400 to 420 calls
     * updateFnbPosition(420, 20). Each touch stamps lastTouchTime for the redirect test.
     */
    protected void setUpWebView() {
        DebugLog.debug("++ initWebView()");
        if (webView == null) {
            webView = (MWebview) findViewById(R.id.webview);
        }
        initWebView(webView);

        if (webView != null) {
            webView.setOnScrollListener(new ScrollListener() {
                @Override
                public void onScroll(View view, int x, int y, int oldX, int oldY) {
                    updateFnbPosition(y, y - oldY);
                }
            });

            webView.setOnTouchListener(new WebTouchListener() {
                @Override public void onTouched() {
                    lastTouchTime = System.currentTimeMillis();
                }
            });
        }
    }

    /**
     * Returns quietly on null. Otherwise passes the view to CommonUtils.initWebView with this
     * class's clients and registers a new JavaScriptBridge bound to that view, so each WebView
     * passed here gets its own bridge.
     */
    protected void initWebView(WebView webView) {
        DebugLog.debug("++ initWebView(webview)");

        if (webView == null) {
            DebugLog.info(logTag, "WebView instance is null");
            return;
        }

        DebugLog.debug(">>  initial homepage");
        CommonUtils.initWebView(activityContext,
                webView,
                new BaseWebViewClient(),
                new ChromeClient(this));

        webView.addJavascriptInterface(new JavaScriptBridge(webView), "androidJavaScript");
    }

    /**
     * Toggles the stored push agreement, where notificpushFlag is the new value, the opposite of
     * the stored one. Turning push on without OS notification permission tells the page
     * fn_appPushCheck(false), offers the settings screen and stores nothing. Otherwise the value
     * is saved, a message shown, the change logged and the server opt-in API called. Turning push
     * off skips the OS check.
     */
    private void checkPushPermission() {
        AppPreferences pref = AppPreferences.sharedManager(this);
        boolean notificpushFlag = !pref.getPushAgree();
        DebugLog.debug(">> notificpushFlag= " + notificpushFlag);
        if (notificpushFlag) {
            boolean pushAllow = CommonUtils.isNotificationsPermissionAllow(this);
            DebugLog.debug(">> notification permission isAllow = " + pushAllow);

            if (!pushAllow) {
                runScript("fn_appPushCheck(false);");
                CommonUtils.showAlertDialog(this,"알림을 받기 위해 안드로이드 설정에서 알림을 켜주세요.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.moveToNotificationSettings(BaseWebviewActivity.this);
                    }
                });

                return;
            }
        }

        pref.setPushAgree(notificpushFlag);
        CommonUtils.showPushAgreeMessage(BaseWebviewActivity.this, notificpushFlag);
        if (isDebug) {
            DebugLog.debug("WebView", "PushEnabled: "+notificpushFlag);
        }

        NLoggerManager.event_pushConfAgree(BaseWebviewActivity.this);

        // 앱 수신동의 API 호출
        SsfPushApi.recptnAgr(activityContext);
    }

    /**
     * Reads the cropped image through the content resolver, encodes it as JPEG at quality 100 and
     * sends it as base64 to OnAppImagePicked(inputName, data, fileName, mimeType). NO_WRAP keeps
     * the base64 free of line breaks, which would otherwise end the single-quoted JavaScript
     * string.
     */
    private void sendCroppedImage(Uri uri) {
        JSONObject object = new JSONObject();
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bytes = stream.toByteArray();
        StringBuilder builder = new StringBuilder();
        builder.append(Base64.encodeToString(bytes, Base64.NO_WRAP));
        try {
            object.put("content", builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.debug(logTag, "@@ base64Content " + builder.toString().length());
        DebugLog.debug(logTag, builder.toString());
        runScript("OnAppImagePicked('" + inputName + "', '" + builder.toString() + "', '"
                + FileUtils.getFile(this, uri).getName() + "', '"
                + FileUtils.getMimeType(this, uri) + "')");
    }

    /**
     * Debug aid, used only when isCookieCheck is set. It prints the cookies for the app host and
     * for one other fixed host.
     */
    private void logCookies(String tag) {
        CookieManager cookieManager = CookieManager.getInstance();
        DebugLog.debug("debugLogCookie", "webview : cookie check ************* " + tag + " *********************************** ");
        String cookie = cookieManager.getCookie(AppConfig.getHostHttpUrl());
        DebugLog.debug("debugLogCookie",
                "\nwebview : " + tag + " : \nmbCookieUrlCookie ( " + AppConfig.getHostHttpUrl() + " ) : \n" + cookie);
        DebugLog.debug("debugLogCookie",
                "\nwebview : " + tag + " : \nmbCookieUrlSCookie ( https://store.example ) : \n"
                + cookieManager.getCookie("https://store.example"));
        DebugLog.debug("debugLogCookie", "\nwebview : cookie check ************************************************ ");
    }

    /**
     * Three seconds after each onResume, logs the MODE_ELAPSED timing mark. new Handler() binds to
     * the calling thread's looper, which is the main thread here.
     */
    private void offIntro() {
        DebugLog.debug("APP_Intro", "APP_Intro :: offIntro() ");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.debug("APP_Intro", "APP_Intro :: offIntro() : Handler().postDelayed(new Runnable()... ");
                logTimeElapsed(MODE_ELAPSED, null);
            }
        }, 3000L);
    }

    /**
     * Keeps the event in webViewEventSubscriber and posts it on the default EventBus.
     * onEvent(WebViewEvent) receives it while this activity is registered, between onResume and
     * onPause.
     */
    private void postWebViewEvent(WebViewEvent.WebViewEventType type) {
        webViewEventSubscriber = new WebViewEvent(type);
        EventBus.getDefault().post(webViewEventSubscriber);
    }

    /**
     * Decodes the file at uri.getPath() twice. The first pass uses inJustDecodeBounds to read the
     * size only. The second uses a sample size of round(longest side / 1024). For 4032x3024 that
     * is round(3.94) = 4, giving about 1008x756. The decoder rounds sample sizes down to a power
     * of two, so 3 acts as 2.
     */
    private void sendResizedImage(Uri uri) {
        DebugLog.info("MainActivity", "Uri = " + uri.toString());
        JSONObject object = new JSONObject();
        try {
            object.put("name", FileUtils.getFile(this, uri).getName());
            object.put("type", FileUtils.getMimeType(this, uri));
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri.getPath(), options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            DebugLog.debug(logTag, "width : " + outWidth);
            DebugLog.debug(logTag, "height : " + outHeight);
            int round;
            if (outWidth > outHeight) {
                round = Math.round(outWidth / 1024.0F);
            } else {
                round = Math.round(outHeight / 1024.0F);
            }
            // Small images round to 0, for example a 500-pixel side gives round(0.49) = 0, so this
            // keeps the sample size at 1 and never asks the decoder to upscale.
            if (round >= 1) {
                sampleSize = round;
            }
            DebugLog.debug(logTag, "inSampleSize : " + sampleSize);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap resized = BitmapFactory.decodeFile(uri.getPath(), options);
            DebugLog.debug(logTag, "resized width : " + resized.getWidth());
            DebugLog.debug(logTag, "resized height : " + resized.getHeight());
            // EXIF orientation is read from the original file, because the decoded bitmap carries
            // none. rotateBitmap then turns the pixels upright.
            Bitmap rotated = rotateBitmap(resized, new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] bytes = stream.toByteArray();
            DebugLog.debug(logTag, "length : " + bytes.length);
            String base64Content = Base64.encodeToString(bytes, Base64.NO_WRAP);
            object.put("content", base64Content);
            DebugLog.debug(logTag, "@@ base64Content " + base64Content.length());
            DebugLog.debug(logTag, base64Content);
            runScript("OnAppImagePicked('" + inputName + "', '" + base64Content + "', '" + FileUtils.getFile(this, uri).getName()
                    + "', '" + FileUtils.getMimeType(this, uri) + "')");
        } catch (Exception e) {
            DebugLog.error("FileChooser", "File select error" + e.getMessage());
            showToast(e.toString());
        }
    }

    /**
     * Same downscale and EXIF rotation as sendResizedImage, but writes the result as JPEG at
     * quality 100 into tempImageFile, which startCropActivity then hands to CropActivity. In the
     * camera flow the source is tempImageFile itself, so the image is fully decoded before the
     * output stream opens and truncates it.
     */
    private void saveResizedImage(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sampleSize = 1;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        DebugLog.debug(logTag, "width : " + outWidth);
        DebugLog.debug(logTag, "height : " + outHeight);
        // Picks the longer side. For 3000x4000 this is 4000 / 1024 = 3.9, which rounds to 4.
        int round = Math.round((outWidth > outHeight ? (float) outWidth : outHeight) / 1024.0F);
        if (round >= 1) {
            sampleSize = round;
        }
        DebugLog.debug(logTag, "inSampleSize : " + sampleSize);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap resized = BitmapFactory.decodeFile(uri.getPath(), options);
        DebugLog.debug(logTag, "resized width : " + resized.getWidth());
        DebugLog.debug(logTag, "resized height : " + resized.getHeight());
        FileOutputStream stream = null;
        ExifInterface exif;
        try {
            exif = new ExifInterface(uri.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            exif = null;
        }
        Bitmap rotated = rotateBitmap(resized, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
        try {
            stream = new FileOutputStream(tempImageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        rotated.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    }

    /**
     * CropActivity receives tempImageFile as EXTRA_OUTPUT, and its result comes back as
     * REQUEST_CAMERA_CROP.
     */
    private void startCropActivity() {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
        startActivityForResult(intent, AppConstants.REQUEST_CAMERA_CROP);
    }

    /**
     * Serves the page's file input from onShowFileChooser. Without camera and image permissions it
     * requests them and returns false, and REQUEST_PERMISSION_FILE_CHOOSER calls this method again
     * once they are granted. The result arrives as INPUT_FILE_REQUEST_CODE.
     */
    protected boolean openImageChooser() {
        DebugLog.debug("GalPerm",  "++ imageChooser()");

        String[] permArray = PermissionUtils.getReadImageCameraPermissionArray();
        if(!PermissionUtils.hasPermissions(activityContext, permArray)) {
            ActivityCompat.requestPermissions(BaseWebviewActivity.this, permArray, AppConstants.REQUEST_PERMISSION_FILE_CHOOSER);

            DebugLog.debug("-- return false, imageChooser()");
            return false;
        }

        // Camera
        Uri outputFileUri;

        // The camera entry writes into a file from createImageFile3 shared through the
        // FileProvider. If that file cannot be created, the intent is dropped and the chooser
        // offers only the content picker.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile3();
                outputFileUri = FileProvider.getUriForFile(activityContext, activityContext.getApplicationContext().getPackageName() + ".fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            } catch (Exception ex) {
                // Error occurred while creating the File
                DebugLog.debug(">> Unable to create Image File \n" + ex);
                takePictureIntent = null;
            }
        }

        // Filesystem.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Main chooser entry: image GET_CONTENT, multi-select when isMultiSelect is set. The
        // camera intent, when present, goes in as an extra initial entry.
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiSelect);

        // Chooser of filesystem options.
        Intent[] intentArray;
        if(takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[]{};
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.image_chooser));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivityForResult(chooserIntent, AppConstants.INPUT_FILE_REQUEST_CODE);
        return true;
    }

    /**
     * Several URIs with a limit above 1 go to PreviewSelectActivity as a string list under
     * EXTRA_OUTPUT. Otherwise only the first URI goes to EditImageActivity as a Uri extra. Both
     * return to onActivityResult, which uploads whatever list or single URI comes back.
     */
    private void startPreviewOrEdit(List<Uri> mAlImageUris) {
        DebugLog.debug("GalPerm", "++ startPreviewAndEdit()");

        ArrayList<String> mAlString = new ArrayList<>();
        for (Uri uri : mAlImageUris) {
            mAlString.add(uri.toString());
        }

        Intent intent;
        Bundle mExtra;
        if (uploadFileCountLimit > 1 && mAlImageUris.size() > 1) {
            // 멀티 업로드
            intent = new Intent(this, PreviewSelectActivity.class);
            mExtra = new Bundle();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mAlString);
            intent.putExtras(mExtra);
            startActivityForResult(intent, AppConstants.REQUEST_PREVIEW_SELECT_IMAGE);

        } else {
            // 단일 업로드
            if(mAlImageUris.size() > 0) {
                String path = mAlImageUris.get(0).toString();
                if(!TextUtils.isEmpty(path)) {
                    intent = new Intent(this, EditImageActivity.class);
                    mExtra = new Bundle();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mAlImageUris.get(0));
                    intent.putExtras(mExtra);
                    startActivityForResult(intent, AppConstants.REQUEST_EDIT_IMAGE);
                }
            }
        }
    }

    /**
     * For each URI string, decodes the bitmap, paints transparent areas white, applies EXIF
     * rotation and sends one OnAppMultiImagePicked call with {inputName, total, seq, data,
     * imageType}. seq counts from 1, so three images send seq 1, 2 and 3, each with total 3. A
     * failure while fixing orientation returns from the method, so the remaining images are not
     * sent.
     */
    private void uploadMultipleImages(List<String> imageUris) {
        DebugLog.debug("++ uploadMultiScript() , mAlString size = " + imageUris.size());

        for(int i = 0; i< imageUris.size(); i++) {
            String uri = imageUris.get(i).toString();
            DebugLog.debug(">> ############ uri = " + uri);

            Bitmap originalBm = null;

            try {
                if(uri.startsWith("content://")) {       // scope storage
                    DebugLog.debug(">> ############ get Real Path uri = " + uri);
                } else {
                    uri = "file://" + uri;
                }

                DebugLog.debug(">> ############ getBitmap uri = " + uri);
                originalBm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(uri));

                try {
                    String realPath;
                    // ExifInterface needs a filesystem path here, so content URIs are first
                    // resolved to a real path with CommonUtils.getPath.
                    if(uri.startsWith("content://")) {       // scope storage
                        realPath = CommonUtils.getPath(BaseWebviewActivity.this, Uri.parse(uri));
                        DebugLog.debug(">> ############ get Real Path uri = " + uri);
                    } else {
                        realPath = uri;
                    }
                    int orientation = new ExifInterface(Uri.parse(realPath).getPath())
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    // Both helpers recycle their input bitmap when they return a new one, so only
                    // the returned bitmap may be used afterwards.
                    originalBm = makeWhiteBackground(originalBm); // png 투명 배경을 흰색으로 처리
                    originalBm = rotateBitmap(originalBm, orientation);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try {
                originalBm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                byte[] base64imageData = baos.toByteArray();
                String base64Content = Base64.encodeToString(base64imageData, Base64.NO_WRAP);

                JsonObject imageData = new JsonObject();
                imageData.addProperty("inputName", inputName);
                imageData.addProperty("total", imageUris.size());
                imageData.addProperty("seq", i + 1);
                imageData.addProperty("data", "" + base64Content);

                if(uri.startsWith("content://")) {       // scope storage
                    String realPath = CommonUtils.getPath(BaseWebviewActivity.this, Uri.parse(uri));
                    DebugLog.debug(">> ############ get Real Path uri = " + realPath);
                    // Keeps the text after the last slash, so /storage/emulated/0/DCIM/a.jpg gives
                    // a.jpg. Despite its key, imageType carries the file name.
                    String fileName = realPath.substring(realPath.lastIndexOf("/") + 1);
                    imageData.addProperty("imageType", fileName);
                    DebugLog.debug(">> ############ fileName = " + fileName);

                } else {
                    imageData.addProperty("imageType", Uri.parse(uri).getLastPathSegment());
                }

                DebugLog.debug(">> OnAppMultiImagePicked json = " + imageData);
                // JsonObject.toString yields a JSON literal, which is also a valid JavaScript
                // object literal, so it is passed unquoted as the function argument.
                runScript("OnAppMultiImagePicked(" + imageData + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Later intents take the deep-link part of handleIntent only. The DETECTED_JSON and start-URL
     * handling is reserved for the first start.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(true, intent);
    }

    /**
     * Looks for a deep link in the intent's data. A link starting with the scheme from
     * R.string.kakao_scheme has its scheme, the host and the url= query prefix stripped, leaving
     * the target. A qualetra-app link with host gotourl yields its url parameter. A found link
     * goes to openLinkedUrl, and the share-link form wins when both apply.
     */
    private void handleIntent(boolean isNewIntent, Intent intent) {
        DebugLog.debug("WebView", "WebView :: loadWebView : onNewIntent / intent.getExtras() : " + isNewIntent + " / " + intent.getExtras());

        String kakaoUrl = null;
        String barcodeUrl = null;

        if (intent.getDataString() != null) {
            DebugLog.info("getIntentExtra", intent.getDataString());

            if (intent.getDataString().startsWith(getString(R.string.kakao_scheme))) {
                kakaoUrl = intent.getDataString().replace(getString(R.string.kakao_scheme) + "://kakaolink?url=", "");
            }

            if (intent.getDataString().startsWith("qualetra-app")) {
                Uri uri = Uri.parse(intent.getDataString());

                if (uri.getHost().equals("gotourl")) {
                    String param = uri.getQueryParameter("url");
                    barcodeUrl = param;
                }
            }
        }

        if (kakaoUrl != null) {
            openLinkedUrl(kakaoUrl);
        } else if (barcodeUrl != null) {
            openLinkedUrl(barcodeUrl);
        } else {
            // Only on the first start with no deep link: a DETECTED_JSON extra triggers
            // onDetectedJsonIntent, and the listed subclasses load loadedDetailUrl right away,
            // while every other screen only logs it.
            if(!isNewIntent) {  // onCreate
                final Bundle extras = getIntent().getExtras();
                if(extras != null) {
                    if(!TextUtils.isEmpty(extras.getString("DETECTED_JSON")) ) {
                        onDetectedJsonIntent();
                    }
                }

                if (!(this instanceof BrandMainWebViewActivity)
                        && !(this instanceof BrandMainTabActivity)
                        && !(this instanceof CategoryListActivity)
                        && !(this instanceof SimpleAuthViewActivity)
                        && !(this instanceof DetailWebViewActivity)
                        && !(this instanceof WebViewCommunityActivity)
                        && !(this instanceof WebViewBigEventActivity) ) {

                    DebugLog.info("WEBURL", ">> LOAD STARTING URL = " + loadedDetailUrl);
                } else {
                    DebugLog.info("WEBURL", ">> Load Starting Url = " + loadedDetailUrl);
                    onPaymentResult(loadedDetailUrl);
                }
            }
        }
    }

    /**
     * App-host or relative URLs load in this WebView. Other http(s) URLs open externally. Anything
     * else, such as a custom scheme, is dropped.
     */
    private void openLinkedUrl(String url) {
        if (isAppHostUrl(url)) {
            onPaymentResult(url);
        } else if (URLUtil.isNetworkUrl(url)) {
            NavigationManager.openWebExternal(this, url);
        }
    }

    /**
     * Decides whether a URL belongs to the app's own host. A bare path such as /cart, with neither
     * scheme nor host, counts as the app's own. mailto:x has no host and gives false. An ftp URL
     * fails isNetworkUrl and gives false. An https URL matches when its host equals the configured
     * host, ignoring case.
     */
    private boolean isAppHostUrl(String url) {
        Uri target = Uri.parse(url);
        String host = target.getHost();
        if (target.getScheme() == null && host == null) {
            return true;
        }
        if (host == null || !URLUtil.isNetworkUrl(url)) {
            return false;
        }
        String appHost = Uri.parse(AppConfig.getHostHttpsUrl()).getHost();
        return host.equalsIgnoreCase(appHost);
    }

    /**
     * Hook for subclasses. handleIntent calls it on first start when the launch extras carry a
     * non-empty DETECTED_JSON.
     */
    protected void onDetectedJsonIntent() {
    }

    public abstract boolean shouldHandleScheme(String schemeUrl);

    /**
     * Called in shouldOverrideUrlLoading after the same-page checks for user-driven navigations.
     * Returning true stops the built-in routing to new screens.
     */
    public abstract boolean onCustomUrlLoading(WebView view, String url);

    /**
     * First check in shouldOverrideUrlLoading. Returning true blocks the navigation before logging
     * or any other rule runs.
     */
    public abstract boolean onBeforeUrlLoad(WebView view, String url);

    /**
     * Hook that may run several times for one page: on each progress step above 90, on the
     * loadingcomplete host, and when onLoadResource first expands the WebView.
     */
    protected void onPageReady() {

    }

    /**
     * Returns an empty string when there is no WebView. getUrl itself may return null before
     * anything has loaded.
     */
    @Override
    public String getCurrentPageUrl() {
        if (webView == null) {
            return "";
        }
        return webView.getUrl();
    }

    @Override
    public void handleWebToApp(String url) {
        DebugLog.info("GalPerm", "++ webToApp()");
        DebugLog.debug("GalPerm", ">> url : " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (shouldHandleScheme(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String host;
        if (uri != null && uri.getHost() != null) {
            host = uri.getHost().toLowerCase();
        } else {
            host = null;
        }
        DebugLog.info(logTag, "WebToApp URLs : " + url);
        DebugLog.info(logTag, "WebToApp HOST : " + host);
        if (host != null) {
            if (host.equals("goback")) {
                finishWithCancel2();
                return;
            }
            // Clears the cached recent-goods images and flags both this screen and MainActivity to
            // reload their parameters. The host then continues through the remaining checks.
            if (host.equals("memberwithdraw")) {
                GlobalSettings globalSettings = GlobalSettings.getInstance();
                globalSettings.putUrl("img_recent", "");
                globalSettings.putUrl("img_recent_new", "");
                isReloadParameter = true;
                MainActivity.isRefresh = true;
            }
            // Updates the followed-brand state only when both brndId and setYn are present.
            // wishlistupdate below likewise needs godNo and setYn, while wishCnt may be missing.
            if (host.contains("mybrandupdate")) {
                String brndId = uri.getQueryParameter("brndId");
                String setYn = uri.getQueryParameter("setYn");
                if (!TextUtils.isEmpty(brndId) && !TextUtils.isEmpty(setYn)) {
                    updateMyBrand(brndId, setYn);
                }
            }
            if (host.contains("wishlistupdate")) {
                String godNo = uri.getQueryParameter("godNo");
                String wishCnt = uri.getQueryParameter("wishCnt");
                String setYn = uri.getQueryParameter("setYn");
                if (!TextUtils.isEmpty(godNo) && !TextUtils.isEmpty(setYn)) {
                    updateWishList(godNo, wishCnt, setYn);
                }
            }
            if (host.equals("fnbshow")) {
                if (fnbLayout != null) {
                    fnbLayout.showLayout();
                }
            }
            if (host.equals("fnbhide")) {
                if (fnbLayout != null) {
                    fnbLayout.hideLayout();
                }
            }
            if (host.equals("ssftalkopen")) {
                openTalkScreen2();
            }
            if (host.equals("appupdate")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(String.format("market://details?id=%s", getPackageName())));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (host.contains("pushflag")) {
                checkPushPermission();
            }
            // barcode, imagesearch, loadingcomplete and searchPageOpen form one else-if chain.
            // searchPageOpen is compared ignoring case, which still matches the lowercased host.
            if (host.equals("barcode")) {
                DebugLog.error("SRCH", "BaseWebviewActivity > webToApp > barcode");
                DebugLog.error("SRCH", "(2602) @JavascriptInterface 로 규격 변경. 확인필요!!");
                openScanBarcode2(0, null);
            } else if (host.equals("imagesearch")) {
                DebugLog.error("SRCH", "BaseWebviewActivity > webToApp > imagesearch");
                DebugLog.error("SRCH", "(2602) @JavascriptInterface 로 규격 변경. 확인필요!!");
                CommonUtils.openImageSearch(this, AppConstants.REQUEST_IMAGE_SEARCH);
            } else if (host.equals("loadingcomplete")) {
                onPageReady();
            } else if (host.equalsIgnoreCase("searchPageOpen")) {
                DebugLog.error("SRCH", "BaseWebviewActivity > webToApp > searchPageOpen");
                DebugLog.error("SRCH", "(2602) @JavascriptInterface 로 규격 변경. 확인필요!!");
                openSearchLayout2(uri.getQueryParameter("keyword"));
            }
            if (host.equals("instorebarcode")) {
                openScanBarcode2(3, null);
            }
            // Scanner mode 1, titled with the decoded shop and brand names joined by a space. Its
            // result comes back through the in-store barcode URL branch of onActivityResult.
            if (host.equals("barcode-store")) {
                try {
                    openScanBarcode2(1, URLDecoder.decode(uri.getQueryParameter("shopName"), "UTF-8") + " "
                            + URLDecoder.decode(uri.getQueryParameter("brndNm"), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Scanner mode 2 with shop and brand ids. Its result comes back through the QR URL
            // branch of onActivityResult.
            if (host.equals("barcode-stamp")) {
                try {
                    String shopName = URLDecoder.decode(uri.getQueryParameter("shopName"), "UTF-8");
                    String brndNm = URLDecoder.decode(uri.getQueryParameter("brndNm"), "UTF-8");
                    String shopId = URLDecoder.decode(uri.getQueryParameter("shopId"), "UTF-8");
                    String brndId = URLDecoder.decode(uri.getQueryParameter("brndId"), "UTF-8");
                    openScanBarcodeWithInfo(2, shopName + " " + brndNm, shopId, brndId);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Single upload: sets single mode and a limit of 1 before the dialog, so the
            // permission-grant path and startPreviewOrEdit both behave as single.
            if (host.equals("fileupload")) {
                DebugLog.error("GalPerm", ">> fileupload <<");
                String name = uri.getQueryParameter("inputName");
                DebugLog.debug(logTag, "inputName : " + name);
                isMultiSelect = false;
                uploadFileCountLimit = 1;
                showMediaSelectDialog2(false, name, 1);
            } else if (host.equalsIgnoreCase("multiupload")) {
                DebugLog.error("GalPerm", ">> multiupload <<");
                isMultiSelect = true;
                String name = uri.getQueryParameter("inputName");
                String fileCount = uri.getQueryParameter("fileCount");
                try {
                    uploadFileCountLimit = Integer.parseInt(fileCount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    uploadFileCountLimit = 1;
                }
                DebugLog.debug("GalPerm", "inputName : " + name);
                DebugLog.debug("GalPerm", "fileCount : " + uploadFileCountLimit);
                showMediaSelectDialog2(isMultiSelect, name, uploadFileCountLimit);
            }
            // Handled exactly like fileupload: single mode, limit 1.
            if (host.equals("filechooser_kitkat")) {
                DebugLog.error("GalPerm", ">> filechooser_kitkat <<");
                String name = uri.getQueryParameter("inputName");
                DebugLog.debug(logTag, "inputName : " + name);
                isMultiSelect = false;
                uploadFileCountLimit = 1;
                showMediaSelectDialog2(false, name, 1);
            }
            if (host.contains("deviceid_push")) {
                runScript("fn_deviceid_push(\"" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + "\", "
                        + AppPreferences.sharedManager(this).getPushAgree() + ")");
            }
            // appactivityclose passes null to handleResultIntent, which finishes with cancel
            // rather than returning a result.
            if (host.contains("appbackpressed")) {
                onBackPressed();
            } else if (host.contains("appactivityclose")) {
                handleResultIntent(null);
            }
            // Only the first matching keyword in this chain triggers a tracker request, so one
            // host sends at most one event request.
            if (host.contains("getbarcode_ssf_event")) {
                new AppInstallTracker(activityContext).requestGetBarcodeSsfEvent();
            } else if (host.contains("getbarcode_beanpole_event")) {
                new AppInstallTracker(activityContext).requestGetBarcodeBeanpoleEvent();
            } else if (host.contains("getbarcode_8sec_event")) {
                new AppInstallTracker(activityContext).requestGetBarcodeEvent();
            } else if (host.contains("usebarcode_ssf_event")) {
                new AppInstallTracker(activityContext).requestUseBarcodeSsfEvent();
            } else if (host.contains("usebarcode_beanpole_event")) {
                new AppInstallTracker(activityContext).requestUseBarcodeBeanpoleEvent();
            } else if (host.contains("usebarcode_8sec_event")) {
                new AppInstallTracker(activityContext).requestUseBarcodeEvent();
            } else if (host.contains("usebarcode_brooks_event")) {
                new AppInstallTracker(activityContext).requestUseBarcodeBrooksEvent();
            }
        }
    }

    /**
     * Looked up after super.initView2 has set up the shared views. setGnbVisible needs it, and
     * does nothing while it is null.
     */
    @Override
    protected void initView2() {
        super.initView2();
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
    }

    /**
     * Returns -1 when there is no WebView, so callers can tell a missing view from a page scrolled
     * to the top.
     */
    protected int getWebViewScrollY() {
        View view = webView;
        return view == null ? -1 : view.getScrollY();
    }

    /**
     * Clears history, turns JavaScript off and stops loading before finishing. With an intent the
     * caller gets RESULT_OK and that intent, otherwise the screen finishes as cancelled.
     */
    @Override
    protected void handleResultIntent(Intent intent) {
        super.handleResultIntent(intent);
        if (webView != null) {
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.stopLoading();
            DebugLog.debug("WEBURL", "WebView Close Activity");
        }
        if (intent != null) {
            setResult(Activity.RESULT_OK, intent);
            finishWithResult(intent);
        } else {
            finishWithCancel2();
        }
    }

    /**
     * Thin wrapper that targets the activity's webView field. Bridge methods that hold their own
     * WebView call CommonUtils.loadScript directly instead.
     */
    @Override
    @Deprecated
    public void runScript(String script) {
        DebugLog.debug("++ loadScript()");
        CommonUtils.loadScript(webView, script);
    }

    @Override
    protected void onScrollTop2() {
        scrollToTopAndShowGnb();
    }

    /**
     * Creates a bitmap of the same size and config, fills it white and draws the source over it,
     * so transparent PNG pixels come out white once encoded as JPEG, which has no alpha. The input
     * is recycled.
     */
    public Bitmap makeWhiteBackground(Bitmap bitmap) {
        DebugLog.debug("++ remakeWhiteBackground()");
        Bitmap whiteBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        whiteBitmap.eraseColor(Color.WHITE);
        new Canvas(whiteBitmap).drawBitmap(bitmap, 0.0F, 0.0F, null);
        bitmap.recycle();
        return whiteBitmap;
    }

    /**
     * Maps EXIF orientation values to a matrix: 6 rotates 90 degrees, 3 rotates 180 and 8 rotates
     * -90, while 2, 4, 5 and 7 combine those with a horizontal mirror. 0, 1 and any other value
     * return the input unchanged. On success the input is recycled. On OutOfMemoryError the
     * unrotated input is returned instead.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        try {
            Matrix matrix = new Matrix();
            switch (orientation) {
                case 2:
                    matrix.setScale(-1.0F, 1.0F);
                    break;
                case 3:
                    matrix.setRotate(180.0F);
                    break;
                case 4:
                    matrix.setRotate(180.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case 5:
                    matrix.setRotate(90.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case 6:
                    matrix.setRotate(90.0F);
                    break;
                case 7:
                    matrix.setRotate(-90.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case 8:
                    matrix.setRotate(-90.0F);
                    break;
                default:
                    return bitmap;
            }
            try {
                // filter set to true smooths the pixels while resampling. Width and height swap
                // for the 90-degree cases, so a 4000x3000 input with value 6 comes out 3000x4000.
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                return rotated;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Hook used instead of openImageChooser when onShowFileChooser runs on a
     * WebViewCommunityActivity.
     */
    protected void openFileChooserPage() {

    }

    /**
     * Routes every activity result by request code. Barcode results return early. Camera, gallery
     * and crop form one branch. Preview and edit results upload images. The chooser, image-search
     * and login-return codes are checked separately afterwards, so a code that falls outside the
     * first branches still reaches them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug("++ onActivityResult() requestCode = " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debug("webview_FileChooser",
                "++++++++++++++++++ webview_FileChooser : onActivityResult : (int requestCode, int resultCode, Intent data) ******************\n / "
                + requestCode + " / " + resultCode + " / " + data + " / "
                + (data == null ? "null" : data.getExtras() + " / " + data.getData()));
        if (requestCode == AppConstants.REQUEST_CAPTURE_BARCODE) {
            DebugLog.debug("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 00");
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Spaces are removed from SCAN_RESULT, so 88 01 23 becomes 880123. The mode extra
                // then picks how the code is used.
                String contents = data.getStringExtra("SCAN_RESULT").replace(" ", "");
                int mode = data.getIntExtra("mode", 0);
                if (mode == 0) {
                    try {
                        DebugLog.debug("SRCH", "BaseWebviewActivity > ActivityForResult() > contents : " + contents);
                        if (WebUrlUtils.isStoreDomainUrl(contents)) {
                            DebugLog.info("SRCH", "confirm > ssf shop url");
                            openUrl(contents);
                        } else {
                            DebugLog.info("SRCH", "confirm > contents");
                            // Mode 0: store-domain URLs open as they are. Any other content is
                            // URL-encoded into the barcode search URL followed by /sapView.
                            openUrl(AppConfig.SEARCH_BARCODE_URL + URLEncoder.encode(contents, "UTF-8") + "/sapView");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mode == 1) {
                    // Mode 1 encodes the whole query, so ?auth=y&sap_god_no=880123 becomes
                    // %3Fauth%3Dy%26sap_god_no%3D880123 appended to the in-store URL.
                    String query = "?auth=y&sap_god_no=" + contents;
                    try {
                        onPaymentResult(AppConfig.INSTORE_BARCODE_URL + URLEncoder.encode(query, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (mode == 2) {
                    DebugLog.info(logTag, "@@@stamp" + contents);
                    try {
                        onPaymentResult(AppConfig.INSTORE_QRCODE_URL + URLEncoder.encode(contents, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (mode == 3) {
                    try {
                        // Mode 3 hands the encoded code back to the page's barcodeCallback instead
                        // of navigating.
                        runScript("barcodeCallback('" + URLEncoder.encode(contents, "UTF-8") + "');");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }
        // Codes other than camera, gallery and crop land here. A successful preview-select or edit
        // result uploads the returned string list. Otherwise it uploads the single data URI,
        // falling back to tempImageFile.
        if (requestCode != AppConstants.REQUEST_CAMERA && requestCode != AppConstants.REQUEST_GALLERY && requestCode != AppConstants.REQUEST_CAMERA_CROP) {
            if ((requestCode == AppConstants.REQUEST_PREVIEW_SELECT_IMAGE || requestCode == AppConstants.REQUEST_EDIT_IMAGE) && resultCode == Activity.RESULT_OK && data != null) {
                Uri dataUri = data.getData();
                if (data.getStringArrayListExtra(MediaStore.EXTRA_OUTPUT) != null) {
                    DebugLog.debug(">> if(data.getStringArrayListExtra(MediaStore.EXTRA_OUTPUT) != null) {");
                    uploadMultipleImages(data.getStringArrayListExtra(MediaStore.EXTRA_OUTPUT));
                } else {
                    Uri selectedUri = dataUri == null ? Uri.fromFile(tempImageFile) : dataUri;
                    ArrayList<String> list = new ArrayList<>();
                    list.add(selectedUri.toString());
                    uploadMultipleImages(list);
                }
            }
        } else {
            DebugLog.debug("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 01");
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (requestCode == AppConstants.REQUEST_CAMERA) {
                        DebugLog.debug("webview_FileChooser",
                                "webview_FileChooser : onActivityResult : ==> 01 : REQUEST_CAMERA");
                        DebugLog.debug("onActivityResult", "mTempFile : " + tempImageFile);
                        // Camera: the photo in tempImageFile is downscaled and rotated in place,
                        // then cropped. The crop result is what reaches the page.
                        Uri selectedImageUri = Uri.fromFile(tempImageFile);
                        DebugLog.debug("REQUEST_CAMERA", "selectedImageUri : " + selectedImageUri);
                        saveResizedImage(selectedImageUri);
                        startCropActivity();
                        return;
                    }
                    if (requestCode == AppConstants.REQUEST_GALLERY) {
                        DebugLog.debug("webview_FileChooser",
                                "webview_FileChooser : onActivityResult : ==> 01 : REQUEST_GALLERY");
                        // Gallery: the URI is resolved to a path. When no path can be found, the
                        // image is decoded from the stream and saved as a new JPEG under Pictures,
                        // so the resize and crop steps always work on a real file.
                        if (data != null) {
                            Uri dataUri = data.getData();
                            if (dataUri != null) {
                                imagePath = CommonUtils.getPath(this, dataUri);
                            } else {
                                imagePath = CommonUtils.getPath(this, Uri.parse(imagePath));
                            }
                            String path = imagePath;
                            if (path == null || path == "") {
                                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                                DebugLog.debug(logTag, "@@@@ new bitmap " + bitmap.getWidth() + " " + bitmap.getHeight());
                                // A decoded image with zero width or height is rejected with a
                                // toast, and no file is written.
                                if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                                    showToast(getString(R.string.image_not_support));
                                    return;
                                }
                                File storageDir = new File(Environment.getExternalStorageDirectory() + "/Pictures");
                                if (!storageDir.exists()) {
                                    storageDir.mkdirs();
                                }
                                File imageFile = tempImageFile = new File(storageDir, "photo_" + new Date().getTime() + ".jpg");
                                OutputStream outputStream = null;
                                try {
                                    imageFile.createNewFile();
                                    outputStream = new FileOutputStream(tempImageFile);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        outputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                imagePath = Uri.fromFile(tempImageFile).toString().replace("file://", "");
                            }
                            DebugLog.debug(logTag, "mImgPath : " + imagePath);
                            Uri selectedImageUri = Uri.fromFile(new File(imagePath));
                            DebugLog.debug("REQUEST_GALLERY", "selectedImageUri : " + selectedImageUri);
                            saveResizedImage(selectedImageUri);
                            startCropActivity();
                            // Reset so the next gallery pass resolves its own path.
                            imagePath = "";
                            return;
                        }
                        showToast(getString(R.string.image_upload_error));
                        return;
                    }
                    // Crop: prefers the URI returned by CropActivity and falls back to
                    // tempImageFile, the file it was told to write, then sends the image to the
                    // page.
                    if (requestCode == AppConstants.REQUEST_CAMERA_CROP) {
                        DebugLog.debug("webview_FileChooser",
                                "webview_FileChooser : onActivityResult : ==> 01 : REQUEST_CAMERA_CROP");
                        Uri selectedImageUri;
                        if (data == null) {
                            selectedImageUri = null;
                        } else {
                            selectedImageUri = data.getData();
                        }
                        if (selectedImageUri == null) {
                            selectedImageUri = Uri.fromFile(tempImageFile);
                        }
                        DebugLog.debug("REQUEST_CAMERA_CROP", "selectedImageUri : " + selectedImageUri);
                        sendCroppedImage(selectedImageUri);
                        return;
                    }
                    DebugLog.debug("webview_FileChooser",
                            "webview_FileChooser : onActivityResult : ==> 01 : before if(selectedImageUri != null) ");
                    DebugLog.debug("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 01 : last");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getString(R.string.image_upload_error));
                }
            }
        }
        // Answers the page's file input. No data means the camera entry wrote tempImageFile. Data
        // without ClipData gives its single URI or the temp file. ClipData gives every item, with
        // no limit. Any failure, including a cancel, answers null so the page's input is released
        // for another try.
        if (requestCode == AppConstants.INPUT_FILE_REQUEST_CODE) {
            DebugLog.debug("GalPerm", "requestCode : CommonConst.INPUT_FILE_REQUEST_CODE");
            try {
                if (resultCode != Activity.RESULT_OK) {
                    throw new Exception("Not RESULT_OK!");
                }
                if (filePathCallback == null) {
                    throw new Exception("FilePathCallback Null!");
                }
                Uri[] uris;
                if (data == null) {
                    DebugLog.debug(logTag, "INPUT_FILE_REQUEST_CODE : CAMERA");
                    uris = new Uri[]{Uri.fromFile(tempImageFile)};
                } else if (data.getClipData() == null) {
                    DebugLog.debug(logTag, "INPUT_FILE_REQUEST_CODE : CAMERA or GALLERY : clipData == null");
                    if (data.getData() != null) {
                        uris = new Uri[]{data.getData()};
                    } else {
                        File file = tempImageFile;
                        uris = file != null ? new Uri[]{Uri.fromFile(file)} : null;
                    }
                } else {
                    DebugLog.debug(logTag, "INPUT_FILE_REQUEST_CODE : GALLERY : clipData != null");
                    ClipData clipData = data.getClipData();
                    int itemCount = clipData.getItemCount();
                    uris = new Uri[itemCount];
                    for (int i = 0; i < itemCount; i++) {
                        uris[i] = clipData.getItemAt(i).getUri();
                    }
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(uris);
                    filePathCallback = null;
                }
            } catch (Exception e) {
                DebugLog.error("GalPerm", e.getMessage());
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Resumes the WebView and its timers, then after 500 ms calls imageSearchForApp with the
        // detection JSON inside single quotes.
        if (requestCode == AppConstants.REQUEST_IMAGE_SEARCH && resultCode == Activity.RESULT_OK) {
            String detectedJson = data.getStringExtra("DETECTED_JSON");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.debug("APP", ">> ############ javascript request detectedJson = " + detectedJson);
                    webView.onResume();
                    webView.resumeTimers();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DebugLog.debug("APP_Intro", ">> imagesearch delay 10000");
                            webView.evaluateJavascript("imageSearchForApp('" + detectedJson + "')", null);
                        }
                    }, 500L);
                }
            });
        }
        // For result code 1800 the current page is reloaded, unless it is one of the two fixed
        // login pages. In that case 1800 is passed up to the caller and this screen finishes.
        if (requestCode == AppConstants.REQUEST_ACTIVITY_RESULT) {
            DebugLog.debug(">> if(requestCode == CommonConst.REQUEST_ACTIVITY_RESULT)");
            if (resultCode == 1800) {
                DebugLog.debug(">> if(resultCode == CommonConst.NAVER_LOGIN_RESULT) {");
                if (!loadedDetailUrl.contains("https://nid.naver.com/nidlogin.login")
                        && !loadedDetailUrl.contains("https://nid.naver.com/login/ext/deviceAdd")) {
                    reloadView2();
                } else {
                    setResult(1800);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.debug("++ onCreate()");
        // Timing starts before super.onCreate, so the base class's setup is included in the
        // measured time.
        logTimeElapsed(MODE_START, "");
        super.onCreate(savedInstanceState);
        // Needed for the CookieSyncManager.sync call in onPause on older platforms.
        CookieSyncManager.createInstance(this);
        // 디버그 빌드에서만 웹뷰 디버깅 허용
        if ((getApplicationInfo().flags & 2) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Sets up the WebView before checkNetworkAndStart, because the first load in handleIntent
        // may call onPaymentResult, which needs webView. registerImageLauncher must also run here,
        // before the activity reaches STARTED.
        setUpWebView();
        prefs = getSharedPreferences("prefs", 0);
        prefsEditor = prefs.edit();
        if (isCookieCheck) {
            logCookies("onCreate");
        }
        checkNetworkAndStart();
        registerImageLauncher();
    }

    /**
     * The WebView is destroyed after super.onDestroy and never reused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * EventBus matches handlers named onEvent by their parameter type, so DataEvent posts arrive
     * here while this activity is registered. Each barcode event type goes to the inherited
     * handler of the same kind.
     */
    public void onEvent(DataEvent event) {
        switch (event.type) {
            case TYPE_GET_BARCODE_SSF:
                DebugLog.info("MainActivity getBarcodeEvent success ~ ", "");
                getBarcodeSsfEvent(event.data);
                break;
            case TYPE_GET_BARCODE_BEANPOLE:
                DebugLog.info("MainActivity getBarcodeEvent success ~ ", "");
                getBarcodeBeanpoleEvent(event.data);
                break;
            case TYPE_GET_BARCODE_8SEC:
                DebugLog.info("MainActivity getBarcodeEvent success ~ ", "");
                getBarcodeEvent(event.data);
                break;
            case TYPE_USE_BARCODE_SSF:
                DebugLog.info("MainActivity useBarcodeEvent success ~ ", "");
                useBarcodeSsfEvent(event.data);
                break;
            case TYPE_USE_BARCODE_BEANPOLE:
                DebugLog.info("MainActivity useBarcodeEvent success ~ ", "");
                useBarcodeBeanpoleEvent(event.data);
                break;
            case TYPE_USE_BARCODE_8SEC:
                DebugLog.info("MainActivity useBarcodeEvent success ~ ", "");
                useBarcodeEvent(event.data);
                break;
            default:
                break;
        }
    }

    /**
     * Unregistering here means EventBus events are handled only between onResume and onPause.
     * CookieSyncManager.sync writes WebView cookies to storage before the app may be stopped.
     */
    @Override
    protected void onPause() {
        DebugLog.debug("++ onPause()");
        EventBus.getDefault().unregister(this);
        CookieSyncManager.getInstance().sync();
        DebugLog.debug("App", "onPause : cookie sync to flash");
        super.onPause();
    }

    /**
     * Each request code resumes the flow that asked. File-chooser and review codes reopen their
     * picker on grant. When the user has chosen not to be asked again (no rationale and denied), a
     * settings alert is shown instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        DebugLog.debug("++ onRequestPermissionsResult() requestCode = " + requestCode);
        // Code 0 only logs, stopping at the first denied permission.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    DebugLog.debug("app", "camera permission denied");
                    return;
                }
                DebugLog.debug("app", "camera permission authorized");
            }
        } else if (requestCode == AppConstants.REQUEST_PERMISSION_SETTING_PUSH_ON) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                // Only READ_PHONE_STATE entries count here. A grant result of 0 is
                // PERMISSION_GRANTED. The outcome is stored as the push agreement and reported to
                // the page through fn_appPushCheck.
                if (permission.equals("android.permission.READ_PHONE_STATE")) {
                    if (grantResult == 0) {
                        DebugLog.debug("app", "READ_PHONE_STATE permission authorized");
                        AppPreferences.sharedManager(this).setPushAgree(Boolean.TRUE);
                        runScript("fn_appPushCheck(true);");
                        runScript("console.log( \"fn_appPushCheck : \n\"+ fn_appPushCheck );");
                    } else {
                        DebugLog.debug("app", "camera permission denied");
                        AppPreferences.sharedManager(this).setPushAgree(Boolean.FALSE);
                        runScript("fn_appPushCheck(false);");
                        runScript("console.log( \"fn_appPushCheck : \n\"+ fn_appPushCheck );");
                    }
                    NLoggerManager.event_pushConfAgree(this);
                }
            }
        } else if (requestCode == AppConstants.REQUEST_PERMISSION_LOCATION) {
            DebugLog.debug(">> geolocation requestCode request permission location");
            DebugLog.debug(">> geolocation permission Rationale = "
                    + PermissionUtils.shouldShowRequestPermissionRationale(activityContext,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"}));
            DebugLog.debug(">> geolocation verifyPermissions = " + PermissionUtils.verifyPermissions(grantResults));
            if (!PermissionUtils.shouldShowRequestPermissionRationale(activityContext,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                    && !PermissionUtils.verifyPermissions(grantResults)) {
                DebugLog.debug(">> geolocation not invoke");
                // The pending geolocation callback stored by ChromeClient is invoked with its
                // origin and retain false, then cleared with pendingUrl so it runs once.
                if (geolocationCallback != null) {
                    geolocationCallback.invoke(pendingUrl, true, false);
                }
            } else {
                DebugLog.debug(">> geolocation callback invoke true");
                if (geolocationCallback != null) {
                    geolocationCallback.invoke(pendingUrl, true, false);
                }
            }
            geolocationCallback = null;
            pendingUrl = null;
        } else if (requestCode == AppConstants.REQUEST_PERMISSION_FILE_CHOOSER) {
            String[] permArray = PermissionUtils.getReadImageCameraPermissionArray();
            if (!PermissionUtils.hasPermissions(activityContext, permArray)) {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activityContext, permArray)
                        && !PermissionUtils.verifyPermissions(grantResults)) {
                    String message = getResources().getString(R.string.alert_permission_camera_storage);
                    PermissionUtils.showPermissionSettingAlert(activityContext, getString(R.string.alert_title), message);
                }
            } else {
                // Runs the chooser again now that the permissions are held.
                openImageChooser();
            }
        } else if (requestCode == AppConstants.REQUEST_PERMISSION_REVIEW_CAMERA_FILE) {
            String[] permArray = PermissionUtils.getReadImageCameraPermissionArray();
            if (!PermissionUtils.hasPermissions(activityContext, permArray)) {
                // A denied camera permission answers the page's pending file input with null, so
                // the page is not left waiting.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activityContext, permArray)
                        && !PermissionUtils.verifyPermissions(grantResults)) {
                    String message = getResources().getString(R.string.alert_permission_camera_storage);
                    PermissionUtils.showPermissionSettingAlert(activityContext, getString(R.string.alert_title), message);
                }
            } else {
                openCameraForUpload();
            }
        } else if (requestCode == AppConstants.REQUEST_PERMISSION_REVIEW_IMAGE_FILE) {
            String[] permArray = PermissionUtils.getReadImagePermissionArray();
            if (!PermissionUtils.hasPermissions(activityContext, permArray)) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activityContext, permArray)
                        && !PermissionUtils.verifyPermissions(grantResults)) {
                    String message = getResources().getString(R.string.alert_permission_storage);
                    PermissionUtils.showPermissionSettingAlert(activityContext, getString(R.string.alert_title), message);
                }
            } else {
                DebugLog.debug("GalPerm", "----------------------------------------");
                DebugLog.debug("GalPerm", "(after perm) isMultiSelect = " + isMultiSelect);
                DebugLog.debug("GalPerm", "(after perm) uploadFileCountLimit = " + uploadFileCountLimit);
                // Resumes the gallery mode chosen before the request, from isMultiSelect and
                // uploadFileCountLimit.
                if (isMultiSelect) {
                    openMultiGallery(uploadFileCountLimit);
                } else {
                    openGalleryForUpload();
                }
            }
        } else if (requestCode == AppConstants.REQUEST_PERMISSION_CAMERA) {
            if (!PermissionUtils.hasPermissions(activityContext, "android.permission.CAMERA")) {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activityContext,
                        new String[]{"android.permission.CAMERA"}) && !PermissionUtils.verifyPermissions(grantResults)) {
                    String message = getResources().getString(R.string.alert_permission_camera);
                    PermissionUtils.showPermissionSettingAlert(activityContext, getString(R.string.alert_title), message);
                }
            } else {
                // Camera permission granted: the barcode scanner is started now.
                startBarcodeActivity();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.debug("++ onResume()");
        // Registers only when not already registered, because EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A page whose URL contains the settings path is reloaded on each resume, so it is rebuilt
        // after the user returns to it.
        if (webView != null && !TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("/public/common/setting")) {
            DebugLog.debug(">> ######## reload");
            reloadView2();
        }
        Intent intent = getIntent();
        String pushYn = prefs.getString("pushYn", "");
        if (pushYn != null) {
            String pushYnExtra = intent.getStringExtra("pushYn");
            Uri data = intent.getData();
            String pushUrl = prefs.getString("url", "");
            if (isDebug) {
                DebugLog.debug("TMSPUSH",
                        "TMS : onResume : in.getExtras()  : " + intent.getExtras() + "\n / pushYn :" + pushYnExtra
                        + " / " + intent.getStringExtra("pushYn") + " / uri :" + data);
            }
            if (isDebug) {
                DebugLog.debug("TMSPUSH", "TMS : onResume : pushYn : " + pushYnExtra);
            }
            if (isDebug) {
                DebugLog.debug("TMSPUSH", "TMS : onResume : push_url : " + pushUrl + " / if : " + (pushUrl.length() > 5));
            }
            // A pending push marked Y in prefs is used once. The flags are cleared, the intent's
            // data is removed, the current load is stopped and the stored url opens through
            // onPaymentResult.
            if ("Y".equals(pushYn) && pushUrl != null) {
                DebugLog.debug("TMSPUSH", "TMS : prefs.getString : pushYn : " + prefs.getString("pushYn", ""));
                DebugLog.debug("TMSPUSH", "TMS : prefs.getString : push_url : " + prefs.getString("push_url", ""));
                DebugLog.debug("TMSPUSH", "TMS : webView.getUrl() : " + webView.getUrl());
                prefsEditor.putString("pushYn", "");
                prefsEditor.putString("push_url", "");
                prefsEditor.commit();
                DebugLog.debug("TMSPUSH", "TMS : prefs.getString : pushYn : " + prefs.getString("pushYn", ""));
                DebugLog.debug("TMSPUSH", "TMS : prefs.getString : push_url : " + prefs.getString("push_url", ""));
                if (isDebug) {
                    DebugLog.debug("TMSPUSH", "TMS : onResume : getIntent().getExtras()  : " + getIntent().getExtras());
                }
                getIntent().setData(null);
                if (isDebug) {
                    DebugLog.debug("TMSPUSH", "TMS : onResume : getIntent().getExtras()  : " + getIntent().getExtras());
                }
                webView.stopLoading();
                onPaymentResult(pushUrl);
            }
        }
        if (isDebug) {
            DebugLog.debug(logTag, "TMS : onResume() ***************[ push check end ] **************");
        }
        // Every resume schedules the elapsed-time log three seconds later.
        offIntro();
    }

    @Override
    protected void onStart() {
        DebugLog.debug("++ onStart()");
        super.onStart();
    }

    @Override
    protected void onStop() {
        DebugLog.debug("++ onStop()");
        super.onStop();
    }

    /**
     * Reloads through onPaymentResult, so the same headers are sent again, and returns the URL it
     * used.
     */
    @Override
    public String reloadView2() {
        DebugLog.debug("++ reloadView()");
        onPaymentResult(loadedDetailUrl);
        return loadedDetailUrl;
    }

    @Override
    public void reloadCurrentPage() {
        // Reloads the page, then asks requestData2 to refresh the native data for the same URL.
        requestData2(reloadView2(), true, true, true);
    }

    /**
     * Central loader for in-place navigation. It ignores a missing WebView or an empty url, stops
     * the current load, turns the url into a host URL with CommonUtils.makeHostUrl, and sends the
     * referrer and intro instance id as request headers.
     */
    @Override
    public void onPaymentResult(String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }

        webView.stopLoading();
        String changeUrl = CommonUtils.makeHostUrl(url);

        String instanceId = AppPreferences.sharedManager(this).getIntroInstanceId();

        DebugLog.debug("instanceId", "ChangeUrl = " + url + " :: Referrer = " + referrerUrl);
        DebugLog.debug("instanceId", "InstanceId : " + instanceId);

        webView.loadUrl(changeUrl, CommonUtils.getWebRequestHeader(referrerUrl, instanceId));
    }

    @Override
    public void openBrandPage(String url) {
        scrollToTopAndShowGnb();
        onPaymentResult(url);
    }

    public void onEvent(WebViewEvent event) {
        if (isDebug) {
            DebugLog.debug("WebView_onEvent", "===> webview evnet type : " + event.type);
        }
        switch (event.type) {
            case TYPE_OPENURL: {
                Object url = event.data.get(WebViewEvent.WebViewEventKey.KEY_URL);
                if (url instanceof String) {
                    onPaymentResult(url.toString());
                }
                break;
            }
            case TYPE_OPENURL_WITH_EXTERNAL: {
                Object url = event.data.get(WebViewEvent.WebViewEventKey.KEY_URL);
                if (url instanceof String) {
                    NavigationManager.openWebExternal(this, url.toString());
                }
                break;
            }
            case TYPE_SCHEME: {
                Object url = event.data.get(WebViewEvent.WebViewEventKey.KEY_URL);
                if (url instanceof String) {
                    handleWebToApp(url.toString());
                }
                break;
            }
            case TYPE_NOTISET:
                DebugLog.debug("WebView", "==> webview :: WebViewEvent : case TYPE_NOTISET == webViewEvent.type : " + event.type);
                DebugLog.debug("WebView",
                        "==> webview :: WebViewEvent : Load JavaScript('javascript:fn_appPushCheck('Y or N') : console.log(fn_appPushCheck) :\n");
                runScript("console.log(fn_appPushCheck);");
                runScript("fn_appPushCheck(" + AppPreferences.sharedManager(this).getPushAgree() + ");");
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the activity's context, which must be an Activity because the super constructor casts
     * it. context is also checked in onShowFileChooser to choose the community chooser.
     */
    protected class ChromeClient extends BaseChromeClient {

        private Context context;

        public ChromeClient(Context context) {
            super((Activity) context);
            this.context = context;
        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns a 10x10 ARGB_8888 bitmap, which starts fully transparent, in place of the
            // WebView's default grey video poster.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }

        /**
         * A page calling window.close ends this whole screen.
         */
        @Override
        public void onCloseWindow(WebView window) {
            DebugLog.debug("++ onCloseWindow() ");
            super.onCloseWindow(window);
            finish();
        }

        /**
         * Returning true marks the message as handled, so it goes to DebugLog.console instead of
         * the default WebView logging.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage != null) {
                DebugLog.console(consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
            }
            return true;
        }

        /**
         * Each window.open or target=_blank request gets a new WebView, not attached to any
         * layout, with DOM storage, JavaScript and file and content access turned on and this same
         * chrome client. It is handed back through the WebViewTransport in resultMsg.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
            WebView newWindow = new WebView(view.getContext());
            WebSettings settings = newWindow.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            newWindow.setWebChromeClient(this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWindow);
            resultMsg.sendToTarget();
            return true;
        }

        /**
         * When location is granted, or when the system would show a rationale, the origin is
         * allowed at once without being retained. Otherwise the callback and origin are kept and
         * the permission is requested, and onRequestPermissionsResult answers them.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            DebugLog.debug("++ onGeolocationPermissionsShowPrompt() origin = " + origin);

            boolean enable = PermissionUtils.hasPermissions(activityContext, "android.permission.ACCESS_FINE_LOCATION");
            if(!enable) {     // 권한 획득이 안된 경우 우선 요청해 줌.
                if (PermissionUtils.shouldShowRequestPermissionRationale(activityContext, new String[] {"android.permission.ACCESS_FINE_LOCATION"})) {
                    DebugLog.debug(">> geolocation shouldShowRequestPermission true, and invoke true");
                    callback.invoke(origin, true, false);
                } else {
                    DebugLog.debug(">> geolocation enable = " + enable);
                    geolocationCallback = callback;
                    pendingUrl = origin;
                    DebugLog.debug(">> geolocation request permission ");
                    ActivityCompat.requestPermissions(BaseWebviewActivity.this, new String[] {"android.permission.ACCESS_FINE_LOCATION"}, AppConstants.REQUEST_PERMISSION_LOCATION);
                }
            }else {
                DebugLog.debug(">> geolocation enable true, invote true");
                callback.invoke(origin, true, false);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : result : " + result);
            DebugLog.debug(logTag, message);
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : ******************");
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : view : " + view);
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : url : " + url);
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : message : " + message);
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : JsResult result : " + result);
            DebugLog.debug("webview", "webview : WebBrowserClient : onJsAlert : ******************");

            // Dialogs are shown only while the activity is not finishing. Returning true tells the
            // WebView that the app owns this alert.
            if (!isFinishing()) {
                showJsAlert2(view.getContext(), message, result);
            }
            return true;
        }


        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (!isFinishing()) {
                showJsConfirm2(context, message, result);
            }
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,JsPromptResult result) {

            DebugLog.debug("webview","webview : WebBrowserClient : * : ******************");
            DebugLog.debug("webview","webview : WebBrowserClient : onJsPrompt : url : " + url);
            DebugLog.debug("webview","webview : WebBrowserClient : onJsPrompt : message : " + message);
            DebugLog.debug("webview","webview : WebBrowserClient : onJsPrompt : defaultValue : " + defaultValue);
            DebugLog.debug("webview","webview : WebBrowserClient : onJsPrompt : JsPromptResult result : " + result);
            DebugLog.debug("webview","webview : WebBrowserClient : onJsPrompt : ******************");
            if (!isFinishing()) {
                showJsPrompt2(view.getContext(), message, defaultValue, result);
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Progress beyond 50 clears the loading flag. Progress beyond 90 calls onPageReady on
            // each such update, so a load reporting 95 and then 100 calls it twice.
            if(isPageLoading) {
                if(newProgress > 50) {
                    isPageLoading = false;
                }
            }

            if(newProgress > 90) {
                onPageReady();
            }
        }

        @Override
        public void onRequestFocus(WebView view) {
            DebugLog.debug("++ onRequestFocus() ");
            super.onRequestFocus(view);
        }

        /**
         * Any pending callback is answered with null before the new one is kept, so an earlier
         * request is never left waiting. Multiple mode raises isMultiSelect for openImageChooser.
         * Returning true promises the WebView that the app will answer the callback.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            DebugLog.info("GalPerm", "++ BaseWebviewActivity > onShowFileChooser()");

            if (BaseWebviewActivity.this.filePathCallback != null) {
                BaseWebviewActivity.this.filePathCallback.onReceiveValue(null);
            }
            BaseWebviewActivity.this.filePathCallback = filePathCallback;

            if(fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                BaseWebviewActivity.this.isMultiSelect = true;
            }
            if(context instanceof WebViewCommunityActivity) {
                openFileChooserPage();
            } else {
                openImageChooser();
            }
            DebugLog.debug("-- return true, onShowFileChooser");
            return true;
        }
    }

    /**
     * Animates the WebView's scroll to the top over 200 ms through scrollYProperty and expands the
     * app bar.
     */
    public void scrollToTopAndShowGnb() {
        if(webView != null) {
            ObjectAnimator.ofInt(webView, scrollYProperty, 0).setDuration(200).start();
        }

        setGnbVisible(true);
    }

    /**
     * Both branches mark the app bar activated. visible only chooses whether it expands or
     * collapses.
     */
    public void setGnbVisible(boolean visible) {
        DebugLog.debug("++ setVisibleGnb() visible = " + visible);

        if(appBarLayout != null) {
            if(visible) {
                appBarLayout.setActivated(true);
                appBarLayout.setExpanded(true);
            } else {
                appBarLayout.setActivated(true);
                appBarLayout.setExpanded(false);
            }
        }
    }

    /**
     * Empty implementation of View.OnClickListener, so views that use this activity as their
     * listener do nothing unless a subclass overrides it.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Decides per navigation whether the WebView loads a URL in place (return false, or super) or
     * the app takes over (return true). The checks run in a fixed order, and the first rule that
     * returns wins.
     */
    public class BaseWebViewClient extends WebViewClient {

        private String lastUrl = "";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.debug("BaseWebviewActivity > ShouldOverrideUrlLoading : " + url);

            DebugLog.debug("SRCH", "++ ShouldOverrideUrlLoading : " + url);

            // The subclass veto comes first, so subclasses can block URLs before they are logged
            // or routed.
            if (onBeforeUrlLoad(view, url)) {
                return true;
            }

            if (TextUtils.isEmpty(url)) {
                return true;
            }

            NLoggerManager.event_appLink(url);

            long currentTimstamp = System.currentTimeMillis();
            // onCheckLoginState2 may consume the URL, for example to handle login state first. Its
            // true result ends the navigation here.
            if (onCheckLoginState2(url)) {
                return true;
            }

            // In-app event URLs are never loaded. Add-to-cart and add-to-wishlist events also
            // refresh the cart count in the top bar.
            if (CommonUtils.isInAppEvent(getApplicationContext(), url)) {

                String eventName = Uri.parse(url).getQueryParameter("eventName");

                if(("af_add_to_cart".equals(eventName)) || ("af_add_to_wishlist".equals(eventName))) {
                    if( gnbLayout != null ) {
                        gnbLayout.requestCartCount();
                    }
                }
                return true;
            }

            // A URL carrying naverConnectType=connect ends this screen with result 1800, the same
            // code the login branch of onActivityResult checks.
            if (url.contains("naverConnectType=connect")) {
                DebugLog.debug(">> naver connect");
                setResult(1800);
                finish();
                return true;
            }

            // Blank-target URLs are blocked. When the current page is a talk page and the target
            // is the talk window, the screen also closes after one second.
            if (WebUrlUtils.isContainAppBlankUrl(url)) {
                if(loadedDetailUrl != null && WebUrlUtils.isTalkUrl(loadedDetailUrl)
                        && url.contains("/front/talk/talkWindow.jsp")) {
                    new Handler().postDelayed(BaseWebviewActivity.this::finishWithCancel2, 1000);
                }
                DebugLog.debug(">> contain App BlankUrl return true - shouldOverride true : block");
                return true;
            }
            if (url.startsWith("app://")) {
                handleWebToApp(url);
                return true;
            }
            // Links that contain both fixed app-store addresses load normally.
            if (url.startsWith("https://play.app.goo.gl") && url.contains("https://play.google.com")) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            if (WebUrlUtils.isContainExternalScheme(view, url)) {
                return true;
            }

            // Going from the login page to a new order marks MainActivity for a refresh, so it
            // shows the logged-in state when the user returns.
            if (!TextUtils.isEmpty(webView.getUrl())
                    && webView.getUrl().contains("public/member/login") && !TextUtils.isEmpty(url)
                    && url.contains("order/new")) {
                MainActivity.isRefresh = true;
            }

            // When the stored API switch is -1, every remaining rule is skipped and the WebView
            // loads the URL itself.
            if (AppPreferences.sharedManager(activityContext).getEnableUseApi() == -1) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            DebugLog.debug("WebView", ">> webView.getUrl() = " + webView.getUrl());
            DebugLog.debug("WebView", ">> loadedDetailUrl = " + loadedDetailUrl);
            DebugLog.debug("WebView", ">> url = " + url);

            if (!TextUtils.isEmpty(url)) {
                // Base window, in milliseconds, for telling redirects from user clicks. Open
                // popups are closed before any routing.
                int redirectedMills = GlobalSettings.getInstance().getDelay();

                closeAllPopup2(true);

                String chooseUrl = CommonUtils.makeHostUrl(url);
                if (!(activityContext instanceof SimpleAuthViewActivity)
                        && WebUrlUtils.isSimpleAuthUrl(chooseUrl, loadedDetailUrl)) {
                    boolean isRedirectUrl;
                    // Simple-auth URLs count as a redirect when the screen was created less than
                    // the delay plus 500 ms ago. With a delay of 1000, a screen created 1200 ms
                    // ago is a redirect, because 1200 is below 1500. A touch within the last 150
                    // ms makes it a user click again.
                    if (createdAt > currentTimstamp - redirectedMills - 500L) {
                        isRedirectUrl = true;
                    } else {
                        isRedirectUrl = false;
                    }
                    DebugLog.verbose("WEBURL", "Base-WEB ShouldOverrideUrlLoading : Simple Login (IsRedirect = " + isRedirectUrl + ") [" + url + "]");

                    if(isRedirectUrl) {
                        DebugLog.verbose("WEBURL", "time : " + (currentTimstamp - lastTouchTime));
                        if(currentTimstamp - lastTouchTime < 150) {
                            isRedirectUrl = false;
                        }
                    }

                    boolean isFinishRedirect;
                    // When the current page is itself a redirect page, the new screen is told so
                    // and this screen finishes after opening it.
                    if(WebUrlUtils.isRedirectUrl(view.getUrl())) {
                        DebugLog.debug("REDI", ">> finish() url = " + view.getUrl());
                        isFinishRedirect = true;
                    } else {
                        isFinishRedirect = false;
                    }

                    NavigationManager.openSimpleAuth(activityContext, chooseUrl, loadedDetailUrl, isRedirectUrl, isFinishRedirect);

                    if(isFinishRedirect) {
                        finish();
                    }

                    return true;
                }
                // Inside the simple-auth screen, URLs other than the home page and the listed
                // information pages load in place. Those excepted pages fall through to the
                // routing below.
                if (activityContext instanceof SimpleAuthViewActivity && !WebUrlUtils.isHomePageUrl(url)
                        && !url.contains("/public/member/searchNonMbrOrder") && !url.contains("/public/common/searchStore?")
                        && !url.contains("/public/common/information/membership/info") && !url.contains("/public/common/information/privacyPolicy")
                        && !url.contains("/public/common/information/termsAndConditions")) {
                    DebugLog.debug("WEBURL", "Base-WEB ShouldOverrideUrlLoading : SUPER [" + url + "]");
                    return super.shouldOverrideUrlLoading(view, url);
                }

                boolean isNotRedirect;
                // A navigation is treated as user-driven when the screen is older than the delay,
                // or was touched within 150 ms. With a delay of 1000, a screen created 800 ms ago
                // counts as a redirect unless it was just touched.
                if (createdAt < currentTimstamp - redirectedMills) {
                    isNotRedirect = true;
                } else {
                    isNotRedirect = false;
                }
                DebugLog.debug(">> isNotRedirect = " + isNotRedirect);

                if (!isNotRedirect) {
                    DebugLog.verbose("WEBURL", "time : " + (currentTimstamp - lastTouchTime));
                    if(currentTimstamp - lastTouchTime < 150) {
                        isNotRedirect = true;
                    }
                }
                DebugLog.debug(">> isNotRedirect = " + isNotRedirect);

                if (isNotRedirect) {

                    // Navigations to the page already shown, or to the last recorded redirect
                    // target, load in place instead of opening a new screen.
                    if (WebUrlUtils.isSameHostPage(chooseUrl, loadedDetailUrl)) {
                        DebugLog.debug("WEBURL", "IsSame LoadedDetailUrl URL - Reload");
                        return super.shouldOverrideUrlLoading(view, chooseUrl);
                    }
                    if (WebUrlUtils.isSameHostPage(chooseUrl, loadedRedirectUrl)) {
                        DebugLog.debug("WEBURL", "IsSame RedirectUrl URL - Reload");
                        return super.shouldOverrideUrlLoading(view, chooseUrl);
                    }

                    if (onCustomUrlLoading(view, chooseUrl)) {
                        return true;
                    }

                    // Going from the new-order page to an order view page stays in this screen.
                    if (loadedDetailUrl.endsWith("/secured/order/new") &&
                            url.contains("/secured/order/") &&
                            url.endsWith("/view")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    Uri uri = Uri.parse(chooseUrl);
                    String rawRequestPath = uri.getPath();
                    if(rawRequestPath == null) {
                        rawRequestPath = "";
                    }

                    // Routing by URL: community URLs open the community screen. Paths containing
                    // /i/ open the big event screen. Paths whose last segment is good, such as
                    // /x/good, or that match GOOD_PATTERN open the detail screen. Everything else
                    // opens a generic page with isReloadParameter.
                    if (chooseUrl.contains("/community")) {
                        NavigationManager.openCommunityScreen(activityContext, chooseUrl, loadedDetailUrl);
                    } else if (chooseUrl.contains("/i/") && rawRequestPath.contains("/i/")) {
                        NavigationManager.openBigEventScreen(activityContext, chooseUrl, loadedDetailUrl);
                    } else if (rawRequestPath.contains("good")
                            && "good".equalsIgnoreCase(uri.getLastPathSegment())) {
                        NavigationManager.openDetailScreen(activityContext, chooseUrl, loadedDetailUrl);
                    } else if (AppConstants.UrlPaths.GOOD_PATTERN.matcher(rawRequestPath).matches()) {
                        NavigationManager.openDetailScreen(activityContext, chooseUrl, loadedDetailUrl);
                    } else {
                        NavigationManager.openPage(activityContext, chooseUrl,false, isReloadParameter, loadedDetailUrl );
                    }

                    // If the page that triggered the navigation is a redirect page, this screen
                    // closes once the new one has opened.
                    if(WebUrlUtils.isRedirectUrl(view.getUrl())) {
                        DebugLog.debug("REDI", ">> finish() url = " + view.getUrl());
                        finish();
                    }

                    return true;
                }

                // Early navigations in brand screens are redirects. They are remembered in
                // loadedRedirectUrl, a redirect to the home page also opens the home screen, and
                // returning false lets the WebView follow the redirect.
                if (activityContext instanceof BrandMainWebViewActivity
                        || activityContext instanceof BrandMainTabActivity) {
                    loadedRedirectUrl = chooseUrl;
                    DebugLog.debug("WEBURL", "Set Redirect URL = " + loadedRedirectUrl);

                    if (WebUrlUtils.isHomePageUrl(chooseUrl)) {
                        NavigationManager.openHomeMainWithParameter(activityContext, chooseUrl);
                        DebugLog.info("WEBURL", ">> OpenPage - Home :: " + chooseUrl);
                    }
                }
                return false;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records each started URL as loadedDetailUrl and asks requestData2 to refresh the
            // native bars for it. This is skipped on the first start of a brand tab, and when the
            // current page is a redirect page.
            DebugLog.debug("TGOOD", "++ onPageStarted");

            DebugLog.debug("NBrand", "----------------------------------------");
            DebugLog.debug("NBrand", ">> onPageStarted > isFirstDataRequest : " + isFirstDataRequest);

            // 브랜드 탭 최초 진입 시에는 요청을 생략한다.
            if( !(activityContext instanceof BrandMainTabActivity) || !isFirstDataRequest) {
                DebugLog.error("NBrand", ">> onPageStarted > requestData() > url : " + url);
                loadedDetailUrl = url;
                // Progress checking is turned off for URLs containing the fixed kakao.com/
                // fragment. Every other URL passes true.
                boolean isCheckProgress = !loadedDetailUrl.contains("kakao.com/");
                DebugLog.debug(">> isFnb = " + isCheckProgress);

                // A WebView with no current URL yet, which is the first load, always requests
                // data. Otherwise a redirect page on screen suppresses the request.
                if (view == null || TextUtils.isEmpty(view.getUrl())) {
                    requestData2(loadedDetailUrl, true, true, isCheckProgress);
                } else if (WebUrlUtils.isRedirectUrl(view.getUrl())) {
                    DebugLog.debug("REDI", ">> noRequest url = " + loadedDetailUrl);
                } else {
                    requestData2(loadedDetailUrl, true, true, isCheckProgress);
                }
            }
            DebugLog.debug("NBrand", ">> onPageStarted > loadedDetailUrl : " + loadedDetailUrl);

            // Cleared on every page start, so the brand-tab skip above applies to one start only.
            isFirstDataRequest = false;

            // Marks a load in progress for onProgressChanged. The simple-auth screen also asks the
            // bottom bar to refresh for the new URL.
            isPageLoading = true;
            logTimeElapsed(MODE_TARGET_GAP, null);

            if (activityContext instanceof SimpleAuthViewActivity) {
                if ( fnbLayout != null ) {
                    fnbLayout.requestFnb2(url, false);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DebugLog.debug("TGOOD", "++ onPageFinished: " + url);

            if(isCookieCheck)
                logCookies("onPageFinished");

            // On the settings page, the stored push agreement is pushed to fn_appPushCheck once
            // the page has finished loading.
            if (url.contains("/public/common/setting")) {
                DebugLog.debug("SETTING_URL", "getPushAgree: " + AppPreferences.sharedManager(view.getContext()).getPushAgree());
                runScript("fn_appPushCheck(" + AppPreferences.sharedManager(view.getContext()).getPushAgree() + ");");
            }

            // Every finished page updates the push login status and sends device info through
            // AppInstallTracker.
            SsfPushApi.updateLoginStatusOnPageLoad(activityContext);

            new AppInstallTracker(view.getContext()).notifyDeviceInfo();
        }

        /**
         * Records the failing page and error in Crashlytics, then shows a confirm dialog while the
         * activity is alive. The positive button cancels the SSL request.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            DebugLog.debug("WebView", "onReceivedSslError " + "URL: " + error.getUrl() + " Mesg: " + error.toString());

            String alertMessage;
            String appName = activityContext.getString(R.string.app_name);
            alertMessage = activityContext.getString(R.string.notification_error_ssl_cert_invalid_01)
                    + " " + appName +" "
                    + activityContext.getString(R.string.notification_error_ssl_cert_invalid_02);

            FirebaseCrashlytics.getInstance().log(loadedDetailUrl);
            FirebaseCrashlytics.getInstance().log(error.toString());
            FirebaseCrashlytics.getInstance().log(error.getUrl());
            FirebaseCrashlytics.getInstance().recordException(new Throwable("SSL Error"));

            if (!isFinishing()) {
                showConfirmDialog("", alertMessage, getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
            }
        }

        /**
         * Replaces the page with about:blank and asks the user: the positive button closes the
         * app, and any other button clears history and loads the home URL built from AppConfig.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DebugLog.debug("WebView","++ onReceivedError: "+description+" URL: "+failingUrl);
            view.clearView();
            view.loadUrl("about:blank");

            if (!isFinishing()) {
                showConfirmDialog(getString(R.string.alert_title), getString(R.string.network_error_msg) + "\n\n" + getString(R.string.application_exit_message), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            closeApp2();
                        } else {
                            webView.clearHistory();
                            onPaymentResult(AppConfig.getHostHttpsUrl() + AppConfig.ADD_URL);
                        }
                    }
                });
            }
        }

        /**
         * Called for every resource, so the reveal check below must stay cheap.
         */
        @Override
        public void onLoadResource (WebView view, String url) {
            DebugLog.debug("WebView", "++ onLoadResource: " + url);

            ViewGroup.LayoutParams lp = webView.getLayoutParams();
            // While the WebView still wraps its content, it is expanded to MATCH_PARENT, shown and
            // marked ready once content is taller than 300 or one of the marker resources loads.
            // After that the height is no longer WRAP_CONTENT, so the reveal happens only once per
            // view.
            if(lp.height == ViewGroup.LayoutParams.WRAP_CONTENT && (webView.getContentHeight() > 300 || url.contains("/img_search/temp/")
                    || url.contains("indicator_gray.png")
                    || url.contains("k_popup_close.png"))) {

                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                webView.setLayoutParams(lp);
                webView.setVisibility(View.VISIBLE);
                onPageReady();
            }

            // Resource URLs containing onestore and binary/download are opened externally as well
            // as loading here, so the download happens outside the WebView.
            if (url.contains("onestore") && url.contains("binary/download")) {
                DebugLog.debug("WebView", "onLoadResource: "+url);
                NavigationManager.openWebExternal(view.getContext(), url);
            }

            super.onLoadResource(view, url);
        }
    }
}
