/*
 * Asks Firebase Messaging for the current FCM token, stores a non-empty result through TMSUtil,
 * and reports the outcome once to the optional callback. execute returns at once. The callback
 * runs later from the Task listener, or immediately if starting the request throws.
 */
package com.tms.sdk.push;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.StringUtil;
import com.tms.sdk.common.util.TMSUtil;

/**
 * FCM 토큰을 요청해 저장한 뒤 callback 으로 결과를 알립니다.
 */
public class FCMRequestToken {

	public interface Callback {
		void callback(boolean success, String message);
	}

	private final Context mContext;
	private final String mSenderId;
	private final Callback mCallback;

	public FCMRequestToken(Context context, String senderId, Callback callback) {
		mContext = context;
		mSenderId = senderId;
		mCallback = callback;
	}

	public void execute() {
		// mSenderId is only logged; the token request itself comes from
		// FirebaseMessaging.getInstance.
		CLog.i("FCMRequestToken senderId:" + mSenderId);
		try {
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
				@Override
				public void onComplete(Task<String> task) {
					if (task.isSuccessful() && !StringUtil.isEmpty(task.getResult())) {
						TMSUtil.setGCMToken(mContext, task.getResult());
						done(true, "token received");
					} else {
						// A successful task with an empty token still counts as a failure,
						// reported with the message "no token".
						done(false, task.getException() != null ? task.getException().getMessage() : "no token");
					}
				}
			});
		} catch (Exception e) {
			// If Firebase is not initialised, getInstance throws, and that exception is reported
			// here as a failure.
			done(false, e.getMessage());
		}
	}

	private void done(boolean success, String message) {
		if (mCallback != null) {
			mCallback.callback(success, message);
		}
	}
}
