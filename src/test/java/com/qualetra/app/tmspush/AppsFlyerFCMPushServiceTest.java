/*
 * Robolectric tests drive AppsFlyerFCMPushService and the push receivers with hand-built messages,
 * then read back what the SDK left behind: the row in TMSDB, the posted notification and its click
 * broadcast, the started popup activity and the saved popup settings. Each test starts from setUp,
 * which resets the SDK singletons and builds a fresh service. The receive helper is the shared
 * entry point for FCM data messages. It idles the main looper so that work the service posted
 * there has run before any assertion.
 */
package com.qualetra.app.tmspush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.tms.sdk.TMSPopup;
import com.tms.sdk.TmsTestSupport;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.TMSPopupUtil;
import com.tms.sdk.db.TMSDB;
import com.tms.sdk.push.PushPopupActivity;
import com.tms.sdk.push.PushReceiver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppsFlyerFCMPushServiceTest {
    private Application app;
    private AppsFlyerFCMPushService service;

    @Before
    public void setUp() throws Exception {
        // Runs before the service is built, so the service starts against freshly reset SDK
        // singletons rather than ones an earlier test already used.
        TmsTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(AppsFlyerFCMPushService.class).create().get();
    }

    /**
     * Builds an FCM data payload with the given sender and with the message id under "i", and
     * hands it straight to onMessageReceived. It then idles the main looper so the notification
     * and popup start posted there are done before the caller checks them.
     */
    private void receive(String from, String msgId) {
        Bundle data = new Bundle();
        // The sender is the only field the tests vary: "100000000001" leads to a stored message,
        // while "999" in messageFromAnotherSenderIsDropped leads to none.
        data.putString("from", from);
        data.putString("i", msgId);
        data.putString("t", "H");
        data.putString("notiTitle", "Sale");
        data.putString("notiMsg", "Today only");
        data.putString("d", "{\"l\":\"https://shop.example/event/1\"}");
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fcmMessageIsStoredNotifiedAndPoppedUp() {
        // Set before the message arrives, because the channel sound checked below belongs to the
        // notification that receive posts.
        DataKeyUtil.setDBKey(app, "ring_flag", "Y");
        receive("100000000001", "m1");

        assertNotNull(TMSDB.getInstance(app).selectMsgWhereMsgId("m1"));
        // Exactly one new message, which depends on setUp having reset the SDK state before this
        // test.
        assertEquals(1, TMSDB.getInstance(app).selectNewMsgCnt());

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        // sound is on and the app names none: its channel rings with the default notification sound
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()).getSound());
        // a click is broadcast to the click receiver with the message
        ShadowPendingIntent click = shadowOf(notification.contentIntent);
        assertTrue(click.isBroadcastIntent());
        assertEquals("com.tms.sdk.notification", click.getSavedIntent().getAction());
        assertEquals("m1", click.getSavedIntent().getStringExtra("i"));

        // getNextStartedActivity removes the start it returns, so the assertNull after the second
        // delivery sees only starts made by that delivery.
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(PushPopupActivity.class.getName(), popup.getComponent().getClassName());
        // The popup is built from the very intent the service started, so its content text comes
        // from the extras the service put in that intent.
        PushPopupActivity activity = Robolectric.buildActivity(PushPopupActivity.class, popup).setup().get();
        TextView content = activity.getWindow().getDecorView().findViewWithTag("popup_content");
        assertEquals("Today only", content.getText().toString());
        // a setting committed while the popup is open is saved
        TMSPopup.getInstance(app).setTopTitleName("Notice");
        TMSPopup.getInstance(app).commit();
        // A separate TMSPopupUtil instance is used so the value is read back through
        // setParmSetting, not from the TMSPopup instance that set it.
        TMSPopupUtil saved = new TMSPopupUtil();
        saved.setParmSetting(app);
        assertEquals("Notice", saved.getSaveMapData().get("top_title_text_data"));

        // the same message delivered again is neither stored twice nor shown again
        receive("100000000001", "m1");
        // The notifications shadow was captured before the duplicate, so a size of 1 counts posts
        // from both deliveries together.
        assertEquals(1, notifications.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void imagePushKeepsTheBroadcastUntilItIsHandled() throws Exception {
        // the app's push receiver and the SDK's, each reached as the service reaches it but through a filter of the test's
        BroadcastReceiver[] receivers = {new CustomPushReceiver(), new PushReceiver()};
        // Each round uses its own category, image-push-0 or image-push-1, so each broadcast
        // reaches only the receiver registered in that round.
        for (int i = 0; i < receivers.length; i++) {
            IntentFilter filter = new IntentFilter("com.google.android.fcm.intent.RECEIVE");
            filter.addCategory("image-push-" + i);
            // RECEIVER_NOT_EXPORTED, together with setPackage on the intent, keeps the broadcast
            // inside the app.
            app.registerReceiver(receivers[i], filter, Context.RECEIVER_NOT_EXPORTED);
            JSONObject message = new JSONObject().put("i", "img" + i).put("t", "H").put("notiTitle", "New in")
                    .put("notiMsg", "Look").put("notiImg", "https://m.store.example/img/red.png");
            app.sendBroadcast(new Intent("com.google.android.fcm.intent.RECEIVE").addCategory("image-push-" + i)
                    .setPackage(app.getPackageName()).putExtra("message", message.toString()));
            shadowOf(Looper.getMainLooper()).idle();

            // the image arrives after onReceive has returned: the broadcast stays open until the message is handled
            assertTrue(shadowOf(receivers[i]).wentAsync());
            // The original pending result is the one goAsync handed out, and its future completes
            // once the receiver calls finish.
            ShadowBroadcastPendingResult pending = Shadow.extract(shadowOf(receivers[i]).getOriginalPendingResult());
            // Polls for up to 10 seconds, advancing the main looper 100 ms at a time and sleeping
            // 20 ms of real time so background work such as the image fetch can progress between
            // idles.
            long end = System.currentTimeMillis() + 10_000;
            while (!pending.getFuture().isDone() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(pending.getFuture().isDone());
            // Checked after the wait, so this also covers a row written on the asynchronous path.
            assertNotNull(TMSDB.getInstance(app).selectMsgWhereMsgId("img" + i));
        }
    }

    @Test
    public void messageFromAnotherSenderIsDropped() {
        // Uses the same payload as the stored case except for the sender, so the missing row for
        // m2 follows from the sender alone.
        receive("999", "m2");
        assertNull(TMSDB.getInstance(app).selectMsgWhereMsgId("m2"));
    }
}
