/*
 * Declares one callback that hands a screen a loaded address list.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.AddressListBean;

public interface AddressListView extends ActivityView {
    void showAddressList(AddressListBean addressList);
}
