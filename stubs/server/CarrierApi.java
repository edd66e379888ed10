// Backend stand-in (not the app's logic): mobile-carrier authorisation tasks (endpoints.md §2.11 carrier rows).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.Server.obj;

/**
 * A carrier task per createCarrierTask: WAIT_CODE (an SMS or image code, printed by Sms for the user's phone) until the
 * code is validated, then DONE_SUCC. submitCarrierTaskResult marks the step executed, whatever the task came to. The
 * service-password reset is a second small task (resetCarrierPwd, validateNewCarrierPwd); its screen reads resultCode ""
 * as success, the crawl screens "1".
 */
final class CarrierApi {
    static final class Task {
        String id, status = "WAIT_CODE", codeType = "sms", purpose, phone;
        boolean finished;
    }

    private static Map<String, Task> tasks(Store.User u) { return u.state("carrierTasks", ConcurrentHashMap::new); }

    private static Task task(Store.User u, Req r) {
        Task t = tasks(u).get(r.str("taskId", ""));
        if (t == null) throw new Server.Fail(3401, "任务不存在或已过期");
        return t;
    }

    private static Task create(Store.User u, String purpose) {
        Task t = new Task();
        t.id = purpose.toUpperCase() + System.currentTimeMillis() + Store.nextId("carrierTask");
        t.purpose = purpose;
        t.phone = u.phone;
        tasks(u).put(t.id, t);
        Sms.send(purpose, u.phone);
        return t;
    }

    /** CreateCarrierTaskBean.result */
    private static JsonObject result(Task t) {
        return obj("taskId", t.id, "status", t.status, "canLeave", "DONE_SUCC".equals(t.status),
                "waitInput", "WAIT_CODE".equals(t.status) ? obj("type", t.codeType, "value", "") : null);
    }

    /** OperatorResetPasswordTaskBean.result */
    private static JsonObject resetResult(Task t) {
        JsonArray wait = new JsonArray();
        if (!t.finished) wait.add(obj("type", t.codeType, "value", "", "waitSeconds", 60));
        return obj("taskId", t.id, "finished", t.finished, "description", t.finished ? "服务密码已重置" : "验证码已发送至" + InviteApi.mask(t.phone), "waitInputs", wait);
    }

    static void register() {
        Server.on("/zaCredit/queryCarrierInfo", r -> {
            r.user();
            JsonArray channels = new JsonArray();
            channels.add(obj("reset_pwd_sms", "Y"));
            return obj("resultCode", "1", "result", obj("status", 0, "channels", channels));
        });
        Server.on("/zaCredit/createCarrierTask", r -> {
            Store.User u = r.user();
            if (!r.str("password", "").matches("\\d{6,8}")) return obj("resultCode", "CALO-22201-10", "resultMessage", "服务密码为6-8位数字");
            return obj("resultCode", "1", "resultMessage", "任务已创建", "result", result(create(u, "carrier")));
        });
        Server.on("/zaCredit/queryCarrierTaskStatus", r -> {
            Task t = task(r.user(), r);
            return obj("resultCode", "1", "resultMessage", "DONE_SUCC".equals(t.status) ? "认证成功" : "请输入验证码", "result", result(t));
        });
        Server.on("/zaCredit/resendCarrierVerifyCode", r -> {
            Store.User u = r.user();
            Task t = task(u, r);
            t.codeType = "img".equals(r.str("codeType")) ? "img" : "sms";
            Sms.send("carrier", u.phone);
            return obj("resultCode", "1", "resultMessage", "验证码已发送", "result", result(t));
        });
        Server.on("/zaCredit/validateCarrierVerifyCode", r -> {
            Store.User u = r.user();
            Task t = task(u, r);
            if (!Sms.check("carrier", u.phone, r.str("verifyCode"))) return obj("resultCode", "CALO-22202-10", "resultMessage", "验证码错误");
            t.status = "DONE_SUCC";
            return obj("resultCode", "1", "resultMessage", "验证成功");
        });
        Server.on("/zaCredit/submitCarrierTaskResult", r -> {
            Credit c = Credit.of(r.user());
            synchronized (c) { c.carrier = true; }
            return obj("taskId", r.str("taskId", ""), "success", r.bool("ifMoxieSuccess", false));
        });
        Server.on("/zaCredit/resetCarrierPwd", r -> {
            Task t = create(r.user(), "carrierPwd");
            return obj("resultCode", "", "resultMessage", "验证码已发送", "result", resetResult(t));
        });
        Server.on("/zaCredit/validateNewCarrierPwd", r -> {
            Store.User u = r.user();
            Task t = task(u, r);
            if ("RESEND".equals(r.str("submitType"))) {
                t.codeType = "img".equals(r.str("codeType")) ? "img" : "sms";
                Sms.send("carrierPwd", u.phone);
                return obj("resultCode", "", "resultMessage", "验证码已发送", "result", resetResult(t));
            }
            if (!r.str("password", "").matches("\\d{6,8}")) return obj("resultCode", "CALO-22201-10", "resultMessage", "新服务密码为6-8位数字");
            if (!Sms.check("carrierPwd", u.phone, r.str("verifyCode"))) return obj("resultCode", "CALO-22202-10", "resultMessage", "验证码错误");
            t.finished = true;
            return obj("resultCode", "", "resultMessage", "服务密码已重置", "result", resetResult(t));
        });
    }
}
