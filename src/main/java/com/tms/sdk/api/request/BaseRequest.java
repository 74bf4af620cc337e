package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.db.TMSDB;

/**
 * API Request를 처리 하는 역할을 수행 합니다.<br>
 * 모든 API Request에 필요한 변수를 선언 합니다.<br>
 */
public class BaseRequest implements ITMSConsts {

	protected boolean isComplete;

	protected APIManager apiManager;

	protected Context mContext;
	
	protected Prefs mPrefs;

	protected TMSDB mDB;

	/**
	 * Each request builds its own APIManager and Prefs, while the database handle is the shared
	 * instance returned by TMSDB.getInstance.
	 */
	public BaseRequest(Context context) {
		mContext = context;
		apiManager = new APIManager(mContext);
		mPrefs = new Prefs(mContext);
		mDB = TMSDB.getInstance(mContext);
	}

}
