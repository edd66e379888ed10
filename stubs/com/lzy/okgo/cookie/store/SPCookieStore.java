// Stand-in for OkGo 3.x (not served): cookies kept in memory, persistent ones also in SharedPreferences
// (one entry per cookie, stored as its Set-Cookie text).
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore implements CookieStore {
    private final SharedPreferences sp;
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public SPCookieStore(Context context) {
        sp = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            HttpUrl url = HttpUrl.parse("https://" + e.getKey().substring(0, e.getKey().indexOf('|')) + "/");
            Cookie c = url == null ? null : Cookie.parse(url, String.valueOf(e.getValue()));
            if (c != null) cookies.put(e.getKey(), c);
        }
    }

    private static String key(Cookie c) {
        return c.domain() + "|" + c.name() + "|" + c.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = sp.edit();
        for (Cookie c : list) {
            String k = key(c);
            if (c.expiresAt() <= System.currentTimeMillis()) {
                cookies.remove(k);
                editor.remove(k);
            } else {
                cookies.put(k, c);
                if (c.persistent()) editor.putString(k, c.toString());
                else editor.remove(k);
            }
        }
        editor.apply();
    }

    /**
     * Returns every unexpired cookie for which Cookie.matches(url) holds, so domain, path and
     * secure rules apply; OkGo's own SPCookieStore instead returns all unexpired cookies it keeps
     * under url.host().
     */
    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> out = new ArrayList<Cookie>();
        SharedPreferences.Editor editor = sp.edit();
        for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().expiresAt() <= System.currentTimeMillis()) {
                it.remove();
                editor.remove(e.getKey());
            } else if (e.getValue().matches(url)) {
                out.add(e.getValue());
            }
        }
        editor.apply();
        return out;
    }
}
