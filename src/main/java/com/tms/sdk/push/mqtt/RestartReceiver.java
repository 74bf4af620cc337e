/*
 * Sits between broadcasts and MQTTService. It checks the license and lock flags stored through
 * TMSUtil, then forwards the action as an extra on a startService intent.
 */
package com.tms.sdk.push.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.TMSUtil;

/**
 * MQTTService 를 (다시) 시작합니다. 받은 action 을 서비스의 INTENT_ACTION 으로 넘기며,
 * action 이 없으면 MQTT.START 입니다.<br>
 * 라이선스가 만료(E)/대기(P)이거나 SDK 가 잠겨 있으면 시작하지 않습니다.
 */
public class RestartReceiver extends BroadcastReceiver implements ITMSConsts {

	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent with no action is treated as a start request.
		String action = intent.getAction() == null ? ACTION_START : intent.getAction();
		CLog.i("RestartReceiver onReceive() action:" + action);

		String license = TMSUtil.getLicenseFlag(context);
		if (LICENSE_EXPIRED.equals(license) || LICENSE_PENDING.equals(license)
				|| FLAG_Y.equals(TMSUtil.getSDKLockFlag(context))) {
			CLog.w("RestartReceiver: license " + license + ", MQTTService not started");
			return;
		}

		Intent serviceIntent = new Intent(context, MQTTService.class);
		serviceIntent.putExtra(MQTTService.INTENT_ACTION, action);
		try {
			// startService can throw, for example when background starts are refused. The error is
			// logged and the service is not started.
			context.startService(serviceIntent);
		} catch (Exception e) {
			CLog.e(e.getMessage());
		}
	}
}
