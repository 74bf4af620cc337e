/*
 * Routes URLs that a WebView should not load itself to other apps through Android intents.
 * shouldOverrideUrl is the entry point: it lets http, https and javascript URLs through and sends
 * everything else to the intent-scheme path or the generic browsable path. The intent path falls
 * back, in order, to an embedded fallback URL, a store page for the named package, or a fixed
 * store page. Separate public helpers handle tel:, mailto: and two fixed custom schemes. A single
 * lazily created instance holds the Context used to start every activity.
 */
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
    /**
     * When true, startAppPackage logs the full intent before launching it.
     */
    public static Boolean isDebug = false;
    private static UrlSchemeHandler instance = null;

    private Context context;

    private UrlSchemeHandler(Context context) {
        this.context = context;
    }

    /**
     * Proceeds only when the URL's scheme matches exactly. It opens the URI if the package is
     * installed and otherwise opens that package's store details page; it returns false on a
     * scheme mismatch or when no activity resolves.
     */
    private boolean startAppPackage(String url, String scheme, String packageName) {
        DebugLog.debug("++ startAppPackage() url = " + url);
        Uri uri = Uri.parse(url);
        if (!scheme.equals(uri.getScheme())) {
            return false;
        }
        Intent intent = AppInfoManager.sharedManager(this.context).isPackageInstalled(context, packageName) ? new Intent(Intent.ACTION_VIEW, uri) : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (isDebug) {
            DebugLog.debug(">> startAppPackage (1, 2, 3) before startActivity(var5) : " + url + " / " + scheme + " / " + packageName + " / " + uri + " / " + intent.getExtras() + " / " + intent.getFlags());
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
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            this.context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            DebugLog.error("WEBVIEW", e.getMessage());
            return false;
        }
    }

    /**
     * Opens any parsed URI as a browsable VIEW intent and returns false on any failure, including
     * parse or security exceptions.
     */
    private boolean startSchemeEtc(String url) {
        Uri uri;
        DebugLog.debug("WEBVIEW", "++ startSchemeEtc() : \nurl : " + url);
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            this.context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses the URL as an intent URI and returns false when the syntax is invalid.
     */
    private boolean startSchemeIntent(String url, WebView webView) {
        Intent intent;
        DebugLog.debug("WEBVIEW", "++ startSchemeIntent() : \nurl : " + url);
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector stops the URL from naming an explicit target, so
        // only activities that accept the browsable category can receive it.
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            this.context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            DebugLog.error("WEBVIEW", e.getMessage());
            // The fallback order is an embedded fallback URL first (one containing the fixed host
            // is loaded in this WebView, any other opens externally), then the package's store
            // page, then a fixed store page for one link prefix. All of these branches return true
            // even if the external launch fails.
            String fallbackUrl = intent.getStringExtra(INTENT_FALLBACK_URL);
            if (!TextUtils.isEmpty(fallbackUrl)) {
                if (fallbackUrl.contains("kakao.com")) {
                    DebugLog.debug("WEBVIEW", ">> loadUrl = " + fallbackUrl);
                    webView.loadUrl(fallbackUrl);
                } else {
                    startBrowsableView(Uri.parse(fallbackUrl));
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
            if (!url.contains("kakaolink://send")) {
                return false;
            }
            startBrowsableView(Uri.parse("market://details?id=com.kakao.talk"));
            return true;
        }
    }

    /**
     * The Context is captured only on the first call, and later calls return the same instance and
     * ignore their argument.
     */
    public static UrlSchemeHandler sharedManager(Context context) {
        if (instance == null) {
            instance = new UrlSchemeHandler(context);
        }
        return instance;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
     * prefix check is case-sensitive, and an ActivityNotFoundException from startActivity reaches
     * the caller.
     */
    public boolean dialPhone(String url) {
        if (url == null || "".equals(url)) {
            return false;
        }
        if (!url.startsWith("tel:")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.context.startActivity(intent);
        return true;
    }

    public boolean composeMail(String url) {
        if (url == null || "".equals(url)) {
            return false;
        }
        if (!url.startsWith("mailto:")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.context.startActivity(intent);
        return true;
    }

    public boolean startKakaoLink(String url) {
        if (url == null || "".equals(url)) {
            return false;
        }
        return startAppPackage(url, "kakaolink", "com.kakao.talk");
    }

    public boolean startKakaoStory(String url) {
        if (url == null || "".equals(url)) {
            return false;
        }
        return startAppPackage(url, "storylink", "com.kakao.story");
    }

    public boolean shouldOverrideUrl(String url, WebView webView) {
        DebugLog.debug("WEBVIEW", "++ reviewForSchemeWithRequest() : \nurl : " + url);
        // Returning false lets the WebView load http, https and javascript URLs itself.
        if (URLUtil.isNetworkUrl(url) || URLUtil.isJavaScriptUrl(url)) {
            return false;
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        // Every other URL is reported as handled, and so not loaded by the WebView, even when
        // parsing fails or no app accepts it, because the launch results are ignored.
        if ("intent".equals(uri.getScheme())) {
            startSchemeIntent(url, webView);
        } else {
            startSchemeEtc(url);
        }
        return true;
    }
}
