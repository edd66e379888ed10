/*
 * Forwards events to Umeng's MobclickAgent with a Context stored by setContext. Both send methods
 * pass that stored Context, so setContext should run before them.
 */
package com.galrelio.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    public static final String notLoginMessage = "user is not login";
    private static Context context;

    public static void setContext(Context cxt) {
        context = cxt;
    }


    /**
     * 事件统计
     * @param eventName 事件名称
     * @param properties 事件属性,自定义
     */
    public static void trackEvent(String eventName, EventParamet properties) {
        // When properties is null nothing is sent at all; use onEvent for an event without
        // attributes.
        if (properties != null) {
            Map<String, String> map = new HashMap();
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                // Every value must be a String, because any other type throws ClassCastException
                // at this cast.
                map.put(entry.getKey(), (String) entry.getValue());
            }
            MobclickAgent.onEvent(context, eventName, map);
        }
    }

    public static void onEvent(String eventName) {
        MobclickAgent.onEvent(context, eventName);
    }



}
