package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/** 商品分类 (含下级分类) */
public class GoodsCategoryBean implements Serializable {
    private long catId;
    private String name;
    private String imgUrl;
    private List<GoodsCategoryBean> jdCategroyDtos;

    public long getCatId() {
        return catId;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<GoodsCategoryBean> getJdCategroyDtos() {
        return jdCategroyDtos;
    }

    public void setJdCategroyDtos(List<GoodsCategoryBean> jdCategroyDtos) {
        this.jdCategroyDtos = jdCategroyDtos;
    }
}
