/*
 * JSON array whose add method stores each value's toString() form and returns the array for
 * chaining.
 */
package com.galrelio.statistics.sensors;

import org.json.JSONArray;

public class EventList extends JSONArray {

    public EventList add(Object vaule) {
        put(vaule.toString());
        return this;
    }
}
