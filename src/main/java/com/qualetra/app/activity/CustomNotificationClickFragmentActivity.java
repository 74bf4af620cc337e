/*
 * Handles taps on push notifications by reading the link from the push payload and reporting the
 * click through one of two channels. onCreate and onNewIntent cache the application context and
 * the current intent, and the methods read that pair. getAppLink and reportPushClick return early
 * with an error log while either is null, and isCustomPush returns false, so they work only after
 * one of those lifecycle calls. handleAppLink picks the reporting path from the intent's "s" extra
 * and hands the link, or null, back to its caller whichever path ran.
 */
package com.qualetra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualetra.app.utils.DebugLog;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.push.NotificationClickFragmentActivity;

import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.CommonData;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 푸시 알림 클릭 처리 Activity
 */
public class CustomNotificationClickFragmentActivity extends NotificationClickFragmentActivity {
    /**
     * Null until onCreate runs; the methods below treat a null context or intent as not ready.
     */
    private Context appContext;
    private Intent intent;

    /**
     * 푸시 앱링크를 반환한다.
     * 자사 푸시(s=p)는 클릭을 앱 서버에 보고하고, 그 외에는 TMS 읽음 처리를 요청한다.
     */
    public String handleAppLink() {
        // May be null when the payload is missing, unparsable or has no "l"; that null is still
        // returned at the end.
        String appLink = getAppLink();
        DebugLog.d("bigEvent", "appLink : "+appLink);

        // The "s" extra decides the channel: "p" in any case reports to the app's own server, and
        // anything else goes through the inherited requestReadMsg.
        if (isCustomPush()) {
            reportPushClick();
        } else {
            requestReadMsg(new APIManager.APICallback() {
                @Override
                public void response(String code, JSONObject json) {
                    DebugLog.d("bigEvent", "requestReadMsg code : "+code);
                    // "000" is the value ITMSConsts names CODE_SUCCESS.
                    if ("000".equals(code)) {
                    }
                }
            });
        }

        return appLink;
    }

    private boolean isCustomPush() {
        if (appContext == null || intent == null) {
            return false;
        }
        try {
            // getExtras() returns null for an intent without extras; the resulting
            // NullPointerException is caught below and the method answers false.
            String isp = intent.getExtras().getString("s");

            // For example "P" and "p" both match, while "push" or an absent key fall through to
            // false.
            if (!TextUtils.isEmpty(isp) && isp.equalsIgnoreCase("p")) {
                CLog.i(">> return true, s=p custom push");
                return true;
            }
        } catch (Exception e) {
            CLog.e("[NotificationClickResultActivity] getPushMsg() onParsed error");
        }
        return false;
    }

    /**
     * 액티비티 클릭 푸쉬 정보 로딩
     */
    @Override
    public String getAppLink() {
        if (appContext == null || intent == null) {
            CLog.e("[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first");
            return null;
        }
        String data = new PushMsg(intent.getExtras()).data;
        if (TextUtils.isEmpty(data)) {
            CLog.e("[NotificationClickResultActivity] getPushMsg() onParsed error");
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            DebugLog.d(">> push object = "+"\n\n"+json.toString(4));
            // getString throws when "l" is absent, so a missing key and an empty value both end in
            // null.
            String appLinkUrl = json.getString("l");
            if (TextUtils.isEmpty(appLinkUrl)) {
                CLog.i("[NotificationClickResultActivity] getPushMsg() appLinkUrl is empty");
                return null;
            }
            return appLinkUrl;

        } catch (JSONException e) {
            CLog.e("[NotificationClickResultActivity] getPushMsg() onParsed error");
        }
        return null;
    }

    private void reportPushClick() {
        if (appContext == null || intent == null) {
            CLog.e("[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first");
            return;
        }
        // Sends the message ID with the device's FCM token; both callbacks are empty, so the
        // outcome of the report is ignored.
        String msgId = new PushMsg(intent.getExtras()).msgId;
        String tmsToken = TMSUtil.getGCMToken(appContext);
        DebugLog.d(">> TMS token = "+tmsToken);
        ApiManager.sharedManager().sendReadPushMsg(appContext, tmsToken, msgId, new Callback<ApiResponse<CommonData>>() {
            @Override
            public void onFailure(Call<ApiResponse<CommonData>> call, Throwable t) { }
            @Override
            public void onResponse(Call<ApiResponse<CommonData>> call, Response<ApiResponse<CommonData>> response) { }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getApplicationContext();
        intent = getIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        appContext = getApplicationContext();
        // Replacing the cached intent makes a later tap delivered to this same instance read the
        // new payload, not the one seen in onCreate.
        this.intent = intent;
    }
}
