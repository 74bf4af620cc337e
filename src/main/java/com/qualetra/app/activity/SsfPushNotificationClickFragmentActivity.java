/*
 * Handles a click on a push notification by reading the click intent's extras into a NotiMsg.
 * getAppLinkMarkRead pulls the "l" link out of the message's data JSON and also sends a read
 * report with the message id and push token, without waiting for the reply. Both paths read the
 * appContext and intent fields, which only onCreate and onNewIntent set, so they yield nothing
 * until one of those has run. Missing fields, empty data and bad JSON are all logged and turned
 * into a null link or a skipped request.
 */
package com.qualetra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualetra.app.manager.ApiManager;
import com.qualetra.app.network.data.ApiResponse;
import com.qualetra.app.network.data.CommonData;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.ssfpush.Constants;
import com.qualetra.ssfpush.model.NotiMsg;
import com.qualetra.ssfpush.util.PushUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 자사 푸시(SsfPush) 알림 클릭 처리 Activity
 * (CustomNotificationClickFragmentActivity 의 SsfPush 버전)
 * <p>
 * 알림 클릭 Intent 는 action {@link Constants#NOTIFICATION_CLICK_ACTION} 과
 * NotiMsg 의 extras (i, notiTitle, notiMsg, notiImg, message, sound, t, d, pushMessageType) 를 가진다.
 * EdgeActivity(FragmentActivity) 위에 있어 BaseActivity 의 화면들이 Edge / 키보드 처리를 받는다.
 */
public class SsfPushNotificationClickFragmentActivity extends EdgeActivity {
    private static final String TAG = "SsfPushNotificationClick";

    /**
     * Application context captured in onCreate/onNewIntent.
     */
    private Context appContext;
    /**
     * Latest intent delivered to this activity; onNewIntent replaces it.
     */
    private Intent intent;

    /**
     * 푸시 앱링크를 반환하고, 푸시 서버에 읽음(feedback) 처리를 요청한다.
     */
    public String getAppLinkMarkRead() {
        String appLink = getAppLink();
        DebugLog.d(TAG, "appLink : " + appLink);

        requestReadMsg();

        // Returned immediately, before the read request finishes.
        return appLink;
    }

    /**
     * 클릭한 푸시 메시지 (extras 로 만든 NotiMsg)
     */
    private NotiMsg getNotiMsg() {
        // Both fields are set together in onCreate and onNewIntent, so null here means neither has
        // run yet.
        if (appContext == null || intent == null) {
            DebugLog.e(TAG, "must be declared \"super.onNewIntent(intent);\" first");
            return null;
        }
        // A new NotiMsg is built on each call, so getAppLinkMarkRead reads the extras twice, once
        // for the link and once for the message id.
        return new NotiMsg(intent.getExtras());
    }

    /**
     * 푸시 data("d") 의 "l" 값을 앱링크로 반환한다.
     */
    public String getAppLink() {
        NotiMsg notiMsg = getNotiMsg();
        if (notiMsg == null) {
            return null;
        }
        // Example: data {"l":"abc"} gives "abc", while data {"l":""} reaches the empty check and
        // gives null.
        String data = notiMsg.getData();
        if (TextUtils.isEmpty(data)) {
            DebugLog.e(TAG, "getAppLink() data is empty");
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            // getString throws when "l" is absent, which the catch turns into null.
            String appLinkUrl = json.getString("l");
            if (TextUtils.isEmpty(appLinkUrl)) {
                DebugLog.i(TAG, "getAppLink() appLinkUrl is empty");
                return null;
            }
            return appLinkUrl;
        } catch (JSONException e) {
            DebugLog.e(TAG, "getAppLink() onParsed error");
        }
        return null;
    }

    /**
     * 메시지 id 와 푸시 토큰을 푸시 서버(feedback)에 보낸다. 결과는 로그만 남긴다.
     */
    private void requestReadMsg() {
        NotiMsg notiMsg = getNotiMsg();
        // Without a message id there is nothing to report, so no request is made.
        if (notiMsg == null || TextUtils.isEmpty(notiMsg.getMsgId())) {
            DebugLog.i(TAG, "requestReadMsg() msgId is null");
            return;
        }
        String msgId = notiMsg.getMsgId();
        String pushToken = PushUtil.INSTANCE.getPushToken(appContext);
        DebugLog.d(TAG, "requestReadMsg() msgId = " + msgId);
        // Both callbacks only log, so a failed call or an error code changes nothing else.
        ApiManager.sharedManager().sendReadPushMsg(appContext, pushToken, msgId, new Callback<ApiResponse<CommonData>>() {
            @Override
            public void onResponse(Call<ApiResponse<CommonData>> call, Response<ApiResponse<CommonData>> response) {
                DebugLog.d(TAG, "requestReadMsg() code : " + response.code());
            }

            @Override
            public void onFailure(Call<ApiResponse<CommonData>> call, Throwable t) {
                DebugLog.e(TAG, "requestReadMsg() failure : " + t.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context is kept rather than the activity, and it is used for the push
        // token lookup and the API call.
        appContext = getApplicationContext();
        intent = getIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The methods above read this field, not getIntent(), so replacing it here is what makes
        // them see the newer click.
        super.onNewIntent(intent);

        appContext = getApplicationContext();
        this.intent = intent;
    }
}
