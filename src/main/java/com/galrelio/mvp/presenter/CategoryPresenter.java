/*
 * Presenter for a goods category screen backed by HomeModel2. loadCategories reads categories
 * cached as JSON in SpUtil under the key "categoryBeans", then requests fresh ones and rewrites
 * that cache on success. loadMessageCount fetches the unread message count only when G.isLogin()
 * returns true.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.GoodsCategoryBean;
import com.galrelio.comm.GsonUtil;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.HomeModel2;
import com.galrelio.mvp.view.GoodsCategoryView;
import com.galrelio.util.app.ToastUtils;

import java.util.List;

public class CategoryPresenter extends BasePresenter<GoodsCategoryView, HomeModel2> {
    // Shows the cached categories first, then refreshes them from the server.
    public void loadCategories() {
        // The empty-string default makes a missing key read as empty, and an empty value is
        // skipped. Cached data goes to showSubCategories, while fresh data goes to showCategories.
        Object categories = com.galrelio.util.app.SpUtil.get(getProxyView().getActivity2(), "categoryBeans", "");
        if (categories != null && !TextUtils.isEmpty(categories.toString())) {
            List<GoodsCategoryBean> beans = GsonUtil.jsonToList(categories.toString(), GoodsCategoryBean.class);
            getProxyView().showSubCategories(beans);
        }
        getModel().queryJdCategories(new DataMessageCallback<DataMessage<List<GoodsCategoryBean>>>() {
            @Override
            public void onData(DataMessage<List<GoodsCategoryBean>> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        // Only a non-null payload is written to the cache, so a null payload
                        // leaves the earlier cached JSON in place for the next load.
                        String value = GsonUtil.toJson(data.getData());
                        com.galrelio.util.app.SpUtil.put(getProxyView().getActivity2(), "categoryBeans", value);
                        getProxyView().showCategories(data.getData());
                    } else {
                        // Passing null reports an error with no exception attached. This happens
                        // both for a null payload and, below, for a non-200 code.
                        getProxyView().showApiError(null);
                    }
                } else {
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                    getProxyView().showApiError(null);
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }


    public void loadMessageCount() {
        // When G.isLogin() is false, nothing is requested and the view is not called.
        if (G.isLogin()) {
            getModel().queryNotReadMessageCount(G.getUserId(), new DataMessageCallback<DataMessage<String>>() {
                @Override
                public void onData(DataMessage<String> data) {
                    if (data.getCode() == 200) {
                        // An empty or null count string shows a toast instead of calling
                        // showMessage.
                        if (!TextUtils.isEmpty(data.getData())) {
                            getProxyView().showMessage(data.getData());
                        } else {
                            getProxyView().showToast("消息数量为0");
                        }
                    } else {
                        getProxyView().showToast(data.getMessage());
                    }
                }

                @Override
                public void onApiError(ApiException e) {
                    // Failures here go to showSecondError, kept apart from the category load's
                    // showApiError.
                    getProxyView().showSecondError(e);
                }
            });
        }
    }
}
