/*
 * Shows a list of RebatesBanners rows, each with its description text and a rounded banner image.
 * getView takes the RecommendViewHolder from a recycled view's tag, or inflates item_above_words
 * and creates a new holder. It then sets a click listener on the frame container and binds the
 * banner. A click opens the banner URL through LinkRouter only when the URL is non-empty;
 * otherwise the click does nothing.
 */
package com.galrelio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.bean.RebatesBanners;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    private Context context;
    private List<RebatesBanners> banners;

    public RecommendAdapter(Context context, List<RebatesBanners> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object getItem(int position) {
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_above_words, null);
            holder = new RecommendViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_name);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.container = (FrameLayout) convertView.findViewById(R.id.ft_contents);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        // The listener is set before binding and on every call, so a recycled row's listener is
        // always replaced by one for the current position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner is looked up at click time, and TextUtils.isEmpty drops both null and
                // empty URLs.
                if (!TextUtils.isEmpty(banners.get(position).getBannerUrl())) {
                    LinkRouter.openLink(context, banners.get(position).getBannerUrl());
                }
            }
        });
        holder.bind(banners.get(position));
        return convertView;
    }

    public class RecommendViewHolder {
        TextView title;
        ImageView image;
        FrameLayout container;

        public void bind(RebatesBanners item) {
            // A null banner skips binding, so a recycled view keeps its previous text and image.
            if (item != null) {
                title.setText(item.getBannerDesc());
                ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
                // The error and placeholder images both use the same frame figure, so a missing or
                // failing image URL leaves that frame showing.
                options.errorRes = R.mipmap.ic_frame_figure;
                options.placeholderRes = R.mipmap.ic_frame_figure;
                ImageLoaderHolder.getInstance().displayRounded(item.getBannerImageUrl(), image,4, options);
            }
        }
    }
}
