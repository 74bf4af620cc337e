/*
 * Reads and writes one setting string through Prefs, creating a new Prefs on every call, so
 * nothing is cached between calls.
 */
package com.tms.sdk.common.util;

import android.content.Context;

/**
 * SDK 설정 값(DB_* 키)을 "pref_tms" 에 저장하고 읽습니다. 없는 키는 "" 입니다.
 */
public class DataKeyUtil {

	public static String getDBKey(Context context, String key) {
		return new Prefs(context).getString(key);
	}

	public static void setDBKey(Context context, String key, String value) {
		new Prefs(context).putString(key, value);
	}
}
