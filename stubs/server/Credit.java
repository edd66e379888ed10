// Backend stand-in (not the app's logic): one user's instalment credit (马上花): application steps, cards, line, consumes and bills.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static server.Catalogue.*;
import static server.Server.obj;

/**
 * The user's credit record (Credit.of(u)), money in fen; synchronize on it for compound updates. The app shows credit,
 * bill and repayment amounts in yuan (yuan()). A consume makes one plan per period; period k is billed (statementDate)
 * k-1 months after the trade and due (agreedRepayDate) k months after it, so the first bill is issued at once. Each
 * period is its own bill (statementNo).
 */
public final class Credit {
    public static final class Card {
        public String bankCode, bankName, cardNo;
        public boolean defaultCard;
        transient String bankPhone;
        /** When this card's bind OTP was last passed (a trade password reset may follow). */
        transient long verifiedAt;
    }

    /** One instalment consume (pre-trade) of an order. */
    public static final class Consume {
        String tradeNo, tradeName, tradeDate;
        long orderId, amount;
        int terms;
        final List<Plan> plans = new ArrayList<>();
    }

    /** One period of a consume, which is also that period's bill. */
    public static final class Plan {
        Consume consume;
        long id;
        int no;
        long principal, interest, charge, paidPrincipal, paidInterest, paidCharge;
        String statementNo, statementDate, agreedRepayDate, lastRepaymentTime = "";

        long due() { return principal + interest + charge; }

        long paid() { return paidPrincipal + paidInterest + paidCharge; }

        long left() { return due() - paid(); }

        boolean issued() { return statementDate.compareTo(today()) <= 0; }

        boolean overdue() { return left() > 0 && agreedRepayDate.compareTo(today()) < 0; }
    }

    // application steps
    String name = "", certiNo = "", gender = "", birthday = "", nation = "", address = "";
    String liveProvince = "", liveCity = "", liveArea = "", liveAddress = "";
    JsonElement contacts;
    boolean zhima, face, carrier;
    String zhimaSession, password;
    final List<Card> cards = new ArrayList<>();
    /** Bind-card OTP requests: applyNo -> {card number, bank phone}. */
    final Map<String, String[]> otps = new HashMap<>();
    // the line: status "0" none, "2" approved, "3" refused
    String status = "0";
    long line, available, decidedAt;
    /** The partner's cash instalment line, opened by /zaPay/applyCredit. */
    volatile boolean cashOpen;
    final List<Consume> consumes = new ArrayList<>();
    final List<JsonObject> repays = new ArrayList<>();

    public static Credit of(Store.User u) { return u.state("credit", Credit::new); }

    static JsonObject seedCredit() { return seed().getAsJsonObject("credit"); }

    boolean contactsDone() { return contacts != null && !liveAddress.isEmpty(); }

    boolean stepsDone() { return !name.isEmpty() && !cards.isEmpty() && contactsDone() && zhima && face && password != null; }

    Card card(String cardNo) {
        for (Card c : cards) if (c.cardNo.equals(cardNo)) return c;
        return null;
    }

    Card defaultCard() {
        for (Card c : cards) if (c.defaultCard) return c;
        return cards.isEmpty() ? null : cards.get(0);
    }

    String expireDate() { return "2".equals(status) ? Server.time(decidedAt + l(seedCredit(), "days") * 86400000L).substring(0, 10) : ""; }

    /** Days left before a refused applicant may apply again. */
    int failDays() {
        if (!"3".equals(status)) return 0;
        long left = decidedAt + l(seedCredit(), "reapplyDays") * 86400000L - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 86399999L) / 86400000L);
    }

    /** Period amounts of amount over terms: {principal, interest, charge} in fen; the first period takes the remainder. */
    static List<long[]> split(long amount, int terms) {
        double rate = seed().getAsJsonObject("finance").get("monthlyRate").getAsDouble();
        long charge = (long) Math.ceil(amount * rate);
        List<long[]> out = new ArrayList<>();
        for (int k = 1; k <= terms; k++) out.add(new long[]{amount / terms + (k == 1 ? amount % terms : 0), 0, charge});
        return out;
    }

    /** A new consume of amount over terms for the order, with its plans; the caller takes amount off the line. */
    Consume consume(Order o, long amount, int terms) {
        long now = System.currentTimeMillis();
        Consume c = new Consume();
        c.tradeNo = "MT" + day(now, 0) + String.format("%06d", Store.nextId("consume"));
        c.tradeName = o.goodsName;
        c.tradeDate = Server.time(now);
        c.orderId = o.id;
        c.amount = amount;
        c.terms = terms;
        List<long[]> parts = split(amount, terms);
        for (int k = 1; k <= terms; k++) {
            Plan p = new Plan();
            p.consume = c;
            p.id = Store.nextId("plan");
            p.no = k;
            p.principal = parts.get(k - 1)[0];
            p.interest = parts.get(k - 1)[1];
            p.charge = parts.get(k - 1)[2];
            p.statementNo = c.tradeNo + String.format("%02d", k);
            p.statementDate = day(now, k - 1);
            p.agreedRepayDate = day(now, k);
            c.plans.add(p);
        }
        consumes.add(0, c);
        return c;
    }

    List<Plan> plans() {
        List<Plan> out = new ArrayList<>();
        for (Consume c : consumes) out.addAll(c.plans);
        return out;
    }

    Plan plan(String statementNo) {
        for (Plan p : plans()) if (p.statementNo.equals(statementNo)) return p;
        return null;
    }

    Consume consume(String tradeNo) {
        for (Consume c : consumes) if (c.tradeNo.equals(tradeNo)) return c;
        return null;
    }

    // ---- the app's JSON shapes ----

    /** A repayment plan row (RepayPlanListBean / RepayPlansBean); partial is the status of a partly repaid period. */
    static JsonObject planJson(Store.User u, Plan p, String partial) {
        Consume c = p.consume;
        return obj("id", p.id, "userId", u.id, "acctId", u.id, "tradeNo", c.tradeNo, "tradeTime", c.tradeDate, "installmentNo", p.no,
                "totalInstallmentNo", c.terms, "duePrincipal", yuan(p.principal), "dueInterest", yuan(p.interest), "dueCharge", yuan(p.charge),
                "duePenalty", 0, "dueBreachOverdue", 0, "dueBreachEarlySettle", 0, "repaidPrincipal", yuan(p.paidPrincipal),
                "repaidInterest", yuan(p.paidInterest), "repaidCharge", yuan(p.paidCharge), "repaidPenalty", 0, "repaidBreachOverdue", 0,
                "repaidBreachEarlySettle", 0, "statementDate", p.statementDate, "statementId", p.statementNo, "agreedRepayDate", p.agreedRepayDate,
                "latestRepayDate", p.agreedRepayDate, "earlyRepaymentDeadline", p.agreedRepayDate, "lastRepaymentTime", p.lastRepaymentTime,
                "repayPlanStatus", p.left() == 0 ? "2" : p.paid() > 0 ? partial : "0", "overdue", p.overdue(), "repayDescription", c.tradeName,
                "productCode", s(seedCredit(), "productCode"), "productCodeVersion", 1, "creditContractNo", "MC" + u.id);
    }

    /** A bill (BillsListItem / CreditCardStatementDtoBean). */
    static JsonObject billJson(Store.User u, Plan p) {
        return obj("statementNo", p.statementNo, "statementDate", p.statementDate, "agreedRepayDate", p.agreedRepayDate,
                "latestRepayDate", p.agreedRepayDate, "dueTotal", yuan(p.due()), "repaidTotal", yuan(p.paid()), "minimalPayment", yuan(p.left()),
                "duePrincipal", yuan(p.principal), "dueInterest", yuan(p.interest), "dueCharge", yuan(p.charge), "duePenalty", 0, "dueBreach", 0,
                "repaidPrincipal", yuan(p.paidPrincipal), "repaidInterest", yuan(p.paidInterest), "repaidCharge", yuan(p.paidCharge),
                "repaidPenalty", 0, "repaidBreach", 0, "repayStatus", p.left() == 0 ? "2" : p.paid() > 0 ? "1" : "0",
                "overdueStatus", p.overdue() ? "1" : "0", "installmentStatus", p.left() == 0 ? 2 : 1, "statementCreateStatus", "1",
                "actualRepayTime", p.lastRepaymentTime, "userId", u.id, "acctId", u.id, "productCode", s(seedCredit(), "productCode"), "productCodeVersion", 1);
    }

    // ---- money and dates ----

    static BigDecimal yuan(long fen) { return BigDecimal.valueOf(fen, 2); }

    /** Yuan text ("380.5") as fen, or -1 when it is no amount. */
    static long fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");

    /** The day months after ms, as "yyyyMMdd" (China time). */
    static String day(long ms, int months) {
        Calendar c = Calendar.getInstance(CHINA);
        c.setTimeInMillis(ms);
        c.add(Calendar.MONTH, months);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setTimeZone(CHINA);
        return f.format(c.getTime());
    }

    static String today() { return day(System.currentTimeMillis(), 0); }
}
