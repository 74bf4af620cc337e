/*
 * An abstract base for result screens that answers false to every scheme and URL hook of its web
 * view base activity and leaves the tab and GNB callbacks empty, so subclasses inherit those
 * answers unless they override them.
 */
package com.qualetra.app.activity;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.qualetra.app.network.data.intro.MainTabs;

/**
 * GNB / LNB 없이 웹뷰 하나로 결과 페이지를 보여주는 상세 화면의 상위 Activity (이미지 검색 결과 화면).
 * 레이아웃은 하위 화면이 getLayoutResId() 로 정하고, 웹뷰는 BaseWebviewActivity.setUpWebView() 로 초기화한다.
 * 페이지의 app://loadingcomplete 는 onPageReady() 로, DETECTED_JSON extra 는 onDetectedJsonIntent() 로 전달된다.
 */
public abstract class DetailActivity extends BaseWebviewActivity {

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

	/**
	 * Left empty here, so a subclass that needs tab selection events has to override this again.
	 */
	@Override
	protected void onMainTabSelected(int tabId, @Nullable MainTabs mainTabs) {

	}

	@Override
	protected void onGnbStatusChanged(int visibility) {

	}
}
