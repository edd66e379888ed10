// Backend stand-in (not the app's logic): delivery addresses and the region picker (endpoints.md §2.8).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Catalogue.*;
import static server.Server.obj;

/** The user's addresses (AddressBean) and the seeded regions province → city → county → town (AddressInfoBean). */
public final class AddressApi {
    public static final class Address {
        public long id;
        public String consignee, phone, provinceName, cityName, areaName, townName = "", address, idCardNo = "", regionCode = "";
        /** ISDEFAULT or INUSE, as the app writes it. */
        public String state = "INUSE";
        public boolean isDefault;
        transient long at;

        /** Province, city, county, town and street in one line. */
        public String full() { return provinceName + cityName + areaName + townName + address; }
    }

    static List<Address> addresses(Store.User u) { return u.state("addresses", ArrayList::new); }

    public static Address find(Store.User u, long id) {
        synchronized (u) {
            for (Address a : addresses(u)) if (a.id == id) return a;
        }
        return null;
    }

    /** The default address, else the newest, else null. */
    public static Address current(Store.User u) {
        synchronized (u) {
            List<Address> all = sorted(u);
            return all.isEmpty() ? null : all.get(0);
        }
    }

    private static List<Address> sorted(Store.User u) {
        List<Address> out = new ArrayList<>(addresses(u));
        out.sort(Comparator.comparing((Address a) -> !a.isDefault).thenComparing(a -> -a.at));
        return out;
    }

    private static Address get(Store.User u, long id) {
        Address a = find(u, id);
        if (a == null) throw new Server.Fail(3002, "收货地址不存在");
        return a;
    }

    private static void setDefault(Store.User u, Address a, boolean on) {
        if (on) for (Address x : addresses(u)) { x.isDefault = false; x.state = "INUSE"; }
        a.isDefault = on;
        a.state = on ? "ISDEFAULT" : "INUSE";
    }

    private static void fill(Address a, Req r) {
        a.consignee = r.str("consignee", "").trim();
        a.phone = r.str("phone", "").trim();
        a.address = r.str("address", "").trim();
        if (a.consignee.isEmpty() || a.phone.isEmpty() || a.address.isEmpty()) throw new Server.Fail(3001, "请填写收货人、手机号和详细地址");
        a.provinceName = r.str("provinceName", "");
        a.cityName = r.str("cityName", "");
        a.areaName = r.str("areaName", "");
        a.townName = r.str("townName", "");
        a.regionCode = r.str("regionCode", "");
    }

    static void register() {
        Server.on("/user/listUserAddress", r -> {
            Store.User u = r.user();
            synchronized (u) {
                List<Address> all = sorted(u);
                return obj("total", all.size(), "rows", Server.page(all, r));
            }
        });
        Server.on("/user/queryUserAddress", r -> current(r.user()));
        Server.on("/user/addUserAddress", r -> {
            Store.User u = r.user();
            Address a = new Address();
            fill(a, r);
            a.id = Store.nextId("address");
            a.at = System.currentTimeMillis();
            synchronized (u) {
                setDefault(u, a, "ISDEFAULT".equals(r.str("state")) || addresses(u).isEmpty());
                addresses(u).add(a);
            }
            return a.id;
        });
        Server.on("/user/updateUserAddress", r -> {
            Store.User u = r.user();
            Address a = get(u, r.lng("id", 0));
            synchronized (u) {
                fill(a, r);
                setDefault(u, a, "ISDEFAULT".equals(r.str("state")));
            }
            return a;
        });
        Server.on("/user/deleteUserAddress", r -> {
            Store.User u = r.user();
            Address a = get(u, r.lng("id", 0));
            synchronized (u) { addresses(u).remove(a); }
            return Server.reply("", "删除成功");
        });
        Server.on("/user/updateAddressState", r -> {
            Store.User u = r.user();
            Address a = get(u, r.lng("userAddressId", 0));
            synchronized (u) { setDefault(u, a, true); }
            return Server.reply("", "设置成功");
        });
        Server.on("/user/updateAddressIdCard", r -> {
            Store.User u = r.user();
            Address a = get(u, r.lng("id", 0));
            String no = r.str("idCardNo", "").trim();
            if (!no.matches("\\d{17}[\\dXx]")) throw new Server.Fail(3003, "请输入正确的身份证号");
            a.idCardNo = no.toUpperCase();
            return Server.reply("", "保存成功");
        });
        Server.on("/user/queryAllProvinceList", r -> regions(0));
        Server.on("/user/queryCitysByProvinceId", r -> regions(r.lng("id", -1)));
        Server.on("/user/queryCountysByCityId", r -> regions(r.lng("id", -1)));
        Server.on("/user/queryTownsByCountyId", r -> regions(r.lng("id", -1)));
    }

    /**
     * The regions under parent (0: the provinces). Ids from the seed: province code*10000, city +index*100,
     * county +index, town county*1000+index (two towns per county, named after it).
     */
    static List<JsonObject> regions(long parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("regions")) {
            long pid = l(p, "code") * 10000;
            if (parent == 0) out.add(obj("id", pid, "name", s(p, "name")));
            int ci = 0;
            for (JsonObject c : objects(p.getAsJsonArray("city"))) {
                long cid = pid + 100 * ++ci;
                if (parent == pid) out.add(obj("id", cid, "name", s(c, "name")));
                int ai = 0;
                for (JsonElement a : c.getAsJsonArray("area")) {
                    long aid = cid + ++ai;
                    if (parent == cid) out.add(obj("id", aid, "name", a.getAsString()));
                    if (parent == aid) {
                        String base = a.getAsString().replaceAll("(新区|区|县|市)$", "");
                        out.add(obj("id", aid * 1000 + 1, "name", base + "街道"));
                        out.add(obj("id", aid * 1000 + 2, "name", base + "镇"));
                    }
                }
            }
        }
        return out;
    }
}
