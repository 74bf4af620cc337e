/*
 * A web page screen that sets its layout and, for every hook of its base activity, answers false
 * to each scheme and URL check and leaves the tab and GNB callbacks empty.
 */
package com.qualetra.app.activity;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.qualetra.app.R;
import com.qualetra.app.network.data.intro.MainTabs;

/**
 * 일반 웹 페이지 화면 (브랜드관 신규화면 미사용 시 NavigationManager.openWebPage 가 여는 화면).
 * 처음 url 은 BaseWebviewActivity 가 onCreate 에서 loadedDetailUrl 로 로딩한다.
 */
public class BrandMainWebViewActivity extends BaseWebviewActivity {

	@Override
	protected int getLayoutResId() {
		// Shares activity_brand_main with SimpleAuthViewActivity, so a change to that layout
		// affects both screens.
		return R.layout.activity_brand_main;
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
	protected void onMainTabSelected(int tabId, @Nullable MainTabs mainTabs) {

	}

	@Override
	protected void onGnbStatusChanged(int visibility) {

	}
}
