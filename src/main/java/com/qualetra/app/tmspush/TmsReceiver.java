/*
 * Handles an incoming TMS push broadcast. It calls the SDK's deleteAll, sends a read report for
 * the message ID and derives a target URL from the payload's "l" field. It then starts
 * MainActivity with the original extras plus url, pushYn and title. The read report's callback
 * only logs, so nothing after it depends on its result.
 */
package com.qualetra.app.tmspush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qualetra.app.MainActivity;
import com.qualetra.app.R;
import com.qualetra.app.utils.DebugLog;
import com.tms.sdk.TMS;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.api.request.ReadMsg;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmsReceiver extends BroadcastReceiver {
    private String logTag = "TMSPUSH";
    private String appName;

    /**
     * Static, so one switch gates the verbose Log.d calls for every receiver instance.
     */
    public static Boolean isDebug = false;

    @Override
    public void onReceive(final Context context, Intent intent) {

        appName = context.getString(R.string.app_name);

        if (isDebug) Log.d(logTag, "Push : TMS : TmsReceiver : onReceive() : appName : " + appName + " / packagename : " + context.getPackageName() + " / intent : " + intent.toString() + " / " + intent.getExtras());

        TMS.getInstance(context).deleteAll();

        PushMsg pushMsg = new PushMsg(intent.getExtras());
        final String msgId = pushMsg.msgId;
        String title = pushMsg.notiTitle;
        String data = pushMsg.data;

        JSONArray mJsonArray = new JSONArray();
        // Builds a one-element array holding the read parameter for this message ID.
        mJsonArray.put(TMSUtil.getReadParam(msgId));
        new ReadMsg(context).request(mJsonArray, new APIManager.APICallback() {
            @Override
            public void response(String code, JSONObject json) {
                if (isDebug) {
                    Log.d(logTag, "Push : TMS : TmsReceiver : onReceive() : ReadMsg : msgId : " + msgId + " / " + json);
                }
            }
        });

        JSONObject jsonObj;
        String url = "";

        try {
            // Null or malformed data leaves jsonObj null, and url stays "".
            jsonObj = data != null ? new JSONObject(data) : null;
        } catch (JSONException e) {
            jsonObj = null;
            e.printStackTrace();
        }

        if (jsonObj != null) {
            try {
                // "l" 값은 '|' 로 구분되며 마지막 항목을 이동할 url 로 사용한다.
                String[] messages = jsonObj.getString("l").split("\\|");
                int messageLength = messages.length;
                // Example: "a|b|c" gives 3 parts and url "c", and "a|b|" gives 2 parts and url "b"
                // because split drops trailing empty strings. Four or more parts match no case,
                // and a missing "l" throws; either way url stays "".
                switch (messageLength) {
                    case 3:
                        String pushimgUrl = messages[0];
                        String appUrl = messages[1];
                        url = messages[2];
                        break;
                    case 2:
                        String androidUrl = messages[0];
                        url = messages[1];
                        break;
                    case 1:
                        url = messages[0];
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Intent notiPopup = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP with
        // SINGLE_TOP lets a running MainActivity take the intent instead of a new instance being
        // created.
        notiPopup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
        // The original extras are copied first so the url, pushYn and title put next overwrite any
        // keys of the same name.
        notiPopup.putExtras(intent.getExtras());
        notiPopup.putExtra("url", url);
        notiPopup.putExtra("pushYn","Y");
        notiPopup.putExtra("title", title);

        DebugLog.d(logTag, "TMSPush : TMS : TmsReceiver : onReceive() : notiPopup intent.getExtras() : "+ notiPopup.getExtras());

        context.startActivity(notiPopup);
    }
}
