/*
 * Declares callbacks for an address screen: the list, a selection by position, and separate
 * ApiException handlers for general failures and for delete failures.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.AddressListBean;
import com.galrelio.http.ApiException;

public interface AddressView2 extends ActivityView {
    void hideLoading();

    void showAddressList(AddressListBean addressList);

    void selectAddress(int position);

    void showApiError(ApiException exception);

    void showDeleteError(ApiException exception);
}
