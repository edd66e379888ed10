/*
 * Polls a carrier task over HTTP and routes the user by its state. After setArgs supplies a task
 * id, initViews schedules a query three seconds later. The reply then leads to another poll, the
 * SMS or image input screen, a report of the outcome, or the carrier form. The report posts the
 * task id, a success flag and an optional failure message; a 200 reply calls finishFlow, which
 * starts the password reset screen and closes the activity. Requests posted with this fragment as
 * tag and the latest pending poll are cancelled in onDestroyView.
 */
package com.galrelio.ui.fragment.installment.operator;

import android.os.Bundle;
import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.lzy.okgo.callback.Callback;
import com.galrelio.R;
import com.galrelio.base.BaseFragmentActivity;
import com.galrelio.base.BasicFragment;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.CreateCarrierTaskBean;
import com.galrelio.bean.MSH.SubmitCarrierTaskBean;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.mvp.model.CarrierModel;
import com.galrelio.ui.activity.installment.credit.PasswordResetActivity;
import com.galrelio.ui.activity.installment.operator.OperatorCertificationActivity;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.app.AppUtils;

import io.reactivex.disposables.Disposable;

/**
 * 查询结果
 */
public class OperatorResultsFragment extends BasicFragment {

    private String taskId;

    /**
     * Handle for the most recently scheduled poll, disposed in onDestroyView.
     */
    private Disposable pollDisposable;

    public static OperatorResultsFragment newInstance() {
        return new OperatorResultsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operator_results;
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.id.ft_operator_content;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        pollTaskStatus();
    }

    @Override
    public void setArgs(Bundle args) {
        super.setArgs(args);
        if (args != null) {
            taskId = args.getString("taskId");
        }
    }

    private void pollTaskStatus() {
        if (!TextUtils.isEmpty(taskId)) {
             // Each call replaces the stored handle, so only the latest poll can be disposed.
             pollDisposable = CountDownUtil.runDelayedForDisposable(3000L, new CountDownUtil.DelayCallback() {
                @Override
                public void onTick(long duration) {

                    // The callback can fire after the fragment has left its activity; in that case
                    // no request is sent.
                    if (getActivity2() ==null) {
                        return;
                    }
                    queryTaskResult(taskId);
                }
            });
        }
    }

    public void queryTaskResult(final String taskId) {
        queryCarrierTaskStatus(taskId, new DataMessageCallback<DataMessage<CreateCarrierTaskBean>>() {
            @Override
            public void onData(DataMessage<CreateCarrierTaskBean> data) {
                ViseLog.d(data.getData());
                // Only a 200 reply with a non-null body is routed on its result code. Other codes
                // show the server message, and a null body just closes the loading dialog.
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        if ("1".equals(data.getData().getResultCode())) {   //成功
                            showCarrierResult(data.getData());
                        } else {    //可能有异常
                            // Error type 1 returns to the carrier form and type 2 reports a
                            // failure with the server message. Any other value does nothing
                            // further, so neither polling nor the loading dialog changes.
                            int errorType = CarrierModel.classifyCarrierCode(data.getData().getResultCode());
                            if (errorType == 1) {
                                dismissLoading2();
                                openCertificationFragment();
                            } else if (errorType == 2) {
                                submitCarrierTask(taskId, false, data.getData().getResultMessage());
                            }
                        }
                    } else {
                        dismissLoading2();
                    }
                } else {
                    dismissLoading2();
                    showToast11(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException ex) {
                dismissLoading2();
                // With a connection present, the error is shown as a parse problem; otherwise it
                // is shown as a network problem.
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast11("解析异常，请重试");
                } else {
                    showToast11("网络异常，请重试");
                }
            }
        });
    }

    /**
     * A null result or null result bean is ignored and polling stops.
     */
    public void showCarrierResult(CreateCarrierTaskBean result) {
        if (result != null) {
            CreateCarrierTaskBean.ResultBean resultBean = result.getResult();
            if (resultBean != null) {
                if ("WAIT_CODE".equals(resultBean.getStatus())) {
                    if (resultBean.getWaitInput() != null) {
                        // Both input screens are shown with the flag true and no bundle.
                        if ("sms".equals(resultBean.getWaitInput().getType())) {
                            ((OperatorCertificationActivity)getActivity2()).showFragment(OperatorCertificationSecondFragment.class.getSimpleName(), true);
                        } else if ("img".equals(resultBean.getWaitInput().getType())) {
                            ((OperatorCertificationActivity)getActivity2()).showFragment(OperatorGraphicsValidationFragment.class.getSimpleName(), true);
                        }
                    }
                } else if ("DOING".equals(resultBean.getStatus())) {
                    pollTaskStatus();
                } else if ("DONE_TIMEOUT".equals(resultBean.getStatus())) {  //任务超时
                    dismissLoading2();
                    // A timeout starts the password reset screen with 1 but leaves this activity
                    // open.
                    PasswordResetActivity.start(1);
                }  else if ("DONE_SUCC".equals(resultBean.getStatus()) && resultBean.isCanLeave()) {
                    submitCarrierTask(taskId, true, null);
                }  else {
                    pollTaskStatus();
                }
            }
        }
    }


    public void submitCarrierTask(String taskId, boolean isSuccess, String message) {
        submitCarrierTaskResult(taskId, isSuccess, message, new DataMessageCallback<DataMessage<SubmitCarrierTaskBean>>() {
            @Override
            public void onData(DataMessage<SubmitCarrierTaskBean> data) {
                ViseLog.d(data.getData());
                // A 200 reply ends the flow whether the report was a success or a failure.
                if (data.getCode() == 200) {
                    finishFlow();
                } else {
                    showToast11(data.getMessage());
                    dismissLoading2();
                }
            }

            @Override
            public void onApiError(ApiException ex) {
                dismissLoading2();
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast11("解析异常，请重试");
                } else {
                    showToast11("网络异常，请重试");
                }
            }
        });
    }

    //打开运营商认证页面
    public void openCertificationFragment() {
        ((OperatorCertificationActivity)getActivity()).launchFragment(OperatorCertificationFragment.class.getSimpleName(), null, BaseFragmentActivity.LaunchMode.SINGLE);
    }

    public void queryCarrierTaskStatus(String taskId, Callback callback) {
        // Posts a JSON body holding only the task id, tagged with this fragment so onDestroyView
        // can cancel it.
        HttpClient.getInstance().post(this, "/zaCredit/queryCarrierTaskStatus", new JsonParams().put("taskId", taskId).toJson2(), callback);
    }

    public void submitCarrierTaskResult(String taskId, boolean isSuccess, String message, Callback callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("taskId", taskId);
        jsonParams.put("ifMoxieSuccess", isSuccess);
        // The failure message key is sent only when a non-empty message is given; a success report
        // with null sends just the task id and flag.
        if(!TextUtils.isEmpty(message)){
            jsonParams.put("moxieFailMsg", message);
        }
        HttpClient.getInstance().post(this, "/zaCredit/submitCarrierTaskResult", jsonParams.toJson2(), callback);
    }



    public void checkCarrierUserInfo() {
        queryCarrierUserInfo(new DataMessageCallback<DataMessage<UserInfo>>() {
            @Override
            public void onData(DataMessage<UserInfo> data) {
                dismissLoading2();
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        // A progress flag of "1" finishes the flow and "0" returns to the carrier
                        // form. Any other value only closes the loading dialog that was dismissed
                        // above.
                        if ("1".equals(data.getData().getProgress().getCarrierInfoExecuted())) {
                            PasswordResetActivity.start(1);
                            getActivity2().finish();
                        }  else if ("0".equals(data.getData().getProgress().getCarrierInfoExecuted())) {
                            showToast11("授权失败，请重试");
                            ((OperatorCertificationActivity)getActivity()).showFragment(OperatorCertificationFragment.class.getSimpleName(), true);
                        }
                    } else {
                        showToast11("授权失败，请重试");
                        ((OperatorCertificationActivity)getActivity()).showFragment(OperatorCertificationFragment.class.getSimpleName(), true);
                    }
                } else {
                    showToast11(data.getMessage());
                    ((OperatorCertificationActivity)getActivity()).showFragment(OperatorCertificationFragment.class.getSimpleName(), true);
                }
            }

            @Override
            public void onApiError(ApiException ex) {
                dismissLoading2();
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast11("解析异常，请重试");
                } else {
                    showToast11("网络异常，请重试");
                }
                ((OperatorCertificationActivity)getActivity()).showFragment(OperatorCertificationFragment.class.getSimpleName(), true);
            }
        });
    }

    public void queryCarrierUserInfo(Callback callback) {
        // Posts an empty JSON object; the server identifies the user without a task id.
        HttpClient.getInstance().post(this, "/zaCredit/queryUserInfo", new JsonParams().toJson2(), callback);
    }

    @Override
    public void onDestroyView() {
        // Requests and the poll are cancelled before the view goes away, so no response is routed
        // to a fragment without a view.
        HttpClient.getInstance().cancel(this);
        if (pollDisposable != null) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
        super.onDestroyView();
    }

    public void finishFlow() {
        PasswordResetActivity.start(1);
        getActivity2().finish();
    }
}
