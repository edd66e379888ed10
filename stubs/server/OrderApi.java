// Backend stand-in (not the app's logic): orders (endpoints.md §2.5): amounts, place, list, detail, cancel, receipt, tips.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static server.Catalogue.*;
import static server.Server.obj;

/**
 * The user's orders, newest first. For other areas: find(u, id), byNo(u, orderNo), orders(u), markPaid(u, o, payType,
 * payTypeName) and markRefunded(u, o). A paid goods order (WAITSEND) ships by itself shipAfterMs after payment
 * (WAITRECEIVE, with logistics); /order/confirmOrder then completes it (RECEIVED).
 */
public final class OrderApi {
    /** How long after payment a goods order ships (the seed's shipAfterSeconds; tests may change it). */
    public static volatile long shipAfterMs = 60000;

    public static List<Order> orders(Store.User u) { return u.state("orders", ArrayList::new); }

    /** The user's order with this id (brought up to date), or null. */
    public static Order find(Store.User u, long id) {
        synchronized (u) {
            for (Order o : orders(u)) if (o.id == id) return advance(u, o);
        }
        return null;
    }

    /** The user's order with this order number, or null. */
    public static Order byNo(Store.User u, String orderNo) {
        synchronized (u) {
            for (Order o : orders(u)) if (o.orderNo.equals(orderNo)) return advance(u, o);
        }
        return null;
    }

    static Order get(Store.User u, long id) {
        Order o = find(u, id);
        if (o == null) throw new Server.Fail(4001, "订单不存在");
        return o;
    }

    /** Marks an unpaid order paid by payType (e.g. "MSH", "马上花分期"): goods wait for shipping, a card order makes the user VIP. */
    public static void markPaid(Store.User u, Order o, String payType, String payTypeName) {
        boolean card = Order.CARD.equals(o.kind);
        synchronized (u) {
            o.payType = payType;
            o.payTypeName = payTypeName;
            o.paidAt = System.currentTimeMillis();
            if (card) {
                o.state("RECEIVED");
                o.completeTime = Server.time(o.paidAt);
                VipApi.activate(u);
            } else {
                o.state("WAITSEND");
            }
        }
        MessageApi.add(u, o, "支付成功", "订单" + o.orderNo + "已支付¥" + yuan(o.payAmount) + (card ? "，花卡会员已开通" : "，商家正在备货"));
    }

    /** Closes a paid order as refunded: wallet money taken goes back (the pay channel's side is the caller's); a card ends VIP. */
    public static void markRefunded(Store.User u, Order o) {
        synchronized (u) {
            close(u, o, false);
            if (Order.CARD.equals(o.kind)) u.vip = false;
        }
        MessageApi.add(u, o, "退款成功", "订单" + o.orderNo + "已退款，订单已关闭");
    }

    /** CLOSE; gives back the wallet money taken and, when asked, the coupon. */
    private static void close(Store.User u, Order o, boolean coupon) {
        o.state("CLOSE");
        o.completeTime = Server.time(System.currentTimeMillis());
        if (o.depositDiscount + o.consumeDiscount > 0) Wallet.of(u).add(o.depositDiscount, o.consumeDiscount, "REFUND", "订单关闭退回", o.goodsName, "DONE");
        CouponApi.Coupon c = o.couponId > 0 ? CouponApi.find(u, o.couponId) : null;
        if (coupon && c != null && "USED".equals(c.state)) c.state = "UNUSED";
    }

    /** Ships a paid goods order once shipAfterMs has passed. */
    static Order advance(Store.User u, Order o) {
        if (!Order.GOODS.equals(o.kind) || !("PAY".equals(o.state) || "WAITSEND".equals(o.state))
                || System.currentTimeMillis() - o.paidAt < shipAfterMs) return o;
        JsonObject lg = seed().getAsJsonObject("logistics"), g = goods(o.goodsId);
        String from = g != null && g.has("warehouse") ? s(g, "warehouse") : s(seed().getAsJsonObject("supplier"), "warehouse");
        o.logistics = s(lg, "name");
        o.logisticsNo = s(lg, "prefix") + (100000000000L + o.id * 7919);
        JsonArray desc = new JsonArray();
        desc.add(obj("acceptTime", Server.time(o.paidAt + shipAfterMs), "acceptStation", "快件已从" + from + "发出，" + o.logistics + "运输中"));
        desc.add(obj("acceptTime", Server.time(o.paidAt), "acceptStation", "商家已接单，正在备货"));
        o.logisticsDesc = desc.toString();
        o.state("WAITRECEIVE");
        MessageApi.add(u, o, "订单已发货", "您购买的" + o.goodsName + "已发货，" + o.logistics + "运单号" + o.logisticsNo);
        return o;
    }

    /** The unit price for this user: the running activity's price, else the membership price for a VIP, else the price. */
    static long unitPrice(Store.User u, JsonObject norm, long activeId) {
        long active = activeId > 0 ? activePrice(activeId, l(norm, "id")) : -1;
        if (active >= 0) return active;
        return u != null && u.vip ? l(norm, "vip") : l(norm, "price");
    }

    static String yuan(long fen) { return BigDecimal.valueOf(fen, 2).toPlainString(); }

    /** A new UNPAY order of the user (Order.GOODS or Order.CARD), first in the list. */
    static Order create(Store.User u, String kind) {
        Order o = new Order();
        o.id = Store.nextId("order");
        o.kind = kind;
        o.userId = u.id;
        o.createdAt = System.currentTimeMillis();
        o.orderTime = Server.time(o.createdAt);
        o.orderNo = o.orderTime.replaceAll("\\D", "") + String.format("%04d", o.id % 10000);
        o.customerPhone = s(seed().getAsJsonObject("supplier"), "customerPhone");
        o.state("UNPAY");
        synchronized (u) { orders(u).add(0, o); }
        return o;
    }

    /** The amounts of a purchase in the request (goodsId, norm, count, activeId, couponId); wallet split when asked. */
    private static final class Quote {
        JsonObject goods, norm, active;
        CouponApi.Coupon coupon;
        long price, count, amount, freight, couponAmount, consume, deposit, pay;
        boolean vipPriced;
    }

    private static Quote quote(Store.User u, Req r, String countKey, String normKey, boolean wallet) {
        Quote q = new Quote();
        q.goods = goods(r.lng("goodsId", 0));
        if (q.goods == null) throw new Server.Fail(2001, "商品不存在或已下架");
        q.norm = norm(r.lng(normKey, 0));
        if (q.norm == null) q.norm = mainNorm(q.goods);
        if (goodsOfNorm(l(q.norm, "id")) != q.goods) throw new Server.Fail(2005, "商品规格不存在");
        long activeId = r.lng("activeId", 0);
        q.active = activeId > 0 && activePrice(activeId, l(q.norm, "id")) >= 0 ? active(activeId) : null;
        q.count = Math.max(1, r.integer(countKey, 1));
        q.price = unitPrice(u, q.norm, activeId);
        q.vipPriced = q.active == null && u != null && u.vip;
        q.amount = q.price * q.count;
        q.freight = u != null && u.vip ? 0 : l(q.goods, "freight");
        long couponId = r.lng("couponId", 0);
        if (u != null && couponId > 0) {
            q.coupon = CouponApi.find(u, couponId);
            if (q.coupon == null || !CouponApi.usable(q.coupon, q.goods, q.amount, activeId)) throw new Server.Fail(4002, "该优惠券不可用于本商品");
            q.couponAmount = Math.min(q.coupon.couponAmount, q.amount);
        }
        q.pay = q.amount - q.couponAmount + q.freight;
        if (wallet) {
            Wallet w = Wallet.of(u);
            synchronized (w) {
                q.consume = Math.min(w.consume, q.pay);
                q.deposit = Math.min(w.extract, q.pay - q.consume);
            }
            q.pay -= q.consume + q.deposit;
        }
        return q;
    }

    static void register() {
        shipAfterMs = l(seed(), "shipAfterSeconds", 60) * 1000;
        Server.on("/setting/queryOneByCode", r -> {
            JsonObject all = seed().getAsJsonObject("settings"), one = all.getAsJsonObject(r.str("settingCode", ""));
            return one == null ? null : obj("settingCode", r.str("settingCode"), "settingName", s(one, "settingName"), "settingValue", s(one, "settingValue"));
        });
        Server.on("/goods/querySummaryAmount", r -> {
            Store.User u = r.userOrNull();
            Quote q = quote(u, r, "count", "goodsNormId", false);
            long decrease = q.vipPriced ? (l(q.norm, "price") - q.price) * q.count : 0;
            return obj("freight", q.freight, "decreaseAmount", decrease, "vip", u != null && u.vip);
        });
        Server.on("/newOrder/calculatePayAmount", r -> {
            Quote q = quote(r.user(), r, "count", "goodsNormId", true);
            return obj("depositDiscount", q.deposit, "consumeDiscount", q.consume, "payAmount", q.pay);
        });
        Server.on("/newOrder/placeOrder", r -> {
            Store.User u = r.user();
            AddressApi.Address a = AddressApi.find(u, r.lng("addrId", 0));
            if (a == null) throw new Server.Fail(4003, "请选择收货地址");
            Order o;
            synchronized (u) {
                Quote q = quote(u, r, "counts", "goodsNormId", r.bool("useDeduction", false));
                JsonObject item = q.active == null ? q.norm : activeItem(q.active, l(q.norm, "id"));
                if (q.count > l(item, "stock")) throw new Server.Fail(4007, "库存不足，最多可购买" + l(item, "stock") + "件");
                o = create(u, Order.GOODS);
                o.goodsId = l(q.goods, "id");
                o.goodsNormId = l(q.norm, "id");
                o.goodsName = s(q.goods, "name");
                o.goodsNorm = s(q.norm, "name");
                o.attaUrl = img("g" + o.goodsId + "-1");
                o.activeId = q.active == null ? 0 : l(q.active, "id");
                o.activeType = q.active == null ? "" : s(q.active, "type");
                o.price = q.price;
                o.counts = (int) q.count;
                o.amount = q.amount;
                o.freight = q.freight;
                o.couponId = q.coupon == null ? 0 : q.coupon.id;
                o.couponAmount = q.couponAmount;
                o.depositDiscount = q.deposit;
                o.consumeDiscount = q.consume;
                o.payAmount = q.pay;
                o.instalmentAmount = q.pay;
                o.isVip = q.vipPriced ? "Y" : "";
                o.addrId = a.id;
                o.consignee = a.consignee;
                o.phone = a.phone;
                o.address = a.full();
                o.provinceName = a.provinceName;
                o.cityName = a.cityName;
                o.areaName = a.areaName;
                o.townName = a.townName;
                o.regionCode = a.regionCode;
                if (q.coupon != null) {
                    q.coupon.state = "USED";
                    q.coupon.orderId = o.id;
                }
                if (q.deposit + q.consume > 0) Wallet.of(u).add(-q.deposit, -q.consume, "CONSUME", "购物抵扣", o.goodsName, "DONE");
                CartApi.removeNorm(u, o.goodsNormId);
            }
            MessageApi.add(u, o, "订单已提交", "您的订单" + o.orderNo + "已提交，应付¥" + yuan(o.payAmount) + "，请尽快完成支付");
            if (o.payAmount == 0) markPaid(u, o, "BALANCE", "余额支付");
            return o;
        });
        Server.on("/order/listUserOrders", r -> {
            Store.User u = r.user();
            String state = r.str("state", "");
            List<Order> hits = new ArrayList<>();
            synchronized (u) {
                for (Order o : orders(u)) {
                    advance(u, o);
                    if (!"DEL".equals(o.state) && (state.isEmpty() || state.equals(o.state))) hits.add(o);
                }
            }
            return obj("total", hits.size(), "rows", Server.page(hits, r));
        });
        Server.on("/newOrder/checkOrder", r -> get(r.user(), r.lng("id", 0)));
        Server.on("/order/getOrder", r -> get(r.user(), r.lng("id", 0)));
        Server.on("/newOrder/cancelOrder", r -> {
            Store.User u = r.user();
            Order o = get(u, r.lng("orderId", r.lng("id", 0)));
            synchronized (u) {
                if (!o.unpaid()) throw new Server.Fail(4004, "当前订单状态不可取消");
                close(u, o, true);
            }
            MessageApi.add(u, o, "订单已取消", "订单" + o.orderNo + "已取消" + (o.couponId > 0 ? "，优惠券已退回" : ""));
            return Server.reply("", "订单已取消");
        });
        Server.on("/order/confirmOrder", r -> {
            Store.User u = r.user();
            Order o = get(u, r.lng("id", 0));
            synchronized (u) {
                if (!"WAITRECEIVE".equals(o.state)) throw new Server.Fail(4008, "订单尚未发货，不能确认收货");
                o.state("RECEIVED");
                o.completeTime = Server.time(System.currentTimeMillis());
            }
            MessageApi.add(u, o, "交易完成", "订单" + o.orderNo + "已确认收货，感谢您的购买");
            return Server.reply("", "确认收货成功");
        });
    }
}
