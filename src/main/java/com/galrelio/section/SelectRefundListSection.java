/*
 * Row for a sectioned adapter: either a header built with its title text, or an item row whose
 * bill and selection flag are set afterwards.
 */
package com.galrelio.section;

import android.provider.MediaStore;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.galrelio.bean.BillsListItem;

/**
 * A row of the bill list to repay: a year header, or a bill (set through setData) with its
 * single-selection flag.
 */
public class SelectRefundListSection extends SectionEntity<MediaStore.Video> {

    /**
     * The bill is kept in this field rather than in SectionEntity's own item slot, so header rows
     * leave it null.
     */
    private BillsListItem data;
    private boolean select;

    public SelectRefundListSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BillsListItem getData() {
        return data;
    }

    public void setData(BillsListItem data) {
        this.data = data;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only this row's flag changes; keeping a single selection means clearing the other rows'
     * flags from outside.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
