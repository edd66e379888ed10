/*
 * Converts between JSON text and Java objects through one shared Gson that pretty-prints and
 * leaves HTML characters such as < and = unescaped, plus a list helper that decodes a JSON array
 * element by element.
 */
package com.galrelio.comm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    /**
     * gson工具
     */
    private static Gson GSON = new GsonBuilder().setPrettyPrinting()
            .disableHtmlEscaping().create();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    /**
     * 对于普通的JavaBean
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            // Any parse failure, malformed JSON included, is swallowed and null is returned, so
            // callers must null-check the result.
            t = GSON.fromJson(json, classOfT);
        } catch (Exception e) {
        }
        return t;
    }

    /**
     * 对于泛型，面向未知解析，一般用于泛型
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        T t = null;
        try {
            // Same null-on-failure contract as the Class overload, but the stack trace is printed
            // first; pass a Gson TypeToken type here for generic targets such as List<User>.
            t = GSON.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        // getAsJsonArray throws if the root is not an array, and that exception is not caught
        // here; each element is then decoded with a fresh default Gson rather than the shared one.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

}
