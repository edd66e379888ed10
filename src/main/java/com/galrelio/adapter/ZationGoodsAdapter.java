/*
 * Renders a feed in which each AllPreferredListBean row carries a type number and a JSON string,
 * and each type becomes a different module: a category entrance grid, an embedded web page, an
 * image banner, three daily gift slots, a timed offer with a countdown, and three product list
 * sections. getItemViewType reads the row's type, onCreateViewHolder builds the holder class for
 * that type, and convert hands the row to bindHolder. bindHolder parses the JSON into beans and
 * passes them to that holder. Most holders build their inner RecyclerView or GridView once in the
 * constructor and only swap data when bound. Clicks are routed through LinkRouter strings,
 * BrowserActivity or activity intents, mostly started from the shared context field.
 */
package com.galrelio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.callback.AdapterContract;
import com.galrelio.callback.LinkRouter;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.base.hybrid.api.HybridWebController;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.AllGoodsPositinBean;
import com.galrelio.bean.AllPreferredListBean;
import com.galrelio.bean.BannerBean;
import com.galrelio.bean.MainwebViewBean;
import com.galrelio.bean.QueryActiveGoodsBean;
import com.galrelio.bean.QuerySellGoodsBean;
import com.galrelio.comm.GsonUtil;
import com.galrelio.image.ImageHelper;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.ui.activity.MineActivity;
import com.galrelio.ui.activity.pay.GoodsDetailsActivity;
import com.galrelio.ui.activity.shelf.PreferredSpecialShelvesActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.DividerGridItemDecoration;
import com.galrelio.view.FullyLinearLayoutManager;
import com.galrelio.view.countdown.util.TextSplitter;
import com.galrelio.view.countdownview.CountdownView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 按 itemTypes 展示不同模块的列表适配器
 */

public class ZationGoodsAdapter extends BaseQuickAdapter<AllPreferredListBean,BaseViewHolder> implements SensorsEventNames {
    /**
     * Item type ids. Each must equal a value the rows return from getItemTypes, because the same
     * number picks both the holder class in onCreateViewHolder and the branch in bindHolder.
     */
    public static final int TYPE_ENTRANCE = 1;
    public static final int TYPE_WEB = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_DAILY_GIFTS = 4;
    public static final int TYPE_PREFERENTIAL = 5;
    //全场更多 item_view_linearlayout
    public static final int TYPE_ALL_GOODS = 6;
    //玩趣淘淘 item_view_linearlayout
    public static final int TYPE_PLAYING = 7;
    //自营好货 item_view_linearlayout
    public static final int TYPE_PROPRIETARY = 8;


    /**
     * Used for inflating, dp conversion and starting activities throughout the inner holders.
     * loadWebView casts it to Activity, so a web row needs an Activity here.
     */
    Context context;



    public ZationGoodsAdapter(Context context, List<AllPreferredListBean> data){
        super(data);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own itemTypes number is the view type. bindHolder later casts the holder by
        // that same number, so a row and its holder always agree on type.
        return getData().get(position).getItemTypes();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Layouts are inflated with a null parent, so the XML root's layout params are not kept.
        // The list holders below set their own LayoutParams in code for that reason.
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = null;
        BaseViewHolder viewHolder = null;
        switch (viewType){
            case TYPE_ENTRANCE:
                rootView = inflater.inflate(R.layout.item_gridview_entrance,null);
                return new EntraneViewHolder(rootView);
            case TYPE_WEB:
                // The web module has no layout file. A bare WebView is the item view, and
                // bindHolder sizes it and loads its page.
                WebView webView = new WebView(context);
                return new BaseViewHolder(webView);
            case TYPE_BANNER:
                rootView = inflater.inflate(R.layout.item_banner,null);
                return new BaseViewHolder(rootView);
            case TYPE_DAILY_GIFTS:
                rootView = inflater.inflate(R.layout.item_plus_two,null);
                return new DailyGiftsViewHolder(rootView);
            case TYPE_PREFERENTIAL:
                rootView = inflater.inflate(R.layout.item_time_specials,null);
                return new PreferentialViewHolder(rootView);
            case TYPE_ALL_GOODS:
                // The three list modules share one layout and differ only in their holder, which
                // fills the lt_contents container in code.
                rootView = inflater.inflate(R.layout.item_view_linearlayout,null);
                return new AllGoodsPositinViewHolder(rootView);
                // 玩趣淘淘模块
            case TYPE_PLAYING:
                rootView = inflater.inflate(R.layout.item_view_linearlayout,null);
                return new PlayingViewHolder(rootView);
                //自营好货模块
            case TYPE_PROPRIETARY:
                rootView = inflater.inflate(R.layout.item_view_linearlayout,null);
                return new ProprietaryProductsViewHolder(rootView);
        }
                return viewHolder;
        }
                    /**
                     * BaseQuickAdapter calls convert for each row it binds. The work goes to
                     * bindHolder, which switches on the row's type.
                     */
                    @Override
           protected void convert(BaseViewHolder helper, AllPreferredListBean item) {
           bindHolder(helper, item);
                    }

    /**
     * 按模块类型绑定数据
     * @param holder
     */
    protected void bindHolder(BaseViewHolder holder, AllPreferredListBean allPreferredListBean){
        // Each branch parses itemDate as JSON with GsonUtil into the bean type that module
        // expects. The holder casts hold because onCreateViewHolder created that class for the
        // same type number.
        switch (allPreferredListBean.getItemTypes()){
            case TYPE_ENTRANCE:
                // The parsed entrance list is handed to the holder without a null or empty check.
                List<AllGoodsPositinBean> gifts = GsonUtil.jsonToList(allPreferredListBean.getItemDate(),AllGoodsPositinBean.class);
                ((EntraneViewHolder) holder).setGrid(context, gifts);
                break;
            case TYPE_WEB:
                WebView webView = (WebView) holder.itemView;
                // 不消费touch事件，交给WebView自身处理
                webView.setOnTouchListener(new View.OnTouchListener(){
                    @Override public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                // The bean's height is halved before the dp conversion, so a height of 400 gives a
                // row dp2px(context, 200) pixels tall. Nothing is sized or loaded when parsing
                // yields null.
                MainwebViewBean webViewBean  = GsonUtil.fromJson(allPreferredListBean.getItemDate(),MainwebViewBean.class);
                if (webViewBean != null){
                    webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dp2px(context, webViewBean.getHeight() / 2)));
                    loadWebView(webView, webViewBean.getUrl());
                }
                break;
            case TYPE_BANNER:
                BGABanner banner = holder.getView(R.id.banner_guide_content);
                setBanners(GsonUtil.jsonToList(allPreferredListBean.getItemDate(),BannerBean.class), banner);
                break;
            case TYPE_DAILY_GIFTS:
                DailyGiftsViewHolder giftsViewHolder = (DailyGiftsViewHolder) holder;
                List<AllGoodsPositinBean> giftsBean = GsonUtil.jsonToList(allPreferredListBean.getItemDate(),AllGoodsPositinBean.class);
                // A null or empty gift list skips binding, so the holder keeps whatever it showed
                // before.
                if(giftsBean != null && giftsBean.size() > 0) {
                    giftsViewHolder.bindGifts(giftsBean);
                }
                break;
            case TYPE_PREFERENTIAL:
                PreferentialViewHolder preferentialViewHolder = (PreferentialViewHolder) holder;
                QueryActiveGoodsBean queryActive = GsonUtil.fromJson(allPreferredListBean.getItemDate(),QueryActiveGoodsBean.class);
                if (queryActive != null) {
                    preferentialViewHolder.bindActive(queryActive);
                }
                break;
            case TYPE_ALL_GOODS:
                AllGoodsPositinViewHolder allGoodsViewHolder = (AllGoodsPositinViewHolder) holder;
                // An empty itemDate skips parsing and leaves the holder's earlier items in place.
                if(allPreferredListBean != null && !TextUtils.isEmpty(allPreferredListBean.getItemDate())) {
                    List<AllGoodsPositinBean> allGoodsPositinBeanList = GsonUtil.jsonToList(allPreferredListBean.getItemDate(), AllGoodsPositinBean.class);
                    allGoodsViewHolder.setGoods(allGoodsPositinBeanList);
                }
                break;
            case TYPE_PLAYING:
                PlayingViewHolder playingViewHolder = (PlayingViewHolder) holder;
                if(allPreferredListBean != null && !TextUtils.isEmpty(allPreferredListBean.getItemDate())) {
                    List<AllGoodsPositinBean> playingGoodsPositinBeanList = GsonUtil.jsonToList(allPreferredListBean.getItemDate(), AllGoodsPositinBean.class);
                    playingViewHolder.setGoods(playingGoodsPositinBeanList);
                }
                break;
            case TYPE_PROPRIETARY:
                ProprietaryProductsViewHolder proprietaryProductsViewHolder = (ProprietaryProductsViewHolder) holder;
                if(allPreferredListBean != null && !TextUtils.isEmpty(allPreferredListBean.getItemDate())) {
                    // Unlike the other two list modules, this one parses into QuerySellGoodsBean.
                    List<QuerySellGoodsBean> querySellGoodsBeanList = GsonUtil.jsonToList(allPreferredListBean.getItemDate(), QuerySellGoodsBean.class);
                    proprietaryProductsViewHolder.setGoods(querySellGoodsBeanList);
                }
                break;
        }
    }



    /**
     * Builds the banner from the first image of each BannerBean. For example, three banners yield
     * three URLs, each taken from getImages().get(0).getBannerUrl(). A null or empty list leaves
     * the banner untouched.
     */
    public void setBanners(List<BannerBean> list, BGABanner banner) {
        if (list != null &&list.size() !=0){
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imgs.add(list.get(i).getImages().get(0).getBannerUrl());
        }

        // The width is the full screen width in pixels and the height is fixed at 181 dp, whatever
        // the image sizes.
        banner.setLayoutParams(new ViewGroup.LayoutParams(AppUtils.getScreenWidth(context),
                DensityUtil.dp2px(context, 181f)));
        ImageHelper.setupBanner(banner, imgs, new BGABanner.Delegate<ImageView, String>() {
            @Override public void onBannerItemClick(BGABanner banner, ImageView view, String s, int position) {
                // A click routes by the clicked banner's first image link. An empty link does
                // nothing, and an http link opens BrowserActivity. Anything else is split on
                // colons, so zy_shelves:42 opens PreferredSpecialShelvesActivity with 42, while a
                // link without a colon is ignored.
                if (!TextUtils.isEmpty(list.get(position).getImages().get(0).getLinkUrl())) {
                    if (LinkRouter.isHttpUrl(list.get(position).getImages().get(0).getLinkUrl())) {
                        context.startActivity(BrowserActivity.createIntent(list
                                .get(position)
                                .getImages()
                                .get(0)
                                .getLinkUrl()));
                    } else {
                        String[] strings = list.get(position).getImages().get(0).getLinkUrl().split(":");
                        if (strings!= null && strings.length > 1) {
                            PreferredSpecialShelvesActivity.open(context, strings[1]);
                        }
                    }
                }
            }
        });

        }
    }


    /**
     * 创建模块标题
     */
    public LinearLayout createTitleView(String title) {
        // Builds a 62 dp tall white vertical LinearLayout holding one 16 sp text placed 15 dp from
        // the left and 20 dp from the top. Every call in this class passes an empty title, so it
        // works as a blank white header band.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.
                setLayoutParams(new LinearLayout.
                        LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 62f)));
        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setTextColor(context.getResources().getColor(R.color.color_464646));
        textView.setTextSize(16);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dp2px(context, 15f), DensityUtil.dp2px(context, 20f), 0, 0);
        textView.setLayoutParams(params);
        linearLayout.addView(textView);
        return linearLayout;
    }


    /**
     * Each call creates a fresh HybridWebController for this WebView, with finish-on-back turned
     * off. Each URL load is offered to the controller first and falls back to the default
     * WebViewClient handling when the controller declines.
     */
    public void loadWebView(WebView webView, String propUrl) {
        final HybridWebController htmlController = new HybridWebController();
        htmlController.setFinishOnBack(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The cast requires the adapter's context to be an Activity, or a
                // ClassCastException is thrown the first time a URL is intercepted.
                if (htmlController.shouldOverrideUrl(view, url, (Activity) context)) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        htmlController.openUrl(context, propUrl, webView);
        // LOAD_NO_CACHE is applied to the settings the controller exposes, after openUrl has been
        // called.
        htmlController.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 透明背景
        webView.setBackgroundColor(0);
        // getBackground() is non-null here because setBackgroundColor on the line above has just
        // installed a color drawable.
        webView.getBackground().setAlpha(0);
    }




    /**
     * 创建线性管理器
     *
     * @param context
     * @return
     */
    public LinearLayoutManager createHorizontalManager(Context context) {
        // Used by PreferentialViewHolder for its sideways-scrolling row of offer goods.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }
    /**
     * 创建线性管理器
     *
     * @param context
     * @return
     */
    public LinearLayoutManager createVerticalManager(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    /**
     * 在 view 中按 id 查找控件
     *
     * @param view
     * @param viewId
     * @param <T>
     * @return T
     */
    public <T extends View> T findView(View view, int viewId) {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // assigns the result.
        return (T) view.findViewById(viewId);
    }


    /**
     * 今日礼物
     */
    public class DailyGiftsViewHolder extends BaseViewHolder {
        /**
         * Three fixed slots, each a clickable layout with a title, a subtitle and an image. Slot
         * one shows gift 0, slot two gift 1 and slot three gift 2.
         */
        LinearLayout layout1;
        TextView title1;
        TextView subtitle1;
        ImageView image1;

        LinearLayout layout2;
        TextView title2;
        TextView subtitle2;
        ImageView image2;

        LinearLayout layout3;
        TextView title3;
        TextView subtitle3;
        ImageView image3;


        public DailyGiftsViewHolder(View rootView) {
            super(rootView);
            layout1 = getView(R.id.lt_gift1);
            title1 = getView(R.id.tv_gift_title1);
            subtitle1 = getView(R.id.tv_gift_subtitle1);
            image1 = getView(R.id.iv_gift1);
            layout2 = getView(R.id.lt_gift2);
            title2 = getView(R.id.tv_gift_title2);
            subtitle2 = getView(R.id.tv_gift_subtitle2);
            image2 = getView(R.id.iv_gift2);
            layout3 = getView(R.id.lt_gift3);
            title3 = getView(R.id.tv_gift_title3);
            subtitle3 = getView(R.id.tv_gift_subtitle3);
            image3 = getView(R.id.iv_gift3);
        }

        /**
         * Fills the slots in order from indexes 0, 1 and 2. With fewer than three gifts, get
         * throws at the first missing index and the empty catch ends binding there, so that slot
         * and any later ones keep their previous content. Concatenating with "" turns a null
         * description into the text null.
         */
        public void bindGifts(final List<AllGoodsPositinBean> gifs) {
            try {
                ImageLoaderHolder.getInstance().displayWithOptions(image1, gifs.get(0).getBannerImageUrl(), ImageLoader.ImageOptions.defaultOptions());
                title1.setText(""+gifs.get(0).getBannerDesc());
                subtitle1.setText(""+gifs.get(0).getBannerSubDesc());
                // The list is read at click time. A non-empty bannerUrl opens a good: link with
                // the position name and description. Otherwise the slot opens a zy_shelves: link
                // built from positionId, e.g. positionId 7 gives zy_shelves:7.
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(gifs.get(0).getBannerUrl())) {
                            LinkRouter.openLinkWithParams(context, "good:" + gifs.get(0).getBannerUrl(),
                                    gifs.get(0).getSellPositionName(), gifs.get(0).getBannerDesc(),"");
                        }else {
                            LinkRouter.openLink(context,"zy_shelves:" + gifs.get(0).getPositionId());
                        }

                    }
                });


                // Slot two repeats the slot-one steps with index 1.
                ImageLoaderHolder.getInstance().displayWithOptions(image2, gifs.get(1).getBannerImageUrl(), ImageLoader.ImageOptions.defaultOptions());
                title2.setText(""+gifs.get(1).getBannerDesc());
                subtitle2.setText(""+gifs.get(1).getBannerSubDesc());
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(gifs.get(1).getBannerUrl())) {
                            LinkRouter.openLinkWithParams(context, "good:" + gifs.get(1).getBannerUrl(),
                                    gifs.get(1).getSellPositionName(), gifs.get(1).getBannerDesc(),"");
                        }else {
                            LinkRouter.openLink(context,"zy_shelves:" + gifs.get(1).getPositionId());
                        }

                    }
                });


                // Slot three repeats the same steps with index 2.
                ImageLoaderHolder.getInstance().displayWithOptions(image3, gifs.get(2).getBannerImageUrl(), ImageLoader.ImageOptions.defaultOptions());
                title3.setText(""+gifs.get(2).getBannerDesc());
                subtitle3.setText(""+gifs.get(2).getBannerSubDesc());
                layout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(gifs.get(2).getBannerUrl())) {
                            LinkRouter.openLinkWithParams(context, "good:" + gifs.get(2).getBannerUrl(),
                                    gifs.get(2).getSellPositionName(), gifs.get(2).getBannerDesc(),"");
                        }else {
                            LinkRouter.openLink(context,"zy_shelves:" + gifs.get(2).getPositionId());
                        }

                    }
                });

            } catch (Exception e) {
            }
        }

    }

    /**
     * 限时特惠
     */
    public class PreferentialViewHolder extends BaseViewHolder {
        /**
         * 控件
         */
        TextView titleView;
        TextView subtitleView;
        LinearLayout timeLayout;
        FrameLayout flashLayout;
        RecyclerView recyclerView;
        ImageView bgImage;
        /**
         * Started by bindActive with the offer's end time.
         */
        private CountdownView countdownView;
        /**
         * Created once per holder with no data, then refilled by replaceData on every bind.
         */
        private PreferredGridViewadapter gridAdapter;


        public PreferentialViewHolder(View rootView) {
            super(rootView);
            if (rootView != null) {
                flashLayout = getView(R.id.fl_flash);
                bgImage = getView(R.id.iv_bgImage);
                timeLayout = getView(R.id.lt_time_special);
                recyclerView = getView(R.id.recyclerViews);
                countdownView = getView(R.id.cv_countdownView);
                titleView = getView(R.id.tv_title);
                subtitleView = getView(R.id.tv_subtitle);

                // flashLayout's params are replaced in code to give it full width and a 9 dp
                // bottom gap.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, DensityUtil.dp2px(context, 9));
                flashLayout.setLayoutParams(params);

                // The horizontal list is wired once here, and bindActive only replaces its data.
                gridAdapter = new PreferredGridViewadapter(null);
                recyclerView.setLayoutManager(createHorizontalManager(context));
                recyclerView.setAdapter(gridAdapter);

            }
        }

        /**
         * Builds a styled countdown text from endTime with TextSplitter and appends it to
         * timeLayout, so each call adds one more view. The 6 dp value becomes the horizontal
         * padding and the 8 dp value the vertical padding.
         */
        public void setCountdown(long endTime) {
            int padding = DensityUtil.dp2px(context, 6f);
            int paddingTop = DensityUtil.dp2px(context, 8f);
            TextSplitter textSplitter = TextSplitter.create(1,context,endTime,"", R.drawable.timer_shape2);
            TextView textView = textSplitter.setPadding(padding,paddingTop, padding, paddingTop)
                    .setTextColor(Color.BLACK)
                    .setTextSize(40)
                    .setSeparatorColor(Color.WHITE)
                    .build();
            timeLayout.addView(textView);
            timeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // The cast requires timeLayout's parent to be a LinearLayout, because getLayoutParams
            // returns the parent's params type.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timeLayout.getLayoutParams();
            // These margins are raw pixels, not dp-converted like the padding above.
            layoutParams.setMargins(20, 20, 20, 20);
            timeLayout.setLayoutParams(layoutParams);
        }


        /**
         * The offer bean supplies the title, subtitle, background image and countdown. Its goods
         * list replaces the inner adapter's data, and a child-click listener reading the same bean
         * is set again on every bind.
         */
        public void bindActive(final QueryActiveGoodsBean active) {
            if (active != null) {
                titleView.setText(active.getActiveName());
                subtitleView.setText(active.getActiveSubName());
                ImageLoaderHolder.getInstance().display(bgImage, active.getBannerImageUrl());
                countdownView.start(active.getEndTime());
                gridAdapter.replaceData(active.getActiveGoodsInfos());
                gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The clicked position indexes the bean's goods list, the same list just
                        // given to replaceData, so positions line up. That item's goods id, active
                        // id and goods name are passed to GoodsDetailsActivity.
                        if (active.getActiveGoodsInfos() != null && active.getActiveGoodsInfos().size() > 0) {
                            context.startActivity(GoodsDetailsActivity.newIntentWithTracking(context,
                                    active.getActiveGoodsInfos().get(position).getGoodsId(),
                                    active.getActiveGoodsInfos().get(position).getActiveId(),
                                    true,
                                    "",
                                    active.getActiveGoodsInfos().get(position).getGoodsName(),
                                    ""));
                        }
                    }
                });
            }

        }
    }




    /**
     * 分类入口模块
     */
    public class EntraneViewHolder extends BaseViewHolder {
        LinearLayout container;
        GridView gridView;
        TextView openedText;
        /**
         * 适配器
         */
        EntranceAdapter entranceAdapterList;

        /**
         * Tapping tv_Opened opens MineActivity using the view's own context rather than the
         * adapter's field.
         */
        public EntraneViewHolder(View rootView) {
            super(rootView);
            if (rootView != null) {
                gridView = (GridView) getView(R.id.gridView);
                container = getView(R.id.lt_contents);
                openedText = getView(R.id.tv_Opened);
                openedText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.getContext().startActivity(new Intent(view.getContext(), MineActivity.class));
                    }
                });

            }
        }

        /**
         * 设置分类入口数据
         *
         * @param grid
         */
        public void setGrid(Context context, List<AllGoodsPositinBean> grid) {
            // A new EntranceAdapter is created on every bind rather than refilled, so the grid
            // shows exactly the latest list.
            entranceAdapterList = new EntranceAdapter(context, grid);
            gridView.setAdapter(entranceAdapterList);
        }

    }

    /**
     * 自营好货viewHolder
     */
    public class ProprietaryProductsViewHolder extends BaseViewHolder  {
        /**
         * The list last passed to setGoods. The click listener reads it, so it stays null until
         * the first bind.
         */
        List<QuerySellGoodsBean> goods;
        /**
         * 控件
         */
        LinearLayout container;
        /**
         * recyclerView
         */
        RecyclerView recyclerView;
        /**
         * 适配器
         */
        QuerySellListAdapter gridAdapter;

        public ProprietaryProductsViewHolder(View rootView) {
            super(rootView);
            if (rootView != null) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The root gets full width, wrap-content height and a 9 dp bottom gap, because
                // params were not kept when the layout was inflated with a null parent.
                params.setMargins(0, 0, 0, DensityUtil.dp2px(context, 9));
                rootView.setLayoutParams(params);

                container = getView(R.id.lt_contents);
                container.setOrientation(LinearLayout.VERTICAL);
                // A blank 62 dp header from createTitleView comes first, followed by a 1 dp
                // spacer.
                container.addView(createTitleView(""));

                //放一个空白的分割线
                View view = new View(rootView.getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(rootView.getContext(), 1)));
                container.addView(view);


                recyclerView = new RecyclerView(context);
                gridAdapter = new QuerySellListAdapter();
                // Positions index the goods field, which setGoods also gives to gridAdapter. A
                // click on item n opens a good: link for goods n, with its getAttaName and
                // getGoodsName values.
                gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if(goods.get(position) != null) {
                            LinkRouter.openLinkWithParams(context, "good:" + goods.get(position).getGoodsId(),
                                    goods.get(position).getAttaName() ,goods.get(position).getGoodsName(),"");

                        }
                    }
                });
                // Two vertical staggered columns, separated by a 1 dp divider in color_f2f2f2.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL));
                DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(context,
                        DensityUtil.dp2px(context,1f), R.color.color_f2f2f2);
                recyclerView.addItemDecoration(dividerGridItemDecoration);
                recyclerView.setAdapter(gridAdapter);
                container.addView(recyclerView);

                // Nested scrolling is off, so drags on this grid move the outer list instead of
                // being handled as nested scrolling.
                recyclerView.setNestedScrollingEnabled(false);
                // The footer is 42 dp tall and centered, with 7 dp of top padding, and sits under
                // the grid in the container.
                View footerView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.view_rebates_footer, null);
                LinearLayout.LayoutParams params3 =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                DensityUtil.dp2px(context, 42f));
                params3.gravity = Gravity.CENTER;
                footerView.setLayoutParams(params3);
                footerView.setPadding(0,DensityUtil.dp2px(context,7),0,0);
                container.addView(footerView);
            }
        }

        /**
         * Stores the list for the click listener and replaces the grid's data with it. Both must
         * hold the same list for click positions to match.
         */
        public void setGoods(final List<QuerySellGoodsBean> gifts) {
            goods = gifts;
            gridAdapter.replaceData(gifts);
        }


    }

    /**
     * 商品位模块viewHolder
     */
    public class AllGoodsPositinViewHolder extends BaseViewHolder {
        LinearLayout container;
        RecyclerView recyclerView;
        /**
         * 适配器
         */
        SendGiftsGridViewAdapter gridAdapter;

        public AllGoodsPositinViewHolder(View rootView) {
            super(rootView);
            if (rootView != null) {
                container = getView(R.id.lt_contents);
                // The container gets a white background behind the header and the grid.
                container.setBackgroundColor(context.getResources().getColor(R.color.white));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, DensityUtil.dp2px(context, 9));
                // The root gets a 9 dp bottom gap and 10 dp of right padding.
                rootView.setLayoutParams(params);
                rootView.setPadding(0, 0, DensityUtil.dp2px(context, 10), 0);

                container.setOrientation(LinearLayout.VERTICAL);
                container.addView(createTitleView(""));


                recyclerView = new RecyclerView(context);
                // The inner RecyclerView reuses the root's params object, so it also has full
                // width, wrap-content height and a 9 dp bottom margin.
                recyclerView.setLayoutParams(params);
                // A VirtualLayoutManager drives a DelegateAdapter whose only sub-adapter is the
                // SendGiftsGridViewAdapter, which starts empty.
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                gridAdapter = new SendGiftsGridViewAdapter(null
                );
                List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                adapters.add(gridAdapter);
                delegateAdapter.setAdapters(adapters);
                recyclerView.setAdapter(delegateAdapter);
                container.addView(recyclerView);
            }
        }

        /**
         * addAll appends the parsed beans to the adapter's current items, and a new item listener
         * is set on each call. Clicks follow the same good: or zy_shelves: routing as the daily
         * gift slots, indexing the list passed to this call.
         */
        public void setGoods(final List<AllGoodsPositinBean> goods) {
            gridAdapter.addAll((Collection) goods);
            gridAdapter.setOnItemClickListener(new AdapterContract.OnItemClickListener() {
                @Override
                public void onItemClick(BaseVlayoutAdapter parent, View view, int position) {
                    if (!TextUtils.isEmpty(goods.get(position).getBannerUrl())) {
                        LinkRouter.openLinkWithParams(context, "good:" + goods.get(position).getBannerUrl(),
                                goods.get(position).getSellPositionName(), goods.get(position).getBannerDesc(),"");
                    }else {
                        LinkRouter.openLink(context,"zy_shelves:" + goods.get(position).getPositionId());
                    }
                }
            });
        }

    }


    /**
     * 玩趣淘淘模块
     */
    public class PlayingViewHolder extends BaseViewHolder {
        /**
         * 控件
         */
        LinearLayout container;
        /**
         * recyclerView
         */
        RecyclerView recyclerView;
        /**
         * 适配器
         */
        PlayingListViewAdapter gridAdapter;
        List<AllGoodsPositinBean> goods;

        public PlayingViewHolder(View rootView) {
            super(rootView);
            if (rootView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, DensityUtil.dp2px(context, 9));
                rootView.setLayoutParams(params);

                container = getView(R.id.lt_contents);
                container.setOrientation(LinearLayout.VERTICAL);
                container.addView(createTitleView(""));

                    recyclerView = new RecyclerView(context);
                    gridAdapter = new PlayingListViewAdapter(null);
                    FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
                    // Scrolling is switched off on the FullyLinearLayoutManager, so this list does
                    // not scroll on its own inside the page.
                    fullyLinearLayoutManager.setScrollEnabled(false);
                    recyclerView.setLayoutManager(fullyLinearLayoutManager);
                    recyclerView.setAdapter(gridAdapter);
                    container.addView(recyclerView);

            }
        }

        /**
         * Keeps the list and replaces the inner adapter's data with it.
         */
        public void setGoods(final List<AllGoodsPositinBean> goods) {
            this.goods = goods;
            gridAdapter.replaceData(goods);

            }
    }


}
