/*
 * Shows a web page as a popup that slides down when it closes. It reuses the base web view
 * activity, and all of its scheme and URL hooks return false. initView2 looks up the top area, the
 * close background and the close button, and routes their clicks to onBackPressed. onCreate then
 * finishes at once when no loadedDetailUrl is set. Otherwise it applies the full-screen flag to
 * the top area and passes the URL to onPaymentResult.
 */
package com.qualetra.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.qualetra.app.R;
import com.qualetra.app.network.data.intro.MainTabs;

public class WebViewPopupActivity extends BaseWebviewActivity implements View.OnClickListener  {

	private View popupTopArea;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_popup_webview;
	}

	@Override
	protected void initView2() {
		super.initView2();

		popupTopArea = findViewById(R.id.viewPopupTopArea);
		// Any of the three close views may be absent from the layout, so each one is null-checked
		// before its click listener is set.
		if(popupTopArea != null) popupTopArea.setOnClickListener(this);

		View popupCloseBg = findViewById(R.id.viewPopupClose);
		if(popupCloseBg != null) popupCloseBg.setOnClickListener(this);
		View btnPopupClose = findViewById(R.id.btnPopupClose);
		if(btnPopupClose != null) btnPopupClose.setOnClickListener(this);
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
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.btnPopupClose :
			case R.id.viewPopupClose:
			case R.id.viewPopupTopArea:
				onBackPressed();
				break;

		}
	}

	@Override
	public void finish() {
		super.finish();

		// Runs after super.finish so that the slide-down exit animation replaces the default
		// transition.
		overridePendingTransition(R.anim.slides_stay, R.anim.slides_out_to_down);
	}

	@Override
	protected void onMainTabSelected(int tabId, @Nullable MainTabs mainTabs) {

	}

	@Override
	protected void onGnbStatusChanged(int visibility) {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		overridePendingTransition(R.anim.slides_stay, R.anim.slides_out_to_down);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (TextUtils.isEmpty(loadedDetailUrl)) {
			finish();

			return;
		}

		boolean fullScreen = false;
		Bundle argumentSet = getIntent().getExtras();
		if (argumentSet != null) {
			// Full screen defaults to false, so without the extra the top area stays visible; true
			// hides it.
			fullScreen = argumentSet.getBoolean("key_full_screen", false);
		}

		if(popupTopArea != null){
			popupTopArea.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
		}

		onPaymentResult(loadedDetailUrl);

	}


}
