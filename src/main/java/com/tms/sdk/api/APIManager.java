/*
 * Sends encrypted POST requests to the server through the shared Volley queue and reports each
 * outcome to an APICallback as a code plus a JSON object. call checks the license flags, network
 * state and device certification; if the device is not certified, it first runs DeviceCert and
 * then calls itself again. Parameters are encrypted by encrypt and posted as the form field "d".
 * The reply goes through proccessResult, which decrypts it, enforces a 30-minute session window
 * and replays the request after re-certification when the session has expired. Instance fields
 * such as tempParams and mLogs are shared between calls, so call and the response handlers
 * synchronize on the instance.
 */
package com.tms.sdk.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.request.DeviceCert;
import com.tms.sdk.bean.Logs;
import com.tms.sdk.common.security.SA2Dec;
import com.tms.sdk.common.security.SA2Enc;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.DateUtil;
import com.tms.sdk.common.util.PhoneState;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.StringUtil;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 모든 서버통신 API는 이 클래스의 call 메소드를 통해 서버통신을 합니다.<br>
 * 요청은 QueueManager의 requestQueue에 추가되며, 오류는 callback 으로 전달됩니다.
 */
public class APIManager implements ITMSConsts {

    /**
     * True for every URL except collectLog.m. It is set in call and read in proccessResult to
     * decide whether the decrypted reply is stored in the shared log record.
     */
    private Boolean mbApiState = false;

    private final Context mContext;
    private final QueueManager queueManager;
    private final Prefs mPrefs;
    
    //DB Save
    private final Logs mLogs;
    private final TMSDB mDB;

    //세션 만료로 deviceCert 재인증 후 요청을 다시 보낼 때 쓰입니다.
    private JSONObject tempParams;

    private String authStatus; //deviceCert.m를 위한

    public APIManager(Context context) {
        mContext = context;
        mPrefs = new Prefs(context);
        
        //DB Save
        mLogs = new Logs();
        mDB = TMSDB.getInstance(context);

        queueManager = QueueManager.getInstance();
    }

    /**
     * Most URLs get two layers: the JSON text is encrypted with the per-user encKey, wrapped with
     * the appUserId as {"id","data"}, and the wrapper is encrypted with the default key.
     * deviceCert.m requests get only the default-key layer.
     */
    private String encrypt(String prmUrl, String prmData) throws Exception {
        String b64Data;

        if (isDefaultEncKey(prmUrl)) {
            b64Data = SA2Enc.encode(prmData, "YOUR_DEFAULT_ENC_KEY");
            return b64Data;
        } else {

                //keyObject : {"id" : "", "data":""}
                JSONObject keyObject = new JSONObject();
                String id = TMSUtil.getAppUserId(mContext);
                String encKey = TMSUtil.getEncKey(mContext);

                //appUserId,encKey null check
                if (StringUtil.isEmptyArr(new String[]{id, encKey})) { //deviceCert를 받지 못했을 경우
                    // call's catch block reports this to the callback as code 901, so a request
                    // made before certification never reaches the queue.
                    throw new APIException("901",
                            "appUserId or encKey is null, have to call deviceCert before");
                }
                keyObject.put("id", id);
                keyObject.put("data", SA2Enc.encode(prmData, encKey) );

                b64Data = SA2Enc.encode(keyObject.toString(), "YOUR_DEFAULT_ENC_KEY");

            return b64Data;
        }
    }
    /**
     * Picks the key for decrypting replies: the default key for deviceCert.m URLs and the stored
     * per-user key for all others.
     */
    private String getEncKey(String url) {
        if (isDefaultEncKey(url)) {
            return "YOUR_DEFAULT_ENC_KEY";
        } else {
            return TMSUtil.getEncKey(mContext);
        }
    }
    /**
     * This is a substring match, so any URL containing "deviceCert.m", including one with a path
     * prefix, takes the default-key path.
     */
    private boolean isDefaultEncKey(String url) {
        return url.indexOf("deviceCert.m") > -1;
    }
    /**
     * If decryption throws or returns null, the input is returned unchanged. A plain-text body,
     * such as the JSON built by the error listener, therefore still reaches the JSON parser.
     */
    private String decrypt(String url, String prmResult) throws Exception {
        String result = prmResult;
        try {
            String decResult = SA2Dec.decrypt(prmResult, this.getEncKey(url));
            if (decResult != null) result = decResult;
        }catch (Exception ex){}
        return result;
    }

    private boolean isHttps(String url) {
        return false;
    }

    private boolean isMultipart(String url) {
        return false;
    }

    /**
     * Returns true only when the reply parses and its "code" is "000". Every other outcome goes
     * through the catch block, which either re-certifies and replays (code 105) or passes the code
     * and parsed object to the callback. For failures raised before parsing, such as an empty
     * body, code and jo are still null when the callback receives them.
     */
    private boolean proccessResult(final String url, String strJSON, APICallback apiCallback) {
        JSONObject jo = null;
        String code = null;

        try {
            if(strJSON == null || "".equals(strJSON)) throw new APIException("903", "not response");

            CLog.d(" result:" + strJSON);

            strJSON = decrypt(url, strJSON);

            CLog.d(" result decrypted String:" + strJSON);
            //DB Save
            if (mbApiState) {
                mLogs.result = strJSON;
                if("Y".equals(DataKeyUtil.getDBKey(mContext, "api_log_flag"))){
                    mDB.insertLog(mLogs);
                }
            }

            // CHECK EXPIRED SESSION
			long curTime = System.currentTimeMillis();
            // The session window is skipped for deviceCert.m, so re-certification can still
            // succeed after expiry. Example: a stored time of 1,000,000 and a current time of
            // 2,800,001 give 1,000,000 + 1,800,000 < 2,800,001, so code 105 is raised.
            if (url.indexOf("deviceCert.m") < 0) {
                String lastApiTime = mPrefs.getString("pref_last_api_time");
				long diffTime = curTime - Long.parseLong(lastApiTime);

				CLog.i(" diffTime:" + diffTime);
                if( Long.parseLong(lastApiTime) + 1800000L < curTime) {
                    throw new APIException("105", "expired session");
                }
            }

            // The timestamp is refreshed once the expiry check passes and before the body is
            // parsed, so even a non-"000" reply extends the session.
            mPrefs.putString("pref_last_api_time", curTime + "");

            jo = new JSONObject(strJSON);

            code = jo.getString("code");
            String msg = jo.getString("msg");

            if ("000".equals(code)) {
                CLog.i("API:success");
                if(apiCallback != null) apiCallback.response(code, jo);
                return true;
            } else {
                throw new APIException(code, msg);
            }
        } catch (Exception e) {
            CLog.e(e.getMessage());

            // Setting devicecert_pending makes call route other requests, apart from deviceCert.m
            // and collectLog.m, through their own DeviceCert until this one completes. tempParams
            // is copied to a final local because the DeviceCert callback runs later, when another
            // call may have overwritten the field.
            if(e instanceof APIException && "105".equals(((APIException)e).getCode())) { //세션 만료 시 deviceCert.m으로 재인증 후 기존 요청을 다시 호출
                TMSUtil.setDeviceCertStatus(mContext, "devicecert_pending");

                final JSONObject replayParams = tempParams;
                DeviceCert deviceCert = new DeviceCert(mContext);
                deviceCert.request(new APICallback() {
                    @Override
                    public void response(String code, JSONObject object) {
                        try {
                            if ("000".equals(code)) {

                                TMSUtil.setDeviceCertStatus(mContext, "devicecert_complete");

                                // If re-certification returns anything other than "000", this
                                // callback does nothing further, and the original request never
                                // reaches apiCallback.
                                call(url, replayParams, apiCallback);
                            }
                        } catch (Exception e) {
                            CLog.e(e.getMessage());
                        }
                    }
                });

            } else if(apiCallback != null) {
				apiCallback.response(code, jo);
			}
        }
        return false;
    }

    /**
     * 서버에 api 요청을 보냅니다. 결과나 오류는 apiCallback 으로 전달됩니다.<br>
     *
     * @param url             요청 api
     * @param params          입력값
     * @param apiCallback
     */
    public synchronized void call(final String url, final JSONObject params, final APICallback apiCallback) throws Exception{

        CLog.i("API:request=" + url);

        // Any exception in this block, including the APIException codes 901 to 907, is turned by
        // the final catch into a {"code","msg"} object and handed to apiCallback. Callers
        // therefore normally learn of errors through the callback.
        try {


            //라이센스(Lockflag) 체크
            if( "E".equals(TMSUtil.getLicenseFlag(mContext)) ||
                "Y".equals(TMSUtil.getSDKLockFlag(mContext)) ) {
                throw new APIException("907", "SDK License Expired");
            } else if("P".equals(TMSUtil.getLicenseFlag(mContext))) {
                // With license flag "P", only deviceCert.m may proceed, and only when
                // DateUtil.isDateAfter(license_yesterday, today) is true. Today is then stored for
                // the next comparison. A date parse failure leaves canCallDeviceCert false and
                // yields 906.
                String yestoday = DataKeyUtil.getDBKey(mContext, "license_yesterday");
                String today = DateUtil.getNowDateMo();
                boolean canCallDeviceCert = false;
                try {
                    canCallDeviceCert = DateUtil.isDateAfter(yestoday, today);
                }catch (Exception ex) {}

                if(!"deviceCert.m".equals(url) || !canCallDeviceCert){//예외
                    throw new APIException("906", "SDK License Pending");
                } else {
                    DataKeyUtil.setDBKey(mContext, "license_yesterday", today);
                }
            }




            //DB Save
            if (!"collectLog.m".equals(url)) {
                mbApiState = true;
            } else {
                mbApiState = false;
            }
            // The log record is shared: its date, time, api and param fields are set here and its
            // result in proccessResult. The api name drops the last two characters, so
            // "deviceCert.m" becomes "deviceCert".
            if (mbApiState) {
                mLogs.date = DateUtil.getNowDateMo();
                mLogs.time = DateUtil.getNowTime();
                mLogs.logFlag = "A";
                mLogs.api = url.substring(0, url.length() - 2);
                mLogs.param = params.toString();
            }


            // EXCEPTION CHECK
            if (!PhoneState.getWifiState(mContext) && !PhoneState.get3GState(mContext)) {
                throw new APIException("902", "network not available");
            }
            if ("".equals(url)) {
                throw new APIException("904", "url is null");
            }


            String serverUrl = TMSUtil.getServerUrl(mContext);

            CLog.d(" SERVER_URL + url = " + serverUrl + url);
            authStatus = TMSUtil.getDeviceCertStatus(mContext);
            CLog.d(" DeviceCert Status -> " + authStatus);

            // Requests go out directly only when certification is complete or the URL is
            // deviceCert.m or collectLog.m. Anything else triggers DeviceCert first in the else
            // branch.
            if ("devicecert_complete".equals(authStatus)
                    || "deviceCert.m".equals(url)
                    || "collectLog.m".equals(url)) {

                if (params == null || "".equals(params.toString())) {
                    throw new APIException("905", "params are null");
                }

                CLog.d(" params(json) = " + params.toString());

                final String encryptedParam = encrypt(url, params.toString());
                CLog.d(" encryptedParam:" + encryptedParam);

                // Stored so that proccessResult can replay these parameters after a 105 reply. The
                // listeners set it again inside the lock because other calls may have replaced it
                // before the reply arrives.
                tempParams = params;
                
                // Post params to be sent to the server
                StringRequest req = new StringRequest(Request.Method.POST, serverUrl + url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                synchronized (APIManager.this) {
                                    tempParams = params;
                                    proccessResult(url, response, apiCallback);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                try {
                                    JSONObject responseObject = new JSONObject();
                                    responseObject.put("code", "902");
                                    responseObject.put("msg", error.getMessage());
                                    synchronized (APIManager.this) {
                                        tempParams = params;
                                        proccessResult(url, responseObject.toString(), apiCallback);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // The whole encrypted payload travels as the single form field "d".
                        Map localMap = new HashMap();
                        localMap.put("d", encryptedParam);

                        //param to string
                        CLog.d(" params(map):" + localMap.toString());

                        return localMap;
                    }
                };
                req.setShouldCache(false);

                // If QueueManager.stop has been called, the queue is null and this request is
                // dropped without any callback.
                queueManager.addRequestQueue(req);

            } else { // DEVICE CERT PENDING OR EXISTS OTHER JSON STR -> CALL DEVICE CERT

                // On "000" the status becomes devicecert_complete and call runs again with the
                // same arguments, which now passes the gate. On any other code the status becomes
                // devicecert_fail and the DeviceCert result goes to apiCallback.
                TMSUtil.setDeviceCertStatus(mContext, "devicecert_progress");

                DeviceCert deviceCert = new DeviceCert(mContext);
                deviceCert.request(new APICallback() {
                    @Override
                    public void response(String code, JSONObject object) {
                        try {
                            if ("000".equals(code)) {

                                TMSUtil.setDeviceCertStatus(mContext, "devicecert_complete");

                                call(url, params, apiCallback);
                            } else {
                                TMSUtil.setDeviceCertStatus(mContext, "devicecert_fail");
                                if(apiCallback != null) {
                                    apiCallback.response(code, object);
                                }
                            }
                        } catch (Exception e) {
                            CLog.e(e.getMessage());
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Exceptions that are not APIException, such as JSON or encryption errors, are
            // reported as code 902 with the exception's own message.
            String retCode = (e instanceof APIException) ? ((APIException)e).getCode() : "902";
            String errorMessage = (e instanceof APIException) ? ((APIException)e).getMsg() : e.getMessage();
            JSONObject object = new JSONObject();
            object.put("code", retCode);
            object.put("msg", errorMessage);

            CLog.e(errorMessage);
			if(apiCallback != null) {
				apiCallback.response(retCode, object);
			}
        }
    }

    /**
     * Receives "000" with the parsed reply on success. Otherwise it receives an error code, such
     * as 902 for a network or transport failure or 907 for an expired license, with a
     * {"code","msg"} object where one was built.
     */
    public interface APICallback {
        public void response(String code, JSONObject object);
    }
}
