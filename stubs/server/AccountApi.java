// Backend stand-in (not the app's logic): account balance, ledger and withdrawal (endpoints.md §2.10).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.Catalogue.*;
import static server.Server.obj;

/**
 * Reads and writes the user's Wallet (fen). A withdrawal needs the SMS code (printed by Sms, purpose "withdraw"),
 * settings.MinCashAmount ≤ amount ≤ the withdrawable part; it takes the amount off at once and stays a PEND trade.
 */
final class AccountApi {
    static long min() { return Long.parseLong(s(seed().getAsJsonObject("settings").getAsJsonObject("MinCashAmount"), "settingValue")); }

    /** The wallet's trades (newest first) kept by the filter. */
    private static List<Wallet.Trade> trades(Wallet w, String amountType, String state) {
        List<Wallet.Trade> out = new ArrayList<>();
        synchronized (w) {
            for (Wallet.Trade t : w.trades) {
                if ("WITHDRAW".equals(amountType) && t.extractDelta == 0 || "CONSUME".equals(amountType) && t.consumeDelta == 0) continue;
                if (state != null && !state.equals(t.state)) continue;
                out.add(t);
            }
        }
        return out;
    }

    static void register() {
        Server.on("/account/getAccountInfo", r -> {
            Wallet w = Wallet.of(r.user());
            synchronized (w) { return obj("balance", w.balance(), "extractBalance", w.extract, "consumeBalance", w.consume); }
        });
        Server.on("/account/getBalance", r -> obj("balance", Wallet.of(r.user()).balance()));
        Server.on("/account/getMinCashAmountInfo", r -> obj("settingCode", "MinCashAmount", "settingName", "最低提现金额", "settingValue", min()));
        Server.on("/account/getTradeList", r -> {
            List<Wallet.Trade> all = trades(Wallet.of(r.user()), r.str("amountType", "ALL"), null);
            if ("asc".equals(r.str("order"))) Collections.reverse(all);
            return obj("total", all.size(), "rows", Server.page(all, r));
        });
        Server.on("/account/findAccountTrades", r -> {
            List<Wallet.Trade> all = trades(Wallet.of(r.user()), "ALL", r.str("tradeState"));
            if ("asc".equals(r.str("order"))) Collections.reverse(all);
            return obj("totalCount", all.size(), "recordList", Server.page(all, r));
        });
        Server.on("/account/getAuthCode", r -> {
            Sms.send("withdraw", r.user().phone);
            return Server.reply(obj(), "验证码发送成功");
        });
        Server.on("/account/fullLift", r -> {
            Wallet w = Wallet.of(r.user());
            long extract;
            synchronized (w) { extract = w.extract; }
            if (extract < min()) throw new Server.Fail(400, "可提现金额不足¥" + OrderApi.yuan(min()) + "，暂不能提现");
            return obj("extractBalance", extract);
        });
        Server.on("/account/confirm", r -> {
            Store.User u = r.user();
            Wallet w = Wallet.of(u);
            long amount = r.lng("cashAmount", 0);
            String zfb = r.str("zfbAccount", "").trim();
            if (amount < min()) throw new Server.Fail(5101, "最低提现金额为¥" + OrderApi.yuan(min()));
            if (zfb.isEmpty()) throw new Server.Fail(5102, "请填写支付宝账号");
            Wallet.Trade t;
            synchronized (w) {
                if (amount > w.extract) throw new Server.Fail(5103, "提现金额超过可提现金额¥" + OrderApi.yuan(w.extract));
                if (!Sms.check("withdraw", u.phone, r.str("securityCode"))) throw new Server.Fail(5104, "验证码错误或已失效");
                t = w.add(-amount, 0, "WITHDRAW", "提现至支付宝 " + InviteApi.mask(zfb), null, "PEND");
            }
            return Server.reply(obj("id", t.id, "amount", t.amount, "state", t.state), "提现申请已提交，预计1-3个工作日到账");
        });
    }
}
