/*
 * Receives Firebase Cloud Messaging messages and forwards those from the expected sender to the
 * push library's receiver as a broadcast. The sender of each message is compared with the project
 * id that PushUtil holds. The data payload is turned into a JSON string so the receiver gets it in
 * one extra. It also passes each new FCM token to AppsFlyer for uninstall tracking.
 */
package com.qualetra.app.push;

import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.ssfpush.SsfPushReceiverBak;
import com.qualetra.ssfpush.util.PushUtil;

import org.json.JSONObject;

public class AppsFlyerFCMPushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            DebugLog.info("", "++ OnMessageReceived From : " + remoteMessage.getFrom());
            DebugLog.info("", "++ Message data payload: " + remoteMessage.getData());
            // Messages from any other sender are only logged and never forwarded.
            if (PushUtil.INSTANCE.getGcmProjectId(this).equals(remoteMessage.getFrom())) {
                Intent fcmIntent = new Intent(getApplicationContext(), SsfPushReceiverBak.class);
                fcmIntent.setAction("com.google.android.fcm.intent.RECEIVE");
                fcmIntent.addCategory(getApplication().getPackageName());

                // The data map becomes one JSON object string, for example {"title":"A"}, stored
                // under the "message" extra next to the message id.
                fcmIntent.putExtra("message", new JSONObject(remoteMessage.getData()).toString());
                fcmIntent.putExtra("message_id", remoteMessage.getMessageId());

                sendBroadcast(fcmIntent);
            } else {
                DebugLog.error("", ">> No Match SenderID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The same token goes to AppsFlyer so it can detect uninstalls through push delivery.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
    }
}
