/*
 * Binds each flash-sale goods row. convert casts the raw item to a RowsBean, and bindGoodsItem
 * fills the progress bar, name, sold percentage, active and original prices, and the image. The
 * snap button's text, colour and clickability come from the sold ratio and from purchaseType,
 * which the owner sets through setPurchaseType before rows bind. Taps on the row and on the button
 * go to the adapter's child-click listener.
 */
package com.galrelio.adapter.rush;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.seconds.SecondsActivityBean;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.progressbar.TBProgressView;

/*抢购商品列表*/
public class RushPurchaseListAdapter extends BaseQuickAdapter {

    /**
     * Only the exact value GROUP_PURCHASE changes the button label; the empty default keeps the
     * rush-purchase label.
     */
    private String purchaseType = "";

    public RushPurchaseListAdapter() {
        super(R.layout.item_rush_purchase_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        SecondsActivityBean.ActiveGoodsListDtoEzPageBean.RowsBean bean = (SecondsActivityBean.ActiveGoodsListDtoEzPageBean.RowsBean) item;
        bindGoodsItem(helper, bean);

    }

    protected void bindGoodsItem(BaseViewHolder holder, SecondsActivityBean.ActiveGoodsListDtoEzPageBean.RowsBean bean) {

        TBProgressView proBar = holder.getView(R.id.progress_view);
        proBar.setProgress(bean.getRatio());

        holder.setText(R.id.goodsName, bean.getGoodsName())
                .setText(R.id.purchasedQuantity, "已抢" + bean.getRatio() + "%")
                .setText(R.id.presentPrice, "¥" + PriceFormatter.format(bean.getActivePrice()))
                .setText(R.id.originalPrice, "¥" + PriceFormatter.format(bean.getPrice()));

        ImageLoaderHolder.getInstance().display((ImageView) holder.getView(R.id.iv_goods_image),bean.getAttaUrl());
        ((TextView) holder.getView(R.id.originalPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView snap = holder.getView(R.id.tv_snap);
        holder.addOnClickListener(R.id.rt_item_view);
        holder.addOnClickListener(R.id.tv_snap);
        // A ratio of 100 or more marks the goods sold out with a grey, non-clickable button, while
        // 99 still shows the red active button. Clickability is set after the child click
        // listeners are registered, so this value is the one the view keeps.
        if (bean.getRatio() >= 100) {
            snap.setText("抢光了");
            snap.setClickable(false);
            snap.setBackground(ShapeUtil.createRoundedDrawable(mContext.getResources().getColor(R.color.color_909090), DensityUtil.dp2px(mContext, 5)));
        } else {
            snap.setText("GROUP_PURCHASE".equals(purchaseType) ? "去团购":"去抢购");
            snap.setClickable(true);
            snap.setBackground(ShapeUtil.createRoundedDrawable(mContext.getResources().getColor(R.color.color_FF4C5D), DensityUtil.dp2px(mContext, 5)));
        }
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }
}
