/*
 * Drives a single top strip that slides into or out of view according to the bound MyLines flag.
 * Each bind compares the flag with the item view's current visibility and only animates when they
 * differ, using a 300 ms vertical translation.
 */
package com.galrelio.adapter.zation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.vise.log.ViseLog;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.bean.MSH.MyLines;

public class MainTopLiquidAdapter extends BaseVlayoutAdapter<MyLines, BaseViewHolder> {

    private Animation showAnimation;//显示动画
    private Animation hideAnimation;//隐藏动画

    public MainTopLiquidAdapter() {
        super(R.layout.item_top_msh_between_show);
        viewType = 101;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper(0,0);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindItem(BaseViewHolder helper, MyLines item, int position) {
        if (item.isVisibility()) { //显示
            // Skipping when already visible keeps repeated binds with the same flag from replaying
            // the slide.
            if (helper.itemView.getVisibility() != View.VISIBLE) {
                // Y runs from -1.0 to 0.0 of the view's own height, so the strip starts one full
                // height above its place and slides down into it.
                showAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0f);
                showAnimation.setDuration(300);
                helper.itemView.setAnimation(showAnimation);
                helper.itemView.setVisibility(View.VISIBLE);
                ViseLog.d((Object) "VISIBLEVISIBLEVISIBLEVISIBLEVISIBLE");
            }
        } else { //隐藏
            if (helper.itemView.getVisibility() != View.GONE) {
                // The reverse path: Y goes from 0.0 to -1.0 of its own height, sliding the strip
                // up out of place as it becomes GONE.
                hideAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0f);
                hideAnimation.setDuration(300);
                helper.itemView.setAnimation(hideAnimation);
                helper.itemView.setVisibility(View.GONE);
                ViseLog.d((Object) "GONEGONEGONEGONEGONEGONE");
            }
        }

    }



}
