/*
 * Holds the app's build-mode constants, debug flags and the server URLs it builds from a string
 * resource. getHostUrl reads the host from topContext, or from MainApplication.getAppConetxt()
 * when topContext is null. The static final URL fields below are computed once, when the class is
 * first loaded, so a Context must be reachable at that moment. Changing the host or ADD_URL later
 * does not change those fields, only the getter results.
 */
package com.qualetra.app;

import android.content.Context;

import com.qualetra.app.utils.DebugLog;

/**
 * 전역변수 class
 */
public class AppConfig {

	/**
	 * 빌드 환경 구분 변수
	 */
	public static final int RELEASE = 0; // 운영환경
	/**
	 * Mode values that getHostUrl's switch compares against buildMode.
	 */
	public static final int DEV = 1; // 개발환경
	public static final int STAGE = 2; // 스테이지 환경
	public static final int STAGE2 = 3;
	public static final int STAGE3 = 4;
	/**
	 * With 0, getHostUrl takes the RELEASE branch.
	 */
	public static final int buildMode = 0;
	public static final int BUILD_MODE = 0;
	/**
	 * Static fields initialise in source order, so this is still "" when FINISH_CHECK_URL is
	 * computed below.
	 */
	public static String ADD_URL = "";

	/**
	 * context 변수
	 */
	public static Context topContext;

	/**
	 * DEBUG 변수.
	 */
	public static final boolean DUMP_LOG = false;
	public static final boolean isDebug = false;
	public static final boolean DEVICE_INSTANCE_ID_DUMP = false;

	public static final String ENCODING_UTF8 = "UTF-8";

	/**
	 * 푸시 쿠키 URL
	 */
	public static final String PUSH_COOKIE_URL = "https://shop.example";
	public static final String SETTING_URL = "/public/common/setting";

	/**
	 * 웹캐시 시간 변수 : 10분
	 */
	public static final long webCacheDelay = 10 * 60 * 1000;

	public static String getCookieMBJSESSIONIDName() {
		return "MB_JSESSIONID";
	}

	public static String getHostHttpUrl() {
		return "https://" + getHostUrl();
	}

	public static String getHostHttpsUrl() {
		return "https://" + getHostUrl();
	}

	public static String getMainUrl() {
		return getHostHttpUrl() + ADD_URL;
	}

	public static String getFinishCheckUrl() {
		// An empty ADD_URL gives the relative path "/main"; otherwise the result is the absolute
		// host URL followed by ADD_URL.
		return "".equals(ADD_URL) ? "/main" : getMainUrl();
	}

	public static String getHostUrl() {
		Context context = topContext != null ? topContext : MainApplication.getAppConetxt();
		DebugLog.debug("host", ">> Config.BUILD_MODE = " + buildMode);
		DebugLog.debug("host", ">> buildMode = " + buildMode);

		String host = "";

		// Every case reads host_real_url, so any listed mode gives the same host; a value outside
		// 0–4 leaves host as "".
		switch (buildMode) {
			case RELEASE:
				host = context.getString(R.string.host_real_url);
				break;
			case DEV:
				host = context.getString(R.string.host_real_url);
				break;
			case STAGE:
				host = context.getString(R.string.host_real_url);
				break;
			case STAGE2:
				host = context.getString(R.string.host_real_url);
				break;
			case STAGE3:
				host = context.getString(R.string.host_real_url);
				break;
		}

		DebugLog.debug("host", ">> host url = " + host);

		return host;
	}

	public static final String API_VERSION_URL = getHostHttpUrl() + "/public/interface/version.json";
	public static final String API_NEW_VERSION_URL = getHostHttpUrl() + "/public/interface/newVersion.json";
	public static final String API_INTRO_URL = getHostHttpUrl() + "/api/v1/display/intro.json";
	public static final String API_IMAGE_SEARCH_URL = getHostHttpUrl() + "/searchApi/detectImage";
	// 종료페이지 앱 설정 값 가져오기
	public static final String FINISH_CHECK_URL = getFinishCheckUrl();
	// 바코드 가져오기
	public static final String INSTORE_BARCODE_URL = getHostHttpUrl() + "/public/goods/getInstoreGodInfoBarcode";
	public static final String INSTORE_QRCODE_URL = getHostHttpUrl() + "/public/common/getInStoreDetail";

	public static final String SEARCH_BARCODE_URL = getHostHttpUrl() + "/public/goods/detail/";



}
