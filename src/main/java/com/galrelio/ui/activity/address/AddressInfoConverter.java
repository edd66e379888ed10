/*
 * Maps each area bean to an AreaItem with the same id and name, keeping their order; an empty
 * input gives an empty list and a null input throws.
 */
package com.galrelio.ui.activity.address;

import com.galrelio.bean.AddressInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 把地区查询结果转为地址选择器的条目
 */
public class AddressInfoConverter {

    public static List<AreaItem> convert(List<AddressInfoBean> beans) {
        List<AreaItem> items = new ArrayList<>();
        for (AddressInfoBean bean : beans) {
            items.add(new AreaItem(bean.getId(), bean.getName()));
        }
        return items;
    }
}
