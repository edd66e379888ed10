/*
 * Holds one courier name; it is Serializable with a single String field.
 */
package com.galrelio.bean;

import java.io.Serializable;

/**
 * 快递公司 (/logistic/listLogistics).
 */
public class ShipperListBean implements Serializable {
    private String shipperName;

    public String getShipperName() {
        return shipperName;
    }
}
