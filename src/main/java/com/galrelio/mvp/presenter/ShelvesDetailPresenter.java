/*
 * Requests one page of goods under a parent shelf and passes either the result or the transport
 * error to ProprietaryShelvesCallbackView.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.ProprietaryShelvesBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.ParentShelfModel;
import com.galrelio.mvp.view.ProprietaryShelvesCallbackView;
import com.galrelio.util.app.ToastUtils;

public class ShelvesDetailPresenter extends BasePresenter<ProprietaryShelvesCallbackView, ParentShelfModel> {

    public void loadShelvesDetail(int pageNum, int numPerPage, String parentShelfNo) {
        getModel().findParentShelfGoods(pageNum, numPerPage, parentShelfNo, new DataMessageCallback<DataMessage<ProprietaryShelvesBean>>() {
            @Override
            public void onData(DataMessage<ProprietaryShelvesBean> data) {
                if (data.getCode() == 200) {
                    // A 200 passes the payload as is, even when it is null, so the view has to
                    // handle a null result.
                    getProxyView().showShelvesResult(data.getData());
                } else {
                    // Appending "" makes a null message appear as the text "null".
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage() + "");
                }
            }

            @Override
            public void onApiError(ApiException e) {
                // Transport errors go to showShelvesError and are not shown as a toast.
                getProxyView().showShelvesError(e);
            }
        });
    }
}
