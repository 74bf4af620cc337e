/*
 * Opens NotificationClickActivity with the extras of a push click and checks what it reads from
 * them. It then asks the activity to report the message as read against a local TmsEndpoint. The
 * device is not yet certified, so the read first triggers deviceCert.m, whose answer sets the
 * licence flag to E. The read itself is then refused with 907. The endpoint's recorded paths show
 * that only the certification was ever sent.
 */
package com.tms.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.tms.sdk.TmsTestSupport;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.TMSUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationClickActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TmsTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void clickGivesTheLinkAndTheReadCertifiesThenStopsAtTheLicenceCheck() throws Exception {
        try (TmsTestSupport.TmsEndpoint server = new TmsTestSupport.TmsEndpoint()) {
            // With the flag set, the SDK's calls go to the local endpoint, as the recorded paths
            // at the end confirm.
            DataKeyUtil.setDBKey(app, "api_server_check", "Y");
            TMSUtil.setServerUrl(app, server.url());

            Intent click = new Intent(app, NotificationClickActivity.class)
                    .putExtra("i", "m1").putExtra("t", "H")
                    .putExtra("notiTitle", "Sale").putExtra("notiMsg", "Today only")
                    .putExtra("d", "{\"l\":\"https://shop.example/event/1\"}");
            NotificationClickActivity activity =
                    Robolectric.buildActivity(NotificationClickActivity.class, click).setup().get();

            assertEquals("https://shop.example/event/1", activity.getAppLink());
            assertEquals("m1", activity.getPushMsg().msgId);

            // not certified yet: readMsg.m first runs deviceCert.m, whose answer refuses the licence
            AtomicReference<String> code = new AtomicReference<>();
            activity.requestReadMsg((c, json) -> code.set(c));
            // idleUntil waits for the callback, which comes only after the certification round
            // trip.
            assertTrue(TmsTestSupport.idleUntil(() -> code.get() != null));
            assertEquals("907", code.get());
            // readMsg.m never reached the endpoint, because the licence refusal stopped it after
            // certification.
            assertEquals(Arrays.asList("deviceCert.m"), server.paths);
        }
    }
}
