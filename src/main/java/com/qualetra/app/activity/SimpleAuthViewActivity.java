/*
 * A login web screen that reuses the activity_brand_main layout and, like
 * BrandMainWebViewActivity, answers false to every scheme and URL hook while ignoring tab and GNB
 * changes.
 */
package com.qualetra.app.activity;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.qualetra.app.R;
import com.qualetra.app.network.data.intro.MainTabs;

/**
 * 로그인(간편 인증) 웹 화면. NavigationManager.openSimpleAuth 로 requestCode 1400 과 함께 열린다.
 * 로그인 결과(app://loginsuccess ...)는 BaseGnbActivity.onCheckLoginState 가 받아 호출한 화면에 결과로 돌려준다.
 */
public class SimpleAuthViewActivity extends BaseWebviewActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_brand_main;
	}

	/**
	 * No scheme is claimed here, so this class adds no URL handling of its own on top of its base
	 * classes.
	 */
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
