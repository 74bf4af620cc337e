/*
 * Runs a brand main screen whose pages sit in a ViewPager that can't be swiped and is moved only
 * by the tabs of gnbLayout. Scripts, scroll-to-top, reloads and URL queries all go to the page at
 * selectedTabPosition, which getSubFragment3 resolves to a ProgressWebFragment or null. Web pages
 * call back through EventBus WebViewEvents, delivered only between onResume and onPause because
 * that is when the activity is registered. URLs from web events and scan results are routed by
 * their path to other screens through NavigationUtil. onCreate prepares cookies and requests
 * loadedDetailUrl, and onDestroy detaches the pager, clears the adapter and replaces the shared
 * event relays.
 */
package com.qualetra.app.zTrash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxrelay3.b_2;
import com.qualetra.app.AppConfig;
import com.qualetra.app.BaseActivity;
import com.qualetra.app.R;
import com.qualetra.app.activity.BaseGnbActivity;
import com.qualetra.app.base.BaseWebFragment;
import com.qualetra.app.fragment.ProgressWebFragment;
import com.qualetra.app.network.data.intro.MainTabs;
import com.qualetra.app.utils.AppLogger;
import com.qualetra.app.utils.CookieUtil;
import com.qualetra.app.utils.NavigationUtil;
import com.qualetra.app.utils.UserPreferences;
import com.qualetra.app.widgets.CustomViewPager;
import de.greenrobot.event.EventBus;
import adapter.MainPagerAdapter;
import event.WebViewEvent;
import relay.EventBusHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 브랜드 메인 화면
 */
public class BrandMainNativeActivity extends BaseGnbActivity {
	private final String logTag = "NBrand";
	/**
	 * 탭 및 뷰 어댑터
	 */
	private MainPagerAdapter pagerAdapter;
	/**
	 * The pager is cleared to null in onDestroy, so later uses must check for null.
	 */
	private CustomViewPager pager;

	//TAB 변경 리스너
	private ViewPager.OnPageChangeListener pageChangeListener;

	//현재 선택된 탭
	private int selectedTabPosition = 0; // 메인으로 시작

	//웹뷰가 적재된 시간
	private long lastLoadDate = 0;

	/**
	 * 브랜드 메인에서 사용될 sub fragment 를 반환한다.
	 */
	private ProgressWebFragment getSubFragment3() {
		AppLogger.i(logTag, "++ getSubFragment()");
		AppLogger.d(logTag, ">> getSubFragment() selectedTabPosition = " + selectedTabPosition);
		if (pagerAdapter == null) {
			AppLogger.e(logTag, "adapter == null");
		}
		AppLogger.d(logTag, ">> selectedTabPosition = " + selectedTabPosition);
		AppLogger.d(logTag, ">> mPagerAdapter.getCount() = " + pagerAdapter.getCount());

		// Returns null when the position is outside the adapter's page range or the page there is
		// not a web fragment. For example, with 3 pages, positions 0 to 2 are looked up and
		// position 3 gives null.
		if( selectedTabPosition >= 0 && pagerAdapter != null && selectedTabPosition < pagerAdapter.getCount() ) {
			Fragment fragment = pagerAdapter.getFragment(selectedTabPosition);
			if (fragment instanceof ProgressWebFragment) {
				AppLogger.d(logTag, "-- return fragment");
				return (ProgressWebFragment) fragment;
			}
			else AppLogger.d(logTag, ">> fragment is not SubFragment");
		}

		AppLogger.d(logTag, "-- return null, getSubFragment");
		return null;
	}


	/*
	 * 초기화 메소드
	 */
	private void initialize3() {
		AppLogger.i(logTag, "++ initialize()");
		if (BaseActivity.isCookieCheck)
			CookieUtil.debugLogCookie("onCreate");
		// The cookie sync manager is created here in onCreate because onPause calls
		// CookieSyncManager.getInstance(), which throws unless createInstance ran first.
		CookieSyncManager.createInstance(this);
		updateCartCount2(0);
	}



	/**
	 * 웹뷰 및 뷰 생성
	 */
	@Override
	protected void initView2() {
		AppLogger.i(logTag, "++ initView()");

		super.initView2();

		//ViewPager 설정 및 ViewPager Adapter 설정
		pager = findViewById(R.id.pager_content);
		// Swiping is turned off, so pages change only through onMainTabSelected.
		pager.setPagingEnabled(false);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		pagerAdapter.setLoadUrl(loadedDetailUrl);
		pager.setAdapter(pagerAdapter);

		//ViewPager 페이지 변경을 탭 레이아웃에 연동
		pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(gnbLayout.getTabLayout());
		pager.addOnPageChangeListener(pageChangeListener);

		// Page 0 is current after the pager is built, matching the pager's starting page.
		selectedTabPosition = 0;
	}

	@Override
	protected void closeActivity3(Intent data) {

		super.closeActivity3(data);

		AppLogger.i(logTag, "++ closeActivity()");

		// A non-null intent finishes with RESULT_OK and that intent, and a null one finishes as
		// cancelled.
		if (data != null) {
			setResult(RESULT_OK, data);
			finishWithResult2(data);
		}
		else {
			finishWithCancel2();
		}
	}

	@Override public void runScript(String encodeUrl) {
		AppLogger.i(logTag, "++ loadScript()");

		// Empty scripts are dropped. Otherwise the script runs only if the current page is a web
		// fragment and is silently skipped if it is not.
		if (TextUtils.isEmpty(encodeUrl)) {
			AppLogger.e(logTag, "-- return function null or empty");
			return;
		}

		BaseWebFragment subFragment = getSubFragment3();
		if (subFragment != null) {
			subFragment.loadScript2(encodeUrl);
		}
	}

	// 하단탭 정보를 가져온다.
	@Override protected void onGnbStatusChanged(int checkedId) {
		AppLogger.i(logTag, "++ makeTabAndContent()");

		// Hands the tab list from gnbLayout to the pager adapter whenever the gnb status changes.
		// Before initView2 builds the adapter nothing happens.
		if (pagerAdapter != null) {
			pagerAdapter.setMainTabs(gnbLayout.getMainTabs());
		}
    }

	//스크롤 위치를 탑으로 이동한다.
	@Override protected void onScrollTop2() {
		AppLogger.d(logTag, "++ moveScrollTop()");
		BaseWebFragment fragment = getSubFragment3();
		if (fragment != null) {
			fragment.scrollTop2();
		}
	}

	@Override protected void onMainTabSelected(int checkedId2, @Nullable MainTabs tab) {
		AppLogger.d(logTag, "++ onGnbTabSelected() position = " + checkedId2);
		//페이지 이동
		pager.setCurrentItem(checkedId2);

		//현재 선택된 탭 갱신
		selectedTabPosition = checkedId2;

		//FNB 관련
		if (fnbLayout != null) {
			// Stays -1 when the new page is not a web fragment, and that value is passed to the
			// fnb layout after its reset.
			int position = -1;
			ProgressWebFragment currentFragment = getSubFragment3();
			if (currentFragment!=null) {
				position = currentFragment.getScrollPosition();
			}

			//FNB 초기화
			fnbLayout.reset();
			fnbLayout.setScrollPosition(position);
		}
	}


	@Override public void openBrandPage(String url) { }

	@Override public void onPaymentResult(String url) {
		AppLogger.i(logTag, "++ changeUrl()");
		AppLogger.d(logTag, ">> changeUrl() url = " + url);

		if( url.contains("/i/") && Uri.parse(url).getPath().contains("/i/") ) {
			NavigationUtil.openBigEventScreen(this, url, loadedDetailUrl);
		}
		else if( url.contains("/community") && Uri.parse(url).getPath().contains("/community") ) {
			// The referrer URL is passed on when one exists, and loadedDetailUrl is used
			// otherwise.
			NavigationUtil.openCommunityScreen(activityContext, url, referrerUrl==null?loadedDetailUrl:referrerUrl);
		}
		else if( Uri.parse(url).getPath().contains("good") && Uri.parse(url).getLastPathSegment().equalsIgnoreCase("good") ) {
			NavigationUtil.openDetailScreen(activityContext, url, referrerUrl==null?loadedDetailUrl:referrerUrl);
		}
		else {
			NavigationUtil.openPage(this, url, false, isReloadParameter, loadedDetailUrl);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstance) {
		AppLogger.i(logTag, "================================================================================");
		AppLogger.i(logTag, "++ onCreate()");

		// The elapsed time is logged before super.onCreate, so the measurement includes the base
		// class setup.
		logTimeElapsed(timeLogTag, null);
		super.onCreate(savedInstance);

		AppLogger.d(logTag, ">> onCreate() isNeedReloadParameter : " + isReloadParameter);
		AppLogger.d(logTag, ">> onCreate() isNeedReloadScreen : " + isFlagN);

		initialize3();
		// Runs after initialize3 so cookies and the cart count are set before the first load of
		// loadedDetailUrl.
		requestData2( loadedDetailUrl, true, true, true );
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppLogger.i(logTag, "++ onDestroy()");

		// The current page is told about the destroy before the pager and adapter are dropped,
		// because getSubFragment3 needs the adapter to find the page.
		ProgressWebFragment fragment = getSubFragment3();
		if (fragment != null) {
			fragment.onActivityDestroy2();
		}

		if (pager != null) {
			if (pageChangeListener != null) {
				pager.removeOnPageChangeListener(pageChangeListener);
			}
			pager.setAdapter(null);
			pager = null;
		}

		if (pagerAdapter != null) {
			pagerAdapter.clear();
			pagerAdapter = null;
		}


		// Both relays held by EventBusHolder are set to newly created instances, so anything using
		// the holder after this screen gets new relays rather than the ones this screen used.
		EventBusHolder.Companion.setEventRelay(b_2.create());
		EventBusHolder.Companion.setSubEventRelay(b_2.create());
	}


	/**
	 * 이벤트 버스를 통해 webview의 callback을 처리한다.
	 */
	@SuppressWarnings("unused")
	public void onEvent(WebViewEvent webViewEvent) {
		AppLogger.d(logTag, "++ onEvent()");
		if (BaseActivity.isDebug) AppLogger.d(logTag, "===> webview evnet type : " + webViewEvent.type);
		// Only string values under KEY_URL are acted on, and any other value type is ignored.
		switch (webViewEvent.type) {
			case TYPE_SCHEME:
				Object schemeObj = webViewEvent.params.get(WebViewEvent.WebViewEventKey.KEY_URL);

				if (schemeObj instanceof String) {
					handleWebToApp(schemeObj.toString());
				}
				break;
			case TYPE_OPENURL:
				Object urlObj = webViewEvent.params.get(WebViewEvent.WebViewEventKey.KEY_URL);

				if(urlObj instanceof String) {
					onPaymentResult(urlObj.toString());
				}
				break;

			case TYPE_OPENURL_WITH_EXTERNAL:
				Object extUrlObj = webViewEvent.params.get(WebViewEvent.WebViewEventKey.KEY_URL);

				if(extUrlObj instanceof String) {
					NavigationUtil.openWebExternal(this, extUrlObj.toString());
				}
				break;

			case TYPE_SET_LAST_LOAD_DATE:
				// Records the time in milliseconds at which the web view reported a load.
				lastLoadDate = System.currentTimeMillis();
				break;
			case TYPE_NOTISET:
				AppLogger.d(logTag, "==> webview :: WebViewEvent : case TYPE_NOTISET == webViewEvent.type : " + webViewEvent.type);
				AppLogger.d(logTag, "==> webview :: WebViewEvent : Load JavaScript ('javascript:fn_appPushCheck('Y or N') : console.log(fn_appPushCheck) :\n");
				// The push-agreement preference is joined directly into the fn_appPushCheck call,
				// and both scripts go to the current page through runScript.
				runScript("console.log(fn_appPushCheck);");
				runScript("fn_appPushCheck("+ UserPreferences.sharedManager(this).getPushAgree() +");");
				break;
			default:
				break;
		}
	}

	@Override protected void onPause() {
		AppLogger.i(logTag, "++ onPause()");
		// Unregistering here means WebViewEvents posted while the screen is paused are not
		// handled. Cookies are then flushed to storage before the activity leaves the foreground.
		EventBus.getDefault().unregister(this);
		CookieSyncManager.getInstance().sync();
		super.onPause();
	}

	@SuppressWarnings("ALL")
	@Override protected void onResume() {
		super.onResume();
		AppLogger.d(logTag, "++ onResume()");

		try {
			// The isRegistered check avoids registering twice when the activity resumes more than
			// once. After registering, the current web page is told it is ready.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		ProgressWebFragment fragment = getSubFragment3();
		if (fragment != null)
			fragment.onFragmentReady();
	}

	/**
	 * 웹뷰의 현재 URL 을 가져온다.
	 */
	@Override
	public String getCurrentPageUrl() {
		AppLogger.i(logTag, "++ getCurrentWebViewUrl()");
		ProgressWebFragment subFragment = getSubFragment3();
		// Gives an empty string, never null, when there is no current web page.
		return (subFragment != null) ? subFragment.getCurrentWebViewUrl2() : "";
	}

	/**
	 * 웹뷰 수동 리로드 함수
	 */
	@Override
	public void reloadCurrentPage() {
		AppLogger.e(logTag, "++ reloadScreen()");

		// The reload's returned URL is ignored, and the data is then requested again for
		// loadedDetailUrl.
		reloadView2();
		AppLogger.d(logTag, ">> reloadScreen() loadedDetailUrl : " + loadedDetailUrl);
		requestData2( loadedDetailUrl, true, true, true );
	} //END OF reloadScreen()

	/**
	 * 실제 리로딩을 실행하고 현재 URL 을 반환한다.
	 */
	@Override public String reloadView2() {
		AppLogger.e(logTag, "++ reloadView()");

		ProgressWebFragment fragment = getSubFragment3();
		if (fragment != null) {
			fragment.reloadView3();
			return fragment.getCurrentWebViewUrl2();
		}
		// When there is no current web page, loadedDetailUrl is returned as the current URL.
		return loadedDetailUrl;
	}

	@Override protected int getLayoutResId() {
		return R.layout.activity_brand_n_main;
	}

	private static boolean isStoreUrl(String value) {
		Uri uri = Uri.parse(value);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (scheme == null || host == null) {
			return false;
		}
		scheme = scheme.toLowerCase(Locale.ROOT);
		if (!scheme.equals("http") && !scheme.equals("https")) {
			return false;
		}
		host = host.toLowerCase(Locale.ROOT);
		return host.equals("store.example") || host.endsWith(".store.example");
	}

	@Override
	public void onBackPressed() {
		AppLogger.d(logTag, "++ onBackPressed()");
		// When consumeBackPress reports the press as handled, the default back behaviour is
		// skipped.
		if (consumeBackPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		AppLogger.d(logTag, "++ onActivityResult() requesCode = " + reqCode);
		AppLogger.d(logTag, "++++++++++++++++++ onActivityResult : (int requestCode, int resultCode, Intent data) ******************\n / " + reqCode + " / " + resultCode + " / " + data + " / " + (data == null ? "null" : (data.getExtras() + " / " + data.getData())));
		switch (reqCode) {
			case 9999: {
				//바코드 스캔 결과 처리
				if (resultCode == RESULT_OK && data != null) {
					String contents = data.getStringExtra("SCAN_RESULT");
					// All spaces are removed before use, so "8801 234" becomes "8801234".
					contents = contents.replace(" ","");
					int mode = data.getIntExtra("mode", 0);
					switch (mode) {
						case 0:
							AppLogger.i(logTag, "++ case SearchBarcodeActivity.SEARCH:");
							try {
								if (!TextUtils.isEmpty(contents) && isStoreUrl(contents)) {
									onPaymentResult(contents);
								} else {
									// A scan that is not a store URL becomes a barcode search. The
									// contents are URL-encoded and followed by "/sapView".
									onPaymentResult(AppConfig.SEARCH_BARCODE_URL + URLEncoder.encode(contents,"UTF-8") +"/sapView");
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							break;

						case 1:
							AppLogger.i(logTag, "++ case SearchBarcodeActivity.STORE_BARCODE:");
							// The whole query string is encoded as one value, so
							// "?auth=y&sap_god_no=123" is appended as
							// "%3Fauth%3Dy%26sap_god_no%3D123".
							String param = "?auth=y"+ "&sap_god_no=" + contents;
							try {
								onPaymentResult(AppConfig.INSTORE_BARCODE_URL + URLEncoder.encode(param,"UTF-8"));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							break;

						case 2:
							AppLogger.i(logTag, "++ case SearchBarcodeActivity.STORE_QRCODE:");
							AppLogger.d(logTag, "@@@stamp"+contents);
							try {
								onPaymentResult(AppConfig.INSTORE_QRCODE_URL + URLEncoder.encode(contents,"UTF-8"));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							break;

						case 3:
							try {
								AppLogger.d(logTag, "URLEncoder.encode(contents, \"UTF-8\") = "+URLEncoder.encode(contents, "UTF-8"));
								// URL-encoding turns quotes into % escapes, so the scanned text
								// can't end the single-quoted JavaScript argument early.
								runScript("barcodeCallback('"+URLEncoder.encode(contents, "UTF-8")+"');");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							break;
					}
				}
				// Results for request 9999 stop here and never reach onResultReturned.
				return;
			}
		}
		// Results for every other request code are passed to the current web page, if there is
		// one.
		if (getSubFragment3() != null) {
			getSubFragment3().onResultReturned();
		}

	}

}
