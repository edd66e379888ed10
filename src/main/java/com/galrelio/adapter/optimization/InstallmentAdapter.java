/*
 * Shows one installment-purchase header that switches between a no-credit-line panel and a
 * has-credit-line panel, based on a MyLines record. It wires the header's two buttons to the apply
 * flow, the login screen or MineActivity. Panel visibility comes from the item's status, while the
 * buttons and the amount are wired only when an item is present.
 */
package com.galrelio.adapter.optimization;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.MSH.MyLines;
import com.galrelio.comm.config.G;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.MineActivity;
import com.galrelio.ui.activity.zamsh.manage.CreditFlowManager;
import com.galrelio.util.format.PriceFormatter;

/**
 * @说明: {@link InstallmentAdapter 分期购的Adapter}
 */
public class InstallmentAdapter extends BaseVlayoutAdapter<MyLines, BaseViewHolder> {

    public InstallmentAdapter() {
        super(R.layout.view_rebates_header);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain single-item helper with no margins, matching the fixed count of one.
        SingleLayoutHelper gridHelper = new SingleLayoutHelper();
        return gridHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void bindItem(BaseViewHolder helper, MyLines item, int position) {
        // Without a record, the no-lines panel is shown and the has-line panel is hidden; no click
        // listeners or amount are set in this case.
        if (item == null) {
            helper.setGone(R.id.lt_NoLines, true);
            helper.setGone(R.id.lt_HaveLine, false);
        } else {
            if (!TextUtils.isEmpty(item.getStatus())) {
                // Only status "2" shows the has-line panel. Any other value, such as "1", falls
                // back to lt_NoLines visible, and so does an empty status.
                if ("2".equals(item.getStatus())) {
                    helper.setGone(R.id.lt_NoLines, false);
                    helper.setGone(R.id.lt_HaveLine, true);
                } else {
                    helper.setGone(R.id.lt_NoLines, true);
                    helper.setGone(R.id.lt_HaveLine, false);
                }
            }else {
                helper.setGone(R.id.lt_NoLines, true);
                helper.setGone(R.id.lt_HaveLine, false);
            }

            // open lines
            helper.getView(R.id.tv_Opened).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-in users go to the credit apply flow, which needs the context to be
                    // an Activity for the cast; everyone else is sent to LoginActivity.
                    if (G.isLogin()) {
                        CreditFlowManager.openApplyMain((Activity) context);
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
            // my lines
            helper.getView(R.id.tv_my_lines).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap here does nothing for a user who is not logged in.
                    if (G.isLogin()) {
                        context.startActivity(new Intent(context, MineActivity.class));
                    }
                }
            });

            if (item != null && !TextUtils.isEmpty(item.getAvailableAmount() + "")) {
                // Sets the tv_my_lines label to the available amount, formatted by
                // PriceFormatter.formatAmount with 2 as its second argument.
                helper.setText(R.id.tv_my_lines, PriceFormatter.formatAmount(item.getAvailableAmount() + "", 2));
            }
        }
    }
}
