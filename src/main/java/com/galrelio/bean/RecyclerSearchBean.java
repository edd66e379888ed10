package com.galrelio.bean;

/**
 * 搜索结果分页 {total, rows[]}. RecyclerSearchBean.RowsBean is the shared goods-row bean of
 * MainActivityListBean.
 */
public class RecyclerSearchBean extends MainActivityListBean.ActiveGoodsListDtoEzPageBean {
}
