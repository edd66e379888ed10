package com.galrelio.bean;

/**
 * 商品搜索/分类分页 {total, rows[]} (/goods/queryGoodsList, /goods/queryCouponGoodsList, /goods/query).
 * GoodstypeListBean.RowsBean is the shared goods-row bean of MainActivityListBean.
 */
public class GoodstypeListBean extends MainActivityListBean.ActiveGoodsListDtoEzPageBean {
}
