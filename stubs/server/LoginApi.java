// Backend stand-in (not the app's logic): sign-in paths of the stand-in server (endpoints.md §1.6, §2.1).
package server;

/** /login/getAuthCode, /login/login, /login/logout. */
final class LoginApi {
    static void register() {
        Server.on("/login/getAuthCode", r -> {
            Sms.send("login", phone(r));
            return Server.reply("", "验证码发送成功");
        });
        Server.on("/login/login", r -> {
            String phone = phone(r);
            if (!Sms.check("login", phone, r.str("securityCode"))) throw new Server.Fail(1001, "验证码错误或已失效");
            String channel = r.str("channelCode", "").trim();
            Store.User u = Store.signIn(phone, channel.isEmpty() ? null : channel);
            r.setCookie("token", u.token);
            return Server.reply(u.json(), "登录成功");
        });
        Server.on("/login/logout", r -> {
            Store.signOut(r.user());
            r.setCookie("token", "");
            return Server.reply("", "退出登录成功");
        });
    }

    private static String phone(Req r) {
        String phone = r.str("phone", "").trim();
        if (!phone.matches("1\\d{10}")) throw new Server.Fail(1000, "请输入正确的手机号");
        return phone;
    }
}
