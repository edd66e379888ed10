// Stand-in for ViseLog 1.1.x (com.vise.xiaoyaoyou:viselog, not served): static facade that hands each message
// to the planted trees while logging is allowed; json() pretty-prints, borders frame the message.
package com.vise.log;

import android.util.Log;

import com.vise.log.config.LogConfig;
import com.vise.log.inner.Tree;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ViseLog {
    private static final String TAG = "ViseLog";
    private static final String LINE = "════════════════════════════════════════════════════════════";
    private static final LogConfig CONFIG = new LogConfig();
    private static final List<Tree> TREES = new CopyOnWriteArrayList<>();

    private ViseLog() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void plant(Tree tree) {
        TREES.add(tree);
    }

    public static void d(Object msg) {
        log(Log.DEBUG, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, args == null || args.length == 0 ? message : String.format(message, args));
    }

    public static void i(Object msg) {
        log(Log.INFO, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
    }

    public static void e(Object msg) {
        log(Log.ERROR, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
    }

    public static void json(String json) {
        String text = json;
        try {
            String t = json.trim();
            if (t.startsWith("{")) {
                text = new JSONObject(t).toString(4);
            } else if (t.startsWith("[")) {
                text = new JSONArray(t).toString(4);
            }
        } catch (Exception e) {
            // not JSON: log the raw text
        }
        log(Log.DEBUG, String.valueOf(text));
    }

    private static void log(int priority, String msg) {
        if (!CONFIG.isAllowLog() || TREES.isEmpty()) {
            return;
        }
        if (CONFIG.isShowBorders()) {
            StringBuilder sb = new StringBuilder("╔").append(LINE);
            for (String line : msg.split("\n")) {
                sb.append("\n║ ").append(line);
            }
            msg = sb.append("\n╚").append(LINE).toString();
        }
        for (Tree tree : TREES) {
            tree.log(priority, TAG, msg);
        }
    }
}
