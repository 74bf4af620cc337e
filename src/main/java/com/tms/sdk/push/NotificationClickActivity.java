package com.tms.sdk.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.api.request.ReadMsg;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.StringUtil;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 서버 push 메시지 데이터를 전달받을 수 있고
 * 해당 메시지에 대한 읽음(Read) 처리를 할 수 있도록 도와주는 클래스 입니다.
 * <ul>
 * <li>서버 push 메시지 데이터 전달</li>
 * <li> - {@link #getPushMsg()} 메소드는 {@link PushMsg} 객체를 반환합니다.</li>
 * <li>해당 메시지에 대한 읽음(Read) 처리</li>
 * <li> - {@link #requestReadMsg(APIManager.APICallback)} 메소드를 통해서 서버에 메시지에 대한 읽음 통계를 합니다.</li>
 * </ul>
 * <p/>
 * 사용하는 방법으로는 android.app.Activity 클래스 대신 com.tms.sdk.push.NotificationClickActivity 를 상속받아 해당 메소드를 사용하시면 됩니다.
 *
 * <div> {@code
 * public class SampleActivity extends NotificationClickActivity {
 * 	@Override
 *	protected void onNewIntent(Intent intent) {
 *		super.onNewIntent(intent);
 *
 *		// 서버 push 메시지 데이터 전달
 *		getPushMsg();
 *
 *		// 해당 메시지에 대한 읽음(Read) 처리
 *		requestReadMsg(callback);
 * 		}
 * 	}
 * }
 * </div>
 *
 * <p>
 * 위와 같은 방식으로 서버 push 메시지를 처리하기 위해서 {@link android.content.Intent} 를 받아야 하기 때문에
 * {@code android.app.Activity#onNewIntent(Intent)} 를 오버라이드 해야 하며 {@code android.app.Activity#onNewIntent(Intent)} 메소드 내부에 반드시 super 를 호출하여야 합니다.
 *
 * <div> {@code
 * protected void onNewIntent(android.content.Intent intent) {
 *	super.onNewIntent(intent);
 *
 *	...
 * 	}
 * }
 * </div>
 *
 * @see PushMsg
 * @see APIManager.APICallback
 */
public class NotificationClickActivity extends Activity implements ITMSConsts {

	/**
	 * Both fields stay null until onCreate or onNewIntent runs; every public method checks them
	 * first and returns early (null or nothing) while they are unset.
	 */
	private Context context;
	private Intent intent;

	private boolean isAvailablePush(Bundle bundle){
		PushMsg pushMsg = new PushMsg(bundle);
		if (StringUtil.isEmpty(pushMsg.msgId)
				|| StringUtil.isEmpty(pushMsg.notiTitle)
				|| StringUtil.isEmpty(pushMsg.notiMsg)
				|| StringUtil.isEmpty(pushMsg.msgType)
		) {
			return false;
		}
		return true;
	}

	public String getAppLink(){
		// Returns null before any lifecycle callback has filled the fields, so callers must not
		// call this ahead of onCreate or onNewIntent.
		if(context == null || intent == null){
			CLog.e("[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first");
			return null;
		}
		PushMsg pushMsg = new PushMsg(intent.getExtras());

		String data = pushMsg.data;
		// An absent or empty data field means there is nothing to parse, so null is returned
		// without trying to build a JSON object.
		if (TextUtils.isEmpty(data)) {
			CLog.e("[NotificationClickResultActivity] getPushMsg() onParsed error");
			return null;
		}

		try {
			JSONObject jsonObject = new JSONObject(data);
			// getString throws JSONException when key "l" is missing, so a payload without a link
			// ends in the catch block rather than in the empty check below.
			String appLinkUrl = jsonObject.getString("l");
			// A present but empty "l" value is also treated as no link, so callers only ever get a
			// non-empty string or null.
			if(TextUtils.isEmpty(appLinkUrl)){
				CLog.i("[NotificationClickResultActivity] getPushMsg() appLinkUrl is empty" );
				return null;
			}
			return appLinkUrl;
		} catch (JSONException e) {
			CLog.e("[NotificationClickResultActivity] getPushMsg() onParsed error");
		}
		return null;
	}
	/**
	 * 푸시 수신 데이터를 받아오는 메소드 입니다.
	 * {@code android.app.Activity#onNewIntent(Intent)} 메소드 호출 후 해당 메소드를 사용해야 합니다.
	 *
	 * @return PushMsg 객체 정보
	 * @see NotificationClickActivity
	 * @see PushMsg
	 */
	public PushMsg getPushMsg() {
		if(context == null || intent == null){
			CLog.e("[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first");
			return null;
		}
		return new PushMsg(intent.getExtras());
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is kept rather than the activity itself, so the context stored
		// for the ReadMsg request does not hold a reference to this activity.
		context = getApplicationContext();
		intent = getIntent();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		context = getApplicationContext();
		// Replaces the launch intent, so a later tap delivered to an existing instance is read
		// instead of the first one; a subclass that skips super keeps reading the old extras.
		this.intent = intent;
	}


	/**
	 * TMS 서버에 읽음 통계 요청을 하는 메소드 입니다.
	 * {@code android.app.Activity#onNewIntent(Intent)} 메소드 호출 후 해당 메소드를 사용해야 합니다.
	 *
	 * @param callback 읽음 통계 요청 결과에 대한 콜백
	 * @see NotificationClickActivity
	 * @see APIManager.APICallback
	 */
	public void requestReadMsg(final APIManager.APICallback callback) {
		if(context == null || intent == null){
			CLog.e("[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first");
			return;
		}

		// A null callback is only logged; the read request is still sent and its result is simply
		// not reported back.
		if (callback == null) {
			CLog.i("[NotificationClickResultActivity] requestReadMsg() callback is null");
		}

		PushMsg pushMsg = new PushMsg(intent.getExtras());

		String msgId = pushMsg.msgId;
		// Without a message id there is nothing to mark as read, so no request is made and the
		// callback is never invoked.
		if (TextUtils.isEmpty(msgId)) {
			CLog.i("[NotificationClickResultActivity] requestReadMsg() msgId is null");
			return;
		}

		ReadMsg request = new ReadMsg(context);
		// The request takes an array even for one message; here it always holds exactly one entry
		// built from this notification's id.
		JSONArray msgIds = new JSONArray();
		msgIds.put(TMSUtil.getReadParam(msgId));
		request.request(msgIds, callback);
	}

}
