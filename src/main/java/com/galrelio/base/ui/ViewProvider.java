package com.galrelio.base.ui;

import android.view.View;

/**
 * Supplies views on demand.
 */
public interface ViewProvider {

    /**
     * @return the primary view
     */
    public View getPrimaryView();

    /**
     * @return the secondary view
     */
    public View getSecondaryView();
}
