/*
 * A web fragment whose WebViewClient intercepts each navigation and either consumes it, hands it
 * to another screen, or lets the WebView load it. The fragment records its creation time and the
 * last touch on the WebView. shouldOverrideUrlLoading compares the current time with these two
 * values: a touch within 150 ms, or enough time since creation, marks a navigation as
 * user-initiated, and otherwise it is treated as a redirect. Screen routing runs only when the
 * host is a BaseGnbActivity; other hosts have the remaining URLs consumed without loading.
 * initWebView4 must run for touch times to be recorded.
 */
package com.qualetra.app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualetra.app.MainActivity;
import com.qualetra.app.activity.BaseGnbActivity;
import com.qualetra.app.activity.SimpleAuthViewActivity;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.NavigationManager;
import com.qualetra.app.utils.NLoggerManager;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.WebUrlUtils;
import com.qualetra.app.utils.WebViewEvents;
import com.qualetra.app.webview.WebTouchListener;
import com.qualetra.app.webview.util.GlobalSettings;
import com.qualetra.app.webview.util.MWebview;

import com.qualetra.app.event.WebViewEvent;

public class BaseWebSubFragment extends BaseWebFragment {
  private final String logTag = "BaseWebSubFragment";
  /**
   * Stays 0 until the first touch, so before any touch the gap to now is huge and the 150 ms
   * checks never pass.
   */
  private long lastTouchTime; // time of the last touch on the web view
  private long createdTime;
  protected int loadCount;

  {
    // Runs at construction, so createdTime is the reference point for every timeLimit comparison.
    createdTime = System.currentTimeMillis();
    loadCount = 0;
  }

  @SuppressLint("JavascriptInterface")
  protected void initWebView4(MWebview webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
    super.initWebView3(webView, webViewClient, webChromeClient);
    DebugLog.debug("++ initWebView()");

    // setOnTouchListener keeps only one listener, so this replaces any touch listener set on the
    // view during initWebView3.
    webView.setOnTouchListener(new WebTouchListener() {
      @Override
      public void onTouched(){
        lastTouchTime = System.currentTimeMillis();
      }
    });
  }

  public class SubWebViewClient extends BrowserViewClient {
    private String lastUrl = "";

    public SubWebViewClient() {
      super();

      DebugLog.debug("++ SubMyWebViewClient()");
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
      DebugLog.debug(logTag, ">> ShouldOverrideUrlLoading : " + (url != null ? url : null));
      // Returning true cancels an empty navigation.
      if (TextUtils.isEmpty(url)) {
        return true;
      }

      Activity activity = getActivity();
      if (activity == null) {
        // With no activity, returning false lets the WebView load the URL itself.
        return false;
      }

      // The page URL is read only when the host activity is a BaseGnbActivity.
      String loadedDetailUrl = activity instanceof BaseGnbActivity ? ((BaseGnbActivity) activity).getPageUrl() : null;
      DebugLog.info(logTag, "loadedDetailUrl : " + loadedDetailUrl);

      // Logged for every URL that gets past the empty and no-activity checks, before any routing.
      NLoggerManager.event_appLink(url);


      // 각종 URL 처리 방법 설정
      long touchDelay = System.currentTimeMillis();
      // In-app event URLs are always consumed; only the cart and wishlist events also refresh the
      // header's cart count.
      if (CommonUtils.isInAppEvent(context, url)) {
        Uri uri = Uri.parse(url);
        String eventName = uri.getQueryParameter("eventName");
        if ("af_add_to_cart".equals(eventName) || "af_add_to_wishlist".equals(eventName)) {
          // cart, wish
          if (activity instanceof BaseGnbActivity && ((BaseGnbActivity)activity).gnbLayout != null) {
            ((BaseGnbActivity)requireActivity()).gnbLayout.requestCartCount();
          }
        }
        return true;
      } else if (WebUrlUtils.isContainAppBlankUrl(url)) {
        DebugLog.debug(">> contain App BlankUrl return true - shouldOverride true : block");
        return true;
      } else if (url.startsWith("app://")) {
        WebViewEvents.postWebViewEvent(WebViewEvent.WebViewEventType.TYPE_SCHEME, url);
        return true;
      } else if (url.startsWith("https://play.app.goo.gl") && url.contains("https://play.google.com")) {
        // 구글 App Link
        return super.shouldOverrideUrlLoading(view, (String) url);
      }
      else if (WebUrlUtils.isContainExternalScheme(view, url)) {
        return true;
      }

      // Going from the login page to an order/new URL sets MainActivity.isRefresh; this does not
      // change the return value.
      if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("public/member/login")
          && !TextUtils.isEmpty(url) && url.contains("order/new")) {
        MainActivity.isRefresh = true;
      }

      // When getEnableUseApi is -1, all routing below is skipped and the parent client decides.
      if (AppPreferences.sharedManager(context).getEnableUseApi() == -1) {
        return super.shouldOverrideUrlLoading(view, url);
      }

      DebugLog.debug(logTag, ">> webView.getUrl() = " + webView.getUrl());
      DebugLog.debug(logTag, ">> loadedDetailUrl = " + loadedDetailUrl);
      DebugLog.debug(logTag, ">> url = " + url);


      if (activity instanceof BaseGnbActivity) {
        // timeLimit is the grace period after creation during which navigations without a touch
        // are treated as redirects.
        int timeLimit = GlobalSettings.getInstance().getDelay();

        ((BaseGnbActivity) activity).closeAllPopup2(true);

        String hostUrl = CommonUtils.makeHostUrl(url);

        if (!(context instanceof SimpleAuthViewActivity)) {
          // Simple Account Check
          if (WebUrlUtils.isSimpleAuthUrl(hostUrl, loadedDetailUrl)) {
            boolean redirect  =  false;
            // Counts as a redirect when the fragment was created less than timeLimit + 500 ms ago.
            // With timeLimit 1000 and creation at t=0: at now 1400 the test is 0 > -100, so
            // redirect; at now 1600 it is 0 > 100, so not.
            if (createdTime > touchDelay - timeLimit - 500L) {
              // 500ms simple login redirect filter
              redirect = true;
            }

            DebugLog.verbose(logTag, "Base-WEB ShouldOverrideUrlLoading : Simple Login (IsRedirect = " + redirect + ") [" + url + "]");
            if (redirect) {
              DebugLog.verbose(logTag, "time : " + (touchDelay - lastTouchTime));
              // A touch within 150 ms marks the navigation as user-initiated, even inside the
              // grace period.
              if (touchDelay - lastTouchTime < 150L) {
                redirect = false;
              }
            }

            boolean redi = false;
            // When the current page is a redirect URL, the activity is finished after simple auth
            // opens.
            if (WebUrlUtils.isRedirectUrl(view.getUrl())) {
              redi = true;
              DebugLog.debug("REDI", ">> finish() url = " + view.getUrl());
            }
            NavigationManager.openSimpleAuth(context, hostUrl, loadedDetailUrl, redirect, redi);
            if (redi) {
              activity.finish();
            }
            return true;
          }
        }

        // Create 후 시간이 timeLimit 지났는지
        boolean isNotRedirect =  false;
        // The same test without the 500 ms margin. With timeLimit 1000 and creation at t=0, now
        // 1200 gives 0 < 200, so not a redirect.
        if (createdTime < touchDelay - timeLimit) {
          isNotRedirect = true;
        }
        // Touch Event
        DebugLog.debug(logTag, ">> isNotRedirect = " + isNotRedirect);
        if (!isNotRedirect) {
          DebugLog.verbose(logTag, "time : " + (touchDelay - lastTouchTime));
          if (touchDelay - lastTouchTime < 150L) {
            isNotRedirect = true;
          }
        }


        DebugLog.debug(logTag, ">> isNotRedirect = " + isNotRedirect);
        // Touch Event Check
        if (isNotRedirect) {
          // Same Page Filter
          if (WebUrlUtils.isSameHostPage(hostUrl, loadedDetailUrl)) {
            DebugLog.debug(logTag, "IsSame LoadedDetailUrl URL - Reload");
            return super.shouldOverrideUrlLoading(view, (String) hostUrl);
          }

          // Pre ORDER URl OPEN
          if (loadedDetailUrl.endsWith("/secured/order/new") &&
              (url.contains("/secured/order/") && url.endsWith("/view"))) {
            // From the new-order page, an order view URL loads in place instead of opening another
            // screen.
            return super.shouldOverrideUrlLoading(view, (String) url);
          }


          // The checks run in order (community, then "/i/" in the path, then a last segment of
          // "good", then the referrer fallback), so a URL that matches several goes to the first.
          if (!TextUtils.isEmpty(hostUrl) && hostUrl.contains("/community")) {
            NavigationManager.openCommunityScreen(context, hostUrl, loadedDetailUrl);
          }
          else if(!TextUtils.isEmpty(hostUrl) && hostUrl.contains("/i/")
              && Uri.parse(hostUrl).getPath().contains("/i/")){
            NavigationManager.openBigEventScreen(context, hostUrl, loadedDetailUrl);
          }
          else if(!TextUtils.isEmpty(hostUrl) && Uri.parse(hostUrl).getPath().contains("good")
              && Uri.parse(hostUrl).getLastPathSegment().equalsIgnoreCase("good")){
            NavigationManager.openDetailScreen(context, hostUrl, loadedDetailUrl);
          }
          else {
            ((BaseGnbActivity) activity).openUrlWithReferrer(hostUrl, loadedDetailUrl);
          }
          // As in the simple-auth branch, a redirect page that spawned a new screen is closed.
          if (WebUrlUtils.isRedirectUrl(view.getUrl())) {
            DebugLog.debug("REDI", ">> finish() url = " + view.getUrl());
            activity.finish();
          }
          return true;
        }
        // A navigation treated as a redirect loads in this WebView.
        return super.shouldOverrideUrlLoading(view, (String) url);
      }
      // Reached only when the host is not a BaseGnbActivity; the URL is consumed and nothing
      // loads.
      return true;
    }
  }
}
