package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stand-in server through plain HTTP clients, over the same setting the app's tests use
 * (stubs/hosts and the stand-in's trust store, from surefire's argLine): one test per host family
 * and the error paths.
 */
public class StubServerTest {
    private static final String MEMBER = "MB_JSESSIONID=SESSION-MEMBER-2";
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.ensureRunning();
    }

    private static HttpResponse<String> send(String method, String url, String cookie, String contentType, byte[] body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
        if (cookie != null) b.header("Cookie", cookie);
        if (contentType != null) b.header("Content-Type", contentType);
        return CLIENT.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject get(String url, String cookie) throws Exception {
        return JsonParser.parseString(send("GET", url, cookie, null, null).body()).getAsJsonObject();
    }

    private static JsonObject post(String url, String cookie, String contentType, String body) throws Exception {
        return JsonParser.parseString(send("POST", url, cookie, contentType, body.getBytes(StandardCharsets.UTF_8)).body()).getAsJsonObject();
    }

    private static JsonArray goods(String requestJson, String cookie) throws Exception {
        return post("https://shop.example/api/v1/display/category/listGoods", cookie, "application/json", requestJson)
                .getAsJsonObject("data").getAsJsonArray("godList");
    }

    private static JsonObject state() throws Exception {
        return get("http://localhost/__stub/state", null);
    }

    @Test
    public void wishAddedShowsInTheGoodsListOfThatMemberOnly() throws Exception {
        String form = "application/x-www-form-urlencoded";
        post("https://shop.example/api/v1/display/category/deleteWishList", MEMBER, form, "godNo=G009");
        JsonObject added = post("https://shop.example/api/v1/display/category/addWishList", MEMBER, form, "godNo=G009")
                .getAsJsonObject("data");
        assertEquals("200", added.get("resultCd").getAsString());
        assertEquals("502", post("https://shop.example/api/v1/display/category/addWishList", MEMBER, form, "godNo=G009")
                .getAsJsonObject("data").get("resultCd").getAsString());
        assertEquals("501", post("https://shop.example/api/v1/display/category/addWishList", null, form, "godNo=G009")
                .getAsJsonObject("data").get("resultCd").getAsString());

        String request = "{\"dspCtgryNo\":\"C22\",\"pageSize\":40,\"currentPage\":1}";
        for (JsonElement g : goods(request, MEMBER)) {
            if (g.getAsJsonObject().get("godNo").getAsString().equals("G009")) {
                assertEquals("Y", g.getAsJsonObject().get("wishGodYn").getAsString());
                assertEquals(added.get("wishCnt").getAsString(), g.getAsJsonObject().get("wishCnt").getAsString());
            }
        }
        for (JsonElement g : goods(request, "MB_JSESSIONID=SESSION-MEMBER-1")) {
            if (g.getAsJsonObject().get("godNo").getAsString().equals("G009")) {
                assertEquals("N", g.getAsJsonObject().get("wishGodYn").getAsString());
            }
        }
    }

    @Test
    public void goodsAreFilteredSortedAndPaged() throws Exception {
        JsonArray page1 = goods("{\"dspCtgryNo\":\"C1\",\"pageSize\":3,\"currentPage\":1,\"sortColumn\":\"LOW_PRICE\"}", null);
        JsonArray page2 = goods("{\"dspCtgryNo\":\"C1\",\"pageSize\":3,\"currentPage\":2,\"sortColumn\":\"LOW_PRICE\"}", null);
        assertEquals(3, page1.size());
        assertEquals(2, page2.size()); // C1 and below hold five goods
        int last = 0;
        for (JsonArray page : new JsonArray[] {page1, page2}) {
            for (JsonElement g : page) {
                int price = g.getAsJsonObject().get("lastSalePrc").getAsInt();
                assertTrue(price >= last);
                last = price;
            }
        }
        JsonArray cheap = goods("{\"dspCtgryNo\":\"C1\",\"smrtAplDataList\":[{\"smtFlterCndCd\":\"PRC\",\"smtFlterVal\":\"0~100000\"}]}", null);
        assertEquals(2, cheap.size());
        for (JsonElement g : cheap) assertTrue(g.getAsJsonObject().get("lastSalePrc").getAsInt() <= 100000);
    }

    @Test
    public void autocompleteFindsKeywordsByTheTypedWordMostSearchedFirst() throws Exception {
        JsonArray words = get("https://shop.example/api/v1/display/search/viewAutoCompleteWord?keyword=coat", null)
                .getAsJsonObject("data").getAsJsonArray("autoCompleteWordList");
        assertEquals(3, words.size());
        assertEquals("coat", words.get(0).getAsJsonObject().get("rmTagKeyword").getAsString());
        assertEquals("<em>coat</em>", words.get(0).getAsJsonObject().get("keyword").getAsString());
        assertEquals("cashmere coat", words.get(1).getAsJsonObject().get("rmTagKeyword").getAsString());
    }

    @Test
    public void cartCountIsTheLoggedInMembersQuantity() throws Exception {
        assertEquals(3, get("https://shop.example/api/v1/display/cart/viewCount", "MB_JSESSIONID=SESSION-MEMBER-1")
                .getAsJsonObject("data").get("cartCnt").getAsInt());
        assertEquals(0, get("https://shop.example/api/v1/display/cart/viewCount", null)
                .getAsJsonObject("data").get("cartCnt").getAsInt());
    }

    @Test
    public void detectImageAnswersTheRegionOfTheDrawnShape() throws Exception {
        BufferedImage img = new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 80);
        g.setColor(Color.RED);
        g.fillRect(20, 10, 30, 25);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"files\"; filename=\"test.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(png.toByteArray());
        body.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(send("POST", "https://shop.example/searchApi/detectImage", null,
                "multipart/form-data; boundary=XyZ", body.toByteArray()).body()).getAsJsonObject();
        assertEquals("0000", answer.get("resultCd").getAsString());
        JsonObject roi = answer.getAsJsonObject("result").getAsJsonArray("roi").get(0).getAsJsonObject();
        assertEquals(20, roi.get("x").getAsInt());
        assertEquals(10, roi.get("y").getAsInt());
        assertEquals(30, roi.get("width").getAsInt());
        assertEquals(25, roi.get("height").getAsInt());
    }

    @Test
    public void pushTokenIsStoredAndLoginNeedsIt() throws Exception {
        String json = "application/json";
        JsonObject saved = post("https://push.shop.example/mp/api/v1/app/saveToken", null, json,
                "{\"targetApp\":\"qualetra\",\"uuid\":\"device-7\",\"os\":\"A\",\"osVer\":\"15\",\"appVer\":\"3.1.0\",\"pushToken\":\"fcm-7\"}");
        String cert = saved.getAsJsonObject("data").get("certToken").getAsString();
        JsonObject stored = state().getAsJsonObject("pushTokens").getAsJsonObject("qualetra|device-7");
        assertEquals("fcm-7", stored.get("pushToken").getAsString());
        assertEquals(cert, stored.get("certToken").getAsString());
        assertEquals("200", post("https://push.shop.example/mp/api/v1/app/login", null, json,
                "{\"targetApp\":\"qualetra\",\"uuid\":\"device-7\",\"authToken\":\"auth\",\"recptnAgrYn\":\"Y\"}").get("code").getAsString());
        assertEquals("404", post("https://push.shop.example/mp/api/v1/app/login", null, json,
                "{\"targetApp\":\"qualetra\",\"uuid\":\"no-token\",\"authToken\":\"auth\",\"recptnAgrYn\":\"Y\"}").get("code").getAsString());
    }

    @Test
    public void liveCouponIsIssuedOncePerMember() throws Exception {
        String url = "https://shop.example/api/v1/display/issueLiveCoupon?couponId=LIVE-WINTER";
        get(url, MEMBER);
        assertEquals("IDBY_ISSU_QTY_EXCESS", get(url, MEMBER).getAsJsonObject("data").get("resultCd").getAsString());
        assertTrue(state().getAsJsonArray("couponsIssued").toString().contains("LIVE-WINTER|M0002"));
        JsonObject hosts = get("https://config.service.example/ixm-live-key/host", null);
        assertEquals("https://live.service.example/events", hosts.getAsJsonObject("campaign").get("eventTraceHost").getAsString());
        assertEquals(404, send("GET", "https://config.service.example/other-key/host", null, null, null).statusCode());
    }

    @Test
    public void analyticsEventIsStored() throws Exception {
        String page = "https://sdk.analytics.example/main?t=" + System.nanoTime();
        String url = "https://tag.analytics.example/nlog/log/event?s=com.qualetra.app&u=" + java.net.URLEncoder.encode(page, "UTF-8");
        assertEquals(200, send("GET", url, null, null, null).statusCode());
        assertTrue(state().getAsJsonObject("events").getAsJsonArray("analytics").toString().contains(page));
    }

    @Test
    public void legacyPushLicenceIsRefused() throws Exception {
        String form = "application/x-www-form-urlencoded";
        assertEquals("E", post("https://tmspush.example/api/deviceCert.m", null, form, "d=payload").get("license").getAsString());
        assertEquals("907", post("https://tmspush.example/api/login.m", null, form, "d=payload").get("code").getAsString());
    }

    @Test
    public void errorsAreHttpCodesAndMalformedJsonOnRequest() throws Exception {
        HttpResponse<String> missing = send("GET", "https://shop.example/api/v1/display/nothing", null, null, null);
        assertEquals(404, missing.statusCode());
        assertEquals("404", JsonParser.parseString(missing.body()).getAsJsonObject().get("code").getAsString());
        assertEquals(400, send("POST", "https://shop.example/api/v1/display/category/listGoods", null, "application/json",
                "not json".getBytes(StandardCharsets.UTF_8)).statusCode());

        String path = "/api/v3/display/fnb/viewFnb";
        get("http://localhost/__stub/fault?kind=truncate&path=" + path, null);
        String broken = send("GET", "https://shop.example" + path, null, null, null).body();
        try {
            JsonParser.parseString(broken);
            fail("expected a malformed answer: " + broken);
        } catch (JsonSyntaxException expected) {
            // the next answer is whole again
        }
        assertFalse(get("https://shop.example" + path, null).getAsJsonObject("data").getAsJsonArray("fnbs").isEmpty());
        get("http://localhost/__stub/fault?kind=503&path=" + path, null);
        assertEquals(503, send("GET", "https://shop.example" + path, null, null, null).statusCode());
    }
}
