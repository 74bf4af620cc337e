/*
 * Lazy singleton: the first getInstance call fixes the context, and later calls ignore theirs
 * until clear() drops the instance.
 */
package com.tms.sdk;

import android.content.Context;

import com.tms.sdk.db.TMSDB;

/**
 * TMS SDK 의 진입점입니다.<br>
 * 애플리케이션 문맥을 보관하고, 로컬 메시지 저장소를 다룹니다.
 */
public class TMS implements ITMSConsts {

	private static TMS instance = null;

	private final Context mContext;

	private TMS(Context context) {
		// Falls back to the given context when it has no application context.
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static TMS getInstance(Context context) {
		if (instance == null) {
			instance = new TMS(context);
		}
		return instance;
	}

	/**
	 * 보관 중인 인스턴스를 놓습니다. 다음 getInstance 호출 때 새로 만들어집니다.
	 */
	public static void clear() {
		instance = null;
	}

	/**
	 * 저장된 메시지와 로그를 모두 지웁니다.
	 */
	public void deleteAll() {
		TMSDB.getInstance(mContext).deleteAll();
	}
}
