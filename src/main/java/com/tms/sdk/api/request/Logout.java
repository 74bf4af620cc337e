package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로그아웃 요청을 처리 합니다.
 * 
 */
public class Logout extends BaseRequest {

	/**
	 * 로그아웃 API logout.m을 사용하기 위한 생성자입니다.
	 * @param context 애플리케이션 문맥 정보
	 */
	public Logout(Context context) {
		super(context);
	}

	/**
	 * 로그아웃 API logout.m 호출 결과값 처리함수입니다.
	 * @param jsonObject 결과값을 담은 JSON
	 */
	private boolean requiredResultProc(JSONObject jsonObject) {
		// The logged-out state is written only when the server returns RC_000.
		DataKeyUtil.setDBKey(mContext, "logined_state", "N");

		try {
			DataKeyUtil.setDBKey(mContext, "noti_flag", jsonObject.getString("notiFlag"));
			DataKeyUtil.setDBKey(mContext, "mkt_flag", jsonObject.getString("mktFlag"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * 로그아웃 API 호출
	 * @param apiCallback 콜백 함수 (Nullable)
	 */
	public void request(final APIManager.APICallback apiCallback) {
		try {
			// Local customer data is cleared before the call is made, so it is gone even when the
			// logout request fails.
			TMSUtil.setCustId(mContext, "");
			DataKeyUtil.setDBKey(mContext, "max_user_msg_id", "-1");
			mDB.deleteAll();

			// logout.m takes an empty body.
			apiManager.call("logout.m", new JSONObject(), new APIManager.APICallback() {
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
