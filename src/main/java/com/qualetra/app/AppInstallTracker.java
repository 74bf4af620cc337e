/*
 * Sends device registration, consent and barcode event requests through ApiClient, and handles the
 * responses in onSuccess and onError by the numeric request code. notifyDeviceInfo registers the
 * device under code 111111, and that response, success or failure, leads to notifyMobileAgree,
 * which sends under 222222. Both notify methods skip the request when values stored in
 * AppPreferences match the current ones, and they store the new values before sending. The barcode
 * requests post only the ANDROID_ID as appId. Their success results go to appContext cast to
 * BaseActivity, so those calls need an Activity of that type as the context.
 */
package com.qualetra.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.qualetra.app.utils.ApiClient;
import com.qualetra.app.utils.AppPreferences;
import com.qualetra.app.utils.DebugLog;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Passes itself as the callback on every request it sends.
 */
public class AppInstallTracker implements ApiClient.ImageDetectCallback {
	private static final String TAG = "AppInstallTracker";
	private static final boolean DEBUG_LOG = false;

	/**
	 * Built when the class loads, from the host AppConfig resolves at that time.
	 */
	private static String notifyDeviceInfoUrl = AppConfig.getHostHttpUrl() + "/public/interface/setDeviceInfo";
	private static String notifyMobileAgreeUrl = AppConfig.getHostHttpUrl() + "/public/interface/setMobileAgreement";

	/**
	 * onSuccess switches on these codes and on the literal ones used elsewhere, so every code must
	 * stay distinct.
	 */
	private final static int USE_BARCODE_BROOKS_EVENT = 900000;
	private final static int GET_BARCODE_BROOKS_EVENT = 900001;

	private Context appContext;
	private PackageInfo packageInfo;
	ApiClient.ImageDetectCallback listener;

	/**
	 * If the package lookup fails, packageInfo stays null, and the app version and both date
	 * getters then return null.
	 */
	public AppInstallTracker(Context context) {
		appContext = context;
		listener = this;
		try {
			packageInfo = appContext.getPackageManager().getPackageInfo(this.getAppPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void logDebug(String msg) {
		if (DEBUG_LOG)
			Log.e(TAG, "" + msg);
	}

	@SuppressLint("SimpleDateFormat")
	private String formatDate(Date date) {
		if (date == null)
			return null;
		// The fixed GMT+09:00 offset ignores the device time zone; epoch 0 formats as
		// "19700101090000".
		DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

		sdf.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));

		return sdf.format(date);

	}

	private String getAppPackageName() {
		return appContext.getPackageName();
	}

	private String getAppVersion() {
		if (packageInfo == null)
			return null;
		// A null versionName becomes the four-letter string "null" through String.valueOf(Object).
		return String.valueOf(packageInfo.versionName);
	}

	private String getNetworkCountryCode() {
		TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		// ISO country code of the registered network, reported as areanm.
		String networkOperator = telephonyManager.getNetworkCountryIso();

		return networkOperator;
	}

	private String getLanguageCode() {
		return Locale.getDefault().getLanguage();
	}

	private String getDeviceModel() {
		String profile = Build.MODEL;

		return profile;
	}

	private String getFirstInstallDate() {
		if (packageInfo == null)
			return null;
		// "YYYYMMDDhhmmss"
		Date beanpoleDt = new Date(packageInfo.firstInstallTime);
		return formatDate(beanpoleDt);
	}

	private String getNetworkOperator2() {
		TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Numeric operator code (MCC followed by MNC), sent as ccBsnmnm.
		String networkOperator = telephonyManager.getNetworkOperator();

		return networkOperator;
	}

	private String getOsVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/**
	 * The ANDROID_ID setting serves as deviceId in registration and as appId in the barcode
	 * requests.
	 */
	private String getDeviceId() {
		return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private String getLastUpdateDate() {
		if (packageInfo == null)
			return null;
		// "YYYYMMDDhhmmss"
		Date beanpoleDt = new Date(packageInfo.lastUpdateTime);
		return formatDate(beanpoleDt);
	}

	private boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected.
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}

		return false;
	}

	/**
	 * Returns without sending when offline or when there is no device id; otherwise it posts a
	 * one-entry map under the given code.
	 */
	private void notifyUseBarcodeEvent(String url, int code) {
		if (!isNetworkConnected()) {
			logDebug("*** Network isn't connected!");
			return;
		}

		if (TextUtils.isEmpty(getDeviceId())) {
			logDebug("*** NO device id!");
			return;
		}

		String deviceId = getDeviceId();

		logDebug("notifyUseBarcodeEvent deviceId(" + deviceId + ")");
		Map<String, String> params = new HashMap<String, String>();
		params.put("appId", deviceId);

		DebugLog.info("notifyUseBarcodeEvent", "" + params);

		try {
			// The code passed here is the one onSuccess and onError switch on to route the
			// response.
			ApiClient.sharedManager(appContext).request(0, url, code, params, this, null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The success result goes to BaseActivity.useBarcodeBrooksEvent.
	 */
	public void requestUseBarcodeBrooksEvent() {
		String message = AppConfig.getHostHttpUrl().concat("/public/interface/useBarcodeBrooksEvent.json");
		notifyUseBarcodeEvent(message, USE_BARCODE_BROOKS_EVENT);
	}

	public void requestUseBarcodeSsfEvent() {
		String message = AppConfig.getHostHttpUrl().concat("/public/interface/useBarcodeSsfEvent.json");
		notifyUseBarcodeEvent(message, 666666);
	}

	@Override
	public void onSuccess(Context context, int code, String result) {
		DebugLog.info(TAG, "onSuccess : " + code + ", " + result);
		// Code 222222, the consent request, has no case, so its response is only logged.
		switch (code) {
		// 기기 정보 등록 응답
		case 111111:
			notifyMobileAgree();
			break;
		case 888888:
			DebugLog.info("AppInstaller useBarcodeEvent success ~ ", "");

			// The Activity cast throws ClassCastException when appContext is not an Activity; the
			// isFinishing check skips delivery to a closing screen.
			if (appContext != null && !((Activity) appContext).isFinishing()) {
				((BaseActivity) appContext).useBarcodeEvent(result);
			}
			break;

		case 777777:
			DebugLog.info("AppInstaller useBarcodeEvent success ~ ", "");

			if (appContext != null && !((Activity) appContext).isFinishing()) {
				((BaseActivity) appContext).useBarcodeBeanpoleEvent(result);
			}
			break;
		case USE_BARCODE_BROOKS_EVENT:
			DebugLog.info("AppInstaller useBarcodeEvent Brooks success ~ ", "");

			if (appContext != null && !((Activity) appContext).isFinishing()) {
				((BaseActivity) appContext).useBarcodeBrooksEvent(result);
			}
			break;
		case GET_BARCODE_BROOKS_EVENT:
			DebugLog.info("AppInstaller getBarcodeEvent Brooks success ~ ", "");

			if (appContext != null && !((Activity) appContext).isFinishing()) {
				((BaseActivity) appContext).getBarcodeBrooksEvent(result);
			}
			break;
		case 666666:
			DebugLog.info("AppInstaller useBarcodeEvent success ~ ", "");

			if (appContext != null && !((Activity) appContext).isFinishing()) {
				((BaseActivity) appContext).useBarcodeSsfEvent(result);
			}
			break;
		case 555555:
			DebugLog.info("AppInstaller getBarcodeEvent success ~ ", "");

			if (appContext != null && !((Activity) appContext).isFinishing()) {
				((BaseActivity) appContext).getBarcodeEvent(result);
			}
			break;
		case 444444:
			DebugLog.info("AppInstaller getBarcodeEvent success ~ ", "");

			if (appContext != null && !((Activity) appContext).isFinishing()) {
				((BaseActivity) appContext).getBarcodeBeanpoleEvent(result);
			}
			break;
		case 333333:
			DebugLog.info("AppInstaller getBarcodeEvent success ~ ", "");

			if (appContext != null && !((Activity) appContext).isFinishing()) {
				((BaseActivity) appContext).getBarcodeSsfEvent(result);
			}
			break;
		}
	}

	@Override
	@SuppressWarnings("unused")
	public void onSuccessJson(Context context, int code, JSONObject result) {
	}

	@Override
	public void onError(Context context, int code, String result) {
		DebugLog.info(TAG, "onError : " + code + ", " + result);
		// Only a failed registration (111111) leads to further work; every other failure is at
		// most logged.
		switch (code) {
		// 기기 정보 등록 실패 시에도 동의 정보는 전송한다
		case 111111:
			notifyMobileAgree();
			break;
		case 444444:
			DebugLog.info("AppInstaller useBarcodeEvent Fail ~ ", "");
			break;
		case 333333:
			DebugLog.info("AppInstaller getBarcodeEvent Fail ~ ", "");
			break;
		}
	}

	/**
	 * Sends registration only when the device id or app version differs from the stored pair;
	 * otherwise it goes straight to the consent check.
	 */
	public void notifyDeviceInfo() {
		if (!isNetworkConnected()) {
			logDebug("*** Network isn't connected!");
			return;
		}

		if (TextUtils.isEmpty(getDeviceId())) {
			logDebug("*** NO device id!");
			return;
		}
		if (TextUtils.isEmpty(getAppPackageName())) {
			logDebug("*** NO App packageName!");
			return;
		}

		String prefDeviceId = AppPreferences.sharedManager(appContext).getDeviceId();
		String prefAppVersion = AppPreferences.sharedManager(appContext).getAppVersion();

		String deviceId = getDeviceId();
		String appVersion = getAppVersion();

		logDebug("PREF value : Current value  deviceId(" + prefDeviceId + ":" + deviceId + ") appVersion(" + prefAppVersion + ":" + appVersion + ")");

		// 기기 ID와 앱 버전이 그대로면 등록은 건너뛰고 동의 정보만 전송한다.
		if (deviceId.equals(prefDeviceId) && prefAppVersion.equals(appVersion)) {
			logDebug("*** Already notified!");

			notifyMobileAgree();

			return;
		}

		// Stored before the request is sent, so a failed registration is not repeated by later
		// calls with the same id and version.
		AppPreferences.sharedManager(appContext).setDeviceId(deviceId);
		AppPreferences.sharedManager(appContext).setAppVersion(appVersion);

		// Both dates use the yyyyMMddHHmmss format from formatDate, and mbrNo is always sent
		// empty.
		Map<String, String> params = new HashMap<String, String>();
		params.put("deviceId", getDeviceId());
		params.put("appId", appContext.getString(R.string.api_app_id));
		params.put("appVer", getAppVersion());
		params.put("appInstlDate", getFirstInstallDate());
		params.put("appVerUpdtDate", getLastUpdateDate());
		params.put("deviceNm", getDeviceModel());
		params.put("opstmnm", "Android");
		params.put("opstmVer", getOsVersion());
		params.put("ccBsnmnm", getNetworkOperator2());
		params.put("areanm", getNetworkCountryCode());
		params.put("langnm", getLanguageCode());
		params.put("mbrNo", "");

		DebugLog.info("notifyDeviceInfo", "" + params);

		try {
			ApiClient.sharedManager(appContext).request(0, notifyDeviceInfoUrl, 111111, params, this, null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void requestGetBarcodeEvent() {
		String message = AppConfig.getHostHttpUrl().concat("/public/interface/getbarcodeEvent.json");
		// The success result goes to BaseActivity.getBarcodeEvent.
		notifyGetBarcodeEvent(message, 555555);
	}

	public void requestGetBarcodeBeanpoleEvent() {
		String message = AppConfig.getHostHttpUrl().concat("/public/interface/getbarcodeBeanpoleEvent.json");
		// The success result goes to getBarcodeBeanpoleEvent.
		notifyGetBarcodeEvent(message, 444444);
	}

	public void requestGetBarcodeBrooksEvent() {
		String message = AppConfig.getHostHttpUrl().concat("/public/interface/getbarcodeBrooksEvent.json");
		notifyGetBarcodeEvent(message, GET_BARCODE_BROOKS_EVENT);
	}

	public void requestGetBarcodeSsfEvent() {
		String message = AppConfig.getHostHttpUrl().concat("/public/interface/getbarcodeSsfEvent.json");
		// The success result goes to getBarcodeSsfEvent; a failure is only logged.
		notifyGetBarcodeEvent(message, 333333);
	}

	/*
	 * 기기 ID, 푸시 수신 여부, 위치정보 이용 동의, 기기 토큰이 바뀐 경우에만 서버에 전송한다.
	 */
	public void notifyMobileAgree() {
		if (!isNetworkConnected()) {
			logDebug("*** Network isn't connected!");
			return;
		}

		if (TextUtils.isEmpty(getDeviceId())) {
			logDebug("*** NO device id!");
			return;
		}
		if (TextUtils.isEmpty(getAppPackageName())) {
			logDebug("*** NO App packageName!");
			return;
		}

		String prefDeviceId = AppPreferences.sharedManager(appContext).getAgreeDeviceId();
		String prefPushYn = AppPreferences.sharedManager(appContext).getAgreePushYn();
		String prefLocationYn = AppPreferences.sharedManager(appContext).getAgreeLocationYn();
		String prefDeviceToken = AppPreferences.sharedManager(appContext).getAgreeDeviceToken();

		String deviceId = getDeviceId();
		// The boolean push setting is mapped to "Y" or "N" so it can be compared with the stored
		// string.
		String pushYn = AppPreferences.sharedManager(appContext).getPushAgree() ? "Y" : "N";
		// The location value is fixed at "Y", so only the id, push flag or token can trigger a new
		// send.
		String locationYn = "Y";
		String deviceToken = AppPreferences.sharedManager(appContext).getDeviceToken();

		logDebug("PREF value : Current value " + " deviceId(" + prefDeviceId + ":" + deviceId + ") pushYn(" + prefPushYn + ":" + pushYn + ") locationYn(" + prefLocationYn
				+ ":" + locationYn + ") prefDeviceToken(" + prefDeviceToken + ":" + deviceToken + ")");

		// If push was "Y" when last sent and the user turns it off, pushYn is "N", this check
		// fails, and the new values are stored and sent.
		if (deviceId.equals(prefDeviceId) && prefPushYn.equals(pushYn) && prefLocationYn.equals(locationYn) && prefDeviceToken.equals(deviceToken)) {
			logDebug("*** Already notified Mobile Agree!");

			return;
		}

		// Saved before sending, so a failed consent request is not retried until one of the four
		// values changes.
		AppPreferences.sharedManager(appContext).setAgreeDeviceId(deviceId);
		AppPreferences.sharedManager(appContext).setAgreePushYn(pushYn);
		AppPreferences.sharedManager(appContext).setAgreeLocationYn(locationYn);
		AppPreferences.sharedManager(appContext).setAgreeDeviceToken(deviceToken);

		// Repeats the registration fields as well as the consent values.
		Map<String, String> params = new HashMap<String, String>();
		params.put("deviceId", getDeviceId());
		params.put("appId", appContext.getString(R.string.api_app_id));
		params.put("pushYn", pushYn);
		params.put("locationYn", locationYn);
		params.put("deviceToken", deviceToken);
		params.put("mbrNo", "");
		params.put("appVer", getAppVersion());
		params.put("appInstlDate", getFirstInstallDate());
		params.put("appVerUpdtDate", getLastUpdateDate());
		params.put("deviceNm", getDeviceModel());
		params.put("opstmnm", "Android");
		params.put("opstmVer", getOsVersion());
		params.put("ccBsnmnm", getNetworkOperator2());
		params.put("areanm", getNetworkCountryCode());
		params.put("langnm", getLanguageCode());

		DebugLog.info("notifyMobileAgree", "" + params);

		try {
			ApiClient.sharedManager(appContext).request(0, notifyMobileAgreeUrl, 222222, params, this, null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void requestUseBarcodeEvent() {
		String message = AppConfig.getHostHttpUrl().concat("/public/interface/useBarcodeEvent.json");
		// The success result goes to useBarcodeEvent.
		notifyUseBarcodeEvent(message, 888888);
	}

	public void requestUseBarcodeBeanpoleEvent() {
		String message = AppConfig.getHostHttpUrl().concat("/public/interface/useBarcodeBeanpoleEvent.json");
		// The success result goes to useBarcodeBeanpoleEvent.
		notifyUseBarcodeEvent(message, 777777);
	}

	/**
	 * Checks only for a device id before sending; unlike notifyUseBarcodeEvent, it has no
	 * connectivity test.
	 */
	private void notifyGetBarcodeEvent(String url, int code) {
		if (TextUtils.isEmpty(getDeviceId())) {
			logDebug("*** NO device id!");
			return;
		}

		String deviceId = getDeviceId();

		logDebug("notifyGetBarcodeEvent  deviceId(" + deviceId + ")");
		Map<String, String> params = new HashMap<String, String>();
		params.put("appId", deviceId);

		DebugLog.info("notifyGetBarcodeEvent", "" + params);

		try {
			ApiClient.sharedManager(appContext).request(0, url, code, params, this, null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
