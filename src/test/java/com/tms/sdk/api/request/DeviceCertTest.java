/*
 * Exercises DeviceCert, ReadMsg and ClickMsg against the licence flag the SDK keeps. A successful
 * certification stores the user id, key and flag. A refused or pending licence stops later calls
 * with 907 or 906 before anything is sent, and an unreachable server yields 902. Each test first
 * resets the SDK singletons and uses the Application Robolectric creates for it. Callbacks are
 * captured in an AtomicReference, and network calls are awaited with idleUntil.
 */
package com.tms.sdk.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tms.sdk.TmsTestSupport;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceCertTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TmsTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    /** The legacy push host's calls logged by the stand-in server (stubs/), oldest first. */
    private static JSONArray tmsCalls() throws Exception {
        // The call log is read over HTTP from the local host. When no tms entry exists yet, an
        // empty array gives a count of zero.
        String state = new String(new java.net.URL("http://127.0.0.1/__stub/state").openStream().readAllBytes(), "UTF-8");
        JSONObject events = new JSONObject(state).getJSONObject("events");
        return events.has("tms") ? events.getJSONArray("tms") : new JSONArray();
    }

    @Test
    public void deviceCertStoresTheAnswerAndTheLicenceRefusalStopsTheQueuedReadAndClick() throws Exception {
        // the server of assets/tms.properties: the stand-in server
        int before = tmsCalls().length();
        // a read and a click waiting from an earlier run
        TMSUtil.arrayToPrefs(app, "read_list", TMSUtil.getReadParam("m-read"));
        // Both lists start with one queued entry, and they are checked again after the licence is
        // refused.
        TMSUtil.arrayToPrefs(app, "click_list", new JSONObject().put("msgId", "m-click"));

        AtomicReference<String> code = new AtomicReference<>();
        new DeviceCert(app).request((c, json) -> code.set(c));
        // The request finishes on another thread, so the main looper is idled until the callback
        // has set a code.
        assertTrue(TmsTestSupport.idleUntil(() -> code.get() != null));

        assertEquals("000", code.get());
        JSONArray calls = tmsCalls();
        // Exactly one new call reached the server, the certification itself; the queued read and
        // click were not sent with it.
        assertEquals(before + 1, calls.length());
        JSONObject sent = calls.getJSONObject(before);
        assertEquals("deviceCert.m", sent.getString("api"));
        assertEquals("qualetra-android", sent.getJSONObject("payload").getString("appKey"));
        assertEquals(TMSUtil.getUUID(app), sent.getJSONObject("payload").getString("uuid"));
        assertEquals("devicecert_complete", TMSUtil.getDeviceCertStatus(app));
        // The stored user id, the 16-character key and licence flag E all come from the server's
        // answer.
        assertTrue(TMSUtil.getAppUserId(app).startsWith("tms-"));
        assertEquals(16, TMSUtil.getEncKey(app).length());
        assertEquals("E", TMSUtil.getLicenseFlag(app));

        // licence refused: readMsg / clickMsg stop at the SDK's check, nothing else reaches the server
        Prefs prefs = new Prefs(app);
        assertEquals(1, new JSONArray(prefs.getString("read_list")).length());
        assertEquals(1, new JSONArray(prefs.getString("click_list")).length());
        AtomicReference<String> readCode = new AtomicReference<>();
        new ReadMsg(app).request(new JSONArray().put(TMSUtil.getReadParam("m1")), (c, json) -> readCode.set(c));
        // 907 is already set when request returns, so the refusal is decided before any network
        // work.
        assertEquals("907", readCode.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, tmsCalls().length());
        // No service was started either, in addition to the unchanged call count.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void unreachableServerIsReportedAs902AndNothingIsStored() throws Exception {
        String url;
        // Opening an endpoint and closing it at once yields the address of a port nothing listens
        // on.
        try (TmsTestSupport.TmsEndpoint closed = new TmsTestSupport.TmsEndpoint()) {
            url = closed.url();
        }
        // The server check flag and the URL together send the certification to that closed port.
        DataKeyUtil.setDBKey(app, "api_server_check", "Y");
        TMSUtil.setServerUrl(app, url);

        AtomicReference<String> code = new AtomicReference<>();
        new DeviceCert(app).request((c, json) -> code.set(c));
        assertTrue(TmsTestSupport.idleUntil(() -> code.get() != null));
        assertEquals("902", code.get());
        // A failed certification leaves the stored values as empty strings, not null.
        assertEquals("", TMSUtil.getAppUserId(app));
        assertEquals("", TMSUtil.getLicenseFlag(app));
    }

    @Test
    public void pendingLicenceRefusesEveryCallWith906() {
        // Flag P is set directly, without any certification.
        TMSUtil.setLicenseFlag(app, "P");
        AtomicReference<String> code = new AtomicReference<>();
        new ClickMsg(app).request(new JSONArray().put("m1"), (c, json) -> code.set(c));
        // 906 is set synchronously, so no looper idling is needed. Even DeviceCert, which would
        // fetch a new flag, is refused.
        assertEquals("906", code.get());
        new DeviceCert(app).request((c, json) -> code.set(c));
        assertEquals("906", code.get());
    }
}
