/*
 * Binds the single top title bar of the home page: the search box opens the merchandise search
 * screen, the message icon opens either login or the message center, and the bound string sets the
 * unread badge. The bar's container is kept in a field so setTitleAlpha can fade it later.
 */
package com.galrelio.adapter.zation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.ui.activity.message.MessageCenterActivity;

public class MainTopTitleBarAdapter extends BaseVlayoutAdapter<String,BaseViewHolder> {

    public MainTopTitleBarAdapter(){
        super(R.layout.item_main_top_view);
        viewType=0;
    }
    /**
     * Set on each bind; stays null until the first bind, and while null setTitleAlpha does
     * nothing.
     */
    RelativeLayout topContextLayout;
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getLayoutManager();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindItem(BaseViewHolder helper, String datas, int position) {
        //topbar容器
        topContextLayout = helper.getView(R.id.rt_top_context);
        //topbar搜框
        helper.getView(R.id.topbar_edt_seek_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(MerchandiseSearchActivity.createIntent(context));
            }
        });
        //消息图标
        helper.getView(R.id.messageLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user from getUser_2 sends the tap to LoginActivity instead of the message
                // center.
                if (MainApplication.getApplication().getUser_2() == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    context.startActivity(new Intent(context, MessageCenterActivity.class));
                }
            }
        });
        // setGone(id, false) hides the badge, so an empty, null or "0" count shows nothing; any
        // other string, for example "12", is shown as is.
        if (TextUtils.isEmpty(datas) || "0".equals(datas)) {
            helper.setGone(R.id.messageText, false);
            helper.setText(R.id.messageText, "0");
        } else {
            helper.setGone(R.id.messageText, true);
            helper.setText(R.id.messageText, datas);
        }

    }

    public void setTitleAlpha(float ratio) {
        if (topContextLayout != null) {
            // Alpha is the inverse of ratio: ratio 0 keeps the bar opaque, 0.6 gives 0.4, and 1
            // makes it fully transparent.
            topContextLayout.setAlpha(1 - ratio);
        }
    }
}
