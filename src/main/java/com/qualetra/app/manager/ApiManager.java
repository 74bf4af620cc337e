/*
 * Issues the app's HTTP requests. Most methods build a Retrofit instance on the shared
 * MainApplication client with a Gson converter, create the matching service interface and enqueue
 * the call, so results arrive asynchronously in the caller's Callback. Some methods shape inputs
 * first: page URLs are made absolute on the app host and parsed by CommonUtils.getUrlParseMap for
 * the Gnb, Fnb and recent-goods requests, brand membership is toggled by choosing add or remove,
 * and login validation is reduced to a boolean. Image search goes through ApiClient as a multipart
 * upload instead of Retrofit, and sharedManager returns one lazily created instance.
 */
package com.qualetra.app.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.qualetra.app.AppConfig;
import com.qualetra.app.MainApplication;
import com.qualetra.app.R;
import com.qualetra.app.interfaces.IClickItemListener;
import com.qualetra.app.interfaces.ResultListener;
import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.CommonData;
import com.qualetra.app.network.data.FeedBack;
import com.qualetra.app.network.data.category.CategoryRequestParam;
import com.qualetra.app.network.data.category.ListGoods;
import com.qualetra.app.network.data.category.RecommendGoods;
import com.qualetra.app.network.data.category.WishData;
import com.qualetra.app.network.data.fnb.FnbData;
import com.qualetra.app.network.data.fnb.FnbTodayGoods;
import com.qualetra.app.network.data.intro.CartData;
import com.qualetra.app.network.data.intro.CommonGnb;
import com.qualetra.app.network.data.intro.IntroVO;
import com.qualetra.app.network.data.lnb.BrandData;
import com.qualetra.app.network.data.lnb.Lnb;
import com.qualetra.app.network.data.lnb.LnbData;
import com.qualetra.app.network.data.lnb.LnbLinks;
import com.qualetra.app.network.data.member.LoginData;
import com.qualetra.app.network.data.search.AutoCompleteData;
import com.qualetra.app.network.data.search.SearchData;
import com.qualetra.app.network.data.ixmerio.LiveCouponData;
import com.qualetra.app.network.data.version.VersionData;
import com.qualetra.app.network.service.BrandService;
import com.qualetra.app.network.service.CategoryListService;
import com.qualetra.app.network.service.GoodsService;
import com.qualetra.app.network.service.IntroService;
import com.qualetra.app.network.service.MemberService;
import com.qualetra.app.network.service.NavBarService;
import com.qualetra.app.network.service.PushService;
import com.qualetra.app.network.service.SearchService;
import com.qualetra.app.network.service.IxmerioService;
import com.qualetra.app.network.service.VersionService;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.ApiClient;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.webview.util.GlobalSettings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    /**
     * Request code handed to ApiClient with the image-search upload in detectImage.
     */
    public static final int REQUEST_CODE_IMAGE_SEARCH = 10030;

    private static volatile ApiManager instance;

    private String logTag;

    /**
     * A new Retrofit is built per request; only the client from MainApplication.getClient() is
     * shared, and the Gson converter maps JSON bodies onto the typed response classes.
     */
    private Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(MainApplication.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Private halves of the brand toggle; requestUpdateMyBrand chooses one and supplies the
     * callback.
     */
    private void appendBrand(final String brandId, Callback<ApiResponse<BrandData>> callback) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        BrandService service = retrofit.create(BrandService.class);
        Call<ApiResponse<BrandData>> call = service.appendMyBrand(brandId);
        call.enqueue(callback);
    }

    private void removeBrand(final String brandId, Callback<ApiResponse<BrandData>> callback) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        BrandService service = retrofit.create(BrandService.class);
        Call<ApiResponse<BrandData>> call = service.removeMyBrand(brandId);
        call.enqueue(callback);
    }

    public ApiManager() {
        logTag = this.getClass().getSimpleName();
    }

    /**
     * Creates the shared instance on first call; the constructor is public, so separate instances
     * can still be made.
     */
    public static ApiManager sharedManager () {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public void requestAutoComplete(Callback<ApiResponse<AutoCompleteData>> callback, String query) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        SearchService service = retrofit.create(SearchService.class);
        Call<ApiResponse<AutoCompleteData>> call = service.getAutoComplete(query);
        call.enqueue(callback);
    }

    public void getSearch2(Callback<ApiResponse<SearchData>> callback, String query) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        SearchService service = retrofit.create(SearchService.class);
        Call<ApiResponse<SearchData>> call = service.getSearch(query);
        call.enqueue(callback);
    }

    public void getCartCount2(Callback<ApiResponse<CartData>> callback) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        NavBarService service = retrofit.create(NavBarService.class);
        Call<ApiResponse<CartData>> call = service.getCartCount();
        call.enqueue(callback);
    }

    public void getMyBrand2(Callback<ApiResponse<LnbData>> callback) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        NavBarService service = retrofit.create(NavBarService.class);
        Call<ApiResponse<LnbData>> call = service.getMyBrand();
        call.enqueue(callback);
    }

    /**
     * The six arguments reach getRecommendList in the same order; the response is a bare
     * RecommendGoods, not an ApiResponse wrapper.
     */
    public void getRecommendList2(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, Callback<RecommendGoods> callback) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        CategoryListService service = retrofit.create(CategoryListService.class);
        Call<RecommendGoods> call = service.getRecommendList(arg1, arg2, arg3, arg4, arg5, arg6);
        call.enqueue(callback);
    }

    public void getCategoryList(CategoryRequestParam param, Callback<ListGoods> callback) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        CategoryListService service = retrofit.create(CategoryListService.class);
        Call<ListGoods> call = service.getCategoryList2(param);
        call.enqueue(callback);
    }

    /**
     * Takes a prebuilt parameter string, whereas setWish takes a goods number.
     */
    public void deleteWish(String param, Callback<ApiResponse<WishData>> callback) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        GoodsService service = retrofit.create(GoodsService.class);
        Call<ApiResponse<WishData>> call = service.deleteWishList(param);
        call.enqueue(callback);
    }

    public void requestFnb(String baseUrl, Callback<ApiResponse<FnbData>> callback) {
        DebugLog.d("TGOOD", "++ requestFnb() pageUrl = " + baseUrl);
        // Relative paths are made absolute on the app host, adding a missing leading slash, e.g.
        // a/b becomes the host plus /a/b. baseUrl must not be null, since null fails isNetworkUrl
        // and then reaches startsWith.
        if (URLUtil.isNetworkUrl(baseUrl) == false) {
            if (baseUrl.startsWith("/") == false) {
                baseUrl = "/" + baseUrl;
            }

            baseUrl = AppConfig.getHostHttpsUrl() + baseUrl;
        }

        Map<String, String> params = CommonUtils.getUrlParseMap(baseUrl);

        // Only the BASE_URL entry of the parsed map is sent; the full URL serves only to derive
        // it.
        String baseUrl_ = CommonUtils.nulltoString(params.get("BASE_URL"));

        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        NavBarService service = retrofit.create(NavBarService.class);
        Call<ApiResponse<FnbData>> call = service.getFnb(baseUrl_);
        call.enqueue(callback);
    }

    public void getGnb(String pageUrl, Callback<CommonGnb> callback) {
        DebugLog.d("++ requestGnb()");
        // Same URL rule as requestFnb, so pageUrl must not be null either.
        if (URLUtil.isNetworkUrl(pageUrl) == false) {
            if (pageUrl.startsWith("/") == false) {
                pageUrl = "/" + pageUrl;
            }

            pageUrl = AppConfig.getHostHttpsUrl() + pageUrl;
        }

        Map<String, String> params = CommonUtils.getUrlParseMap(pageUrl);

        String baseUrl = CommonUtils.nulltoString(params.get("BASE_URL"));
        String dspCategoryNo = CommonUtils.nulltoString(params.get("dspCtgryNo"));
        String brandShopNo = CommonUtils.nulltoString(params.get("brandShopNo"));
        String brndShopId = CommonUtils.nulltoString(params.get("brndShopId"));
        String godNo = CommonUtils.nulltoString(params.get("godNo"));
        String section = CommonUtils.nulltoString(params.get("section"));
        String giftPageYn = CommonUtils.nulltoString(params.get("giftPageYn"));
        String type = CommonUtils.nulltoString(params.get("type"));
        String rsvGubun = "";

        // rsvGubun repeats the type parameter only on the point-list page and is empty elsewhere;
        // type is also sent on its own.
        if (baseUrl.contains("/mypage/myPointList")) {
            rsvGubun = CommonUtils.nulltoString(params.get("type"));
        }

        /* 상품 상세 경로에서는 'good' 앞 경로를 상품번호로 사용 */
        Uri uri = Uri.parse(pageUrl);
        // The test is a substring check, so any URL containing good, e.g. one with goods, enters
        // the scan. godNo changes only when a path segment equals good ignoring case and has a
        // segment before it; e.g. segments p, 123, good give godNo 123, overriding any godNo query
        // value.
        if (TextUtils.isEmpty(pageUrl) == false && pageUrl.contains("good")) {
            List<String> paths = uri.getPathSegments();
            if (paths.size() > 0) {
                for (int i = 0; i < paths.size(); i++) {
                    DebugLog.d("STOREAPP", paths.get(i));
                    if (paths.get(i).equalsIgnoreCase("good")) {
                        // Skips a leading good segment, which has no predecessor; the loop stops
                        // at the first usable match.
                        if (i > 0) {
                            godNo = paths.get(i - 1).replaceAll("/", "");
                            break;
                        }
                    }
                }
            }
        }

        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        NavBarService service = retrofit.create(NavBarService.class);

        // On the page whose baseUrl equals the url_login setting, every id parameter is blanked,
        // leaving only baseUrl and rsvGubun; an empty url_login setting turns this off.
        if (!TextUtils.isEmpty(GlobalSettings.getInstance().getUrl("url_login")) && baseUrl.equals(GlobalSettings.getInstance().getUrl("url_login"))) {
            dspCategoryNo = "";
            brandShopNo = "";
            brndShopId = "";
            godNo = "";
            section = "";
            giftPageYn = "";
            type = "";
        }

        // Argument order must match NavBarService.getGnb, with baseUrl sixth after section.
        Call<CommonGnb> call = service.getGnb(dspCategoryNo, brandShopNo, brndShopId, godNo, section, baseUrl, rsvGubun, giftPageYn, type);
        call.enqueue(callback);
    }

    /**
     * Image search bypasses Retrofit: ApiClient uploads the file as multipart, with the app id in
     * bizHeaders and the stored User-Agent in headers, and reports through ImageDetectCallback.
     */
    public void detectImage(Context context, File file, ApiClient.ImageDetectCallback callback) {
        DebugLog.d("STOREAPP", "++ requestImageDetecting()");
        Map<String, String> bizHeaders = new HashMap<>();
        bizHeaders.put("appId", context.getString(R.string.api_app_id));
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", AppPreferences.sharedManager(context).getUserAgent());

        try {
            ApiClient.sharedManager(context).requestMultipart(1, AppConfig.API_IMAGE_SEARCH_URL, REQUEST_CODE_IMAGE_SEARCH, bizHeaders, "test.jpg", file, callback, headers);
        } catch (UnsupportedEncodingException ex) {
            // An UnsupportedEncodingException while building the upload is only printed, and the
            // method returns normally.
            ex.printStackTrace();
        }
    }

    public void getIntro(Callback<IntroVO> callback) {
        DebugLog.d("++ requestIntro()");
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        IntroService service = retrofit.create(IntroService.class);
        Call<IntroVO> call = service.getIntro();
        call.enqueue(callback);
    }

    public void getLiveCoupon2(String param, Callback<ApiResponse<LiveCouponData>> callback) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        IxmerioService service = retrofit.create(IxmerioService.class);
        Call<ApiResponse<LiveCouponData>> call = service.getLiveCoupon(param);
        call.enqueue(callback);
    }

    /**
     * Arguments pass through in order; the response is a bare Lnb, not an ApiResponse wrapper.
     */
    public void getLnb2(String arg1, String arg2, String arg3, Callback<Lnb> callback) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        NavBarService service = retrofit.create(NavBarService.class);
        Call<Lnb> call = service.getLnb(arg1, arg2, arg3);
        call.enqueue(callback);
    }

    public void sendReadPushMsg(Context content, String baseUrl, String path, Callback<ApiResponse<CommonData>> callback) {
        DebugLog.d("++ requestReadPushMsg()");
        Map<String, String> header = new HashMap<>();
        Map<String, String> param = new HashMap<>();
        header.put("User-Agent", AppPreferences.sharedManager(content).getUserAgent());
        param.put("appId", content.getString(R.string.api_app_id));

        Retrofit retrofit = createRetrofit("https://push.store.example");
        PushService service = retrofit.create(PushService.class);
        // Posts FeedBack built from path and baseUrl to the separate push host, not the AppConfig
        // host.
        Call<ApiResponse<CommonData>> call = service.sendFeedBack(new FeedBack(path, baseUrl));
        call.enqueue(callback);
    }

    /**
     * Normalises the URL the same way as requestFnb and sends only its BASE_URL parameter.
     */
    public void requestTodayGoods(String baseUrl, Callback<ApiResponse<FnbTodayGoods>> callback) {
        DebugLog.d("TGOOD", "++ requestRecent() pageUrl = " + baseUrl);
        // Same URL rule as requestFnb, so baseUrl must not be null.
        if (URLUtil.isNetworkUrl(baseUrl) == false) {
            if (baseUrl.startsWith("/") == false) {
                baseUrl = "/" + baseUrl;
            }

            baseUrl = AppConfig.getHostHttpsUrl() + baseUrl;
        }

        Map<String, String> params = CommonUtils.getUrlParseMap(baseUrl);

        String baseUrl_ = CommonUtils.nulltoString(params.get("BASE_URL"));

        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        NavBarService service = retrofit.create(NavBarService.class);
        Call<ApiResponse<FnbTodayGoods>> call = service.getRecentGoods(baseUrl_);
        call.enqueue(callback);
    }

    /**
     * Links already marked isMyBrandYn are removed, others added. The callback gets null when
     * links is null, the brand id is empty, the request fails or the body has no data; the first
     * two cases call it synchronously before any request.
     */
    public void requestUpdateMyBrand(LnbLinks links, IClickItemListener<BrandData> callback) {
        if (links == null) {
            if (callback != null) {
                callback.onClickItem(null);
            }

            return;
        }

        final String brandId = links.getBrndId();
        if (TextUtils.isEmpty(brandId)) {
            if (callback != null) {
                callback.onClickItem(null);
            }

            return;
        }

        if (links.isMyBrandYn()) {
            removeBrand(brandId, new Callback<ApiResponse<BrandData>>() {
                @Override
                public void onResponse(Call<ApiResponse<BrandData>> call, Response<ApiResponse<BrandData>> response) {
                    BrandData item = null;

                    // The brand id is stamped onto the result, and myBrandYn becomes false only
                    // when successYn is true, otherwise staying as the server sent it.
                    if(response.body() != null && response.body().getData() != null) {
                        item = response.body().getData();
                        item.setBrandId(brandId);
                        if(item.isSuccessYn() == true) {
                            item.setMyBrandYn(false);
                        }
                    }

                    if (callback != null) {
                        callback.onClickItem(item);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<BrandData>> call, Throwable t) {
                    if (callback != null) {
                        callback.onClickItem(null);
                    }
                }
            });
        } else {
            appendBrand(brandId, new Callback<ApiResponse<BrandData>>() {
                @Override
                public void onResponse(Call<ApiResponse<BrandData>> call, Response<ApiResponse<BrandData>> response) {
                    BrandData item = null;

                    // Mirror of the removal branch: myBrandYn becomes true only on success.
                    if(response.body() != null && response.body().getData() != null) {
                        item = response.body().getData();
                        item.setBrandId(brandId);
                        if(item.isSuccessYn() == true) {
                            item.setMyBrandYn(true);
                        }
                    }

                    if (callback != null) {
                        callback.onClickItem(item);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<BrandData>> call, Throwable t) {
                    if (callback != null) {
                        callback.onClickItem(null);
                    }
                }
            });
        }
    }

    public void setWish(String goodsNo, Callback<ApiResponse<WishData>> callback) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        GoodsService service = retrofit.create(GoodsService.class);
        Call<ApiResponse<WishData>> call = service.setWishList(goodsNo);
        call.enqueue(callback);
    }

    /**
     * Method check login validation
     */
    public void checkLogin(ResultListener resultListener) {
        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        MemberService service = retrofit.create(MemberService.class);
        Call<ApiResponse<LoginData>> call = service.getValidation();
        // Yields true only when body, data and loginYn are all present and true; a missing body or
        // data, or a network failure, gives false, reported only via onResult.
        call.enqueue(new Callback<ApiResponse<LoginData>>() {
            @Override
            public void onResponse(Call<ApiResponse<LoginData>> call, Response<ApiResponse<LoginData>> response) {
                boolean result = false;
                if (response.body() != null && response.body().getData() != null) {
                    LoginData loginData = response.body().getData();
                    if (loginData.isLoginYn() == true) {
                        result = true;
                    }
                }

                if (resultListener != null) {
                    resultListener.onResult(result);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LoginData>> call, Throwable t) {
                if (resultListener != null) {
                    resultListener.onResult(false);
                }
            }
        });
    }

    public void requestVersion(Context context, Callback<VersionData> callback) {
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", AppPreferences.sharedManager(context).getUserAgent());
        Map<String, String> param = new HashMap<>();
        param.put("appId", context.getString(R.string.api_app_id));

        Retrofit retrofit = createRetrofit(AppConfig.getHostHttpsUrl());
        VersionService service = retrofit.create(VersionService.class);
        // Unlike the other calls, this hands AppConfig.API_NEW_VERSION_URL, a User-Agent header
        // map and an appId parameter map to getVersion; the builder still needs the base host.
        Call<VersionData> call = service.getVersion(AppConfig.API_NEW_VERSION_URL, header, param);
        call.enqueue(callback);
    }
}
