/*
 * Stand-in server (test/dev only, not part of the app): the analytics hosts of the logger
 * (com.zenrerix.nlogger data/*Request: GET nlog/log/event with its query; POST nlog/user,
 * nlog/order/request, nlog/order/cancel, nlog/order/cancel-all with JSON bodies). Stores each log.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class AnalyticsHost implements StubServer.Family {
    private final Store store;

    AnalyticsHost(Store store) {
        this.store = store;
    }

    @Override
    public Http.Response handle(Http.Request req) {
        String kind;
        switch (req.path) {
            case "/nlog/log/event": kind = "event"; break;
            case "/nlog/user": kind = "user"; break;
            case "/nlog/order/request": kind = "order"; break;
            case "/nlog/order/cancel": kind = "cancel"; break;
            case "/nlog/order/cancel-all": kind = "cancel-all"; break;
            default: return null;
        }
        JsonObject log = new JsonObject();
        log.addProperty("kind", kind);
        log.addProperty("host", req.host);
        JsonObject query = new JsonObject();
        req.query.forEach(query::addProperty);
        log.add("query", query);
        if ("event".equals(kind)) {
            // the event names its page in "u" and the client in "s"
            if (req.param("u").isEmpty() || req.param("s").isEmpty()) throw new Http.Failure(400, "event needs u and s");
        } else {
            if (!"POST".equals(req.method)) throw new Http.Failure(405, "POST a JSON body");
            JsonElement body;
            try {
                body = JsonParser.parseString(req.text());
            } catch (RuntimeException e) {
                throw new Http.Failure(400, "body is not JSON");
            }
            if (body.isJsonNull()) throw new Http.Failure(400, "empty body");
            log.add("body", body);
        }
        int count;
        synchronized (store) {
            store.logEvent("analytics", log);
            count = store.events.get("analytics").size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        o.addProperty("stored", count);
        return Http.Response.json(o);
    }
}
