/*
 * Stand-in server (test/dev only, not part of the app): the legacy push SDK's server (com.tms.sdk
 * api/APIManager: POST <name>.m with one form field "d", the SDK-encrypted JSON). Answers are the
 * SDK's plain JSON ({"code","msg",...}), which APIManager.decrypt passes through when they are not
 * encrypted. The payload is read with the SDK's own SA2Dec when it is on the class path (tests),
 * else kept as received.
 *
 * The licence answer REFUSES: deviceCert.m registers the device but answers license "E", so the
 * SDK's own licence check stops every later call (907); any other .m call that still arrives is
 * refused with 907. The stand-in grants no licence to any app key.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class TmsHost implements StubServer.Family {
    /** The default key APIManager encrypts deviceCert.m with. */
    private static final String DEFAULT_KEY = "YOUR_DEFAULT_ENC_KEY";

    private final Store store;

    TmsHost(Store store) {
        this.store = store;
    }

    @Override
    public Http.Response handle(Http.Request req) throws Exception {
        if (!req.path.endsWith(".m")) return null;
        if (!"POST".equals(req.method)) throw new Http.Failure(405, "POST the form field d");
        String api = req.path.substring(req.path.lastIndexOf('/') + 1);
        String d = req.param("d");
        if (d.isEmpty()) return answer("905", "params are null");
        JsonObject log = new JsonObject();
        log.addProperty("api", api);
        log.add("payload", payload(d));
        store.logEvent("tms", log);
        if (!"deviceCert.m".equals(api)) return answer("907", "SDK License Expired");

        String device = sha1(d).substring(0, 12);
        JsonElement p = log.get("payload");
        if (p.isJsonObject() && !Store.str(p, "uuid").isEmpty()) device = sha1(Store.str(p, "uuid")).substring(0, 12);
        JsonObject o = new JsonObject();
        o.addProperty("code", "000");
        o.addProperty("msg", "device registered; no licence");
        o.addProperty("appUserId", "tms-" + device);
        o.addProperty("encKey", sha1("enc|" + device).substring(0, 16));
        o.addProperty("license", "E");
        o.addProperty("sdkHalt", "N");
        o.addProperty("collectApiLogFlag", "N");
        o.addProperty("collectPrivateLogFlag", "N");
        o.addProperty("notiFlag", "Y");
        o.addProperty("mktFlag", "N");
        o.addProperty("privateFlag", "N");
        return Http.Response.json(o);
    }

    private static Http.Response answer(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return Http.Response.json(o);
    }

    /**
     * The request's JSON: through the SDK's SA2Dec with the default key (deviceCert.m's envelope,
     * and the outer envelope of the others), else as the string received.
     */
    private static JsonElement payload(String d) {
        try {
            Class<?> dec = Class.forName("com.tms.sdk.common.security.SA2Dec");
            Method m = dec.getMethod("decrypt", String.class, String.class);
            Object plain = m.invoke(null, d, DEFAULT_KEY);
            if (plain != null) return JsonParser.parseString(plain.toString());
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            // the SDK's decoder is not here or the payload is not its format: keep it as received
        }
        return new com.google.gson.JsonPrimitive(d);
    }

    private static String sha1(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
