// Backend stand-in (not the app's logic): a small working replacement for the app's backend, which can't be had.
// The app reaches it through R.string.debugIP = 127.0.0.1:18723 (R.bool.isPrd false).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The backend stand-in: JDK HttpServer + Gson on 127.0.0.1:18723. Every path answers HTTP 200 with the envelope
 * {code, message, takeTime, data}; /img/NAME.png[?w=&h=] is a generated solid-colour PNG, /h5/NAME a tiny page,
 * /apk/NAME.apk the app update's package (a small zip), /upload/NAME a file uploaded to /jdas/asUploadPic.
 * Start/stop: Server.start() / Server.stop() (in-process, idempotent, fresh state on each start), or run main.
 *
 * Adding an area (one class per area, e.g. CartApi):
 *   final class CartApi {
 *       static void register() {
 *           Server.on("/shoppingCartController/getCartNum", r -> {
 *               Store.User u = r.user();                 // signed-in user, or the call fails with code 1011
 *               List<JsonObject> cart = u.state("cart", ArrayList::new);   // per-user state (Store.global for shared)
 *               return String.valueOf(cart.size());      // the data; code 200
 *           });
 *       }
 *   }
 *   and one line "CartApi.register();" in areas() below.
 * - Read the body with r.str/lng/integer/dbl/bool("key", default): JSON body, query and form are merged, numbers may
 *   come as strings; r.body is the whole JsonObject; r.raw/r.contentType hold the bytes (multipart uploads).
 * - Answer: return the data (JsonElement, bean, Map, List, String, Number, or null) for code 200 "成功";
 *   return Server.reply(data, "message") for another message; throw new Server.Fail(code, "message") to fail.
 * - Helpers: Server.obj("k", v, ...) builds a JsonObject; Server.page(list, r) cuts the pageNum/numPerPage page;
 *   Store.nextId("kind") gives ids; Catalogue holds the seeded goods (Catalogue.goods(id), norm(id), row(goods)).
 *   Synchronize on the Store.User for compound updates of its state. Store.onSignUp(u -> ...) runs for each new user
 *   (e.g. seeded coupons); Sms.send("purpose", phone) / Sms.check("purpose", phone, code) serve other SMS codes.
 */
public final class Server {
    public static final int PORT = 18723;
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler { Object handle(Req r) throws Exception; }

    /** Thrown by a handler: answers this code and message. */
    public static final class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String message) { super(message); this.code = code; }
    }

    /** A handler's answer with its own message (or code). */
    public static final class Reply {
        final int code; final String message; final Object data;
        Reply(int code, String message, Object data) { this.code = code; this.message = message; this.data = data; }
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> HITS = new ConcurrentHashMap<>();
    private static final String RUNNING = "server.Server.running"; // the live HttpServer, seen from every class loader
    private static HttpServer http;
    private static int port = PORT;

    /** Every area registers its paths here; add one line per area class. */
    private static void areas() {
        LoginApi.register();
        CatalogueApi.register();
        Wallet.register();
        AddressApi.register();
        CartApi.register();
        CouponApi.register();
        OrderApi.register();
        CashierApi.register();
        VipApi.register();
        MessageApi.register();
        InviteApi.register();
        AccountApi.register();
        CreditApi.register();
        CarrierApi.register();
        ConsumeApi.register();
        RepayApi.register();
        AfterSaleApi.register();
    }

    public static void on(String path, Handler h) { ROUTES.put(path, h); }

    public static Reply reply(Object data, String message) { return new Reply(200, message, data); }

    public static String base() { return "http://127.0.0.1:" + port; }

    /** How many requests this path got since the start (tests count reloads with it). */
    public static int hits(String path) { return HITS.getOrDefault(path, 0); }

    public static void start() { start(PORT); }

    public static synchronized void start(int p) {
        Object live = System.getProperties().get(RUNNING);
        if (http != null && live == http) return;
        // A server started by another class loader (e.g. another Robolectric sandbox) holds the port: replace it.
        if (live instanceof HttpServer) ((HttpServer) live).stop(0);
        port = p;
        ROUTES.clear();
        HITS.clear();
        Store.reset();
        Sms.reset();
        Catalogue.load();
        areas();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
            s.createContext("/", Server::serve);
            s.setExecutor(Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            http = s;
            System.getProperties().put(RUNNING, s);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on 127.0.0.1:" + p, e);
        }
    }

    public static synchronized void stop() {
        if (http == null) return;
        if (System.getProperties().get(RUNNING) == http) System.getProperties().remove(RUNNING);
        http.stop(0);
        http = null;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("backend stand-in listening on " + base() + " (Ctrl-C stops it)");
    }

    private static void serve(HttpExchange ex) throws IOException {
        long t0 = System.currentTimeMillis();
        try {
            String path = ex.getRequestURI().getPath().trim(); // one app path ends in a space (%20)
            HITS.merge(path, 1, Integer::sum);
            if (path.startsWith("/img/")) {
                send(ex, "image/png", png(path, new Req(ex, path)));
                return;
            }
            if (path.startsWith("/h5/")) {
                send(ex, "text/html;charset=utf-8", ("<html><body><h3>" + path.substring(4) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/apk/")) {
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(zip)) {
                    z.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
                    z.write(("Manifest-Version: 1.0\r\nName: " + path.substring(5) + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
                send(ex, "application/vnd.android.package-archive", zip.toByteArray());
                return;
            }
            AfterSaleApi.Upload file = path.startsWith("/upload/") ? AfterSaleApi.upload(path.substring(8)) : null;
            if (file != null) {
                send(ex, file.type, file.data);
                return;
            }
            Object out;
            Handler h = ROUTES.get(path);
            if (h == null) {
                out = new Reply(404, "接口不存在: " + path, null);
            } else {
                try {
                    out = h.handle(new Req(ex, path));
                } catch (Fail f) {
                    out = new Reply(f.code, f.getMessage(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    out = new Reply(500, "服务器错误: " + e, null);
                }
            }
            Reply rep = out instanceof Reply ? (Reply) out : new Reply(200, "成功", out);
            JsonObject env = new JsonObject();
            env.addProperty("code", rep.code);
            env.addProperty("message", rep.message);
            env.addProperty("takeTime", (int) (System.currentTimeMillis() - t0));
            env.add("data", rep.data == null ? JsonNull.INSTANCE : GSON.toJsonTree(rep.data));
            send(ex, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static final int[] PALETTE = {0xF28B82, 0xFBBC04, 0xFFF475, 0xCCFF90, 0xA7FFEB, 0xCBF0F8, 0xAECBFA, 0xD7AEFB, 0xFDCFE8, 0xE6C9A8, 0x81C995, 0x8AB4F8};

    /** A solid-colour PNG (colour from the name, size from ?w=&h=, default 200x200). */
    private static byte[] png(String path, Req r) throws IOException {
        int w = Math.min(Math.max(r.integer("w", 200), 1), 2000), h = Math.min(Math.max(r.integer("h", 200), 1), 2000);
        int rgb = PALETTE[(path.hashCode() & 0x7fffffff) % PALETTE.length];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) { row[1 + 3 * x] = (byte) (rgb >> 16); row[2 + 3 * x] = (byte) (rgb >> 8); row[3 + 3 * x] = (byte) rgb; }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** A JsonObject from key/value pairs; values go through Gson (null values are left out). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm:ss" (China time), as the app's lists show times. */
    public static String time(long ms) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new java.util.Date(ms));
    }

    /** The page of the list that pageNum (from 1) and numPerPage (default 10) name. */
    public static <T> List<T> page(List<T> all, Req r) {
        int size = r.pageSize(), from = (r.pageNum() - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
