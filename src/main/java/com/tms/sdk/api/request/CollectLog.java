package com.tms.sdk.api.request;

import android.content.Context;
import android.database.Cursor;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.Logs;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.DateUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로그 정보 수집 API 호출 합니다.<br>
 * collectLog.m 로그 수집 API
 * 
 */
public class CollectLog extends BaseRequest {

	/**
	 * 로그 API를 호출하기 위한 생성자입니다.
	 * @param context 애플리케이션 문맥 정보
	 */
	public CollectLog(Context context) {
		super(context);
	}

	/**
	 * SDK 서비스 API collectLog.m의 요청(request) 값을 만듭니다.
	 * @param DBKey 쿼리문에 들어갈 기준이 되는 날짜
	 * @return 로그 수집 내용 저장 파라미터, 수집된 로그가 없으면 null
	 *
	 *         <pre>
	 * <b>request:</b>{
	 *   "apiLogs": { "날짜": [ { "time", "api", "param", "result" } ] },
	 *   "privateLogs": { "날짜": { "시간": string, "S": string } }
	 * }
	 * </pre>
	 */
	public JSONObject getParam(String DBKey) {

		try {
			// 각각의 로그와 빈도 맵스
			HashMap<String, Long> freqMaps = new HashMap<String, Long>();
			// 로그 최상 구분 객체
			JSONObject collectObject = new JSONObject();
			// 통신 날짜
			String logDate = null;
			String logTag = "";
			String startDate = DBKey;
			String nowDate = DateUtil.getNowDateMo();
			// diffdate is the number of days from DBKey up to today; with a start of the 1st and
			// today the 4th it is 3, so days 1, 2 and 3 are read and today is not.
			long diffdate = DateUtil.diffOfDate(startDate, nowDate);

			boolean dataflag = false;

			// Pass 0 gathers API logs under "apiLogs" and pass 1 private logs under "privateLogs";
			// logDate restarts from DBKey on each pass.
			for (int m = 0; m < 2; m++) {
				logDate = DBKey;
				// 날짜 차이만큼 반복하면서 조회
				JSONObject logobject = new JSONObject();
				// apiLogs is created fresh per pass and holds one entry per day, keyed by date.
				JSONObject apiLogs = new JSONObject();
				JSONObject privateObject = new JSONObject();
				JSONArray apiJSONArray = new JSONArray();

				StringBuilder privateBuilder = new StringBuilder(1024);
				StringBuilder timeBuilder = new StringBuilder(1024);

				// private log 관련
				int suc = 0;
				String firstHour = "000000";
				String privateTime = null;
				String privateLog = null;
				// 최초 로그는 -1이기 때문에 임시로 지정
				String privateResult = "-1";
				String frontHour = "00";
				for (int j = 0; j < diffdate; j++) {
					// cursor가 로그의 내용을 담고 있는 객체인데 쿼리에서만 가져오므로
					// api,private에 따로 두지 않고
					// 맨 위에서 쿼리 가져오고
					Cursor cursor = null;
					if (m == 0) {
						cursor = mDB.selectLog("A", logDate);
						logTag = "apiLogs";

					} else if (m == 1) {
						cursor = mDB.selectLog("P", logDate);
						logTag = "privateLogs";
					}

					// Any row on either pass sets dataflag, even when the matching collect flag is
					// not "Y" and the row is skipped.
					while (cursor.moveToNext()) {
						dataflag = true;
						Logs logs = new Logs(cursor);
						// 로그 객체 1개 1개 가져옴
						if ("A".equals(logs.logFlag) && "Y".equals(DataKeyUtil.getDBKey(mContext, "api_log_flag"))) {
							// 각 로그 객체와 JsonObject 매칭
							logobject.put("time", logs.time);
							logobject.put("api", logs.api);
							logobject.put("param", logs.param);
							logobject.put("result", logs.result);
							apiJSONArray.put(logobject);
							// A new object is made after each put so the array does not hold the
							// same instance twice.
							logobject = new JSONObject();

						} else if ("P".equals(logs.logFlag)
								&& "Y".equals(DataKeyUtil.getDBKey(mContext, "private_log_flag"))) {
							privateTime = logs.time;
							// privateTime must start with a two-digit hour; a shorter value throws
							// here.
							String hour = privateTime.substring(0, 2);

							// min is the gap between the previous private entry and this one,
							// starting from midnight ("000000") for the first.
							long min = DateUtil.diffOfTime(firstHour, privateTime, logDate);

							// Entries in the same hour are concatenated; the gap is credited to
							// the previous result, except for the "-1" placeholder before any
							// entry.
							if (hour.equals(frontHour)) {
								privateBuilder.append(logs.privateLog);
								if (!privateResult.equals("-1")) {
									this.setHashMapDate(freqMaps, min, privateResult);
								}

							} else {
								// On an hour change the finished hour is closed: its last 10
								// characters are stored under the old hour key and the result with
								// the longest gap is appended to timeBuilder.
								privateLog = privateBuilder.toString();
								if (privateLog.length() >= 10) {
									privateLog = privateLog.substring(privateLog.length() - 10, privateLog.length());
								}
								this.setHashMapDate(freqMaps, min, privateResult);
								privateObject.put(frontHour, privateLog);
								privateBuilder.delete(0, privateBuilder.length());
								privateBuilder.append(logs.privateLog);
								timeBuilder.append(getMaxTime(freqMaps) + "|");
								freqMaps.clear();
							}

							// suc counts private rows handled, so this fires on the cursor's last
							// row and closes the open hour and the "S" summary.
							if (cursor.getCount() - 1 == suc) {
								privateLog = privateBuilder.toString();
								if (privateLog.length() >= 10) {
									privateLog = privateLog.substring(privateLog.length() - 10, privateLog.length());
								}
								timeBuilder.append(getMaxTime(freqMaps) + "|");
								privateObject.put(frontHour, privateLog);

								// "S" lists one result per closed hour joined by "|"; the trailing
								// separator is cut off.
								privateObject.put("S", timeBuilder.toString().substring(0, timeBuilder.length() - 1));
							}

							// These carry the current entry forward so the next row can compare
							// hours and measure its gap.
							privateResult = logs.privateLog;
							suc++;
							frontHour = hour;
							firstHour = privateTime;
						}
					}

					cursor.close();

					if (m == 0) {
						apiLogs.put(logDate, apiJSONArray);
						apiJSONArray = new JSONArray();
						logDate = DateUtil.getTomorrowDate(logDate);
					} else if (m == 1) {
						// Private logs go into the same per-pass apiLogs object keyed by date,
						// then a fresh object starts for the next day.
						apiLogs.put(logDate, privateObject);
						privateObject = new JSONObject();
						privateBuilder.setLength(0);
						timeBuilder.setLength(0);
						freqMaps.clear();
						suc = 0;
						firstHour = "000000";
						privateResult = "-1";
						frontHour = "00";
						logDate = DateUtil.getTomorrowDate(logDate);
					}
				}
				collectObject.put(logTag, apiLogs);
			}

			// When no day had a row, null is returned and the request is skipped.
			if (dataflag) {
				return collectObject;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 로그 API collectLog.m를 호출 합니다.
	 * @param DBKey 로그 수집 기준 날짜
	 * @param apiCallback 콜백 함수 (Nullable)
	 * 
	 */
	public void request(String DBKey, final APIManager.APICallback apiCallback) {
		try {
			JSONObject param = getParam(DBKey);

			// Nothing is sent when there are no logs.
			if(param == null) {
				return;
			}

			apiManager.call("collectLog.m", param, new APIManager.APICallback() {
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

	/**
	 * 로그 정보 수집 결과를 처리 합니다.<br>
	 * 기준 날짜부터 오늘 이전까지의 로그를 삭제 합니다.
	 * 
	 * @param jsonObject 결과값을 담은 JSON
	 */
	private boolean requiredResultProc(JSONObject jsonObject) {
		try {
			// After a successful upload, stored logs are deleted day by day from the saved
			// "yesterday" date up to but not including today.
			String startDate = DataKeyUtil.getDBKey(mContext, "yesterday");
			String nowDate = DateUtil.getNowDateMo();
			long diffdate = DateUtil.diffOfDate(startDate, nowDate);
			for (int i = 0; i < diffdate; i++) {

				mDB.deleteLog(startDate);
				startDate = DateUtil.getTomorrowDate(startDate);
			}
			// The start date moves to today and "oneday_log" is set to "Y", so the next collection
			// begins from today.
			DataKeyUtil.setDBKey(mContext, "yesterday", DateUtil.getNowDateMo());
			DataKeyUtil.setDBKey(mContext, "oneday_log", "Y");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;

	}

	/**
	 * 키별로 더 큰 시간 값을 저장 합니다.<br>
	 */
	private void setHashMapDate(HashMap<String, Long> freqMaps, long min, String privateResult) {

		long getValue = 0;
		// Keeps the largest gap seen per result: stored 5 and new 3 keeps 5; new 8 replaces it.
		if (freqMaps.containsKey(privateResult)) {
			getValue = Long.valueOf(freqMaps.get(privateResult));
			if (min < getValue) {
				min = getValue;
			}
		}
		freqMaps.put(privateResult, min);
	}

	/**
	 * 맵에서 가장 큰 값을 가진 키를 가져 옵니다.<br>
	 */
	private String getMaxTime(HashMap<String, Long> freqMaps) {
		String getHour = "";
		long max = 0L;
		for (String key : freqMaps.keySet()) {
			long cnt = freqMaps.get(key);
			// Uses <=, so on a tie the key iterated last wins; an empty map yields "".
			if (max <= cnt) {
				getHour = key;
				max = cnt;
			}
		}
		return getHour;
	}
}
