/*
 * Groups several home page payloads into one serializable object: one activity object, one H5
 * banner object, two banner lists and two goods lists, each with a plain getter and setter. Only
 * references are stored, so the getters return the caller's own objects, and null when unset.
 * Serializing it succeeds only if every referenced object and list element is itself serializable,
 * since no field is transient.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页继续创建bean数据类
 */
public class DirectlyBaseBean implements Serializable{

    private QueryActiveGoodsBean activeInfoAndGoodsInfo;//活动专场
    private MainwebViewBean h5BannerDto;//活动H5
    /**
     * bannerDtos and listPromotionBanners share the BannerBean element type but are separate
     * fields; setting one never fills the other.
     */
    private List<BannerBean> bannerDtos;//热点图
    private List<BannerBean> listPromotionBanners;//热点图(接口二)

    private List<QuerySellGoodsBean> todaySellDtos;//根据今日卖出商品查询
    private List<AllGoodsPositinBean> listSelfShelfGoodsInfo;//自货架商品信息

    /**
     * Returns the stored list itself, so edits through it change this bean's goods data.
     */
    public List<AllGoodsPositinBean> getListSelfShelfGoodsInfo() {
        return listSelfShelfGoodsInfo;
    }

    public void setListSelfShelfGoodsInfo(List<AllGoodsPositinBean> listSelfShelfGoodsInfo) {
        this.listSelfShelfGoodsInfo = listSelfShelfGoodsInfo;
    }

    public List<QuerySellGoodsBean> getTodaySellDtos() {
        return todaySellDtos;
    }

    public void setTodaySellDtos(List<QuerySellGoodsBean> todaySellDtos) {
        this.todaySellDtos = todaySellDtos;
    }

    public List<BannerBean> getBannerDtos() {
        return bannerDtos;
    }

    public void setBannerDtos(List<BannerBean> bannerDtos) {
        this.bannerDtos = bannerDtos;
    }

    public QueryActiveGoodsBean getActiveInfoAndGoodsInfo() {
        return activeInfoAndGoodsInfo;
    }

    public void setActiveInfoAndGoodsInfo(QueryActiveGoodsBean activeInfoAndGoodsInfo) {
        this.activeInfoAndGoodsInfo = activeInfoAndGoodsInfo;
    }

    public MainwebViewBean getH5BannerDto() {
        return h5BannerDto;
    }

    public void setH5BannerDto(MainwebViewBean h5BannerDto) {
        this.h5BannerDto = h5BannerDto;
    }

    public List<BannerBean> getListPromotionBanners() {
        return listPromotionBanners;
    }

    public void setListPromotionBanners(List<BannerBean> listPromotionBanners) {
        this.listPromotionBanners = listPromotionBanners;
    }
}
