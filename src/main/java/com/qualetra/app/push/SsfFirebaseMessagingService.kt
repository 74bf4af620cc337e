/*
 * Handles incoming Firebase messages by dropping any whose sender differs from the stored project
 * id, or whose msgId, notiTitle, notiMsg or msgType is empty. Messages that pass are broadcast to
 * SsfPushReceiver. The payload map is rebuilt as a NotiMsg with Gson and travels in the intent
 * extras together with the Firebase message id. New tokens go to the parent service first and are
 * then stored through PushUtil.
 */
package com.qualetra.app.push

import android.content.Intent
import android.os.Bundle

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.qualetra.app.utils.DebugLog
import com.qualetra.ssfpush.SsfPushReceiver
import com.qualetra.ssfpush.model.NotiMsg
import com.qualetra.ssfpush.util.PushUtil

/**
 * Firebase Cloud Message Service.
 */
class SsfFirebaseMessagingService : AppsFlyerFCMPushService() {

    private val TAG = "SSFPush"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        DebugLog.i(TAG, "++ onMessageReceived()")
        try {
            // 수신한 메시지의 데이터 정보를 로그로 출력해 봅니다.
            DebugLog.d(TAG, ">> FCM OnMessageReceived From : " + remoteMessage.from)
            DebugLog.d(TAG, ">> Message data payload : " + remoteMessage.data)

            // SenderID 가 일치하지 않다면 Return.
            DebugLog.d(TAG, ">> PushUtil.getGcmProjectId(this) : " +
                    PushUtil.getGcmProjectId(this))
            // remoteMessage.from carries the sender, so a mismatch with the configured project id
            // ends handling before any parsing or broadcast.
            if (PushUtil.getGcmProjectId(this) != remoteMessage.from) {
                DebugLog.e(TAG, ">> No Match SenderID")
                return
            }

            // Turning the string map into JSON and back lets Gson fill NotiMsg fields by key name,
            // and data keys with no matching field are ignored.
            val json = Gson().toJson(remoteMessage.data)
            val notiMsg = Gson().fromJson(json, NotiMsg::class.java)
            val msg = notiMsg
            DebugLog.d(TAG, "----------------------------------------")
            DebugLog.d(TAG, ">> (참고) Remote Msg data : " + remoteMessage.data)
            DebugLog.d(TAG, ">> (참고) Remote Msg messageId : " +
                    remoteMessage.messageId)
            DebugLog.d(TAG, ">> (필수) NotiMsg msgId : " + msg.msgId)
            DebugLog.d(TAG, ">> (필수) NotiMsg notiTitle : " +
                    msg.notiTitle)
            DebugLog.d(TAG, ">> (필수) NotiMsg notiMsg : " + msg.notiMsg)
            DebugLog.d(TAG, ">> (필수) NotiMsg msgType : " + msg.msgType)
            DebugLog.d(TAG, ">> NotiMsg notiImg : " + msg.notiImg)
            DebugLog.d(TAG, ">> NotiMsg message : " + msg.message)
            DebugLog.d(TAG, ">> NotiMsg sound : " + msg.sound)
            DebugLog.d(TAG, ">> NotiMsg data : " + msg.data)
            DebugLog.d(TAG, ">> NotiMsg pushMessageType : " + msg.pushMessageType)

            // 필수 데이터 체크
            if (msg.msgId.isEmpty() ||
                msg.notiTitle.isEmpty() ||
                msg.notiMsg.isEmpty() ||
               msg.msgType.isEmpty()) {
                DebugLog.e(TAG, ">> 필수 데이터 미충족!!")
                return
            } else {
                DebugLog.i(TAG, ">> 필수 데이터 충족!!")
            }

            val intent = Intent(applicationContext, SsfPushReceiver::class.java)
            intent.action = "com.google.android.fcm.intent.RECEIVE"
            intent.addCategory(application.packageName)
            val extras = Bundle()
            // putSerializable requires NotiMsg to be Serializable; the message goes under the key
            // message beside message_id.
            extras.putSerializable("message", msg)
            extras.putString("message_id", remoteMessage.messageId)

            intent.putExtras(extras)
            sendBroadcast(intent)
        } catch (exception: Exception) {
            // Any exception from logging, parsing or broadcasting stops here, so a bad payload
            // only prints a stack trace and is not rethrown.
            exception.printStackTrace()
        }
    }

    /**
     * Push 정보 업데이트를 위한 onNewToken 메소드 재정의.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        // Push Token 정보 저장
        PushUtil.setPushToken(applicationContext, newToken)
    }
}
