/*
 * Lifecycle pair for a presenter: attachView binds an ActivityView, detachView releases it.
 */
package com.galrelio.base.presenter.contract;

import com.galrelio.base.view.ActivityView;

public interface Presenter<V extends ActivityView> {

    void attachView(V view);

    void detachView();
}
