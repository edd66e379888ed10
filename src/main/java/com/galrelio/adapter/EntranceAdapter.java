/*
 * Shows one row per AllGoodsPositinBean with its sell-position name and banner image. getView
 * inflates item_entrance only when no recycled view is given, keeps the child views in an
 * EntranceViewHolder stored as the view's tag, binds the current item and attaches a new click
 * listener. A click logs the banner URL and records a "fast_entry_click" event. With a non-empty
 * banner URL it opens a "good:" link carrying the banner description; otherwise it opens a
 * "zy_shelves:" link built from the position id.
 */
package com.galrelio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.bean.AllGoodsPositinBean;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.EventTracker;

import java.util.List;

public class EntranceAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is used as given, and getCount, getItem and the click handler all read it, so
     * changes to it appear only after the adapter is notified.
     */
    private List<AllGoodsPositinBean> items;

    public EntranceAdapter(Context context, List<AllGoodsPositinBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow row positions, not items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntranceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_entrance, null);
            holder = new EntranceViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_entranceName);
            holder.container = (LinearLayout) convertView.findViewById(R.id.lt_contents);
            convertView.setTag(holder);
        } else {
            holder = (EntranceViewHolder) convertView.getTag();
        }
        // Binding runs on every call so that a recycled row shows the current item. A null item
        // skips binding and leaves the recycled view's old text and image.
        holder.bind(items.get(position));
        // The listener is replaced each time a view is reused, and it reads the item from the list
        // when the click happens.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ViseLog.d((Object) items.get(position).getBannerUrl());
                EventTracker.onEvent("fast_entry_click");
                // TextUtils.isEmpty treats both null and "" as empty, so either case falls through
                // to the shelves link.
                if (!TextUtils.isEmpty(items.get(position).getBannerUrl())) {
                      LinkRouter.openLinkWithParams(context,"good:"+items.get(position).getBannerUrl(),"快速推荐",items.get(position).getBannerDesc(),"");
                } else {
                    LinkRouter.openLink(context, "zy_shelves:" + items.get(position).getPositionId());
                }
            }
        });

        return convertView;
    }

    public class EntranceViewHolder {
        LinearLayout container;
        TextView title;
        ImageView icon;

        public void bind(AllGoodsPositinBean item) {
            if (item != null) {
                title.setText(item.getSellPositionName());
                ImageLoaderHolder.getInstance().display(icon, item.getBannerImageUrl());
            }

        }
    }
}
