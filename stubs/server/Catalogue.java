// Backend stand-in (not the app's logic): the stand-in server's catalogue, read from stubs/server/seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seeded catalogue and the JSON the app's goods beans read. Other areas use goods(id), norm(normId),
 * goodsOfNorm(normId), row(goods), spec(goods, norm, active), activePrice(activeId, normId), monthly(amount, terms)
 * and seed() for the other seed sections (e.g. couponTemplates, with inCoupon(template, goods)).
 */
public final class Catalogue {
    private static JsonObject seed;
    private static final Map<Long, JsonObject> GOODS = new LinkedHashMap<>();
    private static final Map<Long, JsonObject> NORMS = new HashMap<>();
    private static final Map<Long, Long> NORM_GOODS = new HashMap<>();
    private static final Map<Long, JsonObject> CATS = new HashMap<>();
    private static final Map<Long, Long> PARENT = new HashMap<>();
    private static long loadedAt;

    static synchronized void load() {
        seed = new JsonParser().parse(read().replace("{base}", Server.base())).getAsJsonObject();
        GOODS.clear();
        NORMS.clear();
        NORM_GOODS.clear();
        CATS.clear();
        PARENT.clear();
        for (JsonObject g : objects(seed.getAsJsonArray("goods"))) {
            GOODS.put(l(g, "id"), g);
            for (JsonObject n : objects(g.getAsJsonArray("norms"))) {
                NORMS.put(l(n, "id"), n);
                NORM_GOODS.put(l(n, "id"), l(g, "id"));
            }
        }
        indexCategories(seed.getAsJsonArray("categories"), -1);
        loadedAt = System.currentTimeMillis();
    }

    private static void indexCategories(JsonArray cats, long parent) {
        for (JsonObject c : objects(cats)) {
            CATS.put(l(c, "id"), c);
            PARENT.put(l(c, "id"), parent);
            indexCategories(c.getAsJsonArray("children"), l(c, "id"));
        }
    }

    /** seed.json from the working dir (the repo root), else from a folder above the classes, else the class path. */
    private static String read() {
        try {
            Path here = Paths.get("stubs/server/seed.json");
            if (Files.isRegularFile(here)) return new String(Files.readAllBytes(here), StandardCharsets.UTF_8);
            java.security.CodeSource cs = Catalogue.class.getProtectionDomain().getCodeSource();
            Path classes = cs == null || !"file".equals(cs.getLocation().getProtocol()) ? null : Paths.get(cs.getLocation().toURI());
            for (Path d = classes; d != null; d = d.getParent()) {
                Path f = d.resolve("stubs/server/seed.json");
                if (Files.isRegularFile(f)) return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            }
            try (InputStream in = Catalogue.class.getResourceAsStream("/server/seed.json")) {
                if (in != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
                    return new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException | java.net.URISyntaxException | RuntimeException e) {
            throw new IllegalStateException("cannot read stubs/server/seed.json", e);
        }
        throw new IllegalStateException("stubs/server/seed.json not found (start from the repository root)");
    }

    // ---- seed access ----

    public static JsonObject seed() { return seed; }

    public static List<JsonObject> list(String key) { return objects(seed.getAsJsonArray(key)); }

    public static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    public static long l(JsonObject o, String key) { return l(o, key, 0); }

    public static long l(JsonObject o, String key, long def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static List<Long> ids(JsonObject o, String key) {
        List<Long> out = new ArrayList<>();
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsLong());
        return out;
    }

    public static JsonObject byId(List<JsonObject> list, long id) {
        for (JsonObject o : list) if (l(o, "id") == id) return o;
        return null;
    }

    public static String img(String name) { return Server.base() + "/img/" + name + ".png"; }

    // ---- goods ----

    public static List<JsonObject> allGoods() { return new ArrayList<>(GOODS.values()); }

    public static JsonObject goods(long id) { return GOODS.get(id); }

    /** A spec (norm) of the seed: {id, name, price, vip, base, stock, sold}. */
    public static JsonObject norm(long normId) { return NORMS.get(normId); }

    public static JsonObject goodsOfNorm(long normId) { return GOODS.get(NORM_GOODS.get(normId)); }

    public static List<JsonObject> norms(JsonObject g) { return objects(g.getAsJsonArray("norms")); }

    /** The goods' first norm: the one its rows show. */
    public static JsonObject mainNorm(JsonObject g) { return norms(g).get(0); }

    public static long sold(JsonObject g) {
        long n = 0;
        for (JsonObject x : norms(g)) n += l(x, "sold");
        return n;
    }

    /** True when the category is catId or lies under it. */
    public static boolean inCategory(long cat, long catId) {
        for (Long c = cat; c != null && c > 0; c = PARENT.get(c)) if (c == catId) return true;
        return false;
    }

    public static JsonObject category(long id) { return CATS.get(id); }

    /** The monthly payment (fen) for amount over terms at the seeded monthly rate, rounded up. */
    public static long monthly(long amount, int terms) {
        double rate = seed.getAsJsonObject("finance").get("monthlyRate").getAsDouble();
        return terms <= 0 ? amount : (long) Math.ceil(amount / (double) terms + amount * rate);
    }

    public static int maxTerm() {
        int max = 1;
        for (JsonElement t : seed.getAsJsonObject("finance").getAsJsonArray("terms")) max = Math.max(max, t.getAsInt());
        return max;
    }

    public static JsonArray labels(JsonObject g) {
        JsonArray out = new JsonArray();
        JsonObject all = seed.getAsJsonObject("labels");
        if (g.has("labels")) for (JsonElement k : g.getAsJsonArray("labels")) {
            JsonObject lab = all.getAsJsonObject(k.getAsString()).deepCopy();
            lab.addProperty("id", (long) k.getAsString().hashCode() & 0xffff);
            lab.addProperty("goodsId", l(g, "id"));
            out.add(lab);
        }
        return out;
    }

    private static String type(JsonObject g) { return g.has("type") ? s(g, "type") : "SELF"; }

    private static String supplier(String key) { return s(seed.getAsJsonObject("supplier"), key); }

    /** The goods row every list shows (GoodsRow of endpoints.md §2.2, MainActivityListBean.RowsBean). */
    public static JsonObject row(JsonObject g) {
        JsonObject n = mainNorm(g);
        long id = l(g, "id"), price = l(n, "price");
        return Server.obj("id", id, "goodsId", id, "normId", l(n, "id"), "goodsNo", "G" + id, "goodsName", s(g, "name"),
                "goodsTitle", s(g, "title"), "attaName", s(g, "name"), "attaUrl", img("g" + id + "-1"), "price", price,
                "vipPrice", l(n, "vip"), "basePrice", l(n, "base"), "installmentAmount", monthly(price, maxTerm()),
                "installmentPrice", monthly(price, maxTerm()), "installmentInfo", "最高" + maxTerm() + "期分期",
                "saleNum", sold(g), "goodsType", type(g), "origin", s(g, "origin"), "warehouse", s(g, "warehouse"),
                "shipAddress", shipAddress(g), "carriageTime", s(g, "time"), "goodsLabels", labels(g));
    }

    private static String shipAddress(JsonObject g) { return g.has("shipAddress") ? s(g, "shipAddress") : supplier("shipAddress"); }

    /** One spec of the goods detail (GoodsSpecificationsBean); with an active item, its activity price and countdown. */
    public static JsonObject spec(JsonObject g, JsonObject n, JsonObject active, JsonObject item) {
        long price = l(n, "price"), now = item == null ? price : l(item, "price");
        return Server.obj("normId", l(n, "id"), "goodsId", l(g, "id"), "goodsName", s(g, "name"), "goodsDesc", s(g, "desc"),
                "normName", s(n, "name"), "normGoodsName", s(g, "name") + " " + s(n, "name"), "normImageUrl", img("n" + l(n, "id")),
                "price", price, "vipPrice", l(n, "vip"), "basePrice", l(n, "base"), "goodsPrice", now,
                "activePrice", item == null ? null : now, "saleNum", item == null ? l(n, "sold") : l(item, "sold"),
                "stockNum", item == null ? l(n, "stock") : l(item, "stock"), "freight", l(g, "freight"), "status", "ON",
                "carriageTime", s(g, "time"), "installmentAmount", monthly(now, maxTerm()), "goodsHot", l(n, "sold"),
                "goodsActiveType", item == null ? "" : s(active, "type"), "activeId", item == null ? null : l(active, "id"),
                "endTime", item == null ? null : String.valueOf(endsIn(active)), "supplierGoodsNo", "S" + l(n, "id"));
    }

    /** The goods detail (GoodsDetailInfoBean); active may be null. */
    public static JsonObject detail(JsonObject g, JsonObject active) {
        long id = l(g, "id");
        JsonArray atta = new JsonArray(), specs = new JsonArray();
        for (int i = 1; i <= 3; i++) atta.add(Server.obj("attaType", "MAIN", "attaUrl", img("g" + id + "-" + i), "attaWidth", 200, "attaHeight", 200));
        for (int i = 1; i <= 2; i++) atta.add(Server.obj("attaType", "OTHER", "attaUrl", img("g" + id + "-d" + i) + "?w=750&h=500", "attaWidth", 750, "attaHeight", 500));
        for (JsonObject n : norms(g)) specs.add(spec(g, n, active, activeItem(active, l(n, "id"))));
        return Server.obj("id", id, "goodsName", s(g, "name"), "goodsTitle", s(g, "title"), "goodsDesc", s(g, "desc"),
                "goodsType", type(g), "categoryId", l(g, "cat"), "freight", l(g, "freight"), "supplierId", l(seed.getAsJsonObject("supplier"), "supplierId"),
                "supplierName", supplier("supplierName"), "customerPhone", supplier("customerPhone"), "origin", s(g, "origin"),
                "originImageUrl", g.has("origin") ? img("origin-" + s(g, "origin")) : null, "shipAddress", shipAddress(g),
                "warehouse", g.has("warehouse") ? s(g, "warehouse") : supplier("warehouse"), "attaList", atta,
                "goodsLabels", labels(g), "goodsLabelsBeans", labels(g), "normList", specs,
                "activeId", active == null ? null : l(active, "id"), "endTime", active == null ? null : String.valueOf(endsIn(active)),
                "goodsTyps", active != null);
    }

    // ---- activities (flash sale, group purchase) ----

    public static JsonObject active(long id) { return byId(list("actives"), id); }

    /** The activity's item for this norm, or null. */
    public static JsonObject activeItem(JsonObject active, long normId) {
        if (active != null) for (JsonObject it : objects(active.getAsJsonArray("goods"))) if (l(it, "norm") == normId) return it;
        return null;
    }

    /** Milliseconds until the activity ends (counted from the server's start), 0 once over. */
    public static long endsIn(JsonObject active) {
        return Math.max(0, loadedAt + l(active, "hours") * 3600000L - System.currentTimeMillis());
    }

    /** The activity price of this norm while the activity runs, or -1. */
    public static long activePrice(long activeId, long normId) {
        JsonObject a = active(activeId), it = activeItem(a, normId);
        return it == null || endsIn(a) <= 0 ? -1 : l(it, "price");
    }

    // ---- groups, coupons ----

    /** The goods of a seeded group: its goods list, the goods of its categories, or all goods. */
    public static List<JsonObject> groupGoods(long groupId) {
        JsonObject grp = byId(list("groups"), groupId);
        List<JsonObject> out = new ArrayList<>();
        if (grp == null) return out;
        if (grp.has("goods")) {
            for (long id : ids(grp, "goods")) if (goods(id) != null) out.add(goods(id));
        } else {
            for (JsonObject g : allGoods()) if (grp.has("all") || inAny(l(g, "cat"), ids(grp, "cats"))) out.add(g);
        }
        return out;
    }

    public static boolean inAny(long cat, List<Long> catIds) {
        for (long c : catIds) if (inCategory(cat, c)) return true;
        return false;
    }

    /** True when the coupon template (seed couponTemplates) applies to the goods: its goods, its categories, or all. */
    public static boolean inCoupon(JsonObject template, JsonObject g) {
        if (template.has("goods")) return ids(template, "goods").contains(l(g, "id"));
        return !template.has("cats") || inAny(l(g, "cat"), ids(template, "cats"));
    }
}
