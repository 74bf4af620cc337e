package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.StringUtil;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로그인 요청 작업을 위한 부분 입니다.
 * 
 */
public class Login extends BaseRequest {

	/**
	 * 로그인 API login.m를 사용하기 위한 생성자입니다.
	 * @param context    애플리케이션 문맥 정보
	 */
	public Login(Context context) {
		super(context);
	}

	/**
	 * 로그인 API
	 * 
	 * <pre>
	 * 
	 * <b>request:</b>{ 'custId': string, 'authToken': string, 'userData':{JSON} }
	 * <b>result:</b>
	 * 
	 * { 'notiFlag': 'Y|N', 'mktFlag': 'Y|N'}
	 * </pre>
	 * 
	 */
	public JSONObject getParam(String custId, JSONObject userData) {
		try {
			JSONObject object = new JSONObject();
			object.put("custId", custId);
			object.put("authToken", TMSUtil.getAuthToken());
			if (userData != null) {
				object.put("userData", userData);
			}

			return object;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 로그인 API 호출후 결과값 처리 함수입니다.<br>
	 * 
	 * @param jsonObject 결과값을 담은 JSON
	 */
	private boolean requiredResultProc(JSONObject jsonObject) {
		// The logged-in id and state are set from the stored custId, which request() has already
		// written.
		if (!StringUtil.isEmpty(TMSUtil.getCustId(mContext))) {
			
			DataKeyUtil.setDBKey(mContext, "logined_cust_id", TMSUtil.getCustId(mContext));
			DataKeyUtil.setDBKey(mContext, "logined_state", "Y");
		}

		try {
			DataKeyUtil.setDBKey(mContext, "noti_flag", jsonObject.getString("notiFlag"));
			DataKeyUtil.setDBKey(mContext, "mkt_flag", jsonObject.getString("mktFlag"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * 로그인 API login.m를 호출 합니다.
	 * @param custId 사용자 아이디
	 * @param userData 사용자 상세정보
	 * @param apiCallback 콜백 함수 (Nullable)
	 */
	public void request(String custId, JSONObject userData, final APIManager.APICallback apiCallback) {
		try {
			// custId is stored before the call, so it stays stored even if the login fails.
			DataKeyUtil.setDBKey(mContext, "cust_id", custId);

			// Changing user clears the local database and resets max_user_msg_id to "-1" before
			// the server answers.
			if (!custId.equals(DataKeyUtil.getDBKey(mContext, "logined_cust_id"))) {
				CLog.i("Login:new user");
				// custId must not be null here, since equals is called on it.
				mDB.deleteAll();
				DataKeyUtil.setDBKey(mContext, "max_user_msg_id", "-1");
			}

			apiManager.call("login.m", getParam(custId, userData), new APIManager.APICallback() {
				@Override
				public void response(String api, JSONObject jsonObject) {
					if(ResultCode.RC_000.equals(api)) {
						// 결과값 처리
						requiredResultProc(jsonObject);
					}

					if(apiCallback != null) {
						// 콜백 결과 전송
						apiCallback.response(api, jsonObject);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
