/*
 * Hosts the main screen: a pager of web fragments driven by the GNB tabs, the activity's own
 * WebView, and a splash intro that covers both until a page or the splash animation ends. Startup
 * runs from onCreate through initializeApp, which chains the network, root and Play services
 * checks into loadWebView and the push and update popups. The AppsFlyer, Google and Facebook
 * deferred links and the intro API run alongside. Each source marks an IntroStep finished through
 * postIntroHandler, which re-posts one shared runnable that acts only once the needed steps are
 * all finished. The rest bridges the page to native features: image upload, permission results,
 * geolocation, JS dialogs and EventBus events.
 */
package com.qualetra.app;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cloud.ixmerio.sdk.IxmeRio;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qualetra.app.activity.BaseGnbActivity;
import com.qualetra.app.activity.EdgeActivity;
import com.qualetra.app.base.BaseDialogFragment;
import com.qualetra.app.base.BaseWebFragment;
import com.qualetra.app.crop.CropActivity;
import com.qualetra.app.fragment.ContentsPagerAdapter;
import com.qualetra.app.fragment.HomeFragment;
import com.qualetra.app.imagesearch.ImageSearchActivity;
import com.qualetra.app.manager.ActivityStack;
import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.manager.FileClearWorker;
import com.qualetra.app.network.data.intro.BannerItem;
import com.qualetra.app.network.data.intro.IntroDataVO;
import com.qualetra.app.network.data.intro.IntroVO;
import com.qualetra.app.network.data.intro.MainTabs;
import com.qualetra.app.network.data.intro.SplashData;
import com.qualetra.app.network.data.intro.SplashItem;
import com.qualetra.app.network.data.intro.SplashItemImage;
import com.qualetra.app.network.data.intro.SplashItemLang;
import com.qualetra.app.network.data.intro.TalkItem;
import com.qualetra.app.network.data.version.VersionData;
import com.qualetra.app.push.SsfPushApi;
import com.qualetra.app.utils.AppInfoManager;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.FileUtils;
import com.qualetra.app.utils.FirebaseManager;
import com.qualetra.app.utils.NLoggerManager;
import com.qualetra.app.utils.NavigationManager;
import com.qualetra.app.utils.NetManager;
import com.qualetra.app.utils.PermissionUtils;
import com.qualetra.app.utils.RootDetector;
import com.qualetra.app.utils.WebUrlUtils;
import com.qualetra.app.webview.BaseChromeClient;
import com.qualetra.app.webview.util.GlobalSettings;
import com.qualetra.app.webview.util.UrlSchemeHandler;
import com.qualetra.app.widgets.CustomViewPager;
import com.qualetra.app.widgets.dialog.PushAgreeDialog;
import com.qualetra.app.widgets.lnb.LnbLayout;

import de.greenrobot.event.EventBus;

import com.qualetra.app.event.DataEvent;
import com.qualetra.app.event.RestartHomeEvent;
import com.qualetra.app.event.WebViewEvent;
import com.qualetra.app.relay.EventBusHolder;
import app.update.popup.UpdatePopupDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MainActivity extends BaseGnbActivity implements BaseDialogFragment.FragmentDataListener {

    private final String logTag = MainActivity.class.getSimpleName();

    private static final String TYPE_IMAGE = "image/*";
    /**
     * True once initializeApp has run for this instance, and onCreate resets it first. onNewIntent
     * uses it to choose between reloading with the new intent and running a full initialisation.
     * The intro runnable treats "not initialised and not opening" as the one case that opens the
     * web screen with its first-launch flag.
     */
    private boolean mIsInitialized = false;
    /**
     * Set together with mIsInitialized in initializeApp, and set by the intro runnable when it
     * opens the web screen. NavigationManager.openWebScreen is therefore called with true at most
     * once per creation, and every later call passes false.
     */
    private boolean isOpeningWebScreen = false;
    /**
     * Static flag shared across instances. The intro runnable sets it when an event page (a path
     * containing "/i/") was held back instead of requested. onResume clears it and reloads the
     * current page once.
     */
    public static boolean isRefresh;

    /**
     * Last event posted through postWebViewEvent or postWebViewEventWithUrl. Each post replaces
     * it, and because it is static it outlives this activity.
     */
    public static WebViewEvent webViewEvent;

    /**
     * Index of the page the pager is showing; onMainTabSelected keeps it in step. getHomeFragment,
     * and every method that forwards to the current web fragment, resolves the fragment through
     * this index.
     */
    private int selectedTabPosition = 0;

    /**
     * "file:" plus the absolute path of the capture file made in openImageChooser. getResultUri
     * returns it when the chooser result carries no data string, as when the camera wrote straight
     * into the file it was given.
     */
    private String mCameraPhotoPath;
    /**
     * Working file shared by the upload flow. createImageFile, makePicturesTempFile and the
     * gallery fallback each replace it, and the camera writes into it. resizeSaveFile overwrites
     * it with the downsampled JPEG, and CropActivity receives it as its output.
     */
    private File mTempFile;

    private ValueCallback<Uri> fileCallback;
    /**
     * Callback handed over by the WebView file chooser. The WebView expects exactly one
     * onReceiveValue per request, so every path here delivers either a result or null and then
     * drops the reference.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    /**
     * Name of the page input that asked for an image in onFileChooser. It is sent back as the
     * first argument of OnAppImagePicked so the page can tell which field the image belongs to.
     */
    private String uploadInputName;

    /**
     * Set while the intro fade runs so closeIntro does not start a second fade; the fade-end
     * listeners clear it.
     */
    boolean isIntroClosing = false;
    private MainWebViewClient webViewClient = null;
    /**
     * Origin and callback of a geolocation prompt that is waiting on the location permission
     * dialog. onRequestPermissionsResult answers the callback with the final permission state and
     * clears both. A second prompt arriving before that result replaces the stored pair.
     */
    private String geolocationOrigin;

    private GeolocationPermissions.Callback geolocationCallback2;
    /**
     * Full-screen splash image covering the content until closeIntro fades it to GONE. closeIntro
     * treats "non-null and visible" as "intro still showing".
     */
    private ImageView introImage;
    private ImageView introLogo;

    /**
     * Adapter holding one fragment per main tab. onGnbStatusChanged fills it and onDestroy empties
     * it.
     */
    private ContentsPagerAdapter contentsPagerAdapter;
    private CustomViewPager contentViewPager;
    /**
     * Listener that mirrors pager page changes onto the GNB tab layout; it is kept so onDestroy
     * can remove it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    AppBarLayout appBarLayout;

    /**
     * Static, and reset to false in both onCreate and onDestroy, so a new instance never starts
     * with the value left by an older one.
     */
    public static boolean FNB_LOTTIE_ANIMATION_PLAY = false;

    /**
     * Created once by initIntroIntentHandler. While it is still null, postIntroHandler only marks
     * the step and posts nothing.
     */
    private Handler introHandler;

    /**
     * The single gate runnable. postIntroHandler removes any pending copy before posting, so a
     * burst of finished steps collapses into one pass.
     */
    private Runnable introIntentRunnable;

    /**
     * Preferences file watched for a deferred deep link, set in startGoogleDeferredDeepLink
     * together with prefsChangeListener. Both stay null when onCreate returns early, which is why
     * onStart and onStop check before touching them.
     */
    private SharedPreferences prefs;
    private SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener;

    /**
     * Receives the system bar insets and hands them to CommonUtils for the rest of the app.
     * onCreate installs it only on API 35 (VANILLA_ICE_CREAM) and later, and does so before
     * super.onCreate runs.
     */
    private final EdgeActivity.InsetsListener edgeInsetsListener = insets -> {
        DebugLog.d(
                "Status Bar Height = " + insets.top +
                        ", Navigation Bar Height = " + insets.bottom
        );
        CommonUtils.setInsets(insets);
    };


    /**
     * Called by the page to pick an image for an upload field. Choice 0 is the camera and 1 the
     * gallery. When the permission set is missing, it requests it under a request code for that
     * choice and returns; onRequestPermissionsResult opens the matching picker once the permission
     * is granted. Both choices check the same camera-and-image permission set here.
     */
    @Override
    public void onFileChooser(String inputName) {
        DebugLog.d("++ openFileUpload() inputName =" + inputName);

        uploadInputName = inputName;

        showItemsDialog("이미지 선택", new String[]{getString(R.string.camera), getString(R.string.gallery)}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                DebugLog.d("openFileUpload", "which : " + which);
                if (which == 0) {
                    String[] permissionCamera = PermissionUtils.getReadImageCameraPermissionArray();
                    boolean isAllowedCamera = PermissionUtils.hasPermissions(activityContext, permissionCamera);
                    if (!isAllowedCamera) {
                        ActivityCompat.requestPermissions(MainActivity.this, permissionCamera, AppConstants.REQUEST_PERMISSION_REVIEW_CAMERA_FILE);
                        return;
                    } else {
                        openFileUploadFromCamera();
                    }
                } else if (which == 1) {
                    String[] permissionGallery = PermissionUtils.getReadImageCameraPermissionArray();

                    boolean isAllowedCamera = PermissionUtils.hasPermissions(activityContext, permissionGallery);
                    if (!isAllowedCamera) {
                        ActivityCompat.requestPermissions(MainActivity.this, permissionGallery, AppConstants.REQUEST_PERMISSION_REVIEW_IMAGE_FILE);
                        return;
                    } else {
                        openFileUploadFromGallery();
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Resolves the URL through the fragment of the selected tab. It returns "" rather than null
     * when that page is not a HomeFragment or the adapter is not ready.
     */
    @Override
    public String getCurrentPageUrl() {
        DebugLog.d("++ getCurrentWebViewUrl()");

        BaseWebFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            return homeFragment.getCurrentWebViewUrl();
        }

        return "";
    }

    @Override
    public void refreshData() {
        DebugLog.i("TGOOD", "++ onFragmentReloadRecentGoods()");

        // Before the footer bar exists the call is ignored; otherwise the footer reloads its
        // recent-goods list.
        if (fnbLayout == null) return;

        fnbLayout.reloadRecentGoods2();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Wires the intro views and the tab pager. The pager starts on page 0 and its page changes are
     * mirrored onto the GNB tab layout. The WebView is configured last, and the app bar reference
     * is taken for setVisibleGnb2.
     */
    @Override
    protected void initView2() {
        DebugLog.d("++ initView()");

        super.initView2();

        DebugLog.d("APP_Intro", "APP_Intro :: initView() ");

        DebugLog.i("bigEvent", "initView()");
        introImage = findViewById(R.id.mainIntro);
        introImage.setClickable(false);

        introLogo = findViewById(R.id.mainIntroLogo);
        // The logo starts visible only when AppConfig.ADD_URL is empty. loadSplashImage recomputes
        // its visibility once a splash image has loaded.
        introLogo.setVisibility(TextUtils.isEmpty(AppConfig.ADD_URL) ? View.VISIBLE : View.GONE);

        AppEnvironment.getInstance().initWithView(this, findViewById(R.id.root), false, null);

        contentViewPager = findViewById(R.id.pager_content);
        contentViewPager.setPagingEnabled(false);

        contentsPagerAdapter = new ContentsPagerAdapter(getSupportFragmentManager());

        contentViewPager.setAdapter(contentsPagerAdapter);

        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(gnbLayout.getTabLayout());
        contentViewPager.addOnPageChangeListener(pageChangeListener);
        selectedTabPosition = 0;

        initWebView();

        appBarLayout = findViewById(R.id.appBarLayout);
    }

    /**
     * Sends JavaScript to whichever web view currently serves the page, and drops empty scripts.
     * While enableUseApi is not 1 (0 before the intro API answers, -1 when the API is off), the
     * activity's own webView runs it. Once onIntroAction stores 1, the selected HomeFragment runs
     * it, and nothing runs if that fragment is missing. Example: after mode 1,
     * runScript("fn_appPushCheck(true);") reaches loadScript2 of the current tab.
     */
    @Override
    public void runScript(String script) {
        DebugLog.d("++ loadScript() mainActivity");

        if (TextUtils.isEmpty(script)) {
            DebugLog.d("-- return function null or empty");
            return;
        }

        // AppPreferences may be null here, and then the fragment branch is taken.
        AppPreferences prefs = AppPreferences.sharedManager(this);
        if (prefs != null && prefs.getEnableUseApi() != 1) {
            CommonUtils.runJavaScript(activityContext, webView, script);
        } else {
            BaseWebFragment webFragment = getHomeFragment();
            if (webFragment != null) {
                webFragment.loadScript2(script);
            }
        }
    }

    /**
     * Receives GNB status changes. Type -1 hides the tab strip. Either way the adapter is refilled
     * from gnbLayout.getMainTabs(), which is how the pager learns its list of pages.
     */
    @Override
    protected void onGnbStatusChanged(int type) {
        DebugLog.d("++ makeTabAndContent()");

        DebugLog.d(">> status : " + type);
        if (type == -1) {
            TabLayout tabLayout = findViewById(R.id.viewGnbTabLayout);
            if (tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
            }
        }
        // Gnb/Content 갱신
        if (contentsPagerAdapter != null) {
            contentsPagerAdapter.setTabs(gnbLayout.getMainTabs());
        }
    }

    private void initWebView() {
        DebugLog.d("++ initWebView()");
        initializeHomePage();
    }

    /**
     * Moves the pager to the chosen tab and records the index that getHomeFragment reads; the
     * footer then refreshes for the new tab.
     */
    @Override
    protected void onMainTabSelected(int index, @Nullable MainTabs item) {
        DebugLog.d("++ onGnbTabSelected() position = " + index);

        contentViewPager.setCurrentItem(index);
        selectedTabPosition = index;

        if (fnbLayout != null) {
            fnbLayout.refreshOnTab();
        }
    }

    @Override
    protected void onScrollTop2() {
        DebugLog.d("++ moveScrollTop()");

        BaseWebFragment webFragment = getHomeFragment();
        if (webFragment == null) return;

        webFragment.scrollTop2();
    }

    /**
     * Returns the fragment of the selected tab only when the index lies inside the adapter's count
     * and the fragment is a HomeFragment; otherwise it returns null. Example: with two tabs and
     * selectedTabPosition 2, the range check fails and null comes back, so every caller
     * null-checks.
     */
    private HomeFragment getHomeFragment() {
        DebugLog.d("++ getHomeFragment() selectedTabPosition = " + selectedTabPosition);
        HomeFragment homeFragment = null;

        if (contentsPagerAdapter == null) {
            DebugLog.d("++ adapter == null");
        }

        if (selectedTabPosition >= 0 && contentsPagerAdapter != null) {
            DebugLog.d("++ mContentsPagerAdapter.getCount() = " + contentsPagerAdapter.getCount());
            if (selectedTabPosition < contentsPagerAdapter.getCount()) {
                Fragment fragment = contentsPagerAdapter.getFragment(selectedTabPosition);
                if (fragment instanceof HomeFragment) {
                    homeFragment = (HomeFragment) fragment;
                    DebugLog.d("-- return fragment");
                    return homeFragment;
                } else {
                    DebugLog.d(">> fragment is not HomeFragment");
                }
            }
        }

        DebugLog.d("-- return null, getHomeFragment");
        return homeFragment;
    }

    /**
     * Routes a URL to a native screen by its shape, checking in order. A path containing "/i/"
     * opens the event screen and "/community" opens the community screen. A path whose last
     * segment is "good" in any case opens the detail screen, and anything else goes to openPage.
     * Community and detail pass referrerUrl as the origin, falling back to loadedDetailUrl.
     * Example: ".../product/123/good" reaches the detail branch, while ".../goods" contains "good"
     * but fails the last-segment test.
     */
    @Override
    public void onPaymentResult(String url) {
        DebugLog.d("bigEvent", "++ changeUrl() url = " + url);
        if (url.contains("/i/") && Uri.parse(url).getPath().contains("/i/")) {
            NavigationManager.openBigEventScreen(this, url, loadedDetailUrl);
        } else if (url.contains("/community") && Uri.parse(url).getPath().contains("/community")) {
            Context context = activityContext;
            // The referrer, when set, takes priority over the last loaded detail URL as the origin
            // passed along.
            String orginUrl = referrerUrl != null ? referrerUrl : loadedDetailUrl;
            NavigationManager.openCommunityScreen(context, url, orginUrl);
        } else if (Uri.parse(url).getPath().contains("good") && Uri.parse(url).getLastPathSegment().equalsIgnoreCase("good")) {
            Context context = activityContext;
            String orginUrl = referrerUrl != null ? referrerUrl : loadedDetailUrl;
            NavigationManager.openDetailScreen(context, url, orginUrl);
        } else {
            NavigationManager.openPage(this, url, false, isReloadParameter, loadedDetailUrl);
        }
    }


    /**
     * Creation order: the insets listener, then super, then every startup flag and IntroStep is
     * reset, and the API mode is set to 0. After that, either web-screen mode returns early or
     * initializeApp runs. The file-cleaning work request is queued only on the full path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.d("++ onCreate()");
        logTimeElapsed(MODE_START, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setInsetsListener(edgeInsetsListener);
        }

        super.onCreate(savedInstanceState);
        DebugLog.e("bigEvent", "(진입) onCreate()");

        isReloadParameter = false;
        isFlagN = false;
        mIsInitialized = false;
        isOpeningWebScreen = false;
        FNB_LOTTIE_ANIMATION_PLAY = false;

        // IntroStep constants are process-wide singletons, so finished flags left by an earlier
        // MainActivity would otherwise let the gate runnable pass at once. Every step is set back
        // to unfinished with the "(Fin)" label.
        for (IntroStep step : IntroStep.values()) {
            step.setCallPosLog("(Fin)");
            step.setFinish(false);
        }

        // Because the value is 0 at this point, checkLanguageCode below decides only on whether
        // the locale code is "ko".
        AppPreferences.sharedManager(this).setEnableUseApi(0);    // 최초 상태 : 0 / 실행 : 1 / 실행 안함 : -1

        // A true result means web-screen mode. onCreate then stops without initializeApp, so this
        // instance gets no intro handler, no deep link listeners and no intro API call.
        if (checkLanguageCode()) {
            return;
        }

        initializeApp();

        // Queues one FileClearWorker under the tag "FileClear" on every full creation.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FileClearWorker.class).addTag("FileClear").build();
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    /**
     * Handles a new intent for a running instance. Cookies are synced first. In web-screen mode
     * the intent goes straight to loadWebView. Otherwise an initialised activity updates its
     * intent data and reloads with isOnNewIntent true, which lets loadWebView restart the home
     * tab; an uninitialised one runs the full initializeApp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        DebugLog.d("++ onNewIntent()");
        super.onNewIntent(intent);

        DebugLog.d("QualeTra", "++ onNewIntent() onLoading");

        DebugLog.e("bigEvent", "(진입) onNewIntent()");
        isReloadParameter = false;
        isFlagN = false;

        CookieSyncManager.getInstance().sync();

        if (checkLanguageCode()) {
            // When initializeApp never ran, introHandler is null, and postIntroHandler inside
            // loadWebView only marks steps and posts nothing.
            loadWebView(true, intent);
            return;
        }

        // The native agent string is refreshed on the WebView before the new intent is processed.
        CommonUtils.updateNativeAgentString(this, webView);

        if (mIsInitialized) {
            updateIntentData(intent);
            loadWebView(true, intent);
        } else {
            initializeApp();
        }

        Bundle extrasData = intent != null ? intent.getExtras() : null;
        if (extrasData != null) {
            // A "key_change_language" extra set to true refreshes the side menu's tab labels for
            // the new language.
            isInitialized = extrasData.getBoolean("key_change_language", false);
            if (isInitialized) {
                LnbLayout lnbLayout = this.lnbLayout;
                if (lnbLayout != null) {
                    lnbLayout.updateTabLabels();
                }
            }
        }
        ActivityStack.getInstance().resetIfEmpty();

    }

    /**
     * Image loading and EventBus delivery stop while the activity is paused, and onResume restarts
     * both. Events posted in between are not delivered to this activity. Cookies are flushed
     * before the pause completes.
     */
    @Override
    protected void onPause() {
        DebugLog.d("++ onPause() onLoading");
        ImageLoader.getInstance().pause();

        EventBus.getDefault().unregister(this);

        CookieSyncManager.getInstance().sync();
        DebugLog.d("QualeTra", "onPause : cookie sync to flash");

        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.d("++ onSaveInstanceState()");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        DebugLog.d("++ onRestoreInstanceState()");
    }

    /**
     * The deep link listener is attached only between onStart and onStop. prefs is null when
     * onCreate returned early.
     */
    @Override
    protected void onStart() {
        super.onStart();

        DebugLog.d("++ onStart()");

        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(prefsChangeListener);
        }
    }

    /**
     * Each resume re-registers with EventBus if needed and tells the current fragment it is ready.
     * It also schedules the 3-second intro fallback and consumes a pending isRefresh by reloading
     * once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        DebugLog.d("++ onResume()");
        DebugLog.i("bigEvent", "onResume()");

        ImageLoader.getInstance().resume();

        try {
            // The isRegistered check stops a second registration, since onResume runs on every
            // return to the foreground.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BaseWebFragment webFragment = this.getHomeFragment();
        if (webFragment != null) {
            webFragment.onFragmentReady();
        }

        offIntro();

        if (isRefresh) {
            isRefresh = false;
            DebugLog.e("bigEvent", "onResume() - (중요) reloadScreen() 화면 다시 로드");
            reloadCurrentPage();
        }
    }

    /**
     * Reloads the current fragment's page, then requests the home page data with all three flags
     * set.
     */
    @Override
    public void reloadCurrentPage() {
        DebugLog.d("++ reloadScreen()");

        reloadView2();
        requestData2(WebUrlUtils.getHomePageUrl(), true, true, true);
    }

    @Override
    public void openBrandPage(String url) {

    }

    /**
     * Returns the reloaded page's URL, or loadedDetailUrl when no HomeFragment is selected.
     */
    @Override
    public String reloadView2() {
        DebugLog.d("++ reloadView()");

        BaseWebFragment webFragment = getHomeFragment();
        if (webFragment != null) {
            webFragment.reloadView3();
            return webFragment.getCurrentWebViewUrl();
        }
        return loadedDetailUrl;
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();

        DebugLog.d("++ onLowMemory()");
    }

    @Override
    protected void onStop() {
        super.onStop();

        DebugLog.d("++ onStop()");

        if (prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(prefsChangeListener);
        }
    }

    /**
     * Tears down in order: the fragment is told first, then the pager loses its listener and
     * adapter, the adapter drops its fragments, and the WebView is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        DebugLog.d("++ onDestroy()");

        BaseWebFragment webFragment = this.getHomeFragment();
        if (webFragment != null) {
            webFragment.onActivityDestroy();
        }

        if (contentViewPager != null) {
            if (pageChangeListener != null) {
                contentViewPager.removeOnPageChangeListener(pageChangeListener);
            }
            contentViewPager.setAdapter(null);
            contentViewPager = null;
        }
        if (contentsPagerAdapter != null) {
            contentsPagerAdapter.removeAllItems();
            contentsPagerAdapter = null;
        }

        if (webView != null) {
            webView.destroy();
        }

        FNB_LOTTIE_ANIMATION_PLAY = false;

        // Both relays are replaced with fresh BehaviorRelays. A BehaviorRelay replays its latest
        // value to each new subscriber, so a later instance would otherwise get the old
        // intro-close and popup signals as soon as it subscribes.
        EventBusHolder.EventBusHolderCompanion eventBusCompanion = EventBusHolder.Companion;
        eventBusCompanion.setIntroCloseRelay(com.jakewharton.rxrelay3.BehaviorRelay.create());
        eventBusCompanion.setPopupRelay(com.jakewharton.rxrelay3.BehaviorRelay.create());
    }

    /**
     * EventBus handler, called only while this activity is registered. The version case parses
     * both versions as floats: local "2.5" against server "2.6" shows the update alert, forced
     * when appUpdateType is "Y". An equal or newer local version does nothing further here. Any
     * JSON or number error instead emits the popup relay and marks FINISH_INTRO_POPUP, so the
     * intro gate is not left waiting. The barcode cases pass the raw data to their helpers.
     */
    public void onEvent(DataEvent event) {
        DebugLog.d("++ onEvent()");

        JSONObject obj;
        switch (event.type) {
            case TYPE_GET_VERSION:
                DebugLog.i("DataEvent", event.toString());
                try {
                    obj = new JSONObject(event.data);
                    boolean isUpdate = obj.getString("appUpdateType").equals("Y");
                    float latestVersion = Float.parseFloat(obj.getString("appVersion"));
                    float localVersion = Float.parseFloat(AppInfoManager.sharedManager(this).getVersionName());
                    DebugLog.i("DataEvent", ">> serverVersion : " + latestVersion);
                    DebugLog.i("DataEvent", ">> appVersion : " + localVersion);

                    if (localVersion < latestVersion) {
                        showUpdateAlert(isUpdate, latestVersion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.d("RELAY", ">> PUSHAGREEMENTDIALOG NEGATIVE");
                    EventBusHolder.Companion.getPopupRelay().accept(">> main popupRelay push agree nega complete");
                    startIntroIntentHandler(IntroStep.FINISH_INTRO_POPUP);
                }
                break;
            case TYPE_GET_BARCODE_SSF:
                DebugLog.i("MainActivity getBarcodeEvent success ~ ", "");
                getBarcodeSsfEvent(event.data);
                break;
            case TYPE_GET_BARCODE_BEANPOLE:
                DebugLog.i("MainActivity getBarcodeEvent success ~ ", "");
                getBarcodeBeanpoleEvent(event.data);
                break;
            case TYPE_GET_BARCODE_8SEC:
                DebugLog.i("MainActivity getBarcodeEvent success ~ ", "");
                getBarcodeEvent(event.data);
                break;
            case TYPE_USE_BARCODE_SSF:
                DebugLog.i("MainActivity useBarcodeEvent success ~ ", "");
                useBarcodeSsfEvent(event.data);
                break;
            case TYPE_USE_BARCODE_BEANPOLE:
                DebugLog.i("MainActivity useBarcodeEvent success ~ ", "");
                useBarcodeBeanpoleEvent(event.data);
                break;
            case TYPE_USE_BARCODE_8SEC:
                DebugLog.i("MainActivity useBarcodeEvent success ~ ", "");
                useBarcodeEvent(event.data);
                break;
            default:
                break;
        }
    }

    /**
     * Second EventBus handler, fed by postWebViewEventWithUrl from MainWebViewClient. The URL
     * types act only when the KEY_URL payload is a String. TYPE_OPENURL goes through
     * onPaymentResult's routing, the external type opens outside the app, and TYPE_SCHEME goes to
     * handleWebToApp.
     */
    public void onEvent(WebViewEvent webViewEvent) {
        DebugLog.d("++ onEvent()");

        if (BaseActivity.isDebug) {
            DebugLog.d("WebView_onEvent", "===> webview evnet type : " + webViewEvent.type);
        }

        switch (webViewEvent.type) {
            case TYPE_OPENURL:
                Object urlObject = webViewEvent.data.get(WebViewEvent.WebViewEventKey.KEY_URL);

                if (urlObject instanceof String) {
                    onPaymentResult(urlObject.toString());
                }
                break;

            case TYPE_OPENURL_WITH_EXTERNAL:
                Object externalUrlObject = webViewEvent.data.get(WebViewEvent.WebViewEventKey.KEY_URL);
                if (externalUrlObject instanceof String) {
                    NavigationManager.openWebExternal(this, externalUrlObject.toString());
                }
                break;

            case TYPE_SCHEME:
                Object externalSchemeObject = webViewEvent.data.get(WebViewEvent.WebViewEventKey.KEY_URL);

                if (externalSchemeObject instanceof String) {
                    handleWebToApp(externalSchemeObject.toString());
                }
                break;

            case TYPE_NOTISET:
                DebugLog.d("WebView", "==> webview :: WebViewEvent : case TYPE_NOTISET == webViewEvent.type : " + webViewEvent.type);
                DebugLog.d("WebView", "==> webview :: WebViewEvent : Load JavaScript ('javascript:fn_appPushCheck('Y or N') : console.log(fn_appPushCheck) :\n");

                // The page's fn_appPushCheck is first logged to the console, then called with the
                // stored push agreement.
                runScript("console.log(fn_appPushCheck);");
                runScript("fn_appPushCheck(" + AppPreferences.sharedManager(this).getPushAgree() + ");");
                break;


            default:
                break;
        }
    }

    /**
     * consumeBackPress gets the first chance. Only a press it does not consume counts toward the
     * double-press exit.
     */
    @Override
    public void onBackPressed() {
        DebugLog.d("++ onBackPressed()");

        if (consumeBackPress()) {
            return;
        }

        handleDoubleBackExit();
    }

    /**
     * Resumes whichever flow asked for a permission. The location code answers the stored WebView
     * prompt. The chooser and review codes re-check the permission set: when granted they reopen
     * their picker. When the set is still missing, no rationale is due and the grant results are
     * not all granted, they point the user to the settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        DebugLog.d("ssf", "++ onRequestPermissionsResult() requestCode = " + requestCode);

        // Code 0 only logs, and the first denied entry ends the loop.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    DebugLog.d("ssf", "camera permission denied");
                    return;
                }
                DebugLog.d("ssf", "camera permission authorized");
            }
        }
        // READ_PHONE_STATE에 대한 유저의 선택 저장 및 전달
        else if (requestCode == AppConstants.REQUEST_PERMISSION_SETTING_PUSH_ON) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                // Only the READ_PHONE_STATE entry counts. Its answer becomes the stored push
                // agreement, is passed to the page's fn_appPushCheck, and is logged through
                // NLoggerManager.
                if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        DebugLog.d("ssf", "READ_PHONE_STATE permission authorized");
                        AppPreferences.sharedManager(this).setPushAgree(true);

                        runScript("fn_appPushCheck(true);");
                        runScript("console.log( \"fn_appPushCheck : \n\"+ fn_appPushCheck );");
                    } else {
                        DebugLog.d("ssf", "camera permission denied");
                        AppPreferences.sharedManager(this).setPushAgree(false);

                        runScript("fn_appPushCheck(false);");
                        runScript("console.log( \"fn_appPushCheck : \n\"+ fn_appPushCheck );");
                    }
                    NLoggerManager.event_pushConfAgree(this);
                }
            }
        } else if (requestCode == AppConstants.REQUEST_PERMISSION_LOCATION) {
            boolean allowed = PermissionUtils.hasPermissions(activityContext, Manifest.permission.ACCESS_FINE_LOCATION);

            // The stored callback gets the actual permission state with retain set to false, so
            // the grant lasts only for the current page. Clearing both fields leaves room for the
            // next prompt.
            geolocationCallback2.invoke(geolocationOrigin, allowed, false);
            geolocationCallback2 = null;
            geolocationOrigin = null;
        } else if (requestCode == AppConstants.REQUEST_PERMISSION_FILE_CHOOSER) {
            String[] permissionCamera = PermissionUtils.getReadImageCameraPermissionArray();
            boolean isAllowedCamera = PermissionUtils.hasPermissions(activityContext, permissionCamera);
            if (!isAllowedCamera) {
                // On denial the pending chooser is answered with null, since the WebView expects
                // one answer per request before it will start another.
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(null);
                    fileCallbackArray = null;
                }
                // Having no rationale to show after a denial means the system will not show the
                // dialog again, so the app can only send the user to the settings screen.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activityContext, permissionCamera)) {
                    if (!PermissionUtils.verifyPermissions(grantResults)) {
                        String message = getResources().getString(R.string.alert_permission_camera_storage);
                        // 권한 추가허용 문구 노출
                        PermissionUtils.showPermissionSettingAlert(activityContext, getString(R.string.alert_title), message);
                        return;
                    }
                }
            } else {
                openImageChooser();
            }

        } else if (requestCode == AppConstants.REQUEST_PERMISSION_REVIEW_CAMERA_FILE) {
            String[] permissionCamera = PermissionUtils.getReadImageCameraPermissionArray();
            boolean isAllowedCamera = PermissionUtils.hasPermissions(activityContext, permissionCamera);
            if (!isAllowedCamera) {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activityContext, permissionCamera)) {
                    if (!PermissionUtils.verifyPermissions(grantResults)) {
                        String message = getResources().getString(R.string.alert_permission_camera_storage);
                        // 권한 추가허용 문구 노출
                        PermissionUtils.showPermissionSettingAlert(activityContext, getString(R.string.alert_title), message);
                        return;
                    }
                }
            } else {
                openFileUploadFromCamera();
            }
        } else if (requestCode == AppConstants.REQUEST_PERMISSION_REVIEW_IMAGE_FILE) {
            String[] permissionGallery = PermissionUtils.getReadImagePermissionArray();

            boolean isAllowed = PermissionUtils.hasPermissions(activityContext, permissionGallery);
            if (!isAllowed) {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activityContext, permissionGallery)) {
                    if (!PermissionUtils.verifyPermissions(grantResults)) {
                        String message = getResources().getString(R.string.alert_permission_storage);
                        // 권한 추가허용 문구 노출
                        PermissionUtils.showPermissionSettingAlert(activityContext, getString(R.string.alert_title), message);
                        return;
                    }
                }
            } else {
                openFileUploadFromGallery();
            }
        }
    }

    /**
     * Dispatches by request code. A barcode result returns early. The image flow runs camera or
     * gallery, then resize, then crop, then sendPickedImage. The WebView chooser result answers
     * its callback, and an image search result goes to the current fragment. Every result except a
     * barcode result ends with the home fragment's live-preview check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        DebugLog.d("++ onActivityResult() requesCode = " + requestCode);
        DebugLog.d("webview_FileChooser", "++++++++++++++++++ webview_FileChooser : onActivityResult : (int requestCode, int resultCode, Intent data) ******************"
                + "\n / " + requestCode + " / " + resultCode + " / " + data + " / "
                + (data == null ? "null" : data.getExtras() + " / " + data.getData())
        );

        if (requestCode == AppConstants.REQUEST_CAPTURE_BARCODE) {
            DebugLog.d("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 00");
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Spaces are removed from the scanned text before any URL is built.
                    String contents = data.getStringExtra("SCAN_RESULT").replace(" ", "");
                    int requestType = data.getIntExtra("mode", 0);
                    // Scan modes: 0 search (used directly if it is a store.example url), 1 store
                    // barcode, 2 store QR, 3 passed back to the page through barcodeCallback.
                    switch (requestType) {
                        case 0:
                            DebugLog.d("++ case SearchBarcodeActivity.SEARCH:");
                            try {
                                // Example: a scan of "8801 234" becomes "8801234". A value that is
                                // not a store-domain URL is encoded and placed between
                                // SEARCH_BARCODE_URL and "/sapView".
                                if (WebUrlUtils.isStoreDomainUrl(contents)) {
                                    onPaymentResult(contents);
                                } else {
                                    onPaymentResult(AppConfig.SEARCH_BARCODE_URL + URLEncoder.encode(contents, "UTF-8") + "/sapView");
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            DebugLog.d("++ case SearchBarcodeActivity.STORE_BARCODE:");
                            // The whole query, including "?", "=" and "&", is URL-encoded before
                            // being appended. Contents "123" therefore become
                            // "%3Fauth%3Dy%26sap_god_no%3D123" after INSTORE_BARCODE_URL.
                            String barcodeQuery = "?auth=y&sap_god_no=" + contents;
                            try {
                                onPaymentResult(AppConfig.INSTORE_BARCODE_URL + URLEncoder.encode(barcodeQuery, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            DebugLog.d("++ case SearchBarcodeActivity.STORE_QRCODE:");
                            DebugLog.i(logTag, "@@@stamp" + contents);
                            try {
                                onPaymentResult(AppConfig.INSTORE_QRCODE_URL + URLEncoder.encode(contents, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                DebugLog.d("URLEncoder.encode(contents, \"UTF-8\") = " + URLEncoder.encode(contents, "UTF-8"));

                                // The encoded value sits inside single quotes. URLEncoder turns a
                                // quote in the scan into %27, so it cannot end the JavaScript
                                // string early.
                                runScript("barcodeCallback('" + URLEncoder.encode(contents, "UTF-8") + "');");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            return;
        }

        // Camera, gallery and crop results share one try block, and any exception shows the upload
        // error alert.
        if (requestCode == AppConstants.REQUEST_CAMERA
                || requestCode == AppConstants.REQUEST_GALLERY
                || requestCode == AppConstants.REQUEST_CAMERA_CROP
        ) {
            DebugLog.d("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 01");

            if (resultCode == RESULT_OK) {
                try {
                    if (requestCode == AppConstants.REQUEST_CAMERA) {

                        DebugLog.d("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 01 : REQUEST_CAMERA");

                        DebugLog.d("onActivityResult", "mTempFile : " + mTempFile);
                        // The camera wrote into mTempFile. That file is resized in place and then
                        // handed to CropActivity as its output, and the crop result comes back as
                        // REQUEST_CAMERA_CROP.
                        Uri selectedImageUri = Uri.fromFile(mTempFile);
                        DebugLog.d("REQUEST_CAMERA", "selectedImageUri : " + selectedImageUri);

                        resizeSaveFile(selectedImageUri);

                        Intent intent = new Intent(this, CropActivity.class);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
                        startActivityForResult(intent, AppConstants.REQUEST_CAMERA_CROP);
                        return;
                    } else if (requestCode == AppConstants.REQUEST_GALLERY) {
                        DebugLog.d("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 01 : REQUEST_GALLERY");
                        if (data != null) {
                            Uri selectedImageUri = null;
                            Uri uri = data.getData();
                            // With no data URI, the path comes from imgPath, which
                            // openFileUploadFromGallery set to the file URI of the new temp file.
                            if (uri != null) {
                                imgPath = CommonUtils.getPath(this, uri);
                            } else {
                                imgPath = CommonUtils.getPath(this, Uri.parse(imgPath));
                            }
                            if (imgPath == null || imgPath == "") {
                                // When no file path can be resolved, the picked content is decoded
                                // from its stream. It is written as a quality-100 JPEG into a new
                                // "photo_<millis>.jpg" under Pictures, and that file's path stands
                                // in for the original.
                                InputStream in = getContentResolver().openInputStream(data.getData());
                                Bitmap img = BitmapFactory.decodeStream(in);
                                in.close();
                                DebugLog.d("MainActivity", "@@@@ new bitmap " + img.getWidth() + " " + img.getHeight());
                                // An image with zero width or height is rejected with the
                                // unsupported-image alert.
                                if (img.getWidth() == 0 || img.getHeight() == 0) {
                                    showAlert(getString(R.string.image_not_support));
                                    return;
                                }

                                File directory = new File(Environment.getExternalStorageDirectory() + "/Pictures");

                                if (!directory.exists()) {
                                    directory.mkdirs();
                                }

                                mTempFile = new File(directory, "photo_" + new Date().getTime() + ".jpg");
                                OutputStream outStream = null;
                                try {
                                    mTempFile.createNewFile();
                                    outStream = new FileOutputStream(mTempFile);
                                    img.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        outStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                                imgPath = Uri.fromFile(mTempFile).toString();
                                imgPath = imgPath.replace("file://", "");
                            }
                            DebugLog.d("MainActivity", "mImgPath : " + imgPath);
                            // Resizing reads from the resolved source but writes into mTempFile,
                            // so the crop screen always works on the downsampled copy. imgPath is
                            // emptied afterwards for the next pick.
                            selectedImageUri = Uri.fromFile(new File(imgPath));
                            DebugLog.d("REQUEST_GALLERY", "selectedImageUri : " + selectedImageUri);
                            resizeSaveFile(selectedImageUri);
                            Intent intent = new Intent(this, CropActivity.class);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
                            startActivityForResult(intent, AppConstants.REQUEST_CAMERA_CROP);
                            imgPath = "";
                            return;
                        } else {
                            showAlert(getString(R.string.image_upload_error));
                            return;
                        }
                    } else if (requestCode == AppConstants.REQUEST_CAMERA_CROP) {
                        DebugLog.d("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 01 : REQUEST_CAMERA_CROP");

                        // CropActivity may return its output URI in data. Otherwise the result is
                        // read from mTempFile, which it was given as EXTRA_OUTPUT.
                        Uri selectedImageUri = (data == null ? null : data.getData());
                        if (selectedImageUri == null)
                            selectedImageUri = Uri.fromFile(mTempFile);
                        DebugLog.d("REQUEST_CAMERA_CROP", "selectedImageUri : " + selectedImageUri);

                        sendPickedImage(selectedImageUri);
                        return;
                    } else {
                        DebugLog.d("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 01 : before if(selectedImageUri != null) ");
                        DebugLog.d("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 01 : last");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showAlert(getString(R.string.image_upload_error));
                }
            }
        }

        // Result of the chooser opened by openImageChooser.
        if (requestCode == AppConstants.INPUT_FILE_REQUEST_CODE) {
            DebugLog.d("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 1");

            if(resultCode == Activity.RESULT_OK) {

                DebugLog.d("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 1-1");

                // Without a waiting callback there is nothing to answer, and the result only goes
                // to the superclass.
                if (fileCallbackArray == null) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                } else {


                    // The single URI from getResultUri is wrapped in an array and delivered, and
                    // the callback is dropped so a later onShowFileChooser starts clean.
                    Uri[] result = { getResultUri(data) };

                    fileCallbackArray.onReceiveValue(result);
                    fileCallbackArray = null;

                }

            } else {

                DebugLog.d("webview_FileChooser", "webview_FileChooser : onActivityResult : ==> 1-2");

                // A cancelled chooser still answers both callbacks with null, which the WebView
                // needs before it will run another chooser.
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(null);
                }
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }

                fileCallbackArray = null;
                fileCallback = null;

                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        // The image search screen returns its detection result as JSON under "DETECTED_JSON". The
        // intro is closed first, then the JSON is handed to the current fragment on the UI thread.
        if (requestCode == AppConstants.REQUEST_IMAGE_SEARCH && resultCode == RESULT_OK && data != null) {
            closeIntro();
            String detectedDataJson = data.getStringExtra("DETECTED_JSON");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("QUALETRA", ">> ############ javascript request detectedJson = " + detectedDataJson);

                    BaseWebFragment webFragment = getHomeFragment();
                    if (webFragment != null) {
                        webFragment.resultImageSearch(detectedDataJson);
                    }

                }
            });
        }

        // Runs for every request code that did not return above.
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            homeFragment.isOnairSSFLivePreview();
        }
    }


    private Uri getResultUri(Intent data) {
        DebugLog.d("++ getResultUri()");

        Uri result = null;

        DebugLog.d("FileChooser", "FileChooser : getResultUri : Intent data : " + data);

        // A non-empty data string wins; a gallery or document pick returns its content URI there.
        if (data != null && !TextUtils.isEmpty(data.getDataString())) {
            String filePath = data.getDataString();
            result = Uri.parse(filePath);
            DebugLog.d("FileChooser", "FileChooser : getResultUri : filePath : Build.VERSION.SDK_INT  : " + filePath + " / " + Build.VERSION.SDK_INT);
        } else {
            DebugLog.d("FileChooser", "FileChooser : getResultUri : if(data == null || TextUtils.isEmpty(data.getDataString())) : " + (data == null ? "data == null" : TextUtils.isEmpty(data.getDataString())));

            DebugLog.d("FileChooser", "FileChooser : getResultUri : if(mCameraPhotoPath != null) : mCameraPhotoPath : " + mCameraPhotoPath);
            DebugLog.d("FileChooser", "FileChooser : getResultUri : if(mCameraPhotoPath != null) : mTempFile " + mTempFile);
            DebugLog.d("FileChooser", "FileChooser : getResultUri : if(mCameraPhotoPath != null) : mTempFile.getAbsolutePath() : " + mTempFile.getAbsolutePath());
            DebugLog.d("FileChooser", "FileChooser : getResultUri : if(mCameraPhotoPath != null) : Uri.parse( mTempFile.getAbsolutePath() : " + Uri.parse(mTempFile.getAbsolutePath()));

            // With no data string, as when the camera wrote into its EXTRA_OUTPUT file, the
            // "file:"-prefixed capture path is returned; null comes back when neither exists.
            if (mCameraPhotoPath != null) {
                result = Uri.parse(mCameraPhotoPath);
                DebugLog.d("FileChooser", "FileChooser : getResultUri : if(mCameraPhotoPath != null) : Uri.parse(mCameraPhotoPath) " + Uri.parse(mCameraPhotoPath));
            }
        }
        return result;
    }

    /**
     * Returns false only when permission is missing, after requesting code 4000. The WebView
     * callback is kept until the permission result answers it.
     */
    private boolean openImageChooser() {
        DebugLog.d("++ imageChooser()");

        String[] permissionCamera = PermissionUtils.getReadImageCameraPermissionArray();
        boolean isAllowedCamera = PermissionUtils.hasPermissions(activityContext, permissionCamera);
        if (!isAllowedCamera) {
            ActivityCompat.requestPermissions(MainActivity.this, permissionCamera, AppConstants.REQUEST_PERMISSION_FILE_CHOOSER);
            return false;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(getClass().getName(), "Unable to create Image File", ex);
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                // The capture goes through a FileProvider URI with authority
                // "<package>.fileprovider" that points at mTempFile, which createImageFile has
                // just set to photoFile. mCameraPhotoPath and this URI therefore name the same
                // file.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activityContext,
                                activityContext.getApplicationContext().getPackageName() + ".fileprovider",
                                mTempFile));
            } else {
                // Without a file the camera option is dropped and intentArray becomes empty, so
                // the chooser offers content pickers only.
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType(TYPE_IMAGE);

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // EXTRA_INITIAL_INTENTS puts the camera intent ahead of the apps that match EXTRA_INTENT.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.image_chooser));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivityForResult(chooserIntent, AppConstants.INPUT_FILE_REQUEST_CODE);
        return true;
    }

    /**
     * Creates the capture file "JPEG_<yyyyMMdd_HHmmss>_<digits>.jpg", where File.createTempFile
     * adds the digits and creates the empty file. Below API 29 (Q) it goes to the shared Pictures
     * directory. From API 29 on it goes to this app's own external Pictures directory, which needs
     * no storage permission. The file is also stored in mTempFile.
     */
    private File createImageFile() throws IOException {
        DebugLog.d("++ createImageFile()");

        File directory = new File(Environment.getExternalStorageDirectory() + "/Pictures");

        if (!directory.exists()) {
            directory.mkdirs();
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            DebugLog.d("MainActivity", "Build.VERSION_CODES.Q 이하");
        } else {
            storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            DebugLog.d("MainActivity", "Build.VERSION_CODES.Q 이상");
        }
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mTempFile = imageFile;

        return imageFile;
    }

    private void openFileUploadFromCamera() {
        DebugLog.d("++ openFileUploadFromCamera()");

        mTempFile = makePicturesTempFile();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DebugLog.d("MainActivity", "package : " + getApplicationContext().getPackageName());
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(MainActivity.this
                            , getApplicationContext().getPackageName() + ".fileprovider"
                            , mTempFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
        }
        intent.putExtra("return-data", true);
        startActivityForResult(intent, AppConstants.REQUEST_CAMERA);
    }

    /**
     * Path of the gallery source. It is set to the temp file's URI when the gallery opens,
     * rewritten to a filesystem path in onActivityResult, and emptied once the crop starts.
     */
    private String imgPath;

    /**
     * Opens a content picker for images. The temp file is prepared first so onActivityResult has a
     * target for the resized copy. Its URI is kept in imgPath as the fallback when the picker
     * returns no data URI.
     */
    private void openFileUploadFromGallery() {
        DebugLog.d("++ openFileUploadFromGallery()");

        mTempFile = makePicturesTempFile();

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
        intent.putExtra("return-data", true);
        startActivityForResult(intent, AppConstants.REQUEST_GALLERY);
        imgPath = Uri.fromFile(mTempFile).toString();
    }

    /**
     * Builds "photo_<epoch millis>.jpg" under external storage's "Pictures" and creates the folder
     * if needed. Only the File object is made; the camera or resizeSaveFile writes the file itself
     * later.
     */
    private File makePicturesTempFile() {
        DebugLog.d("++ makePicturesTempFile()");

        File directory = new File(Environment.getExternalStorageDirectory() + "/Pictures");

        if (!directory.exists()) {
            directory.mkdirs();
        }

        File tempFile = new File(directory, "photo_" + new Date().getTime() + ".jpg");
        DebugLog.d("openFileUpload", "mTempFile : " + tempFile);
        return tempFile;
    }

    /**
     * Downsamples an image file to about 1024 px on its long side, applies its EXIF orientation,
     * and writes it into mTempFile as a quality-100 JPEG. The first decode reads only the bounds,
     * which yields the size without allocating pixels.
     */
    private void resizeSaveFile(Uri uri) {
        DebugLog.d("++ resizeSaveFile()");

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(uri.getPath(), options);

        int width = options.outWidth;
        int height = options.outHeight;

        DebugLog.d("MainActivity", "width : " + width);
        DebugLog.d("MainActivity", "height : " + height);

        int longSideLength = width;

        if (width > height) {
            longSideLength = width;
        } else {
            longSideLength = height;
        }

        // Example: 4032x3024 gives round(3.94) = 4 and decodes to 1008x756. A 3000 px side gives
        // 3, which the decoder rounds down to the power of two 2, giving 1500 px. Any long side
        // under 512 px rounds to 0 and is raised to 1.
        int sampleSize = Math.round(longSideLength / 1024f);

        if (sampleSize < 1) {
            sampleSize = 1;
        }

        DebugLog.d("MainActivity", "inSampleSize : " + sampleSize);

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        bitmap = BitmapFactory.decodeFile(uri.getPath(), options);

        DebugLog.d("MainActivity", "resized width : " + bitmap.getWidth());
        DebugLog.d("MainActivity", "resized height : " + bitmap.getHeight());

        ExifInterface exif = null;

        try {
            exif = new ExifInterface(uri.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The orientation is read from the source file because the decoded bitmap carries no EXIF
        // data.
        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        bitmap = rotateBitmap(bitmap, exifOrientation);

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(mTempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // When the source is mTempFile itself, as in the camera flow, the original is overwritten
        // here by the downsampled copy.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
    }

    /**
     * Encodes an image file for the page. It applies the same downsampling and EXIF rotation as
     * resizeSaveFile, then writes a quality-100 JPEG and encodes it as Base64. The result goes to
     * OnAppImagePicked with the input name, the data, the file name and the MIME type. Any failure
     * is shown as a toast with the exception text.
     */
    private void processFile(Uri uri) {
        DebugLog.d("++ processFile() Uri = " + uri.toString());
        String base64Image = "";
        JSONObject jsonParams = new JSONObject();

        try {

            jsonParams.put("name", FileUtils.getFile(this, uri).getName());
            jsonParams.put("type", FileUtils.getMimeType(this, uri));

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri.getPath(), options);

            int width = options.outWidth;
            int height = options.outHeight;
            DebugLog.d("MainActivity", "width : " + width);
            DebugLog.d("MainActivity", "height : " + height);

            // Downsample so that the longer side is about 1024px
            int longSideLength = 0;
            if (width > height) {
                longSideLength = width;
            } else {
                longSideLength = height;
            }
            int sampleSize = Math.round(longSideLength / 1024f);
            if (sampleSize < 1) {
                sampleSize = 1;
            }
            DebugLog.d("MainActivity", "inSampleSize : " + sampleSize);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap resizedBitmap = BitmapFactory.decodeFile(uri.getPath(), options);

            DebugLog.d("MainActivity", "resized width : " + resizedBitmap.getWidth());
            DebugLog.d("MainActivity", "resized height : " + resizedBitmap.getHeight());

            ExifInterface ei = new ExifInterface(uri.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            Bitmap rotatedBitmap = rotateBitmap(resizedBitmap, orientation);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            DebugLog.d("MainActivity", "length : " + b.length);

            // NO_WRAP keeps the data on one line. Base64 uses only letters, digits, "+", "/" and
            // "=", so the data can sit inside the single-quoted JavaScript literal built below.
            base64Image = Base64.encodeToString(b, Base64.NO_WRAP);

            jsonParams.put("content", base64Image);

            DebugLog.d("MainActivity", "@@ base64Content " + base64Image.length());
            DebugLog.d("MainActivity", base64Image);

            runScript("OnAppImagePicked('" + uploadInputName
                    + "', '" + base64Image + "', '"
                    + FileUtils.getFile(this, uri).getName() + "', '"
                    + FileUtils.getMimeType(this, uri) + "')");

        } catch (Exception e) {
            DebugLog.e("FileChooser", "File select error" + e.getMessage());
            showToast(e.toString());
        }
    }

    /**
     * Final step after cropping. It loads the cropped image through the content resolver and
     * re-encodes it as a quality-100 JPEG in Base64 without line breaks. It then calls the page's
     * OnAppImagePicked with uploadInputName, the data, and the file name and MIME type from
     * FileUtils. No downsampling happens here; the image was already reduced before the crop.
     */
    private void sendPickedImage(Uri uri) {
        DebugLog.d("++ cropFile()");
        String base64Image = "";
        Bitmap bitmap = null;
        JSONObject jsonParams = new JSONObject();


        try {
            bitmap = MediaStore.Images.Media.getBitmap(
                    getContentResolver(), uri);

        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] b = baos.toByteArray();

        base64Image = "" + Base64.encodeToString(b, Base64.NO_WRAP);

        try {
            jsonParams.put("content", base64Image);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DebugLog.d("MainActivity", "@@ base64Content " + base64Image.length());
        DebugLog.d("MainActivity", base64Image);

        runScript("OnAppImagePicked('" + uploadInputName
                + "', '" + base64Image + "', '"
                + FileUtils.getFile(this, uri).getName() + "', '"
                + FileUtils.getMimeType(this, uri) + "')");
    }

    /**
     * Maps an EXIF orientation code to a matrix and returns a transformed copy. Normal and unknown
     * codes return the input untouched. On success the input bitmap is recycled, so callers must
     * use only the returned one. If the copy runs out of memory, the original is returned
     * unchanged.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        DebugLog.d("++ rotateBitmap()");

        try {
            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180.0F);
                    break;
                // Rotating 180 degrees and then mirroring horizontally leaves a pure vertical
                // flip. The transpose and transverse cases likewise pair a 90 or -90 degree turn
                // with a horizontal mirror.
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90.0F);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90.0F);
                    break;
                default:
                    return bitmap;
            }
            try {
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                return rotatedBitmap;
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
     * Chrome client for the activity's own webView, installed by initializeHomePage. It routes JS
     * dialogs, console output, geolocation prompts, file choosers and window open and close
     * requests to the activity.
     */
    private class MainChromeClient extends BaseChromeClient {

        private Context context;

        public MainChromeClient(Context _context) {
            super((Activity) _context);
            context = _context;
        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // A blank 10x10 ARGB bitmap is returned instead of null, so video elements show an
            // empty poster rather than the WebView's default one.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            DebugLog.d("++ onProgressChanged() newProgress = " + newProgress);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);

            DebugLog.d("++ onCloseWindow()");

            // Closing any window that uses this client finishes the whole activity.
            MainActivity.this.finish();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            DebugLog.d("++ onCreateWindow()");

            // Serves window.open(). A new WebView with DOM storage, JavaScript and file and
            // content access is handed back through the transport in resultMsg, and sendToTarget
            // completes the handover. The new window shares this client, so closing it also ends
            // the activity. Returning true tells the WebView a window was supplied.
            WebView newWindow = new WebView(view.getContext());
            WebSettings webSettings = newWindow.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            newWindow.setWebChromeClient(this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWindow);
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // 웹 콘솔 로그가 출력되도록 설정
            if (consoleMessage != null) {
                DebugLog.console(consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
            }
            // Returning true marks the message as handled, so the WebView does not log it as well.
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            DebugLog.i("++ onGeolocationPermissionsShowPrompt", origin);
            // When fine location is already granted, the prompt is answered at once. Otherwise the
            // callback and origin are parked in the activity and the permission is requested.
            // Retain is false in both cases.
            boolean allowed = PermissionUtils.hasPermissions(activityContext, Manifest.permission.ACCESS_FINE_LOCATION);
            if (!allowed) {
                geolocationCallback2 = callback;
                geolocationOrigin = origin;

                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, AppConstants.REQUEST_PERMISSION_LOCATION);
            } else {
                callback.invoke(origin, true, false);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            DebugLog.d("++ onJsPrompt()");

            DebugLog.d("webview", "webview : WebBrowserClient : onJsPrompt : ******************");
            DebugLog.d("webview", "webview : WebBrowserClient : onJsPrompt : url : " + url);
            DebugLog.d("webview", "webview : WebBrowserClient : onJsPrompt : message : " + message);
            DebugLog.d("webview", "webview : WebBrowserClient : onJsPrompt : defaultValue : " + defaultValue);
            DebugLog.d("webview", "webview : WebBrowserClient : onJsPrompt : JsPromptResult result : " + result);
            DebugLog.d("webview", "webview : WebBrowserClient : onJsPrompt : ******************");

            // No dialog is shown on a finishing activity, so in that case the prompt is not
            // displayed.
            if (!MainActivity.this.isFinishing()) {
                MainActivity.this.showJsPrompt2(view.getContext(), message, defaultValue, result);
            }


            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> callback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {

            DebugLog.d(getClass().getName(), "openFileChooser : onShowFileChooser :: For Android Version 5.0+ :: Android Version : " + Build.VERSION.SDK_INT);
            // Any earlier chooser still waiting is answered with null before the new callback is
            // stored. openImageChooser may first request permission, and the callback then waits
            // for onRequestPermissionsResult. Returning true tells the WebView this client will
            // answer.
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(null);
            }
            fileCallbackArray = callback;

            openImageChooser();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            DebugLog.d("++ onJsAlert()");

            DebugLog.d("webview", "webview : WebBrowserClient : onJsAlert : ******************");
            DebugLog.d("webview", "webview : WebBrowserClient : onJsAlert : view : " + view);
            DebugLog.d("webview", "webview : WebBrowserClient : onJsAlert : url : " + url);
            DebugLog.d("webview", "webview : WebBrowserClient : onJsAlert : message : " + message);
            DebugLog.d("webview", "webview : WebBrowserClient : onJsAlert : JsResult result : " + result);
            DebugLog.d("webview", "webview : WebBrowserClient : onJsAlert : ******************");

            if (!MainActivity.this.isFinishing()) {
                // Returning true tells the WebView the app handles the alert; confirming the
                // JsResult is left to showJsAlert2.
                MainActivity.this.showJsAlert2(view.getContext(), message, result);
            }

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url,
                                   String message, JsResult result) {

            DebugLog.d("webview", "++ onJsConfirm : url = " + url);
            DebugLog.d("webview", "++ onJsConfirm : message = " + message);
            if (!MainActivity.this.isFinishing()) {
                // The activity context stored at construction is used here rather than
                // view.getContext().
                MainActivity.this.showJsConfirm2(context, message, result);
            }

            return true;
        }
    }

    /**
     * setPadding takes raw pixels. The 80 px bottom padding therefore looks larger or smaller
     * depending on screen density.
     */
    public void setPageContentPadding(boolean isShow) {

        FrameLayout flPageContent = findViewById(R.id.flPageContent);

        if (isShow) {
            flPageContent.setPadding(0, 0, 0, 80);
        } else {
            flPageContent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Configures the activity's own webView. It enables JavaScript with automatic window opening,
     * zoom, DOM storage and media autoplay, fixes text zoom at 100%, turns off saved form data and
     * uses a wide viewport. It also sets mixed content to compatibility mode and accepts first-
     * and third-party cookies. The final user agent is saved to AppPreferences, and the two
     * clients are attached last.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initializeHomePage() {
        DebugLog.d("++ initializeHomePage()");

        webView = findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setVerticalScrollBarEnabled(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        WebSettings localWebSettings = this.webView.getSettings();

        String agent = localWebSettings.getUserAgentString();

        // The "/app_version" check stops the suffix from being added twice if this runs again on
        // the same settings. The suffix is the user_agent resource followed by
        // "/app_version_<versionName>/". A fixed token is added after it only when CommonUtils
        // returns a non-empty native agent string.
        if (!agent.contains("/app_version")) {
            localWebSettings.setUserAgentString(agent + getString(R.string.user_agent) + "/app_version_" + AppInfoManager.sharedManager(this).getVersionName() + "/");
            String nativeAgent = CommonUtils.getNativeAgentString(this);
            if (!TextUtils.isEmpty(nativeAgent)) {
                localWebSettings.setUserAgentString( "" + localWebSettings.getUserAgentString() + "__f__=S01/");
            }
            localWebSettings.setAllowContentAccess(true);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        AppPreferences.sharedManager(this).setUserAgent(localWebSettings.getUserAgentString());
        DebugLog.i("WebView", "WebView : UserAgentString : " + localWebSettings.getUserAgentString());

        webViewClient = new MainWebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new MainChromeClient(this));
    }

    /**
     * WebViewClient for the activity's own webView. It decides which navigations the app takes
     * over and reacts to page start, finish and error.
     */
    private class MainWebViewClient extends WebViewClient {

        /**
         * Returning true keeps the WebView from loading the URL. The checks run in order and the
         * first match wins, so login handling and in-app events are decided before any scheme
         * handling. Only URLs that no check claims return false and load normally. A null URL
         * loads nothing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String itemUrl) {

            if (isDebug) {
                DebugLog.d("WebView", "ShouldOverrideUrlLoading : " + itemUrl);
                DebugLog.i("WEBURL", "MAIN ShouldOverrideUrlLoading : " + itemUrl);
            }

            if (itemUrl == null) {
                return true;
            }

            if (onCheckLoginState2(itemUrl)) {
                return true;
            }

            if (CommonUtils.isInAppEvent(getApplicationContext(), itemUrl)) {
                return true;
            }


            if (itemUrl.contains("appblank")) {
                DebugLog.i("appblank", "appblank" + itemUrl);

                if(!itemUrl.contains("http")) {
                    itemUrl = "https://" + itemUrl;
                }

                if(itemUrl.contains("https//")) {
                    itemUrl = itemUrl.replace("https//", "https://");
                }

                String tempUrl;

                if(itemUrl.contains("#appblank")) {
                    tempUrl = itemUrl.replace("#appblank", "");
                } else {
                    tempUrl = itemUrl;
                }

                MainActivity.this.postWebViewEventWithUrl(WebViewEvent.WebViewEventType.TYPE_OPENURL_WITH_EXTERNAL, tempUrl);
                return true;
            }

            if (itemUrl.startsWith("app://")) {
                MainActivity.this.postWebViewEventWithUrl(WebViewEvent.WebViewEventType.TYPE_SCHEME, itemUrl);
                return true;
            }

            // The UrlSchemeHandler checks come last, and each returns true once it has dispatched
            // the URL.
            if (UrlSchemeHandler.sharedManager(view.getContext()).dialPhone(itemUrl)) {
                return true;
            }

            if (UrlSchemeHandler.sharedManager(view.getContext()).composeMail(itemUrl)) {
                return true;
            }

            if (UrlSchemeHandler.sharedManager(view.getContext()).startKakaoLink(itemUrl)) {
                return true;
            }

            if (UrlSchemeHandler.sharedManager(view.getContext()).startKakaoStory(itemUrl)) {
                return true;
            }

            if (UrlSchemeHandler.sharedManager(view.getContext()).shouldOverrideUrl(itemUrl, view)) {
                return true;
            }


            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (isDebug) {
                DebugLog.d("WebView", "++ onPageStarted: " + url);
            }

            // Only timing logs; the elapsed mark is taken only while introImage exists.
            logTimeElapsed(MODE_TARGET_GAP, null);
            if (introImage != null) {
                logTimeElapsed(MODE_ELAPSED, null);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (isDebug) {
                DebugLog.d("WebView", "++ onPageFinished: " + url);
            }

            if (isCookieCheck) {
                CommonUtils.debugLogCookie("onPageFinished");
            }

            // Every finished page asks closeIntro to hide the splash, and closeIntro does nothing
            // once the splash is gone.
            if (introImage != null) {
                logTimeElapsed(MODE_ELAPSED, null);
                logTimeElapsed(MODE_SKIP, null);
                closeIntro();
            } else {
                logTimeElapsed(MODE_TARGET_GAP, "end");
            }

            // The settings page receives the stored push agreement through fn_appPushCheck each
            // time it loads.
            if (url.contains("/public/common/setting")) {
                if (isDebug) {
                    DebugLog.d("SETTING_URL", ">> getPushAgree: " + AppPreferences.sharedManager(view.getContext()).getPushAgree());
                }
                runScript("fn_appPushCheck(" + AppPreferences.sharedManager(view.getContext()).getPushAgree() + ");");
            }

            // The push login status and the device info report are refreshed on every finished
            // page.
            SsfPushApi.updateLoginStatusOnPageLoad(activityContext);

            AppInstallTracker appTracker = new AppInstallTracker(view.getContext());
            appTracker.notifyDeviceInfo();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (isDebug) {
                DebugLog.d("WebView", "++ onLoadResource: " + url);
            }

            super.onLoadResource(view, url);
        }

        /**
         * This two-argument callback reports failures of the main page load. The broken page is
         * replaced with about:blank. A dialog then offers to exit the app with the positive
         * button; the other button clears history and reopens the host URL plus ADD_URL through
         * onPaymentResult.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (isDebug) {
                DebugLog.d("WebView", "++ onReceivedError: " + description + " URL: " + failingUrl);
            }

            view.clearView();
            view.loadUrl("about:blank");

            if (!isFinishing()) {
                showConfirmDialog(getString(R.string.alert_title)
                        , getString(R.string.network_error_msg) + "\n\n" + getString(R.string.application_exit_message)
                        , getString(R.string.confirm)
                        , getString(R.string.cancel)
                        , new DialogInterface.OnClickListener() {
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
                        }
                );
            }
        }

        /**
         * SSL errors are reported to Crashlytics with the loaded URL, the error text and the
         * failing URL. super is then called, and the default WebViewClient cancels the load.
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            if (isDebug) {
                DebugLog.d("WebView", "++ onReceivedSslError URL: " + error.getUrl() + " Mesg: " + error.toString());
            }

            FirebaseCrashlytics.getInstance().log(loadedDetailUrl);
            FirebaseCrashlytics.getInstance().log(error.toString());
            FirebaseCrashlytics.getInstance().log(error.getUrl());
            FirebaseCrashlytics.getInstance().recordException(new Throwable("SSL Error"));
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Both overloads end in super, which returns null, so the WebView fetches every resource
         * itself.
         */
        @Override
        @SuppressLint("NewApi")
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Both branches mark the app bar activated. true expands it and false collapses it, using
     * AppBarLayout's default animation.
     */
    public void setVisibleGnb2(boolean isShow) {
        DebugLog.d("++ setVisibleGnb() visible = " + isShow);

        if (isShow) {
            appBarLayout.setActivated(true);
            appBarLayout.setExpanded(true);

        } else {
            appBarLayout.setActivated(true);
            appBarLayout.setExpanded(false);

        }
    }

    /**
     * Startup gate after the network check. A rooted device gets a non-cancelable alert whose
     * button closes the app. With Play services available, the launch intent is loaded and a
     * one-time permission notice is shown on first run. The push and update popups then start and
     * notification permission is requested. When Play services are unavailable none of this runs.
     */
    private void checkRooted() {
        DebugLog.d("++ checkRooted()");
        if (RootDetector.isRooted()) {
            showAlertDialog(getString(R.string.alert_title), getString(R.string.rooting_device_message), getString(R.string.confirm), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    closeApp2();
                }
            });
        } else if (checkPlayServices()) {
            startWebView();
            if (!AppPreferences.sharedManager(this).getPermissionNoti()) {
                PermissionUtils.showPermissionNoti(activityContext, getString(R.string.alert_title), getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppPreferences.sharedManager(activityContext).setPermissionNoti(true);
                        checkAlertInfo();
                        requestNotificationsPermission();
                    }
                });
            } else {
                checkAlertInfo();
                requestNotificationsPermission();
            }
        }
    }

    /**
     * Only SUCCESS returns true. A user-recoverable error shows Play services' resolution dialog,
     * and any other error closes the app; both return false.
     */
    private boolean checkPlayServices() {
        DebugLog.d("++ checkPlayServices()");

        int googlePlayServicesCheck = GooglePlayServicesUtil.isGooglePlayServicesAvailable(MainActivity.this);

        switch (googlePlayServicesCheck) {
            case ConnectionResult.SUCCESS:
                return true;
            default:
                if (GooglePlayServicesUtil.isUserRecoverableError(googlePlayServicesCheck)) {
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(googlePlayServicesCheck, MainActivity.this, AppConstants.PLAY_SERVICES_RESOLUTION_REQUEST);
                    dialog.show();
                } else {
                    DebugLog.i("Intro", "This device is not supported.");

                    closeApp2();
                }
                return false;
        }
    }

    /**
     * On first run, when push was never asked, the agreement dialog is shown and continues to
     * checkUpdate after its message. Later runs go straight to checkUpdate, which ends the popup
     * chain.
     */
    private void checkAlertInfo() {
        DebugLog.d("++ checkAlertInfo()");
        if (!AppPreferences.sharedManager(this).getPushAsk()) {
            checkPushInfoAlert();
        } else {
            checkUpdate();
        }
    }

    /**
     * Both buttons record the choice and show the matching confirmation message. Its button leads
     * to checkUpdate, so the update check follows either answer.
     */
    public void checkPushInfoAlert() {
        DebugLog.d("++ checkPushInfoAlert()");

        PushAgreeDialog pushAgreeDialog = new PushAgreeDialog(this);
        pushAgreeDialog.setOkListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickPushAgreement(true);
                CommonUtils.showPushAgreeMessage(MainActivity.this, true, (messageDialog, messageWhich) -> {
                    DebugLog.d("++ push Agree dialog onClick()");
                    checkUpdate();
                });
            }
        });
        pushAgreeDialog.setNoListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickPushAgreement(false);
                CommonUtils.showPushAgreeMessage(MainActivity.this, false, (messageDialog, messageWhich) -> checkUpdate());
            }
        });
        pushAgreeDialog.show();
    }

    /**
     * Marks the question as asked so checkAlertInfo never shows the dialog again, and logs the
     * choice. The choice is sent to the push server only when a certificate token is already
     * stored.
     */
    private void clickPushAgreement(boolean isAgree) {
        DebugLog.d("++ clickPushAgreement() agree = " + isAgree);

        AppPreferences.sharedManager(this).setPushAgree(isAgree);
        AppPreferences.sharedManager(this).setPushAsk(true);
        NLoggerManager.event_pushConfAgree(this);

        if (SsfPushApi.getCertToken().length() > 0) {
            SsfPushApi.recptnAgr(this);
        }
    }

    /**
     * Asks the server for version data. A network failure, a null body or any exception while
     * handling the response emits the popup relay and marks FINISH_INTRO_POPUP, so the intro gate
     * never waits on a failed check.
     */
    public void checkUpdate() {
        DebugLog.d("++ checkUpdate()");

        ApiManager.sharedManager().requestVersion(this, new Callback<VersionData>() {
            @Override
            public void onFailure(Call<VersionData> call, Throwable t) {
                DebugLog.d("++ onFailure() requestVersion");
                DebugLog.e("MainActivity", t.getMessage());
                DebugLog.d("RELAY", ">> PUSHAGREEMENTDIALOG NEGATIVE");
                EventBusHolder.Companion.getPopupRelay().accept(">> main popupRelay push agree nega complete");
                startIntroIntentHandler(IntroStep.FINISH_INTRO_POPUP);
            }

            @Override
            public void onResponse(Call<VersionData> call, Response<VersionData> response) {
                DebugLog.d("++ onResponse() requestVersion");
                try {
                    if (response.body() == null) {
                        DebugLog.e("MainActivity", "requestVersion response body is null");
                        DebugLog.d("RELAY", ">> PUSHAGREEMENTDIALOG NEGATIVE");
                        EventBusHolder.Companion.getPopupRelay().accept(">> main popupRelay push agree nega complete");
                        startIntroIntentHandler(IntroStep.FINISH_INTRO_POPUP);
                        return;
                    }

                    VersionData versionData = response.body();
                    updateCheckAndShow(versionData);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    DebugLog.d("RELAY", ">> PUSHAGREEMENTDIALOG NEGATIVE");
                    EventBusHolder.Companion.getPopupRelay().accept(">> main popupRelay push agree nega complete");
                    startIntroIntentHandler(IntroStep.FINISH_INTRO_POPUP);
                }
            }
        });
    }

    /**
     * Shows the update popup when the server asks for it. Missing title or message fall back to
     * string resources. Declining the popup, or skipping it for lack of server data or the daily
     * limit, emits the popup relay and marks FINISH_INTRO_POPUP.
     */
    private void updateCheckAndShow(VersionData versionData) {
        DebugLog.d("++ updateCheckAndShow()");
        DebugLog.e("MainActivity", versionData.toString());

        if (!versionData.isShowUpdatePopup()) {
            DebugLog.e("MainActivity", "값 없음 - 팝업 노출 안함.");
            DebugLog.d("RELAY", ">> PUSHAGREEMENTDIALOG NEGATIVE");
            EventBusHolder.Companion.getPopupRelay().accept(">> main popupRelay push agree nega complete");
            startIntroIntentHandler(IntroStep.FINISH_INTRO_POPUP);
            return;
        }

        DebugLog.e("MainActivity", "팝업 실행");

        boolean isForceUpdate = versionData.isForceUpdate();

        String popupTitle = versionData.getAppVersionTitle();
        if (TextUtils.isEmpty(popupTitle)) {
            popupTitle = getString(R.string.alert_title);
        }

        String popupMessage = versionData.getAppVersionContents();
        if (TextUtils.isEmpty(popupMessage)) {
            popupMessage = getString(R.string.update_message);
        }

        DebugLog.i("MainActivity", "isForceUpdate : " + isForceUpdate);
        DebugLog.i("MainActivity", "popupTitle : " + popupTitle);
        DebugLog.i("MainActivity", "popupMessage : " + popupMessage);

        if (!isForceUpdate) {
            // An optional update popup is shown at most once a day
            Date today = new Date(System.currentTimeMillis());
            // The key holds month and day only and is compared as text with the stored one. It is
            // saved before the dialog is shown, so a second launch on the same day skips it even
            // if the first popup was never answered.
            String todayString = new SimpleDateFormat("MMdd", Locale.getDefault()).format(today);
            String savedDateString = AppPreferences.sharedManager(this).getUpdatePopupDate();

            DebugLog.i("MainActivity", "todayString : " + todayString);
            DebugLog.i("MainActivity", "savedDateString : " + savedDateString);

            if (todayString.equals(savedDateString)) {
                DebugLog.e("MainActivity", "오늘 노출 완료 - 선택 팝업 노출 안함");
                DebugLog.d("RELAY", ">> PUSHAGREEMENTDIALOG NEGATIVE");
                EventBusHolder.Companion.getPopupRelay().accept(">> main popupRelay push agree nega complete");
                startIntroIntentHandler(IntroStep.FINISH_INTRO_POPUP);
                return;
            }

            AppPreferences.sharedManager(this).setUpdatePopupDate(todayString);
        }

        DialogFragment updateDialog = new UpdatePopupDialog().makeInstance(isForceUpdate, popupTitle, popupMessage, new UpdatePopupDialog.PopupListener() {
            @Override
            public void onConfirm() {
                DebugLog.i("MainActivity", "++ onPositiveBtnClick() - 업데이트 하기");

                CommonUtils.isVersionEvent(MainActivity.this, true);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(String.format("market://details?id=%s",
                        AppInfoManager.sharedManager(activityContext).getPackageInfo().packageName)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                closeApp2();
            }

            @Override
            public void onDismiss() {
                DebugLog.i("MainActivity", "++ onNegativeBtnClick() - 다음에 할께요 & cancel");
                DebugLog.d("RELAY", ">> PUSHAGREEMENTDIALOG NEGATIVE");
                EventBusHolder.Companion.getPopupRelay().accept(">> main popupRelay push agree nega complete");
                startIntroIntentHandler(IntroStep.FINISH_INTRO_POPUP);

                CommonUtils.isVersionEvent(MainActivity.this, false);
            }
        });

        // A destroyed fragment manager cannot show dialogs, so the popup is dropped.
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }

        updateDialog.show(getSupportFragmentManager(), "VersionUpdateDialog");
    }

    /**
     * Full startup, run from onCreate or from onNewIntent on an uninitialised instance.
     * initIntroIntentHandler must run before checkNetwork, the deferred link sources and the intro
     * API. Those are what mark the IntroStep flags, and postIntroHandler posts the gate runnable
     * only once introHandler exists.
     */
    private void initializeApp() {
        DebugLog.d("++ initialize()");

        DebugLog.i("bigEvent", "initialize()");

        mIsInitialized = true;
        isOpeningWebScreen = true;

        // The install referrer event is sent only when WebUrlUtils.isQUALETRA is true.
        if (WebUrlUtils.isQUALETRA(this)) {
            sendInstallReferrerGa4();
        }

        String appVersion = AppInfoManager.sharedManager(this).getVersionName();
        // The current version name is stored under "APP_VERSION" in the "CHEIL" preferences, and
        // commit writes it synchronously.
        SharedPreferences prefs = getSharedPreferences("CHEIL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("APP_VERSION", appVersion);
        editor.commit();

        activityContext = this;

        CommonUtils.printDebugDeviceInfo(this);

        if (isCookieCheck) {
            CommonUtils.debugLogCookie("onCreate");
        }

        // CookieSyncManager.getInstance(), used in onPause and onNewIntent, throws unless
        // createInstance has run first.
        CookieSyncManager.createInstance(this);

        // Remote debugging of WebView content is turned on only for debuggable builds.
        if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The splash cached from the previous intro response is shown at once, before this
        // launch's intro API answers.
        showIntroImage();
        // Link 초기화 및 타이머 Runnable 생성.
        initIntroIntentHandler();

        checkNetwork();

        startAppsFlyerDeferredDeepLink();

        startGoogleDeferredDeepLink();

        startFacebookDeferredAppLink();

        requestRetrofitIntro();

        //Firebase Cloud messaging token 저장.
        SsfPushApi.saveToken(this);

        // An image shared into the app through EXTRA_STREAM goes to ImageSearchActivity. Its
        // detection result returns as REQUEST_IMAGE_SEARCH.
        Uri imageUri = (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        DebugLog.d("QUALETRA", ">> ##################### imageUri = " + imageUri);

        if (imageUri != null) {
            Intent intent = new Intent(this, ImageSearchActivity.class);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivityForResult(intent, AppConstants.REQUEST_IMAGE_SEARCH);
        }

        updateCartCount(0);
        // Feature flags are fetched last and applied whenever the fetch completes.
        fetchRemoteConfig();

    }

    private void setAppIntroDataToMainApplication(IntroDataVO introData) {
        DebugLog.d("++ setAppIntroDataToMainApplication()");
        if (introData.getAppIntroDynamicConfigs() != null) {
            MainApplication.sharedManager().setIntroDynamicConfigs(introData.getAppIntroDynamicConfigs());
        }
    }

    /**
     * Applies the intro API response: banner, splash cache, footer data, talk, diver and login
     * URLs, LNB mode, API mode and finally the live access key. It runs before FINISH_INTRO_API is
     * marked, so the gate runnable always sees the mode chosen here.
     */
    private void onIntroAction(@NonNull IntroDataVO introData) {
        DebugLog.d("++ onIntroAction()");

        AppPreferences prefs = AppPreferences.sharedManager(this);
        GlobalSettings.getInstance().setDelay(1500);

        BannerItem bannerItem = introData.getBanner();
        MainApplication.sharedManager().setBannerItem(bannerItem);
        if (bannerLayout != null) {
            bannerLayout.refresh();
        }

        SplashData splashData = introData.getSplash();
        // The splash set is cached as JSON for showIntroImage on the next launch, and its images
        // are pre-downloaded. isShow false leaves the splash on screen unchanged.
        if (splashData != null && splashData.getItems().size() > 0) {
            try {
                String json = new Gson().toJson(splashData);
                prefs.setIntroSplashJson(json);
                loadIntroImage(splashData, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setAppIntroDataToMainApplication(introData);

        DebugLog.e("TGOOD", "----------------------------------------");
        DebugLog.e("TGOOD", "(최근본상품) javascript 사용? " + MainApplication.sharedManager().isNewRecentGoods());
        DebugLog.e("TGOOD", "----------------------------------------");

        DebugLog.e("IDC", "----------------------------------------");
        DebugLog.e("IDC", "(SSF) 인트로 로고 사용? " + MainApplication.sharedManager().isShowIntroLogo());
        DebugLog.e("IDC", "----------------------------------------");
        prefs.setShowIntroLogo(MainApplication.sharedManager().isShowIntroLogo());

        MainApplication.sharedManager().setFnbData(introData.getFnb());
        MainApplication.sharedManager().setFooterData(introData.getFooter());

        // 인트로 톡
        TalkItem talkItem = introData.getSsfTalk();

        if (talkItem != null) {
            String talkUrl = CommonUtils.makeHostUrl(talkItem.getOutputLinkUrl());
            GlobalSettings.getInstance().putUrl("url_talk", talkUrl);
        }
        // 인트로 다이버
        TalkItem diverBtnItem = introData.getDiverBtn();

        if (diverBtnItem != null) {
            String diverUrl = CommonUtils.makeHostUrl(diverBtnItem.getOutputLinkUrl());
            GlobalSettings.getInstance().putUrl("url_diver", diverUrl);
            prefs.setDiverUrl(CommonUtils.makeHostUrl(diverBtnItem.getOutputLinkUrl()));
        }

        // Login Url
        String loginUrl = introData.getLoginUrl();

        // Example: an empty login URL becomes "/public/member/login", which makeHostUrl turns into
        // an absolute URL before it is stored under "url_login".
        if (TextUtils.isEmpty(loginUrl)) {
            loginUrl = "/public/member/login";
        }
        loginUrl = CommonUtils.makeHostUrl(loginUrl);
        GlobalSettings.getInstance().putUrl("url_login", loginUrl);


        prefs.setIntroLnbNativeUseYn(introData.isLnbNativeUseYn());
        loadLnbWebNativeYn();

        // The mode is chosen in order. A system check wins: it loads its page into the activity's
        // webView with mode -1. Otherwise the API flag sets mode 1, and failing that mode -1 with
        // the web-screen flag. Mode 1 lets the gate runnable call requestData2 and routes
        // runScript to the fragment.
        if (introData.isSystemCheckYn()) {
            prefs.setEnableUseApi(-1);

            String systemCheckUrl = introData.getSystemCheckUrl();
            if (webView != null) {
                webView.loadUrl(toHostUrl(systemCheckUrl), CommonUtils.getWebRequestHeader("", ""));
                webView.setVisibility(View.VISIBLE);
            }
        } else if (introData.isApiUseYn()) {
            DebugLog.d(">> introData.isApiUseYn() = " + introData.isApiUseYn());
            prefs.setEnableUseApi(1);
        } else {
            prefs.setEnableUseApi(-1);
            prefs.setOpenWebScreen(true);
        }

        String ssfliveAccessKey = introData.getSsfLiveAccessKey();
        // A non-empty live access key is stored and used to initialise the live SDK.
        if (!TextUtils.isEmpty(ssfliveAccessKey)) {
            prefs.setIntroSsfliveAccessKey(ssfliveAccessKey);
            initIxmerio(ssfliveAccessKey);
        }

    }

    private void onStartingFail() {
        DebugLog.d("++ onStartingFail()");

        // Fallback start: mode -1, then the web screen opens without the first-launch flag.
        AppPreferences.sharedManager(this).setEnableUseApi(-1);
        NavigationManager.openWebScreen(this, false);
    }

    /**
     * Reads the splash JSON stored by onIntroAction. Parse errors are swallowed, so a corrupt
     * cache only means no splash.
     */
    private void showIntroImage() {
        DebugLog.d("++ showIntroImage()");

        try {
            String json = AppPreferences.sharedManager(this).getIntroSplashJson();
            if (!TextUtils.isEmpty(json)) {
                SplashData splashData = new Gson().fromJson(json, SplashData.class);
                if (splashData != null && splashData.getItems().size() > 0) {
                    loadIntroImage(splashData, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The brand picks the splash set: qualetra, unless ADD_URL is "/beanpole", "/BROOKS" or
     * "/8seconds". Only the "KOR" language entry is used.
     */
    private void loadIntroImage(@NonNull SplashData data, boolean isShow) {
        DebugLog.d("++ loadIntroImage()");

        // One image is picked at random from the matching set and displayed only when isShow is
        // true and its end date is still valid. Every other image in the set is queued for disk
        // caching, and the picked index is skipped even when isShow is false. Example: with three
        // images and index 1, images 0 and 2 are downloaded.
        try {
            ArrayList<SplashItemLang> splashItemLangs = null;

            ArrayList<SplashItemImage> splashItemImages = null;

            ArrayList<SplashItem> splashData = data.getItems();

            if (splashData != null && splashData.size() > 0) {
                String appId = "qualetra";

                switch (AppConfig.ADD_URL) {
                    case "/beanpole":
                        appId = "beanpole";
                        break;
                    case "/BROOKS":
                        appId = "brooks";
                        break;
                    case "/8seconds":
                        appId = "eightseconds";
                        break;
                }

                DebugLog.d("Splash", "App ID :: " + appId + " : isShow=" + isShow);

                for (SplashItem splashItem : splashData) {
                    String brand = splashItem.getBrandNm();

                    DebugLog.d("Splash", "Brand :: " + brand + " , " + splashItem.getItemLang().size());

                    // The first item whose brand name equals appId is used, and later matches are
                    // ignored.
                    if (appId.equals(brand)) {
                        splashItemLangs = splashItem.getItemLang();
                        break;
                    }

                }
            }

            if (splashItemLangs != null) {

                for (SplashItemLang localLang : splashItemLangs) {
                    String lang = localLang.getLanguage();

                    DebugLog.d("Splash", "Language :: " + lang + " , " + localLang.getImages().size());

                    if ("KOR".equals(lang)) {
                        splashItemImages = localLang.getImages();
                        break;
                    }
                }
            }

            if (splashItemImages != null && splashItemImages.size() > 0) {

                Random random = new Random();
                int index = random.nextInt(splashItemImages.size());
                SplashItemImage image = splashItemImages.get(index);

                // An image past its display end date is not shown, and no other image replaces it
                // on this launch.
                if (image != null && CommonUtils.isValidDate(image.getDspEndDate())) {
                    String url = image.getImgFileUrl();
                    DebugLog.d("Splash", ">> File Path = " + ImageLoader.getInstance().getDiskCache().get(url));
                    if (isShow) {
                        loadSplashImage(url);
                    }
                }

                // Pre-download the images that are not shown this time
                for (int i = 0; i < splashItemImages.size(); i++) {
                    if (index != i) {
                        requestImageDownload(splashItemImages.get(i).getImgFileUrl());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays the splash from disk cache only, never memory, and only for http or https URLs. A
     * failed load leaves the intro for offIntro to close.
     */
    private void loadSplashImage(String url) {
        DebugLog.d("++ loadImage() url = " + url);

        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
                    .cacheInMemory(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).build();
            ImageLoader.getInstance().displayImage(url, introImage, options, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                    DebugLog.d("Splash", "++ onLoadingComplete() displayImage");

                    introImage.setBackgroundResource(R.color.intro_background_color);

                    // The logo is hidden only when ADD_URL is empty and the intro logo flag is
                    // off; builds with a non-empty ADD_URL always show it.
                    int visibilityLogo = TextUtils.isEmpty(AppConfig.ADD_URL) && !AppPreferences.sharedManager(MainActivity.this).isShowIntroLogo() ? View.GONE : View.VISIBLE;
                    introLogo.setVisibility(visibilityLogo);
                    introLogo.setImageResource(R.drawable.img_logo_android);

                    // The image is widened by 30 dp on each side through negative margins, then
                    // slid from +30 dp to -30 dp over 4 seconds, a 60 dp pan. The end of the slide
                    // closes the intro.
                    int offset = CommonUtils.getPixelFromDip(MainActivity.this, 30);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) introImage.getLayoutParams();
                    params.leftMargin = -offset;
                    params.rightMargin = -offset;

                    TranslateAnimation slide = new TranslateAnimation(offset, -offset, 0, 0);
                    slide.setDuration(4000);
                    slide.setFillAfter(true);
                    slide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            closeIntro();
                        }
                    });
                    introImage.startAnimation(slide);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    DebugLog.d("Splash", "++ onLoadingFailed() displayImage");
                }

                @Override
                public void onLoadingStarted(String arg0, View arg1) {
                    DebugLog.d("Splash", "++ onLoadingStarted() displayImage");
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    DebugLog.d("Splash", "++ onLoadingCancelled() displayImage");
                }
            });
        }

    }

    /**
     * When NetManager reports network type 1002, the network error dialog is shown and the startup
     * chain stops here. Any other type continues with the root check.
     */
    private void checkNetwork() {
        DebugLog.d("++ checkNetwork()");
        if (NetManager.sharedManager(this).getNetworkType() == 1002) {
            showNetworkErrorDialog();
        } else {
            checkRooted();
        }
    }

    /**
     * Returns true, meaning web-screen mode, unless the locale code from setDefaultLocale is "ko"
     * and the API mode is not -1. A true result also stores the open-web-screen flag that the gate
     * runnable reads.
     */
    private boolean checkLanguageCode() {
        DebugLog.d("++ checkLanguageCode()");

        boolean isOpenWebScreen = false;

        String languageCode = setDefaultLocale();
        DebugLog.i("WEBURL", "Open WebView Screen :: " + languageCode);
        if ("ko".equals(languageCode) && AppPreferences.sharedManager(this).getEnableUseApi() != -1) {
            isOpenWebScreen = false;
        } else {
            isOpenWebScreen = true;
            AppPreferences.sharedManager(this).setOpenWebScreen(true);
        }

        return isOpenWebScreen;
    }

    private void startWebView() {
        DebugLog.d("++ startWebView()");

        loadWebView(false, getIntent());
    }

    /**
     * Extracts a startup link from an intent and stores it for the gate runnable;
     * CHECK_LOAD_WEBVIEW is marked first. The kakao_scheme resource yields the text after
     * "...kakaolink?url=". The pre-app and Facebook schemes yield "url" for host "gotourl" or
     * "campaign_key" for host "live_commerce". Any other ACTION_VIEW link goes to handleLinkUri
     * and ends the method. Push extras come next, then the links found above.
     */
    private void loadWebView(boolean isOnNewIntent, Intent intent) {
        DebugLog.d("++ loadWebView() : isOnNewIntent / intent.getExtras() : " + isOnNewIntent + " / " + intent.getExtras());

        DebugLog.e("bigEvent", "loadWebView() - (중요) intent 체크");
        String appLinkAction = intent.getAction();
        Uri appLinkData = intent.getData();
        DebugLog.d("bigEvent", ">> appLinkAction : " + appLinkAction);
        DebugLog.d("bigEvent", ">> appLinkData : " + appLinkData);

        IntroStep introStep = IntroStep.CHECK_LOAD_WEBVIEW;
        startIntroIntentHandler(introStep);

        String kakaoLink = null;
        String appsFlyerUrl = null;
        String campaign_key = null;
        if (intent.getDataString() != null) {
            DebugLog.i("getIntentExtra", intent.getDataString());
            if (intent.getDataString().startsWith(getString(R.string.kakao_scheme))) {
                DebugLog.i("bigEvent", ">> loadWebView() - kakao_scheme");

                if (intent.getDataString().indexOf("url=") > -1) {
                    kakaoLink = intent.getDataString().replace(getString(R.string.kakao_scheme) + "://kakaolink?url=", "");
                }
            } else if (intent.getDataString().startsWith(getString(R.string.pre_app_scheme)) || intent.getDataString().startsWith(getString(R.string.deeplink_fb_app_scheme))) {
                DebugLog.i("bigEvent", "loadWebView() - pre_app_scheme / deeplink_fb_app_scheme");

                if (!TextUtils.isEmpty(intent.getDataString())) {
                    Uri urlData = Uri.parse(intent.getDataString());
                    if (urlData.getHost().equals("gotourl")) {
                        appsFlyerUrl = urlData.getQueryParameter("url");
                        DebugLog.d("ixmerio", "promoLink1 : " + appsFlyerUrl);
                    } else if (urlData.getHost().equals("live_commerce")) {
                        campaign_key = urlData.getQueryParameter("campaign_key");
                        DebugLog.d("ixmerio", "campaign_key1 : " + campaign_key);
                    }
                }
            } else if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null) {
                DebugLog.i("bigEvent", "loadWebView() - Intent.ACTION_VIEW / appLinkAction");
                handleLinkUri(appLinkData.toString(), introStep, "(Link) appLink");
                return;
            }
        }

        AppPreferences prefs = AppPreferences.sharedManager(this);

        boolean isHome = intent.getBooleanExtra("isHome", false);
        boolean isReloadParameter = intent.getBooleanExtra("key_reload_parameter", false);
        String mainUrlWithParameter = intent.getStringExtra("key_main_url_with_parameter");

        DebugLog.d("ixmerio", "****************************************");
        DebugLog.d("ixmerio", ">> isOnNewIntent : " + isOnNewIntent);
        DebugLog.d("ixmerio", ">> isHome : " + isHome);
        DebugLog.d("ixmerio", ">> isReload : " + isReloadParameter);
        DebugLog.d("ixmerio", ">> mainUrlWithParameter : " + mainUrlWithParameter);
        DebugLog.d("ixmerio", ">> promoLink : " + appsFlyerUrl);
        DebugLog.d("ixmerio", ">> campaign_key : " + campaign_key);


        Bundle extras = intent.getExtras();
        if (extras != null) {
            String url = extras.getString("url", "");
            DebugLog.d("ixmerio", ">> ################ url = " + url);
            String pushYn = extras.getString("pushYn", "N");

            // A push needs pushYn "Y" and a url longer than five characters. Its extras are
            // removed from the activity's current intent so the same push is not handled again
            // when that intent is read later.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pushYn) && pushYn.equalsIgnoreCase("Y") && url.length() > 5) {
                if (getIntent().getExtras() != null) {
                    getIntent().getExtras().clear();
                    getIntent().getExtras().remove("url");
                    getIntent().getExtras().remove("pushYn");
                }
                getIntent().removeExtra("url");
                getIntent().removeExtra("pushYn");

                // Example: a url ending in "live_commerce_12345" yields campaign key "12345", the
                // text after the last underscore.
                if (url.contains("live_commerce_")) {
                    String[] splitArray = url.split("_");
                    String campaignKey = splitArray[splitArray.length - 1];

                    DebugLog.d("ixmerio", "campaign_key : " + campaignKey);

                    prefs.setIntroIntentCampaignKey(campaignKey);

                    postIntroHandler(introStep, "(Link) loadWebView : ixmerioLink");
                    return;
                } else {
                    DebugLog.d("bigEvent", ">> loadWebView setIntroIntentUrl url : " + url);
                    prefs.setIntroIntentUrl(url);
                    // A push URL does not return here, so a link from the data string handled
                    // below overwrites it.
                    postIntroHandler(introStep, "(Link) loadWebView : push");
                }
            }
        }

        if (!TextUtils.isEmpty(kakaoLink)) {
            DebugLog.d("bigEvent", ">> loadWebView setIntroIntentUrl kakaoLink : " + kakaoLink);
            prefs.setIntroIntentUrl(kakaoLink);
            postIntroHandler(introStep, "(Link) loadWebView : kakaoLink");
        } else if (!TextUtils.isEmpty(appsFlyerUrl)) {
            DebugLog.d("bigEvent", ">> loadWebView setIntroIntentUrl promoLink : " + appsFlyerUrl);
            prefs.setIntroIntentUrl(appsFlyerUrl);
            postIntroHandler(introStep, "(Link) loadWebView : promoLink");
        } else if (!TextUtils.isEmpty(campaign_key)) {
            DebugLog.i("ixmerio", "loadWebView() 로 들어 올 경우");
            DebugLog.i("ixmerio", "loadWebView() campaign_key : " + campaign_key);

            prefs.setIntroIntentCampaignKey(campaign_key);

            postIntroHandler(introStep, "(Link) loadWebView : ixmerioLink");
        } else if (isHome) {
            DebugLog.i("ixmerio", ">> isHome true");

            if (isOnNewIntent) {
                restartHome(isReloadParameter, mainUrlWithParameter);
            }

        } else {
            DebugLog.i("ixmerio", "kakaoLink empty");

            if (isOnNewIntent) {
                restartHome(isReloadParameter, mainUrlWithParameter);
            }
        }
    }

    /**
     * Returns the app to its first tab. It posts a RestartHomeEvent carrying the optional
     * parameter URL and reloads when asked. The footer updates its recent goods, unless those are
     * JavaScript-driven, and is shown, and finally all popups are closed.
     */
    private void restartHome(boolean isReloadParameter, String mainUrlWithParameter) {
        DebugLog.d("++ restartHome() isReload = " + isReloadParameter + " , parameter = " + mainUrlWithParameter);

        DebugLog.d("Go Home Tab - " + moveFirstTab(true));

        RestartHomeEvent event = new RestartHomeEvent();
        event.setRestart(true);
        if (!TextUtils.isEmpty(mainUrlWithParameter))
            event.setMainUrlWithParameter(mainUrlWithParameter);
        EventBus.getDefault().post(event);

        if (isReloadParameter) {
            reloadCurrentPage();
        }

        if (fnbLayout != null) {
            if (!MainApplication.sharedManager().isNewRecentGoods()) {
                fnbLayout.requestRecentUpdateUi(loadedDetailUrl);
            }

            DebugLog.d(">> fnbLayout.show();");
            fnbLayout.showLayout();
        }

        closeAllPopup2(true);
    }

    /**
     * Listens for AppsFlyer attribution. An "af_dp" link with host "gotourl" stores its "url"
     * parameter, and one with host "live_commerce" stores its "campaign_key"; both mark
     * CHECK_APPSFLYER_LINK. Failures mark the step too. The delayed runnable below marks it after
     * 3 seconds if nothing else has, so startup never waits longer on this source.
     */
    private void startAppsFlyerDeferredDeepLink() {
        DebugLog.d("++ startAppsFlyerDeferredDeepLink()");
        DebugLog.d("bigEvent", "startAppsFlyerDeferredDeepLink()");

        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                DebugLog.d("QUALETRA", "++ onAppOpenAttribution()");

                DebugLog.e("bigEvent", "AppsFlyerDeferredDeepLink SDK - (중요) intent 체크");

                for (String attrName : attributionData.keySet()) {
                    DebugLog.d("QUALETRA", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
                if (!attributionData.containsKey("is_first_launch"))
                    DebugLog.d("QUALETRA", "onAppOpenAttribution: This is NOT deferred deep linking");
                for (String attrName : attributionData.keySet()) {
                    String attrDescription = attrName + " = " + attributionData.get(attrName);
                    DebugLog.d("QUALETRA", "Deeplink attribute: " + attrDescription);
                }

                String deepLinkValue = attributionData.get("af_dp");
                DebugLog.d("bigEvent", "onAppOpenAttribution: Deep linking into " + deepLinkValue);

                Uri uriData = Uri.parse(attributionData.get("af_dp"));

                DebugLog.i("bigEvent", "AppsFlyer 로 들어 올 경우");
                if (uriData.getHost().equals("gotourl")) {
                    String promoLink = uriData.getQueryParameter("url");

                    DebugLog.d("bigEvent", ">> AppsFlyer setIntroIntentUrl url : " + promoLink);
                    AppPreferences.sharedManager(activityContext).setIntroIntentUrl(promoLink);

                    postIntroHandler(IntroStep.CHECK_APPSFLYER_LINK, "(Link) AppsFlyer : urlLink");
                } else if (uriData.getHost().equals("live_commerce")) {
                    DebugLog.i("bigEvent", "AppsFlyer 로 들어 올 경우");
                    String campaignKey = uriData.getQueryParameter("campaign_key");
                    DebugLog.d("bigEvent", "AppsFlyer campaign_key : " + campaignKey);

                    AppPreferences.sharedManager(activityContext).setIntroIntentCampaignKey(campaignKey);

                    postIntroHandler(IntroStep.CHECK_APPSFLYER_LINK, "(Link) AppsFlyer : ixmerioLink");
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                DebugLog.d("bigEvent", "++ error onAttributionFailure : " + errorMessage);

                postIntroHandler(IntroStep.CHECK_APPSFLYER_LINK, "(Fin) onAttributionFailure()");
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                DebugLog.d("bigEvent", "++ AppsFlyerLib onConversionDataFail() : " + errorMessage);

                postIntroHandler(IntroStep.CHECK_APPSFLYER_LINK, "(Fin) onConversionDataFail()");
            }

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                DebugLog.e("bigEvent", "++ AppsFlyerLib onConversionDataSuccess()");

                for (String attrName : conversionData.keySet()) {
                    DebugLog.d("QUALETRA", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }

                if (Objects.requireNonNull(conversionData.get("af_status")).toString().equals("Non-organic")) {
                    // A non-organic first launch copies the conversion data into a map of strings
                    // and reuses onAppOpenAttribution to handle its link.
                    if (Objects.requireNonNull(conversionData.get("is_first_launch")).toString().equals("true")) {
                        DebugLog.d("bigEvent", "AppsFlyerLib Conversion: First Launch");

                        Map<String, String> attributionMap = new HashMap<>();
                        for (Map.Entry<String, Object> entry : conversionData.entrySet()) {
                            String key = entry.getKey();
                            Object value = entry.getValue();
                            String valueStr = String.valueOf(value);
                            attributionMap.put(key, valueStr);
                        }
                        onAppOpenAttribution(attributionMap);

                    } else {
                        DebugLog.d("bigEvent", "AppsFlyerLib Conversion: Not First Launch");
                    }
                } else {
                    DebugLog.d("bigEvent", "AppsFlyerLib Conversion: This is an organic install.");
                }

                // The step is marked here only if onAppOpenAttribution did not already mark it.
                IntroStep introStep = IntroStep.CHECK_APPSFLYER_LINK;
                if (!introStep.isFinish()) {
                    postIntroHandler(introStep, "(Fin) onConversionDataSuccess()");
                }
            }
        });

        // 최종적으로 만들어 놓고, 3초 후에 postIntroHandler() 호출.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IntroStep introStep = IntroStep.CHECK_APPSFLYER_LINK;
                if (!introStep.isFinish()) {
                    DebugLog.e("bigEvent", "CHECK_APPSFLYER_LINK fin 전달 : Time Over");
                    postIntroHandler(introStep, "(Fin) Time Over");
                }
            }
        }, 3000);
    }

    private void startFacebookDeferredAppLink() {
        DebugLog.i("bigEvent", "++ startFacebookDeferredAppLink()");

        // When WebUrlUtils.isQUALETRA is false, the step is marked at once and nothing is fetched.
        if (!WebUrlUtils.isQUALETRA(this)) {
            DebugLog.e("bigEvent", ">> Facebook SDK is available only in the SSF app!!");
            startIntroIntentHandler(IntroStep.CHECK_FACEBOOK_LINK);
            return;
        }

        AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> handleFacebookDeferredLink(appLinkData));
    }

    /**
     * The step is marked before the data is checked, so a missing link or URI still releases the
     * gate. For host "gotourl" only the "url" parameter is used. Any other URI is passed whole to
     * handleLinkUri, which marks the step again with the stored link.
     */
    private void handleFacebookDeferredLink(AppLinkData appLinkData) {
        DebugLog.i("bigEvent", "++ onDeferredAppLinkDataFetched()");

        IntroStep introStep = IntroStep.CHECK_FACEBOOK_LINK;
        startIntroIntentHandler(introStep);

        if (appLinkData == null) {
            DebugLog.e("bigEvent", "AppLinkData onDeferredAppLinkDataFetched() - appLinkData is null!!");
            return;
        }

        Uri targetUri = appLinkData.getTargetUri();
        if (targetUri == null) {
            DebugLog.e("bigEvent", "AppLinkData onDeferredAppLinkDataFetched() - uri is null!!");
            return;
        }

        DebugLog.d("bigEvent", ">> AppLinkData onDeferredAppLinkDataFetched() - uri : " + targetUri);

        String link = targetUri.toString();
        String host = targetUri.getHost();
        Objects.requireNonNull(host);
        if (host.equals("gotourl")) {
            link = targetUri.getQueryParameter("url");
        }

        DebugLog.d("bigEvent", ">> AppLinkData onDeferredAppLinkDataFetched() - url : " + link);

        handleLinkUri(link, introStep, "(Link) FacebookDeferredAppLink");
    }

    /**
     * CHECK_GOOGLE_LINK is marked at once, so the gate never waits on this source. A deep link
     * written later into the watched preferences file still arrives through the listener, which
     * onStart registers.
     */
    private void startGoogleDeferredDeepLink() {
        DebugLog.d("++ startGoogleDeferredDeepLink()");

        DebugLog.e("bigEvent", "GoogleDeferredDeepLink - (중요) intent 체크");
        IntroStep introStep = IntroStep.CHECK_GOOGLE_LINK;
        startIntroIntentHandler(introStep);

        prefs = getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE);

        prefsChangeListener = (sharedPreferences, key) -> onDeepLinkChanged(sharedPreferences, key);
    }

    private void onDeepLinkChanged(SharedPreferences prefs, String key) {
        DebugLog.d("QUALETRA", ">> Deep link changed");

        DebugLog.d("bigEvent", "Deep link changed");
        // Only the "deeplink" key is handled; other changes to the file are ignored.
        if ("deeplink".equals(key)) {
            String deeplink = prefs.getString(key, null);
            DebugLog.d(">> Deep link retrieved : " + deeplink);

            handleLinkUri(deeplink, IntroStep.CHECK_GOOGLE_LINK, "(Link) Google Deferred");
        }
    }

    /**
     * Stores one link for the gate runnable and marks the step. A link containing "live_commerce_"
     * becomes a campaign key, the text after its last underscore. Any other non-empty link is
     * stored as the intent URL. An empty or null link stores "", so an older URL is not reused.
     */
    private void handleLinkUri(String appsLink, IntroStep introStep, String callPosLog) {
        DebugLog.d("bigEvent", "++ runIntroUri() appLink = " + appsLink);

        if (!TextUtils.isEmpty(appsLink) && appsLink.contains("live_commerce_")) {
            String[] splitArray = appsLink.split("_");
            String campaignKey = splitArray[splitArray.length - 1];

            DebugLog.d("ixmerio", "campaign_key : " + campaignKey);

            AppPreferences.sharedManager(activityContext).setIntroIntentCampaignKey(campaignKey);
            postIntroHandler(introStep, callPosLog + " : ixmerioLink");
        } else if (!TextUtils.isEmpty(appsLink)) {
            DebugLog.d("bigEvent", ">> runIntroUri setIntroIntentUrl appLink : " + appsLink);
            AppPreferences.sharedManager(activityContext).setIntroIntentUrl(appsLink);
            postIntroHandler(introStep, callPosLog + " : urlLink");
        } else {
            AppPreferences.sharedManager(activityContext).setIntroIntentUrl("");
            postIntroHandler(introStep, callPosLog + " : urlLink");
        }
    }

    /**
     * Creates the handler and the gate runnable once; later calls keep the existing ones.
     */
    private void initIntroIntentHandler() {
        DebugLog.d("++ initIntroIntentHandler()");

        if (introHandler == null) {
            introHandler = new Handler();
        }

        if (introIntentRunnable == null) {
            introIntentRunnable = new Runnable() {
                private final Object lock = new Object();

                @Override
                public void run() {
                    // Each pass re-evaluates every condition from the current flags and
                    // preferences. The runnable can therefore be posted any number of times, and
                    // it acts only when the gates below pass.
                    synchronized (lock) {
                        DebugLog.e("bigEvent", ">> runnable run sssssssssssssssssssssssss");

                        DebugLog.i("bigEvent", "===> IntentUrl : " + AppPreferences.sharedManager(activityContext).getIntroIntentUrl());
                        DebugLog.i("bigEvent", "===> IntentCampaignKey : " + AppPreferences.sharedManager(activityContext).getIntroIntentCampaignKey());

                        for (IntroStep introStep : IntroStep.values()) {
                            if (introStep.isFinish()) {
                                DebugLog.e("bigEvent", "(2) ===> " + introStep.toString());
                            } else {
                                DebugLog.i("bigEvent", "(2) ===> " + introStep.toString());
                            }
                        }

                        IntroStep introStep = IntroStep.CHECK_LOAD_WEBVIEW;
                        // First gate: the WebView load check and all three deferred link sources
                        // must be finished. Otherwise the pass ends and waits for the next post.
                        if (introStep.isFinish() && IntroStep.CHECK_APPSFLYER_LINK.isFinish() && IntroStep.CHECK_GOOGLE_LINK.isFinish() && IntroStep.CHECK_FACEBOOK_LINK.isFinish()) {
                            DebugLog.e("bigEvent", "===> Link Fin Check OK!!");
                        } else {
                            DebugLog.e("bigEvent", "===> Link Fin Check Not OK!!");
                            return;
                        }

                        // 모든 Fin이 완료돼서 requestData()가 요청되야 해야할 때인데,
                        // 이 페이지로 이동할 경우 대용량 인트로 이벤트를 분석해야 하는 상황이면,
                        // 대용량 인트로 이벤트가 아니여야 requestData()를 진행시킨다.
                        // 대용량 인트로 이벤트 인 경우 이벤트 처리가 null 로 끝날 때 까지 기다려야 한다.
                        DebugLog.e("bigEvent", "===> FINISH_REQUEST_DATA : " + IntroStep.FINISH_REQUEST_DATA.isFinish());

                        AppPreferences prefs = AppPreferences.sharedManager(activityContext);

                        // requestData2 runs at most once per startup, because FINISH_REQUEST_DATA
                        // is set just before the call. It also needs the intro API to be finished
                        // and mode 1. An intent URL whose path contains "/i/" skips the request;
                        // once the popup step is done, isRefresh is set so the next onResume
                        // reloads instead.
                        if (!IntroStep.FINISH_REQUEST_DATA.isFinish() && IntroStep.FINISH_INTRO_API.isFinish() && prefs.getEnableUseApi() == 1) {
                            String introIntentUrl = prefs.getIntroIntentUrl();
                            DebugLog.e("bigEvent", "getIntroIntentUrl() : " + introIntentUrl);
                            if (!TextUtils.isEmpty(introIntentUrl)) {
                                DebugLog.e("bigEvent", "Intent url 있음 : " + introIntentUrl);
                                if (introIntentUrl.contains("/i/") && Uri.parse(introIntentUrl).getPath().contains("/i/")) {
                                    if (IntroStep.FINISH_INTRO_POPUP.isFinish()) {
                                        DebugLog.e("bigEvent", "대용량 이벤트 O : requestData(...) 실행 X");
                                        isRefresh = true;
                                    }
                                } else {
                                    DebugLog.e("bigEvent", "대용량 이벤트 X : requestData(...) 실행 O");
                                    IntroStep.FINISH_REQUEST_DATA.setFinish(true);
                                    requestData2(loadedDetailUrl, true, true, true);
                                }
                            } else {
                                DebugLog.e("bigEvent", "Intent url 없음");
                                IntroStep.FINISH_REQUEST_DATA.setFinish(true);
                                requestData2(loadedDetailUrl, true, true, true);
                            }
                        }

                        // Second gate: nothing below runs until both the intro API and the popup
                        // chain are finished. When WebUrlUtils.isQUALETRA is true, a stored intent
                        // URL is first reported as a deep link event.
                        if (IntroStep.FINISH_INTRO_API.isFinish() && IntroStep.FINISH_INTRO_POPUP.isFinish()) {

                            if(WebUrlUtils.isQUALETRA(MainActivity.this)) {
                                String introIntentUrl = prefs.getIntroIntentUrl();

                                if(!TextUtils.isEmpty(introIntentUrl)) {
                                    sendDeepLinkEvent(Uri.parse(introIntentUrl));
                                }
                            }

                        } else {
                            DebugLog.e("bigEvent", "EEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
                            return;
                        }

                        // Web-screen mode opens the web screen once and clears the flag. It uses
                        // the stored URL when WebUrlUtils.isSSFHostUrl accepts it, and the default
                        // page otherwise. The stored URL is cleared either way.
                        if (prefs.isOpenWebScreen()) {

                            AppPreferences.sharedManager(activityContext).setOpenWebScreen(false);

                            String url = prefs.getIntroIntentUrl();

                            DebugLog.d("bigEvent", "===> OpenWebScreen() Url : " + url);

                            if (!TextUtils.isEmpty(url) && WebUrlUtils.isSSFHostUrl(url)) {
                                DebugLog.e("bigEvent", "===> OpenWebScreen() run Link");

                                if (!mIsInitialized && !isOpeningWebScreen) {
                                    isOpeningWebScreen = true;
                                    NavigationManager.openWebScreen(MainActivity.this, true, url);
                                } else {
                                    NavigationManager.openWebScreen(MainActivity.this, false, url);
                                }

                                prefs.setIntroIntentUrl("");
                            } else {
                                DebugLog.e("bigEvent", "===> OpenWebScreen() run default");

                                if (!mIsInitialized && !isOpeningWebScreen) {
                                    isOpeningWebScreen = true;
                                    NavigationManager.openWebScreen(MainActivity.this, true);
                                } else {
                                    NavigationManager.openWebScreen(MainActivity.this, false);
                                }
                                prefs.setIntroIntentUrl("");
                            }
                        } else {
                            // Native mode: a URL accepted by isSSFHostUrl is routed through
                            // onPaymentResult and logged, and any other URL is dropped. Both
                            // branches return, so a campaign key stored alongside waits for a
                            // later pass.
                            String url = prefs.getIntroIntentUrl();
                            if (!TextUtils.isEmpty(url)) {
                                DebugLog.d("bigEvent", "===> RUN Url : " + url);
                                if (WebUrlUtils.isSSFHostUrl(url)) {
                                    onPaymentResult(url);
                                    NLoggerManager.event_appLink(url);
                                    prefs.setIntroIntentUrl("");
                                    DebugLog.e("bigEvent", "-- return  EEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
                                    return;
                                } else {
                                    DebugLog.e("bigEvent", "===> Wrong Url : " + url);
                                    prefs.setIntroIntentUrl("");
                                    return;
                                }
                            }

                            String campaignKey = prefs.getIntroIntentCampaignKey();
                            DebugLog.d("ixmerio", "initIntroIntentHandler campaign_key : " + campaignKey);
                            if (!TextUtils.isEmpty(campaignKey)) {
                                DebugLog.i("ixmerio", "===> RUN Ixmerio");

                                // Any running live session is closed before the new campaign is
                                // handed over.
                                IxmeRio.close();

                                IntroStep introStep2 = IntroStep.IXMERIO_LINK_RETRY;
                                // While the pager has no tabs yet, the live link cannot reach a
                                // HomeFragment. The runnable re-posts itself after 1000 ms through
                                // IXMERIO_LINK_RETRY. The campaign key stays stored until a pass
                                // with tabs present uses it.
                                if (contentsPagerAdapter != null && contentsPagerAdapter.getCount() == 0) {
                                    DebugLog.e("ixmerio", "mContentsPagerAdapter.getCount() == 0 delay & retry");
                                    Handler retryHandler = new Handler();
                                    retryHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DebugLog.e("ixmerio", "ixmerioLink 재시도");
                                            startIntroIntentHandler(IntroStep.IXMERIO_LINK_RETRY);
                                        }
                                    }, 1000);
                                    return;
                                } else {
                                    introStep2.setFinish(false);
                                }

                                DebugLog.i("ixmerio", "mViewPager null is " + (contentViewPager == null ? "true" : "false"));
                                DebugLog.i("ixmerio", "mContentsPagerAdapter null is " + (contentsPagerAdapter == null ? "true" : "false"));

                                if (contentViewPager != null && contentsPagerAdapter != null) {
                                    if (contentsPagerAdapter.getCount() != 0) {
                                        // The campaign key and ixmerioAccessKey go to the fragment
                                        // of the pager's current item. The key is cleared
                                        // afterwards so it is used only once.
                                        HomeFragment homeFragment = (HomeFragment) contentsPagerAdapter.getFragment(contentViewPager.getCurrentItem());

                                        if (homeFragment != null) {
                                            homeFragment.setLinkIxmeRioData2(ixmerioAccessKey, campaignKey);
                                        }
                                    }
                                }
                                prefs.setIntroIntentCampaignKey("");
                            }

                            DebugLog.e("bigEvent", ">> runnable end eeeeeeeeeeeeeeeeeeeeee");
                        }
                    }
                }
            };
        }
    }

    /**
     * Marks a step finished, records the caller's label for the log, and posts the gate runnable.
     * Any pending copy is removed first, so several steps finishing together cause one pass. Until
     * initIntroIntentHandler has run, only the flag is set.
     */
    private void postIntroHandler(IntroStep introStep, String callPosLog) {
        DebugLog.d("++ runIntroIntentHandler() callPosLog = " + callPosLog);
        if (!TextUtils.isEmpty(callPosLog)) {
            introStep.setCallPosLog(callPosLog);
        }
        introStep.setFinish(true);
        DebugLog.e("bigEvent", ">> CALL : " + introStep.toString());

        if (introHandler == null) {
            return;
        }

        introHandler.removeCallbacks(introIntentRunnable);
        introHandler.post(introIntentRunnable);
    }

    /**
     * Same as postIntroHandler without a caller label, so the step keeps its previous label.
     */
    private void startIntroIntentHandler(IntroStep introStep) {
        DebugLog.d("++ runIntroIntentHandler()");
        postIntroHandler(introStep, null);
    }

    /**
     * Fallback closer: three seconds after each resume the intro is closed if it is still there,
     * even when no page has finished or the splash never loaded.
     */
    private void offIntro() {
        DebugLog.d("++ offIntro()");

        if (introImage == null) {
            return;
        }

        Handler introHandler = new Handler();
        introHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.d("APP_Intro", "APP_Intro :: offIntro() : Handler().postDelayed(new Runnable()... ");
                if (introImage == null) {
                    return;
                }

                logTimeElapsed(MODE_ELAPSED, null);
                closeIntro();
            }
        }, 3000);
    }

    /**
     * Fades the splash over 700 ms and the logo over 500 ms, then sets each to GONE. Later calls
     * need the splash to be visible, so the fade runs once. Each fade end emits on the intro-close
     * relay, so one close sends two signals.
     */
    private void closeIntro() {
        DebugLog.d("++ closeIntro()");

        if (introImage != null && introImage.getVisibility() == View.VISIBLE) {
            if (isIntroClosing) {
                return;
            }

            isIntroClosing = true;
            introImage.animate()
                    .alpha(0f)
                    .setDuration(700)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            DebugLog.d("++ onAnimationEnd()");
                            isIntroClosing = false;
                            introImage.setVisibility(View.GONE);

                            DebugLog.d("RELAY", ">> intro close relay");
                            EventBusHolder.Companion.getIntroCloseRelay().accept(">> intro ani complete");
                        }
                    });

            introLogo.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            DebugLog.d("++ onAnimationEnd()");
                            isIntroClosing = false;
                            introLogo.setVisibility(View.GONE);

                            DebugLog.d("RELAY", ">> intro close relay");
                            EventBusHolder.Companion.getIntroCloseRelay().accept(">> intro ani complete");
                        }
                    });
        }
    }

    /**
     * The event is kept in the static webViewEvent before posting, so it can still be read after
     * delivery.
     */
    private void postWebViewEvent(WebViewEvent.WebViewEventType type) {
        webViewEvent = new WebViewEvent(type);
        EventBus.getDefault().post(webViewEvent);
    }

    private void postWebViewEventWithUrl(WebViewEvent.WebViewEventType type, String url) {
        DebugLog.d("++ postWebViewEvent()");

        webViewEvent = new WebViewEvent(type, WebViewEvent.WebViewEventKey.KEY_URL, url);
        EventBus.getDefault().post(webViewEvent);
    }

    /**
     * Fetches the intro configuration and ignores responses that arrive after the activity is
     * finishing or destroyed. A body with data is applied by onIntroAction, and only then is
     * FINISH_INTRO_API marked. An empty body or a failure shows the API error dialog and leaves
     * the step unfinished, so the gate runnable stops at its second check. Failures with status
     * 500 to 599 are also recorded in Crashlytics.
     */
    private void requestRetrofitIntro() {
        DebugLog.d("++ requestRetrofitIntro()");

        ApiManager.sharedManager().getIntro(new Callback<IntroVO>() {
            @Override
            public void onResponse(Call<IntroVO> call, Response<IntroVO> response) {
                try {
                    if (isFinishing() || isDestroyed()) {
                        DebugLog.d("requestIntro onResponse isFinishing/isDestroyed return!!");
                        return;
                    }

                    IntroVO introVO = response.body();

                    if (introVO != null && introVO.getData() != null) {

                        onIntroAction(introVO.getData());

                        startIntroIntentHandler(IntroStep.FINISH_INTRO_API);
                    } else {
                        showApiErrorDialog(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<IntroVO> call, Throwable t) {
                DebugLog.d("++ onFailure() intro api t.getMessage() = " + t.getMessage());

                try {
                    if (isFinishing() || isDestroyed()) {
                        DebugLog.d("requestIntro onFailure isFinishing/isDestroyed return!!");
                        return;
                    }

                    showApiErrorDialog(true);

                    if (t instanceof HttpException) {
                        final int code = ((HttpException) t).code();
                        DebugLog.d(">> statusCode = " + code);
                        if (code >= 500 && code < 600) {
                            FirebaseCrashlytics.getInstance().recordException(new Throwable("viewIntro error code = " + code));
                        }
                    } else {
                        DebugLog.d(">> other Error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Loads an image into the disk cache only, with no view attached, so a later launch can show
     * it from cache.
     */
    private void requestImageDownload(String url) {
        DebugLog.d("++ requestImageDownload() url = " + url);

        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
                    .cacheInMemory(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).build();

            ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    DebugLog.d("Splash", "++ onLoadingCancelled() url = " + imageUri);
                }

                @Override
                public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                    DebugLog.d("Splash", "++ onLoadingComplete() url = " + arg0);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    DebugLog.d("Splash", "++ onLoadingFailed() url = " + imageUri);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    DebugLog.d("Splash", "++ onLoadingStarted() url = " + imageUri);
                }
            });
        }
    }

    private void sendInstallReferrerGa4() {
        DebugLog.d("++ GA4_InstallReferrer()");
        FirebaseManager.sendEvent_InstallReferrer();
    }

    private void sendDeepLinkEvent(Uri uri) {
        DebugLog.d("GA4", "++ GA4_SendDeepLink()");
        DebugLog.d("GA4", ">> uri : " + uri.toString());
        FirebaseManager.sendEvent_splitQuery(uri, "deeplink");
    }

    /**
     * A minimum fetch interval of 0 makes every call fetch fresh values, and local defaults come
     * from AppConstants.FeatureFlags. Tying the listener to this activity means it is dropped when
     * the activity stops. On success the vibration setting in GlobalSettings follows
     * APP_FNB_CLICK_VIBRATION; a failed fetch leaves the earlier settings in place.
     */
    public void fetchRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        Map<String, Object> defaults = new HashMap<>();
        defaults.put(AppConstants.FeatureFlags.ANDROID_SSF_PUSH_223.Key, AppConstants.FeatureFlags.ANDROID_SSF_PUSH_223.Value);
        defaults.put(AppConstants.FeatureFlags.ANDROID_USE_NEW_BRAND.Key, AppConstants.FeatureFlags.ANDROID_USE_NEW_BRAND.Value);
        defaults.put(AppConstants.FeatureFlags.APP_FNB_CLICK_VIBRATION.Key, AppConstants.FeatureFlags.APP_FNB_CLICK_VIBRATION.Value);
        defaults.put(AppConstants.FeatureFlags.APP_LIMITED_DATE.Key, AppConstants.FeatureFlags.APP_LIMITED_DATE.Value);
        defaults.put(AppConstants.FeatureFlags.APP_WEB_REFRESH_ENABLE.Key, AppConstants.FeatureFlags.APP_WEB_REFRESH_ENABLE.Value);
        remoteConfig.setDefaultsAsync(defaults);

        remoteConfig.fetchAndActivate().addOnCompleteListener(MainActivity.this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    DebugLog.d("MainActivity", "Config params updated: " + updated);

                    boolean fAndroidSsfPush223 = remoteConfig.getBoolean(AppConstants.FeatureFlags.ANDROID_SSF_PUSH_223.Key);
                    boolean fAndroidUseNewBrand = remoteConfig.getBoolean(AppConstants.FeatureFlags.ANDROID_USE_NEW_BRAND.Key);
                    boolean fAndroidDefaultTopGnb = remoteConfig.getBoolean(AppConstants.FeatureFlags.APP_FNB_CLICK_VIBRATION.Key);
                    long fAndroidLimiteDate = remoteConfig.getLong(AppConstants.FeatureFlags.APP_LIMITED_DATE.Key);
                    boolean fAppWebRefreshEnable = remoteConfig.getBoolean(AppConstants.FeatureFlags.APP_WEB_REFRESH_ENABLE.Key);

                    DebugLog.d("MainActivity", ">> android_ssf_push_223: " + fAndroidSsfPush223);
                    DebugLog.d("MainActivity", ">> android_use_new_brand: " + fAndroidUseNewBrand);
                    DebugLog.d("MainActivity", ">> app_fnb_click_vibration: " + fAndroidDefaultTopGnb);
                    DebugLog.d("MainActivity", ">> app_limited_date: " + fAndroidLimiteDate);
                    DebugLog.d("MainActivity", ">> app_web_refresh_enable: " + fAppWebRefreshEnable);

                    GlobalSettings.getInstance().setVibrationOn(fAndroidDefaultTopGnb);

                    AppPreferences.sharedManager(MainActivity.this).setAndroidUseNewBrand(fAndroidUseNewBrand);
                    AppPreferences.sharedManager(MainActivity.this).setAndroidUseNewBrand(false);

                } else {
                    DebugLog.e("MainActivity", "Fetch failed.");
                }
            }
        });
    }

    // Startup steps that must all finish before the intro link is handled
    private enum IntroStep {
        /**
         * FINISH_INTRO_API is set after onIntroAction, and FINISH_INTRO_POPUP at the end of the
         * push and update popups. The CHECK_ steps belong to their link sources.
         * IXMERIO_LINK_RETRY only re-posts the gate while tabs are missing, and
         * FINISH_REQUEST_DATA limits requestData2 to one call.
         */
        FINISH_INTRO_API("FINISH_INTRO_API", "(Fin)", false),
        FINISH_INTRO_POPUP("FINISH_INTRO_POPUP", "(Fin)", false),
        CHECK_LOAD_WEBVIEW("CHECK_LOAD_WEBVIEW", "(Fin)", false),
        CHECK_APPSFLYER_LINK("CHECK_APPSFLYER_LINK", "(Fin)", false),
        CHECK_GOOGLE_LINK("CHECK_GOOGLE_LINK", "(Fin)", false),
        CHECK_FACEBOOK_LINK("CHECK_FACEBOOK_LINK", "(Fin)", false),
        IXMERIO_LINK_RETRY("IXMERIO_LINK_RETRY", "(Fin)", false),
        FINISH_REQUEST_DATA("FINISH_REQUEST_DATA", "(Fin)", false);

        /**
         * title is the label used in toString, callPosLog holds the last caller's label, and
         * isFinish is the flag the gate reads. As fields of enum constants, they are shared by the
         * whole process and outlive any activity instance.
         */
        private final String title;
        private String callPosLog;
        private boolean isFinish;

        IntroStep(String title, String callPosLog, boolean isFinish) {
            this.title = title;
            this.callPosLog = callPosLog;
            this.isFinish = isFinish;
        }

        public String getCallPosLog() {
            return callPosLog;
        }

        public boolean isFinish() {
            return isFinish;
        }

        public void setCallPosLog(String callPosLog) {
            this.callPosLog = callPosLog;
        }

        public void setFinish(boolean isFinish) {
            this.isFinish = isFinish;
        }

        /**
         * Log form "TITLE : label : flag"; for example, right after onCreate resets the steps, a
         * step logs as "CHECK_GOOGLE_LINK : (Fin) : false".
         */
        @Override
        public String toString() {
            return title + " : " + callPosLog + " : " + isFinish;
        }
    }

}
