/*
 * Renders a rebates home feed as a list with several row types. Each GoodsHomepageRebateThreePlus
 * carries a sell-position string: getItemViewType maps it to an int, onCreateViewHolder turns that
 * int into a matching holder class, and convert passes through bindHolder, which switches on the
 * same string to cast the holder and bind banners, goods or a shelf item. The banner, grid,
 * horizontal-strip and two-column sections each own their child widget. Where a section has an
 * inner adapter, it is built once per holder and refilled on each bind. Clicks go through
 * LinkRouter, either to a banner URL or to a good or shelf link built from an id.
 */
package com.galrelio.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.GoodsHomepageRebateThreePlus;
import com.galrelio.bean.GoodsThreePlus;
import com.galrelio.bean.RebatesBanners;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageHelper;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MainRebatesadapter extends BaseQuickAdapter<GoodsHomepageRebateThreePlus, BaseViewHolder> {

    Context context;
    /**
     * View type codes returned by getItemViewType and consumed by onCreateViewHolder; 6 covers any
     * sell-position string not listed.
     */
    public final int TYPE_OTHER = 6;
    public final int TYPE_ENTRANCE = 1;
    public final int TYPE_BANNER = 2;
    public final int TYPE_RECOMMAND = 3;
    public final int TYPE_COMMON = 4;
    public final int TYPE_LIST = 5;

    @Override
    protected void convert(BaseViewHolder helper, GoodsHomepageRebateThreePlus item) {
        bindHolder(helper, item);
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_OTHER;
        // The position is used straight as an index into getData(), and strings must match
        // exactly, so "banner" in lower case falls to TYPE_OTHER.
        switch (getData().get(position).getSellPositionType()) {
            case "ENTRANCE":
                type = TYPE_ENTRANCE;
                break;
            case "BANNER":
                type = TYPE_BANNER;
                break;
            case "RECOMMAND":
                type = TYPE_RECOMMAND;
                break;
            case "COMMON":
                type = TYPE_COMMON;
                break;
            case "LIST":
                type = TYPE_LIST;
                break;
            default:
                type = TYPE_OTHER;
                break;
        }
        return type;
    }

    public MainRebatesadapter(Context context, @Nullable List<GoodsHomepageRebateThreePlus> data) {
        super(data);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Layouts are inflated with a null parent, so the root's layout_* attributes are not
        // applied; the LIST type inflates nothing here because ListViewHolder builds its children
        // in code.
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseViewHolder holder;
        View root;
        switch (viewType) {
            case TYPE_ENTRANCE:
                root = inflater.inflate(R.layout.item_gridview_entrance, null);
                holder = new EntraneViewHolder(root);
                break;
            case TYPE_BANNER:
                root = inflater.inflate(R.layout.item_banner, null);
                holder = new BannerViewHolder(root);
                break;
            case TYPE_RECOMMAND:
                root = inflater.inflate(R.layout.item_gridview_recommand, null);
                holder = new RecommandViewHolder(root);
                break;
            case TYPE_COMMON:
                root = inflater.inflate(R.layout.item_rebates_two, null);
                holder = new CommonViewHolder(root);
                break;
            case TYPE_LIST:
                holder = new ListViewHolder(new LinearLayout(context));
                break;
            case TYPE_OTHER:
            default:
                // Unknown types get a holder around an empty View, and bindHolder's default branch
                // leaves it unbound.
                holder = new BannerViewHolder(new View(context));
                break;
        }

        return holder;
    }

    protected void bindHolder(BaseViewHolder holder, GoodsHomepageRebateThreePlus item) {
        // Switches on the same strings as getItemViewType, so each cast meets the holder class
        // that onCreateViewHolder made for that type.
        switch (item.getSellPositionType()) {
            case "ENTRANCE":
                ((EntraneViewHolder) holder).bindBanners(context, item.getPositionBanners());
                break;
            case "BANNER":
                ((BannerViewHolder) holder).bindBanners(context, item.getPositionBanners());
                break;
            case "RECOMMAND":
                ((RecommandViewHolder) holder).bindBanners(context, item.getPositionBanners());
                break;
            case "COMMON":
                ((CommonViewHolder) holder).bindItem(item);
                break;
            case "LIST":
                ((ListViewHolder) holder).bindGoods(item.getTopGoods());
                break;
            default:
                break;

        }
    }

    public class EntraneViewHolder extends BaseViewHolder {
        GridView gridView;
        EntranceAdapter adapter;
        LinearLayout root;
        TextView title;

        public EntraneViewHolder(View view) {
            super(view);
        }

        public void bindBanners(Context context, List<RebatesBanners> banners) {
        }
    }


    /**
     * Holder for the BANNER row, wrapping the BGABanner found in item_banner.
     */
    public class BannerViewHolder extends BaseViewHolder {
        BGABanner banner;
        List<RebatesBanners> banners;

        public BannerViewHolder(View view) {
            super(view);
            if (view != null) {
                banner = (BGABanner) view.findViewById(R.id.banner_guide_content);
            }
        }

        private void bindBanners(Context context, List<RebatesBanners> banners) {
            this.banners = banners;
            // Image URLs are collected in banner order, so the pos a click reports indexes the
            // same entry in banners.
            List<String> images = new ArrayList<>();
            for (int i = 0; i < this.banners.size(); i++) {
                images.add(this.banners.get(i).getBannerImageUrl());
            }
            ImageHelper.setupBanner(banner, images, new BGABanner.Delegate<ImageView, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView imageView, String imageUrl, int pos) {
                    // Only banners with a non-empty link open anything; the description goes along
                    // as the second argument and the last two are passed empty.
                    if (!TextUtils.isEmpty(BannerViewHolder.this.banners.get(pos).getBannerUrl())) {
                        LinkRouter.openLinkWithParams(imageView.getContext(), BannerViewHolder.this.banners.get(pos).getBannerUrl(),
                                                      BannerViewHolder.this.banners.get(pos).getBannerDesc(), "", "");
                    }
                }
            });

        }

    }

    public class RecommandViewHolder extends BaseViewHolder {
        RecommendAdapter adapter;
        GridView gridView;

        public RecommandViewHolder(View view) {
            super(view);
            if (view != null) {
                gridView = (GridView) view.findViewById(R.id.gridViews);
            }
        }

        public void bindBanners(Context context, List<RebatesBanners> banners) {
            // A fresh RecommendAdapter is set on each bind, so the grid shows exactly the banners
            // of the item last bound.
            adapter = new RecommendAdapter(context, banners);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Holder for the LIST row: a vertical LinearLayout that stacks a two-column goods grid above a
     * fixed footer.
     */
    public class ListViewHolder extends BaseViewHolder {
        LinearLayout root;
        RecyclerView recyclerView;
        List<GoodsThreePlus> goods;
        MainListViewadapter adapter;

        public ListViewHolder(View view) {
            super(view);
            root = (LinearLayout) view;

            recyclerView = new RecyclerView(view.getContext());
            recyclerView.setBackgroundColor(view.getContext().getResources().getColor(R.color.color_f2f2f2));

            // The footer is 48dp tall, and its 10dp of bottom padding sits inside that height.
            View root = LayoutInflater.from(view.getContext()).inflate(R.layout.view_rebates_footer, null);
            root.setPadding(0, 0, 0, DensityUtil.dp2px(mContext, 10.0F));
            root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 48.0F)));
            this.root.setOrientation(LinearLayout.VERTICAL);
            this.root.addView(recyclerView);
            this.root.addView(root);

            // Built once with no data; bindGoods swaps its contents on each bind.
            adapter = new MainListViewadapter(null);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the list stored by the latest bindGoods, so position indexes the goods
                    // currently shown; the link is "tbk_good:" followed by the goods id.
                    LinkRouter.openLink(context, "tbk_good:" + goods.get(position).getGoodsId());
                }
            });
            // Two staggered vertical columns, with 10dp gaps drawn in color_f2f2f2 to match the
            // list background.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new DividerGridItemDecoration(context, DensityUtil.dp2px(context, 10.0F), R.color.color_f2f2f2));
            recyclerView.setAdapter(adapter);
        }

        public void bindGoods(List<GoodsThreePlus> goods) {
            this.goods = goods;
            adapter.replaceData(this.goods);
        }
    }

    /**
     * Holder for the COMMON row: a header image and a horizontal goods strip ending in a
     * check-more footer, both of which open the item's shelf.
     */
    public class CommonViewHolder extends BaseViewHolder implements View.OnClickListener {
        ImageView imageView;
        RecyclerView recyclerView;
        private CommonGridViewadapter gridAdapter;

        GoodsHomepageRebateThreePlus item;

        public CommonViewHolder(View view) {
            super(view);
            if (view != null) {
                imageView = (ImageView) view.findViewById(R.id.iv_image);
                imageView.setOnClickListener(this);
                recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

                gridAdapter = new CommonGridViewadapter(null);
                recyclerView.setLayoutManager(createHorizontalLayoutManager(context));
                recyclerView.setAdapter(gridAdapter);

                View root = LayoutInflater.from(context).inflate(R.layout.view_check_more, null);
                // The footer shares this holder as its click listener, so it and the header image
                // lead to the same shelf link.
                root.setOnClickListener(this);
                gridAdapter.addFooterView(root);

                // One 107x182dp params object sizes both the footer container and the footer view,
                // and the container centers its content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 107.0F), DensityUtil.dp2px(context, 182.0F));

                LinearLayout layout = gridAdapter.getFooterLayout();
                layout.setGravity(Gravity.CENTER);
                layout.setLayoutParams(params);
                root.setLayoutParams(params);

                gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Uses the item from the latest bindItem; position indexes its top goods,
                        // the same list that replaceData put in the strip.
                        LinkRouter.openLink(context, "tbk_good:" + item.getTopGoods().get(position).getGoodsId());
                    }
                });
            }

        }

        public void bindItem(GoodsHomepageRebateThreePlus item) {
            ImageLoaderHolder.getInstance().displayWithOptions(imageView, item.getBannerImageUrl(), ImageLoader.ImageOptions.defaultOptions());
            // Stored for the click handlers, which read this field rather than a captured value,
            // so they act on the item last bound to this row.
            this.item = item;
            gridAdapter.replaceData(item.getTopGoods());
        }

        /**
         * Builds the link from the "tbk_shelves:" prefix and the bound item's position id.
         */
        @Override
        public void onClick(View v) {
            //跳转类型的详情
            LinkRouter.openLink(context, "tbk_shelves:" + item.getPositionId());
        }
    }

    /**
     * Used by CommonViewHolder so its goods strip scrolls sideways; each call returns a new
     * manager, since a RecyclerView needs a layout manager of its own.
     */
    public LinearLayoutManager createHorizontalLayoutManager(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }
}
