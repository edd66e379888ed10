/*
 * Lists the user's bound bank cards and sets one as the default, working through the BankCardModel
 * and the BindCardListView. The view's loading flag is raised before each request and lowered when
 * data arrives. After a default card is set, a confirmation dialog is shown and the card list is
 * fetched again by calling createModel, so the view reflects the new default.
 */
package com.galrelio.mvp.presenter;

import android.app.Dialog;
import android.content.DialogInterface;

import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.BindCardListBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.BankCardModel;
import com.galrelio.mvp.view.BindCardListView;
import com.galrelio.util.app.DialogHelper;
import com.galrelio.util.app.ToastUtils;

public class BindCardPresenter extends BasePresenter<BindCardListView, BankCardModel> {


    public void createModel() {
        getProxyView().setLoading(true);
        getModel().queryBindCardList(new DataMessageCallback<DataMessage<BindCardListBean>>() {
            @Override
            public void onData(DataMessage<BindCardListBean> data) {
                getProxyView().setLoading(false);
                if (data.getCode() == 200) {
                    // The data is passed on as returned, so a 200 reply with a null body reaches
                    // the view as null.
                    getProxyView().showBindCards(data.getData());
                } else {
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().showApiError(exception);
            }
        });
    }

    /**
     * Marks the card with this id as the default. On a 200 reply the list is reloaded so the view
     * shows the new default.
     */
    public void submitSettings(String id) {
        getProxyView().setLoading(true);
        getModel().setDefaultCard(id, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                getProxyView().setLoading(false);
                if (data.getCode() == 200) {
                    // The list is reloaded both from the button handler and from the dismiss
                    // listener; the listener also covers the dialog being closed without the
                    // button.
                    DialogHelper.showDialogWithListener(getProxyView().getActivity2(), "提示", "设置成功", "确定", new DialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            dialog.dismiss();
                            createModel();
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            createModel();
                        }
                    });
                } else {
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().showApiError(exception);
            }
        });
    }

}
