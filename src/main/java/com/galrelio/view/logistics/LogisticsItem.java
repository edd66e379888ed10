/*
 * A plain holder for one logistics step, a time and a station description, either of which may be
 * null.
 */
package com.galrelio.view.logistics;

/**
 * 物流轨迹中的一步：时间和描述（站点/动态）。
 */
public class LogisticsItem {
    private String time;
    private String station;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }
}
