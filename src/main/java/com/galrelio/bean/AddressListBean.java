package com.galrelio.bean;

import java.util.List;

/** 收货地址列表 */
public class AddressListBean {
    private List<AddressBean> rows;

    public List<AddressBean> getRows() {
        return rows;
    }

    public void setRows(List<AddressBean> rows) {
        this.rows = rows;
    }
}
