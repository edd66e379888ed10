/*
 * Routes screen jumps through a server credit check, a lot like a router. Every jump and open
 * overload funnels into checkCreditAndJump, which records the activity, shows a loading dialog,
 * installs a single CreditStatusListener and posts the credit query. The reply picks one of three
 * listener branches, which either reports to a ResultCallback, starts the target action with the
 * credit fields added as extras, opens the credit application, or opens the installment state
 * page. openMshPay takes a parallel path through queryUserInfo and a PasswordStateListener to
 * check the transaction password before paying. All state is static, so the activity, listeners
 * and dialog belong to whichever call came last.
 */
package com.galrelio.ui.activity.zamsh.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vise.log.ViseLog;
import com.galrelio.base.BaseAlert;
import com.galrelio.bean.MSH.CreditResultBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.http.Messages;
import com.galrelio.mvp.model.MshUserInfo;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.zamsh.consume.MshPayActivity;
import com.galrelio.ui.activity.installment.InstallmentStatePageActivity;
import com.galrelio.ui.activity.installment.apply.ApplyMainActivity;
import com.galrelio.ui.activity.installment.credit.SelectionBankCardActivity;
import com.galrelio.ui.dialog.LoadingDialog2;
import com.galrelio.util.app.ToastUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;

/**
 * 类似于路由！！授信流程管理类
 */
public class CreditFlowManager implements Messages, ActivityActions {

    /**
     * Actions in this set are not started by launchAction; their parameters are only stored in
     * deferredParams under the action name, for other code to read later.
     */
    public static HashSet<String> deferredActions = new HashSet<>();// 需要延迟跳转的action

    /**
     * Keyed by action name, holding the JumpPara that launchAction saved instead of starting the
     * screen.
     */
    public static JumpPara deferredParams = new JumpPara();// 延迟跳转时保存的跳转参数
    /**
     * Used by the network callbacks for toasts and new screens; each jump replaces it, so a reply
     * acts on the most recent caller.
     */
    private static Activity currentActivity;
    /**
     * Only one listener is held; the reply handler reads this field when the response arrives, not
     * when the request was sent.
     */
    private static CreditStatusListener creditStatusListener;
    private static PasswordStateListener passwordStateListener;
    //加载框
    private static LoadingDialog2 loadingDialog;

    //如果需要验证授信，调用此方法
    public static void jump(Activity activity, String action) {
        // With no ResultCallback, the credit result leads to a screen change rather than a
        // reported result.
        checkCreditAndJump(activity, action, null, null, "", null, false);
    }

    public static void jump(Activity activity, String action, boolean isFinish) {
        checkCreditAndJump(activity, action, null, null, "", null, isFinish);
    }

    public static void jump(Activity activity, String action, JumpPara para) {
        checkCreditAndJump(activity, action, para, null, "", null, false);
    }

    public static void jump(Activity activity, String action, String loadingMsg) {
        checkCreditAndJump(activity, action, null, null, loadingMsg, null, false);
    }

    //携带序列化实体参数
    public static void jump(Activity activity, String action, Serializable object) {
        // The object is added to the intent as the "_object" extra when the target screen is
        // started.
        checkCreditAndJump(activity, action, null, object, "", null, false);
    }

    //跳转到申请授信主页
    public static void openApplyMain(Activity activity) {
        openApplyMain(activity, false, null);
    }

    //跳转到申请授信主页,参数回调
    public static void openApplyMain(Activity activity, ResultCallback resultCallback) {
        openApplyMain(activity, false, resultCallback);
    }

    //跳转到申请授信主页
    public static void openApplyMain(Activity activity, boolean isFinish, ResultCallback resultCallback) {
        // With a callback, the authorized and not-authorized outcomes are only reported as a
        // CreditAuthResult; the applied-but-failed outcome still opens the state page.
        checkCreditAndJump(activity, APPLY_MAIN_ACTION, null, null, "", resultCallback, isFinish);
    }
    public static void openBankCardSelection(Activity activity, int type)
    {
        openBankCardSelection(activity,type,false);
    }
    //跳转到绑定银行卡列表
    public static void openBankCardSelection(Activity activity, int type, boolean isfinish) {
        //授信成功后跳转银行卡管理页
        JumpPara jumpPara = new JumpPara();
        // Stored so the authorized branch can parse it back for SelectionBankCardActivity.start;
        // for example type 2 is read back through toString as "2" and parsed to 2.
        jumpPara.put("bankMageType", type);
        checkCreditAndJump(activity, SELECTION_BANK_CARD_ACTION, jumpPara, null, "", null, isfinish);

    }
    //支付前检查是否已设置交易密码
    public static void openMshPay(Activity activity, final PayInfoBean payInfoBean) {
        // Checks the transaction password flag, not credit; the listener picks the next screen
        // once queryUserInfo answers.
        currentActivity = activity;
        // This replaces any password listener set earlier, including one set through
        // setPasswordStateListener.
        setPasswordStateListener(new PasswordStateListener() {
            @Override
            public void onPasswordSet() {
                //已经设置过密码的情况
                MshPayActivity.launch(activity, payInfoBean);
            }

            @Override
            public void onPasswordUnset() {
                new BaseAlert(activity, "提示", "您还没有设置交易密码，是否立即前往设置", "设置", "取消", new BaseAlert.Callback2() {
                    @Override
                    public void onConfirm(BaseAlert view) {
                        // Confirming opens the bank card screen through startWithExtension.
                        SelectionBankCardActivity.startWithExtension(3,1);
                    }

                }, null).show();
            }
        });
        // queryUserInfo shows its own loading dialog with the default text.
        queryUserInfo();
    }


    //鉴权，支持状态码回调
    public static void checkCreditAndJump(Activity activity, final String action, final JumpPara jumpPara, final Serializable object, String loadingMsg, final ResultCallback resultCallback, final boolean isFinish) {
        // Returns before any dialog or request when action is empty or activity is null.
        if (TextUtils.isEmpty(action) || activity == null)
            return;
        // Set before showLoading, which builds its dialog on currentActivity.
        currentActivity = activity;

        showLoading(loadingMsg);
        // Replaces the listener of any earlier check still waiting, so only this one handles the
        // next reply.
        setCreditStatusListener(new CreditStatusListener() {
            @Override
            public void onAuthorized(CreditResultBean data) {
                // A new map, so the caller's JumpPara is left unchanged; caller entries are copied
                // first, so the credit fields below overwrite any caller key of the same name.
                JumpPara params = new JumpPara();
                if (jumpPara != null) {
                    params.putAll(jumpPara);
                }
                params.put("status", data.getStatus());
                params.put("partnerNo", data.getPartnerNo());
                params.put("creditAmount", data.getCreditAmount());
                params.put("availableAmount", data.getAvailableAmount());
                params.put("frozenAmount", data.getFrozenAmount());
                params.put("expireDate", data.getExpireDate());
                ViseLog.d("授信状态:已授信，当前可用额度:" + data.getAvailableAmount());
                if (resultCallback != null) {
                    final CreditAuthResult creditAuthResult = new CreditAuthResult();
                    creditAuthResult.setSuccess(true);
                    resultCallback.onResult(creditAuthResult);
                } else {
                    // Bank card selection is started through SelectionBankCardActivity.start with
                    // the parsed type instead of by action; when the type is missing only a log
                    // line is written.
                    if (action.equals(SELECTION_BANK_CARD_ACTION)) {
                        //授信成功后跳转银行卡管理页
                        if (params.get("bankMageType") != null) {
                            SelectionBankCardActivity.start(Integer.parseInt(params.get("bankMageType").toString()));
                        } else {
                            ViseLog.d("跳转到银行卡管理页面：参数缺失");
                        }
                    } else {
                        //授信成功后直接跳转
                        launchAction(activity, action, params, object, isFinish);
                    }
                }
            }

            @Override
            public void onNotAuthorized() {
                ViseLog.d("授信状态:未授信");
                if (resultCallback != null) {
                    final CreditAuthResult creditAuthResult = new CreditAuthResult();
                    creditAuthResult.setSuccess(false);
                    resultCallback.onResult(creditAuthResult);
                } else {
                    //跳转去申请授信
                    Intent intent = new Intent(currentActivity, ApplyMainActivity.class);
                    currentActivity.startActivity(intent);
                }
            }

            @Override
            public void onApplyFailed(String status) {
                ViseLog.d("授信状态:已经申请授信，但没有成功");
                // Reached when status is not "0" but the credit amount is not above zero; this
                // page opens even when a ResultCallback was given.
                Intent intent = new Intent(currentActivity, InstallmentStatePageActivity.class);
                currentActivity.startActivity(intent);
            }
        });
        // Sends the request; the listener set above runs from its response callback.
        queryCreditResult();
    }

    //按action跳转
    private static void launchAction(Activity activity, final String action, final JumpPara jumpPara, final Serializable object, boolean isFinish) {
        if (TextUtils.isEmpty(action))
            return;
        currentActivity = activity;
        final Intent intent = new Intent();
        intent.setAction(action);
        // For a deferred action nothing is started and isFinish has no effect.
        if (deferredActions.contains(action)) {//需要延迟跳转时只保存参数
            deferredParams.put(action, jumpPara);
        } else {
            if (null != jumpPara) {
                // The whole map goes under "_map", and each entry is also put as a String extra so
                // a target can read one value with getStringExtra; for example an Integer 2 under
                // bankMageType becomes "2", and a null value stays null.
                intent.putExtra("_map", jumpPara);
                for (Map.Entry<String, Object> m : jumpPara.entrySet()) {
                    final String value = m.getValue() == null ? null : m.getValue().toString();
                    intent.putExtra(m.getKey(), value);
                }
            }
            if (null != object) {
                intent.putExtra("_object", object);
            }
            activity.startActivity(intent);
            // Finishing after startActivity leaves the new screen on top and removes the caller
            // from the back stack.
            if (isFinish) {
                activity.finish();
            }
        }
    }

    //授信返回体回调接口
    private interface CreditStatusListener {
        /**
         * Called when status is not "0" and the formatted credit amount is above zero.
         */
        void onAuthorized(CreditResultBean data);

        /**
         * Called when status is "0".
         */
        void onNotAuthorized();

        /**
         * Called when status is not "0" and the credit amount is zero or less; gets that status.
         */
        void onApplyFailed(String status);
    }

    //跳转方法回调
    public interface ResultCallback {
        /**
         * Receives true only from onAuthorized and false only from onNotAuthorized.
         */
        void onResult(CreditAuthResult creditAuthResult);
    }

    //是否设置交易密码回调
    public interface PasswordStateListener {
        /**
         * Called when the user info reports passwordSet "1"; any other value leads to
         * onPasswordUnset.
         */
        void onPasswordSet();

        void onPasswordUnset();
    }

    //授信鉴权
    private static void queryCreditResult() {
        // When not logged in, the login screen is started; the query request below is sent in
        // either case.
        if (!G.isLogin()) {
            final Intent intent = new Intent(currentActivity, LoginActivity.class);
            currentActivity.startActivity(intent);
        }
        final JsonParams jsonParams = new JsonParams();
        HttpClient.getInstance().post2(currentActivity, "/zaCredit/queryCreditResult", jsonParams.toJson2(), new DataMessageCallback<DataMessage<CreditResultBean>>() {
            @Override
            public void onData(DataMessage<CreditResultBean> data) {
                // A 200 code with null data shows a toast and calls no listener; any other code
                // shows the server message.
                if (data.getCode() == 200) {
                    if (data.getData() == null) {
                        Toast.makeText(currentActivity, "未获取到用户数据", Toast.LENGTH_SHORT).show();
                    } else {
                        if (creditStatusListener != null) {
                            //0-未授信
                            if ("0".equals(data.getData().getStatus())) {
                                creditStatusListener.onNotAuthorized();
                            } else {
                                // The amount is formatted to two decimals with PriceFormatter and
                                // parsed; for example a status of "1" with an amount that formats
                                // to "0.00" gives 0, which is not above 0, so onApplyFailed runs.
                                if (Double.parseDouble(com.galrelio.util.format.PriceFormatter.format(data.getData().getCreditAmount(), 2)) > 0) {
                                    creditStatusListener.onAuthorized(data.getData());
                                } else {
                                    creditStatusListener.onApplyFailed(data.getData().getStatus());
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(currentActivity, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Every onData path reaches this dismiss; onApiError dismisses first, before its
                // toast.
                dismissLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                dismissLoading();
                Toast.makeText(currentActivity, "网络错误，请求失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    //查询用户信息，判断是否已设置交易密码
    private static void queryUserInfo() {
        // An empty message makes showLoading use its default text.
        showLoading("");
        final JsonParams jsonParams = new JsonParams();
        HttpClient.getInstance().post2(currentActivity, "/zaCredit/queryUserInfo", jsonParams.toJson2(), new DataMessageCallback<DataMessage<MshUserInfo>>() {
            @Override
            public void onData(DataMessage<MshUserInfo> data) {
                if (data.getCode() == 200) {
                    if (data.getData() == null) {
                        ToastUtils.show(currentActivity, "未查询到数据");
                    } else {
                        if (passwordStateListener != null) {
                            // Only the string "1" counts as set.
                            if ("1".equals(data.getData().getProgress().getPasswordSet())) {
                                passwordStateListener.onPasswordSet();
                            } else {
                                passwordStateListener.onPasswordUnset();
                            }
                        }
                    }
                } else {
                    ToastUtils.show(currentActivity, data.getMessage());
                }
                dismissLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                dismissLoading();
                ToastUtils.show(currentActivity, "网络异常");
            }
        });


    }

    private static void setCreditStatusListener(CreditStatusListener creditStatusListener) {
        CreditFlowManager.creditStatusListener = creditStatusListener;
    }

    /**
     * Public, but openMshPay installs its own listener before querying, replacing any set here.
     */
    public static void setPasswordStateListener(PasswordStateListener passwordStateListener) {
        CreditFlowManager.passwordStateListener = passwordStateListener;
    }

    /**
     * 显示对话框
     */
    private static void showLoading(String msg) {
        // isDestroyed exists only from API 17, so older versions check isFinishing alone; no
        // dialog is shown on a missing, destroyed or finishing activity.
        if (Build.VERSION.SDK_INT >= 17) {
            if ((currentActivity == null) || (currentActivity.isDestroyed()) || (currentActivity.isFinishing())) {
                return;
            }
        } else {
            if ((currentActivity == null) || (currentActivity.isFinishing())) {
                return;
            }
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(currentActivity);
        }
        // Outside taps don't close the dialog but Back does; the field is still cleared on the
        // next dismiss.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        // An empty message falls back to the default querying text.
        if (TextUtils.isEmpty(msg)) {
            loadingDialog.setLoadingText("正在查询，请稍后...");
        } else {
            loadingDialog.setLoadingText(msg);
        }
        loadingDialog.show();
    }

    /**
     * 关闭对话框
     */
    private static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared, also when Back has already closed it, so a dialog bound to an old activity is
        // never shown again.
        loadingDialog = null;
    }


}
