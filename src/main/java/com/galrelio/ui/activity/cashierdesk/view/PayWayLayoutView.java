/*
 * Lays out a vertical, single-selection list of PayWayItemView rows, one per visible ListBean.
 * fillPayWays rebuilds the rows and then calls selectUsedPayWay to preselect the first entry
 * marked as in use. Every row gets the shared itemListener, so a click clears all rows and then
 * selects the clicked one. Each lookup scans the children in order and casts them to
 * PayWayItemView, so only those rows may be added.
 */
package com.galrelio.ui.activity.cashierdesk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galrelio.bean.cashierdesk.CashierDeskTypeBean;
import com.galrelio.ui.activity.cashierdesk.PayTypes;

import java.util.List;

public class PayWayLayoutView  extends LinearLayout implements PayTypes {

    private Context context ;

    /**
     * Keeps at most one row selected: clearSelection runs before the clicked row is set, so the
     * previous choice is always dropped.
     */
    PayWayItemView.OnPayWayClickListener itemListener = new PayWayItemView.OnPayWayClickListener() {
        @Override
        public void onPayWayClick(PayWayItemView v, CashierDeskTypeBean.ListBean data) {
            clearSelection();
            v.setSelect(true);
        }
    };

    public PayWayLayoutView(Context context) {
        super(context);
        this.context=context;
        setVerticalOrientation();
    }

    public PayWayLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        setVerticalOrientation();
    }

    @SuppressLint("WrongConstant")
    public void setVerticalOrientation() {
        setOrientation(VERTICAL);
    }

    /**
     * Rows added here share the single-selection listener; a row added with addView directly would
     * not take part in it.
     */
    public void addPayWayItem(PayWayItemView payWayItem) {
        payWayItem.setListener(itemListener);
        addView(payWayItem);
    }

    public void setPayWays(List<CashierDeskTypeBean.ListBean> payWays) {
        fillPayWays(payWays, false);
    }

    /**
     * A null or empty list leaves the current rows in place, but selectUsedPayWay still runs on
     * them. With isAppPay, only visible ALIPAY entries are kept.
     */
    public void fillPayWays(List<CashierDeskTypeBean.ListBean> payWays, boolean isAppPay) {
        if (payWays != null && payWays.size() > 0) {
            removeAllItems();
            for (int i = 0; i < payWays.size(); i++) {
                CashierDeskTypeBean.ListBean item = payWays.get(i);
                if(isAppPay){
                    if( "ALIPAY".equals(item.getPayType()) &&item.isIsVisible()){
                        PayWayItemView payWayItem = new PayWayItemView(context, item,false);
                         addPayWayItem(payWayItem);
                    }
                }else{
                    PayWayItemView payWayItem;
                    // The third constructor argument is false for the last list entry and true for
                    // the rest. It is decided by list index before the visibility check, so a
                    // hidden last entry leaves the previous visible row with true.
                    if (i == payWays.size() - 1) {
                        payWayItem = new PayWayItemView(context, item, false);
                    } else {
                        payWayItem = new PayWayItemView(context, item, true);
                    }
                    if (item.isIsVisible()) {
                        addPayWayItem(payWayItem);
                    }
                }

            }
        }
        selectUsedPayWay();
    }

    public void removeAllItems() {
        removeAllViews();
    }

    /**
     * Selects only the first child whose bean is in use; later in-use entries stay unselected, and
     * if none matches the list ends with no selection.
     */
    public void selectUsedPayWay() {
        int itemCount = this.getChildCount();
        clearSelection();
        for (int i = 0; i < itemCount; i++) {
            PayWayItemView item = (PayWayItemView) getChildAt(i);
            CashierDeskTypeBean.ListBean payWay = item.getBean();
            if(payWay!=null&&payWay.isIsUse()){
                item.setSelect(true);
                break;
            }
        }
    }

    /**
     * Needs a selected row: with none, getSelectItemPosition returns -1 and getChildAt(-1) yields
     * null.
     */
    public CashierDeskTypeBean.ListBean getSelectItemData() {
        return ((PayWayItemView) this.getChildAt(getSelectItemPosition())).getBean();
    }

    public void clearSelection() {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            PayWayItemView item = (PayWayItemView) this.getChildAt(i);
            if (item.isSelect()) {
                item.setSelect(false);
            }
        }
    }

    public int getSelectItemPosition() {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            PayWayItemView item = (PayWayItemView) this.getChildAt(i);
            if (item.isSelect()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查找选项
     */
    public PayWayItemView findItemByPayType(String payType) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            PayWayItemView item = (PayWayItemView) this.getChildAt(i);
            if (payType.equals(item.getBean().getPayType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 选中指定位置的付款选项
     */
    public void selectItemAt(int position) {
        // A position equal to the child count passes this check, but getChildAt returns null
        // there, so the null check below leaves the selection cleared.
        if (position > this.getChildCount() || position < 0) {
            return;
        }
        clearSelection();
        PayWayItemView item = (PayWayItemView) this.getChildAt(position);
        if (item != null) {
            item.setSelect(true);
        }
    }
}
