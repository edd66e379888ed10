/*
 * Receives the picked areas in level order, as a fresh list that the picker no longer changes.
 */
package com.galrelio.ui.activity.address;

import java.util.ArrayList;

/**
 * 选完最后一级时回调，按级别顺序给出选中的地区
 */
public interface AreaSelectListener {
    void onAreaSelected(ArrayList<AreaItem> items);
}
