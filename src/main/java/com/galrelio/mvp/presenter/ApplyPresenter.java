/*
 * Runs the after-sale application flow against the model: fetching apply types, uploading images,
 * submitting the application and walking the address levels from province to town. Each request's
 * callback reports either to the ApplyTypeView or directly to the caller's BaseActivity, which
 * supplies toasts, the loading dialog and navigation. Most methods open a loading dialog before
 * the request and close it in both callbacks. submitApply only closes one, so the caller must have
 * opened it. The four address lookups share the same reply handling and hand the list to an
 * AddressPresenter.AddressListener.
 */
package com.galrelio.mvp.presenter;

import android.content.Intent;

import com.vise.log.ViseLog;
import com.galrelio.base.BaseActivity;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AddressInfoBean;
import com.galrelio.bean.ApplyTypeBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.Messages;
import com.galrelio.mvp.model.AfterSaleApplyModel;
import com.galrelio.mvp.view.ApplyTypeView;
import com.galrelio.ui.activity.aftersale.SubmitResultActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ApplyPresenter extends BasePresenter<ApplyTypeView, AfterSaleApplyModel> implements Messages {
    /**
     * No loading dialog is shown here. Failures and empty data surface only as toasts on the given
     * activity, and the view hears only about a non-null list.
     */
    public void loadApplyTypes(final BaseActivity activity, String token) {
        getModel().queryApplyTypes(token, new DataMessageCallback<DataMessage<List<ApplyTypeBean>>>() {
            @Override
            public void onData(DataMessage<List<ApplyTypeBean>> data) {
                if (data.getCode() == 200) {
                    if (data.getData() == null) {
                        activity.showToast("未查询到数据");
                    } else {
                        getProxyView().showApplyTypes(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }

            }

            @Override
            public void onApiError(ApiException e) {
                // Every API error gets the same fixed toast, whatever the exception holds.
                activity.showToast("网络异常");
            }
        });
    }

    public void uploadImages(final BaseActivity activity, String afterSaleId, List<File> files) {
        // The dialog opened here is closed in both callbacks, after logging.
        activity.showLoadingDialog("正在上传图片，请稍后");
        getModel().uploadPics(afterSaleId, files, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if (data.getCode() == 200) {
                    // On success the view receives the reply's data string as its message.
                    getProxyView().showMessage(data.getData());
                } else {
                    activity.showToast(data.getMessage());
                }
                // ViseLog.d receives the data whether or not the code was 200, and receives the error
                // text on failure.
                ViseLog.d((Object) data.getData());
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                // On error nothing is shown to the user; the exception text is only logged.
                ViseLog.d((Object) e.toString());
                activity.hideLoading();
            }
        });
    }

    /**
     * The three field maps and the file map go to the model unchanged. This method opens no
     * loading dialog but hides one in both callbacks. Success opens the submit result screen.
     */
    public void submitApply(final BaseActivity activity, HashMap<String, Object> fields,
                            HashMap<String, Object> fields2,
                            HashMap<String, Object> fields3,
                            HashMap<String, Object> files,
                            String afterSaleOrderNo,
                            boolean isReceived,
                            boolean payAll,
                            String expressCompanyName,
                            String expressBillNo,
                            String expressRemark
    ) {
        getModel().submitAfterSale(fields, fields2, fields3, files,
                afterSaleOrderNo,
                isReceived,
                payAll,
                expressCompanyName,
                expressBillNo,
                expressRemark,
                new DataMessageCallback<DataMessage<String>>() {
                    @Override
                    public void onData(DataMessage<String> data) {
                        // Only a 200 reply leaves the screen. Any other code only logs and closes
                        // the dialog, and the server message is not shown.
                        if (data.getCode() == 200) {
                            activity.startActivity(new Intent(activity, SubmitResultActivity.class));
                            // Finishing removes the apply screen from the back stack, so leaving
                            // the result screen does not return to the filled form.
                            activity.finish();
                        }
                        // Logged for every reply, with the data string appended after a fixed
                        // prefix.
                        ViseLog.d((Object) ("===>>>>提交申请：" + data.getData()));
                        activity.hideLoading();
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // Failure only closes the dialog; no toast is shown.
                        activity.hideLoading();
                    }
                });
    }


    /**
     * Top level of the address chain: loads all provinces with no code argument. The listener may
     * be null, in which case a successful list is dropped but the dialog still closes.
     */
    public void queryAddressList(final BaseActivity activity, final AddressPresenter.AddressListener addressListener) {
        activity.showLoadingDialog("正在查询，请稍后");
        getModel().queryAllProvinces(new DataMessageCallback<DataMessage<List<AddressInfoBean>>>() {
            @Override
            public void onData(DataMessage<List<AddressInfoBean>> data) {
                if (data.getCode() == 200) {
                    if (addressListener != null) {
                        // The list goes to the listener as delivered, which may be null or empty
                        // for a 200 reply.
                        addressListener.onAddressesLoaded(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                // hideLoading runs after both branches, so the dialog opened at the start closes
                // on any reply code.
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                // Errors show a toast and close the dialog.
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });
    }

    /**
     * Second level: parentCode is sent to queryCitys to get the entries under it. Reply handling
     * matches queryAddressList.
     */
    public void queryAddressByParent(final BaseActivity activity, String parentCode, final AddressPresenter.AddressListener addressListener) {
        activity.showLoadingDialog("正在查询，请稍后");
        getModel().queryCitys(parentCode, new DataMessageCallback<DataMessage<List<AddressInfoBean>>>() {
            @Override
            public void onData(DataMessage<List<AddressInfoBean>> data) {
                if (data.getCode() == 200) {
                    if (addressListener != null) {
                        addressListener.onAddressesLoaded(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });
    }

    /**
     * Third level: provincesCode is sent to queryCountys to get the entries under it. Reply
     * handling matches queryAddressList.
     */
    public void queryAddressByCode(final BaseActivity activity, String provincesCode, final AddressPresenter.AddressListener addressListener) {
        activity.showLoadingDialog("正在查询，请稍后");
        getModel().queryCountys(provincesCode, new DataMessageCallback<DataMessage<List<AddressInfoBean>>>() {
            @Override
            public void onData(DataMessage<List<AddressInfoBean>> data) {
                if (data.getCode() == 200) {
                    if (addressListener != null) {
                        addressListener.onAddressesLoaded(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });
    }

    /**
     * Fourth level: areaCode is sent to queryTowns to get the entries under it. Reply handling
     * matches queryAddressList.
     */
    public void queryAddressByArea(final BaseActivity activity, String areaCode, final AddressPresenter.AddressListener addressListener) {
        activity.showLoadingDialog("正在查询，请稍后");
        getModel().queryTowns(areaCode, new DataMessageCallback<DataMessage<List<AddressInfoBean>>>() {
            @Override
            public void onData(DataMessage<List<AddressInfoBean>> data) {
                if (data.getCode() == 200) {
                    if (addressListener != null) {
                        addressListener.onAddressesLoaded(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });
    }
}
