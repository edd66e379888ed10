/*
 * Shows the user's cart in a RecyclerView through ShoppingCartAdapter and keeps the bottom bars in
 * step with what the adapter reports. Normal mode (select mode 0) settles one selected row through
 * ConfirmOrderActivity. Edit mode selects many rows and deletes them through
 * ShoppingCartPresenter.removeCartItems. The presenter answers through the ShoppingCardView
 * callbacks showShoppingCards and onItemsRemoved, and the adapter answers through the
 * QuantityListener and SelectionListener callbacks. Reloads come from createModel in onResume, in
 * tryLazyLoad and after a removal. loadMore picks which panel of an inflated empty view to show.
 */
package com.galrelio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.shoppingcart.ShoppingCartAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.bean.shopping.ShoppingCardListBean;
import com.galrelio.comm.config.G;
import com.galrelio.mvp.presenter.ShoppingCartPresenter;
import com.galrelio.mvp.view.ShoppingCardView;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.order.ConfirmOrderActivity;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.util.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 购物车
 */

public class ShoppingCartFragment extends BaseFragment<ShoppingCartPresenter>
    implements ShoppingCartAdapter.QuantityListener, ShoppingCartAdapter.SelectionListener, ShoppingCardView {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.settlement)
  TextView     settlement;
  @BindView(R.id.delete)
  TextView     delete;
  @BindView(R.id.checkbox)
  CheckBox     checkbox;
  /**
   * Created in initViews through initAdapter. Every other method dereferences it, so initViews
   * must run before any callback arrives.
   */
  ShoppingCartAdapter cartAdapter;

  boolean selectAllPending = true;

  @Override protected void initViews(Bundle savedInstanceState) {
    initAdapter();

    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only on taps. onMultiSelected, onItemsRemoved and the edit toggle call setChecked
        // themselves, which also fires this listener. Without the guard, unticking the box because
        // 2 of 3 rows are selected would run clearSelection and wipe those 2 selections.
        if (buttonView.isPressed()) {
          if (isChecked) {
            selectAllPending = false;
            cartAdapter.selectAll();
            // Red marks the delete button as usable and grey as not. onMultiSelected and
            // setEditMode use the same two colours.
            delete.setBackgroundColor(getColorValue(R.color.color_FF4C5D));
          } else {
            selectAllPending = false;
            cartAdapter.clearSelection();
            delete.setBackgroundColor(getColorValue(R.color.color_bcbcbc));
          }
        }
      }
    });
  }

  @Override
  public void lazyLoad() {
    super.lazyLoad();
    // The title is cleared on lazy load only when G.isLogin() returns true.
    if(G.isLogin()) {
      clearActivityTitle();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Every resume asks the presenter for fresh data. When G.isLogin() is false, loadMore shows
    // the login panel at once instead of waiting for data.
    getPresenter().createModel();
    if (!G.isLogin()) {
      loadMore();
    }
  }

  @Override
  protected void tryLazyLoad() {
    getPresenter().createModel();   //刷新
    if (!G.isLogin()) {
      loadMore();
    }
    super.tryLazyLoad();
  }

  private void initAdapter() {
    cartAdapter = new ShoppingCartAdapter();
    cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data. The goodsId and normId of that row open the
        // details screen.
        ShoppingCardListBean.ShoppingCartItemDtosBean cartItemDtosBean = (ShoppingCardListBean.ShoppingCartItemDtosBean) cartAdapter.getData().get(position);
        GoodsDetailsCompatibleActivity.start(cartItemDtosBean.getGoodsId(),cartItemDtosBean.getNormId(), GoodsDetailsCompatibleActivity.GOODSTYPES.DT);
      }
    });
    cartAdapter.setQuantityListener(this);
    cartAdapter.setSelectionListener(this);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));
    recyclerView.setAdapter(cartAdapter);
  }


  @Override protected int getLayoutId() {
    return R.layout.fragment_shopping_cart;
  }

  /**
   * browse is not in this list. It reaches this method only through the empty view's listener set
   * in initEmptyView.
   */
  @OnClick({ R.id.tv_prompt, R.id.settlement, R.id.delete }) public void eventOnClick(View view) {
    // tv_prompt switches modes only when the cart has rows. An empty cart ignores the tap.
    switch(view.getId()){
      case R.id.tv_prompt://编辑
        if(cartAdapter.getData().size()>0){
          if(cartAdapter.getSelectMode()== 0){
            // Entering edit mode resets the single selection to -1, the NO_POSITION value that
            // settlement checks. This keeps a normal-mode pick from carrying over, and
            // notifyDataSetChanged redraws every row in the new mode.
            cartAdapter.setSelectedPosition(-1);
            cartAdapter.toggleSelectMode();
            cartAdapter.notifyDataSetChanged();
            setTextIfNotEmpty(R.id.tv_prompt,"完成");
            setEditMode(true);
          }
          else{
            // Leaving edit mode clears the multi-selection and unticks select-all. The listener
            // ignores that setChecked because the box is not pressed.
            cartAdapter.toggleSelectMode();
            cartAdapter.clearSelection();
            setTextIfNotEmpty(R.id.tv_prompt,"编辑");
            setEditMode(false);
            checkbox.setChecked(false);
          }
        }
        break;
      case R.id.browse://随便逛逛
        postEvent(new EventMessage(688, 688));
        break;

      case R.id.settlement://结算
        // Only the single selected row is settled. With NO_POSITION (-1), a toast is shown
        // instead.
        if (cartAdapter.getSelectedPosition()==RecyclerView.NO_POSITION) {
          showToast11("请选择需要结算的商品！");
        }
        else {

          // The order bean is built from the cart row. The goods name fills both name fields, and
          // the row price fills the vip, goods and plain prices. Amount and the vip flag go to
          // newIntent separately.
          GoodsSpecificationsBean goodsSpecificationsBean = new GoodsSpecificationsBean();

          ShoppingCardListBean.ShoppingCartItemDtosBean ItemDto = (ShoppingCardListBean.ShoppingCartItemDtosBean) cartAdapter
              .getData()
              .get(cartAdapter.getSelectedPosition());

          goodsSpecificationsBean.setGoodsId(ItemDto.getGoodsId());
          goodsSpecificationsBean.setNormId(ItemDto.getNormId());
          goodsSpecificationsBean.setGoodsName(ItemDto.getGoodsName());
          goodsSpecificationsBean.setNormGoodsName(ItemDto.getGoodsName());
          goodsSpecificationsBean.setNormImageUrl(ItemDto.getImageUrl());
          goodsSpecificationsBean.setVipPrice(ItemDto.getPrice());
          goodsSpecificationsBean.setGoodsPrice(ItemDto.getPrice());
          goodsSpecificationsBean.setPrice(ItemDto.getPrice());

          startActivity(ConfirmOrderActivity.newIntent(getActivity2(), ItemDto.getGoodsType(), goodsSpecificationsBean, ItemDto
              .getAmount(), ItemDto.isVip()));
        }
        break;

      case R.id.delete://删除,物品移除
        // Nothing is removed locally. The list reloads only when the presenter calls
        // onItemsRemoved.
        if (cartAdapter.getSelectedPositions().size() > 0) {
          clearActivityTitle();
          getPresenter().removeCartItems(getCartItemIds(cartAdapter.getSelectedPositions()));
        } else {
          showToast11("请选择需要删除的商品！");
        }
        break;
    }
  }

  /**
   * Maps adapter positions to cart item ids in the same order. For example, positions [0, 2] give
   * the cartItemIds of rows 0 and 2. Every position must be a valid index into the current data.
   */
  public List<Long> getCartItemIds( List<Integer> ids) {
    List<Long> strings = new ArrayList<>();
    for (int i = 0; i < ids.size(); i++) {
      ShoppingCardListBean.ShoppingCartItemDtosBean ItemDto = (ShoppingCardListBean.ShoppingCartItemDtosBean) cartAdapter.getData().get(ids.get(i));
      long cartItemId = ItemDto.getCartItemId();
      strings.add(cartItemId);
    }
    return strings;
  }

  /**
   * true hides the settlement bar, shows the editor bar, greys settlement and resets the total to
   * 0.00. false shows the settlement bar again and greys delete.
   */
  private void setEditMode(boolean selectMode){
    if (selectMode){
      findView(R.id.lt_settlement).setVisibility(View.GONE);
      findView(R.id.lt_editor).setVisibility(View.VISIBLE);
      settlement.setBackgroundColor(getColorValue(R.color.color_bcbcbc));
      setTextIfNotEmpty(R.id.totalPriceNumber, "¥ 0.00");
    }else {
      findView(R.id.lt_settlement).setVisibility(View.VISIBLE);
      findView(R.id.lt_editor).setVisibility(View.GONE);
      delete.setBackgroundColor(getColorValue(R.color.color_bcbcbc));
    }
  }

  @Override
  public void hideLoading() {
    dismissLoading();
  }

  @Override
  public void showShoppingCards(ShoppingCardListBean shoppingCardListBean) {
    // A null bean leaves the data unchanged, but the settlement bar visibility below is still
    // updated.
    if (shoppingCardListBean != null) {
      cartAdapter.replaceData(shoppingCardListBean.getShoppingCartItemDtos());
      // An empty result forces normal mode with no selection, so the editor bar and the edit label
      // do not stay visible. loadMore then shows the empty view.
      if (cartAdapter.getData().size() <= 0) {
          if (cartAdapter.getSelectMode() != 0) {
            cartAdapter.toggleSelectMode();
          }
          cartAdapter.clearSelection();
          setTextIfNotEmpty(R.id.tv_prompt,"编辑");
          setEditMode(false);
        loadMore();
      }
    }
    // In normal mode the settlement bar shows only when there are rows. In edit mode setEditMode
    // controls the bars.
    if (cartAdapter.getSelectMode()== 0){
      setViewVisible(R.id.lt_settlement, cartAdapter.getData().size() > 0);
    }

  }

  /**
   * Resets select-all, the selection and the delete colour while staying in edit mode, then
   * reloads. If the reload comes back empty, showShoppingCards leaves edit mode.
   */
  @Override public void onItemsRemoved() {
    checkbox.setChecked(false);
    cartAdapter.clearSelection();
    delete.setBackgroundColor(getColorValue(R.color.color_bcbcbc));
    setEditMode(true);
    clearActivityTitle();
    getPresenter().createModel();//刷新
  }

  @Override
  public void loadMore() {
    // Despite its name, this does not page. When G.isLogin() is true it shows lt_empty, and only
    // if the list is empty. When false it shows lt_login whatever the data.
    if (G.isLogin()) {
      if (cartAdapter.getData().size() <= 0) {
        initEmptyView();
        cartAdapter.getEmptyView().findViewById(R.id.lt_empty).setVisibility(View.VISIBLE);
        cartAdapter.getEmptyView().findViewById(R.id.lt_login).setVisibility(View.GONE);
      }
    }
    else {//没有登陆
      initEmptyView();
      cartAdapter.getEmptyView().findViewById(R.id.lt_empty).setVisibility(View.GONE);
      cartAdapter.getEmptyView().findViewById(R.id.lt_login).setVisibility(View.VISIBLE);
    }

  }


  public void initEmptyView() {
    FrameLayout emptyView = (FrameLayout) cartAdapter.getEmptyView();
    // The cast relies on the adapter's empty view being a FrameLayout container. A container that
    // already has a child means the layout was inflated before, so repeated loadMore calls reuse
    // it.
    if (emptyView == null || emptyView.getChildCount() == 0) {
      View customView  = LayoutInflater.from(getActivity2()).inflate(R.layout.view_shoppingcart_empty, null);
      // browse is routed into eventOnClick so that its browse case handles it.
      customView.findViewById(R.id.browse).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          eventOnClick(v);
        }
      });
      customView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // tv_login opens LoginActivity only while G.isLogin() returns false.
          if (!G.isLogin()) {//未登录状态
            LoginActivity.open();
          }
        }
      });
      cartAdapter.setEmptyView(customView);
    }
  }


  @Override public void onQuantityIncreased(View view, int quantity, int position, boolean isChecked) {
    // The new amount is written into the row first, so the total recomputed in onSingleSelected
    // uses it. The server update comes from changeNum.
    ShoppingCardListBean.ShoppingCartItemDtosBean ItemDto = (ShoppingCardListBean.ShoppingCartItemDtosBean) cartAdapter.getData().get(position);
    ((ShoppingCardListBean.ShoppingCartItemDtosBean) cartAdapter.getData().get(position)).setAmount(quantity);
    onSingleSelected(isChecked, position);
    getPresenter().changeNum(quantity, ItemDto.getCartItemId());
  }

  @Override public void onQuantityDecreased(View view, int quantity, int position, boolean isChecked) {
    ShoppingCardListBean.ShoppingCartItemDtosBean ItemDto = (ShoppingCardListBean.ShoppingCartItemDtosBean) cartAdapter.getData().get(position);
    ((ShoppingCardListBean.ShoppingCartItemDtosBean) cartAdapter.getData().get(position)).setAmount(quantity);
    getPresenter().changeNum(quantity, ItemDto.getCartItemId());
    onSingleSelected(isChecked, position);
  }
  /**
   * Both arguments are ignored, and the total is recomputed from the adapter's selected row as
   * price times amount. For example, price 1999 and amount 3 give formatPrice(5997). With no
   * selection, settlement turns grey and the total shows 0.00.
   */
  @Override public void onSingleSelected(boolean select, int type) {
    if (cartAdapter.getSelectedPosition()>=0) {
      ShoppingCardListBean.ShoppingCartItemDtosBean ItemDto = (ShoppingCardListBean.ShoppingCartItemDtosBean) cartAdapter.getData()
          .get(cartAdapter.getSelectedPosition());
      settlement.setBackgroundColor(getColorValue(R.color.color_FF4C5D));
      setTextIfNotEmpty(R.id.totalPriceNumber, "¥ " + PriceFormatter.formatPrice((Long.valueOf(ItemDto.getPrice() * ItemDto.getAmount()))));
    }
    else {
      settlement.setBackgroundColor(getColorValue(R.color.color_bcbcbc));
      setTextIfNotEmpty(R.id.totalPriceNumber, "¥ 0.00");
    }
  }

  /**
   * Both arguments are ignored. Select-all is ticked only when every row is selected: 3 of 3 ticks
   * it, 2 of 3 unticks it. The tap-only guard stops this from reaching selectAll or
   * clearSelection.
   */
  @Override public void onMultiSelected(boolean selected, int count) {
    List<Integer> selectedPositions = cartAdapter.getSelectedPositions();
    if (selectedPositions != null && selectedPositions.size() > 0) {
      if (selectedPositions.size() == cartAdapter.getData().size()) {
        checkbox.setChecked(true);
      } else {
        checkbox.setChecked(false);
      }
      delete.setBackgroundColor(getColorValue(R.color.color_FF4C5D));
    }
    else{
          delete.setBackgroundColor(getColorValue(R.color.color_bcbcbc));
    }
  }
}
