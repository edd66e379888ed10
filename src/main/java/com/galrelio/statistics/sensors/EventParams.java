/*
 * JSONObject with chainable add methods that catch a JSONException from put. They print its stack
 * trace and still return this, so one failed put does not break a chain of add calls.
 */
package com.galrelio.statistics.sensors;

import org.json.JSONException;
import org.json.JSONObject;

public class EventParams extends JSONObject {

    public EventParams add(String key, Object vaule) {
        try {
            put(key, vaule);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public EventParams add(String key, EventList vaule) {
        try {
            put(key, vaule);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


}
