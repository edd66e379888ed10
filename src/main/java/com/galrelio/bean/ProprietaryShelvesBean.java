/*
 * Holds a shelf banner's description, its main and sub image URLs, and a page of goods under that
 * banner.
 */
package com.galrelio.bean;

/**
 * 自营货架 (/shelf/findShelfGoodsByPositionId, /shelf/findParentShelfGoodsByPositionId).
 * PositionBannerGoodsDtosBean is the shared goods page {total, rows[]} of MainActivityListBean.
 */
public class ProprietaryShelvesBean {
    private String bannerDesc;
    private String bannerImageUrl;
    private String bannerSubImageUrl;
    private PositionBannerGoodsDtosBean positionBannerGoodsDtos;

    public String getBannerDesc() {
        return bannerDesc;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBannerSubImageUrl() {
        return bannerSubImageUrl;
    }

    public PositionBannerGoodsDtosBean getPositionBannerGoodsDtos() {
        return positionBannerGoodsDtos;
    }

    /**
     * Adds nothing to the shared page type; its total and rows come entirely from
     * ActiveGoodsListDtoEzPageBean, so changing that type changes this page too.
     */
    public static class PositionBannerGoodsDtosBean extends MainActivityListBean.ActiveGoodsListDtoEzPageBean {
    }
}
