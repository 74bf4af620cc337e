/*
 * One animating flag keeps open and close apart: each sets it before starting its slide animation
 * and clears it in onAnimationEnd, and both return at once while it is set. Open or closed is read
 * from visibility alone, with VISIBLE meaning open. The web view client also drives the progress
 * bar, showing it when a page starts and hiding it when the page finishes.
 */
package com.qualetra.app.widgets.lnbweb;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.qualetra.app.R;
import com.qualetra.app.activity.BaseGnbActivity;
import com.qualetra.app.utils.DebugLog;

/**
 * 웹 LNB 서랍 (intro 의 네이티브 LNB 사용 여부가 N 일 때 LnbLayout 대신 쓰인다).
 * 왼쪽에서 열리고 닫히며, 페이지의 app:// 명령은 화면의 handleWebToApp 으로, 일반 링크는 서랍을 닫고 화면의 openUrl 로 보낸다.
 */
public class LnbWebLayout extends BaseLnbWebLayout {

	private boolean animating;

	public LnbWebLayout(Context context) { super(context); }

	public LnbWebLayout(Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

	public LnbWebLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

	@Override
	protected WebViewClient createWebViewClient() {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				DebugLog.debug("++ LnbWeb shouldOverrideUrlLoading() url = " + url);
				// Without a BaseGnbActivity host, or with a null URL, returning false leaves every
				// URL to the web view, so links then load inside the drawer.
				if (!(context instanceof BaseGnbActivity) || url == null) {
					return false;
				}
				BaseGnbActivity activity = (BaseGnbActivity) context;
				if (url.startsWith("app://")) {
					activity.handleWebToApp(url);
					return true;
				}
				// isNetworkUrl accepts http and https. The drawer closes at once, with no
				// animation, before the host opens the page. If the slide-in is still running,
				// closeLayout returns and the drawer stays open.
				if (URLUtil.isNetworkUrl(url)) {
					closeLayout(false);
					activity.openUrl(url);
					return true;
				}
				// Any other scheme falls through here and is left to the web view.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				binding.progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				binding.progressBar.setVisibility(View.GONE);
			}
		};
	}

	public boolean isOpened() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * 왼쪽에서 밀어 넣으며 연다. 이미 열려 있거나 애니메이션 중이면 무시한다.
	 */
	public void openLayout() {
		// A call made during either animation is dropped, not queued; e.g. openLayout() during the
		// slide-out leaves the drawer closing.
		if (isOpened() || animating) return;

		// Made visible before the animation starts so the slide-in is drawn.
		setVisibility(View.VISIBLE);

		animating = true;
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slides_in_from_left);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }

			@Override
			public void onAnimationEnd(Animation animation) {
				animating = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) { }
		});
		startAnimation(animation);
	}

	/**
	 * 닫는다. useAnimation 이면 왼쪽으로 밀어낸 뒤 숨긴다. 숨길 때는 INVISIBLE 로 두어 웹뷰가 계속 로딩되게 한다.
	 */
	public void closeLayout(boolean useAnimation) {
		if (!isOpened() || animating) return;

		if (!useAnimation) {
			// Hidden at once; animating stays false because no animation runs.
			setVisibility(View.INVISIBLE);
			return;
		}

		animating = true;
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slides_out_to_left);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hidden only at the end, so the drawer stays on screen while the slide-out plays.
				setVisibility(View.INVISIBLE);
				animating = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) { }
		});
		startAnimation(animation);
	}
}
