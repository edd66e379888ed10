package com.galrelio.statistics;

import java.util.HashMap;

/**
 * 统计事件的属性（键值对），见 EventTracker.trackEvent
 */
public class EventParamet extends HashMap<String, Object> {
}
