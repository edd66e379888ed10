// Backend stand-in (not the app's logic): the message centre (endpoints.md §2.13) and feedback (§2.14).
package server;

import java.util.ArrayList;
import java.util.List;

import static server.Server.obj;

/** Per-user messages, made by order events (MessageApi.add); feedback kept in the shared "feedback" list. */
public final class MessageApi {
    /** A message (MessageCenterItemBean); state NOTREAD or READ. */
    public static final class Msg {
        public long id, orderId;
        public String msgTitle, msgContent, createDate, attaUrl, logistics, logisticsNo, state = "NOTREAD";
    }

    static List<Msg> messages(Store.User u) { return u.state("messages", ArrayList::new); }

    /** Adds an unread message about the order (a tap opens it). */
    public static Msg add(Store.User u, Order o, String title, String content) {
        Msg m = new Msg();
        m.id = Store.nextId("message");
        m.orderId = o.id;
        m.msgTitle = title;
        m.msgContent = content;
        m.createDate = Server.time(System.currentTimeMillis());
        m.attaUrl = o.attaUrl;
        m.logistics = o.logistics;
        m.logisticsNo = o.logisticsNo;
        synchronized (u) { messages(u).add(0, m); }
        return m;
    }

    static void register() {
        Server.on("/messageUser/userMessages", r -> {
            Store.User u = r.user();
            synchronized (u) { return obj("total", messages(u).size(), "rows", Server.page(messages(u), r)); }
        });
        Server.on("/messageUser/getNotReadMessageCount", r -> {
            Store.User u = r.userOrNull();
            int n = 0;
            if (u != null) synchronized (u) { for (Msg m : messages(u)) if ("NOTREAD".equals(m.state)) n++; }
            return String.valueOf(n);
        });
        Server.on("/messageUser/updateMsgState", r -> {
            Store.User u = r.user();
            long id = r.lng("id", 0);
            synchronized (u) {
                for (Msg m : messages(u)) if (m.id == id) { m.state = "READ"; return ""; }
            }
            throw new Server.Fail(4101, "消息不存在");
        });
        Server.on("/user/submitUserIdea", r -> {
            Store.User u = r.user();
            String content = r.str("content", "").trim();
            if (content.isEmpty()) throw new Server.Fail(4102, "请填写反馈内容");
            List<Object> all = Store.global("feedback", ArrayList::new);
            synchronized (all) {
                all.add(obj("id", Store.nextId("feedback"), "userId", u.id, "content", content, "ideaEnum", r.str("ideaEnum", "OTHER"), "ibs", r.str("ibs", ""),
                        "appVersion", r.str("appVersion", ""), "systemVersion", r.str("systemVersion", ""), "createDate", Server.time(System.currentTimeMillis())));
            }
            return Server.reply("", "提交成功，感谢您的反馈");
        });
    }
}
