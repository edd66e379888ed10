/*
 * Entry for a coupon-selection list. It is built either as a titled header or through
 * SectionEntity's content constructor, and the CouponsBean is attached afterwards with
 * setCouponsBean.
 */
package com.galrelio.section;

import android.provider.MediaStore;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.galrelio.bean.CouponsListBean;

public class SelectCouponsSection extends SectionEntity<MediaStore.Video> {
    /**
     * The field is public and also has a getter and setter, so callers may read or assign it
     * directly.
     */
    public CouponsListBean.CouponsBean couponsBean;

    public CouponsListBean.CouponsBean getCouponsBean() {
        return couponsBean;
    }

    public void setCouponsBean(CouponsListBean.CouponsBean couponsBean) {
        this.couponsBean = couponsBean;
    }

    public SelectCouponsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SelectCouponsSection(MediaStore.Video video) {
        super(video);
    }
}
