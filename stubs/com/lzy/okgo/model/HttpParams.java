// Stand-in for OkGo 3.x (not served): request parameters (query or form values) and file parameters.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<String, List<String>>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<String, List<File>>();

    public void put(HttpParams params) {
        if (params == null) return;
        for (String k : params.urlParamsMap.keySet()) urlParamsMap.put(k, new ArrayList<String>(params.urlParamsMap.get(k)));
        for (String k : params.fileParamsMap.keySet()) fileParamsMap.put(k, new ArrayList<File>(params.fileParamsMap.get(k)));
    }

    /** Replaces earlier values of the key unless isReplace is given as false. */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) urlParamsMap.put(key, values = new ArrayList<String>());
        values.add(value);
    }

    public void put(String key, File file) {
        List<File> files = new ArrayList<File>();
        files.add(file);
        putFileParams(key, files);
    }

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null || files.isEmpty()) return;
        List<File> values = fileParamsMap.get(key);
        if (values == null) fileParamsMap.put(key, values = new ArrayList<File>());
        values.addAll(files);
    }
}
