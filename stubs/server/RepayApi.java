// Backend stand-in (not the app's logic): instalment bills and repayment (endpoints.md §2.12, /zaRepay).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Catalogue.*;
import static server.Server.obj;

/**
 * Bills are the periods of the user's consumes (Credit.Plan): issued ones (statementDate reached) are listed by
 * queryBillList, later ones by queryNotArrivedBill. A repayment, debited from the default bound card (none: refused),
 * pays an issued bill (fees first, then principal), gives the principal back to the line and is recorded for
 * queryRepayInfo. Amounts in yuan, as the app shows them.
 */
final class RepayApi {
    static void register() {
        // pageNum counts from 0 here (both bill screens start at 0); without pageNum the whole list.
        Server.on("/zaRepay/queryBillList", r -> {
            Store.User u = r.user();
            Credit c = Credit.of(u);
            boolean unpaid = "1".equals(r.str("statementRepayStatus"));
            List<Credit.Plan> hits = new ArrayList<>();
            List<JsonObject> rows = new ArrayList<>();
            synchronized (c) {
                for (Credit.Plan p : c.plans()) if (p.issued() && (!unpaid || p.left() > 0)) hits.add(p);
                hits.sort((a, b) -> a.statementDate.equals(b.statementDate) ? b.statementNo.compareTo(a.statementNo) : b.statementDate.compareTo(a.statementDate));
                int size = r.pageSize(), from = r.has("pageNum") ? Math.max(0, r.integer("pageNum", 0)) * size : 0, to = r.has("pageNum") ? from + size : hits.size();
                for (int i = from; i < Math.min(to, hits.size()); i++) rows.add(Credit.billJson(u, hits.get(i)));
            }
            return obj("total", hits.size(), "results", rows);
        });
        Server.on("/zaRepay/queryNotArrivedBill", r -> {
            Store.User u = r.user();
            Credit c = Credit.of(u);
            List<JsonObject> rows = new ArrayList<>();
            long sum = 0;
            synchronized (c) {
                for (Credit.Plan p : c.plans()) {
                    if (p.issued() || p.left() == 0) continue;
                    rows.add(Credit.planJson(u, p, "1"));
                    sum += p.left();
                }
            }
            return obj("status", "1", "notArrivedAmountSum", Credit.yuan(sum), "repayPlanList", rows);
        });
        Server.on("/zaRepay/queryBillInfo", r -> {
            Store.User u = r.user();
            Credit c = Credit.of(u);
            synchronized (c) {
                Credit.Plan p = c.plan(r.str("statementNo", ""));
                if (p == null) throw new Server.Fail(3301, "账单不存在");
                List<JsonObject> plans = new ArrayList<>();
                plans.add(Credit.planJson(u, p, "1"));
                return obj("creditCardStatementDto", Credit.billJson(u, p), "repayPlans", plans);
            }
        });
        Server.on("/zaRepay/repay", r -> {
            Store.User u = r.user();
            Credit c = Credit.of(u);
            long amount = Credit.fen(r.str("repayAmount", ""));
            JsonObject rec;
            long orderId;
            synchronized (c) {
                Credit.Plan p = c.plan(r.str("statementNo", ""));
                if (p == null) throw new Server.Fail(3301, "账单不存在");
                if (!p.issued()) throw new Server.Fail(3302, "账单未出，暂不能还款");
                if (p.left() == 0) throw new Server.Fail(3303, "该账单已还清");
                if (c.defaultCard() == null) throw new Server.Fail(3306, "请先绑定银行卡");
                if (amount <= 0 || amount > p.left()) throw new Server.Fail(3304, "还款金额须大于0且不超过待还金额¥" + Credit.yuan(p.left()));
                long left = amount, part;
                part = Math.min(left, p.interest - p.paidInterest);
                p.paidInterest += part;
                left -= part;
                part = Math.min(left, p.charge - p.paidCharge);
                p.paidCharge += part;
                left -= part;
                p.paidPrincipal += left;
                c.available = Math.min(c.line, c.available + left);
                String now = Server.time(System.currentTimeMillis());
                p.lastRepaymentTime = now;
                Credit.Card card = c.defaultCard();
                rec = obj("statementNo", p.statementNo, "repayNo", "RP" + Credit.today() + String.format("%06d", Store.nextId("repay")),
                        "repayOuterNo", card == null ? "" : "CARD" + card.cardNo.substring(card.cardNo.length() - 4), "repayAmount", Credit.yuan(amount),
                        "repayDate", now, "repayType", "2", "repaySource", 1, "status", "1", "innerProcess", 0, "userId", u.id,
                        "productCode", s(Credit.seedCredit(), "productCode"));
                c.repays.add(0, rec);
                orderId = p.consume.orderId;
            }
            Order o = OrderApi.find(u, orderId);
            if (o != null) MessageApi.add(u, o, "还款成功", "您已还款¥" + Credit.yuan(amount) + "（" + o.goodsName + "分期账单）");
            return obj("status", "1", "statementNo", rec.get("statementNo"), "repayNo", rec.get("repayNo"), "reqNo", rec.get("repayNo"),
                    "repayAmount", rec.get("repayAmount"), "repayCompleteDate", rec.get("repayDate"), "repayOuterNo", rec.get("repayOuterNo"));
        });
        Server.on("/zaRepay/queryRepayInfo", r -> {
            Credit c = Credit.of(r.user());
            String no = r.str("statementNo", "");
            List<JsonObject> rows = new ArrayList<>();
            synchronized (c) {
                for (JsonObject x : c.repays) if (no.isEmpty() || no.equals(s(x, "statementNo"))) rows.add(x);
            }
            return obj("status", "1", "repayList", rows);
        });
        Server.on("/zaRepay/queryConsumeInfo", r -> {
            Credit c = Credit.of(r.user());
            synchronized (c) {
                Credit.Consume k = c.consume(r.str("tradeNo", ""));
                if (k == null) throw new Server.Fail(3305, "交易不存在");
                return obj("tradeNo", k.tradeNo, "tradeName", k.tradeName, "merchantName", s(seed().getAsJsonObject("supplier"), "supplierName"),
                        "tradeDate", k.tradeDate, "totalInstallmentAmount", Credit.yuan(k.amount), "totalInstallmentNo", String.valueOf(k.terms));
            }
        });
        Server.on("/zaRepay/queryRepaymentPlan", r -> {
            Store.User u = r.user();
            Credit c = Credit.of(u);
            List<JsonObject> rows = new ArrayList<>();
            synchronized (c) {
                Credit.Consume k = c.consume(r.str("tradeNo", ""));
                if (k == null) throw new Server.Fail(3305, "交易不存在");
                for (Credit.Plan p : k.plans) rows.add(Credit.planJson(u, p, ""));
            }
            return obj("status", "1", "repayPlanList", rows);
        });
    }
}
