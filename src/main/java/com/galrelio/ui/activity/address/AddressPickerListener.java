/*
 * Contract the picker uses to fetch one level's areas. Results come back through
 * PickerResultCallback, and an empty list below the top level ends selection.
 */
package com.galrelio.ui.activity.address;

import java.util.List;

/**
 * 地址选择器向调用方要下一级的地区数据
 */
public interface AddressPickerListener {

    /**
     * @param level    要加载的级别，0 为省
     * @param parentId 上一级选中地区的 id，加载省时为 0
     * @param callback 数据取回后交给它
     */
    void onItemPicked(int level, int parentId, PickerResultCallback callback);

    /**
     * onResult must get a non-null list, because the picker calls isEmpty on it directly.
     */
    interface PickerResultCallback {
        void onResult(List<AreaItem> items);
    }
}
