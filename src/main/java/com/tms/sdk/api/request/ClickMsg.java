package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.api.APIManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 클릭 로그 API를 호출 합니다.<br>
 * clickMsg.m 클릭 로그 API
 * 
 */
public class ClickMsg extends BaseRequest {

	/**
	 * 클릭 로그 API를 호출하기 위한 생성자 입니다.
	 * @param context 애플리케이션 문맥 정보
	 */
	public ClickMsg(Context context) {
		super(context);
	}

	/**
	 * 클릭 로그 API clickMsg.m의 요청(request) 값을 만듭니다.
	 * @param clickArray 클릭수 저장 JSON 배열
	 * @return 클릭수 저장 파라미터
	 * 
	 */
	public JSONObject getParam(JSONArray clickArray) {
		try {
			JSONObject object = new JSONObject();
			object.put("clicks", clickArray);
			return object;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 클릭 로그 API clickMsg.m를 호출 합니다.
	 * @param clickArray 클릭수 저장 JSON 배열
	 * @param apiCallback 콜백 함수 (Nullable)
	 * 
	 */
	public void request(JSONArray clickArray, final APIManager.APICallback apiCallback) {
		try {

			// getParam returns null if building the object throws; that null is handed to
			// apiManager.call unchecked.
			apiManager.call("clickMsg.m", getParam(clickArray), new APIManager.APICallback() {
				@Override
				public void response(String api, JSONObject jsonObject) {
					// The result code arrives in the api argument, so success is tested on it
					// rather than on the JSON body.
					if(ResultCode.RC_000.equals(api)) {
						// 결과값 처리
						requiredResultProc(jsonObject);
					}

					// The caller's callback runs for every result code, after any success
					// handling.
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

	/**
	 * Success handling has nothing to do here; it always reports true.
	 */
	private boolean requiredResultProc(JSONObject jsonObject) {
		return true;
	}
}
