/*
 * Sectioned-list entry holding a BillsListItem. Its only constructor uses SectionEntity's
 * header-and-title form, and the item is attached afterwards through setData.
 */
package com.galrelio.section;

import android.provider.MediaStore;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.galrelio.bean.BillsListItem;

public class BillsSection extends SectionEntity<MediaStore.Video> {

    private BillsListItem data;

    public BillsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BillsListItem getData() {
        return data;
    }

    public void setData(BillsListItem data) {
        this.data = data;
    }
}
