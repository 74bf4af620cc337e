/*
 * Static helpers that read network connectivity, the app and OS versions and the device model. It
 * also provides a per-install UUID that is created once and stored through TMSUtil. Failed system
 * lookups become false or an empty string instead of being thrown.
 */
package com.tms.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.UUID;

/**
 * 단말 상태 (네트워크, 버전, 기기명, UUID)
 */
public class PhoneState {

	/**
	 * Uses the per-type getNetworkInfo query. A missing service, missing permission or any other
	 * exception lands in the catch and reports not connected.
	 */
	private static boolean isConnected(Context context, int type) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getNetworkInfo(type);
			return info != null && info.isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean getWifiState(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_WIFI);
	}

	public static boolean get3GState(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_MOBILE);
	}

	public static String getAppVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// versionName is null when the package declares none, so it is turned into an empty
			// string.
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	/**
	 * 큰 이미지(BigPictureStyle) 노티를 쓸 수 있는 OS (API 16 이상) 인지
	 */
	public static boolean isNotificationNewStyle() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * 저장된 UUID 를 돌려주며, 없으면 새로 만들어 저장합니다.
	 */
	public static String generateUUID(Context context) {
		// The first call writes a newly generated UUID; every later call returns the stored value.
		String uuid = TMSUtil.getUUID(context);
		if (StringUtil.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			TMSUtil.setUUID(context, uuid);
		}
		return uuid;
	}
}
