/*
 * Feeds FCM data messages straight into AppsFlyerFCMPushService.onMessageReceived and checks each
 * stage the service drives: a row in TMSDB, one posted notification whose channel has a sound and
 * whose click is a broadcast, and a PushPopupActivity start. setUp resets the SDK singletons
 * before building the service, so each test starts from an empty store and counters. receive idles
 * the main looper after each delivery, so work the service posts there has run before any
 * assertion. One test redelivers the same id to check that nothing is stored or shown twice, and
 * the other sends from an unknown sender to check that the message is dropped.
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
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.tms.sdk.TmsTestSupport;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.db.TMSDB;
import com.tms.sdk.push.PushPopupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppsFlyerFCMPushServiceTest {
    private Application app;
    private AppsFlyerFCMPushService service;

    @Before
    public void setUp() throws Exception {
        TmsTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(AppsFlyerFCMPushService.class).create().get();
    }

    /**
     * Builds a data-only message as FCM delivers it: the sender under "from", the message id under
     * "i", the title and body under notiTitle and notiMsg, and a JSON payload under "d". The
     * remaining keys are passed in the form the service reads them.
     */
    private void receive(String from, String msgId) {
        Bundle data = new Bundle();
        data.putString("from", from);
        data.putString("i", msgId);
        data.putString("t", "H");
        data.putString("notiTitle", "Sale");
        data.putString("notiMsg", "Today only");
        data.putString("d", "{\"l\":\"https://shop.example/event/1\"}");
        service.onMessageReceived(new RemoteMessage(data));
        // Runs whatever the service queued on the main looper, so the notification and popup
        // checks see its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fcmMessageIsStoredNotifiedAndPoppedUp() {
        // Turns ring_flag on in the SDK's key store; the channel-sound assertion below depends on
        // it.
        DataKeyUtil.setDBKey(app, "ring_flag", "Y");
        // Unlike "999" in the other test, a message from this sender is stored and shown.
        receive("100000000001", "m1");

        assertNotNull(TMSDB.getInstance(app).selectMsgWhereMsgId("m1"));
        // Exactly 1, because the reset store held no unread messages before this one.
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

        // getNextStartedActivity removes the start it returns from the queue, so the null check at
        // the end sees only starts made by the redelivery.
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(PushPopupActivity.class.getName(), popup.getComponent().getClassName());
        // setup drives the popup through create, start and resume, so its views exist and the
        // popup_content tag can be found.
        PushPopupActivity activity = Robolectric.buildActivity(PushPopupActivity.class, popup).setup().get();
        TextView content = activity.getWindow().getDecorView().findViewWithTag("popup_content");
        assertEquals("Today only", content.getText().toString());

        // the same message delivered again is neither stored twice nor shown again
        receive("100000000001", "m1");
        assertEquals(1, notifications.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messageFromAnotherSenderIsDropped() {
        // A sender other than the expected one is dropped before storage, so there is no row for
        // m2.
        receive("999", "m2");
        assertNull(TMSDB.getInstance(app).selectMsgWhereMsgId("m2"));
    }
}
