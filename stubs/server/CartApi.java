// Backend stand-in (not the app's logic): the shopping cart (endpoints.md §2.4).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.Catalogue.*;
import static server.Server.obj;

/** The user's cart rows; each answer prices them from the catalogue for this user (ShoppingCardListBean). */
public final class CartApi {
    static final class Item {
        long cartItemId, goodsId, normId;
        int amount;
        /** The unit price when added: a lower price now shows as cheapened. */
        long addedPrice;
    }

    static List<Item> cart(Store.User u) { return u.state("cart", ArrayList::new); }

    /** Removes the user's cart rows of this spec (after an order of it). */
    static void removeNorm(Store.User u, long normId) {
        synchronized (u) { cart(u).removeIf(it -> it.normId == normId); }
    }

    static void register() {
        Server.on("/shoppingCartController/getCart", r -> {
            Store.User u = r.user();
            JsonArray rows = new JsonArray();
            long total = 0;
            synchronized (u) {
                for (int i = cart(u).size() - 1; i >= 0; i--) {
                    JsonObject row = row(u, cart(u).get(i));
                    total += row.get("price").getAsLong() * row.get("amount").getAsLong();
                    rows.add(row);
                }
            }
            return obj("totalAmount", total, "shoppingCartItemDtos", rows);
        });
        Server.on("/shoppingCartController/getCartNum", r -> {
            Store.User u = r.user();
            int n = 0;
            synchronized (u) { for (Item it : cart(u)) n += it.amount; }
            return String.valueOf(n);
        });
        Server.on("/shoppingCartController/addCartItem", r -> {
            Store.User u = r.user();
            JsonObject g = goods(r.lng("goodsId", 0));
            if (g == null) throw new Server.Fail(2001, "商品不存在或已下架");
            long normId = r.lng("normId", 0);
            JsonObject n = normId > 0 ? norm(normId) : mainNorm(g);
            if (n == null || goodsOfNorm(l(n, "id")) != g) throw new Server.Fail(2005, "商品规格不存在");
            int amount = Math.max(1, r.integer("amount", 1));
            synchronized (u) {
                Item it = null;
                for (Item x : cart(u)) if (x.normId == l(n, "id")) it = x;
                if (it == null) {
                    it = new Item();
                    it.cartItemId = Store.nextId("cartItem");
                    it.goodsId = l(g, "id");
                    it.normId = l(n, "id");
                    it.addedPrice = OrderApi.unitPrice(u, n, 0);
                    cart(u).add(it);
                }
                it.amount = (int) Math.min(it.amount + amount, Math.max(1, l(n, "stock")));
            }
            return Server.reply("", "加入购物车成功");
        });
        Server.on("/shoppingCartController/changeNum", r -> {
            Store.User u = r.user();
            long id = r.lng("cartItemId", 0);
            synchronized (u) {
                for (Item it : cart(u)) {
                    if (it.cartItemId != id) continue;
                    long stock = l(norm(it.normId), "stock");
                    int amount = r.integer("amount", it.amount);
                    if (amount < 1) throw new Server.Fail(2006, "商品数量不能少于1件");
                    if (amount > stock) throw new Server.Fail(2007, "库存不足，最多可购买" + stock + "件");
                    it.amount = amount;
                    return "";
                }
            }
            throw new Server.Fail(2008, "购物车商品不存在");
        });
        Server.on("/shoppingCartController/delCartItem", r -> {
            Store.User u = r.user();
            Set<Long> ids = ids(r.get("cartItemIds"));
            synchronized (u) { cart(u).removeIf(it -> ids.contains(it.cartItemId)); }
            return Server.reply("", "删除成功");
        });
    }

    /** A list of ids sent as a JSON array, or as "1,2,3". */
    static Set<Long> ids(JsonElement e) {
        Set<Long> out = new HashSet<>();
        Collection<String> parts = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) parts.add(x.getAsString());
        else if (e != null) for (String s : e.getAsString().replaceAll("[\\[\\]\\s]", "").split(",")) parts.add(s);
        for (String s : parts) if (s.matches("\\d+")) out.add(Long.parseLong(s));
        return out;
    }

    /** One cart row (ShoppingCartItemDtosBean), priced for this user now. */
    private static JsonObject row(Store.User u, Item it) {
        JsonObject g = goods(it.goodsId), n = norm(it.normId);
        long price = OrderApi.unitPrice(u, n, 0), stock = l(n, "stock");
        boolean cheaper = price < it.addedPrice;
        return obj("cartItemId", it.cartItemId, "goodsId", it.goodsId, "normId", it.normId, "activeId", 0, "amount", it.amount,
                "goodsName", s(g, "name"), "normName", s(n, "name"), "goodsType", g.has("type") ? s(g, "type") : "SELF",
                "imageUrl", img("n" + it.normId), "price", price, "vipPrice", l(n, "vip"), "nonVipPrice", l(n, "price"),
                "stagePrice", monthly(price, maxTerm()), "selected", "N", "state", stock > 0 ? "NORMAL" : "SOLDOUT",
                "vip", u.vip, "cheapened", cheaper, "cheapenedTips", cheaper ? "比加入时降价¥" + OrderApi.yuan(it.addedPrice - price) : "");
    }
}
