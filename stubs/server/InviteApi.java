// Backend stand-in (not the app's logic): share link, invitees and card invite rewards (endpoints.md §2.16, §2.5 getInviterInfo).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.Catalogue.*;
import static server.Server.obj;

/**
 * Invitees are the users who signed in first with this user's phone (or id) as channelCode. An invitee (or an invitee's
 * invitee) who holds the card earns the inviter the card's firstReward (secondReward); applyReward moves the rewards
 * UNAPPLY → APPLYING and adds them to the wallet.
 */
public final class InviteApi {
    /** The users this user invited, newest first. */
    public static List<Store.User> invitees(Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User x : Store.users()) if (x.inviterId != null && x.inviterId == u.id) out.add(x);
        out.sort(Comparator.comparingLong((Store.User x) -> -x.createdAt));
        return out;
    }

    static String mask(String phone) { return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone; }

    private static Map<Long, String> rewardStates(Store.User u) { return u.state("inviteRewards", ConcurrentHashMap::new); }

    /** The reward rows (RecordListBean): card-holding invitees, then card-holding invitees of invitees. */
    private static List<JsonObject> rewards(Store.User u) {
        JsonObject card = VipApi.card();
        List<JsonObject> out = new ArrayList<>();
        for (Store.User f : invitees(u)) {
            if (f.vip) out.add(reward(u, f, u, "", l(card, "firstReward")));
            for (Store.User ff : invitees(f)) if (ff.vip) out.add(reward(u, ff, f, mask(f.phone), l(card, "secondReward")));
        }
        return out;
    }

    private static JsonObject reward(Store.User u, Store.User who, Store.User inviter, String inviterName, long amount) {
        String state = rewardStates(u).computeIfAbsent(who.id, k -> "UNAPPLY");
        return obj("inviteInfoId", who.id, "userId", String.valueOf(who.id), "inviterUserId", inviter.id, "inviterAccountName", inviterName,
                "userAccountName", mask(who.phone), "wxName", "", "wxHeadImg", img("avatar-" + who.id), "state", state, "stateSecond", state,
                "rewardCount", amount);
    }

    static void register() {
        Server.on("/shareActive/getLink/app", r -> {
            Store.User u = r.user();
            return obj("link", Server.base() + "/h5/invite?channelCode=" + u.phone, "title", "送你一张花卡会员体验", "imgUrl", img("invite-share"),
                    "desc", "注册即领新人优惠券，分期购物更轻松");
        });
        Server.on("/shareActive/queryUserInviteList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Store.User f : invitees(r.user())) out.add(obj("phone", mask(f.phone), "inviteTime", Server.time(f.createdAt)));
            return out;
        });
        Server.on("/huaka/queryHasKaInviteInfo", r -> {
            Store.User u = r.user();
            List<JsonObject> all = rewards(u);
            long claimable = 0;
            for (JsonObject x : all) if ("UNAPPLY".equals(s(x, "state"))) claimable += l(x, "rewardCount");
            int size = r.pageSize(), pages = (all.size() + size - 1) / size;
            return obj("totalApplyCount", claimable, "page", obj("currentPage", r.pageNum(), "numPerPage", size, "totalCount", all.size(),
                    "pageCount", pages, "beginPageIndex", 1, "endPageIndex", Math.max(1, pages), "recordList", Server.page(all, r)));
        });
        Server.on("/huaka/applyReward", r -> {
            Store.User u = r.user();
            long total = 0;
            synchronized (u) {
                for (JsonObject x : rewards(u)) {
                    if (!"UNAPPLY".equals(s(x, "state"))) continue;
                    rewardStates(u).put(l(x, "inviteInfoId"), "APPLYING");
                    total += l(x, "rewardCount");
                }
                if (total == 0) throw new Server.Fail(5002, "暂无可领取的奖励");
                Wallet.of(u).add(total, 0, "REWARD", "邀请好友开通花卡奖励", null, "DONE");
            }
            return Server.reply("", "奖励已提交，¥" + OrderApi.yuan(total) + "将转入账户余额");
        });
        Server.on("/huaka/getInviterInfo", r -> {
            Store.User u = r.user();
            return obj("phone", u.phone, "ent", String.valueOf(u.id));
        });
    }
}
