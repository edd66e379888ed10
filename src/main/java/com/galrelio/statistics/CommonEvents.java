/*
 * Holds analytics event names as interface constants, which Java makes implicitly public, static
 * and final.
 */
package com.galrelio.statistics;

/**
 * 事件
 */
public interface CommonEvents {
    String openedImmediatelyMsh = "openned_immediately_msh";
    String registerButtonClick="register_button_click";
    String fastEntryClick = "fast_entry_click";
    String commodityShelfVisit = "commodity_shelf_visit";
    String commodityDetailVisit = "commodity_detail_visit";

}
