/*
 * Holds app-wide constants: integer codes that the comments tie to page returns, cart listeners
 * and payment queries, the image placeholder resources, cache and retry defaults, and string keys
 * for payment results.
 */
package com.galrelio.comm;

import com.galrelio.R;

public class RelyConfig {
    public static final int LOGIN_OK = 666;//登陆成功之后跳转的页面
    public static final int VIP_OK = 288;//会员从别的页面回来之后的跳转

    //请求成功码
    public static final int RESPONSE_SUCCESS = 200;
    /**
     * Every int code in this class has its own value, so a handler switching on them can never
     * match two constants at once; keep it that way when adding one.
     */
    public static final int CODE = 999;
    public static final int REQUEST_CODE = 807;
    public static final int RESULT_CODE = 808;
    public static final int NETWORKCHANG = 204;//网咯变动
    public static final int SHOPPING_CAED = 691;//添加购物车时跳转的监听
    public static final int HOME_TBK = 687;//集客页面点击淘宝客
    public static final int HOME_RETURN = 688;//从磁点页面回来
    public static final int HOME_MINE = 689;

    public static final int HOME_TAKE_CARD = 690;//从磁点页面点击添加物流
    public static final int CODE_DELETE = 696;// 监听购物车页面删除事件的code
    public static final int STOP_CODE = 707;// 监听购物车页面停止刷新的code
    public static final int TOP_CODE = 708;// 监听购物车页面停止刷新页面
    public static final int RESPONSE_FAILURE = 400;
    public static final int OPERATOR_MAIN = 1;
    public static final int OPERATOR_CURRENT_PAGE = 2;
    public static final int OPERATOR_FAILURE = 3;
    public static final int RESPONSE_PAY = 6666;// 查询订单状态
    public static final int CODE_CLOSE_PAGE = 886;//用来关闭页面的监听；
    public static final int INSTALL_MENT_PAY_MENT = 2000;// 商家立即分期
    public static final int CMBC_PAY = 7654;// 招行一网通
    public static final int REQUEST_REFRESH = 1010;//刷新用户个人信息的拦截；
    public static final int REQUEST_STOP_REFRESH = 1011;//停止刷新用户个人信息的拦截；
    public static final int CREDIT_SUCCFULLY = 898;//申请信用卡成功之后回弹

    /**
     * The loading and error images are the same drawable that ImageOptions.DEFAULT_RES uses, and
     * GlideImageLoader.applyOptions skips setting a placeholder or error image equal to it.
     */
    public static final int IL_LOADING_RES = R.mipmap.ic_fullscreen_figure;
    public static final int IL_ERROR_RES = R.mipmap.ic_fullscreen_figure;
    public static final int MAX_AGE_OFFLINE = 3000;  //默认请求成功的数据离线缓存时间
    public static final int DEFAULT_RETRY_COUNT = 3;


    public static final String IMAGE_PATH = "/picName.jpg"; //执行拍照操作之后，生成的照片存放的路径

    public static final String CACHE_SP_NAME = "SPUDATA";

    public static final String MSH_CUSTOMER_SERVICE_PHONE = "10100000-0-0";
    //正式服
    public static final String PUBLISH_API_HOST = "http://api.example";
    //测试服
    public static final String TEST_API_HOST = "http://api-test.example";
    /**
     * Each payment string equals its constant's name, so a received value can be matched back to
     * its constant by text alone.
     */
    public static final String PAY_FAIL = "PAY_FAIL";//支付失败
    public static final String PAY_SUCCESS = "PAY_SUCCESS";//支付成功
    public static final String ZASDK_CLOSE = "ZASDK_CLOSE";//商家分期返回支付页面


}
