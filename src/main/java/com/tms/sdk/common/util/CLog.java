/*
 * A thin wrapper over android.util.Log that writes every SDK message under one tag.
 */
package com.tms.sdk.common.util;

import android.util.Log;

/**
 * TMS SDK 로그 (태그 "TMS")
 */
public class CLog {
	private static final String TAG = "TMS";

	/**
	 * The Log methods need a non-null message, so null is turned into the text "null" first.
	 */
	private static String text(String msg) {
		return msg == null ? "null" : msg;
	}

	public static void d(String msg) {
		Log.d(TAG, text(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, text(msg));
	}

	public static void w(String msg) {
		Log.w(TAG, text(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, text(msg));
	}
}
