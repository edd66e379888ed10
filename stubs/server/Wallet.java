// Backend stand-in (not the app's logic): a user's wallet (account balance) on the stand-in server.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet of one user (Wallet.of(u)): a withdrawable part (extractBalance) and a consumable part (consumeBalance),
 * in fen, with its trades. Orders take from it (useDeduction) and give back on cancel; invite rewards add to it.
 * The account paths (/account/*) read and write it.
 */
public final class Wallet {
    /** One trade: amount signed (fen); tradeTime "yyyyMMddHHmmss"; state DONE or PEND. */
    public static final class Trade {
        public long id, amount;
        public String tradeType, tradeDes, goodsName, state, tradeTime;
        public transient long at;
        /** The parts of amount taken from / given to the withdrawable and the consumable balance. */
        public transient long extractDelta, consumeDelta;
    }

    public long extract, consume;
    public final List<Trade> trades = new ArrayList<>();

    public static Wallet of(Store.User u) { return u.state("wallet", Wallet::new); }

    public synchronized long balance() { return extract + consume; }

    /** Changes the two parts by the given amounts (negative takes) and records one trade of their sum. */
    public synchronized Trade add(long extractDelta, long consumeDelta, String tradeType, String tradeDes, String goodsName, String state) {
        extract += extractDelta;
        consume += consumeDelta;
        Trade t = new Trade();
        t.id = Store.nextId("trade");
        t.amount = extractDelta + consumeDelta;
        t.extractDelta = extractDelta;
        t.consumeDelta = consumeDelta;
        t.tradeType = tradeType;
        t.tradeDes = tradeDes;
        t.goodsName = goodsName;
        t.state = state;
        t.at = System.currentTimeMillis();
        t.tradeTime = Server.time(t.at).replaceAll("\\D", "");
        trades.add(0, t);
        return t;
    }

    /** Gives the sign-up money of the seed (signUpWallet) to a new user. */
    static void register() {
        Store.onSignUp(u -> {
            JsonObject w = Catalogue.seed().getAsJsonObject("signUpWallet");
            long consume = Catalogue.l(w, "consume");
            if (consume > 0) of(u).add(0, consume, "REWARD", Catalogue.s(w, "desc"), null, "DONE");
        });
    }
}
