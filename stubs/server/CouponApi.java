// Backend stand-in (not the app's logic): the user's coupons (endpoints.md §2.9); coupon goods are in CatalogueApi.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.Catalogue.*;
import static server.Server.obj;

/** Coupons made from the seed's couponTemplates: those marked signIn at sign-up, others by grant (grabCoupon, card gift). */
public final class CouponApi {
    /** A coupon (CouponsBean); money in fen, couponOff the threshold (0: none). */
    public static final class Coupon {
        public long id, couponTemplateId, couponAmount, couponOff, goodsId;
        public String couponTitle, couponDesc, startTime, endTime, state = "UNUSED";
        public boolean couponState, item;
        transient long end, orderId;
        transient JsonObject template;
    }

    static List<Coupon> coupons(Store.User u) { return u.state("coupons", ArrayList::new); }

    /** Gives the user a coupon of this template; null when there is no such template. */
    public static Coupon grant(Store.User u, long templateId) {
        JsonObject t = byId(list("couponTemplates"), templateId);
        if (t == null) return null;
        Coupon c = new Coupon();
        long now = System.currentTimeMillis();
        c.id = Store.nextId("coupon");
        c.template = t;
        c.couponTemplateId = templateId;
        c.couponTitle = s(t, "title");
        c.couponDesc = s(t, "desc");
        c.couponAmount = l(t, "amount");
        c.couponOff = l(t, "off");
        c.end = now + l(t, "days") * 86400000L;
        c.startTime = Server.time(now);
        c.endTime = Server.time(c.end);
        List<Long> goods = ids(t, "goods");
        c.item = goods.size() == 1;
        c.goodsId = c.item ? goods.get(0) : 0;
        synchronized (u) { coupons(u).add(c); }
        return c;
    }

    /** The user's coupon, its state brought up to date (UNUSED past its end is EXPIRED); null when not the user's. */
    public static Coupon find(Store.User u, long id) {
        synchronized (u) {
            for (Coupon c : coupons(u)) if (c.id == id) return fresh(c);
        }
        return null;
    }

    private static Coupon fresh(Coupon c) {
        if ("UNUSED".equals(c.state) && System.currentTimeMillis() > c.end) c.state = "EXPIRED";
        return c;
    }

    /** True when the coupon pays for this goods bought for total (fen): unused, in its scope, over its threshold; never for group purchases. */
    static boolean usable(Coupon c, JsonObject goods, long total, long activeId) {
        JsonObject a = activeId > 0 ? active(activeId) : null;
        return "UNUSED".equals(fresh(c).state) && inCoupon(c.template, goods) && total >= c.couponOff && total > 0
                && !(a != null && "GROUP_PURCHASE".equals(s(a, "type")));
    }

    /** The user's unused coupons for the goods, norm, count and activity of the request, usable ones first. */
    private static List<JsonObject> forPurchase(Req r) {
        Store.User u = r.user();
        JsonObject g = goods(r.lng("goodsId", 0));
        if (g == null) throw new Server.Fail(2001, "商品不存在或已下架");
        JsonObject n = norm(r.lng("goodsNormId", 0));
        if (n == null) n = mainNorm(g);
        long activeId = r.lng("activeId", 0), total = OrderApi.unitPrice(u, n, activeId) * Math.max(1, r.integer("counts", 1));
        List<JsonObject> good = new ArrayList<>(), bad = new ArrayList<>();
        synchronized (u) {
            for (Coupon c : coupons(u)) {
                if (!"UNUSED".equals(fresh(c).state)) continue;
                boolean ok = usable(c, g, total, activeId);
                JsonObject o = Server.GSON.toJsonTree(c).getAsJsonObject();
                o.addProperty("couponState", ok);
                (ok ? good : bad).add(o);
            }
        }
        good.sort((x, y) -> Long.compare(y.get("couponAmount").getAsLong(), x.get("couponAmount").getAsLong()));
        good.addAll(bad);
        return good;
    }

    static void register() {
        Store.onSignUp(u -> {
            for (JsonObject t : list("couponTemplates")) if (t.has("signIn") && t.get("signIn").getAsBoolean()) grant(u, l(t, "id"));
        });
        Server.on("/coupon/findCoupon", r -> {
            Store.User u = r.user();
            Set<String> states = new HashSet<>();
            JsonElement e = r.get("statusEnumList");
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) states.add(x.getAsString());
            else if (e != null) for (String s : e.getAsString().replaceAll("[\\[\\]\"\\s]", "").split(",")) states.add(s);
            List<Coupon> hits = new ArrayList<>();
            synchronized (u) {
                for (Coupon c : coupons(u)) if (states.isEmpty() || states.contains(fresh(c).state)) hits.add(c);
            }
            return obj("total", hits.size(), "rows", Server.page(hits, r));
        });
        Server.on("/coupon/getEnableCouponList", CouponApi::forPurchase);
        Server.on("/coupon/getEnableCouponNum", r -> {
            int n = 0;
            for (JsonObject o : forPurchase(r)) if (o.get("couponState").getAsBoolean()) n++;
            return String.valueOf(n);
        });
        Server.on("/coupon/grabCoupon", r -> {
            Store.User u = r.user();
            long templateId = r.lng("couponTemplateId", 0);
            Set<Long> grabbed = grabbed(u);
            synchronized (u) {
                if (grabbed.contains(templateId)) throw new Server.Fail(2010, "您已领取过该优惠券");
                if (grant(u, templateId) == null) throw new Server.Fail(2004, "优惠券不存在");
                grabbed.add(templateId);
            }
            return Server.reply("", "领取成功");
        });
    }

    /** Templates the user took through /coupon/grabCoupon (the credit result's "recivied"). */
    public static Set<Long> grabbed(Store.User u) { return u.state("grabbedCoupons", HashSet::new); }
}
