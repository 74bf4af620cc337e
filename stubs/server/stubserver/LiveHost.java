/*
 * Stand-in server (test/dev only, not part of the app): the live-commerce SDK's hosts
 * (cloud.ixmerio.sdk.network). The config host answers GET /{accessKey}/{series}
 * (IxmeRioNetworkModule.configInitializedSetting): series "host" gives IxmeRioHostConfig, series
 * "shortform" gives IxmeRioShortformConfig; an unknown access key gets 404. It also answers a
 * campaign's live info, GET /{accessKey}/campaigns/{campaignKey}/live (IxmeRioPlayerServiceImpl). The live host answers
 * the shortform API under /sdk/v1/{accessKey}/ (collection, ids, related, video/edit/filters),
 * stores the event traces and conversions POSTed under /events and /conversion, and serves the
 * player landing page /v1/sdk.html.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class LiveHost implements StubServer.Family {
    private final Store store;

    LiveHost(Store store) {
        this.store = store;
    }

    private JsonObject live() {
        return store.section("live");
    }

    private boolean knownKey(String key) {
        return Store.strings(live().getAsJsonArray("accessKeys")).contains(key);
    }

    private String apiBase() {
        return "https://" + Store.str(live(), "apiHost");
    }

    /** The config host. */
    Http.Response config(Http.Request req) {
        String[] seg = req.path.replaceFirst("^/", "").split("/");
        if (seg.length == 4 && "campaigns".equals(seg[1]) && "live".equals(seg[3])) return campaignLive(seg[0], seg[2]);
        if (seg.length != 2) return null;
        if (!knownKey(seg[0])) throw new Http.Failure(404, "unknown access key");
        if ("host".equals(seg[1])) {
            JsonObject hosts = new JsonObject();
            hosts.addProperty("conversionTrackingHost", apiBase() + "/conversion");
            hosts.addProperty("eventTraceHost", apiBase() + "/events");
            JsonObject o = new JsonObject();
            o.add("campaign", hosts);
            o.add("shortform", hosts.deepCopy());
            return Http.Response.json(o);
        }
        if ("shortform".equals(seg[1])) {
            JsonObject sdk = new JsonObject();
            String player = "https://" + Store.str(live(), "playerHost");
            sdk.addProperty("detailUrl", player + "/v1/sdk.html");
            sdk.addProperty("ugcUrl", player + "/v1/sdk.html?mode=ugc");
            sdk.addProperty("youtubeUrl", player + "/v1/sdk.html?mode=youtube");
            sdk.addProperty("listApiInitializeCount", Math.min(10, live().getAsJsonArray("shorts").size()));
            JsonObject o = new JsonObject();
            o.addProperty("shortformApiEndpoint", apiBase());
            o.add("sdk", sdk);
            return Http.Response.json(o);
        }
        return null;
    }

    /**
     * GET /{accessKey}/campaigns/{campaignKey}/live (IxmeRioPlayerServiceImpl): the campaign's
     * status from its time window (READY before startAt, ONAIR until endAt, then CLOSED), its
     * aspect ratio from the video size, and the stream URL for that status (preview while READY).
     */
    private Http.Response campaignLive(String key, String campaignKey) {
        if (!knownKey(key)) throw new Http.Failure(404, "unknown access key");
        JsonObject c = null;
        for (JsonElement e : live().getAsJsonArray("campaigns")) {
            if (Store.str(e, "campaignKey").equals(campaignKey)) c = e.getAsJsonObject();
        }
        if (c == null) throw new Http.Failure(404, "unknown campaign");
        java.time.Instant now = java.time.Instant.now();
        String status = now.isBefore(java.time.Instant.parse(Store.str(c, "startAt"))) ? "READY"
                : now.isBefore(java.time.Instant.parse(Store.str(c, "endAt"))) ? "ONAIR" : "CLOSED";
        int w = Store.num(c, "width"), h = Store.num(c, "height");
        int g = java.math.BigInteger.valueOf(w).gcd(java.math.BigInteger.valueOf(h)).intValue();
        String stream = apiBase() + "/stream/" + key + "/" + campaignKey;
        JsonObject o = new JsonObject();
        o.addProperty("campaignId", Store.num(c, "campaignId"));
        o.addProperty("campaignStatus", status);
        o.addProperty("activityType", Store.str(c, "activityType"));
        o.addProperty("liveUrl", "READY".equals(status) ? null : stream + ("ONAIR".equals(status) ? "/live.m3u8" : "/replay.m3u8"));
        o.addProperty("previewLiveUrl", "READY".equals(status) ? stream + "/preview.m3u8" : null);
        o.addProperty("videoAspectRatio", (w / g) + ":" + (h / g));
        o.addProperty("startHorizontalViewOnLandscapeVideo", w > h);
        return Http.Response.json(o);
    }

    @Override
    public Http.Response handle(Http.Request req) throws Exception {
        String p = req.path;
        if (p.equals("/v1/sdk.html")) return landing(req);
        if (p.startsWith("/events") || p.startsWith("/conversion")) {
            if (!"POST".equals(req.method)) throw new Http.Failure(405, "POST the event");
            JsonObject log = new JsonObject();
            log.addProperty("path", p);
            log.add("body", req.json());
            store.logEvent("live", log);
            JsonObject o = new JsonObject();
            o.addProperty("result", "ok");
            return Http.Response.json(o);
        }
        if (!p.startsWith("/sdk/v1/")) return null;
        String[] seg = p.substring("/sdk/v1/".length()).split("/", 2);
        if (seg.length < 2) return null;
        if (!knownKey(seg[0])) throw new Http.Failure(404, "unknown access key");
        switch (seg[1]) {
            case "shortform/collection": {
                JsonObject b = req.body.length == 0 ? new JsonObject() : req.json(); // the SDK sends a null request as no body
                return Http.Response.json(collection(select(Store.strings(arr(b, "brands")), Store.strings(arr(b, "skus")), null),
                        Store.str(b, "reference"), b.has("count") ? b.get("count").getAsInt() : 10));
            }
            case "shortform/related": {
                JsonObject b = req.body.length == 0 ? new JsonObject() : req.json(); // the SDK sends a null request as no body
                List<String> skus = new ArrayList<>(Store.strings(arr(b, "skus")));
                if (!Store.str(b, "productId").isEmpty()) skus.add(Store.str(b, "productId"));
                List<JsonObject> found = select(Store.strings(arr(b, "brands")), skus, null);
                found.removeIf(s -> Store.str(s, "shortsId").equals(Store.str(b, "shortsId")));
                return Http.Response.json(collection(found, Store.str(b, "reference"), b.has("count") ? b.get("count").getAsInt() : 10));
            }
            case "shortform/ids": {
                List<String> ids = Arrays.asList(req.param("ids").split(","));
                return Http.Response.json(collection(select(null, null, ids), "", Integer.MAX_VALUE));
            }
            case "video/edit/filters": {
                JsonArray results = new JsonArray();
                for (JsonElement f : live().getAsJsonArray("filters")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", f.getAsString());
                    o.addProperty("content", f.getAsString());
                    results.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("results", results);
                return Http.Response.json(o);
            }
            default:
                return null;
        }
    }

    private static JsonArray arr(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** Shorts of the given brands / goods (skus), most viewed first, or of the given ids in their order; a null or empty list selects all. */
    private List<JsonObject> select(List<String> brands, List<String> skus, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : live().getAsJsonArray("shorts")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject g = store.find("goods", "godNo", Store.str(s, "godNo"));
            if (brands != null && !brands.isEmpty() && (g == null || !brands.contains(Store.str(g, "brndId")))) continue;
            if (skus != null && !skus.isEmpty() && !skus.contains(Store.str(s, "godNo"))) continue;
            if (ids != null && !ids.contains(Store.str(s, "shortsId"))) continue;
            out.add(s);
        }
        if (ids != null) out.sort(Comparator.comparingInt((JsonObject s) -> ids.indexOf(Store.str(s, "shortsId"))));
        else out.sort(Comparator.comparingInt((JsonObject s) -> Store.num(s, "views")).reversed());
        return out;
    }

    /** One page of shorts: the reference is the offset the previous page's cursor gave. */
    private JsonObject collection(List<JsonObject> shorts, String reference, int count) {
        int from;
        try {
            from = reference.isEmpty() ? 0 : Integer.parseInt(reference);
        } catch (NumberFormatException e) {
            throw new Http.Failure(400, "bad reference");
        }
        int to = (int) Math.min(shorts.size(), (long) from + Math.max(1, count));
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject s = shorts.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("shortsId", Store.str(s, "shortsId"));
            o.addProperty("srn", "srn:shorts:" + Store.str(s, "shortsId"));
            o.addProperty("shortsType", "NORMAL");
            JsonObject detail = new JsonObject();
            detail.addProperty("title", Store.str(s, "title"));
            o.add("shortsDetail", detail);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("srn", "srn:collection");
        o.addProperty("cursor", to < shorts.size() ? String.valueOf(to) : null);
        o.addProperty("hasMore", to < shorts.size());
        o.addProperty("reference", to < shorts.size() ? String.valueOf(to) : null);
        o.add("shortsList", list);
        o.addProperty("title", "Shorts");
        return o;
    }

    /** The player landing page: lists the shorts (or the one asked for with shortsId). */
    private Http.Response landing(Http.Request req) {
        String id = req.param("shortsId");
        StringBuilder sb = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>Live player</title></head><body><ul>");
        for (JsonObject s : select(null, null, id.isEmpty() ? null : Arrays.asList(id))) {
            sb.append("<li data-shorts-id=\"").append(Store.str(s, "shortsId")).append("\">")
                    .append(Store.str(s, "title").replace("<", "&lt;")).append("</li>");
        }
        sb.append("</ul></body></html>");
        return Http.Response.text(200, "text/html; charset=utf-8", sb.toString());
    }
}
