/*
 * Translates carrier result codes, such as "CALO-22001-10" or "CAEX-21710-30", into user-facing
 * Chinese messages. getErrorMessage returns only the text. getErrorInfo returns the same text
 * paired with an action constant, which tells the caller whether to block, retry, alert or treat
 * the result as success. Both are stateless static lookups over the same set of codes, so adding a
 * code or changing a message means editing both chains to keep them in step. getErrorInfo returns
 * its result in a small mutable ErrorInfo holder built through chained setters.
 */
package com.galrelio.ui.activity.installment.operator;

import android.text.TextUtils;

public class CarrierErrorMapper {

    /**
     * Matches the code by exact, case-sensitive string equality down a linear if-else chain and
     * returns on the first match. Each code appears once, so branch order does not change the
     * result.
     */
    public static String getErrorMessage(String err_code) {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing code yields an empty
        // message rather than the generic fallback at the end.
        if (TextUtils.isEmpty(err_code)) return "";
        // The literal-first equals calls could not throw on null even without the guard above. "1"
        // is the only code without a letter prefix and maps to the success text.
        if ("1".equals(err_code)) {
            return "成功";

        }else if ("CALO-22001-10".equals(err_code)) {
            return "服务密码错误，请重新输入";

        }else if ("CALO-22002-10".equals(err_code)) {
            return "服务密码错误次数超过限制，账号使用受限，请明天再试";

        }else if ("CALO-22003-10".equals(err_code)) {
            return "密码简单或为初始密码，请重置后登录！";

        }else if ("CALO-22005-10".equals(err_code)) {
            return "个人用户或个人证件类型禁用服务密码,请启用服务密码后重试!";

        }else if ("CALO-22101-10".equals(err_code)) {
            return "账号输入错误，请查正后再输入！";

        }else if ("CALO-22103-10".equals(err_code)) {
            return "密码尚未激活，请登陆网上营业厅激活后重试!";

        }else if ("CALO-22106-10".equals(err_code)) {
            return "该卡未实名登记，请携带SIM卡和身份证到当地营业厅办理实名登记,请登记后重试!";

        }else if ("CALO-22108-10".equals(err_code)) {
            return "账号状态不正常!";

        }else if ("CALO-22110-10".equals(err_code)) {
            return "证件号码信息输入不正确!";

        }else if ("CALO-22112-10".equals(err_code)) {
            return "用户名输入不正确！";

        }else if ("CALO-22113-10".equals(err_code)) {
            return "用户名或证件号码信息输入不正确！";

        }else if ("CALO-22114-10".equals(err_code)) {
            return "您已经在其它地点或浏览器登录过，请确认退出后重新再试";

        }else if ("CALO-22201-10".equals(err_code)) {
            return "图片验证码输入错误";

        }else if ("CALO-22202-10".equals(err_code)) {
            return "短信验证码发送过于频繁";

        }else if ("CALO-22203-10".equals(err_code)) {
            return "短信验证码输入错误";

        }else if ("CALO-22204-10".equals(err_code)) {
            return "服务密码错误";

        }else if ("CALO-22210-10".equals(err_code)) {
            return "短信验证码输入错误次数过多，请稍候再试";

        }else if ("CALO-21203-10".equals(err_code)) {
            return "短信验证码发送失败";

        }else if ("CALO-22211-10".equals(err_code)) {
            return "等待用户验证码输入超时";

        }else if ("CALO-22212-10".equals(err_code)) {
            return "等待用户服务密码输入超时";

        }else if ("CALO-20402-10".equals(err_code)) {
            return "抱歉，该地区暂时不支持，无法提供服务!";

        }else if ("CALO-21401-10".equals(err_code)) {
            return "抱歉，运营商网站正在升级中，请您稍后再试!";

        }else if ("CALO-20401-10".equals(err_code)) {
            return "抱歉，该地区升级中，请明天再试!";

        }else if ("CAEX-21703-30".equals(err_code)) {
            return "运营商有点儿忙，授权认证失败，请稍候重试";

        }else if ("CAEX-21704-30".equals(err_code)) {
            return "运营商有点儿忙，授权运营商认证失败，请稍候重试!";

        }else if ("CAEX-21709-30".equals(err_code)) {
            return "新入网用户，无法完成授权";

        }else if ("CAEX-21710-30".equals(err_code)) {
            return "用户办理详单禁查业务，请联系运营商取消该业务后重试";

        }else if ("CAEX-21701-30".equals(err_code)) {
            return "运营商繁忙，授权认证失败，请稍候重试！";

        }else {
            // Any code not listed falls through to this generic carrier-busy message, including a
            // listed code in a different case or with surrounding whitespace.
            return "抱歉，运营商系统繁忙";

        }
    }


    /**
     * Action codes stored in ErrorInfo.code. The four values are distinct, so callers can compare
     * them with ==.
     */
    public static final int ACTION_BLOCKED = 0x0000;
    public static final int ACTION_RETRY = 0x0001;
    public static final int ACTION_ALERT = 0x0003;
    public static final int ACTION_SUCCESS = 0x04;

    /**
     * Covers the same codes with the same texts as getErrorMessage and builds a fresh ErrorInfo on
     * every call. For example, "CALO-22002-10" gives the too-many-password-failures text with
     * ACTION_BLOCKED, while "CALO-22001-10" gives the wrong-password text with ACTION_ALERT.
     */
    public static ErrorInfo getErrorInfo(String err_code) {
        // An empty or null code is reported as ACTION_ALERT with an empty message, unlike an
        // unknown code, which gets ACTION_RETRY. Callers that display the message should expect
        // blank text in this case.
        if (TextUtils.isEmpty(err_code)) return new ErrorInfo().setMessage("").setCode(ACTION_ALERT);
        if ("1".equals(err_code)) {
            return new ErrorInfo().setMessage("成功").setCode(ACTION_SUCCESS);

        }else if ("CALO-22001-10".equals(err_code)) {
            return new ErrorInfo().setMessage("服务密码错误，请重新输入").setCode(ACTION_ALERT);

        }else if ("CALO-22002-10".equals(err_code)) {
            // The action is set by hand for each code, not derived from the prefix or the number.
            // Neighbouring codes such as 22001 (ALERT) and 22002 (BLOCKED) differ, so check each
            // branch when adding a code.
            return new ErrorInfo().setMessage("服务密码错误次数超过限制，账号使用受限，请明天再试").setCode(ACTION_BLOCKED);

        }else if ("CALO-22003-10".equals(err_code)) {
            return new ErrorInfo().setMessage("密码简单或为初始密码，请重置后登录！").setCode(ACTION_BLOCKED);

        }else if ("CALO-22005-10".equals(err_code)) {
            return new ErrorInfo().setMessage("个人用户或个人证件类型禁用服务密码,请启用服务密码后重试!").setCode(ACTION_BLOCKED);

        }else if ("CALO-22101-10".equals(err_code)) {
            return new ErrorInfo().setMessage("账号输入错误，请查正后再输入！").setCode(ACTION_ALERT);

        }else if ("CALO-22103-10".equals(err_code)) {
            return new ErrorInfo().setMessage("密码尚未激活，请登陆网上营业厅激活后重试!").setCode(ACTION_BLOCKED);

        }else if ("CALO-22106-10".equals(err_code)) {
            return new ErrorInfo().setMessage("该卡未实名登记，请携带SIM卡和身份证到当地营业厅办理实名登记,请登记后重试!").setCode(ACTION_BLOCKED);

        }else if ("CALO-22108-10".equals(err_code)) {
            return new ErrorInfo().setMessage("账号状态不正常!").setCode(ACTION_BLOCKED);

        }else if ("CALO-22110-10".equals(err_code)) {
            return new ErrorInfo().setMessage("证件号码信息输入不正确!").setCode(ACTION_ALERT);

        }else if ("CALO-22112-10".equals(err_code)) {
            return new ErrorInfo().setMessage("用户名输入不正确！").setCode(ACTION_ALERT);

        }else if ("CALO-22113-10".equals(err_code)) {
            return new ErrorInfo().setMessage("用户名或证件号码信息输入不正确！").setCode(ACTION_ALERT);

        }else if ("CALO-22114-10".equals(err_code)) {
            return new ErrorInfo().setMessage("您已经在其它地点或浏览器登录过，请确认退出后重新再试").setCode(ACTION_RETRY);

        }else if ("CALO-22201-10".equals(err_code)) {
            return new ErrorInfo().setMessage("图片验证码输入错误").setCode(ACTION_ALERT);

        }else if ("CALO-22202-10".equals(err_code)) {
            return new ErrorInfo().setMessage("短信验证码发送过于频繁").setCode(ACTION_RETRY);

        }else if ("CALO-22203-10".equals(err_code)) {
            return new ErrorInfo().setMessage("短信验证码输入错误").setCode(ACTION_ALERT);

        }else if ("CALO-22204-10".equals(err_code)) {
            return new ErrorInfo().setMessage("服务密码错误").setCode(ACTION_ALERT);

        }else if ("CALO-22210-10".equals(err_code)) {
            return new ErrorInfo().setMessage("短信验证码输入错误次数过多，请稍候再试").setCode(ACTION_RETRY);

        }else if ("CALO-21203-10".equals(err_code)) {
            // A failed SMS send is ALERT, while the too-frequent-sending code CALO-22202-10 and
            // the input-timeout codes are RETRY.
            return new ErrorInfo().setMessage("短信验证码发送失败").setCode(ACTION_ALERT);

        }else if ("CALO-22211-10".equals(err_code)) {
            return new ErrorInfo().setMessage("等待用户验证码输入超时").setCode(ACTION_RETRY);

        }else if ("CALO-22212-10".equals(err_code)) {
            return new ErrorInfo().setMessage("等待用户服务密码输入超时").setCode(ACTION_RETRY);

        }else if ("CALO-20402-10".equals(err_code)) {
            return new ErrorInfo().setMessage("抱歉，该地区暂时不支持，无法提供服务!").setCode(ACTION_RETRY);

        }else if ("CALO-21401-10".equals(err_code)) {
            return new ErrorInfo().setMessage("抱歉，运营商网站正在升级中，请您稍后再试!").setCode(ACTION_RETRY);

        }else if ("CALO-20401-10".equals(err_code)) {
            return new ErrorInfo().setMessage("抱歉，该地区升级中，请明天再试!").setCode(ACTION_RETRY);

        }else if ("CAEX-21703-30".equals(err_code)) {
            return new ErrorInfo().setMessage("运营商有点儿忙，授权认证失败，请稍候重试").setCode(ACTION_RETRY);

        }else if ("CAEX-21704-30".equals(err_code)) {
            return new ErrorInfo().setMessage("运营商有点儿忙，授权运营商认证失败，请稍候重试!").setCode(ACTION_RETRY);

        }else if ("CAEX-21709-30".equals(err_code)) {
            return new ErrorInfo().setMessage("新入网用户，无法完成授权").setCode(ACTION_BLOCKED);

        }else if ("CAEX-21710-30".equals(err_code)) {
            return new ErrorInfo().setMessage("用户办理详单禁查业务，请联系运营商取消该业务后重试").setCode(ACTION_BLOCKED);

        }else if ("CAEX-21701-30".equals(err_code)) {
            return new ErrorInfo().setMessage("运营商繁忙，授权认证失败，请稍候重试！").setCode(ACTION_RETRY);

        }else {
            // Unknown codes default to ACTION_RETRY, which matches the generic busy text that
            // getErrorMessage returns for them.
            return new ErrorInfo().setMessage("抱歉，运营商系统繁忙").setCode(ACTION_RETRY);

        }

    }

    /**
     * Mutable result holder. Its fields start as null and 0, so a holder built without calling
     * setCode reads as ACTION_BLOCKED and has a null message.
     */
    public static class ErrorInfo{
        private String message;
        private int code;

        public String getMessage() {
            return message;
        }

        /**
         * Returning this rather than void allows the new ErrorInfo().setMessage(...).setCode(...)
         * chains above. The instance stays mutable, so any holder of it can still change either
         * field afterwards.
         */
        public ErrorInfo setMessage(String message) {
            this.message = message;
            return this;
        }

        public int getCode() {
            return code;
        }

        /**
         * Stores any int without checking it against the ACTION_ constants, so values outside
         * those four are kept as given.
         */
        public ErrorInfo setCode(int code) {
            this.code = code;
            return this;
        }
    }
}
