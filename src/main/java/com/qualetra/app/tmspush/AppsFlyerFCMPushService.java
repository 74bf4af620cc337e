/*
 * Receives FCM messages and, only when the sender equals the TMS-configured project ID, forwards
 * the data payload as a broadcast to CustomPushReceiver. On token refresh it lets the base service
 * handle the token, then passes it to AppsFlyer.
 */
package com.qualetra.app.tmspush;

import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.RemoteMessage;
import com.tms.sdk.ITMSConsts;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.push.FCMPushService;

import org.json.JSONObject;

public class AppsFlyerFCMPushService extends FCMPushService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            CLog.i("FCM OnMessageReceived From : " + remoteMessage.getFrom());
            CLog.i("Message data payload: " + remoteMessage.getData());
            // Messages from any other sender are only logged; exceptions here are printed and
            // swallowed.
            if (TMSUtil.getGCMProjectId(this).equals(remoteMessage.getFrom())) {
                Intent tmsintent = new Intent(getApplicationContext(), CustomPushReceiver.class);
                tmsintent.setAction(ITMSConsts.ACTION_RECEIVE);
                tmsintent.addCategory(getApplication().getPackageName());
                // The data map is serialised to a JSON string under "message", the key ITMSConsts
                // names KEY_MSG.
                tmsintent.putExtra( "message", new JSONObject(remoteMessage.getData()).toString());
                tmsintent.putExtra( "message_id", remoteMessage.getMessageId());

                sendBroadcast(tmsintent);
            } else {
                CLog.e("No Match SenderID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String s) {
        // The base class runs first, so the TMS SDK gets the new token before AppsFlyer does.
        super.onNewToken(s);
        // register uninstall token for AppsFlyer
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
    }
}
