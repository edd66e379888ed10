/*
 * Immutable id and name for one area at any level; the id is what the picker passes as parentId
 * when it loads the next level.
 */
package com.galrelio.ui.activity.address;

import java.io.Serializable;

/**
 * 地址选择器的一个地区条目（省/市/区/镇）
 */
public class AreaItem implements Serializable {
    private final int id;
    private final String name;

    public AreaItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
