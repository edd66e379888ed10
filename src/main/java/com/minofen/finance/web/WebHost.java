package com.minofen.finance.web;

import org.json.JSONObject;

/**
 * JS 桥的宿主（由承载 WebView 的 android.app.Fragment 实现）：排队回复并送进页面
 */
public interface WebHost {

    /** 排队一条回复 {callbackId, response} */
    void sendResponse(JSONObject response);

    /** 把排队的回复送进页面 */
    void flushResponse();

    void closeWindow();

    void setNaviBackHidden(boolean hidden);

    void setTitle(String title);

    /** 右上角按钮：name 为文字，callback 为点击时调用的 JS 函数 */
    void setTopRightItem(String name, String callback);
}
