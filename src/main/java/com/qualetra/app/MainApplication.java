/*
 * onCreate runs startup in a fixed order: it publishes the instance and application context,
 * configures the image loader and the OkHttp client, makes sure an install id is stored, starts
 * AppsFlyer and NLoggerManager, and, behind a host check, GA4 with its id cookies. The OkHttp
 * cookie jar reads and writes the WebView CookieManager, so native requests and web pages share
 * one cookie store. The intro data getters parse the stored JSON once and cache the result, and
 * the setters copy into the cached object and write the JSON back. The intro flags are read from a
 * string map that setIntroDynamicConfigs replaces as a whole.
 */
package com.qualetra.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.qualetra.app.network.data.fnb.FnbData;
import com.qualetra.app.network.data.footer.FooterData;
import com.qualetra.app.network.data.intro.BannerItem;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.FirebaseManager;
import com.qualetra.app.utils.MediaStorageUtils;
import com.qualetra.app.utils.NLoggerManager;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.WebUrlUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;

/**
 * Application entry point that builds the shared HTTP client, the image loader and the tracking
 * ids before any screen runs, and caches intro data that is parsed from the JSON stored in
 * AppPreferences.
 */
public class MainApplication extends MultiDexApplication {

    private static final boolean IS_SHOW_HTTP_LOG = false;

    /**
     * Compared against the external storage size after it is divided by 1024 twice; below this
     * value the image loader is given no explicit disk cache.
     */
    private static final int MIN_CACHE_ENABLE_SIZE = 105;

    /**
     * Volatile, so the double-checked creation in getAppEnvironment publishes a fully built object
     * to other threads.
     */
    private static volatile AppEnvironment appEnvironment;

    /**
     * Assigned in onCreate and returned by sharedManager.
     */
    private static volatile MainApplication instance;

    /**
     * Makes initImageLoader configure the global ImageLoader only once per process.
     */
    private boolean imageLoaderInitialized = false;

    /**
     * Set in onCreate and read by getAppConetxt and by the preference lookups in the id setup
     * methods.
     */
    private static Context context;
    private String currentUrl;

    /**
     * Built by initHttpClient during onCreate; getClient returns null before that happens.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Lazily parsed caches of the intro JSON; see the getters and setters below.
     */
    private BannerItem bannerItem;
    private FnbData fnbData;
    private FooterData footerData;
    /**
     * Starts empty, so every intro flag getter returns its default until setIntroDynamicConfigs()
     * fills it.
     */
    private HashMap<String,String> introConfigs = new HashMap<>();

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Forwards to the private addCookie2 of the given application.
     */
    static void addCookieFromSubject(MainApplication application, String str) {
        application.addCookie2(str);
    }

    /**
     * Sets the User-Agent header from AppPreferences on every request before it goes out.
     */
    public class UserAgentInterceptor implements Interceptor {

        private final Context context;

        public UserAgentInterceptor(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            final AppPreferences userPreferences = AppPreferences.sharedManager(context);

            try {
                Request requestOld = chain.request();
                Request requestNew = requestOld.newBuilder()
                        .header("User-Agent", userPreferences.getUserAgent())
                        .build();

                return chain.proceed(requestNew);
            } catch (HttpException | IOException e) {
                e.printStackTrace();
                DebugLog.error("QUALETRA_NETWORK", e.getMessage());
                Request requestOld = chain.request();
                Request requestNew = requestOld.newBuilder()
                        .header("User-Agent", userPreferences.getUserAgent())
                        .build();
                return chain.proceed(requestNew);
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.error("QUALETRA_NETWORK", e.getMessage());

                CookieManager.getInstance().removeAllCookie();

                String message = "intercept : ";

                if (!TextUtils.isEmpty(e.getMessage())) {
                    message += e.getMessage();
                } else {
                    message += "create exception and logout. check exception !!!!";
                }

                FirebaseCrashlytics.getInstance().recordException(new Throwable(message));

                return chain.proceed(chain.request());
            }

        }

    }

    @SuppressLint("CheckResult")
    private void initAnalyticsInstanceId() {
        DebugLog.debug("GA4", "++ GA4_AnalyticsInstanceId()");

        AppPreferences userPreferences = AppPreferences.sharedManager(MainApplication.context);
        DebugLog.debug("GA4", ">> PreferenceManager Analytics InstanceId ID = "+userPreferences.getIntroAnalyticsInstanceId());
        if (!TextUtils.isEmpty(userPreferences.getIntroAnalyticsInstanceId())) {
            // 있는 경우 cookie 정보에 insert 해준다.
            addCookie2("up_cid="+userPreferences.getIntroAnalyticsInstanceId());
            return;
        }

        try {
            // The observer subscribes before the subject is passed on, because a PublishSubject
            // does not replay values emitted before a subscription.
            final io.reactivex.rxjava3.subjects.PublishSubject<String> instanceIdSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
            instanceIdSubject.subscribe(new Observer<String>() {
                @Override
                public void onSubscribe( Disposable disposable ) {

                }

                @Override
                public void onNext(String s) {
                    DebugLog.debug("GA4", ">> instanceIdSubject onNext() = "+s);
                    // A null or empty id sets no cookie, but the subject still completes.
                    if (!TextUtils.isEmpty(s)) {
                        addCookieFromSubject(MainApplication.this, "up_cid="+s);
                    }
                    // Completing after the first value means any later emissions are ignored.
                    instanceIdSubject.onComplete();
                }

                @Override
                public void onComplete() {
                    DebugLog.debug("GA4", "++ instanceIdSubject onComplete()");
                }

                @Override
                public void onError(Throwable throwable) {
                    DebugLog.debug("GA4", ">> instanceIdSubject onError() = "+throwable.toString());
                }
            });

            FirebaseManager.getAnalyticsInstanceId(instanceIdSubject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void initGoogleAdid() {
        DebugLog.debug("GA4", "++ GA4_GoogldAdid()");

        AppPreferences userPreferences = AppPreferences.sharedManager(MainApplication.context);
        DebugLog.debug("GA4", ">> PreferenceManager ADID = "+userPreferences.getIntroAdid());
        if (!TextUtils.isEmpty(userPreferences.getIntroAdid())) {
            // 있는 경우 cookie 정보에 insert 해준다.
            addCookie2("up_adid_idfa="+userPreferences.getIntroAdid());
            return;
        }

        try {
            final io.reactivex.rxjava3.subjects.PublishSubject<String> googleAdidSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
            googleAdidSubject.subscribe(new Observer<String>() {
                @Override
                public void onSubscribe( Disposable disposable ) {

                }

                @Override
                public void onNext(String s) {
                    DebugLog.debug("GA4", ">> googleAdidSubject onNext() = "+s);
                    if (!TextUtils.isEmpty(s)) {
                        addCookieFromSubject(MainApplication.this, "up_adid_idfa="+s);
                    }
                    googleAdidSubject.onComplete();
                }

                @Override
                public void onComplete() {
                    DebugLog.debug("GA4", "++ googleAdidSubject onComplete()");
                }

                @Override
                public void onError(Throwable throwable) {
                    DebugLog.debug("GA4", ">> googleAdidSubject onError() = "+throwable.toString());
                }
            });

            FirebaseManager.getGoogleADID(googleAdidSubject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initGa4() {
        DebugLog.debug("GA4", "++ GA4_Initialize()");
        FirebaseManager.configure(MainApplication.getAppConetxt());
    }

    /**
     * Appends the host as the cookie domain and stores the cookie under the host URL. For example,
     * up_cid=abc becomes up_cid=abc; domain= followed by AppConfig.getHostUrl().
     */
    private void addCookie2(String value) {
        DebugLog.debug("GA4", "++ addCookie()");
        DebugLog.debug("GA4", ">> "+value);
        String cookie = value + "; domain=" + AppConfig.getHostUrl();
        CookieManager.getInstance().setCookie(AppConfig.getHostUrl(), cookie);
    }

    /**
     * Saves an install id once. An existing stored value ends the method; otherwise the
     * asynchronous Firebase Installations id is stored on success, and a random UUID is stored on
     * failure.
     */
    private void createInstanceId2 () {
        DebugLog.debug("++ createInstanceId()");
        AppPreferences userPreference = AppPreferences.sharedManager(MainApplication.context);

        DebugLog.debug("instanceId", ">> PreferenceManager InstanceId ID : " + userPreference.getIntroInstanceId());

        if (!TextUtils.isEmpty(userPreference.getIntroInstanceId())) { // InstnaceID가 프리퍼런스에 있는 경우는 저장 로직을 수행하지 않는다.
            return;
        }

        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                DebugLog.debug("instanceId", ">> firebase InstanceId ID : " + (task.isSuccessful() ? task.getResult() : null));

                if (task.isSuccessful()) {
                    userPreference.setIntroInstanceId(task.getResult());
                } else {
                    DebugLog.error("instanceId", "Unable to get firebase Installation ID");
                    String uuid = UUID.randomUUID().toString();
                    DebugLog.debug("instanceId", "randomUUID : " + uuid);
                    userPreference.setIntroInstanceId(uuid);
                }

            }
        });
    }

    /**
     * Returns the static context set in onCreate; while that is still null, it falls back to the
     * application context of sharedManager().
     */
    public static Context getAppConetxt() {
        if (context == null) {
            context = sharedManager().getApplicationContext();
        }
        return context;
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls free of the lock, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static AppEnvironment getAppEnvironment() {
        if (appEnvironment == null) {
            synchronized (AppEnvironment.class) {
                if (appEnvironment == null) {
                    appEnvironment = new AppEnvironment();
                }
            }
        }
        return appEnvironment;
    }


    public static OkHttpClient getClient() {
        return sOkHttpClient;
    }

    /**
     * At BODY level it logs request and response lines, headers and bodies through DebugLog.
     */
    private HttpLoggingInterceptor createLoggingInterceptor() {
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                DebugLog.debug("QUALETRA_NETWORK", "" + message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    private void initHttpClient() {
        sOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        CookieManager cookieManager = CookieManager.getInstance();
                        for (Cookie cookie : cookies) {
                            // Names are compared ignoring case, so a cookie named inflow_sn is
                            // also skipped.
                            if (cookie.name().equalsIgnoreCase("INFLOW_SN") || cookie.name().equalsIgnoreCase("N_INFLOW_SN")) {
                                // inflow cookies are not stored
                            } else {
                                cookieManager.setCookie(url.toString(), cookie.toString());
                            }
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        CookieManager cookieManager = CookieManager.getInstance();
                        List<Cookie> cookies = new ArrayList<Cookie>();

                        if (cookieManager.getCookie(url.toString()) != null) {
                            // CookieManager returns all cookies for the URL as one string such as
                            // a=1; b=2. It is split on semicolons, each trimmed pair is parsed
                            // against the request URL, and pairs that fail to parse come back as
                            // null and are dropped.
                            String[] cookiearr = cookieManager.getCookie(url.toString()).split("[;]");
                            for (String cookie : cookiearr) {
                                Cookie parsed = Cookie.parse(url, cookie.trim());
                                if (parsed != null) {
                                    cookies.add(parsed);
                                }
                            }
                        }

                        return cookies;
                    }
                })
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(new UserAgentInterceptor(this))
                .build();
    }

    /**
     * Returns the instance assigned in onCreate, or constructs one directly if that assignment has
     * not happened yet.
     */
    public static MainApplication sharedManager() {
        if (instance == null) {
            instance = new MainApplication();
        }

        return instance;
    }

    /**
     * Parses the stored banner JSON on first use and caches it. Unlike the two getters below it
     * has no fallback: it returns null when parsing throws or yields null, and it tries to parse
     * again on the next call.
     */
    public BannerItem getBannerItem() {
        if (bannerItem != null) {
            return bannerItem;
        }

        try {
            bannerItem = new Gson().fromJson( AppPreferences.sharedManager(this).getIntroBannerJson(), BannerItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bannerItem;
    }

    /**
     * Parses the stored JSON once. On a parse exception or a null result it caches an empty
     * FnbData, so the result is never null and the stored JSON is not read again.
     */
    public @NonNull
    FnbData getFnbData() {
        if (fnbData != null) {
            return fnbData;
        }

        try {
            fnbData = new Gson().fromJson( AppPreferences.sharedManager(this).getIntroFnbJson(), FnbData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.fnbData == null) {
            DebugLog.error("System", "Invalid FND Data -----------------------");
            this.fnbData = new FnbData();
        }

        return fnbData;
    }

    /**
     * Works the same way as getFnbData for footer data, with an empty FooterData as the fallback.
     */
    public @NonNull
    FooterData getFooterData() {
        if (footerData != null) {
            return footerData;
        }

        try {
            footerData = new Gson().fromJson( AppPreferences.sharedManager(this).getIntroFooterJson(), FooterData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.footerData == null) {
            DebugLog.error("System", "Invalid Footer Data -----------------------");
            this.footerData = new FooterData();
        }

        return footerData;
    }

    /**
     * Copies the given item into the cached object, creating that object if needed, so references
     * already handed out see the new values. It then saves the result as JSON; if serialization
     * fails, the in-memory copy is updated but the stored JSON is not.
     */
    public void setBannerItem(BannerItem channel) {
        if (bannerItem == null) {
            bannerItem = new BannerItem();
        }

        bannerItem.copy(channel);

        try {
            Gson gson = new Gson();
            AppPreferences.sharedManager(this).setIntroBannerJson(gson.toJson(bannerItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as setBannerItem, copying with copyFnbData.
     */
    public void setFnbData(FnbData data) {
        if (fnbData == null) {
            this.fnbData = new FnbData();
        }

        fnbData.copyFnbData(data);

        try {
            Gson gson = new Gson();
            AppPreferences.sharedManager(this).setIntroFnbJson(gson.toJson(fnbData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as setBannerItem, for footer data.
     */
    public void setFooterData(FooterData data) {
        if (footerData == null) {
            this.footerData = new FooterData();
        }

        footerData.copy(data);

        try {
            Gson gson = new Gson();
            AppPreferences.sharedManager(this).setIntroFooterJson(gson.toJson(footerData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the global ImageLoader once. Both branches use three threads, a 2 × 1024 × 1024
     * LRU memory cache and LIFO task order, and they differ only in how the disk cache is set up.
     */
    public void initImageLoader(Context context) {
        if (!imageLoaderInitialized) {
            imageLoaderInitialized = true;

            Runtime.getRuntime().maxMemory();
            // Integer division by 1024 twice; for example, 104,857,600 becomes 100, which is below
            // MIN_CACHE_ENABLE_SIZE and selects the branch without an explicit disk cache.
            long availavleSize = (CommonUtils.getExternalStorageSize()/1024 / 1024);

            DebugLog.info("",">> External Storage Available Size = "+availavleSize);
            if (availavleSize < MIN_CACHE_ENABLE_SIZE) {
                // too little external storage: configure without a disk cache
                ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
                        .threadPoolSize(3)
                        .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                        .threadPriority(3).denyCacheImageMultipleSizesInMemory()
                        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                        .imageDownloader(new BaseImageDownloader(context))
                        .tasksProcessingOrder(QueueProcessingType.LIFO);

                if (context.getCacheDir() != null) {
                    // No disk cache object is passed in this branch; only a file count limit is
                    // set, and only when getCacheDir() is non-null.
                    config.diskCacheFileCount(30);
                }

                ImageLoader.getInstance().init(config.build());
            } else {

                // With enough space, an unlimited disk cache in the MediaStorageUtils cache
                // directory is used, with a size value of 20971520, which is 20 × 1024 × 1024, and
                // a limit of 20 files.
                File cacheDir = MediaStorageUtils.getCacheDirectory(context);

                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                        .threadPoolSize(3)
                        .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                        .threadPriority(3).denyCacheImageMultipleSizesInMemory()
                        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .diskCache(new UnlimitedDiskCache(cacheDir))
                        .imageDownloader(new BaseImageDownloader(context))
                        .diskCacheSize(20971520)
                        .diskCacheFileCount(20)
                        .build();

                ImageLoader.getInstance().init(config);
            }
        }
    }

    /**
     * Reads the dspfnbapi_todaygoods_except flag. A missing, empty or whitespace-only value gives
     * false; otherwise only a case-insensitive match for true gives true, so TRUE does and yes
     * does not.
     */
    public boolean isNewRecentGoods() {
        DebugLog.info("TGOOD", "++ isNewRecentGoods()");
        if (introConfigs == null) return false;
        String value = introConfigs.get("dspfnbapi_todaygoods_except");
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            return false;
        }
        return value.equalsIgnoreCase("true");
    }

    /**
     * Parses com_ssf_intro_logo the same way as isNewRecentGoods, but a missing or blank value
     * gives true; any other explicit value, such as false, gives false.
     */
    public boolean isShowIntroLogo() {
        DebugLog.info("IDC", "++ isShowQualeTraIntroLogo()");
        if (introConfigs == null) return true;
        String value = introConfigs.get("com_ssf_intro_logo");
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            return true;
        }
        return value.equalsIgnoreCase("true");
    }

    /**
     * The order of these steps matters: instance and the static context are set first, because
     * initImageLoader receives the static context and later steps read preferences through it.
     */
    @Override
    public void onCreate() {
        super.onCreate();


        instance = this;
        MainApplication.context = getApplicationContext();
        initImageLoader(context);
        initHttpClient();
        // Runs asynchronously, so the id may not be stored yet when onCreate returns.
        createInstanceId2();

        // The SDK is initialized before start is called; null means that no conversion listener is
        // registered.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, null, this);
        AppsFlyerLib.getInstance().start(this);

        this.currentUrl = "";

        // NLoggerManager is configured before the app-start event and the inflow update are sent.
        NLoggerManager.configure(this);
        // app start
        NLoggerManager.event_appstart(this);
        NLoggerManager.updateAdInflow_embr(AppConfig.getHostHttpsUrl() + "/main");

        NLoggerManager.checkPcidAndNLoggerInfoToCookie();


        // check error cookie
        CommonUtils.checkErrorCookie();

        // GA4 and its id cookies are set up only when WebUrlUtils.isQUALETRA(this) is true.
        if (WebUrlUtils.isQUALETRA(this)) {
            initGa4();
            initAnalyticsInstanceId();
            initGoogleAdid();
        }
    }

    /**
     * Parses aos_wv_render the same way as isNewRecentGoods, defaulting to false.
     */
    public boolean isWebViewRender2() {
        DebugLog.info("IDC", "++ isWebViewRender()");
        if (introConfigs == null) return false;
        String value = introConfigs.get("aos_wv_render");
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            return false;
        }
        return value.equalsIgnoreCase("true");
    }

    /**
     * A null map is ignored and the current flags are kept. Otherwise the contents are replaced
     * rather than merged, and the entries are copied, so later changes to the caller's map do not
     * affect the flags.
     */
    public void setIntroDynamicConfigs(HashMap<String,String> configs) {
        DebugLog.info("IDC", "++ setIntroDynamicConfigs()");
        if (configs == null) return;
        if (introConfigs == null) {
            introConfigs = new HashMap<>();
        }
        introConfigs.clear();
        introConfigs.putAll(configs);
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String url) {
        this.currentUrl = url;
    }

    /**
     * Copies the WebView cookies for the request URL into a Cookie header. A missing or empty
     * cookie string leaves the request unchanged, and because addHeader appends, any existing
     * Cookie header stays alongside the new one.
     */
    public class CookieHeaderInterceptor implements Interceptor {
        private Context context;
        public CookieHeaderInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            Request request = chain.request();
            HttpUrl url = request.url();
            String cookies = CookieManager.getInstance().getCookie(url.toString());
            if (!TextUtils.isEmpty(cookies)) {
                builder.addHeader("Cookie", cookies);
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Stores each Set-Cookie header of the response in the WebView cookie store under
     * response.request().url(), which after redirects is the URL of the final request rather than
     * the first.
     */
    public class SetCookieInterceptor implements Interceptor {
        private Context context;
        public SetCookieInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            List<String> headers = response.headers("Set-Cookie");
            if (!headers.isEmpty()) {
                CookieManager cookieManager = CookieManager.getInstance();
                for (String header : headers) {
                    cookieManager.setCookie(response.request().url().toString(), header);
                }
            }
            return response;
        }
    }


}
