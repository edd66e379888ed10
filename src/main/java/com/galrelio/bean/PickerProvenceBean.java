/*
 * Holds one province from the picker data: its name and its cities, each city holding its area
 * names as plain strings.
 */
package com.galrelio.bean;

import java.util.List;

/**
 * 省市区选择数据, read from the asset province.json:
 * [{"name":"省","city":[{"name":"市","area":["区",...]}]}].
 */
public class PickerProvenceBean {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * The getter is named getCityList, while the field keeps the key name city used in the asset.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
