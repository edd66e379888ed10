package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.shopping.ShoppingCardListBean;

public interface ShoppingCardView extends ActivityView {
    void showShoppingCards(ShoppingCardListBean cards);

    void hideLoading();

    void onItemsRemoved();

    /**
     * loadMore and onItemsRemoved carry no data; only showShoppingCards passes a bean.
     */
    void loadMore();
}
