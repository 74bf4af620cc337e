/*
 * Classifies URLs seen by the app's web view as the home page, sign-in related pages, talk pages,
 * category lists, redirect links or own-host links, and builds the home URL from
 * AppConfig.ADD_URL. Most checks first pass the input through CommonUtils.makeHostUrl and then
 * compare exact strings or prefixes, and some read base URLs from GlobalSettings. Two methods act
 * rather than only answer: isContainExternalScheme offers the URL to UrlSchemeHandler, and
 * isContainAppBlankUrl posts an event to open it externally. All methods are static and keep no
 * state.
 */
package com.qualetra.app.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.qualetra.app.AppConfig;
import com.qualetra.app.R;
import com.qualetra.app.webview.util.GlobalSettings;
import com.qualetra.app.webview.util.UrlSchemeHandler;

import java.util.Locale;
import java.util.Map;

import com.qualetra.app.event.WebViewEvent;

public class WebUrlUtils {
    public static String getHomePageUrl() {
        // With no ADD_URL the home page is host + "/main". Otherwise it is the host URL for
        // ADD_URL plus a suffix chosen below. A value not listed in the switch gets an empty
        // suffix, so the result is just the host URL for ADD_URL.
        if(TextUtils.isEmpty(AppConfig.ADD_URL)){
            return CommonUtils.makeHostUrl("/main");
        }else {
            String brndPath = "";
            // String switch matching is exact and case-sensitive, so "/brooks" would not match
            // "/BROOKS".
            switch (AppConfig.ADD_URL){
                case "/beanpole":
                    brndPath = "/main?brandShopNo=BDMA01&brndShopId=BPBR";
                    break;
                case "/8seconds":
                    brndPath = "/main?brandShopNo=BDMA07A01&brndShopId=8SBSS";
                    break;
                case "/BROOKS":
                    brndPath = "/main?brandShopNo=BDMA07A16&brndShopId=ECBBX";
                    break;
            }
            return CommonUtils.makeHostUrl(AppConfig.ADD_URL) + brndPath;
        }
    }

    public static boolean isQUALETRA(Context context) {

        // The answer comes from the api_app_id string resource, so it depends on which resources
        // the build includes, not on any runtime state.
        String api_app_id = context.getString(R.string.api_app_id);
        DebugLog.info("api_app_id : ",api_app_id+"");

        if (api_app_id.equals("SFA")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEightSeconds(Context context) {

        String api_app_id = context.getString(R.string.api_app_id);
        DebugLog.info("api_app_id : ",api_app_id+"");

        if (api_app_id.equals("8SA")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 간편인증 대상 페이지 URL 여부 확인
     * @param url
     * @param loadedUrl
     * @return
     */
    public static boolean isSimpleAuthUrl(String url, String loadedUrl) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String targetUrl = CommonUtils.makeHostUrl(url);

        DebugLog.debug("WEB-URL", "CheckSimpleAuth - loadedUrl :: " + CommonUtils.makeHostUrl(loadedUrl));

        // Four prefixes are checked in order, stopping at the first match: the configured login
        // URL, member update, registration step 1 and member secession. Because these are prefix
        // checks, "…/secured/mypage/updateMember?tab=1" also matches.
        boolean isSimpleAuthPage = false;
        String urlLogin = GlobalSettings.getInstance().getUrl("url_login");
        // An empty configured login URL is skipped rather than compared, because startsWith("")
        // would be true for every URL.
        isSimpleAuthPage = !TextUtils.isEmpty(urlLogin) && targetUrl.startsWith(urlLogin);

        if (isSimpleAuthPage) {
            DebugLog.verbose("WEBURL", "IsSimpleAuth - LOGIN");
        }

        if (!isSimpleAuthPage) {
            urlLogin = CommonUtils.makeHostUrl("/secured/mypage/updateMember");
            isSimpleAuthPage = !TextUtils.isEmpty(urlLogin) && targetUrl.startsWith(urlLogin);

            if (isSimpleAuthPage) {
                DebugLog.verbose("WEBURL", "IsSimpleAuth - UPDATE_MEMBER");
            }
        }

        if (!isSimpleAuthPage) {
            // 회원가입 simpleAuth 처리
            urlLogin = CommonUtils.makeHostUrl("/public/member/addMemberStep1");
            isSimpleAuthPage = !TextUtils.isEmpty(urlLogin) && targetUrl.startsWith(urlLogin);

            if (isSimpleAuthPage) {
                DebugLog.info("WEBURL", "IsSimpleAuth - REGISTER_MEMBER");
            }
        }
        if (!isSimpleAuthPage) {
            // 회원 탈퇴 simpleAuth 처리
            urlLogin = CommonUtils.makeHostUrl("/secured/mypage/memberSecession");
            isSimpleAuthPage = !TextUtils.isEmpty(urlLogin) && targetUrl.startsWith(urlLogin);

            if (isSimpleAuthPage) {
                DebugLog.info("WEBURL", "IsSimpleAuth - MEMBER_SECESSION");
            }
        }

        return isSimpleAuthPage;
    }

    /**
     * 메인페이지 확인
     * @param url
     * @return
     */
    public static boolean isHomePageUrl(String url) {
        DebugLog.debug("++ isHomePageUrl() url = "+url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The URL is lowercased so the host comparisons ignore case. The raw check against "/main"
        // below is still case-sensitive.
        String targetUrl = CommonUtils.makeHostUrl(url).toLowerCase();

        if(TextUtils.isEmpty(AppConfig.ADD_URL)){
            String homePageUrl = getHomePageUrl().toLowerCase();

            // Accepts the relative "/main", the computed home URL either exactly or followed by a
            // query, and fixed production and staging hosts with or without "/main" or a trailing
            // slash. For example, "…/main?tab=1" matches but "…/main/sub" does not.
            return url.equals("/main")
                    || targetUrl.equals(homePageUrl) || targetUrl.startsWith(homePageUrl+"?")
                    || targetUrl.equals("https://m.store.example/main") || targetUrl.equals("https://m.store.example/")
                    || targetUrl.equals("https://m.store.example")
                    || targetUrl.equals("https://stgm.store.example/main") || targetUrl.equals("https://stgm.store.example/")
                    || targetUrl.equals("https://stgm.store.example");
        }else {
            // getHomePageUrl adds a query suffix in this mode, so its result starts with
            // homePageUrl + "?" and is still recognised by the prefix test.
            String stHomePageUrl = CommonUtils.makeHostUrl(AppConfig.ADD_URL);
            String homePageUrl = (stHomePageUrl+"/main").toLowerCase();

            return url.equals(AppConfig.ADD_URL) || targetUrl.equals(homePageUrl) || targetUrl.startsWith(homePageUrl+"?");
        }
    }

    /**
     * 카테고리 네임 포함 여부 확인
     * @param url
     * @return
     */
    public static boolean isContainsCategoryName(String url) {

        // Talk pages are ruled out first, even if their path looks like a list.
        if (isTalkUrl(CommonUtils.makeHostUrl(url))) {
            return false;
        }

        // True only for a "/list?" path with a query, and not for special or event lists. For
        // example, "/display/list?no=1" gives true and "/event/list?no=1" gives false.
        if (url != null && url.contains("/list?") && !(url.contains("/special/list?") || url.contains("/event/list?"))) {
            DebugLog.debug("-- return true, CategoryName");
            return true;
        }

        return false;
    }

    /**
     * Talk URL 확인
     * @param url
     * @return
     */
    public static boolean isTalkUrl(String url) {
        String targetUrl = CommonUtils.makeHostUrl(url) ;
        String talkHostUrl = GlobalSettings.getInstance().getUrl("url_talk");

        // The configured talk URL is tried only when it is set. The fixed talk-open path on the
        // app host is always tried.
        if (!TextUtils.isEmpty(talkHostUrl) && targetUrl.startsWith(talkHostUrl)) {
            return true;
        }
        return targetUrl.startsWith(CommonUtils.makeHostUrl("/ssftalk/ssfTalkOpen"));
    }

    /**
     * 외부 URL Scheme 처리
     * @param webView
     * @param url
     * @return
     */
    public static boolean isContainExternalScheme(WebView webView, String url) {
        DebugLog.debug("++ isContainExternalScheme() url = "+url);

        Context context = webView.getContext();

        // The scheme handlers are tried in a fixed order, and the first one that claims the URL
        // ends the search. False means none of them claimed it.
        if(UrlSchemeHandler.sharedManager(context).dialPhone(url)) {
            return true;
        }

        if(UrlSchemeHandler.sharedManager(context).composeMail(url)) {
            return true;
        }

        if(UrlSchemeHandler.sharedManager(context).startKakaoLink(url)) {
            return true;
        }

        if(UrlSchemeHandler.sharedManager(context).startKakaoStory(url)) {
            return true;
        }

        if(UrlSchemeHandler.sharedManager(context).shouldOverrideUrl(url, webView)) {
            return true;
        }

        return false;
    }

    /**
     * appblank url 처리
     * @param url
     * @return
     */
    public static boolean isContainAppBlankUrl(String url) {

        DebugLog.debug("++ isContainAppBlankUrl() url = "+url);

        // Any occurrence of "appblank" anywhere in the URL counts, not only the "#appblank"
        // fragment.
        if (url.contains("appblank")) {

            DebugLog.info("appblank","appblank" + url);

            // A URL without "http" anywhere gets an https prefix. The "https//" repair below runs
            // after this step, so it also catches inputs that arrived already malformed.
            if (!url.contains("http")) {
                url = "https://" + url;
            }

            // https// 로 들어오는 경우 보정
            if (url.contains("https//")) {
                url = url.replace("https//", "https://");
            }

            if (url.contains("#appblank")) {
                url = url.replace("#appblank","");
            }

            // The cleaned URL is handed off as an event for opening outside the web view, and true
            // tells the caller the URL is handled.
            WebViewEvents.postWebViewEvent(WebViewEvent.WebViewEventType.TYPE_OPENURL_WITH_EXTERNAL,url);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Redirect 경로 포함 여부 확인
     * @param url
     * @return
     */
    public static boolean isRedirectUrl(String url) {

        if(TextUtils.isEmpty(url)) {
            return false;
        }

        boolean isRedirect = false;

        if (url.contains("/s/")) {
            isRedirect = true;
        } else if (url.contains("/loader/")) {
            isRedirect = true;
        } else if (url.contains("/partnerGate/serviceId/")) {
            isRedirect = true;
        } else if (url.contains("/applink/")) {
            isRedirect = true;
        } else if (url.contains("/link/")) {
            isRedirect = true;
        }

        return isRedirect;
    }

    /**
     * 자사 호스트 URL 여부 체크
     * @param url
     * @return
     */
    /**
     * A web link on the shop's own domain or one of its subdomains; a link that only names the shop
     * elsewhere in it does not count.
     */
    public static boolean isStoreDomainUrl(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (host != null) {
            host = host.toLowerCase(Locale.ROOT);
        }
        // isNetworkUrl limits this to http and https. Lowercasing with Locale.ROOT lets
        // "Store.Example" match, and the leading dot in ".store.example" stops
        // "otherstore.example" from passing as a subdomain.
        return URLUtil.isNetworkUrl(url) && host != null
                && (host.equals("store.example") || host.endsWith(".store.example"));
    }

    public static boolean isSSFHostUrl(String url) {
        DebugLog.info("WEBURL", "isSSFHostUrl - url : " + url);

        if(TextUtils.isEmpty(url)) {
            return false;
        }

        String host = Uri.parse(url).getHost();
        DebugLog.info("WEBURL", "isSSFHostUrl - host : " + host);

        // A URL with no host, such as the relative "/main", is logged to Crashlytics along with a
        // non-fatal exception, then rejected.
        if (TextUtils.isEmpty(host)) {
            FirebaseCrashlytics.getInstance().log(url);
            FirebaseCrashlytics.getInstance().recordException(new Throwable("host is empty"));

            return false;
        }

        boolean isSSFHostUrl = false;

        // Unlike isStoreDomainUrl, this is an exact, case-sensitive match against a fixed list of
        // hosts.
        if (host.equals("m.store.example") ) {
            isSSFHostUrl = true;
        } else if (host.equals("stgm.store.example") ) {
            isSSFHostUrl  = true;
        } else if (host.equals("stg2m.store.example") ) {
            isSSFHostUrl = true;
        } else if (host.equals("stg3m.store.example") ) {
            isSSFHostUrl = true;
        } else if (host.equals("www.store.example") ) {
            isSSFHostUrl = true;
        } else if (host.equals("stg.store.example") ) {
            isSSFHostUrl = true;
        } else if (host.equals("stg2.store.example") ) {
            isSSFHostUrl = true;
        } else if (host.equals("stg3.store.example") ) {
            isSSFHostUrl = true;
        } else if (host.equals("link.store.example") ) {
            isSSFHostUrl = true;
        } else if (host.equals("m.partner.example") ) {
            isSSFHostUrl = true;
        }

        return isSSFHostUrl;
    }

    /**
     * 호스트 URL과 동일한 Page 인지 확인
     * @param orgUrl
     * @param targetUrl
     * @return
     */
    public static boolean isSameHostPage(String orgUrl, String targetUrl) {
        // Both URLs are normalised the same way before parsing. The result is true only when the
        // two maps have equal, non-null BASE_URL entries.
        Map<?, ?> orgMap = CommonUtils.getUrlParseMap(CommonUtils.makeHostUrl(orgUrl));
        Map<?, ?> targetMap = CommonUtils.getUrlParseMap(CommonUtils.makeHostUrl(targetUrl));

        String orgPageUrl = (String) orgMap.get("BASE_URL");
        String targetPageUrl = (String) targetMap.get("BASE_URL");

        return orgPageUrl != null && orgPageUrl.equals(targetPageUrl);
    }

    /**
     * 호스트 URL 의 http 주소를 https 로 바꿀 수 있는지 확인 (톡 페이지 제외)
     */
    public static boolean isEnableChangeHttps(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }

        // Only http URLs qualify; https URLs return false. The URL must also contain the
        // configured host URL, and the talk window page is excluded.
        boolean isHttp = URLUtil.isHttpUrl(url);
        boolean isEnable = false;
        if (isHttp) {
            isEnable = url.contains(AppConfig.getHostUrl());

            if(isEnable){
                isEnable = !url.contains("/front/talk/talkWindow.jsp");
            }
        }

        return isEnable;
    }
}
