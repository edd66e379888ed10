/*
 * Holds search parameters as public fields, which callers read either directly or through the few
 * getters.
 */
package com.galrelio.bean;

/**
 * 商品搜索条件, posted over EventBus to the search and classification lists.
 */
public class SearchCriteria {
    /**
     * Starts null, unlike sort and order, which have non-null defaults, so readers must handle a
     * missing keyword.
     */
    public String keyWord;
    /** "" | saleNum | carriageTime | price */
    public String sort = "";
    /** asc | desc */
    public String order = "asc";
    /**
     * catId and couponTemplateId read 0 when unset.
     */
    public long catId;
    public long couponTemplateId;
    /** 搜索类型: 0=综合搜索, 1=分类搜索, 3=优惠券商品搜索 */
    public int types;
    /** 分类页签下标, 0 = 全部 */
    public int index;

    public String getKeyWord() {
        return keyWord;
    }

    public String getSort() {
        return sort;
    }

    public int getTypes() {
        return types;
    }
}
