/*
 * Shopping cart list adapter that binds each cart item and tracks which rows are checked, in
 * either single or multi selection mode. Selection state lives in the adapter as layout positions:
 * selectedPosition for single mode and selectedPositions for multi mode. Each holder registers its
 * checkbox and quantity listeners once, updates that state on user taps, and reports changes to
 * the SelectionListener and QuantityListener set by the owner. bindItem redraws the checkbox from
 * the state. selectAll, clearSelection and toggleSelectMode change the state from outside.
 */
package com.galrelio.adapter.shoppingcart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.shopping.ShoppingCardListBean;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.view.widget.AddNumberView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<Object, ShoppingCartAdapter.ShoppingCartViewHolder>  {

    // 0: single selection, otherwise multi selection
    private int selectMode = 0;
    /**
     * -1 means no row is selected in single mode.
     */
    private int selectedPosition = -1;
    /**
     * Holds plain layout positions, so entries point at rows rather than items, and they do not
     * move when the data changes.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private SelectionListener selectionListener;
    private QuantityListener quantityListener;


    public ShoppingCartAdapter() {
        super(R.layout.item_shoppingcart);
    }

    public class ShoppingCartViewHolder extends BaseViewHolder{
        CheckBox checkBox;//复选框
        ImageView goodsImage;
        TextView goodsName;//商品名称
        TextView priceText;//价格
        AddNumberView addNumberView;

        public ShoppingCartViewHolder(View view) {
            super(view);
            if (view!=null){
                checkBox = view.findViewById(R.id.checkbox);//复选框
                goodsImage = view.findViewById(R.id.goods_image);
                goodsName = view.findViewById(R.id.goodsName);//商品名称
                priceText = view.findViewById(R.id.priceNumber);//价格
                addNumberView = view.findViewById(R.id.btn_add_sub);

                // The listener reads quantityListener only when a button is clicked, so it may be
                // set after holders exist; the current checkbox state is passed along with the new
                // value.
                addNumberView.setOnButtonClickListener(new AddNumberView.OnButtonClickListener() {
                    @Override
                    public void onMinusClick(View view, int value) {
                        if (quantityListener!=null){
                            quantityListener.onQuantityDecreased(view,value, getLayoutPosition(),checkBox.isChecked());
                        }
                    }

                    @Override
                    public void onPlusClick(View view, int value) {
                        if (quantityListener!=null){
                            quantityListener.onQuantityIncreased(view,value,getLayoutPosition(),checkBox.isChecked());
                        }
                    }
                });
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // isPressed is true only for a user tap, so setChecked calls from bindItem
                        // do not change the selection or fire listeners.
                        if (buttonView.isPressed()) {
                            if (isChecked) {
                                if (selectMode == 0) {
                                    // Example: row 2 is selected and the user checks row 5.
                                    // selectedPosition becomes 5, row 2 is rebound unchecked, and
                                    // the listener gets (true, 5).
                                    if (selectedPosition != getLayoutPosition()) {
                                        int oldPosition = selectedPosition;
                                        selectedPosition = getLayoutPosition();
                                        if (oldPosition != -1)
                                            ShoppingCartAdapter.this.notifyItemChanged(oldPosition);
                                        notifySingleSelected(isChecked);
                                    }
                                } else {
                                    selectedPositions.add(getLayoutPosition());
                                    notifyMultiSelected(isChecked);
                                }
                            } else {
                                if (selectMode == 0) {
                                    if (selectedPosition == getLayoutPosition()) {
                                        selectedPosition = -1;
                                        notifySingleSelected(isChecked);
                                    }
                                } else {
                                    // Removal goes by index from indexOfSelected because
                                    // remove(int) on a List<Integer> removes by index, not by
                                    // value.
                                    int index = indexOfSelected(getLayoutPosition());
                                    if (index != -1) {
                                        selectedPositions.remove(index);
                                        notifyMultiSelected(isChecked);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
        /**
         * Reports with the holder's current layout position; nothing is sent when no listener is
         * set.
         */
        public void notifySingleSelected(boolean isChecked) {
            if (selectionListener != null)
                selectionListener.onSingleSelected(isChecked, getLayoutPosition());

        }

        public  void notifyMultiSelected(boolean isChecked) {
            if (selectionListener != null) {
                selectionListener.onMultiSelected(isChecked, getLayoutPosition());
            }
        }

        /**
         * A linear search that returns the list index of position, or -1 when it is absent; each
         * Integer entry is unboxed for the comparison.
         */
        public int indexOfSelected(int position) {
            for (int i = 0; i < selectedPositions.size(); i++)
                if (selectedPositions.get(i) == position)
                    return i;
            return -1;
        }
    }


    @Override
    protected void convert(ShoppingCartViewHolder helper, Object item) {
        ShoppingCartViewHolder holder = (ShoppingCartViewHolder) helper;
        ShoppingCardListBean.ShoppingCartItemDtosBean bean = (ShoppingCardListBean.ShoppingCartItemDtosBean) item;
        bindItem(holder, bean);
    }

    protected void bindItem(ShoppingCartViewHolder holder, final ShoppingCardListBean.ShoppingCartItemDtosBean item) {
        holder.goodsName.setText(item.getGoodsName());
        holder.addNumberView.setValue(item.getAmount());
        holder.priceText.setText("¥ "+PriceFormatter.format(item.getPrice()));
        ImageLoaderHolder.getInstance().display(holder.goodsImage,item.getImageUrl());
        holder.addOnClickListener(R.id.lt_goodsDetails);
        // The checkbox state comes from the adapter's selection for the current mode, so a
        // recycled row never shows another row's check.
        if (selectMode == 0) {
            holder.checkBox.setChecked(holder.getLayoutPosition() == selectedPosition);
        } else {
            holder.checkBox.setChecked(holder.indexOfSelected(holder.getLayoutPosition()) != -1);
        }
    }

    public void setQuantityListener(QuantityListener quantityListener){
        this.quantityListener = quantityListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 标记全选
     */
    public void selectAll() {
        // Adds every index from 0 to size-1 that is missing, so repeated calls create no
        // duplicates. It fills only the multi-mode list and leaves selectedPosition alone.
        for (int i = 0; i < getData().size(); i++) {
            if (!selectedPositions.contains(i)) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 标记全不选
     */
    public void clearSelection() {
        // A new list replaces the old one, so a list obtained earlier from getSelectedPositions
        // keeps its entries; selectedPosition is not reset.
        selectedPositions = new ArrayList<>();
        notifyDataSetChanged();
    }



    /**
     * 数量变更监听
     */
    public static interface QuantityListener {
        void onQuantityIncreased(View view, int value, int layoutPosition, boolean checked);

        void onQuantityDecreased(View view, int value, int layoutPosition, boolean checked);
    }

    /**
     * 选中监听
     */
    public static interface SelectionListener {
        void onSingleSelected(boolean isChecked, int position);

        void onMultiSelected(boolean isChecked, int position);
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void toggleSelectMode() {
        // Switches between 0 and 1 without clearing either selection or notifying, so rows show
        // the new mode only when they are rebound.
        selectMode = (selectMode == 0 ? 1 : 0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the value without rebinding any rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Keeps the caller's list itself, so later changes made on either side are shared.
     */
    public void setSelectedPositions(List<Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
    }
}
