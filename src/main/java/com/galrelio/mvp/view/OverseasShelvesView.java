/*
 * Declares callbacks that deliver shelf type beans and goods info, plus a message paired with an
 * int type.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.shelves.OverseasShelvesTypeBean;

import java.util.List;

public interface OverseasShelvesView extends ActivityView {
    void showShelvesTypes(List<OverseasShelvesTypeBean> types);

    void showMainGoods(MainGoodsInfoBean goodsInfo);

    void showTypeMessage(int type, String message);
}
