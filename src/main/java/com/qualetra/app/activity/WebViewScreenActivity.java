/*
 * Hosts the main web page behind an optional timed splash. onCreate shows the splash for 1000 ms
 * unless key_param_data is false, then clears history. It falls back to the host HTTPS URL when no
 * URL is set and hands the URL to onPaymentResult. Any deep link from key_param_link_url is loaded
 * 3000 ms later. onNewIntent repeats the history clear and the fallback for the new intent. Back
 * moves through web history until the home page is reached, then defers to handleDoubleBackExit.
 */
package com.qualetra.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.qualetra.app.AppConfig;
import com.qualetra.app.R;
import com.qualetra.app.network.data.intro.MainTabs;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.WebUrlUtils;

public class WebViewScreenActivity extends BaseWebviewActivity implements View.OnClickListener {

	private ImageView logoView;
	private View splashView;

	String linkUrl = null;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_webview_screen;
	}

	@Override
	protected void initView2() {
		super.initView2();
	}

	@Override
	public boolean shouldHandleScheme(String scheme) {
		return false;
	}

	@Override
	public boolean onCustomUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public boolean onBeforeUrlLoad(WebView view, String url) {
		return false;
	}

	@Override
	public void onBackPressed() {
		// History is walked back only while the current page is not the home page; on the home
		// page, or with no history, back goes to the double-press exit check.
		if (webView != null && webView.canGoBack()) {
			String pageUrl = webView.getUrl();
			if (!WebUrlUtils.isHomePageUrl(pageUrl)) {
				webView.goBack();
			} else {
				handleDoubleBackExit();
			}
		} else {
			handleDoubleBackExit();
		}
	}

	@Override
	protected void onMainTabSelected(int tabId, @Nullable MainTabs mainTabs) {

	}

	@Override
	protected void onGnbStatusChanged(int visibility) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		splashView = findViewById(R.id.viewSplash);
		logoView = findViewById(R.id.mainIntroLogo);


		boolean data = true;
		String link = null;
		Bundle argumentSet = getIntent().getExtras();
		if(argumentSet != null) {
			data = argumentSet.getBoolean("key_param_data", true);
			link = argumentSet.getString("key_param_link_url", null);
			this.linkUrl = link;
		}

		if(data){
			splashView.setVisibility(View.VISIBLE);
			// The logo shows only while AppConfig.ADD_URL is empty; with a value set, the splash
			// appears without it.
			logoView.setVisibility(!TextUtils.isEmpty(AppConfig.ADD_URL) ? View.GONE : View.VISIBLE);
			webView.setVisibility(View.GONE);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					splashView.setVisibility(View.GONE);
					logoView.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
				}
			}, 1000);
		}else{
			splashView.setVisibility(View.GONE);
			logoView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}

		// Clearing history before the load below means back cannot return past the first page this
		// activity loads.
		if(webView != null) webView.clearHistory();

		if (TextUtils.isEmpty(loadedDetailUrl)) {
			loadedDetailUrl = AppConfig.getHostHttpsUrl();
		}

		onPaymentResult(loadedDetailUrl);

		if(!TextUtils.isEmpty(this.linkUrl)){

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Runs 3000 ms after onCreate, 2000 ms after the splash hides. The URL of the
					// page then showing is passed, together with the stored intro instance id, to
					// build the request headers.
					String changeUrl = toHostUrl(linkUrl);
					AppPreferences sharedPref = AppPreferences.sharedManager(WebViewScreenActivity.this);
					String instanceId = sharedPref.getIntroInstanceId();

					DebugLog.debug("instanceId",  "ChangeUrl = "+changeUrl+" :: Referrer = "+webView.getUrl());
					DebugLog.debug("instanceId",  "InstanceId : "+instanceId);

					webView.loadUrl(changeUrl, CommonUtils.getWebRequestHeader(webView.getUrl(), instanceId));
				}
			}, 2000*1 + 1000);

		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if(webView != null) webView.clearHistory();

		makeBaseUrlInfo2(intent);
		if (TextUtils.isEmpty(loadedDetailUrl)) {
			loadedDetailUrl = AppConfig.getHostHttpsUrl();
		}

		onPaymentResult(loadedDetailUrl);
	}


}
