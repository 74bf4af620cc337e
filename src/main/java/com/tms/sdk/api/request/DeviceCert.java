/*
 * Sends the device-authentication call deviceCert.m through the inherited APIManager and, when the
 * reply code is RC_000, marks the device as certified and applies the reply. request() first
 * stores an ADID placeholder. It also wipes the local DB when the current customer id differs from
 * the last logged-in one. When no usable push token is stored and the Firebase instance-id API is
 * present, it fetches an FCM token before sending. requiredResultProc saves ids, keys and flags
 * from the reply, resends pending read and click lists, starts, stops or restarts the MQTT
 * service, and may start log collection through setCollectLog and CollectLog.
 */
package com.tms.sdk.api.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.DateUtil;
import com.tms.sdk.common.util.PhoneState;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.StringUtil;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.push.FCMRequestToken;
import com.tms.sdk.push.mqtt.MQTTService;
import com.tms.sdk.push.mqtt.RestartReceiver;

import java.net.URI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 단말을 서버에 인증 요청 합니다.
 * 
 */
public class DeviceCert extends BaseRequest {
	private static final int CHECK_MAX_COUNT = 15;

	/**
	 * 단말 인증 API 호출을 위한 생성자 입니다.
	 * @param context 애플리케이션 문맥 정보
	 */
	public DeviceCert(Context context) {
		super(context);
	}

	/**
	 * 단말 인증 API
	 * 
	 * <pre>
	 * <b>request:</b>{
	 * 'appKey': string
	 * , 'uuid':string, 'pushToken': string, 'appVer': string, 'custId': string
	 * , 'sdkVer': string, 'os': string, 'osVer': string, 'device': string
	 * , 'sessCnt': string,
	 * }
	 * </pre>
	 * 
	 */
	public JSONObject getParam() {
		try {

			// Each value is read when getParam runs, so calling it from the FCM callback picks up
			// whatever push token is stored by that time; sdkVer, os and sessCnt are fixed
			// literals.
			JSONObject object = new JSONObject();
			object.put("appKey", TMSUtil.getApplicationKey(mContext));
			object.put("uuid", TMSUtil.getUUID(mContext));
			object.put("pushToken", TMSUtil.getGCMToken(mContext));
			object.put("appVer", PhoneState.getAppVersion(mContext));
			object.put("custId", TMSUtil.getCustId(mContext));
			object.put("sdkVer", "3.0.7");
			object.put("os", "A");
			object.put("osVer", PhoneState.getOsVersion());
			object.put("device", PhoneState.getDeviceName());
			object.put("sessCnt", "1");

			return object;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException; the caller then passes null to apiManager.call.
		return null;
	}

	/**
	 * 단말 인증 API 호출 후 결과 처리를 합니다.<br>
	 * 
	 * @param jsonObject 결과값을 담은 JSON
	 */
	@SuppressLint("DefaultLocale")
	private boolean requiredResultProc(JSONObject jsonObject) {
		try {
			// getString throws when appUserId or encKey is absent, which jumps to the catch and
			// skips every later step, so the method returns false.
			TMSUtil.setAppUserId(mContext, jsonObject.getString("appUserId"));
			TMSUtil.setEncKey(mContext, jsonObject.getString("encKey"));

			// optString yields an empty string when authToken is absent, so the previously stored
			// token is left unchanged.
			String authToken = jsonObject.optString("authToken");
			CLog.d("authToken: " + (TextUtils.isEmpty(authToken) ? "is empty." : "received."));
			if (!TextUtils.isEmpty(authToken)) {
				TMSUtil.setAuthToken(authToken);
			}
			if (jsonObject.has("license")) {
				TMSUtil.setLicenseFlag(mContext, jsonObject.getString("license"));

				// A license value of E or P stops the MQTT service; any other value leaves it as
				// it is.
				if ("E".equals(TMSUtil.getLicenseFlag(mContext)) || "P".equals(TMSUtil.getLicenseFlag(mContext))) {
					mContext.stopService(new Intent(mContext, MQTTService.class));
				}
			}
			if (jsonObject.has("sdkHalt")) {

				TMSUtil.setSDKLockFlag(mContext, jsonObject.getString("sdkHalt"));
				if ("Y".equals(TMSUtil.getSDKLockFlag(mContext))) {
					mContext.stopService(new Intent(mContext, MQTTService.class));
				}
			}

			// These two flags decide below whether setCollectLog runs, and CollectLog reads them
			// again to choose which rows it sends.
			DataKeyUtil.setDBKey(mContext, "api_log_flag", jsonObject.getString("collectApiLogFlag"));
			DataKeyUtil.setDBKey(mContext, "private_log_flag", jsonObject.getString("collectPrivateLogFlag"));

			// Saving the customer id here lets request() detect a different user on the next call
			// and clear the DB.
			if (!StringUtil.isEmpty(TMSUtil.getCustId(mContext))) {
				DataKeyUtil.setDBKey(mContext, "logined_cust_id", TMSUtil.getCustId(mContext));

			}
			String notiFlag = jsonObject.getString("notiFlag");
			DataKeyUtil.setDBKey(mContext, "noti_flag", notiFlag);

			String mktFlag = jsonObject.getString("mktFlag");
			DataKeyUtil.setDBKey(mContext, "mkt_flag", mktFlag);

			// Read Log

			final JSONArray readArray = TMSUtil.arrayFromPrefs(mContext, "read_list");
			// The stored read list is cleared only on RC_000, so a failed send keeps it for a
			// later attempt.
			if (readArray.length() > 0) {
				new ReadMsg(mContext).request(readArray, new APIManager.APICallback() {
					@Override
					public void response(String api, JSONObject jsonObject) {
						// 성공
						if (ResultCode.RC_000.equals(api)) {
							Prefs prefs = new Prefs(mContext);
							prefs.putString("read_list", "");
						}

						// 실패된 글
						if (ResultCode.RC_104.equals(api)) {
							// JSONObject가 아닌 항목을 읽음 파라미터로 변환 후 재요청
							for (int o = 0; o < readArray.length(); o++) {

								try {
									// On RC_104, entries that are not JSONObjects are replaced in
									// place with getReadParam results and the array is resent
									// once; if that retry also fails, read_list stays stored.
									if (!(readArray.get(o) instanceof JSONObject)) {
										readArray.put(o, TMSUtil.getReadParam(readArray.getString(o)));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							new ReadMsg(mContext).request(readArray, new APIManager.APICallback() {
								@Override
								public void response(String api, JSONObject jsonObject) {
									if (ResultCode.RC_000.equals(api)) {
										Prefs prefs = new Prefs(mContext);
										prefs.putString("read_list", "");
									}
								}
							});
						}

					}
				});
			} else {
				CLog.i("readArray is null");
			}

			// Click Log

			final JSONArray clickArray = TMSUtil.arrayFromPrefs(mContext, "click_list");
			// Clicks are cleared only on RC_000 and have no retry path.
			if (clickArray.length() > 0) {
				new ClickMsg(mContext).request(clickArray, new APIManager.APICallback() {
					@Override
					public void response(String api, JSONObject jsonObject) {
						// 성공
						if (ResultCode.RC_000.equals(api)) {
							Prefs prefs = new Prefs(mContext);
							prefs.putString("click_list", "");
						}

					}
				});
			} else {
				CLog.i("clickArray is null");
			}

			// privateFlag and privateProtocol are read only inside this branch, so a reply without
			// them throws only when the MQTT flag is Y.
			if ("Y".equals(TMSUtil.getMQTTFlag(mContext))) {

				String privateFlag = jsonObject.getString("privateFlag");
				DataKeyUtil.setDBKey(mContext, "private_flag", privateFlag);

				if ("Y".equals(privateFlag)) { // mqtt flag

					String privateProtocol = jsonObject.getString("privateProtocol");

					try {
						URI url = new URI(TMSUtil.getMQTTServerUrl(mContext));
						String protocol = "";
						// T maps to tcp and S maps to ssl; any other value leaves protocol empty,
						// which never matches the scheme, so the service is stopped.
						if (privateProtocol.equals("T"))
						{
							protocol = privateProtocol.toLowerCase() + "cp";
						} else if (privateProtocol.equals("S"))
						{
							protocol = privateProtocol.toLowerCase() + "sl";
						}
						// protocol 다를때 서비스 중지후 정보 입력
						if (url.getScheme().equals(protocol)) {
							DataKeyUtil.setDBKey(mContext, "private_protocol", privateProtocol);

						} else {
							// When the stored server URL uses another scheme, the new protocol is
							// saved and the service is stopped; the RestartReceiver broadcast
							// below follows in every case.
							DataKeyUtil.setDBKey(mContext, "private_protocol", privateProtocol);
							mContext.stopService(new Intent(mContext, MQTTService.class));

						}

					} catch (NullPointerException e) {
						// When the server URL is null or has no scheme, the URI constructor or the
						// equals call throws here; the protocol is saved and the service is not
						// stopped.
						DataKeyUtil.setDBKey(mContext, "private_protocol", privateProtocol);

					}
					Intent broadcastIntent = new Intent(mContext, RestartReceiver.class);
					mContext.sendBroadcast(broadcastIntent);

				} else {
					// A privateFlag other than Y stops the MQTT service.
					mContext.stopService(new Intent(mContext, MQTTService.class));
				}
			}

			// 값이 N, N 일때 로그 수집 안함, 나머지는 로그 수집
			boolean flagY = "N".equals(DataKeyUtil.getDBKey(mContext, "api_log_flag"))
					&& "N".equals(DataKeyUtil.getDBKey(mContext, "private_log_flag"));

			// Collection is skipped only when both flags equal N, so a missing flag counts as
			// enabled.
			if (!flagY) {

				setCollectLog();
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Log 수집하는 부분입니다.
	 * 
	 */
	private void setCollectLog() {
		boolean first = false;

		String yesterday = DataKeyUtil.getDBKey(mContext, "yesterday");
		String nowDate = DateUtil.getNowDateMo();

		try {
			// If isDateAfter throws, first stays false and oneday_log is left unchanged.
			first = DateUtil.isDateAfter(yesterday, nowDate);
		} catch (Exception e) {

		}

		// After this, the check below sees N and skips collection for this call.
		if (first) { // 기준 날짜 비교 결과에 따라 하루 로그 수집 플래그를 N으로 설정
			DataKeyUtil.setDBKey(mContext, "oneday_log", "N");
		}
		String collectLog = DataKeyUtil.getDBKey(mContext, "oneday_log");
		// Any oneday_log value other than N, including an empty one, starts collection; CollectLog
		// sets it back to Y after a successful upload.
		if (!"N".equals(collectLog)) {

			// 저장되어있는 기준 날짜가 없을 때 오늘 날짜로 대체
			if (yesterday.equals("")) {
				// With no stored start date, collection begins from today and that date is saved
				// as the next start.
				yesterday = DateUtil.getNowDateMo();
				DataKeyUtil.setDBKey(mContext, "yesterday", yesterday);
			}

			new CollectLog(mContext).request(yesterday, null);
		}
	}

	/**
	 * 단말 인증 요청을 호출 합니다.<br>
	 * 인증이 완료된 경우 requiredResultProc 함수를 호출 하여 결과 처리를 합니다.
	 * 
	 */
	public void request(final APIManager.APICallback apiCallback) {
		try {

			// Stores noADID when no advertising id is available.
			if (StringUtil.isEmpty(TMSUtil.getADID(mContext))) {
				DataKeyUtil.setDBKey(mContext, "google_adid", "noADID");
			}

			// The generated UUID is only logged here.
			String tempUuid = PhoneState.generateUUID(mContext);
			CLog.d("create uuid is " + tempUuid);

			// A customer id that differs from the last logged-in one wipes the local DB before
			// certification.
			if (!TMSUtil.getCustId(mContext).equals(DataKeyUtil.getDBKey(mContext, "logined_cust_id"))) {
				CLog.i("DeviceCert:new user");
				mDB.deleteAll();
			}

			boolean useFCM = false;
			String token = TMSUtil.getGCMToken(mContext);

			// The FCM path is taken only when the token is empty or noToken and the Firebase API
			// is available.
			if (TextUtils.isEmpty(token) || "noToken".equals(token)) {
				if (TMSUtil.hasFirebaseInstanceIdApi()) {
					useFCM = true;
				}
			}

			if (useFCM) {
				// 토큰을 먼저 요청한 뒤 단말 인증
				new FCMRequestToken(mContext, TMSUtil.getGCMProjectId(mContext), new FCMRequestToken.Callback() {
					@Override
					public void callback(boolean success, String message) {
						// The callback sends deviceCert.m whether or not the token request
						// succeeded.
						CLog.i("FCMRequestToken isSuccess? " + success + " message = " + message);

						try {
							apiManager.call("deviceCert.m", getParam(), new APIManager.APICallback() {
								@Override
								public void response(String api, JSONObject jsonObject) {
									if (ResultCode.RC_000.equals(api)) {
										// The status is set before processing, so it stays
										// recorded even if requiredResultProc fails partway.
										TMSUtil.setDeviceCertStatus(mContext, "devicecert_complete");

										// 결과값 처리
										requiredResultProc(jsonObject);
									}

									// The caller's callback receives every result code, after any
									// success processing.
									if (apiCallback != null) {
										// 콜백 결과 전송
										apiCallback.response(api, jsonObject);
									}
								}
							});
						} catch (Exception e) {
							CLog.i(e.toString());
						}
					}
				}).execute();

			} else
			{

				try {
					// Same call as the FCM path, sent immediately with the token already stored.
					apiManager.call("deviceCert.m", getParam(), new APIManager.APICallback() {
						@Override
						public void response(String api, JSONObject jsonObject) {
							if (ResultCode.RC_000.equals(api)) {
								TMSUtil.setDeviceCertStatus(mContext, "devicecert_complete");

								// 결과값 처리
								requiredResultProc(jsonObject);
							}

							if (apiCallback != null) {
								// 콜백 결과 전송
								apiCallback.response(api, jsonObject);
							}
						}
					});
				} catch (Exception e) {
					CLog.i(e.toString());
				}
			}
		} catch (Exception e) {
			// Only the exception message is logged and the caller's callback is not invoked.
			CLog.e(e.getMessage());
		}
	}
}
