/*
 * Row type for a sectioned list adapter. The two-argument constructor makes a header row with a
 * title. A bill row carries its BillListBean.BillBean, which is set afterwards through
 * setBillBean.
 */
package com.galrelio.section;

import android.provider.MediaStore;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.galrelio.bean.BillListBean;

public class BillListSection extends SectionEntity<MediaStore.Video> {

    private BillListBean.BillBean billBean;

    public BillListBean.BillBean getBillBean() {
        return billBean;
    }

    public void setBillBean(BillListBean.BillBean billBean) {
        this.billBean = billBean;
    }

    public BillListSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BillListSection(MediaStore.Video video) {
        super(video);
    }

}
