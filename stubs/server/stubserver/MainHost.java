/*
 * Stand-in server (test/dev only, not part of the app): the shop's main host (intro, gnb, fnb,
 * cart count, lnb, my brand, search, autocomplete, category goods, wishes, live coupon, version,
 * device info, agreements, barcode events, image detection, placeholder images). Paths, parameters
 * and JSON shapes follow the app's callers: manager/ApiManager, network/service/*, AppInstallTracker
 * and the data classes under network/data.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MainHost implements StubServer.Family {
    private final Store store;

    MainHost(Store store) {
        this.store = store;
    }

    @Override
    public Http.Response handle(Http.Request req) throws Exception {
        String p = req.path;
        switch (p) {
            case "/api/v3/display/intro/viewIntro": return Http.Response.json(Http.envelope(intro(req)));
            case "/api/v3/display/gnb/viewGnb": return Http.Response.json(Http.envelope(gnb(req)));
            case "/api/v1/display/cart/viewCount": return Http.Response.json(Http.envelope(cartCount(req)));
            case "/api/v3/display/fnb/viewFnb": return Http.Response.json(Http.envelope(fnb(req)));
            case "/api/v1/display/fnb/viewLatestTodayGoods": return Http.Response.json(Http.envelope(latestGoods(req)));
            case "/api/v1/display/viewValidation": return Http.Response.json(Http.envelope(validation(req)));
            case "/api/v1/display/lnb/viewLnb": return Http.Response.json(Http.envelope(lnb(req, false)));
            case "/api/v1/display/lnb/viewMyBrnd": return Http.Response.json(Http.envelope(lnb(req, true)));
            case "/api/v1/display/brand/addMyBrand": return Http.Response.json(Http.envelope(myBrand(req, true)));
            case "/api/v1/display/brand/deleteMyBrand": return Http.Response.json(Http.envelope(myBrand(req, false)));
            case "/api/v1/display/search/viewSearch": return Http.Response.json(Http.envelope(search(req)));
            case "/api/v1/display/search/viewAutoCompleteWord": return Http.Response.json(Http.envelope(autoComplete(req)));
            case "/api/v1/display/category/listGoods": return Http.Response.json(Http.envelope(listGoods(req)));
            case "/api/v1/display/category/viewRecommendation": return Http.Response.json(Http.envelope(recommendation(req)));
            case "/api/v1/display/category/addWishList": return Http.Response.json(Http.envelope(wish(req, true)));
            case "/api/v1/display/category/deleteWishList": return Http.Response.json(Http.envelope(wish(req, false)));
            case "/api/v1/display/issueLiveCoupon": return Http.Response.json(Http.envelope(liveCoupon(req)));
            case "/public/interface/newVersion.json":
            case "/public/interface/version.json": return Http.Response.json(version(req));
            case "/public/interface/setDeviceInfo": return Http.Response.json(deviceInfo(req));
            case "/public/interface/setMobileAgreement": return Http.Response.json(mobileAgreement(req));
            case "/searchApi/detectImage": return Http.Response.json(ImageDetect.detect(req));
            case "/api/v1/display/nclicklogging": return clickLogging(req);
            default:
                break;
        }
        Matcher m = BARCODE.matcher(p);
        if (m.matches()) return Http.Response.json(barcodeEvent(req, m.group(1).equals("use"), m.group(2)));
        if (p.startsWith("/img/") && p.endsWith(".png")) {
            return new Http.Response(200, "image/png", ImageDetect.placeholderPng(p.substring(5, p.length() - 4)));
        }
        return null;
    }

    private static final Pattern BARCODE = Pattern.compile("/public/interface/(get|use)(?:b|B)arcode(\\w*)Event\\.json");

    // ---- urls

    private static String url(Http.Request req, String path) {
        return "https://" + req.host + path;
    }

    private static String img(Http.Request req, String name) {
        return url(req, "/img/" + name + ".png");
    }

    private String loginUrl(Http.Request req) {
        return url(req, site("loginPath")) + "?nextUrl=";
    }

    private String site(String key) {
        return Store.str(store.section("site"), key);
    }

    private static JsonObject link(String name, String outptLinkUrl, String outptTpCd) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("outptTpCd", outptTpCd);
        o.addProperty("outptLinkUrl", outptLinkUrl);
        o.addProperty("actionLoggingFunc", "");
        return o;
    }

    // ---- intro, gnb, fnb

    private JsonObject intro(Http.Request req) {
        JsonObject site = store.section("site");
        JsonObject d = new JsonObject();
        d.addProperty("apiUseYn", site("apiUseYn"));
        d.add("gnb", gnbData(req, "/main"));
        JsonObject banner = new JsonObject();
        JsonObject newest = newestGoods();
        banner.addProperty("outptLinkUrl", url(req, "/public/goods/detail/" + Store.str(newest, "godNo") + "/view"));
        banner.addProperty("imgAltrtvCont", Store.str(newest, "name"));
        banner.addProperty("imgFileUrl", img(req, "banner-" + Store.str(newest, "godNo")));
        banner.addProperty("exfireTime", "");
        d.add("gnbTopBanner", banner);
        JsonObject footer = new JsonObject();
        JsonArray companyInfo = new JsonArray();
        JsonObject info = new JsonObject();
        info.addProperty("infoType", "NAME");
        info.addProperty("key", "company");
        info.addProperty("value", Store.str(site.getAsJsonObject("footer"), "company"));
        companyInfo.add(info);
        footer.add("companyInfo", companyInfo);
        footer.addProperty("copyright", Store.str(site.getAsJsonObject("footer"), "copyright"));
        footer.add("docsLink", new JsonArray());
        footer.add("lang", new JsonArray());
        d.add("footer", footer);
        JsonObject splash = new JsonObject();
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("brndNm", site("splashBrand"));
        JsonArray langs = new JsonArray();
        JsonObject lang = new JsonObject();
        lang.addProperty("lang", "ko");
        JsonArray imgs = new JsonArray();
        JsonObject splashImg = new JsonObject();
        splashImg.addProperty("dspEndDt", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(System.currentTimeMillis() + 7L * 86400000L)));
        splashImg.addProperty("imgFileUrl", img(req, "splash-" + site("splashBrand")));
        imgs.add(splashImg);
        lang.add("dspImgs", imgs);
        langs.add(lang);
        item.add("langs", langs);
        items.add(item);
        splash.add("items", items);
        d.add("splash", splash);
        d.add("fnb", fnb(req));
        d.addProperty("systemCheckYn", site("systemCheckYn"));
        d.addProperty("systemCheckUrl", url(req, "/public/common/systemCheck"));
        d.add("ssfTalk", talk(req, "Talk", site("talkPath")));
        d.add("diverBtn", talk(req, "Diversity", "/diver/main"));
        d.addProperty("ssfLiveAccessKey", store.section("live").getAsJsonArray("accessKeys").get(0).getAsString());
        d.addProperty("loginUrl", url(req, site("loginPath")));
        d.addProperty("lnbNativeUseYn", site("lnbNativeUseYn"));
        d.add("appIntroDynamicConfigs", site.getAsJsonObject("dynamicConfigs").deepCopy());
        return d;
    }

    private static JsonObject talk(Http.Request req, String name, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("outptLinkUrl", url(req, path));
        return o;
    }

    private JsonObject gnb(Http.Request req) {
        String fromUrl = req.param("fromUrl");
        return gnbData(req, fromUrl.isEmpty() ? "/main" : fromUrl);
    }

    /** The gnb for a page: the tab whose path is the longest prefix of the page's path is selected. */
    private JsonObject gnbData(Http.Request req, String fromUrl) {
        String path = fromUrl.replaceFirst("^https?://[^/]+", "").replaceFirst("[?#].*$", "");
        JsonArray tabs = store.section("site").getAsJsonArray("tabs");
        String selected = "";
        for (JsonElement t : tabs) {
            String tp = Store.str(t, "path");
            if ((path.equals(tp) || path.startsWith(tp + "/")) && tp.length() > selected.length()) selected = tp;
        }
        JsonObject g = new JsonObject();
        g.addProperty("useYn", "Y");
        JsonObject top = new JsonObject();
        top.addProperty("name", "More");
        top.addProperty("outptLinkUrl", "");
        top.addProperty("imgFileUrl", img(req, "more"));
        top.addProperty("imgAltrtvCont", "More");
        top.addProperty("lottieFileUrl", "");
        JsonArray more = new JsonArray();
        for (JsonElement m : store.section("site").getAsJsonArray("moreMenu")) {
            JsonObject mm = new JsonObject();
            mm.addProperty("name", Store.str(m, "name"));
            mm.addProperty("outptLinkUrl", url(req, Store.str(m, "path")));
            mm.addProperty("imgFileUrl", img(req, "menu-" + Store.str(m, "name").toLowerCase(Locale.ROOT)));
            mm.addProperty("imgAltrtvCont", Store.str(m, "name"));
            mm.addProperty("isSelected", path.startsWith(Store.str(m, "path")));
            more.add(mm);
        }
        top.add("moreMenu", more);
        top.addProperty("type", "MORE");
        top.addProperty("actionLoggingFunc", "");
        g.add("gnbTopMenu", top);
        g.add("backBtn", link("Back", "", "BACK"));
        g.add("homeBtn", link("Home", url(req, "/main"), "LINK"));
        // a site on the native search has the button open the app's search layer (the page's searchLayerOpen())
        boolean nativeSearch = "Y".equals(Store.str(store.section("site").getAsJsonObject("dynamicConfigs"), "useNativeSearch"));
        g.add("searchBtn", link("Search", nativeSearch ? "javascript:searchLayerOpen();" : url(req, site("searchPath")), "LINK"));
        g.add("cartBtn", link("Cart", url(req, site("cartPath")), "LINK"));
        JsonArray mainTabs = new JsonArray();
        for (JsonElement t : tabs) {
            JsonObject mt = new JsonObject();
            mt.addProperty("nameTop", Store.str(t, "name"));
            mt.addProperty("outptLinkUrl", url(req, Store.str(t, "path")));
            mt.addProperty("outptTpCd", "LINK");
            mt.addProperty("nameBottom", Store.str(t, "name"));
            mt.addProperty("imgFileUrl", "");
            mt.addProperty("imgAltrtvCont", Store.str(t, "name"));
            mt.addProperty("lottieFileUrl", "");
            mt.add("lnbIcons", new JsonArray());
            mt.addProperty("selectedYn", Store.str(t, "path").equals(selected) ? "Y" : "N");
            mt.addProperty("dotYn", "N");
            mt.addProperty("actionLoggingFunc", "");
            mainTabs.add(mt);
        }
        g.add("mainTabs", mainTabs);
        g.addProperty("lnbBtnUseYn", "Y");
        g.addProperty("lnbLandingUrl", url(req, "/category"));
        g.addProperty("useFullBleed", "N");
        return g;
    }

    private JsonObject cartCount(Http.Request req) {
        JsonObject member = store.member(req);
        int count = 0;
        if (member != null) {
            for (JsonElement c : store.array("cart")) {
                if (Store.str(c, "mbrNo").equals(Store.str(member, "mbrNo"))) count += Store.num(c, "qty");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("cartCnt", count);
        return o;
    }

    private JsonObject fnb(Http.Request req) {
        JsonObject d = new JsonObject();
        d.addProperty("useYn", "Y");
        d.addProperty("talkUseYn", "Y");
        d.addProperty("diverBtnUseYn", "N");
        JsonObject logging = new JsonObject();
        for (String k : Arrays.asList("talkActionLoggingFunc", "diverActionLoggingFunc", "todayGoodsActionLoggingFunc",
                "topBtnActionLoggingFunc", "whishBtnActionLoggingFunc", "homeBtnActionLoggingFunc", "myBtnActionLoggingFunc",
                "menuBtnActionLoggingFunc")) {
            logging.addProperty(k, "");
        }
        d.add("actionLoggingParam", logging);
        JsonArray fnbs = new JsonArray();
        for (JsonElement f : store.section("site").getAsJsonArray("fnb")) {
            JsonObject item = new JsonObject();
            item.addProperty("name", Store.str(f, "name"));
            String path = f.getAsJsonObject().has("pathFrom") ? site(Store.str(f, "pathFrom")) : Store.str(f, "path");
            item.addProperty("outptLinkUrl", path.isEmpty() ? "" : url(req, path));
            item.addProperty("iconUrl", img(req, "fnb-" + Store.str(f, "name").toLowerCase(Locale.ROOT)));
            item.addProperty("imgFileUrl", "");
            item.addProperty("popupCd", Store.str(f, "popupCd"));
            item.addProperty("nclickloggingUrl", "");
            item.addProperty("nclickloggingParams", "");
            fnbs.add(item);
        }
        d.add("fnbs", fnbs);
        d.add("fnbTodayGoods", latestGoods(req));
        JsonObject mall = new JsonObject();
        mall.addProperty("titleName", "Brands");
        JsonArray all = new JsonArray();
        for (JsonElement b : store.array("brands")) all.add(brandLinkItem(req, b.getAsJsonObject()));
        mall.add("allBrndMall", all);
        d.add("fnbBrndMall", mall);
        d.add("fnbThemeBrnd", new JsonArray());
        return d;
    }

    private static JsonObject brandLinkItem(Http.Request req, JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("name", Store.str(b, "name"));
        o.addProperty("iconUrl", "");
        o.addProperty("iconAltrtvCont", "");
        o.addProperty("imgFileUrl", img(req, "brand-" + Store.str(b, "brndId")));
        o.addProperty("imgAltrtvCont", Store.str(b, "name"));
        o.addProperty("outptLinkUrl", url(req, "/" + Store.str(b, "brndId") + "/main"));
        return o;
    }

    /** The newest goods of the catalogue (by registration date): the fnb's "today's new goods". */
    private JsonObject latestGoods(Http.Request req) {
        JsonObject g = newestGoods();
        JsonObject o = new JsonObject();
        o.addProperty("imgFileUrl", img(req, "goods-" + Store.str(g, "godNo")));
        o.addProperty("outptLinkUrl", url(req, "/public/goods/detail/" + Store.str(g, "godNo") + "/view"));
        return o;
    }

    private JsonObject newestGoods() {
        JsonObject newest = null;
        for (JsonElement e : store.array("goods")) {
            if (newest == null || Store.str(e, "regDate").compareTo(Store.str(newest, "regDate")) > 0) newest = e.getAsJsonObject();
        }
        return newest;
    }

    private JsonObject validation(Http.Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("loginYn", store.member(req) != null ? "Y" : "N");
        return o;
    }

    // ---- lnb and my brand

    private JsonObject lnb(Http.Request req, boolean myBrandOnly) {
        JsonObject member = store.member(req);
        Set<String> mine;
        synchronized (store) {
            mine = new LinkedHashSet<>(member == null ? Collections.emptySet()
                    : store.myBrands.getOrDefault(Store.str(member, "mbrNo"), Collections.emptySet()));
        }
        JsonArray menus = new JsonArray();
        if (!myBrandOnly) {
            String selected = req.param("dspCtgryNo");
            Set<String> open = new LinkedHashSet<>(ancestors(selected));
            JsonArray ctgries = new JsonArray();
            for (JsonElement c : store.array("categories")) {
                String no = Store.str(c, "no");
                JsonObject o = new JsonObject();
                o.addProperty("ctgryDpthCd", ancestors(no).size());
                o.addProperty("dspCtgryNm", Store.str(c, "name"));
                o.addProperty("dspCtgryNo", no);
                o.addProperty("leafCtgryYn", children(no).isEmpty() ? "Y" : "N");
                o.addProperty("outptLinkUrl", url(req, "/list?dspCtgryNo=" + no));
                o.addProperty("upperDspCtgryNo", Store.str(c, "upper"));
                o.addProperty("categoryCode", no);
                o.addProperty("open", open.contains(no) && !no.equals(selected));
                o.addProperty("selected", no.equals(selected));
                ctgries.add(o);
            }
            JsonObject ctgryMenu = menu("CATEGORY", "LMSD_CTGRY", "Category", ctgries.size());
            ctgryMenu.add("lnbCtgries", ctgries);
            menus.add(ctgryMenu);
            JsonArray all = new JsonArray();
            for (JsonElement b : store.array("brands")) all.add(brandLink(req, b.getAsJsonObject(), mine, 0));
            JsonObject allMenu = menu("BRAND", "ALL_BRND", "All brands", all.size());
            allMenu.add("lnbLinks", all);
            menus.add(allMenu);
        }
        JsonArray my = new JsonArray();
        for (String id : mine) {
            JsonObject b = store.find("brands", "brndId", id);
            if (b != null) my.add(brandLink(req, b, mine, mine.size()));
        }
        JsonObject myMenu = menu("BRAND", "MY_BRND", "My brands", my.size());
        myMenu.add("lnbLinks", my);
        menus.add(myMenu);
        JsonObject d = new JsonObject();
        d.add("lnbMenu", menus);
        return d;
    }

    private static JsonObject menu(String division, String code, String name, int count) {
        JsonObject m = new JsonObject();
        m.addProperty("nvgDivisionCd", division);
        m.addProperty("nvgBrMenuCd", code);
        m.addProperty("menuNm", name);
        m.addProperty("realLinkCount", count);
        m.addProperty("imgFileUrl", "");
        m.addProperty("outptLinkUrl", "");
        m.add("lnbCtgries", new JsonArray());
        m.add("lnbLinks", new JsonArray());
        m.add("lnbEtcLinks", new JsonArray());
        return m;
    }

    private static JsonObject brandLink(Http.Request req, JsonObject b, Set<String> mine, int myCount) {
        String id = Store.str(b, "brndId");
        JsonObject o = new JsonObject();
        o.addProperty("background", 0);
        o.add("linkStyle", null);
        o.addProperty("brndId", id);
        o.addProperty("ctgryNm", "");
        o.addProperty("ctgryNo", "");
        o.addProperty("imgAltrtvCont", Store.str(b, "name"));
        o.addProperty("imgFileUrl", img(req, "brand-" + id));
        o.addProperty("name", Store.str(b, "name"));
        o.addProperty("outptLinkUrl", url(req, "/" + id + "/main"));
        o.addProperty("outptTpCd", "LINK");
        o.addProperty("myBrandYn", mine.contains(id) ? "Y" : "N");
        o.addProperty("myBrandCount", String.valueOf(myCount));
        o.add("lnbIcons", new JsonArray());
        o.addProperty("viewMoreYn", "N");
        return o;
    }

    /** Adds or deletes a brand of the logged-in member's brands: 200 done, 501 log in first, 500 no such brand. */
    private JsonObject myBrand(Http.Request req, boolean add) {
        String id = req.param("brndId");
        JsonObject member = store.member(req);
        JsonObject o = new JsonObject();
        o.addProperty("brandId", id);
        o.addProperty("redirectUrl", "");
        if (member == null) {
            o.addProperty("resultCd", "501");
            o.addProperty("resultMsg", "Please log in.");
            o.addProperty("redirectUrl", loginUrl(req));
            o.addProperty("myBrandYn", false);
            return o;
        }
        if (store.find("brands", "brndId", id) == null) {
            o.addProperty("resultCd", "500");
            o.addProperty("resultMsg", "No such brand: " + id);
            o.addProperty("redirectUrl", url(req, "/main"));
            o.addProperty("myBrandYn", false);
            return o;
        }
        boolean mine;
        synchronized (store) {
            Set<String> set = store.myBrands.computeIfAbsent(Store.str(member, "mbrNo"), k -> new LinkedHashSet<>());
            if (add) set.add(id); else set.remove(id);
            mine = set.contains(id);
        }
        o.addProperty("resultCd", "200");
        o.addProperty("resultMsg", add ? "Added to my brands." : "Removed from my brands.");
        o.addProperty("myBrandYn", mine);
        return o;
    }

    // ---- search

    private JsonObject search(Http.Request req) {
        List<JsonObject> kws = keywordsByCount("count");
        List<JsonObject> before = keywordsByCount("prevCount");
        JsonArray hot = new JsonArray();
        for (int i = 0; i < kws.size(); i++) {
            String kw = Store.str(kws.get(i), "keyword");
            int prev = 0;
            for (int j = 0; j < before.size(); j++) if (Store.str(before.get(j), "keyword").equals(kw)) prev = j + 1;
            JsonObject h = new JsonObject();
            h.addProperty("rank", i + 1);
            h.addProperty("prevRank", prev);
            h.addProperty("rankChng", prev - (i + 1));
            h.addProperty("keyword", kw);
            h.addProperty("flag", prev == 0 ? "NEW" : prev > i + 1 ? "UP" : prev < i + 1 ? "DOWN" : "SAME");
            hot.add(h);
        }
        // recommended words: the hot keywords that find goods of the brand shop (all when no shop is given)
        String shop = req.param("brndShopId");
        JsonObject brand = shop.isEmpty() ? null : brandByShop(shop);
        JsonArray rec = new JsonArray();
        for (JsonObject k : kws) {
            String kw = Store.str(k, "keyword");
            for (JsonElement g : store.array("goods")) {
                if (Store.str(g, "name").toLowerCase(Locale.ROOT).contains(kw)
                        && (brand == null || Store.str(g, "brndId").equals(Store.str(brand, "brndId")))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("keyword", kw);
                    rec.add(c);
                    break;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("searchNowUrl", url(req, site("searchPath")));
        d.addProperty("udtTime", new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.ROOT).format(new Date()));
        JsonObject siteAd = store.section("site").getAsJsonObject("searchAd");
        JsonObject ad = new JsonObject();
        ad.addProperty("contents", Store.str(siteAd, "contents"));
        ad.addProperty("url", url(req, Store.str(siteAd, "path")));
        ad.addProperty("cnrSn", Store.str(siteAd, "cnrSn"));
        d.add("searchAdCorner", ad);
        d.add("recommendList", rec);
        d.add("hotKeywordList", hot);
        return d;
    }

    private List<JsonObject> keywordsByCount(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement k : store.array("keywords")) list.add(k.getAsJsonObject());
        list.sort(Comparator.comparingInt((JsonObject k) -> Store.num(k, key)).reversed());
        return list;
    }

    private JsonObject brandByShop(String shop) {
        JsonObject b = store.find("brands", "brndId", shop);
        return b != null ? b : store.find("brands", "shopNo", shop);
    }

    /** Keywords containing the typed word (most searched first, the match marked), and brands whose name contains it. */
    private JsonObject autoComplete(Http.Request req) {
        String typed = req.param("keyword").trim().toLowerCase(Locale.ROOT);
        JsonArray words = new JsonArray();
        JsonArray shops = new JsonArray();
        if (!typed.isEmpty()) {
            int rank = 0;
            for (JsonObject k : keywordsByCount("count")) {
                String kw = Store.str(k, "keyword");
                int at = kw.indexOf(typed);
                if (at < 0) continue;
                JsonObject w = new JsonObject();
                w.addProperty("keyword", kw.substring(0, at) + "<em>" + kw.substring(at, at + typed.length()) + "</em>"
                        + kw.substring(at + typed.length()));
                w.addProperty("rmTagKeyword", kw);
                w.addProperty("rank", ++rank);
                w.addProperty("count", Store.num(k, "count"));
                words.add(w);
            }
            for (JsonElement b : store.array("brands")) {
                if (Store.str(b, "name").toLowerCase(Locale.ROOT).contains(typed)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("brndShopNm", Store.str(b, "name"));
                    s.addProperty("linkUrl", url(req, "/" + Store.str(b, "brndId") + "/main"));
                    shops.add(s);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("apiVersion", "1.0.1");
        d.add("brandShopList", shops);
        d.add("autoCompleteWordList", words);
        return d;
    }

    // ---- category goods

    private List<String> ancestors(String no) {
        List<String> out = new ArrayList<>();
        JsonObject c = no.isEmpty() ? null : store.find("categories", "no", no);
        while (c != null) {
            out.add(0, Store.str(c, "no"));
            String up = Store.str(c, "upper");
            c = up.isEmpty() ? null : store.find("categories", "no", up);
        }
        return out;
    }

    private List<JsonObject> children(String no) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : store.array("categories")) if (Store.str(c, "upper").equals(no)) out.add(c.getAsJsonObject());
        return out;
    }

    /** Goods in the category (or below it) of the brand shop, all when neither is given. */
    private List<JsonObject> goodsOf(String ctgry, String shop) {
        JsonObject brand = shop.isEmpty() ? null : brandByShop(shop);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!ctgry.isEmpty() && !ancestors(Store.str(g, "ctgry")).contains(ctgry)) continue;
            if (!shop.isEmpty() && (brand == null || !Store.str(g, "brndId").equals(Store.str(brand, "brndId")))) continue;
            out.add(g);
        }
        return out;
    }

    private JsonObject listGoods(Http.Request req) {
        JsonObject q = req.json();
        String ctgry = Store.str(q, "dspCtgryNo");
        String shop = Store.str(q, "brndShopId").isEmpty() ? Store.str(q, "brandShopNo") : Store.str(q, "brndShopId");
        int pageSize = q.has("pageSize") ? q.get("pageSize").getAsInt() : 40;
        int page = q.has("currentPage") ? q.get("currentPage").getAsInt() : 1;
        if (pageSize < 1 || page < 1) throw new Http.Failure(400, "pageSize and currentPage start at 1");
        String age = Store.str(q, "preferAge");

        List<JsonObject> base = goodsOf(ctgry, shop);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : base) {
            if (!age.isEmpty() && !Store.strings(g.getAsJsonArray("ages")).contains(age)) continue;
            if (q.has("smrtAplDataList") && q.get("smrtAplDataList").isJsonArray() && !passes(g, q.getAsJsonArray("smrtAplDataList"))) continue;
            goods.add(g);
        }
        JsonObject sort = sortFor(Store.str(q, "sortColumn"));
        String by = Store.str(sort, "by");
        Comparator<JsonObject> cmp = "regDate".equals(by)
                ? Comparator.comparing((JsonObject g) -> Store.str(g, by))
                : Comparator.comparingInt((JsonObject g) -> Store.num(g, by));
        if (sort.get("desc").getAsBoolean()) cmp = cmp.reversed();
        goods.sort(cmp.thenComparing(g -> Store.str(g, "godNo")));

        JsonObject member = store.member(req);
        JsonArray list = new JsonArray();
        int from = (page - 1) * pageSize;
        for (int i = from; i < Math.min(goods.size(), from + pageSize); i++) {
            list.add(godList(req, goods.get(i), i, member));
        }

        JsonObject d = new JsonObject();
        d.add("nvgInfo", ctgry.isEmpty() ? null : navigation(req, ctgry));
        d.add("priceResult", priceResult(base));
        d.add("godList", list);
        JsonArray sorts = new JsonArray();
        for (JsonElement s : store.array("sorts")) {
            JsonObject so = new JsonObject();
            so.addProperty("sortCd", Store.str(s, "sortCd"));
            so.addProperty("sortCdNm", Store.str(s, "sortCdNm"));
            JsonArray ages = new JsonArray();
            if (s.getAsJsonObject().has("ages")) {
                for (JsonElement a : s.getAsJsonObject().getAsJsonArray("ages")) {
                    JsonObject pa = new JsonObject();
                    pa.addProperty("sortCd", Store.str(s, "sortCd"));
                    pa.addProperty("sortCdNm", Store.str(s, "sortCdNm"));
                    pa.addProperty("preferAgeNm", a.getAsString() + "s");
                    pa.addProperty("preferAge", a.getAsString());
                    pa.addProperty("isChecked", a.getAsString().equals(age));
                    ages.add(pa);
                }
            }
            so.add("preferAgeList", ages);
            sorts.add(so);
        }
        d.add("godSortCds", sorts);
        JsonArray banners = new JsonArray();
        if (!ctgry.isEmpty()) {
            JsonObject b = new JsonObject();
            b.addProperty("bnrTp", "IMG");
            b.addProperty("bnrImgUrl", img(req, "banner-" + ctgry));
            b.addProperty("bnrImgAltrtvCont", "Banner " + ctgry);
            b.addProperty("bnrLndUrl", url(req, "/special/list?dspCtgryNo=" + ctgry));
            b.addProperty("newWndwYn", "N");
            banners.add(b);
        }
        d.add("topBaners", banners);
        d.add("rcmnGodList", new JsonArray());
        d.addProperty("nvgDspYn", ctgry.isEmpty() ? "N" : "Y");
        d.addProperty("sortColumn", Store.str(sort, "sortCd"));
        d.addProperty("currentPage", page);
        d.addProperty("mobileListExpsrCntCd", "2");
        d.addProperty("abTestNClickLogYn", "N");
        d.addProperty("abTestNClickLogParam", "");
        d.addProperty("godSortBtnNm", Store.str(sort, "sortCdNm"));
        d.addProperty("smtFlterBtnNm", "Filter");
        d.addProperty("smtFlterTooltip", "");
        d.addProperty("wishListAplYn", "Y");
        return d;
    }

    private JsonObject sortFor(String code) {
        JsonArray sorts = store.array("sorts");
        for (JsonElement s : sorts) if (Store.str(s, "sortCd").equals(code)) return s.getAsJsonObject();
        return sorts.get(0).getAsJsonObject();
    }

    /**
     * Smart filters: PRC "min~max" (either end may be empty), BRND brand ids, COLOR colours (comma
     * separated), SOLDOUT "N" hides sold-out goods. Other codes filter nothing.
     */
    private static boolean passes(JsonObject g, JsonArray filters) {
        for (JsonElement f : filters) {
            String cd = Store.str(f, "smtFlterCndCd").toUpperCase(Locale.ROOT);
            String val = Store.str(f, "smtFlterVal");
            if (val.isEmpty()) continue;
            switch (cd) {
                case "PRC": {
                    String[] r = (val + " ").split("~", 2);
                    int price = Store.num(g, "price");
                    String lo = r[0].trim();
                    String hi = r.length > 1 ? r[1].trim() : "";
                    try {
                        if (!lo.isEmpty() && price < Integer.parseInt(lo)) return false;
                        if (!hi.isEmpty() && price > Integer.parseInt(hi)) return false;
                    } catch (NumberFormatException e) {
                        throw new Http.Failure(400, "PRC filter is min~max: " + val);
                    }
                    break;
                }
                case "BRND":
                    if (!Arrays.asList(val.split(",")).contains(Store.str(g, "brndId"))) return false;
                    break;
                case "COLOR":
                    if (!Arrays.asList(val.toUpperCase(Locale.ROOT).split(",")).contains(Store.str(g, "color"))) return false;
                    break;
                case "SOLDOUT":
                    if ("N".equalsIgnoreCase(val) && g.get("soldOut").getAsBoolean()) return false;
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private JsonObject priceResult(List<JsonObject> goods) {
        JsonObject o = new JsonObject();
        JsonArray ranges = new JsonArray();
        if (goods.isEmpty()) {
            o.addProperty("minPrice", "");
            o.addProperty("maxPrice", "");
            o.add("priceList", ranges);
            return o;
        }
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (JsonObject g : goods) {
            min = Math.min(min, Store.num(g, "price"));
            max = Math.max(max, Store.num(g, "price"));
        }
        int step = store.data.get("priceStep").getAsInt();
        NumberFormat nf = NumberFormat.getIntegerInstance(Locale.US);
        // labels in the two forms the app reads (PriceRangeViewHolder): "~max" for the lowest band, "min~" above it
        for (int lo = (min / step + 1) * step; lo <= max; lo += step) {
            boolean any = false;
            for (JsonObject g : goods) any |= Store.num(g, "price") >= lo && Store.num(g, "price") <= lo + step;
            if (ranges.size() == 0) ranges.add(priceLabel("~ " + nf.format(lo), "~" + lo));
            if (any) ranges.add(priceLabel(nf.format(lo) + " ~", lo + "~"));
        }
        o.addProperty("minPrice", String.valueOf(min));
        o.addProperty("maxPrice", String.valueOf(max));
        o.add("priceList", ranges);
        return o;
    }

    private static JsonObject priceLabel(String name, String price) {
        JsonObject r = new JsonObject();
        r.addProperty("priceRangeNm", name);
        r.addProperty("price", price);
        return r;
    }

    private JsonObject navigation(Http.Request req, String ctgry) {
        List<String> chain = ancestors(ctgry);
        if (chain.isEmpty()) throw new Http.Failure(404, "no such category " + ctgry);
        JsonArray up = new JsonArray();
        for (String no : chain) {
            JsonObject c = store.find("categories", "no", no);
            JsonObject o = new JsonObject();
            o.addProperty("dspCtgryNo", no);
            o.addProperty("dspCtgryNm", Store.str(c, "name"));
            o.addProperty("ctgryLndUrl", url(req, "/list?dspCtgryNo=" + no));
            o.addProperty("slctCtgryYn", no.equals(ctgry) ? "Y" : "N");
            o.addProperty("topCategory", no.equals(chain.get(0)));
            up.add(o);
        }
        JsonObject cur = store.find("categories", "no", ctgry);
        JsonArray crnt = new JsonArray();
        for (JsonObject c : children(Store.str(cur, "upper"))) {
            JsonObject o = new JsonObject();
            o.addProperty("dspCtgryNo", Store.str(c, "no"));
            o.addProperty("dspCtgryNm", Store.str(c, "name"));
            o.addProperty("ctgryLndUrl", url(req, "/list?dspCtgryNo=" + Store.str(c, "no")));
            o.addProperty("slctCtgryYn", Store.str(c, "no").equals(ctgry) ? "Y" : "N");
            crnt.add(o);
        }
        JsonObject top = store.find("categories", "no", chain.get(0));
        JsonObject n = new JsonObject();
        n.add("uprDpthList", up);
        n.add("crntDpthList", crnt);
        n.addProperty("topDspCtgryNo", chain.get(0));
        n.addProperty("topDspCtgryNm", Store.str(top, "name"));
        n.addProperty("topCtgryLndUrl", url(req, "/list?dspCtgryNo=" + chain.get(0)));
        return n;
    }

    private boolean wished(JsonObject member, String godNo) {
        synchronized (store) {
            return member != null && store.wishes.getOrDefault(Store.str(member, "mbrNo"), Collections.emptySet()).contains(godNo);
        }
    }

    /** The goods' wish count: the data file's count plus the members who wish it now. */
    private int wishCount(JsonObject g) {
        String godNo = Store.str(g, "godNo");
        int n = Store.num(g, "wishes");
        synchronized (store) {
            for (Set<String> s : store.wishes.values()) if (s.contains(godNo)) n++;
        }
        return n;
    }

    private JsonObject godList(Http.Request req, JsonObject g, int index, JsonObject member) {
        String godNo = Store.str(g, "godNo");
        JsonObject brand = store.find("brands", "brndId", Store.str(g, "brndId"));
        int price = Store.num(g, "price");
        int rtl = Store.num(g, "rtlPrc");
        boolean soldOut = g.get("soldOut").getAsBoolean();
        JsonObject o = new JsonObject();
        o.addProperty("cntnTp", "GOD");
        o.addProperty("godNo", godNo);
        o.addProperty("brndNm", Store.str(brand, "name"));
        o.addProperty("brndUrlNm", Store.str(brand, "brndId"));
        o.addProperty("imgFrontUrl", img(req, "goods-" + godNo));
        o.addProperty("prodYear", Store.str(g, "regDate").substring(0, 4));
        o.addProperty("seasonGrpNm", "");
        o.addProperty("tagNm", "");
        o.addProperty("godNm", Store.str(g, "name"));
        o.addProperty("lastSalePrc", String.valueOf(price));
        o.addProperty("rtlPrc", String.valueOf(rtl));
        o.addProperty("godDcRt", rtl > price ? String.valueOf((rtl - price) * 100 / rtl) : "0");
        o.addProperty("soldOutYn", soldOut ? "Y" : "N");
        o.addProperty("soldOutTxt", soldOut ? "Sold out" : "");
        o.addProperty("bnrImgUrl", "");
        o.addProperty("bnrImgAltrtvCont", "");
        o.addProperty("bnrLndUrl", "");
        o.addProperty("newWndwYn", "N");
        o.addProperty("stickerImgUrl", "");
        o.addProperty("stickerAltrtvCont", "");
        o.addProperty("wishCnt", String.valueOf(wishCount(g)));
        o.addProperty("wishGodYn", wished(member, godNo) ? "Y" : "N");
        o.addProperty("godRevwCnt", String.valueOf(Store.num(g, "reviews")));
        o.add("icons", new JsonArray());
        o.add("colorStyleCds", new JsonArray());
        o.addProperty("wishListAplYn", "Y");
        o.addProperty("godIndex", index);
        o.addProperty("displayYn", "Y");
        o.addProperty("emphExpsrType", "");
        o.addProperty("rsmbGodListUrl", "");
        return o;
    }

    /** Best sellers (not sold out) of the category or brand shop, at most four. */
    private JsonObject recommendation(Http.Request req) {
        String shop = req.param("brndShopId").isEmpty() ? req.param("brandShopNo") : req.param("brndShopId");
        List<JsonObject> goods = goodsOf(req.param("dspCtgryNo"), shop);
        goods.removeIf(g -> g.get("soldOut").getAsBoolean());
        goods.sort(Comparator.comparingInt((JsonObject g) -> Store.num(g, "sales")).reversed());
        JsonObject member = store.member(req);
        JsonArray items = new JsonArray();
        for (int i = 0; i < Math.min(4, goods.size()); i++) {
            JsonObject gl = godList(req, goods.get(i), i, member);
            JsonObject r = new JsonObject();
            for (String k : Arrays.asList("godNo", "brndNm", "tagNm", "godNm", "lastSalePrc", "rtlPrc", "godDcRt", "soldOutYn",
                    "soldOutTxt", "stickerImgUrl", "stickerAltrtvCont", "icons", "wishCnt", "wishGodYn", "godRevwCnt",
                    "wishListAplYn", "godIndex", "displayYn")) {
                r.add(k, gl.get(k));
            }
            r.addProperty("godImgUrl", gl.get("imgFrontUrl").getAsString());
            r.addProperty("godLndUrl", url(req, "/public/goods/detail/" + gl.get("godNo").getAsString() + "/view"));
            r.addProperty("dpos", String.valueOf(i + 1));
            r.addProperty("viewMoreYn", "N");
            r.addProperty("viewMoreBtnImgUrl", "");
            r.addProperty("viewMoreBtnNm", "");
            r.addProperty("viewMoreLndUrl", "");
            items.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("rcmnGodList", items);
        d.addProperty("rcmnCnrNm", "Best sellers");
        d.addProperty("rcmnNClickLogParam", "");
        d.addProperty("viewMoreYn", goods.size() > 4 ? "Y" : "N");
        d.addProperty("viewMoreBtnImgUrl", "");
        d.addProperty("viewMoreBtnNm", "More");
        d.addProperty("viewMoreLndUrl", url(req, "/category/" + req.param("dspCtgryNo")));
        d.addProperty("wishListAplYn", "Y");
        return d;
    }

    /** Adds or deletes a wish: 200 done, 501 log in first, 502 already so / no such goods. */
    private JsonObject wish(Http.Request req, boolean add) {
        String godNo = req.param("godNo");
        JsonObject member = store.member(req);
        JsonObject g = store.find("goods", "godNo", godNo);
        JsonObject o = new JsonObject();
        o.addProperty("redirectUrl", "");
        o.addProperty("msgTp", "");
        if (member == null) {
            o.addProperty("resultCd", "501");
            o.addProperty("resultMsg", "Please log in.");
            o.addProperty("redirectUrl", loginUrl(req));
            o.addProperty("wishCnt", g == null ? "0" : String.valueOf(wishCount(g)));
            return o;
        }
        if (g == null) {
            o.addProperty("resultCd", "502");
            o.addProperty("resultMsg", "No such goods: " + godNo);
            o.addProperty("wishCnt", "0");
            return o;
        }
        boolean changed;
        synchronized (store) {
            Set<String> set = store.wishes.computeIfAbsent(Store.str(member, "mbrNo"), k -> new LinkedHashSet<>());
            changed = add ? set.add(godNo) : set.remove(godNo);
        }
        o.addProperty("resultCd", changed ? "200" : "502");
        o.addProperty("resultMsg", !changed ? (add ? "Already in your wish list." : "Not in your wish list.")
                : add ? "Added to your wish list." : "Removed from your wish list.");
        o.addProperty("wishCnt", String.valueOf(wishCount(g)));
        return o;
    }

    // ---- live coupon

    /** Issues a coupon once per holder (member, else device) while stock lasts. */
    private JsonObject liveCoupon(Http.Request req) {
        String id = req.param("couponId");
        JsonObject member = store.member(req);
        String holder = member != null ? Store.str(member, "mbrNo") : "";
        JsonObject o = new JsonObject();
        if (holder.isEmpty()) {
            o.addProperty("resultCd", "NOT_LOGIN");
            o.addProperty("resultMsg", "Please log in to get the coupon.");
            return o;
        }
        synchronized (store) {
            Integer left = store.couponStock.get(id);
            if (left == null) {
                o.addProperty("resultCd", "404");
                o.addProperty("resultMsg", "No such coupon.");
            } else if (store.couponsIssued.contains(id + "|" + holder)) {
                o.addProperty("resultCd", "IDBY_ISSU_QTY_EXCESS");
                o.addProperty("resultMsg", "Coupon already issued.");
            } else if (left <= 0) {
                o.addProperty("resultCd", "410");
                o.addProperty("resultMsg", "All coupons are gone.");
            } else {
                store.couponStock.put(id, left - 1);
                store.couponsIssued.add(id + "|" + holder);
                o.addProperty("resultCd", "SUCCESS");
                o.addProperty("resultMsg", Store.str(store.find("coupons", "couponId", id), "name") + " issued.");
            }
        }
        return o;
    }

    /** The click-logging page the category list loads in its hidden web view: logs the call, answers an empty page. */
    private Http.Response clickLogging(Http.Request req) {
        JsonObject log = params(req);
        log.addProperty("path", req.path);
        store.logEvent("nclick", log);
        return Http.Response.text(200, "text/html; charset=utf-8", "<!doctype html><html><body></body></html>");
    }

    // ---- version, device info, agreement, barcode events

    private static final Pattern APP_VERSION = Pattern.compile("app_version_([0-9.]+)");

    /** resultCode "0" (show the popup) when the app's version in the User-Agent is below the latest; forced below the minimum. */
    private JsonObject version(Http.Request req) {
        JsonObject app = store.section("app");
        Matcher m = APP_VERSION.matcher(req.header("User-Agent"));
        JsonObject o = new JsonObject();
        String latest = Store.str(app, "latestVersion");
        if (!m.find()) {
            o.addProperty("resultCode", "9");
            o.addProperty("appUpdateType", "N");
            o.addProperty("appVersionTitle", "");
            o.addProperty("appVersionContents", "no app version in the User-Agent");
            return o;
        }
        String mine = m.group(1);
        boolean older = compareVersions(mine, latest) < 0;
        o.addProperty("resultCode", older ? "0" : "1");
        o.addProperty("appUpdateType", compareVersions(mine, Store.str(app, "minVersion")) < 0 ? "Y" : "N");
        o.addProperty("appVersionTitle", older ? Store.str(app, "title") : "");
        o.addProperty("appVersionContents", older ? String.format(Store.str(app, "contents"), latest) : "");
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int yi = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (xi != yi) return Integer.compare(xi, yi);
        }
        return 0;
    }

    private static JsonObject params(Http.Request req) {
        JsonObject o = new JsonObject();
        req.query.forEach(o::addProperty);
        req.form.forEach(o::addProperty);
        return o;
    }

    private static JsonObject result(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCd", code);
        o.addProperty("resultMsg", msg);
        return o;
    }

    private JsonObject deviceInfo(Http.Request req) {
        JsonObject p = params(req);
        String id = req.param("deviceId");
        if (id.isEmpty()) return result("400", "deviceId missing");
        synchronized (store) {
            JsonObject old = store.devices.put(id, p);
            JsonObject r = result("0000", old == null ? "registered" : "updated");
            r.addProperty("deviceId", id);
            return r;
        }
    }

    private JsonObject mobileAgreement(Http.Request req) {
        String id = req.param("deviceId");
        if (id.isEmpty()) return result("400", "deviceId missing");
        JsonObject p = params(req);
        synchronized (store) {
            store.agreements.put("mobile|" + id, p);
        }
        JsonObject r = result("0000", "saved");
        r.addProperty("pushYn", req.param("pushYn"));
        r.addProperty("locationYn", req.param("locationYn"));
        return r;
    }

    /** get...Event.json tells whether the device may still use the event; use...Event.json uses it (up to the limit). */
    private JsonObject barcodeEvent(Http.Request req, boolean use, String brand) {
        String event = "barcode" + brand;
        JsonObject e = store.find("barcodeEvents", "event", event);
        if (e == null) throw new Http.Failure(404, "no such event " + event);
        String appId = req.param("appId");
        if (appId.isEmpty()) return result("400", "appId missing");
        int limit = Store.num(e, "limit");
        JsonObject r;
        synchronized (store) {
            String key = event + "|" + appId;
            int used = store.barcodeUses.getOrDefault(key, 0);
            if (use && used < limit) store.barcodeUses.put(key, ++used);
            else if (use) {
                r = result("409", "already used");
                r.addProperty("useCnt", used);
                r.addProperty("limitCnt", limit);
                r.addProperty("useYn", "N");
                return r;
            }
            r = result("0000", Store.str(e, "name"));
            r.addProperty("useCnt", used);
            r.addProperty("limitCnt", limit);
            r.addProperty("useYn", used < limit ? "Y" : "N");
        }
        r.addProperty("event", event);
        r.addProperty("appId", appId);
        return r;
    }
}
