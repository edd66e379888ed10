/*
 * Holds three carrier-code lists and a classifier that maps a code to level 1, 2 or 3, and wraps
 * the POST calls of a carrier-verification flow. After createCarrierTask, the task methods each
 * take a taskId string: for status queries, verify-code resend and validation, and the final
 * result submission. resetCarrierPwd, resendCarrierPwd and validateNewCarrierPwd cover the
 * password-reset path. Every request passes this model to HttpClient, and run() hands the same
 * object to HttpClient.cancel. Optional string fields are omitted rather than sent empty.
 */
package com.galrelio.mvp.model;

import android.text.TextUtils;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.OperatorResetPasswordTaskBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class CarrierModel implements Callback2 {

    /**
     * These are the level-1 codes for classifyCarrierCode, 11 entries. This list is checked first,
     * so a code listed here would win over any later list.
     */
    public static String[] carrierCodesPrimary = new String[]{
            "CALO-22001-10",
            "CALO-22002-10",
            "CALO-22003-10",
            "CALO-22114-10",
            "CALO-22204-10",
            "CALO-22210-10",
            "CALO-21203-10",
            "CALO-22211-10",
            "CALO-22212-10",
            "CAEX-21703-30",
            "CAEX-21704-30",
    };

    /**
     * These are the level-2 codes. This list is consulted only when the code matched nothing in
     * the primary list.
     */
    public static String[] carrierCodesSecondary = new String[]{
            "CALO-22201-10",
            "CALO-22202-10",
            "CALO-22203-10",
    };

    /**
     * These are the level-3 codes, consulted last. Matching is exact String.equals, so entries
     * need not share the prefixed pattern of the others, as the bare "20022" shows.
     */
    public static String[] carrierCodesTertiary = new String[]{
            "CALO-22005-10",
            "CALO-22101-10",
            "CALO-22103-10",
            "CALO-22106-10",
            "CALO-22108-10",
            "CALO-22110-10",
            "CALO-22112-10",
            "CALO-22113-10",
            "CALO-20402-10",
            "CALO-21401-10",
            "CALO-20401-10",
            "CAEX-21709-30",
            "CAEX-21710-30",
            "CAEX-21701-30",
            "20022",
    };

    public void queryCarrierInfo(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().post(this, "/zaCredit/queryCarrierInfo", params.toJson2(), callback);
    }

    public void queryCarrierUserInfo(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().post(this, "/zaCredit/queryUserInfo", params.toJson2(), callback);
    }

    public void createCarrierTask(String pwd, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("password", pwd);
        HttpClient.getInstance().post(this, "/zaCredit/createCarrierTask", params.toJson2(), callback);
    }

    public void queryCarrierTaskStatus(String taskId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("taskId", taskId);
        HttpClient.getInstance().post(this, "/zaCredit/queryCarrierTaskStatus", params.toJson2(), callback);
    }

    public void resendCarrierVerifyCode(String taskId, String codeType, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("taskId", taskId);
        params.put("codeType", codeType);
        HttpClient.getInstance().post(this, "/zaCredit/resendCarrierVerifyCode", params.toJson2(), callback);
    }

    public void validateCarrierVerifyCode(String taskId, String verifyCode, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("taskId", taskId);
        params.put("verifyCode", verifyCode);
        HttpClient.getInstance().post(this, "/zaCredit/validateCarrierVerifyCode", params.toJson2(), callback);
    }

    public void submitCarrierTaskResult(String taskId, boolean ifMoxieSuccess, String moxieFailMsg, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("taskId", taskId);
        params.put("ifMoxieSuccess", ifMoxieSuccess);
        // A null or empty moxieFailMsg is left out of the body entirely rather than sent as an
        // empty field. ifMoxieSuccess is always put.
        if (!TextUtils.isEmpty(moxieFailMsg)) {
            params.put("moxieFailMsg", moxieFailMsg);
        }
        HttpClient.getInstance().post(this, "/zaCredit/submitCarrierTaskResult", params.toJson2(), callback);
    }

    /**
     * 运营商重置密码
     */
    public void resetCarrierPwd(Callback<DataMessage<OperatorResetPasswordTaskBean>> callback) {
        // Sends an empty JsonParams body. The response is typed as
        // DataMessage<OperatorResetPasswordTaskBean>.
        HttpClient.getInstance().post(this, "/zaCredit/resetCarrierPwd", new JsonParams().toJson2(), callback);
    }

    /**
     * 运营商验证(短信下发)
     */
    public void resendCarrierPwd(String taskId, String codeType, Callback<DataMessage<OperatorResetPasswordTaskBean>> callback) {
        // Reuses the validate request with submitType RESEND and empty password and verifyCode.
        // The emptiness checks there drop both, so only taskId, submitType and codeType are sent.
        String submitType = "RESEND";
        validateNewCarrierPwd(taskId, submitType, "", "", codeType, callback);
    }

    /**
     * 运营商验证 (输入短信验证码)
     */
    public void validateNewCarrierPwd(String taskId, String submitType, String password, String verifyCode, String codeType, Callback callback) {
        // One request serves every submitType. taskId, submitType and codeType are always put,
        // while password and verifyCode are added only when non-empty.
        JsonParams params = new JsonParams();
        params.put("taskId", taskId);
        params.put("submitType", submitType);
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verifyCode", verifyCode);//String 	否 	短信验证码
        }
        params.put("codeType", codeType);
        HttpClient.getInstance().post(this, "/zaCredit/validateNewCarrierPwd", params.toJson2(), callback);
    }

    public static int classifyCarrierCode(String code) {
        // Returns 0 when code is null or empty or matches no list. Otherwise it returns the level
        // of the first list holding an exact, case-sensitive match.
        int resultLevel = 0;
        if (TextUtils.isEmpty(code)) return resultLevel;
        for (int i = 0; i < carrierCodesPrimary.length; i++) {
            if (code.equals(carrierCodesPrimary[i])) {
                resultLevel = 1;
                break;
            }
        }

        // The resultLevel == 0 guard skips this loop once an earlier list matched. Example:
        // "CALO-22201-10" misses all 11 primary entries, matches the first secondary entry and
        // returns 2; "20022" falls through both earlier lists and returns 3.
        for (int i = 0; resultLevel == 0 && i < carrierCodesSecondary.length; i++) {
            if (code.equals(carrierCodesSecondary[i])) {
                resultLevel = 2;
                break;
            }
        }

        for (int i = 0; resultLevel == 0 && i < carrierCodesTertiary.length; i++) {
            if (code.equals(carrierCodesTertiary[i])) {
                resultLevel = 3;
                break;
            }
        }

        return resultLevel;
    }

    @Override
    public void run() {
        // Passes this model to HttpClient.cancel, the same object every request in this class was
        // issued with.
        HttpClient.getInstance().cancel(this);
    }
}
