/*
 * Shows one web page in a WebView and loads its target URL only when the page becomes visible. The
 * target is homeUrl, set through setHomeUrl; after recreation, the URL saved in
 * onSaveInstanceState comes back as initialUrl and is used while homeUrl is empty. Both
 * setUserVisibleHint and onStart lead to onViewDidAppear, which loads the URL only if the WebView
 * is not already on it. While registered on EventBus, the fragment receives ReloadEvent, and its
 * scrolling is forwarded to a BaseGnbActivity host.
 */
package com.qualetra.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.qualetra.app.MainActivity;
import com.qualetra.app.R;
import com.qualetra.app.activity.BaseGnbActivity;
import com.qualetra.app.base.BaseWebFragment;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.WebUrlUtils;
import com.qualetra.app.webview.ScrollListener;

import de.greenrobot.event.EventBus;
import com.qualetra.app.event.ReloadEvent;

@SuppressWarnings("unused")
public class HomeFragment extends BaseWebFragment {

	private static final String KEY_URL = "KEY_URL", KEY_APIUSE = "KEY_APIUSE";

	/**
	 * Always normalized by CommonUtils.makeHostUrl when set; the adapter compares against this
	 * value.
	 */
	private String homeUrl = "";
	private String initialUrl = "";

	/**
	 * The last value passed to setUserVisibleHint; onStart uses it to load only a page that is
	 * visible.
	 */
	private boolean visibleToUser = false;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.debug("++ onActivityCreated()");
		// The check prevents a second registration if this runs again for the same instance;
		// onDestroy unregisters once.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		DebugLog.debug("++ onCreateView()");
		if(savedInstanceState != null) {
			initialUrl = savedInstanceState.getString(KEY_URL);
			retryCount = savedInstanceState.getInt(KEY_APIUSE, 0);
			// The saved preference value is written back so it matches what was saved before
			// recreation.
			AppPreferences.sharedManager(getContext()).setEnableUseApi(retryCount);
		}

		View v = inflater.inflate(R.layout.fragment_main, container, false);
		webView = v.findViewById(R.id.webview);
		initWebView3(webView, new BrowserViewClient(), new BrowserChromeClient());

		if(webView != null) {
			webView.setOnScrollListener(new ScrollListener() {
				@Override
				public void onScroll(View v, int l, int t, int oldl, int oldt) {
					// Positive when the content moves up; the host gets both the absolute offset
					// and this delta.
					int dy = t - oldt;
					FragmentActivity act = getActivity();
					if(act instanceof BaseGnbActivity) {
						((BaseGnbActivity)act).updateFnbPosition(t, dy);
					}
				}
			});
		}
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog.debug("++ onDestroy()");

		if(webView != null) {
			webView.destroy();
			// Once nulled, onEvent and onViewDidAppear do nothing, and getScrollPosition returns
			// -1.
			webView = null;
		}

		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		DebugLog.debug("++ onDestroyView()");
	}

	/**
	 * 메인화면 새로고침 이벤트
	 */
	public void onEvent(ReloadEvent event) {
		DebugLog.debug("++ onEvent() reloadEvent");
		if(event.isReload()) {
			if(webView != null) {
				webView.scrollTo(0, 0);
				// A new URL is loaded only when the event carries one and the WebView is on a
				// home-page URL; otherwise the current page reloads.
				if(!TextUtils.isEmpty(event.getUrl()) && WebUrlUtils.isHomePageUrl(webView.getUrl())) {
					DebugLog.debug(">> onEvent webView new load = " + event.getUrl());
					changeUrl2(event.getUrl());
				} else {
					DebugLog.debug(">> onEvent webView Reload.");
					webView.reload();
				}
			}
		} else {
			DebugLog.debug(">> Event is not reload");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.debug("++ onResume()");
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		DebugLog.debug("++ onSaveInstanceState()");
		outState.putString(KEY_URL, homeUrl);
		outState.putInt(KEY_APIUSE, AppPreferences.sharedManager(getContext()).getEnableUseApi());
	}

	@Override
	public void onStart() {
		super.onStart();
		DebugLog.debug("++ onStart()");
		// setUserVisibleHint can arrive before the view exists, when onViewDidAppear finds no
		// WebView; this call covers that case.
		if(visibleToUser) {
			if(TextUtils.isEmpty(homeUrl)) {
				homeUrl = initialUrl;
			}
			DebugLog.debug("++ onStart viewDidAppear(START) loadUrl = " + homeUrl);
			onViewDidAppear();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		DebugLog.debug("++ setUserVisibleHint() isVisibleToUser = " + isVisibleToUser);

		this.visibleToUser = isVisibleToUser;
		if(isVisibleToUser) {
			DebugLog.debug("++ viewDidAppear(VISIBLE) loadUrl = " + homeUrl);

			if(TextUtils.isEmpty(homeUrl)) {
				homeUrl = initialUrl;
			}
			onViewDidAppear();
		}
	}

	private void onViewDidAppear() {
		DebugLog.debug("++ viewDidAppear()");
		if(webView != null) {
			String url = webView.getUrl();
			// A prefix match counts as already loaded, so navigation below homeUrl is kept.
			// Example: homeUrl "X" and current "X/sub" → no load. An empty homeUrl matches any
			// non-empty URL.
			if(TextUtils.isEmpty(url) || !url.startsWith(homeUrl)) {
				changeUrl2(homeUrl);
			} else {
				DebugLog.debug(">> viewDidAppear already loaded");
				// 스타일TV 화면이면 앱 UI 갱신 스크립트 호출
				if(!TextUtils.isEmpty(url) && url.contains("display/ssftv/ssfTV")) {
					loadScript2("fn_refreshAppUi()");
				}

			}
		}
	}
	/**
	 * Swipes over 20 pixels vertically hide (upward) or show (downward) the bar; multi-touch is
	 * ignored, and false is always returned so the fling is not consumed.
	 */
	private class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
							   float velocityX, float velocityY) {
			if (e1 != null && e2 != null) {
				if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
					return false;
				else {
					try {
						// 뷰 올라감!!
						if (e1.getY() - e2.getY() > 20) {
							((MainActivity) context).setVisibleGnb2(false);
							webView.invalidate();
							return false;
						}
						// 뷰 내려옴!!
						else if (e2.getY() - e1.getY() > 20) {
							((MainActivity) context).setVisibleGnb2(true);
							webView.invalidate();
							return false;
						}
					} catch (Exception e) {
						webView.invalidate();
					}
				}
			}
			return false;
		}
	}

	public int getScrollPosition() {
		// Returns -1 when there is no WebView, for example after onDestroy.
		return (webView == null) ? -1 : webView.getScrollY();
	}

	public void setHomeUrl(String url) {
		homeUrl = CommonUtils.makeHostUrl(url);
	}

	public String getHomeUrl() {
		return homeUrl;
	}
}
