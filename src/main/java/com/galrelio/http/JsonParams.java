/*
 * Collects key-value pairs in call order and turns them into a JSON object string or an OkHttp
 * request body. The list is created on the first put, and toJson2 copies it into a HashMap that
 * Gson serializes.
 */
package com.galrelio.http;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络请求参数封装
 */
public class JsonParams {
    private ArrayList<Entry> entries;

    /**
     * Duplicate keys stay in the list, but in toJson2 the last value for a key wins, so
     * put("a",1).put("a",2) gives {"a":2}.
     */
    public JsonParams put(String key, Object value) {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        entries.add(new Entry(key, value));
        return this;
    }

    public String toJson2() {
        // With no puts the result is "{}" and no Gson instance is built.
        if (entries != null && entries.size() > 0) {
            Gson gson = new Gson();
            return gson.toJson(toMap(entries));
        } else {
            return "{}";
        }
    }

    private Map<String, Object> toMap(ArrayList<Entry> entries) {
        // HashMap does not keep insertion order, so the JSON key order can differ from the put
        // order.
        Map<String, Object> m = new HashMap<>();
        for (Entry e : entries) {
            m.put(e.getKey(), e.getValue());
        }
        return m;
    }

    /**
     * The body is toJson2's output with a JSON, UTF-8 content type.
     */
    public RequestBody toRequestBody() {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), toJson2());
    }

    /**
     * 验证数据是否为空
     */
    public boolean allValuesNonNull(){
        // No entries count as all non-null, so an empty params object passes.
        if (entries == null) {
            return true;
        }
        for(Entry e:entries){
            if(e.getValue()==null)
                return false;
        }
        return true;
    }


    /**
     * Holds one put call's key and value; the setters allow changing them after creation.
     */
    public static final class Entry {
        private String key;
        private Object value;

        public Entry(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
