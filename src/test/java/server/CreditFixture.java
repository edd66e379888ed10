/*
 * Writes a user's credit state straight into the backend's Credit object and reads it back, always
 * under that object's lock. grant sets the name, ID number, an optional default card, the trade
 * password, the status and the seeded line. instalmentOrder then creates a paid goods order and
 * spends its price from the available line that grant set. statementNo, lastRepayNo and available
 * read what those steps and any later repayments left.
 */
package server;

import com.google.gson.JsonObject;

import static server.Catalogue.*;

/**
 * Test fixture: what a finished credit application leaves on the backend stand-in (the application screens are tested
 * on their own), set through its own state as /zaCredit/applyCredit sets it.
 */
public final class CreditFixture {

    private CreditFixture() {
    }

    /** The signed-in user of phone gets the seeded line, this trade password and, when card, a bound debit card (returned). */
    public static String grant(String phone, String password, boolean card) {
        Credit c = Credit.of(Store.byPhone(phone));
        JsonObject bank = list("banks").get(0), bin = objects(bank.getAsJsonArray("bins")).get(0);
        // The BIN text and the phone are joined, right-padded with zeros to the width given by
        // l(bin, "len"), then cut to that width. For example, with a width of 19, joined text of
        // 17 characters gets two zeros added, while text longer than the width loses its tail.
        String cardNo = String.format("%-" + l(bin, "len") + "s", s(bin, "bin") + phone).replace(' ', '0').substring(0, (int) l(bin, "len"));
        synchronized (c) {
            c.name = "张测试";
            c.certiNo = "110101199001011234";
            if (card) {
                Credit.Card k = new Credit.Card();
                k.cardNo = cardNo;
                k.bankCode = s(bank, "bankCode");
                k.bankName = s(bank, "bankName");
                k.bankPhone = phone;
                k.defaultCard = true;
                c.cards.add(k);
            }
            c.password = password;
            c.status = "2";
            c.decidedAt = System.currentTimeMillis();
            // line and available get the same value, so nothing is spent yet.
            c.line = c.available = l(Credit.seedCredit(), "line");
        }
        // null when no card was bound.
        return card ? cardNo : null;
    }

    /** An order of the goods' first norm paid in terms instalments, as /newOrder/preTrade leaves it; returns its trade number. */
    public static String instalmentOrder(String phone, long goodsId, int terms) {
        Store.User u = Store.byPhone(phone);
        Credit c = Credit.of(u);
        JsonObject goods = goods(goodsId), norm = mainNorm(goods);
        Order o = OrderApi.create(u, Order.GOODS);
        o.goodsId = goodsId;
        o.goodsNormId = l(norm, "id");
        o.goodsName = s(goods, "name");
        o.goodsNorm = s(norm, "name");
        o.price = o.amount = o.payAmount = o.instalmentAmount = l(norm, "price");
        o.instalmentCount = terms;
        Credit.Consume k;
        synchronized (c) {
            // The consume record and the lower available line are made in one locked block, so a
            // reader holding the lock sees both changes or neither.
            k = c.consume(o, o.payAmount, terms);
            c.available -= o.payAmount;
        }
        OrderApi.markPaid(u, o, "MSH", "马上花分期");
        return k.tradeNo;
    }

    /** The statement number of the user's bill of this period of the latest instalment order. */
    public static String statementNo(String phone, int period) {
        Credit c = Credit.of(Store.byPhone(phone));
        // period counts from 1, so period 1 reads plans.get(0).
        synchronized (c) { return c.consumes.get(0).plans.get(period - 1).statementNo; }
    }

    /** The repayment number of the user's latest repayment. */
    public static String lastRepayNo(String phone) {
        Credit c = Credit.of(Store.byPhone(phone));
        synchronized (c) { return s(c.repays.get(0), "repayNo"); }
    }

    /** The user's available line in fen. */
    public static long available(String phone) {
        Credit c = Credit.of(Store.byPhone(phone));
        synchronized (c) { return c.available; }
    }
}
