/*
 * init() inflates the layout, adds its root so it fills this view, hides the progress bar and
 * passes the web view to CommonUtils.initWebView with the subclass's client and a plain
 * WebChromeClient. The public methods all use that one binding.webView, so init() must have run
 * first and destroyWebView() must come last.
 */
package com.qualetra.app.widgets.lnbweb;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.qualetra.app.databinding.LayoutCommonLnbWebBinding;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.widgets.base.BaseViewLayout;

/**
 * 웹 LNB 의 웹뷰 부분 (layout_common_lnb_web: progressBar + webView).
 * 하위 클래스가 웹뷰 클라이언트를 정하고, 이 클래스는 url 로딩 / 새로고침 / 해제를 맡는다.
 */
abstract public class BaseLnbWebLayout extends BaseViewLayout {

	protected LayoutCommonLnbWebBinding binding;

	public BaseLnbWebLayout(Context context) { super(context); }

	public BaseLnbWebLayout(Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

	public BaseLnbWebLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

	@Override
	protected void init() {
		// The root is inflated without a parent and added below with explicit MATCH_PARENT params,
		// so it fills this layout whatever its XML declares.
		binding = LayoutCommonLnbWebBinding.inflate(LayoutInflater.from(context), this, false);

		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		addView(binding.getRoot(), rootParams);

		// Starts hidden; only a subclass client can show it, as LnbWebLayout does while a page
		// loads.
		binding.progressBar.setVisibility(View.GONE);
		CommonUtils.initWebView(context, binding.webView, createWebViewClient(), new WebChromeClient());
	}

	/**
	 * 웹뷰의 링크 처리를 맡을 클라이언트. init() 에서 불리므로 하위 클래스의 필드를 쓰면 안 된다.
	 */
	abstract protected WebViewClient createWebViewClient();

	/**
	 * LNB 페이지를 referrer 와 앱 요청 헤더로 로딩한다.
	 */
	public void loadLnbUrl(String lnbUrl, String referrerUrl) {
		DebugLog.debug("++ loadLnbUrl() lnbUrl = " + lnbUrl);
		// A null or empty URL returns without loading, so the current page stays.
		if (TextUtils.isEmpty(lnbUrl)) {
			return;
		}
		// The stored intro instance id is sent with the referrer in the request headers.
		String instanceId = AppPreferences.sharedManager(context).getIntroInstanceId();
		binding.webView.loadUrl(lnbUrl, CommonUtils.getWebRequestHeader(referrerUrl, instanceId));
	}

	public String getCurrentWebViewUrl() {
		// Returns an empty string rather than null when binding is absent or nothing has loaded
		// yet.
		if (binding == null || binding.webView.getUrl() == null) {
			return "";
		}
		return binding.webView.getUrl();
	}

	public void reloadWebView() {
		DebugLog.debug("++ reloadWebView()");
		binding.webView.reload();
	}

	public void destroyWebView() {
		DebugLog.debug("++ destroyWebView()");
		// Loading is stopped before the destroy. A destroyed web view must not be used again, so
		// no load or reload may follow.
		binding.webView.stopLoading();
		binding.webView.destroy();
	}
}
