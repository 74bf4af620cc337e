/*
 * Copies the push fields out of an extras Bundle, using the key constants from ITMSConsts, for the
 * popup and for logging.
 */
package com.tms.sdk.bean;

import android.os.Bundle;

import com.tms.sdk.ITMSConsts;

/**
 * 푸시 메시지 extras 를 읽습니다.<br>
 * 키: i(메시지 ID), t(메시지 타입), notiTitle, notiMsg, d(데이터 JSON 문자열)
 */
public class PushMsg implements ITMSConsts {
	public String msgId;
	public String msgType;
	public String notiTitle;
	public String notiMsg;
	public String data;

	public PushMsg(Bundle extras) {
		// With null extras every field stays null, and toString then prints "null" for each of
		// them.
		if (extras == null) {
			return;
		}
		msgId = extras.getString(KEY_MSG_ID);
		msgType = extras.getString(KEY_MSG_TYPE);
		notiTitle = extras.getString(KEY_NOTI_TITLE);
		notiMsg = extras.getString(KEY_NOTI_MSG);
		data = extras.getString(KEY_DATA);
	}

	@Override
	public String toString() {
		return "PushMsg{msgId=" + msgId + ", msgType=" + msgType + ", notiTitle=" + notiTitle
				+ ", notiMsg=" + notiMsg + ", data=" + data + "}";
	}
}
