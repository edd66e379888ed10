// Backend stand-in (not the app's logic): instalment credit application (endpoints.md §2.11): steps, cards, trade password, line.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

import static server.Catalogue.*;
import static server.Server.obj;

/**
 * The application steps as the app submits them (ID card, bank card with an SMS OTP, contacts and home address, Zhima
 * authorisation, face, trade password), reported by queryUserInfo.progress; applyCredit gives the seeded line once they
 * are done (applicants under credit.minAge are refused). SMS codes (bind card, Zhima) are printed by Sms. The cashier
 * offers the instalment way with the available line (CashierApi.credit). Cash instalments are the partner's own line:
 * /zaPay/mshCash answers 2000 until the user applies for it through /zaPay/applyCredit.
 */
final class CreditApi {
    private static String flag(boolean done) { return done ? "1" : "0"; }

    private static String yuanText(long fen) { return Credit.yuan(fen).toPlainString(); }

    private static String phone(Req r, String key) {
        String p = r.str(key, "").trim();
        if (!p.matches("1\\d{10}")) throw new Server.Fail(3100, "请输入正确的手机号");
        return p;
    }

    private static String password(Req r, String key) {
        String p = r.str(key, "");
        if (!p.matches("\\d{6}")) throw new Server.Fail(3121, "交易密码须为6位数字");
        return p;
    }

    /** {bank, bin} of the seeded bank whose BIN starts the card number, or null. */
    private static JsonObject[] bin(String cardNo) {
        for (JsonObject b : list("banks")) {
            for (JsonObject x : objects(b.getAsJsonArray("bins"))) if (cardNo.startsWith(s(x, "bin"))) return new JsonObject[]{b, x};
        }
        return null;
    }

    private static JsonObject[] card(Req r, boolean fullLength) {
        String no = r.str("bankCardNo", "").replaceAll("\\s", "");
        JsonObject[] b = no.matches("\\d{8,19}") ? bin(no) : null;
        if (b == null) throw new Server.Fail(3101, "暂不支持该银行卡，请更换其他银行卡");
        if (fullLength && no.length() != l(b[1], "len")) throw new Server.Fail(3102, "银行卡号位数不正确");
        return b;
    }

    /** Age in whole years from the birth date in an 18-digit ID number. */
    private static int age(String certiNo) {
        int birth = Integer.parseInt(certiNo.substring(6, 14)), today = Integer.parseInt(Credit.today());
        return (today - birth) / 10000;
    }

    /** The consolation coupon template of a refused application. */
    private static JsonObject rejectCoupon() { return byId(list("couponTemplates"), l(Credit.seedCredit(), "rejectCoupon")); }

    /** The JSON text the finance H5 SDK is started with (BuildEnv.setConfig). */
    private static String sdkConfig(Store.User u, String business) {
        Credit c = Credit.of(u);
        synchronized (c) {
            return Server.GSON.toJson(obj("business", business, "userId", u.id, "phone", u.phone, "creditStatus", c.status,
                    "availableAmount", yuanText(c.available), "entry", Server.base() + "/h5/" + business));
        }
    }

    static void register() {
        CashierApi.credit = u -> {
            Credit c = Credit.of(u);
            synchronized (c) { return "2".equals(c.status) ? c.available : -1; }
        };
        Server.on("/zaCredit/queryUserInfo", r -> {
            Store.User u = r.user();
            Credit c = Credit.of(u);
            synchronized (c) {
                Credit.Card d = c.defaultCard();
                return obj("name", c.name, "certiNo", c.certiNo, "phone", u.phone, "bankPhone", d == null ? "" : d.bankPhone,
                        "cardNo", d == null ? "" : d.cardNo, "accountId", String.valueOf(u.id), "thirdUserNo", "MSH" + u.id,
                        "liveProvince", c.liveProvince, "liveCity", c.liveCity, "liveArea", c.liveArea, "liveAddress", c.liveAddress,
                        "creditFailDays", c.failDays(), "progress", obj("registered", "1", "realName", flag(!c.name.isEmpty()),
                                "bindcard", flag(!c.cards.isEmpty()), "contactInfo", flag(c.contactsDone()), "zhimaCollect", flag(c.zhima),
                                "faceRecognize", flag(c.face), "carrierInfoExecuted", flag(c.carrier), "passwordSet", flag(c.password != null),
                                "creditApply", flag(!"0".equals(c.status))));
            }
        });
        Server.on("/zaCredit/realNameAuth", r -> {
            Credit c = Credit.of(r.user());
            String name = r.str("name", "").trim(), certiNo = r.str("certiNo", "").trim().toUpperCase();
            if (name.isEmpty()) throw new Server.Fail(3103, "请填写姓名");
            if (!certiNo.matches("\\d{17}[\\dX]")) throw new Server.Fail(3104, "身份证号码有误");
            synchronized (c) {
                c.name = name;
                c.certiNo = certiNo;
                c.gender = r.str("gender", "");
                c.birthday = r.str("birthday", certiNo.substring(6, 14));
                c.nation = r.str("nation", "");
                c.address = r.str("address", "");
            }
            return Server.reply("", "实名认证成功");
        });
        Server.on("/zaCredit/querySupportBanks", r -> {
            JsonArray banks = new JsonArray();
            for (JsonObject b : list("banks")) banks.add(obj("bankCode", s(b, "bankCode"), "bankName", s(b, "bankName")));
            return obj("bankCardList", banks);
        });
        Server.on("/zaCredit/queryCardBin", r -> {
            JsonObject[] b = card(r, false);
            boolean debit = "DC".equals(s(b[1], "type"));
            return obj("status", "1", "bankCode", s(b[0], "bankCode"), "issueName", s(b[0], "bankName"), "issuingOrg", s(b[0], "bankName"),
                    "cardType", s(b[1], "type"), "cardTypeName", debit ? "借记卡" : "信用卡", "cardNo", r.str("bankCardNo", "").replaceAll("\\s", ""),
                    "cardBin", s(b[1], "bin"), "cardLen", l(b[1], "len"), "usableRange", "全国", "maxFailCount", 5);
        });
        Server.on("/zaCredit/bindCardOTP", r -> {
            Credit c = Credit.of(r.user());
            card(r, true);
            String bankPhone = phone(r, "bankPhone"), cardNo = r.str("bankCardNo", "").replaceAll("\\s", "");
            String applyNo = "BC" + Credit.today() + String.format("%06d", Store.nextId("bindOtp"));
            synchronized (c) {
                if (c.name.isEmpty()) throw new Server.Fail(3105, "请先完成实名认证");
                c.otps.put(applyNo, new String[]{cardNo, bankPhone});
            }
            Sms.send("bindcard", bankPhone);
            return obj("applyNo", applyNo, "status", "1", "bankPhone", bankPhone, "bankCardNo", cardNo);
        });
        Server.on("/zaCredit/bindCard", r -> {
            Credit c = Credit.of(r.user());
            JsonObject[] b = card(r, true);
            String bankPhone = phone(r, "bankPhone"), cardNo = r.str("bankCardNo", "").replaceAll("\\s", "");
            synchronized (c) {
                String[] otp = c.otps.get(r.str("applyNo", ""));
                if (otp == null || !otp[0].equals(cardNo) || !otp[1].equals(bankPhone)) throw new Server.Fail(3106, "请先获取短信验证码");
                if (!Sms.check("bindcard", bankPhone, r.str("verifyCode"))) throw new Server.Fail(3107, "验证码错误或已失效");
                c.otps.remove(r.str("applyNo", ""));
                Credit.Card k = c.card(cardNo);
                if (k == null) {
                    k = new Credit.Card();
                    k.cardNo = cardNo;
                    k.bankCode = s(b[0], "bankCode");
                    k.bankName = s(b[0], "bankName");
                    k.defaultCard = c.cards.isEmpty();
                    c.cards.add(k);
                }
                k.bankPhone = bankPhone;
                k.verifiedAt = System.currentTimeMillis();
            }
            return Server.reply("", "绑卡成功");
        });
        Server.on("/zaCredit/queryBindCardList", r -> {
            Credit c = Credit.of(r.user());
            synchronized (c) { return obj("bankCardList", c.cards); }
        });
        Server.on("/zaCredit/setDefaultCard", r -> {
            Credit c = Credit.of(r.user());
            synchronized (c) {
                Credit.Card k = c.card(r.str("bankCardNo", ""));
                if (k == null) throw new Server.Fail(3108, "该银行卡未绑定");
                for (Credit.Card x : c.cards) x.defaultCard = x == k;
            }
            return Server.reply("", "设置成功");
        });
        Server.on("/zaCredit/saveContactList", r -> {
            Credit c = Credit.of(r.user());
            JsonElement list = r.get("contactList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new Server.Fail(3110, "请填写紧急联系人");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject x = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                if (s(x, "name") == null || s(x, "name").trim().isEmpty() || s(x, "phone") == null || !s(x, "phone").matches("1\\d{10}")) {
                    throw new Server.Fail(3111, "请填写完整的联系人信息");
                }
            }
            synchronized (c) { c.contacts = list; }
            return Server.reply("", "保存成功");
        });
        Server.on("/zaCredit/collectContactInfo", r -> {
            Credit c = Credit.of(r.user());
            String[] v = {r.str("liveProvince", "").trim(), r.str("liveCity", "").trim(), r.str("liveArea", "").trim(), r.str("liveAddress", "").trim()};
            for (String x : v) if (x.isEmpty()) throw new Server.Fail(3112, "请填写完整的居住地址");
            synchronized (c) {
                c.liveProvince = v[0];
                c.liveCity = v[1];
                c.liveArea = v[2];
                c.liveAddress = v[3];
            }
            return Server.reply("", "保存成功");
        });
        Server.on("/zaCredit/getZhimaInfo", r -> {
            Credit c = Credit.of(r.user());
            synchronized (c) {
                if (c.zhima) return obj("sessionId", "", "status", 1);
                c.zhimaSession = "ZM" + System.currentTimeMillis() + Store.nextId("zhima");
                return obj("sessionId", c.zhimaSession, "status", 0);
            }
        });
        Server.on("/zaCredit/sendZhimaSMS", r -> {
            Credit c = Credit.of(r.user());
            String mobile = phone(r, "subMobileNo");
            synchronized (c) {
                if (c.zhimaSession == null || !c.zhimaSession.equals(r.str("sessionId"))) throw new Server.Fail(3130, "授权已失效，请重新进入");
            }
            Sms.send("zhima", mobile);
            return obj("success", true);
        });
        Server.on("/zaCredit/checkZhimaInfo", r -> {
            Credit c = Credit.of(r.user());
            String mobile = phone(r, "subMobileNo");
            synchronized (c) {
                String session = c.zhimaSession;
                if (session == null || !session.equals(r.str("sessionId"))) throw new Server.Fail(3130, "授权已失效，请重新进入");
                if (!Sms.check("zhima", mobile, r.str("code"))) throw new Server.Fail(3131, "验证码错误或已失效");
                c.zhima = true;
                c.zhimaSession = null;
                return obj("sessionId", session, "status", 1);
            }
        });
        Server.on("/zaCredit/faceRecognize", r -> {
            Credit c = Credit.of(r.user());
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(r.str("imageBase64Code", ""));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) throw new Server.Fail(3140, "未检测到人脸，请重试");
            synchronized (c) {
                if (c.name.isEmpty()) throw new Server.Fail(3105, "请先完成实名认证");
                c.face = true;
            }
            return Server.reply("", "人脸识别通过");
        });
        Server.on("/zaCredit/setTradePassword", r -> {
            Credit c = Credit.of(r.user());
            String p = password(r, "password");
            synchronized (c) {
                if (c.password != null) throw new Server.Fail(3122, "交易密码已设置，请使用修改或找回密码");
                c.password = p;
            }
            return Server.reply(obj("status", "1"), "设置成功");
        });
        Server.on("/zaCredit/modifyTradePassword", r -> {
            Credit c = Credit.of(r.user());
            String p = password(r, "password");
            synchronized (c) {
                if (c.password == null) throw new Server.Fail(3123, "请先设置交易密码");
                if (!c.password.equals(r.str("oldPassword"))) throw new Server.Fail(3124, "原交易密码错误");
                c.password = p;
            }
            return Server.reply(obj("status", "1"), "修改成功");
        });
        // Reset: a bound card with its bank phone, proven by a fresh bind OTP of that card (10 minutes) or by the holder's name and ID number.
        Server.on("/zaCredit/resetTradePassword", r -> {
            Credit c = Credit.of(r.user());
            String p = password(r, "password");
            synchronized (c) {
                Credit.Card k = c.card(r.str("bankCardNo", "").replaceAll("\\s", ""));
                if (k == null) throw new Server.Fail(3108, "该银行卡未绑定");
                if (!k.bankPhone.equals(r.str("phone", "").trim())) throw new Server.Fail(3125, "预留手机号与绑定银行卡不一致");
                boolean otp = System.currentTimeMillis() - k.verifiedAt < 600000;
                boolean identity = c.name.equals(r.str("realName", "").trim()) && c.certiNo.equalsIgnoreCase(r.str("certiNo", "").trim());
                if (!otp && !identity) throw new Server.Fail(3126, "身份信息校验失败");
                k.verifiedAt = 0;
                c.password = p;
            }
            return Server.reply(obj("status", "1"), "交易密码已重置");
        });
        Server.on("/zaCredit/applyCredit", r -> {
            Credit c = Credit.of(r.user());
            synchronized (c) {
                if ("2".equals(c.status)) return obj("result", obj("status", "1"));
                if (c.failDays() > 0) throw new Server.Fail(3002, "暂不满足授信条件，请" + c.failDays() + "天后再试");
                if (!c.stepsDone()) throw new Server.Fail(3001, "请先完成全部认证步骤");
                c.decidedAt = System.currentTimeMillis();
                if (age(c.certiNo) < l(Credit.seedCredit(), "minAge")) {
                    c.status = "3";
                    return obj("result", obj("status", "2"));
                }
                c.status = "2";
                c.line = c.available = l(Credit.seedCredit(), "line");
                return obj("result", obj("status", "1"));
            }
        });
        Server.on("/zaCredit/queryCreditResult", r -> {
            Store.User u = r.user();
            Credit c = Credit.of(u);
            synchronized (c) {
                JsonObject t = "3".equals(c.status) ? rejectCoupon() : null;
                return obj("status", c.status, "partnerNo", s(Credit.seedCredit(), "partnerNo"), "creditAmount", yuanText(c.line),
                        "availableAmount", yuanText(c.available), "frozenAmount", 0, "expireDate", c.expireDate(), "visibility", "2".equals(c.status),
                        "couponInfo", t == null ? null : obj("couponAmount", l(t, "amount"), "couponOff", l(t, "off"), "couponTitle", s(t, "title"),
                                "couponType", l(t, "off") > 0 ? "FULL_REDUCTION" : "NO_THRESHOLD", "categoryId", 0, "categoryName", "全场通用"),
                        "recivied", t != null && CouponApi.grabbed(u).contains(l(t, "id")), "activeId", 0, "couponTemplateId", t == null ? 0 : l(t, "id"));
            }
        });
        Server.on("/user/queryUserCredit", r -> {
            Store.User u = r.user();
            Credit c = Credit.of(u);
            synchronized (c) {
                if ("0".equals(c.status)) return "";
                return Server.GSON.toJson(obj("status", c.status, "creditAmount", Credit.yuan(c.line), "availableAmount", Credit.yuan(c.available),
                        "frozenAmount", 0, "expireDate", c.expireDate(), "accountId", String.valueOf(u.id), "partnerNo", s(Credit.seedCredit(), "partnerNo")));
            }
        });
        Server.on("/zaPay/mshCash", r -> {
            Store.User u = r.user();
            if (!Credit.of(u).cashOpen) throw new Server.Fail(2000, "您还未开通马上花额度，是否立即申请？");
            return Server.base() + "/h5/msh-wallet?userId=" + u.id;
        });
        Server.on("/zaPay/applyCredit", r -> {
            Store.User u = r.user();
            Credit.of(u).cashOpen = true;
            return sdkConfig(u, "mshua_credit");
        });
        Server.on("/zaPay/billList", r -> sdkConfig(r.user(), "mshua_bill"));
        Server.on("/zaPay/resetPayPwd", r -> sdkConfig(r.user(), "mshua_reset_pay_pwd"));
        Server.on("/zaPay/quickRefund", r -> sdkConfig(r.user(), "mshua_repay"));
    }
}
