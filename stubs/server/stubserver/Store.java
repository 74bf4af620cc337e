/*
 * Stand-in server (test/dev only, not part of the app): the data file (stubs/data.json, read once)
 * and the state the stand-in keeps while it runs (wishes, my brands, push tokens, agreements,
 * device info, issued coupons, log events).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {
    final JsonObject data;

    // state, guarded by this
    final Map<String, Set<String>> wishes = new LinkedHashMap<>();      // mbrNo -> godNo
    final Map<String, Set<String>> myBrands = new LinkedHashMap<>();    // mbrNo -> brndId
    final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();   // targetApp|deviceId -> saveToken body
    final Map<String, JsonObject> pushLogins = new LinkedHashMap<>();   // targetApp|deviceId -> login body
    final Map<String, JsonObject> agreements = new LinkedHashMap<>();   // kind|deviceId -> fields
    final Map<String, JsonObject> devices = new LinkedHashMap<>();      // deviceId -> setDeviceInfo fields
    final Map<String, Integer> couponStock = new LinkedHashMap<>();     // couponId -> left
    final Set<String> couponsIssued = new LinkedHashSet<>();            // couponId|holder
    final Map<String, Integer> barcodeUses = new LinkedHashMap<>();     // event|appId -> uses
    final Map<String, List<JsonObject>> events = new LinkedHashMap<>(); // family -> logged events

    Store(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : data.getAsJsonArray("coupons")) {
            couponStock.put(str(c, "couponId"), c.getAsJsonObject().get("stock").getAsInt());
        }
        // A category with "fill": n holds n plain goods made here (enough for more than one page).
        for (JsonElement c : data.getAsJsonArray("categories")) {
            int n = c.getAsJsonObject().has("fill") ? c.getAsJsonObject().get("fill").getAsInt() : 0;
            for (int i = 1; i <= n; i++) {
                JsonObject g = JsonParser.parseString(String.format(Locale.ROOT,
                        "{\"godNo\":\"%s-%02d\",\"name\":\"Plain tee %02d\",\"brndId\":\"BR02\",\"ctgry\":\"%s\",\"price\":%d,\"rtlPrc\":%d,"
                        + "\"regDate\":\"2026-01-%02d\",\"sales\":0,\"reviews\":0,\"wishes\":0,\"color\":\"WHITE\",\"ages\":[\"20\"],\"soldOut\":false}",
                        str(c, "no"), i, i, str(c, "no"), 10000 + i * 100, 10000 + i * 100, 1 + i % 28)).getAsJsonObject();
                data.getAsJsonArray("goods").add(g);
            }
        }
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject section(String name) {
        return data.getAsJsonObject(name);
    }

    /** The entry of array {@code name} whose {@code key} equals {@code value}, or null. */
    JsonObject find(String name, String key, String value) {
        for (JsonElement e : array(name)) {
            if (str(e, key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The member whose session the MB_JSESSIONID cookie names, or null when not logged in. */
    JsonObject member(Http.Request req) {
        String session = req.cookies.get("MB_JSESSIONID");
        return session == null ? null : find("members", "session", session);
    }

    synchronized void logEvent(String family, JsonObject event) {
        events.computeIfAbsent(family, k -> new ArrayList<>()).add(event);
    }

    /** Everything stored so far, for the control path /__stub/state. */
    synchronized JsonObject snapshot() {
        JsonObject o = new JsonObject();
        o.add("wishes", Http.GSON.toJsonTree(wishes));
        o.add("myBrands", Http.GSON.toJsonTree(myBrands));
        o.add("pushTokens", Http.GSON.toJsonTree(pushTokens));
        o.add("pushLogins", Http.GSON.toJsonTree(pushLogins));
        o.add("agreements", Http.GSON.toJsonTree(agreements));
        o.add("devices", Http.GSON.toJsonTree(devices));
        o.add("couponStock", Http.GSON.toJsonTree(couponStock));
        o.add("couponsIssued", Http.GSON.toJsonTree(couponsIssued));
        o.add("barcodeUses", Http.GSON.toJsonTree(barcodeUses));
        o.add("events", Http.GSON.toJsonTree(events));
        return o;
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    static int num(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }
}
