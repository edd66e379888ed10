package com.galrelio.bean;

/**
 * 分组商品分页 {total, rows[]} (/home/queryGroupGoods). The page and its rows are the shared
 * goods page of MainActivityListBean, so MainGoodsInfoBean.RowsBean is that goods-row bean.
 */
public class MainGoodsInfoBean extends MainActivityListBean.ActiveGoodsListDtoEzPageBean {
}
