// Backend stand-in (not the app's logic): one request to the stand-in server, its merged body and its user.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** The query, a form body and a JSON object body merged into {@link #body} (JSON keys win); values read loosely. */
public final class Req {
    public final HttpExchange ex;
    public final String path;
    public final JsonObject body = new JsonObject();
    public final byte[] raw;
    public final String contentType;

    Req(HttpExchange ex, String path) throws IOException {
        this.ex = ex;
        this.path = path;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        raw = buf.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        contentType = ct == null ? "" : ct.toLowerCase();
        form(ex.getRequestURI().getRawQuery());
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") && !contentType.contains("multipart")) {
            try {
                for (java.util.Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) body.add(e.getKey(), e.getValue());
            } catch (RuntimeException ignored) {
                // not JSON after all: only the query counts
            }
        } else if (contentType.contains("x-www-form-urlencoded")) {
            form(text);
        }
    }

    private void form(String q) throws UnsupportedEncodingException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) body.addProperty(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    public String cookie(String name) {
        String all = header("Cookie");
        if (all != null) for (String c : all.split(";")) {
            int i = c.indexOf('=');
            if (i > 0 && c.substring(0, i).trim().equals(name)) return c.substring(i + 1).trim();
        }
        return null;
    }

    public void setCookie(String name, String value) {
        ex.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/" + (value.isEmpty() ? "; Max-Age=0" : ""));
    }

    public boolean has(String key) { return get(key) != null; }

    /** The value, or null when missing or JSON null. */
    public JsonElement get(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    public String str(String key) { return str(key, null); }

    public String str(String key, String def) {
        JsonElement e = get(key);
        return e == null ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number sent as a number or a string; def when missing, blank or not a number ("12期" gives 12). */
    public BigDecimal num(String key, BigDecimal def) {
        JsonElement e = get(key);
        if (e == null || !e.isJsonPrimitive()) return def;
        JsonPrimitive p = e.getAsJsonPrimitive();
        String s = p.isBoolean() ? (p.getAsBoolean() ? "1" : "0") : p.getAsString().trim();
        int end = 0;
        while (end < s.length() && "+-.0123456789".indexOf(s.charAt(end)) >= 0) end++;
        try {
            return new BigDecimal(s.substring(0, end));
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public long lng(String key, long def) { BigDecimal n = num(key, null); return n == null ? def : n.longValue(); }

    public int integer(String key, int def) { BigDecimal n = num(key, null); return n == null ? def : n.intValue(); }

    public double dbl(String key, double def) { BigDecimal n = num(key, null); return n == null ? def : n.doubleValue(); }

    public boolean bool(String key, boolean def) {
        String s = str(key);
        return s == null || s.trim().isEmpty() ? def : "true".equalsIgnoreCase(s.trim()) || "1".equals(s.trim());
    }

    public int pageNum() { return Math.max(1, integer("pageNum", 1)); }

    public int pageSize() { int n = integer("numPerPage", 10); return n > 0 ? n : 10; }

    /** The signed-in user named by the token header, else the login cookie, else a signed-in userId in the body. */
    public Store.User userOrNull() {
        Store.User u = Store.byToken(header("token"));
        if (u == null) u = Store.byToken(cookie("token"));
        if (u == null) {
            Store.User byId = Store.user(lng("userId", 0));
            if (byId != null && byId.token != null) u = byId;
        }
        return u;
    }

    /** The signed-in user; without one the call fails with code 1011 (the app then opens sign-in). */
    public Store.User user() {
        Store.User u = userOrNull();
        if (u == null) throw new Server.Fail(1011, "登录已失效，请重新登录");
        return u;
    }
}
