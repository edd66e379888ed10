/*
 * Shows a single membership-card banner row whose content depends on one Boolean flag.
 */
package com.galrelio.adapter.zation;

import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.ui.activity.vip.TakeCardActivity;

public class MainInstallmentAdapter extends BaseVlayoutAdapter<Boolean, BaseViewHolder> {

    public MainInstallmentAdapter() {
        super(R.layout.item_msh_credit_information);
        this.viewType = 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createItemDecoration(getLayoutManager(), 15, 10, 15, 0);
    }

    @Override
    public int getItemCount() {
        // The section always shows exactly one row, whatever the data holds.
        return 1;
    }

    @Override
    public void bindItem(final BaseViewHolder iHolder, Boolean iIsSHBinding, int i) {
        // A null flag is treated as false, so the "open card" state is shown.
        if (iIsSHBinding == null) {
            iIsSHBinding = false;
        }
        // When the flag is true, the logo shows and the open button is hidden; when false, the
        // reverse.
        iHolder.setGone(R.id.takecard_logo, iIsSHBinding);
        iHolder.setGone(R.id.tv_open, !iIsSHBinding);
        if (iIsSHBinding) {
            iHolder.setText(R.id.tv_msh_name, "欢迎您，尊敬的花卡会员");
        } else {
            iHolder.setText(R.id.tv_msh_name, "开通花卡享成本价购物");
            // The click listener is set only in the false branch. If the flag later becomes true,
            // any listener left from an earlier bind stays on tv_open, but that view is then
            // hidden.
            iHolder.getView(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeCardActivity.start();
                }
            });
        }
    }

}
