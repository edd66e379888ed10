/*
 * Declares callbacks for a goods-and-address screen: stop loading, an address bean, a goods bean,
 * and failures as text or as an ApiException.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.AddressBean;
import com.galrelio.bean.GoodsThreePlus;
import com.galrelio.http.ApiException;

public interface GoodsAddressView extends ActivityView {
    void hideLoading();

    void showAddress(AddressBean address);

    void showGoods(GoodsThreePlus goods);

    void showMessage(String message);

    void showApiError(ApiException exception);
}
