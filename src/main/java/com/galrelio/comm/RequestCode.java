/*
 * Groups integer request codes for address editing and selection, payment, location and file
 * download; every value here is distinct.
 */
package com.galrelio.comm;

public class RequestCode {
    public static final int REQUEST_EDIT_ADDRESS = 11;
    public static final int REQUEST_SELECT_ADDRESS = 10;

    public static final int PAY_ALIPAY = 18;
    public static final int PAY_ALL = 19;
    public static final int CODE_LOCATION = 168;
    public static final int FILE_DOWN = 234;
    public static final int CLOSE_PAY_ACTIVITY = 23;//关闭支付页面


}
