// Backend stand-in (not the app's logic): the membership card (花卡) (endpoints.md §2.1 getVipUserInfo, §2.6 vipPay, §2.16).
package server;

import com.google.gson.JsonObject;

import static server.Catalogue.*;
import static server.Server.obj;

/** Buying the card makes a card order (Order.CARD) paid like any order; only its payment (OrderApi.markPaid) makes the user VIP. */
public final class VipApi {
    static JsonObject card() { return seed().getAsJsonObject("vipCard"); }

    /** Turns VIP on and grants the card's gift coupons (from OrderApi.markPaid of a card order). */
    static void activate(Store.User u) {
        u.vip = true;
        for (long t : ids(card(), "coupons")) CouponApi.grant(u, t);
    }

    static void register() {
        Server.on("/user/getVipUserInfo", r -> {
            Store.User u = r.userOrNull();
            JsonObject c = card();
            String expire = "";
            if (u != null && u.vip) {
                synchronized (u) {
                    for (Order o : OrderApi.orders(u)) {
                        if (Order.CARD.equals(o.kind) && o.paidAt > 0) { expire = Server.time(o.paidAt + l(c, "days") * 86400000L).substring(0, 10); break; }
                    }
                }
            }
            return obj("vip", u != null && u.vip, "expireTime", expire, "accountName", u == null ? null : u.phone, "wxName", "", "wxHeadImg", "",
                    "grapVipCoupon", u != null && u.vip, "checkVipIsAccpet", false, "requestedRegisteredUserNum", u == null ? 0 : InviteApi.invitees(u).size(),
                    "vipPriceSummary", obj("vipPrice", l(c, "price"), "originalPrice", l(c, "original"), "firstReward", l(c, "firstReward"), "secondReward", l(c, "secondReward")));
        });
        Server.on("/newOrder/vipPay", r -> {
            Store.User u = r.user();
            if (u.vip) throw new Server.Fail(5001, "您已是花卡会员");
            if (!"ALIPAY".equals(r.str("payType", "ALIPAY"))) throw new Server.Fail(4006, "该支付方式暂不可用");
            Order o = null;
            synchronized (u) {
                for (Order x : OrderApi.orders(u)) if (Order.CARD.equals(x.kind) && "UNPAY".equals(x.state)) { o = x; break; }
                if (o == null) {
                    JsonObject c = card();
                    o = OrderApi.create(u, Order.CARD);
                    o.goodsName = s(c, "name");
                    o.goodsNorm = l(c, "days") + "天";
                    o.attaUrl = img("vip-card");
                    o.price = o.amount = o.payAmount = l(c, "price");
                    o.consignee = u.phone;
                }
            }
            return obj("paySign", CashierApi.alipayOrderInfo(o, o.payAmount), "orderId", o.id);
        });
    }
}
