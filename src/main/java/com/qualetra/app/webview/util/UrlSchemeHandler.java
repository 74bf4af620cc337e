package com.qualetra.app.webview.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.qualetra.app.utils.AppInfoManager;
import com.qualetra.app.utils.DebugLog;

import java.net.URISyntaxException;

public class UrlSchemeHandler {
    private static final String INTENT_FALLBACK_URL = "browser_fallback_url";
    public static Boolean isDebug = false;
    private static UrlSchemeHandler webViewManager = null;

    private Context context;

    private UrlSchemeHandler(Context context2) {
        this.context = context2;
    }

    private boolean startAppPackage(String str, String str2, String str3) {
        DebugLog.debug("++ startAppPackage() url = " + str);
        Uri parse = Uri.parse(str);
        if (!str2.equals(parse.getScheme())) {
            return false;
        }
        Intent intent = AppInfoManager.sharedManager(this.context).isPackageInstalled(context, str3) ? new Intent("android.intent.action.VIEW", parse) : new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str3));
        intent.addFlags(268435456);
        intent.addFlags(536870912);
        if (isDebug.booleanValue()) {
            DebugLog.debug(">> startAppPackage (1, 2, 3) before startActivity(var5) : " + str + " / " + str2 + " / " + str3 + " / " + parse + " / " + intent.getExtras() + " / " + intent.getFlags());
        }
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.error("WEBVIEW", e.getMessage());
            return false;
        }
        return true;
    }

    private boolean startBrowsableView(Uri uri) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            this.context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            DebugLog.error("WEBVIEW", e.getMessage());
            return false;
        }
    }

    private boolean startSchemeEtc(String str) {
        Uri uri;
        DebugLog.debug("WEBVIEW", "++ startSchemeEtc() : \nurl : " + str);
        try {
            uri = Uri.parse(str);
        } catch (Exception e) {
            return false;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            this.context.startActivity(intent);
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    private boolean startSchemeIntent(String str, WebView webView) {
        Intent intent;
        DebugLog.debug("WEBVIEW", "++ startSchemeIntent() : \nurl : " + str);
        try {
            intent = Intent.parseUri(str, 1);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            this.context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e2) {
            DebugLog.error("WEBVIEW", e2.getMessage());
            String stringExtra = intent.getStringExtra(INTENT_FALLBACK_URL);
            if (!TextUtils.isEmpty(stringExtra)) {
                if (stringExtra.contains("kakao.com")) {
                    DebugLog.debug("WEBVIEW", ">> loadUrl = " + stringExtra);
                    webView.loadUrl(stringExtra);
                } else {
                    startBrowsableView(Uri.parse(stringExtra));
                }
                return true;
            }
            String packageName = intent.getPackage();
            if (!TextUtils.isEmpty(packageName)) {
                DebugLog.debug("WEBVIEW", ">> packageName : " + packageName);
                startBrowsableView(Uri.parse("market://details?id=" + packageName));
                return true;
            }
            DebugLog.info("WEBVIEW", "packageName nothing!");
            if (!str.contains("kakaolink://send")) {
                return false;
            }
            startBrowsableView(Uri.parse("market://details?id=com.kakao.talk"));
            return true;
        }
    }

    public static UrlSchemeHandler sharedManager(Context context2) {
        if (webViewManager == null) {
            webViewManager = new UrlSchemeHandler(context2);
        }
        return webViewManager;
    }

    public boolean dialPhone(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        if (!str.startsWith("tel:")) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(str));
        intent.addFlags(268435456);
        intent.addFlags(536870912);
        this.context.startActivity(intent);
        return true;
    }

    public boolean composeMail(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        if (!str.startsWith("mailto:")) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(str));
        intent.addFlags(268435456);
        intent.addFlags(536870912);
        this.context.startActivity(intent);
        return true;
    }

    public boolean startKakaoLink(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        return startAppPackage(str, "kakaolink", "com.kakao.talk");
    }

    public boolean startKakaoStory(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        return startAppPackage(str, "storylink", "com.kakao.story");
    }

    public boolean shouldOverrideUrl(String str, WebView webView) {
        DebugLog.debug("WEBVIEW", "++ reviewForSchemeWithRequest() : \nurl : " + str);
        if (URLUtil.isNetworkUrl(str) || URLUtil.isJavaScriptUrl(str)) {
            return false;
        }
        Uri uri;
        try {
            uri = Uri.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        if ("intent".equals(uri.getScheme())) {
            startSchemeIntent(str, webView);
        } else {
            startSchemeEtc(str);
        }
        return true;
    }
}
