package com.tms.sdk.push;

import android.content.Context;
import android.content.Intent;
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
 * 사용하는 방법으로는 androidx.appcompat.app.AppCompatActivity 클래스 대신 com.tms.sdk.push.NotificationClickAppCompatActivity 를 상속받아 해당 메소드를 사용하시면 됩니다.
 *
 * <p>
 * 위와 같은 방식으로 서버 push 메시지를 처리하기 위해서 {@link android.content.Intent} 를 받아야 하기 때문에
 * {@link androidx.appcompat.app.AppCompatActivity#onNewIntent(Intent)} 를 오버라이드 해야 하며 {@link androidx.appcompat.app.AppCompatActivity#onNewIntent(Intent)} 메소드 내부에 반드시 super 를 호출하여야 합니다.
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
public class NotificationClickAppCompatActivity extends androidx.appcompat.app.AppCompatActivity implements ITMSConsts {

	private Context context;
	private Intent intent;

	private boolean isAvailablePush(android.os.Bundle bundle){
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
		// Returns null until onCreate or onNewIntent has stored the context and intent.
		if(context == null || intent == null){
			CLog.e("[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first");
			return null;
		}
		PushMsg pushMsg = new PushMsg(intent.getExtras());

		String data = pushMsg.data;
		// Empty or absent data skips JSON parsing and yields null.
		if (TextUtils.isEmpty(data)) {
			CLog.e("[NotificationClickResultActivity] getPushMsg() onParsed error");
			return null;
		}

		try {
			JSONObject jsonObject = new JSONObject(data);
			// A missing "l" key throws JSONException and falls through to the catch, returning
			// null like an empty value does.
			String appLinkUrl = jsonObject.getString("l");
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
	 * 푸시 수신 데이터를 반환하는 메소드 입니다.
	 * {@link android.os.Bundle} 객체를 {@link PushMsg} 객체로 포장하여 반환합니다.
	 * {@link android.app.Activity#onNewIntent(Intent)} 메소드 호출 후 해당 메소드를 사용해야 합니다.
	 *
	 * @return PushMsg 객체 정보
	 * @see NotificationClickAppCompatActivity
	 */
	public PushMsg getPushMsg() {
		if(context == null || intent == null){
			CLog.e("[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first");
			return null;
		}
		return new PushMsg(intent.getExtras());
	}

	@Override
	protected void onCreate(@Nullable android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		// Stores the launching intent so the push extras can be read even when onNewIntent is
		// never called.
		intent = getIntent();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		context = getApplicationContext();
		// Later notification taps reaching this running instance replace the stored intent;
		// overriding without calling super leaves the earlier extras in place.
		this.intent = intent;
	}

	/**
	 * TMS 서버에 읽음 통계 요청을 하는 메소드 입니다.
	 * {@link android.app.Activity#onNewIntent(Intent)} 메소드 호출 후 해당 메소드를 사용해야 합니다.
	 *
	 * @param callback 읽음 통계 요청 결과에 대한 콜백
	 * @see NotificationClickAppCompatActivity
	 * @see APIManager.APICallback
	 */
	public void requestReadMsg(final APIManager.APICallback callback) {
		if(context == null || intent == null){
			CLog.e("[NotificationClickResultActivity] must be declared \"super.onNewIntent(intent);\" first");
			return;
		}

		// Only logged: the read request still goes out when no callback is given, and its result
		// is dropped.
		if (callback == null) {
			CLog.i("[NotificationClickResultActivity] requestReadMsg() callback is null");
		}

		PushMsg pushMsg = new PushMsg(intent.getExtras());

		String msgId = pushMsg.msgId;
		// An empty message id ends the call with no request and no callback.
		if (TextUtils.isEmpty(msgId)) {
			CLog.i("[NotificationClickResultActivity] requestReadMsg() msgId is null");
			return;
		}

		ReadMsg request = new ReadMsg(context);
		// Exactly one read entry is built for this notification's id, wrapped in the array form
		// the request expects.
		JSONArray msgIds = new JSONArray();
		msgIds.put(TMSUtil.getReadParam(msgId));
		request.request(msgIds, callback);
	}

}
