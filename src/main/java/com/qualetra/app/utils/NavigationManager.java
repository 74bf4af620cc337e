/*
 * Static helpers that turn a URL or flag into an Intent for one of the app's screens, fill a
 * Bundle with the url, referrer and option flags the target screen reads, and launch it from the
 * caller's context. Most launching paths cast that context to Activity, so callers need an
 * Activity context. The private seven-argument openPage is the router: a URL on the HTTPS host
 * that WebUrlUtils classes as the home page brings MainActivity to the front, and anything else
 * goes to openWebPage(Context, Bundle, int). That method picks an external browser, the category
 * list, or one of two brand screens chosen by a stored preference. Many entries also call
 * IxmeRio.hidePreviewPopup() after launching.
 */
package com.qualetra.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import cloud.ixmerio.sdk.IxmeRio;

import com.qualetra.app.AppConfig;
import com.qualetra.app.AppConstants;
import com.qualetra.app.MainActivity;
import com.qualetra.app.R;
import com.qualetra.app.activity.BrandMainTabActivity;
import com.qualetra.app.activity.BrandMainWebViewActivity;
import com.qualetra.app.activity.CategoryListActivity;
import com.qualetra.app.activity.DetailWebViewActivity;
import com.qualetra.app.activity.SimpleAuthViewActivity;
import com.qualetra.app.activity.WebViewBigEventActivity;
import com.qualetra.app.activity.WebViewCommunityActivity;
import com.qualetra.app.activity.WebViewPaymentActivity;
import com.qualetra.app.activity.WebViewPopupActivity;
import com.qualetra.app.activity.WebViewScreenActivity;

public class NavigationManager {

    // 빅이벤트 화면 이동
    public static void openBigEventScreen(Context context, String linkUrl, String refUrl) {
        DebugLog.debug("++ openBigEventScreen() linkUrl = " + linkUrl);

        // A null or empty linkUrl launches nothing and leaves the popup as it is.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        Bundle sendBundle = new Bundle();
        sendBundle.putString("url", linkUrl);
        // The referrer goes through CommonUtils.makeHostUrl and is stored under key_referrer_url,
        // the same key the detail, community, auth and openPage paths fill.
        sendBundle.putString("key_referrer_url", CommonUtils.makeHostUrl(refUrl));

        // The result comes back to the calling activity's onActivityResult with request code
        // BIG_EVENT_ACTIVITY_RESULT.
        Intent intent = new Intent(context, WebViewBigEventActivity.class);
        intent.putExtras(sendBundle);
        ((Activity) context).startActivityForResult(intent, AppConstants.BIG_EVENT_ACTIVITY_RESULT);

        IxmeRio.hidePreviewPopup();
    }

    // 커뮤니티 상세 화면
    public static void openCommunityScreen(Context context, String linkUrl, String refUrl) {
        DebugLog.debug("++ openCommunityScreen() linkUrl = " + linkUrl);

        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        Bundle sendBundle = new Bundle();
        sendBundle.putString("url", linkUrl);
        sendBundle.putString("key_referrer_url", CommonUtils.makeHostUrl(refUrl));

        // Built the same way as the big event screen, but with its own activity and request code
        // COMMUNITY_ACTIVITY_RESULT.
        Intent intent = new Intent(context, WebViewCommunityActivity.class);
        intent.putExtras(sendBundle);
        ((Activity) context).startActivityForResult(intent, AppConstants.COMMUNITY_ACTIVITY_RESULT);

        IxmeRio.hidePreviewPopup();
    }

    // 상세화면 이동
    public static void openDetailScreen(Context context, String linkUrl, String refUrl) {
        DebugLog.debug("++ openDetailScreen() linkUrl = " + linkUrl);

        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        Bundle sendBundle = new Bundle();
        sendBundle.putString("url", linkUrl);
        sendBundle.putString("key_referrer_url", CommonUtils.makeHostUrl(refUrl));

        // The request code here is the literal 1700, not an AppConstants value, so a result
        // handler must compare against that number.
        Intent intent = new Intent(context, DetailWebViewActivity.class);
        intent.putExtras(sendBundle);
        ((Activity) context).startActivityForResult(intent, 1700);

        IxmeRio.hidePreviewPopup();
    }

    // Dial Call
    public static void openDialScreen(Context context, String phoneNumberParam) {
        if (TextUtils.isEmpty(phoneNumberParam)) {
            return;
        }

        // Adds the tel: scheme only when it is missing: "0101234" becomes "tel:0101234", while
        // "tel:0101234" passes unchanged.
        String phoneNumber = phoneNumberParam.startsWith("tel:")
                ? phoneNumberParam
                : "tel:" + phoneNumberParam;

        // ACTION_DIAL only opens the dialer with the number filled in. Any failure, such as no
        // dialer or a non-Activity context, is printed and swallowed, so the caller gets no
        // signal.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 홈 화면 이동
    public static void openHomeMainWithParameter(Context context, String parameter) {
        DebugLog.debug("++ openHomeMainWithParameter() linkUrl = " + parameter);

        // There is no empty-input guard here, so MainActivity is started for any parameter.
        Bundle sendBundle = new Bundle();
        String linkUrl = CommonUtils.makeHostUrl(parameter);

        sendBundle.putString("url", linkUrl);
        // The same built URL goes under both url and key_main_url_with_parameter, and isHome marks
        // the launch as home navigation.
        sendBundle.putString("key_main_url_with_parameter", linkUrl);
        sendBundle.putBoolean("isHome", true);

        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and finishes the
        // activities above it, so the extras arrive as a new intent rather than a fresh instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(sendBundle);

        Activity activity = (Activity) context;

        // Activity.RESULT_OK is -1. A negative request code makes startActivityForResult act like
        // startActivity, so no result comes back.
        activity.startActivityForResult(intent, Activity.RESULT_OK);
        activity.overridePendingTransition(0, 0);
    }

    // 홈 화면 이동
    public static void openHomePage(Context context, boolean reloadParameter) {
        DebugLog.debug("++ openHomePage()");
        // This overload fixes languageChanged to false.
        openHomePage(context, false, reloadParameter);
    }

    public static void openHomePage(Context context, boolean languageChanged, boolean reloadParameter) {
        boolean categoryParameter = false;  // 기본값
        // The home URL goes through the router with an empty referrer and request code RESULT_OK
        // (-1). If the router classes it as home, MainActivity opens without expecting a result.
        openPage(context, WebUrlUtils.getHomePageUrl(), languageChanged, categoryParameter, reloadParameter, "", Activity.RESULT_OK);
    }

    // page 이동
    public static void openPage(Context context, String linkUrl, boolean categoryParameter, boolean reloadParameter, String refUrl) {
        DebugLog.debug("++ openPage() linkUrl = " + linkUrl);
        // Callers of this overload always get REQUEST_ACTIVITY_RESULT and languageChanged false.
        int requestCode = AppConstants.REQUEST_ACTIVITY_RESULT;

        openPage(context, linkUrl, false, categoryParameter, reloadParameter, refUrl, requestCode);
    }

    // 결제 화면 이동
    public static void openPaymentScreen(Context context, String linkUrl) {
        DebugLog.debug("++ openPaymentScreen() linkUrl = " + linkUrl);

        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        Bundle sendBundle = new Bundle();
        // Only the url is sent; the payment screen gets no referrer.
        sendBundle.putString("url", linkUrl);

        Intent intent = new Intent(context, WebViewPaymentActivity.class);
        intent.putExtras(sendBundle);

        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, AppConstants.PAYMENT_ACTIVITY_RESULT);
        // overridePendingTransition(0, 0) right after the start call turns off the opening
        // animation.
        activity.overridePendingTransition(0, 0);

        IxmeRio.hidePreviewPopup();
    }

    public static void openSimpleAuth(Context context, String linkUrl, String refUrl, boolean bSetActivityResult) {
        // Defaults bIsPrevActivityFinish to false.
        openSimpleAuth(context, linkUrl, refUrl, bSetActivityResult, false);
    }

    public static void openSimpleAuth(Context context, String linkUrl, String refUrl, boolean bSetActivityResult, boolean bIsPrevActivityFinish) {
        DebugLog.debug("++ openSimpleAuth() linkUrl = " + linkUrl);

        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        Bundle sendBundle = new Bundle();
        sendBundle.putString("url", linkUrl);
        sendBundle.putString("key_referrer_url", CommonUtils.makeHostUrl(refUrl));
        // bSetActivityResult is sent as key_redirect_auth and also decides below whether the
        // opening animation is turned off.
        sendBundle.putBoolean("key_redirect_auth", bSetActivityResult);
        sendBundle.putBoolean("key_is_prev_activity_finish", bIsPrevActivityFinish);

        Intent intent = new Intent(context, SimpleAuthViewActivity.class);
        intent.putExtras(sendBundle);

        Activity activity = (Activity) context;

        activity.startActivityForResult(intent, AppConstants.AUTH_LOGIN_SCREEN);

        if (bSetActivityResult) {
            activity.overridePendingTransition(0, 0);
        }

        IxmeRio.hidePreviewPopup();
    }

    // 아이디 로그인 진입점
    public static void openSimpleAuth_Ixmerio(Context context, String linkUrl, String refUrl, boolean bSetActivityResult) {
        DebugLog.debug("++ openSimpleAuth_Ixmerio() linkUrl = " + linkUrl);

        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // The referrer is always built from the home page URL plus the mypage path, whatever
        // refUrl the caller passes.
        String mypageUrl = WebUrlUtils.getHomePageUrl() + "/secured/mypage/myPage?glb_btn=true";
        Bundle sendBundle = new Bundle();
        sendBundle.putString("url", linkUrl);
        sendBundle.putString("key_referrer_url", CommonUtils.makeHostUrl(mypageUrl));   // 로그인하고 마이페이지로 이동
        sendBundle.putBoolean("key_redirect_auth", bSetActivityResult);
        sendBundle.putBoolean("key_ixmerio_login", true);      // 아이디 로그인을 구분하기위해 사용

        Intent intent = new Intent(context, SimpleAuthViewActivity.class);
        // setFlags replaces all flags with CLEAR_TOP alone. A SimpleAuthViewActivity already in
        // the task is reused, and everything above it is finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(sendBundle);

        Activity activity = (Activity) context;

        activity.startActivityForResult(intent, AppConstants.AUTH_LOGIN_SCREEN);


        IxmeRio.hidePreviewPopup();
    }

    // 외부 웹브라우저 이동
    public static void openWebExternal(Context context, String queryURL) {
        DebugLog.debug("bigEvent", "++ openWebExternal() linkUrl = " + queryURL);

        if (TextUtils.isEmpty(queryURL)) {
            return;
        }

        try {
            // NEW_TASK puts the browser in its own task, and CATEGORY_BROWSABLE limits the match
            // to handlers that accept browsable links. A missing handler or a non-Activity context
            // is printed and swallowed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(queryURL));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);

            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // WebPage 열기
    public static void openWebPage(Context context, String linkUrl, boolean bReloadParameter) {
        // Builds a minimal bundle with no referrer or category flag. The Bundle overload it calls
        // uses request code REQUEST_ACTIVITY_RESULT.
        Bundle sendBundle = new Bundle();
        sendBundle.putString("url", CommonUtils.makeHostUrl(linkUrl));
        sendBundle.putBoolean("key_reload_parameter", bReloadParameter);

        NavigationManager.openWebPage(context, sendBundle);
    }

    // WebPopup 열기
    public static void openWebPopup(Context context, Bundle sendBundle) {
        // Needs a bundle that contains a url key; the value itself is not checked.
        if (sendBundle == null || sendBundle.containsKey("url") == false) {
            return;
        }

        Intent intent = new Intent(context, WebViewPopupActivity.class);
        intent.putExtras(sendBundle);

        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, AppConstants.POPUP_WEB_VIEW_SCREEN);
        // The popup slides up from the bottom while the calling screen stays in place.
        activity.overridePendingTransition(R.anim.slides_in_from_down, R.anim.slides_stay);
    }

    // 웹 화면 이동
    public static void openWebScreen(Context context, boolean useParam) {
        // Started without expecting a result. CLEAR_TOP reuses a WebViewScreenActivity already in
        // the task, and key_param_data carries only the boolean flag.
        Intent intent = new Intent(context, WebViewScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_param_data", useParam);

        Activity activity = (Activity) context;
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);

        IxmeRio.hidePreviewPopup();
    }

    // App 재실행
    public static void restartApplication(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Starts the package's launcher activity again. NEW_TASK lets this context start it, and
        // CLEAR_TOP finishes activities above an existing instance. Nothing here ends the process.
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    // page 이동
    private static void openPage(Context context, String linkUrl, boolean languageChanged, boolean categoryParameter, boolean reloadParameter, String refUrl, int requestCode) {
        DebugLog.debug("++ openPage() linkUrl = " + linkUrl);
        DebugLog.info("SRCH", "----------------------------------------");
        DebugLog.info("SRCH", "++ NavigationManager > openPage()");
        DebugLog.debug("SRCH", "linkUrl : " + linkUrl);
        DebugLog.debug("SRCH", "referrerUrl : " + refUrl);
        // An empty linkUrl returns once the debug lines are logged.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        String hostHttpsUrl = AppConfig.getHostHttpsUrl();
        Bundle sendBundle = new Bundle();
        // parameter is the host-built form of linkUrl. Both the routing check and the url extra
        // use it, not the raw input.
        String parameter = CommonUtils.makeHostUrl(linkUrl);

        sendBundle.putString("url", parameter);
        // The option flags and the referrer go into one bundle for either branch, so MainActivity
        // and the web screens read the same keys.
        sendBundle.putBoolean("key_change_language", languageChanged);
        sendBundle.putBoolean("key_category_parameter", categoryParameter);
        sendBundle.putBoolean("key_reload_parameter", reloadParameter);
        sendBundle.putString("key_referrer_url", CommonUtils.makeHostUrl(refUrl));

        // 홈화면 이동
        if (parameter.startsWith(hostHttpsUrl) && WebUrlUtils.isHomePageUrl(parameter)) {
            DebugLog.info("WEBURL", ">> OpenPage - Home :: " + parameter);
            sendBundle.putBoolean("isHome", true);

            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(sendBundle);

            Activity activity = (Activity) context;

            // requestCode comes from the caller: REQUEST_ACTIVITY_RESULT from the public openPage,
            // or RESULT_OK from openHomePage.
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.slides_stay, R.anim.slides_out_to_right);
        } else {

            DebugLog.debug(">> ################# IxmeRio.hidePreviewPopup();");
            // The popup is hidden before delegating, and openWebPage hides it again after
            // launching.
            IxmeRio.hidePreviewPopup();

            DebugLog.info("WEBURL", ">>OpenPage - WebPage :: " + parameter);

            // This branch drops requestCode; the two-argument openWebPage always uses
            // REQUEST_ACTIVITY_RESULT.
            NavigationManager.openWebPage(context, sendBundle);
        }
    }

    // WebPage 열기
    public static void openWebPage(Context context, Bundle bundle) {
        DebugLog.info("SRCH", "++ NavigationManager > openWebPage()");
        NavigationManager.openWebPage(context, bundle, AppConstants.REQUEST_ACTIVITY_RESULT);
    }

    public static void openWebPage(Context context, Bundle bundle, int requestCode) {
        // A null bundle or a missing url leaves linkUrl empty. That fails the external check, so
        // an in-app screen is still launched.
        String linkUrl = "";
        if (bundle != null && bundle.containsKey("url")) {
            linkUrl = bundle.getString("url", "");
        }

        // 외부 웹브라우저 진입
        if (URLUtil.isNetworkUrl(linkUrl) && linkUrl.contains("#appblank")) {
            DebugLog.info("bigEvent", "OpenPage - External :: " + linkUrl);

            NavigationManager.openWebExternal(context, linkUrl);

            return;
        }

        Intent intent = new Intent();

        // 브랜드관 신규화면 사용 여부
        AppPreferences prefs = AppPreferences.sharedManager(context);
        // The stored preference picks the web-view or the tabbed brand screen first, so that the
        // category check below can override either choice.
        if(prefs.getAndroidUseNewBrand() == false){
            intent.setClass(context, BrandMainWebViewActivity.class);
        }else{
            intent.setClass(context, BrandMainTabActivity.class);
        }

        // 카테고리 목록은 네이티브 화면으로 연다.
        if (WebUrlUtils.isContainsCategoryName(linkUrl)) {
            intent.setClass(context, CategoryListActivity.class);
        }

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // The transition helper runs before the launch. The whole bundle, including the flags and
        // referrer from openPage, is then forwarded as extras.
        CommonUtils.animateStartActivity(context);

        ((Activity) context).startActivityForResult(intent, requestCode);

        IxmeRio.hidePreviewPopup();
    }

    // 웹 화면 이동
    public static void openWebScreen(Context context, boolean useParam, String linkUrl) {
        // Same as the one-argument variant, but it also forwards linkUrl under key_param_link_url
        // without checking it, so null or empty values pass as they are.
        Intent intent = new Intent(context, WebViewScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_param_data", useParam);
        intent.putExtra("key_param_link_url", linkUrl);

        Activity activity = (Activity) context;
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);

        IxmeRio.hidePreviewPopup();
    }
}
