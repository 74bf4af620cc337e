/*
 * Stand-in server (test/dev only, not part of the app): the push host (push/SsfPushApi.kt via
 * network/RetrofitClient.kt and ssfpush/service/ApiService.java: saveToken, login, logout,
 * recptnAgr; and ApiManager.sendReadPushMsg's feedback). Stores tokens, logins and agreements.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

final class PushHost implements StubServer.Family {
    private final Store store;

    PushHost(Store store) {
        this.store = store;
    }

    @Override
    public Http.Response handle(Http.Request req) {
        if (!req.path.startsWith("/mp/api/v1/app/")) return null;
        String call = req.path.substring("/mp/api/v1/app/".length());
        switch (call) {
            case "saveToken": return saveToken(req.json());
            case "login": return login(req.json(), true);
            case "logout": return login(req.json(), false);
            case "recptnAgr": return recptnAgr(req.json());
            case "feedback": return feedback(req.json());
            default: return null;
        }
    }

    /** The device id: the request classes name it uuid, the app's call site deviceId. */
    private static String device(JsonObject b) {
        String id = Store.str(b, "uuid");
        return id.isEmpty() ? Store.str(b, "deviceId") : id;
    }

    private static String need(JsonObject b, String value, String name) {
        if (value.isEmpty()) throw new Http.Failure(400, name + " missing");
        return value;
    }

    private static Http.Response answer(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", String.valueOf(code));
        o.addProperty("status", code == 200 ? "SUCCESS" : "FAIL");
        o.addProperty("message", message);
        return Http.Response.json(code, o);
    }

    /** Stores the push token of the device and hands out a new cert token for it. */
    private Http.Response saveToken(JsonObject b) {
        String app = need(b, Store.str(b, "targetApp"), "targetApp");
        String device = need(b, device(b), "uuid");
        need(b, Store.str(b, "pushToken"), "pushToken");
        String cert = UUID.randomUUID().toString().replace("-", "");
        JsonObject saved = b.deepCopy();
        saved.addProperty("certToken", cert);
        synchronized (store) {
            store.pushTokens.put(app + "|" + device, saved);
        }
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", device);
        data.addProperty("certToken", cert);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("status", "SUCCESS");
        o.add("data", data);
        return Http.Response.json(o);
    }

    /** Login ties the device (which must have saved a token) to a member's auth token; logout unties it. */
    private Http.Response login(JsonObject b, boolean in) {
        String key = need(b, Store.str(b, "targetApp"), "targetApp") + "|" + need(b, device(b), "uuid");
        synchronized (store) {
            if (!store.pushTokens.containsKey(key)) return answer(404, "device has no token; saveToken first");
            if (in) {
                need(b, Store.str(b, "authToken"), "authToken");
                store.pushLogins.put(key, b.deepCopy());
                if (b.has("recptnAgrYn") && !b.get("recptnAgrYn").isJsonNull()) {
                    store.agreements.put("push|" + key, b.deepCopy());
                }
                return answer(200, "logged in");
            }
            return answer(200, store.pushLogins.remove(key) != null ? "logged out" : "was not logged in");
        }
    }

    private Http.Response recptnAgr(JsonObject b) {
        String key = need(b, Store.str(b, "targetApp"), "targetApp") + "|" + need(b, device(b), "uuid");
        String yn = Store.str(b, "recptnAgrYn");
        if (!"Y".equals(yn) && !"N".equals(yn)) return answer(400, "recptnAgrYn is Y or N");
        synchronized (store) {
            store.agreements.put("push|" + key, b.deepCopy());
        }
        return answer(200, "Y".equals(yn) ? "agreed" : "refused");
    }

    /** A read/click report of a push message (FeedBack: notifiedId, token). */
    private Http.Response feedback(JsonObject b) {
        need(b, Store.str(b, "notifiedId"), "notifiedId");
        store.logEvent("push-feedback", b.deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("notifiedId", Store.str(b, "notifiedId"));
        return Http.Response.json(Http.envelope(data));
    }
}
