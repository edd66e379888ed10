/*
 * Lists invited friends with a circular avatar, a display name, an optional inviter line and a
 * reward amount whose text and colors depend on the reward's state. Which state is read depends on
 * the row's inviter id. When it equals G.getUserId(), getState is used; otherwise getStateSecond
 * is used. convert hands each bind to bindFriend, which reads colors through resolveColor.
 */
package com.galrelio.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.LnviteFriendsInfo;
import com.galrelio.comm.config.G;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class LnviteFriendsAdapter extends BaseQuickAdapter<LnviteFriendsInfo.PageBean.RecordListBean, BaseViewHolder> {


    public LnviteFriendsAdapter() {
        super(R.layout.item_lnvite_friends);
    }

    @Override
    protected void convert(BaseViewHolder helper, LnviteFriendsInfo.PageBean.RecordListBean item) {
        bindFriend(helper, item);
    }


    protected void bindFriend(BaseViewHolder holder, LnviteFriendsInfo.PageBean.RecordListBean item) {
        ImageView iv_HeadPortrait = holder.getView(R.id.iv_HeadPortrait);
        ImageLoaderHolder.getInstance().displayTransformed(item.getWxHeadImg(), iv_HeadPortrait, ImageLoader.ImageOptions.defaultOptions(), new CropCircleTransformation(mContext));
        TextView tv_Name = holder.getView(R.id.tvName);
        TextView tv_bonus = holder.getView(R.id.tv_bonus);
        // Falls back to getWxName when getUserAccountName is null or empty.
        tv_Name.setText(TextUtils.isEmpty(item.getUserAccountName())?item.getWxName():item.getUserAccountName());
        // The inviter line is visible only when an inviter account name exists, and then reads
        // that name followed by 推荐.
        holder.setGone(R.id.tvSecondaryName,!TextUtils.isEmpty(item.getInviterAccountName()));
        holder.setText(R.id.tvSecondaryName, TextUtils.isEmpty(item.getInviterAccountName())?"":(item.getInviterAccountName() + "推荐"));

        String mState = item.getInviterUserId() == G.getUserId() ? item.getState() : item.getStateSecond();
        // A switch on a String throws NullPointerException when the state is null. Any state other
        // than the three below leaves the name color and the bonus text as the recycled row last
        // had them.
        switch (mState) {
            case "UNAPPLY":
                tv_Name.setTextColor(resolveColor(R.color.color_464646));
                tv_bonus.setText("¥"+PriceFormatter.format(item.getRewardCount())+"已到账");
                tv_bonus.setTextColor(resolveColor(R.color.color_FF4C5D));
                break;

            case "APPLYING":
                tv_Name.setTextColor(resolveColor(R.color.color_464646));
                tv_bonus.setText("¥"+PriceFormatter.format(item.getRewardCount())+"提现审核中");
                tv_bonus.setTextColor(resolveColor(R.color.color_909090));
                break;
            // This is the only state that greys the name as well as the bonus.
            case "APPLYED":
                tv_Name.setTextColor(resolveColor(R.color.color_909090));
                tv_bonus.setText("¥"+PriceFormatter.format(item.getRewardCount())+"已提现");
                tv_bonus.setTextColor(resolveColor(R.color.color_909090));
                break;

        }

    }
    private int resolveColor(int colorRes) {
        return mContext.getResources().getColor(colorRes);
    }

}
