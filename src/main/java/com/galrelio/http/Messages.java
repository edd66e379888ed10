package com.galrelio.http;

/**
 * 消息集合
 */
public interface Messages {
    /*未查询到支付数据*/
    String MESSAGE_1 = "未查询到支付数据";
    /*未查询到数据*/
    String MESSAGE_2 = "未查询到数据";
    /*网络异常*/
    String MESSAGE_3 = "网络异常";
    /*正在加载，请稍后*/
    String MESSAGE_4 = "正在加载，请稍后";
}
