/*
 * Declares callbacks that stop loading, deliver a three-level nested string list or an
 * ApiException, and report a selected Long id.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.http.ApiException;

import java.util.List;

public interface LongListView extends ActivityView {
    void hideLoading();

    void showNestedList(List<String> firstLevel, List<List<String>> secondLevel, List<List<List<String>>> thirdLevel);

    void showApiError(ApiException exception);

    void showSelectedId(Long id);
}
