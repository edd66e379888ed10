/*
 * Declares one callback that delivers a three-level nested string list, one argument per level.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;

import java.util.List;

public interface StringListView extends ActivityView {
    void showNestedList(List<String> firstLevel, List<List<String>> secondLevel, List<List<List<String>>> thirdLevel);
}
