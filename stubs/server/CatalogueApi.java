// Backend stand-in (not the app's logic): catalogue paths of the stand-in server (endpoints.md §2.2, §2.3, §2.15).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static server.Catalogue.*;
import static server.Server.obj;

/** Home, shelves, goods, search, categories, banners, start ad, app version: answers computed from the seed. */
final class CatalogueApi {
    static void register() {
        // ---- home (ZationFragment and the screens it opens) ----
        Server.on("/home/queryHome", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sec : list("home")) {
                JsonArray items = new JsonArray();
                for (JsonObject it : objects(sec.getAsJsonArray("items"))) {
                    items.add(obj("groupId", l(it, "group"), "itemId", l(it, "itemId"), "itemName", s(it, "name"), "itemImgUrl", img(s(it, "img")),
                            "itemType", s(it, "itemType"), "tempType", s(it, "tempType"), "linkUrl", s(it, "link")));
                }
                out.add(obj("shelfType", s(sec, "type"), "shelfName", s(sec, "name"), "shelfItemDtos", items));
            }
            return out;
        });
        Server.on("/home/queryActiveGoodsList", r -> {
            JsonObject a = current("SNAPUP");
            return a == null ? null : activity(a, r);
        });
        Server.on("/activeGoods/queryActiveGoodsList", r -> {
            JsonObject a = r.lng("activeId", 0) > 0 ? active(r.lng("activeId", 0)) : current(r.str("activeType", "SNAPUP"));
            if (a == null) throw new Server.Fail(2002, "活动不存在");
            return activity(a, r);
        });
        Server.on("/home/queryGroupGoods", r -> page(sorted(groupGoods(r.lng("groupId", 0)), r.str("sort"), r.str("order")), r));
        Server.on("/home/queryShelfDetailForShelf", r -> {
            JsonObject shelf = byId(list("shelves"), r.lng("shelfItemId", 0));
            if (shelf == null) throw new Server.Fail(2003, "货架不存在");
            JsonArray tabs = new JsonArray();
            for (JsonObject t : objects(shelf.getAsJsonArray("tabs"))) {
                tabs.add(obj("displayName", s(t, "name"), "groupId", l(t, "group"), "bannerImgUrl", img("shelf-" + l(t, "group"))));
            }
            return tabs;
        });
        Server.on("/home/queryShelfDetailForSingleProduct", r -> detail(goodsOf(r.lng("shelfItemId", 0)), null));
        Server.on("/home/getActivePush", r -> {
            JsonObject p = seed().getAsJsonObject("popups").getAsJsonObject(r.str("identifier", ""));
            return p == null ? null : obj("imageUrl", img(s(p, "img")), "linkUrl", s(p, "link"));
        });

        // ---- goods detail and instalment quote ----
        Server.on("/goods/queryGoodsDetail", r -> detail(goodsOf(r.lng("id", 0)), null));
        Server.on("/goods/queryGoodsDetails", r -> detail(goodsOf(r.lng("id", 0)), null));
        Server.Handler activeDetail = r -> {
            JsonObject a = active(r.lng("activeId", 0));
            if (a == null) throw new Server.Fail(2002, "活动不存在");
            return detail(goodsOf(r.lng("id", 0)), a);
        };
        Server.on("/activeGoods/queryActiveGoodsDetail", activeDetail);
        Server.on("/activeGoods/queryActiveGoodsDetailsById", activeDetail);
        Server.on("/goods/getBudgetAmount", CatalogueApi::budget);

        // ---- search and category lists ----
        Server.on("/goods/queryGoodsList", r -> {
            String[] words = r.str("keyWord", "").trim().toLowerCase(Locale.ROOT).split("\\s+");
            long cat = r.lng("catId", 0);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject g : allGoods()) if ((cat <= 0 || inCategory(l(g, "cat"), cat)) && matches(g, words)) hits.add(g);
            return page(sorted(hits, r.str("sort"), r.str("order")), r);
        });
        Server.on("/goods/query", r -> {
            long cat = r.lng("catId", 0);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject g : allGoods()) if (cat <= 0 || inCategory(l(g, "cat"), cat)) hits.add(g);
            return page(sorted(hits, r.str("sort"), r.str("order")), r);
        });
        Server.on("/goods/queryCouponGoodsList", r -> {
            JsonObject t = byId(list("couponTemplates"), r.lng("couponId", 0));
            if (t == null) throw new Server.Fail(2004, "优惠券不存在");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject g : allGoods()) if (inCoupon(t, g)) hits.add(g);
            return page(sorted(hits, r.str("sort"), r.str("order")), r);
        });
        Server.on("/category/getJdCategoryList", r -> categories(seed().getAsJsonArray("categories")));
        Server.on("/category/searchSelfByParentId", r -> {
            long parent = r.lng("parentId", -1);
            JsonArray out = new JsonArray();
            for (JsonObject c : objects(parent <= 0 ? seed().getAsJsonArray("categories") : children(parent))) {
                out.add(obj("id", l(c, "id"), "categoryName", s(c, "name")));
            }
            return out;
        });
        Server.on("/banner/queryList", r -> banners("CLASSIFY"));

        // ---- self-run shelves (older home, zy_shelves: links) ----
        Server.on("/shelf/queryMainGoodsShelfInfo", r -> {
            JsonArray positions = new JsonArray(), today = new JsonArray();
            for (JsonObject p : list("positions")) if (!"SHELF".equals(s(p, "type"))) positions.add(position(p));
            List<JsonObject> best = sorted(allGoods(), "saleNum", "desc");
            for (JsonObject g : best.subList(0, Math.min(6, best.size()))) today.add(row(g));
            JsonObject a = current("SNAPUP");
            JsonObject act = null;
            if (a != null) {
                JsonArray goods = new JsonArray();
                for (JsonObject it : objects(a.getAsJsonArray("goods"))) {
                    JsonObject g = goods(l(it, "goods")), row = row(g), n = norm(l(it, "norm"));
                    row.addProperty("activeId", l(a, "id"));
                    row.addProperty("goodsPrice", l(it, "price"));
                    row.addProperty("price", l(it, "price"));
                    row.addProperty("basePrice", l(n, "price"));
                    row.addProperty("stockNum", l(it, "stock"));
                    row.addProperty("saleNum", l(it, "sold"));
                    row.addProperty("goodsActiveType", s(a, "type"));
                    goods.add(row);
                }
                act = obj("endTime", endsIn(a), "activeName", s(a, "name"), "activeSubName", s(a, "subName"), "sellPositionType", "ACTIVE",
                        "positionId", String.valueOf(l(a, "id")), "bannerImageUrl", img(s(a, "img")), "activeGoodsInfos", goods);
            }
            return obj("listSelfShelfGoodsInfo", positions, "bannerDtos", banners("TOP"), "listPromotionBanners", banners("PROMOTION"),
                    "activeInfoAndGoodsInfo", act, "todaySellDtos", today);
        });
        Server.on("/shelf/findShelfGoodsByPositionId", r -> selfShelf(r, false));
        Server.on("/shelf/findParentShelfGoodsByPositionId", r -> selfShelf(r, true));

        // ---- Taobao-ke (rebate tab) shelves ----
        Server.on("/shelf/querySpecialPositionShelf", r -> tbkPositions("BANNER", "RECOMMAND"));
        Server.on("/shelf/storageRackList", r -> tbkPositions("COMMON", "LIST"));
        Server.on("/shelf/queryStorageRackListById", r -> {
            JsonObject p = tbkPosition(r.lng("id", 0));
            JsonArray cats = new JsonArray(), banners = new JsonArray();
            for (long c : ids(p, "cats")) cats.add(obj("id", c, "categoryName", s(byId(tbk("categories"), c), "name")));
            banners.add(obj("id", l(p, "id"), "bannerImageUrl", img(s(p, "img")) + "?w=750&h=300", "bannerUrl", "", "bannerDesc", s(p, "name")));
            return obj("sellPositionType", s(p, "type"), "sellPositionName", s(p, "name"), "recommandType", s(p, "recommandType"),
                    "state", "ON", "goodsCategoryDtoList", cats, "bannerSimpleDtoList", banners);
        });
        Server.on("/shelf/queryGoodsPagesByPositionId", r -> {
            JsonObject p = tbkPosition(r.lng("positionId", 0));
            long cat = r.lng("categoryId", 0);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : tbkGoods(p)) if (cat <= 0 || l(g, "cat") == cat) goods.add(g);
            if ("desc".equalsIgnoreCase(r.str("order"))) Collections.reverse(goods);
            JsonArray content = new JsonArray();
            for (JsonObject g : Server.page(goods, r)) content.add(tbkRow(g, p));
            return obj("totalElements", goods.size(), "totalPages", (goods.size() + r.pageSize() - 1) / r.pageSize(), "content", content);
        });
        Server.on("/shelf/manualGoodsList", r -> {
            JsonObject p = tbkPosition(r.lng("positionId", 0));
            JsonArray out = new JsonArray();
            for (long id : ids(p, "manual")) out.add(tbkRow(byId(tbk("goods"), id), p));
            return out;
        });

        // ---- start page and app version ----
        Server.on("/advertisingChart/queryList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject ad : list("startAds")) out.add(obj("bannerUrl", img(s(ad, "img")) + "?w=720&h=1280"));
            return out;
        });
        Server.on("/appVersionController/getNewVersion", r -> {
            JsonObject v = seed().getAsJsonObject("appVersion");
            String mine = r.header("version");
            if (!"apk".equalsIgnoreCase(r.str("fileType", "apk")) || mine == null || compare(s(v, "versionName"), mine) <= 0) return null;
            return obj("versionName", s(v, "versionName"), "versionCode", l(v, "versionCode"), "url", s(v, "apk"),
                    "fileName", "app-" + s(v, "versionName"), "description", s(v, "content"), "forceUpdate", v.get("force"));
        });
    }

    private static JsonObject goodsOf(long id) {
        JsonObject g = goods(id);
        if (g == null) throw new Server.Fail(2001, "商品不存在或已下架");
        return g;
    }

    /** {total, rows[GoodsRow]} of one page. */
    private static JsonObject page(List<JsonObject> goods, Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject g : Server.page(goods, r)) rows.add(row(g));
        return obj("total", goods.size(), "rows", rows);
    }

    /** Sorted by price, saleNum or carriageTime (listing time); seed order otherwise; desc reverses. */
    static List<JsonObject> sorted(List<JsonObject> goods, String sort, String order) {
        Comparator<JsonObject> by = null;
        if ("price".equals(sort)) by = Comparator.comparingLong(g -> l(mainNorm(g), "price"));
        else if ("saleNum".equals(sort)) by = Comparator.comparingLong(Catalogue::sold);
        else if ("carriageTime".equals(sort)) by = Comparator.comparing(g -> s(g, "time"));
        List<JsonObject> out = new ArrayList<>(goods);
        if (by != null) out.sort(by);
        if ("desc".equalsIgnoreCase(order)) Collections.reverse(out);
        return out;
    }

    /** Every keyword is in the goods' name, title, description or one of its category names. */
    private static boolean matches(JsonObject g, String[] words) {
        StringBuilder text = new StringBuilder(s(g, "name") + " " + s(g, "title") + " " + s(g, "desc"));
        for (JsonObject c : allCategories()) if (inCategory(l(g, "cat"), l(c, "id"))) text.append(' ').append(s(c, "name"));
        String t = text.toString().toLowerCase(Locale.ROOT);
        for (String w : words) if (!w.isEmpty() && !t.contains(w)) return false;
        return true;
    }

    private static List<JsonObject> allCategories() {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> todo = list("categories");
        while (!todo.isEmpty()) {
            JsonObject c = todo.remove(0);
            out.add(c);
            todo.addAll(objects(c.getAsJsonArray("children")));
        }
        return out;
    }

    private static JsonArray children(long id) {
        JsonObject c = category(id);
        return c == null || !c.has("children") ? new JsonArray() : c.getAsJsonArray("children");
    }

    /** The category tree as GoodsCategoryBean {catId, name, imgUrl, jdCategroyDtos[]}. */
    private static JsonArray categories(JsonArray cats) {
        JsonArray out = new JsonArray();
        for (JsonObject c : objects(cats)) {
            out.add(obj("catId", l(c, "id"), "name", s(c, "name"), "imgUrl", img("cat-" + l(c, "id")),
                    "jdCategroyDtos", c.has("children") ? categories(c.getAsJsonArray("children")) : null));
        }
        return out;
    }

    /** The running activity of this type (else the first of the type), or null. */
    private static JsonObject current(String type) {
        JsonObject first = null;
        for (JsonObject a : list("actives")) {
            if (!type.equals(s(a, "type"))) continue;
            if (endsIn(a) > 0) return a;
            if (first == null) first = a;
        }
        return first;
    }

    /** An activity with one page of its goods (MainActivityListBean / SecondsActivityBean). */
    private static JsonObject activity(JsonObject a, Req r) {
        List<JsonObject> items = objects(a.getAsJsonArray("goods"));
        if ("desc".equalsIgnoreCase(r.str("order"))) Collections.reverse(items);
        JsonArray rows = new JsonArray();
        int seq = 0;
        for (JsonObject it : Server.page(items, r)) {
            JsonObject row = row(goods(l(it, "goods"))), n = norm(l(it, "norm"));
            long sold = l(it, "sold"), stock = l(it, "stock");
            row.addProperty("normId", l(n, "id"));
            row.addProperty("price", l(n, "price"));
            row.addProperty("vipPrice", l(n, "vip"));
            row.addProperty("basePrice", l(n, "base"));
            row.addProperty("activePrice", l(it, "price"));
            row.addProperty("installmentAmount", monthly(l(it, "price"), maxTerm()));
            row.addProperty("installmentPrice", monthly(l(it, "price"), maxTerm()));
            row.addProperty("saleCount", sold);
            row.addProperty("stockCount", stock);
            row.addProperty("ratio", sold + stock == 0 ? 100 : (int) (sold * 100 / (sold + stock)));
            row.addProperty("sequence", ++seq);
            row.addProperty("activeId", l(a, "id"));
            row.addProperty("activeType", s(a, "type"));
            rows.add(row);
        }
        return obj("activeId", l(a, "id"), "activeType", s(a, "type"), "activeName", s(a, "name"), "activeSubName", s(a, "subName"),
                "endTime", endsIn(a), "activeGoodsListDtoEzPage", obj("total", items.size(), "rows", rows));
    }

    /** The instalment quote of the goods dialog (BudgetAmountBean), from the seeded finance terms. */
    private static Object budget(Req r) {
        JsonObject fin = seed().getAsJsonObject("finance");
        long total = r.lng("goodsPrice", 0) * Math.max(1, r.integer("num", 1));
        double pct = Math.min(1, Math.max(0, r.dbl("downPaymentPercent", 0)));
        int term = r.integer("installmentCount", maxTerm());
        long down = Math.round(total * pct);
        JsonArray pcts = new JsonArray(), terms = new JsonArray();
        for (com.google.gson.JsonElement e : fin.getAsJsonArray("downPayments")) {
            double v = e.getAsDouble();
            String name = v == 0 ? "0首付" : v >= 1 ? "全款" : Math.round(v * 100) + "%";
            pcts.add(obj("name", name, "valid", v > 0 || total <= l(fin, "zeroDownMax"), "value", e));
        }
        for (com.google.gson.JsonElement e : fin.getAsJsonArray("terms")) terms.add(e.getAsInt() + "期");
        return obj("downPaymentAmount", down, "installmentAmount", pct >= 1 ? 0 : monthly(total - down, term),
                "downPaymentPercentInfoList", pcts, "installmentInfoList", terms);
    }

    private static JsonArray banners(String type) {
        JsonArray out = new JsonArray();
        for (JsonObject b : list("banners")) {
            if (!type.equals(s(b, "type"))) continue;
            JsonArray images = new JsonArray();
            for (JsonObject i : objects(b.getAsJsonArray("images"))) images.add(obj("bannerUrl", img(s(i, "img")) + "?w=750&h=300", "linkUrl", s(i, "link")));
            out.add(obj("bannerName", s(b, "name"), "bannerDesc", s(b, "desc"), "bannerType", s(b, "type"), "images", images));
        }
        return out;
    }

    /** A self-run position (AllGoodsPositinBean). */
    private static JsonObject position(JsonObject p) {
        return obj("positionId", l(p, "id"), "bannerId", l(p, "id"), "sellPositionType", s(p, "type"), "sellPositionName", s(p, "name"),
                "bannerUrl", s(p, "url"), "bannerImageUrl", img(s(p, "img")), "bannerSubImageUrl", img(s(p, "img") + "-sub"),
                "bannerDesc", s(p, "desc"), "bannerSubDesc", s(p, "subDesc"), "goodsNumber", positionGoods(p).size());
    }

    private static List<JsonObject> positionGoods(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        if (p.has("goods")) for (long id : ids(p, "goods")) out.add(goods(id));
        else if (p.has("cats")) for (JsonObject g : allGoods()) if (inAny(l(g, "cat"), ids(p, "cats"))) out.add(g);
        return out;
    }

    /** ProprietaryShelvesBean of a self-run position; with children, the goods of its child positions too. */
    private static Object selfShelf(Req r, boolean withChildren) {
        JsonObject p = byId(list("positions"), r.lng("positionId", 0));
        if (p == null) throw new Server.Fail(2003, "货架不存在");
        Set<JsonObject> goods = new LinkedHashSet<>(positionGoods(p));
        if (withChildren) for (JsonObject c : list("positions")) if (l(c, "parent") == l(p, "id")) goods.addAll(positionGoods(c));
        return obj("bannerDesc", s(p, "name"), "bannerImageUrl", img(s(p, "img")) + "?w=750&h=300", "bannerSubImageUrl", img(s(p, "img") + "-sub") + "?w=750&h=300",
                "positionBannerGoodsDtos", page(sorted(new ArrayList<>(goods), r.str("sort"), r.str("order")), r));
    }

    private static List<JsonObject> tbk(String key) { return objects(seed().getAsJsonObject("tbk").getAsJsonArray(key)); }

    private static JsonObject tbkPosition(long id) {
        JsonObject p = byId(tbk("positions"), id);
        if (p == null) throw new Server.Fail(2003, "货架不存在");
        return p;
    }

    private static List<JsonObject> tbkGoods(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : tbk("goods")) if (ids(p, "cats").contains(l(g, "cat"))) out.add(g);
        return out;
    }

    /** A Taobao-ke goods (GoodsThreePlus / TaobaoShelfFragBean.ContentBean): prices in fen, rebate to the buyer. */
    private static JsonObject tbkRow(JsonObject g, JsonObject p) {
        long id = l(g, "id"), price = l(g, "discount");
        return obj("id", id, "goodsId", id, "goodsSellPositionId", l(p, "id"), "seq", tbk("goods").indexOf(g) + 1, "goodsName", s(g, "name"),
                "goodsType", "TBK", "fixedPrice", l(g, "fixed"), "discountPrice", price, "provcity", s(g, "provcity"),
                "goodsAddress", s(g, "provcity"), "pictUrl", img("t" + id), "commissionPrice", l(g, "commission"),
                "commissionPriceByBuyer", l(g, "commission"), "commissionPriceByMerchant", l(g, "commission") / 2,
                "installmentAmount", monthly(price, maxTerm()), "installmentPrice", monthly(price, maxTerm()));
    }

    /** Taobao-ke positions of these types (GoodsHomepageRebateThreePlus), in seed order. */
    private static JsonArray tbkPositions(String... types) {
        JsonArray out = new JsonArray();
        for (JsonObject p : tbk("positions")) {
            String type = s(p, "type");
            if (!java.util.Arrays.asList(types).contains(type)) continue;
            JsonArray banners = new JsonArray(), top = new JsonArray();
            int i = 0;
            for (JsonObject b : objects(p.getAsJsonArray("banners"))) {
                banners.add(obj("id", l(p, "id") * 10 + ++i, "bannerImageUrl", img(s(b, "img")) + ("BANNER".equals(type) ? "?w=750&h=300" : ""),
                        "bannerUrl", s(b, "url"), "bannerDesc", s(b, "desc")));
            }
            List<JsonObject> goods = tbkGoods(p);
            for (JsonObject g : "LIST".equals(type) ? goods : goods.subList(0, Math.min(6, goods.size()))) top.add(tbkRow(g, p));
            out.add(obj("positionId", String.valueOf(l(p, "id")), "sellPositionType", type, "sellPositionName", s(p, "name"),
                    "bannerImageUrl", p.has("img") ? img(s(p, "img")) + "?w=750&h=300" : null, "bannerUrl", "tbk_shelves:" + l(p, "id"),
                    "recommandType", s(p, "recommandType"), "state", "ON", "goodsNumber", goods.size(), "positionBanners", banners, "topGoods", top));
        }
        return out;
    }

    /** Compares dotted version names by number ("3.1.0" < "3.2.0"); text after a '-' is ignored. */
    static int compare(String a, String b) {
        String[] x = a.split("-")[0].split("\\."), y = b.split("-")[0].split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
