/*
 * Firebase calls onNewToken whenever the FCM registration token is issued or rotated. The new
 * token is stored through TMSUtil under the application context.
 */
package com.tms.sdk.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.tms.sdk.ITMSConsts;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.TMSUtil;

/**
 * TMS SDK 의 FCM 서비스. 새 토큰을 SDK 에 저장합니다.<br>
 * 메시지 전달(onMessageReceived)은 앱의 하위 클래스가 맡습니다.
 */
public class FCMPushService extends FirebaseMessagingService implements ITMSConsts {

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		CLog.i("FCM onNewToken");
		TMSUtil.setGCMToken(getApplicationContext(), token);
	}
}
