/*
 * Shared helpers for the push SDK tests. resetSingletons drops the SDK's static instances so each
 * Robolectric test starts from its own Application, and idleUntil drives the main looper while
 * background work finishes. encrypt and decrypt reproduce the payload format, so a local HTTP
 * endpoint can read and answer deviceCert.m. TmsEndpoint decrypts the request with DEFAULT_KEY,
 * records it and returns an encrypted success that sets the licence flag to E. Tests point the
 * SDK's server URL at url() and close the endpoint when done.
 */
package com.tms.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Test support for the legacy push SDK: resets the SDK's process-wide singletons between
 * Robolectric tests, waits on the main looper, and runs a small local TMS API endpoint
 * (until the shared stand-in server answers tmspush.example) that speaks the payload format.
 */
public final class TmsTestSupport {
    public static final String DEFAULT_KEY = "YOUR_DEFAULT_ENC_KEY";

    private TmsTestSupport() {
    }

    /** Each Robolectric test has a new Application, so singletons holding the old one are dropped. */
    public static void resetSingletons() throws Exception {
        // The database helper is closed before its instance field is cleared. This releases the
        // previous test's open database instead of leaving it behind.
        Field db = Class.forName("com.tms.sdk.db.TMSDB").getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) {
            ((android.database.sqlite.SQLiteOpenHelper) db.get(null)).close();
        }
        clear("com.tms.sdk.TMS", "instance");
        clear("com.tms.sdk.db.TMSDB", "instance");
        clear("com.tms.sdk.TMSPopup", "instance");
        clear("com.tms.sdk.push.mqtt.MQTTBinder", "instance");
        // MQTTBinder holds two static fields, instance and child, and both are cleared.
        clear("com.tms.sdk.push.mqtt.MQTTBinder", "child");
    }

    /**
     * The null target passed to set means only static fields can be cleared this way. A missing
     * class or field throws rather than being skipped.
     */
    private static void clear(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, because the awaited work runs on other
        // threads such as HTTP calls.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Sleeping between passes lets those threads post their results. A condition still
            // false after 10 s returns false, so assertTrue fails instead of hanging.
            Thread.sleep(20);
        }
        return false;
    }

    /* ---- the protocol's payload encryption, written independently of SA2Enc / SA2Dec ---- */

    private static SecretKeySpec key(String key) throws Exception {
        // The key is the first 16 bytes of the SHA-256 of the UTF-8 key string, so it is an
        // AES-128 key whatever the string's length.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public static String encrypt(String plain, String key) throws Exception {
        // A fresh random 16-byte IV is used on every call, so the same plain text encrypts
        // differently each time.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key(key), new IvParameterSpec(iv));
        byte[] body = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // The output is the IV followed by the cipher text, then Base64. For example, a 20-byte
        // plain text pads to 32 bytes, giving 48 bytes and 64 Base64 characters.
        byte[] out = new byte[16 + body.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(body, 0, out, 16, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String b64, String key) throws Exception {
        // The MIME decoder skips line breaks inside the Base64 text. The first 16 bytes are taken
        // as the IV and the rest is decrypted.
        byte[] in = Base64.getMimeDecoder().decode(b64);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key(key), new IvParameterSpec(in, 0, 16));
        return new String(c.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    /**
     * Local TMS API endpoint on 127.0.0.1. deviceCert.m: the form field "d" is the request JSON
     * encrypted with the default key; the answer is encrypted with the default key and issues
     * appUserId/encKey with the licence refused ("license":"E"). Any other call records its path.
     */
    public static final class TmsEndpoint implements AutoCloseable {
        /**
         * These lists are written from the server's handler thread and read by the test thread,
         * hence copy-on-write lists.
         */
        public final List<String> paths = new CopyOnWriteArrayList<>();
        public final List<JSONObject> deviceCerts = new CopyOnWriteArrayList<>();
        public final String encKey = "user-key-1";
        private final HttpServer server;

        public TmsEndpoint() throws Exception {
            // Port 0 lets the system choose a free port, which url() reads back after binding.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/api/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // Paths are recorded without the /api/ prefix, so /api/deviceCert.m is kept as
                // deviceCert.m.
                paths.add(path.substring("/api/".length()));
                String answer;
                if (!path.endsWith("/deviceCert.m")) {
                    // Calls other than deviceCert.m get an unencrypted answer with code 109.
                    answer = "{\"code\":\"109\",\"msg\":\"not answered here\"}";
                } else try {
                    String form = read(exchange.getRequestBody());
                    String d = "";
                    for (String pair : form.split("&")) {
                        if (pair.startsWith("d=")) {
                            // The d value is URL-decoded because Base64 characters such as + and /
                            // arrive form-encoded. If no d field is present, d stays empty,
                            // decrypting it fails and the answer ends as code 103.
                            d = URLDecoder.decode(pair.substring(2), "UTF-8");
                        }
                    }
                    JSONObject request = new JSONObject(decrypt(d, DEFAULT_KEY));
                    deviceCerts.add(request);
                    JSONObject result = new JSONObject()
                            .put("code", "000").put("msg", "success")
                            .put("appUserId", "U-" + request.getString("uuid"))
                            .put("encKey", encKey)
                            .put("license", "E").put("sdkHalt", "N")
                            .put("collectApiLogFlag", "N").put("collectPrivateLogFlag", "N")
                            .put("notiFlag", "Y").put("mktFlag", "N")
                            .put("privateFlag", "Y").put("privateProtocol", "T");
                    // The answer body is the encrypted JSON alone, under the same key the request
                    // used.
                    answer = encrypt(result.toString(), DEFAULT_KEY);
                } catch (Exception e) {
                    // Any failure in reading, decrypting or parsing becomes a plain answer with
                    // code 103 and the exception's text.
                    answer = "{\"code\":\"103\",\"msg\":\"" + e + "\"}";
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                // The exact body length is sent first; closing the response stream then ends the
                // exchange.
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(bytes);
                }
            });
            server.start();
        }

        public String url() {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        }

        @Override
        public void close() {
            // stop(0) stops at once, without a grace period for open exchanges.
            server.stop(0);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reading stops at end of stream, when read returns -1.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
