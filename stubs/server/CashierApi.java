// Backend stand-in (not the app's logic): the cashier (endpoints.md §2.6): pay ways and outside-payment parameters.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.function.ToLongFunction;

import static server.Catalogue.*;
import static server.Server.obj;

/**
 * Pay ways per order, and the parameters that start Alipay, JD Pay or the bank web page. Those stand-in SDKs answer
 * not paid, so such an order stays unpaid. The instalment way (MSH) pays through the credit area, which calls
 * OrderApi.markPaid.
 */
public final class CashierApi {
    /** Hook for the credit area: the user's available instalment credit in fen, or -1 without an approved line. */
    public static volatile ToLongFunction<Store.User> credit = u -> -1;

    static void register() {
        Server.on("/newOrder/getCashierDesk", r -> {
            Store.User u = r.user();
            Order o = OrderApi.get(u, r.lng("id", 0));
            if (!o.unpaid()) throw new Server.Fail(6666, "该订单已支付或已关闭，无需支付");
            long avail = credit.applyAsLong(u), due = o.due();
            boolean goods = Order.GOODS.equals(o.kind), full = "UNPAY".equals(o.state), msh = goods && full && avail >= due;
            JsonArray list = new JsonArray();
            list.add(way("MSH", avail < 0 ? "未开通额度，立即申请" : "可用额度¥" + OrderApi.yuan(avail) + (avail < due ? "，额度不足" : ""), goods && full, msh));
            list.add(way("ALIPAY", "支付宝快捷支付", true, !msh));
            list.add(way("JDPAY", "京东支付", full, false));
            list.add(way("CMBC", "银行卡网页支付", full, false));
            String desc = "";
            JsonObject n = norm(o.goodsNormId);
            if (goods && !u.vip && n != null && o.activeId == 0) {
                long save = (l(n, "price") - l(n, "vip")) * o.counts + o.freight;
                if (save > 0) desc = "开通花卡会员，本单可省¥" + OrderApi.yuan(save);
            }
            return obj("desc", desc, "mshStatus", avail >= 0 ? "2" : "0", "list", list);
        });
        Server.on("/newOrder/payment", r -> {
            Store.User u = r.user();
            Order o = OrderApi.get(u, r.lng("orderId", 0));
            if (!o.unpaid()) throw new Server.Fail(4005, "该订单已支付或已关闭");
            String type = r.str("payType", "");
            long amount = o.due();
            switch (type) {
                case "ALIPAY":
                    return obj("nonceStr", alipayOrderInfo(o, amount), "payType", type);
                case "JDPAY":
                    return obj("orderId", o.orderNo, "merchant", "stand-in-merchant", "signData", "orderNo=" + o.orderNo + "&amount=" + amount);
                case "CMBC":
                    return obj("url", Server.base() + "/h5/bank-pay", "param", Server.GSON.toJson(obj("orderNo", o.orderNo,
                            "amount", OrderApi.yuan(amount), "date", o.orderTime.substring(0, 10).replace("-", ""))));
                default:
                    throw new Server.Fail(4006, "该支付方式暂不可用");
            }
        });
        Server.on("/order/payDownPayment", r -> {
            Store.User u = r.user();
            Order o = OrderApi.get(u, r.lng("orderId", 0));
            if (!"UNDOWNPAY".equals(o.state)) throw new Server.Fail(4005, "该订单无需支付首付");
            return obj("nonceStr", alipayOrderInfo(o, o.downPayAmount), "payType", "ALIPAY");
        });
    }

    private static JsonObject way(String type, String desc, boolean visible, boolean use) {
        return obj("payType", type, "desc", desc, "isVisible", visible, "isUse", use);
    }

    /** The order string the Alipay SDK takes (app pay form, unsigned: the stand-in SDK never pays). */
    static String alipayOrderInfo(Order o, long amount) {
        String biz = Server.GSON.toJson(obj("out_trade_no", o.orderNo, "total_amount", OrderApi.yuan(amount), "subject", o.goodsName,
                "product_code", "QUICK_MSECURITY_PAY"));
        try {
            // The string carries a fixed app_id and no sign or sign_type parameter, while the
            // Alipay app-pay API expects a registered app_id and a signature over these
            // parameters.
            return "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp="
                    + URLEncoder.encode(Server.time(System.currentTimeMillis()), "UTF-8") + "&biz_content=" + URLEncoder.encode(biz, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
