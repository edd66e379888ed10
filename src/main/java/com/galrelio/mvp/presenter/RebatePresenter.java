/*
 * Combines two rebate shelf lists that are fetched in parallel and shows them once both have
 * answered. Each response callback adds its items to the shared rebates list, sets its own flag
 * and calls tryPublish with the other side's flag. As a result, only the response that arrives
 * second publishes the list. reload resets the flags, cancels pending requests and clears the list
 * before starting both loads again.
 */
package com.galrelio.mvp.presenter;

import com.vise.log.ViseLog;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.GoodsHomepageRebateThreePlus;
import com.galrelio.comm.GsonUtil;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.StorageRackModel;
import com.galrelio.mvp.view.HomepageRebateView;
import com.galrelio.util.app.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利
 */

public class RebatePresenter extends BasePresenter<HomepageRebateView, StorageRackModel> {

    /**
     * This list is shared by both loads. Entries appear in the order the responses arrive, not
     * always first group then second.
     */
    List<GoodsHomepageRebateThreePlus> rebates = new ArrayList<>();

    /**
     * Each flag is set once its request gets any envelope, whether it succeeded or not.
     */
    boolean firstLoaded = false, secondLoaded = false;

    /**
     * Calling loadFirstRebates or loadSecondRebates directly, without reload, adds to the existing
     * list instead of replacing it.
     */
    public void reload() {
        firstLoaded = false;
        secondLoaded = false;
        getModel().cancelRequests();
        rebates.clear();
        loadFirstRebates();
        loadSecondRebates();
    }

    /**
     * 加载第一组数据，两组都返回后统一展示
     */
    public void loadFirstRebates() {
        getModel().querySpecialPositionShelf(new DataMessageCallback<DataMessage<List<GoodsHomepageRebateThreePlus>>>() {
            @Override
            public void onData(DataMessage<List<GoodsHomepageRebateThreePlus>> data) {
                ViseLog.d((Object) GsonUtil.toJson(data));
                if (data.getCode() == 200) {
                    if (data.getData() != null) rebates.addAll(data.getData());
                    firstLoaded = true;
                    // For example, if the second group has already answered, secondLoaded is true
                    // and this call publishes both groups. Otherwise it does nothing, and the
                    // second callback publishes later.
                    tryPublish(secondLoaded);
                } else {
                    firstLoaded = true;
                    // A failed response still counts as answered, so the other group's items are
                    // shown without this one.
                    tryPublish(secondLoaded);
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }

    public void tryPublish(boolean second) {
        if (second) {
            getProxyView().showRebateList(rebates);
        }
    }

    /**
     * 加载第二组数据，两组都返回后统一展示
     */
    public void loadSecondRebates() {
        getModel().getStorageRackList(new DataMessageCallback<DataMessage<List<GoodsHomepageRebateThreePlus>>>() {
            @Override
            public void onData(DataMessage<List<GoodsHomepageRebateThreePlus>> data) {
                ViseLog.d((Object) GsonUtil.toJson(data));
                if (data.getCode() == 200) {
                    if (data.getData() != null) rebates.addAll(data.getData());
                    secondLoaded = true;
                    tryPublish(firstLoaded);
                } else {
                    secondLoaded = true;
                    tryPublish(firstLoaded);
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }


}
