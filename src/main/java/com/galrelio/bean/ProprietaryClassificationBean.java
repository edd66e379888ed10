/*
 * Holds one category entry as an int id and a categoryName; an unset id reads 0.
 */
package com.galrelio.bean;

/**
 * 自营分类 (/category/searchSelfByParentId).
 */
public class ProprietaryClassificationBean {
    private int id;
    private String categoryName;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
