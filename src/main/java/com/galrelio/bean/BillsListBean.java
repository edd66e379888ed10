package com.galrelio.bean;

import java.util.List;

/** 马上花已出账单列表 */
public class BillsListBean {
    public List<BillsListItem> results;

    public List<BillsListItem> getResults() {
        return results;
    }

    public void setResults(List<BillsListItem> results) {
        this.results = results;
    }
}
