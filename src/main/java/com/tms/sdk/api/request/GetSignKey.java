package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 암호화를 위한 키 값을 요청 합니다.
 * 
 * 
 */
public class GetSignKey extends BaseRequest {

	/**
	 * getSignKey.m API를 호출하기 위한 생성자 입니다.
	 * @param context 애플리케이션 문맥 정보
	 */
	public GetSignKey(Context context) {
		super(context);
	}

	/**
	 * 암호키 요청 API
	 * 
	 * <pre>
	 * request, result 요청 파라미터 및 응답 파라미터
	 * 
	 * <b>request:</b>{ 'appKey': string,
	 * 'pUrl': string}
	 * <b>result:</b>
	 * 
	 * { 'signKey': string, 'signPw': string}
	 * </pre>
	 * 
	 */
	public JSONObject getParam() {
		try {

			JSONObject object = new JSONObject();
			object.put("appKey", TMSUtil.getApplicationKey(mContext));
			// The MQTT server URL is sent as pUrl so the server can return the matching key.
			object.put("pUrl", TMSUtil.getMQTTServerUrl(mContext));

			return object;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getSignKey.m API 요청 시 결과를 처리 합니다.<br>
	 * 
	 * @param jsonObject 결과값을 담은 JSON
	 */
	private boolean requiredResultProc(JSONObject jsonObject) {
		try {

			// If signKey is missing nothing is stored; if signPw alone is missing the key is
			// stored without its password. Either way the method reports true.
			DataKeyUtil.setDBKey(mContext, "ssl_sign_key", jsonObject.getString("signKey"));
			DataKeyUtil.setDBKey(mContext, "ssl_sign_pass", jsonObject.getString("signPw"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return true;

	}

	/**
	 * 암호키 요청 API 호출을 하고, 결과를 처리 합니다.<br>
	 * 
	 */
	public void request(final APIManager.APICallback apiCallback) {
		try {
			
			// Stored keys are replaced only on RC_000; the caller's callback gets every result.
			apiManager.call("getSignKey.m", getParam(), new APIManager.APICallback() {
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
