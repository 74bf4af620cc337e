/*
 * Puts the read entries under a reads key, posts them to readMsg.m through the inherited
 * apiManager and forwards the response.
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.api.APIManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 읽음 로그 API를 호출 합니다.<br>
 * readMsg.m 읽음 로그 API
 * 
 */
public class ReadMsg extends BaseRequest {

	/**
	 * 읽음 로그 API를 호출하기 위한 생성자 입니다.
	 * @param context 애플리케이션 문맥 정보
	 */
	public ReadMsg(Context context) {
		super(context);
	}

	/**
	 * 읽음 로그 API readMsg.m의 요청(request) 값을 만듭니다.
	 * @param readArray 읽음 정보 JSON 배열 ({ "msgId", "workday" } 항목)
	 * @return 읽음 저장 파라미터
	 */
	public JSONObject getParam(JSONArray readArray) {
		try {
			JSONObject object = new JSONObject();
			object.put("reads", readArray);
			return object;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when building the object threw: the trace is printed and null is returned.
		return null;
	}

	/**
	 * 읽음 로그 API readMsg.m를 호출 합니다.
	 * @param readArray 읽음 정보 JSON 배열
	 * @param apiCallback 콜백 함수 (Nullable)
	 */
	public void request(JSONArray readArray, final APIManager.APICallback apiCallback) {
		try {
			// A throw from the call is printed and not rethrown.
			apiManager.call("readMsg.m", getParam(readArray), new APIManager.APICallback() {
				@Override
				public void response(String api, JSONObject jsonObject) {
					// A null callback is allowed, and the response is then dropped.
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
