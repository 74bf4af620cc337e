/*
 * Robolectric tests run MQTTBinder against a real in-memory Moquette broker on a free local port
 * and publish to it with a Paho client. They then check that a broadcast to PushReceiver carries
 * the payload. Each connect test calls withInfo, then getChild().start with a callback whose
 * latches count down on onConnect and onFinish, and waits on them with a timeout. tearDown stops
 * any broker a test started. RestartReceiver is tested on its own: it starts MQTTService, except
 * after the licence flag is set to "E".
 */
package com.tms.sdk.push.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tms.sdk.TmsTestSupport;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.push.PushReceiver;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.net.URI;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MQTTBinderTest {
    private Application app;
    private Server broker;

    @Before
    public void setUp() throws Exception {
        TmsTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (broker != null) {
            broker.stopServer();
        }
    }

    /**
     * Binding port 0 lets the OS choose a free port, and the socket is closed before the number is
     * returned. Nothing reserves the port afterwards, so the broker or a refused connect simply
     * finds it free.
     */
    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private int startBroker() throws Exception {
        int port = freePort();
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(port));
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("websocket_port", "disabled");
        broker = new Server();
        broker.startServer(new MemoryConfig(props));
        return port;
    }

    /**
     * Adapts two latches to the binder callback, with each method counting down its own latch. A
     * test awaits the event it checks and passes a throwaway latch for the other.
     */
    private static MQTTBinder.IMQTTServiceCallback callback(CountDownLatch connected, CountDownLatch finished) {
        return new MQTTBinder.IMQTTServiceCallback() {
            @Override
            public void onConnect(MQTTBinder.ConnectInfo child) {
                connected.countDown();
            }

            @Override
            public void onFinish() {
                finished.countDown();
            }
        };
    }

    @Test
    public void connectsToTheBrokerFromTheSettingsAndHandsTheMessageToThePushReceiver() throws Exception {
        int port = startBroker();

        // the SDK's own runtime MQTT setting points the tcp URL at the broker
        DataKeyUtil.setDBKey(app, "mqtt_server_check", "Y");
        // Two URLs are stored: ssl on port 1 and tcp on the broker port. The binder is built from
        // the URL read back, so a successful connect shows that with mqtt_server_check set to "Y"
        // the tcp one is returned.
        TMSUtil.setMQTTServerUrl(app, "ssl://127.0.0.1:1", "tcp://127.0.0.1:" + port);
        URI uri = new URI(TMSUtil.getMQTTServerUrl(app));

        MQTTBinder binder = MQTTBinder.newInstance(app);
        // The URI is split into scheme, host and port for withInfo, and 60 is passed as the last
        // argument in every test.
        binder.withInfo("device-token-1", uri.getScheme(), uri.getHost(), uri.getPort(), 60);
        CountDownLatch connected = new CountDownLatch(1);
        // Only the connect is awaited here, so the finish latch is a throwaway.
        binder.getChild().start(callback(connected, new CountDownLatch(1)));
        assertTrue(connected.await(10, TimeUnit.SECONDS));

        String payload = "{\"i\":\"m9\",\"notiTitle\":\"Sale\",\"notiMsg\":\"Today only\",\"t\":\"H\"}";
        // A second client with its own id publishes a non-retained message at QoS 1 after the
        // binder has connected, so the binder has to be subscribed already to receive it.
        MqttClient sender = new MqttClient("tcp://127.0.0.1:" + port, "sender", new MemoryPersistence());
        sender.connect();
        // the topic is the app key from tms.properties
        sender.publish("qualetra-android", payload.getBytes("UTF-8"), 1, false);
        sender.disconnect();

        // Succeeds once any recorded broadcast is addressed to PushReceiver by component and
        // carries the exact payload under MQTTBinder.KEY_MSG.
        assertTrue(TmsTestSupport.idleUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                i.getComponent() != null && PushReceiver.class.getName().equals(i.getComponent().getClassName())
                        && payload.equals(i.getStringExtra(MQTTBinder.KEY_MSG)))));
    }

    @Test
    public void settingsForAnotherServerConnectThere() throws Exception {
        int port = startBroker();
        MQTTBinder binder = MQTTBinder.newInstance(app);
        // The first settings point at a free port with no broker behind it. The second call
        // replaces them with the broker's port, and the successful connect shows the later
        // settings are the ones used.
        binder.withInfo("device-token-1", "tcp", "127.0.0.1", freePort(), 60);
        // the server moved: same protocol, another port
        binder.withInfo("device-token-1", "tcp", "127.0.0.1", port, 60);
        CountDownLatch connected = new CountDownLatch(1);
        binder.getChild().start(callback(connected, new CountDownLatch(1)));
        assertTrue(connected.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void failedConnectIsTriedOnceMoreThenFinishes() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        // This socket accepts each TCP connection and closes it at once, so every MQTT connect
        // fails. attempts counts how many connections arrived.
        try (ServerSocket refusing = new ServerSocket(0)) {
            Thread server = new Thread(() -> {
                try {
                    // The loop runs until try-with-resources closes the socket, which makes accept
                    // throw and ends the thread.
                    while (true) {
                        refusing.accept().close();
                        attempts.incrementAndGet();
                    }
                } catch (Exception closed) {
                }
            });
            // A daemon thread cannot keep the test JVM alive if accept is still blocked.
            server.setDaemon(true);
            server.start();
            MQTTBinder binder = MQTTBinder.newInstance(app);
            binder.withInfo("device-token-1", "tcp", "127.0.0.1", refusing.getLocalPort(), 60);
            CountDownLatch finished = new CountDownLatch(1);
            binder.getChild().start(callback(new CountDownLatch(1), finished));
            assertTrue(finished.await(15, TimeUnit.SECONDS));
            // Two accepted connections mean the first connect plus exactly one retry before
            // onFinish.
            assertEquals(2, attempts.get());
        }
    }

    @Test
    public void malformedServerAddressConnectsNothing() {
        MQTTBinder binder = MQTTBinder.newInstance(app);
        // A host containing a space cannot form a valid server address. start with a null callback
        // only has to return without throwing, which is all this test checks.
        binder.withInfo("device-token-1", "tcp", "mqtt server", 1883, 60);
        binder.getChild().start(null);
    }

    @Test
    public void restartReceiverStartsTheServiceUnlessTheLicenceIsRefused() {
        // onReceive is called directly, so no broadcast or registration is involved. The intent's
        // action reaches MQTTService under INTENT_ACTION.
        new RestartReceiver().onReceive(app, new Intent("MQTT.FORCE_START"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MQTTService.class.getName(), started.getComponent().getClassName());
        assertEquals("MQTT.FORCE_START", started.getStringExtra(MQTTService.INTENT_ACTION));

        // The earlier start was already taken by getNextStartedService, so the null below concerns
        // only the restart made after the flag is set to "E".
        TMSUtil.setLicenseFlag(app, "E");
        new RestartReceiver().onReceive(app, new Intent("MQTT.RESTART"));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
