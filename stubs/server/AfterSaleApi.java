// Backend stand-in (not the app's logic): after-sale services of paid orders (endpoints.md §2.7, /jdas, /logistic).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Catalogue.*;
import static server.Server.obj;

/**
 * A service applied for against a paid goods order puts the order in AFTERSALE (its earlier state comes back when its
 * last service is cancelled). Steps: 10 waiting for audit, 20 passed (afterSale.auditSeconds after applying; the goods
 * are then sent back within afterSale.sendBackDays), 40 cancelled. /jdas/isApplied and serviceListPage count every
 * service of the order, cancelled ones too, so an order whose service was cancelled offers to apply again. Uploaded
 * pictures are kept in memory and served under /upload/NAME.
 */
public final class AfterSaleApi {
    static final class Service {
        long afsServiceId, orderId;
        String wareName, afsApplyTime, questionDesc, questionPic, customerName, customerPhone;
        int customerExpect, afsServiceStep = 10, skuNum;
        JsonObject express;
        transient long appliedAt, approvedAt;
    }

    /** An uploaded file. */
    public static final class Upload {
        public final String type;
        public final byte[] data;

        Upload(String type, byte[] data) { this.type = type; this.data = data; }
    }

    private static Map<String, Upload> uploads() { return Store.global("uploads", ConcurrentHashMap::new); }

    /** The file uploaded under this name, or null (Server serves /upload/NAME). */
    public static Upload upload(String name) { return uploads().get(name); }

    private static List<Service> services(Store.User u) { return u.state("afterSales", ArrayList::new); }

    /** Order id -> the order's state before its after-sale. */
    private static Map<Long, String> before(Store.User u) { return u.state("afterSaleOrderState", ConcurrentHashMap::new); }

    private static JsonObject conf() { return seed().getAsJsonObject("afterSale"); }

    private static boolean active(Service s) { return s.afsServiceStep != 40; }

    /** Passes the audit once auditSeconds are over. */
    private static Service advance(Store.User u, Service s) {
        if (s.afsServiceStep != 10 || System.currentTimeMillis() - s.appliedAt < l(conf(), "auditSeconds") * 1000) return s;
        s.afsServiceStep = 20;
        s.approvedAt = s.appliedAt + l(conf(), "auditSeconds") * 1000;
        Order o = OrderApi.find(u, s.orderId);
        if (o != null) MessageApi.add(u, o, "售后审核通过", "您的售后服务单" + s.afsServiceId + "已审核通过，请在" + l(conf(), "sendBackDays") + "天内寄回商品");
        return s;
    }

    /** How many of the order's items may still be taken to after-sale (0 when the order is unpaid or closed). */
    private static int available(Store.User u, Order o) {
        if (!Order.GOODS.equals(o.kind) || !Arrays.asList("PAY", "WAITSEND", "WAITRECEIVE", "RECEIVED", "ACCESS", "AFTERSALE").contains(o.state)) return 0;
        int n = o.counts;
        for (Service s : services(u)) if (s.orderId == o.id && active(s)) n -= s.skuNum;
        return Math.max(0, n);
    }

    private static Order order(Store.User u, Req r) {
        Order o = OrderApi.find(u, r.lng("orderId", 0));
        if (o == null) throw new Server.Fail(4001, "订单不存在");
        return o;
    }

    private static String typeName(int code) {
        for (JsonObject t : objects(conf().getAsJsonArray("types"))) if (l(t, "code") == code) return s(t, "name");
        return null;
    }

    private static JsonObject detail(Service s) {
        List<String> ids = new ArrayList<>();
        ids.add(String.valueOf(s.afsServiceId));
        long window = l(conf(), "sendBackDays") * 1440, limit = 0;
        if (s.afsServiceStep == 10) limit = window;
        if (s.afsServiceStep == 20 && s.express == null) limit = Math.max(0, window - (System.currentTimeMillis() - s.approvedAt) / 60000);
        return obj("afsServiceId", ids, "orderId", s.orderId, "wareName", s.wareName, "customerExpect", s.customerExpect,
                "afsServiceStep", s.afsServiceStep, "afsApplyTime", s.afsApplyTime, "questionDesc", s.questionDesc, "questionPic", s.questionPic,
                "serviceExpressInfoDTO", s.express, "timeLimit", limit, "returnWareAddress", s(conf(), "returnAddress"),
                "serviceCustomerInfoDTO", obj("customerName", s.customerName, "customerMobilePhone", s.customerPhone));
    }

    private static final Pattern NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("(?i)filename=\"([^\"]*)\""),
            TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private static String find(Pattern p, String text) {
        Matcher m = p.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /** The parts of a multipart/form-data body: {name, filename (null for a text field), content type, body as ISO-8859-1 text}. */
    private static List<String[]> parts(Req r) {
        List<String[]> out = new ArrayList<>();
        String ct = r.header("Content-Type");
        int at = ct == null ? -1 : ct.toLowerCase().indexOf("boundary=");
        if (at < 0) return out;
        String boundary = "--" + ct.substring(at + 9).split(";")[0].trim().replace("\"", ""), body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (int pos = body.indexOf(boundary); pos >= 0 && !body.startsWith("--", pos + boundary.length()); ) {
            int next = body.indexOf("\r\n" + boundary, pos + boundary.length());
            if (next < 0) break;
            String part = body.substring(Math.min(next, pos + boundary.length() + 2), next);
            int h = part.indexOf("\r\n\r\n");
            if (h >= 0) {
                String head = part.substring(0, h);
                out.add(new String[]{find(NAME, head), find(FILE, head), find(TYPE, head), part.substring(h + 4)});
            }
            pos = next + 2;
        }
        return out;
    }

    static void register() {
        Server.on("/jdas/customerExpectComp", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : objects(conf().getAsJsonArray("types"))) out.add(obj("code", s(t, "code"), "name", s(t, "name")));
            return out;
        });
        Server.on("/jdas/availableNumberComp", r -> {
            Store.User u = r.user();
            Order o = order(u, r);
            synchronized (u) { return obj("result", available(u, o)); }
        });
        Server.on("/jdas/isApplied", r -> {
            Store.User u = r.user();
            long id = order(u, r).id;
            synchronized (u) {
                for (Service s : services(u)) if (s.orderId == id) return true;
            }
            return false;
        });
        Server.on("/jdas/serviceListPage", r -> {
            Store.User u = r.user();
            long id = order(u, r).id;
            List<JsonObject> list = new ArrayList<>();
            synchronized (u) {
                for (Service s : services(u)) {
                    if (s.orderId == id) list.add(obj("afsServiceId", s.afsServiceId, "orderId", s.orderId, "wareName", s.wareName));
                }
            }
            return obj("serviceInfoList", list);
        });
        Server.on("/jdas/asUploadPic", r -> {
            r.user();
            List<String> urls = new ArrayList<>();
            for (String[] p : parts(r)) {
                if (p[1] == null || p[3].isEmpty()) continue;
                String ext = p[1].lastIndexOf('.') > 0 ? p[1].substring(p[1].lastIndexOf('.')).toLowerCase() : ".jpg";
                String name = "afs-" + Store.nextId("upload") + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
                uploads().put(name, new Upload(p[2] == null || p[2].startsWith("application/octet") ? "image/jpeg" : p[2], p[3].getBytes(StandardCharsets.ISO_8859_1)));
                urls.add(Server.base() + "/upload/" + name);
            }
            if (urls.isEmpty()) throw new Server.Fail(4202, "请选择要上传的图片");
            return String.join(",", urls);
        });
        Server.on("/jdas/afsApply", r -> {
            Store.User u = r.user();
            Order o = order(u, r);
            int expect = r.integer("customerExpect", 0);
            String type = typeName(expect), desc = r.str("questionDesc", "").trim();
            if (type == null) throw new Server.Fail(4203, "请选择服务类型");
            if (desc.isEmpty()) throw new Server.Fail(4204, "请填写问题描述");
            JsonElement cust = r.get("asCustomerDto"), detail = r.get("asDetailDto");
            JsonObject c = cust != null && cust.isJsonObject() ? cust.getAsJsonObject() : new JsonObject();
            long sku = detail != null && detail.isJsonObject() ? l(detail.getAsJsonObject(), "skuNum") : 0;
            Service s = new Service();
            synchronized (u) {
                int avail = available(u, o);
                if (avail == 0) throw new Server.Fail(4205, "该订单当前不可申请售后");
                s.skuNum = (int) Math.min(avail, Math.max(1, sku));
                s.afsServiceId = Store.nextId("afterSale");
                s.orderId = o.id;
                s.wareName = o.goodsName;
                s.customerExpect = expect;
                s.appliedAt = System.currentTimeMillis();
                s.afsApplyTime = Server.time(s.appliedAt);
                s.questionDesc = desc;
                s.questionPic = r.str("questionPic", "");
                s.customerName = s(c, "customerContactName") == null ? o.consignee : s(c, "customerContactName");
                s.customerPhone = s(c, "customerMobilePhone") == null ? o.phone : s(c, "customerMobilePhone");
                services(u).add(0, s);
                if (!"AFTERSALE".equals(o.state)) {
                    before(u).put(o.id, o.state);
                    o.state("AFTERSALE");
                }
            }
            MessageApi.add(u, o, "售后申请已提交", "订单" + o.orderNo + "的" + type + "申请已提交，服务单号" + s.afsServiceId + "，请等待审核");
            return Server.reply(String.valueOf(s.afsServiceId), "申请已提交");
        });
        // The service named by aftersaleId, else the newest of the order.
        Server.on("/jdas/serviceDetailInfo", r -> {
            Store.User u = r.user();
            long sid = r.lng("aftersaleId", 0), oid = r.lng("orderId", 0);
            synchronized (u) {
                Service hit = null;
                for (Service s : services(u)) if (s.afsServiceId == sid) hit = s;
                for (Service s : services(u)) if (hit == null && s.orderId == oid) hit = s;
                if (hit == null) throw new Server.Fail(4201, "未查询到售后服务单");
                return detail(advance(u, hit));
            }
        });
        Server.on("/jdas/auditCancel", r -> {
            Store.User u = r.user();
            JsonElement ids = r.get("serviceIdList");
            List<Long> wanted = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) wanted.add(e.getAsLong());
            List<Order> touched = new ArrayList<>();
            synchronized (u) {
                for (Service s : services(u)) {
                    if (!wanted.contains(s.afsServiceId) || !active(advance(u, s)) || s.express != null) continue;
                    s.afsServiceStep = 40;
                    Order o = OrderApi.find(u, s.orderId);
                    if (o == null) continue;
                    touched.add(o);
                    if ("AFTERSALE".equals(o.state) && available(u, o) == o.counts && before(u).containsKey(o.id)) o.state(before(u).remove(o.id));
                }
            }
            if (touched.isEmpty()) throw new Server.Fail(4206, "没有可取消的服务单（已寄回商品的服务单不能取消）");
            for (Order o : touched) MessageApi.add(u, o, "售后申请已取消", "订单" + o.orderNo + "的售后申请已取消");
            return Server.reply("", "已取消申请");
        });
        Server.on("/jdas/sendSku", r -> {
            Store.User u = r.user();
            long sid = r.lng("afsServiceId", 0);
            String company = r.str("expressCompany", "").trim(), code = r.str("expressCode", "").trim();
            if (company.isEmpty() || code.isEmpty()) throw new Server.Fail(4207, "请填写快递公司和快递单号");
            synchronized (u) {
                for (Service s : services(u)) {
                    if (s.afsServiceId != sid) continue;
                    if (advance(u, s).afsServiceStep != 20) throw new Server.Fail(4208, s.afsServiceStep == 10 ? "服务单审核通过后才能寄回商品" : "该服务单已取消");
                    s.express = obj("expressCompany", company, "expressCode", code, "deliverDate", r.str("deliverDate", Server.time(System.currentTimeMillis())),
                            "freightMoney", r.lng("freightMoney", 0));
                    return Server.reply("", "寄件信息已提交");
                }
            }
            throw new Server.Fail(4201, "未查询到售后服务单");
        });
        Server.on("/logistic/listLogistics", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : list("expressCompanies")) out.add(obj("shipperName", s(e, "name"), "code", s(e, "code")));
            return out;
        });
    }
}
