// Backend stand-in (not the app's logic): paying an order by instalments (endpoints.md §2.6 trial and pre-trade, §2.11).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static server.Catalogue.*;
import static server.Server.obj;

/**
 * The instalment quote (one plan per seeded term, amounts in fen as the request) and the pre-trade, which checks the
 * trade password and the available line, takes the order amount off the line, makes the consume and its bills
 * (Credit.consume) and pays the order (OrderApi.markPaid "MSH"). The whole pay amount is financed: no down payment.
 */
final class ConsumeApi {
    static List<Integer> terms() {
        List<Integer> out = new ArrayList<>();
        for (JsonElement t : seed().getAsJsonObject("finance").getAsJsonArray("terms")) out.add(t.getAsInt());
        return out;
    }

    private static Order order(Store.User u, long id) {
        Order o = OrderApi.find(u, id);
        if (o == null) throw new Server.Fail(4001, "订单不存在");
        return o;
    }

    static void register() {
        Server.on("/zaConsum/newConsumeTrial", r -> {
            r.user();
            long amount = r.lng("totalInstallmentAmount", 0);
            if (amount <= 0) throw new Server.Fail(3201, "分期金额有误");
            long now = System.currentTimeMillis();
            JsonArray plans = new JsonArray();
            JsonArray periods = new JsonArray();
            for (int t : terms()) {
                long[] last = Credit.split(amount, t).get(t - 1);
                periods.add(t);
                plans.add(obj("agingNumber", t, "installmentNo", t, "principal", last[0], "interest", last[1], "charge", last[2],
                        "billDate", Credit.day(now, t - 1), "agreedReportDate", Credit.day(now, t - 1), "agreedRepayDate", Credit.day(now, t),
                        "latestRepayDate", Credit.day(now, t), "forbidEarlyRepayDate", ""));
            }
            return obj("productCode", s(Credit.seedCredit(), "productCode"), "installmentAmt", amount, "installmentPeriods", periods, "trialResult", plans);
        });
        Server.on("/newOrder/mshOrderTrial", r -> {
            Order o = order(r.user(), r.lng("orderId", 0));
            return obj("mshIntallmentAmount", o.payAmount, "downPayAmount", 0);
        });
        Server.on("/newOrder/preTrade", r -> {
            Store.User u = r.user();
            Credit c = Credit.of(u);
            Order o = order(u, r.lng("orderId", 0));
            int terms = r.integer("totalInstallmentNo", 0);
            if (!terms().contains(terms)) throw new Server.Fail(3202, "请选择分期期数");
            Credit.Consume k;
            synchronized (c) {
                if (!"2".equals(c.status)) throw new Server.Fail(3203, "您还未开通马上花额度");
                if (c.password == null) throw new Server.Fail(3123, "请先设置交易密码");
                if (!c.password.equals(r.str("password"))) throw new Server.Fail(3204, "交易密码错误");
                if (!Order.GOODS.equals(o.kind) || !"UNPAY".equals(o.state)) throw new Server.Fail(4005, "该订单已支付或已关闭");
                if (o.payAmount > c.available) throw new Server.Fail(3205, "可用额度不足");
                k = c.consume(o, o.payAmount, terms);
                c.available -= o.payAmount;
                o.instalmentAmount = o.payAmount;
                o.instalmentCount = terms;
            }
            OrderApi.markPaid(u, o, "MSH", "马上花分期");
            return obj("status", "20", "preTradeStatus", "20", "orderNo", o.orderNo, "outerTradeNo", o.orderNo, "tradeNo", k.tradeNo,
                    "preTradeNo", k.tradeNo, "reqNo", k.tradeNo, "tradeDate", k.tradeDate, "amount", k.amount, "totalInstallmentAmount", k.amount,
                    "totalInstallmentNo", String.valueOf(terms));
        });
        Server.on("/zaConsum/preTradeQuery", r -> {
            Store.User u = r.user();
            Credit c = Credit.of(u);
            String no = r.str("orderNo", "");
            Order o = OrderApi.byNo(u, no);
            Credit.Consume hit = null;
            synchronized (c) {
                for (Credit.Consume k : c.consumes) if (hit == null && (k.tradeNo.equals(no) || o != null && k.orderId == o.id)) hit = k;
            }
            if (hit == null) throw new Server.Fail(3206, "未查询到分期交易");
            if (o == null) o = OrderApi.find(u, hit.orderId);
            return obj("preTradeStatus", "20", "outerTradeNo", o == null ? "" : o.orderNo, "preTradeNo", hit.tradeNo, "amount", Credit.yuan(hit.amount));
        });
    }
}
