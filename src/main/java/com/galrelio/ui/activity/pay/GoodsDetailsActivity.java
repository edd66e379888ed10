/*
 * Shows one product's detail screen. The static intent factories put the product id, and
 * optionally an activity id and a special-offer flag, into extras; two of them also send a click
 * tracking event. initViewAndData reads those extras and asks the presenter for either the plain
 * detail or the activity-bound detail. The presenter answers through showGoodsDetails or refresh,
 * which fill the banner, labels, price texts and illustration list and send view-tracking events.
 * For special-offer goods, a tick-driven countdown updates the remaining-time text and disables
 * buying at zero; onDestroy disposes it.
 */
package com.galrelio.ui.activity.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.vise.log.ViseLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galrelio.R;
import com.galrelio.adapter.GoodsDetailsImageAdapter;
import com.galrelio.adapter.GoodsLabelAdapter;
import com.galrelio.adapter.GridViewAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.GoodsDetailsBean;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.bean.GoodsLabelsBean;
import com.galrelio.bean.goodsdetails.LllustrationInfoBean;
import com.galrelio.image.ImageHelper;
import com.galrelio.mvp.presenter.GoodsDetailsPresenter;
import com.galrelio.mvp.view.GoodsDetailsPageView;
import com.galrelio.statistics.EventParamet;
import com.galrelio.statistics.EventTracker;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.ui.dialog.GoodsCalculateDialog;
import com.galrelio.ui.dialog.GoodsParamDialogFragment;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.DividerGridItemDecoration;
import com.galrelio.view.photoview.PhotoViewPagerActivity;
import com.galrelio.view.scrollablelayoutlib.ScrollableHelper;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;
import com.galrelio.view.status.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 商品详情页
 */
public class GoodsDetailsActivity extends TitleActivity<GoodsDetailsPresenter> implements GoodsDetailsPageView ,SensorsEventNames{

    /**
     * Besides starting the purchase flow, this button is made unclickable and grey once a special
     * offer has no time left, both in bindGoodsInfo and on the last countdown tick.
     */
    @BindView(R.id.btn_buy)
    TextView btnBuy;

    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;

    @BindView(R.id.label_recyclerView)
    RecyclerView labelRecyclerView;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.details_recycler)
    RecyclerView recyclerView;

    GoodsParamDialogFragment paramDialogFragment;

    /**
     * Read from the "goods_id" extra; -1 means the extra was absent, and the screen then finishes
     * without loading.
     */
    private int goodsId;
    /**活动id*/
    private int activeId;

    /**商品是否是特价商品*/
    private boolean goodsTypes;

    /**
     * Set only after a successful load; showConfigDialog and refresh read it, so they rely on a
     * detail having arrived.
     */
    private GoodsDetailsBean goodsDetails;
    /**
     * Created in initRecyclerView before any load starts, so it already exists when
     * showGoodsDetails hands it the illustrations.
     */
    private GoodsDetailsImageAdapter imageAdapter;

    /**
     * Used both as the period passed to CountDownUtil.interval and as the amount taken off
     * remainingTime per tick, so remainingTime must be in the same unit.
     */
    private long tickInterval = 1000;
    private long remainingTime;//特价商品限时抢购剩余时间
    /**
     * Raised each time a countdown starts; a tick carrying an older value returns early, so only
     * the newest countdown writes to the views.
     */
    private int countdownGeneration;
    /**
     * Replaced on every startCountdown after the previous subscription is disposed, and disposed
     * again in onDestroy.
     */
    private Disposable countdownDisposable;
    /**
     * Index into the spec list (normList); bindConfig stores it, and the buy flow opens the
     * calculator for that spec.
     */
    private int selectedIndex = 0;
    /**
     * Nothing in this class reassigns it, so the calculator dialog always opens with a quantity of
     * 1.
     */
    private int quantity = 1;

    /**
     * Filled by showGoodsDetails; a banner tap passes this field, not the setup parameter, to the
     * photo pager.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<LllustrationInfoBean> illustrationList = new ArrayList<>();
    /**
     * Static, so every instance shares it: the value written by the most recent
     * newIntentWithSource or newIntentWithTracking call is the one sent as ModuleSource by the
     * next detail-view event.
     */
    private static String moduleSource = "";


    /**
     * 获取该页面的Intent
     */
    public static Intent newIntent(int goodsId) {
        // Delegates with empty strings, so even this plain factory sends a ClickCommodity event
        // with empty search, source and sort values.
        return newIntentWithSource(goodsId, "", "", "");
    }

    public static Intent newIntentWithSource(int goodsId,String moduleSource1,String searchKeyWord,String sort) {
        moduleSource = moduleSource1;
        //商品点击
        SensorsTracker.track2("ClickCommodity",new EventParams()
                .add("SearchKeyWord", searchKeyWord)
                .add("ModuleSource",moduleSource)
                .add("SortBy",sort));

        // Uses the application's current activity as context and puts only goods_id, so the opened
        // screen sees activeId 0 and goodsTypes false and loads through loadDetail.
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("goods_id", goodsId);
        return intent;
    }

    public static Intent newIntentWithTracking(Context context, int goodsId,int activeId,boolean goodsType,
                                               String moduleSource1,String searchKeyWord,String sort) {
        //商品点击
        moduleSource = moduleSource1;
        SensorsTracker.track2("ClickCommodity",new EventParams()
                .add("SearchKeyWord", searchKeyWord)
                .add("ModuleSource",moduleSource)
                .add("SortBy",sort));

        // Tracks the click first, then builds the same intent as the four-argument newIntent.
        return newIntent(context, goodsId,activeId,goodsType);
    }

    /**
     * Carries all three extras; with goodsTypes true, the screen loads by activity id plus goods
     * id and runs the countdown.
     */
    public static Intent newIntent(Context context, int goodsId,int activeId,boolean goodsTypes) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("activeId",activeId);
        intent.putExtra("goodsTypes",goodsTypes);
        return intent;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("商品详情");
        goodsId = getIntent().getIntExtra("goods_id", -1);
        activeId = getIntent().getIntExtra("activeId",0);
        goodsTypes = getIntent().getBooleanExtra("goodsTypes",false);

        // Finishing here skips the adapter setup and the load, so no presenter callback follows.
        if (goodsId == -1) {
            ViseLog.d((Object) "GoodsDetailsActivity>>>商品ID未设置>>>>>");
            finish();
        } else {
            initRecyclerView();
            // The loading dialog stays up until showGoodsDetails or refresh calls hideLoading.
            showLoadingDialog("加载中......");

            // Special-offer goods are fetched in the context of their activity, others by id
            // alone; the EventMessage reload takes the same choice.
            if(!goodsTypes){
                getPresenter().loadDetail(goodsId);
            }else{
                getPresenter().loadDetailByIds(activeId,goodsId);
            }

            ((ScrollableLayout)findView(R.id.scrollableLayout)).getHelper().setScrollChildProvider(new ScrollableHelper.ScrollChildProvider() {
                @Override
                public View getScrollableView() {
                    // ScrollableLayout hands further scrolling to this list once its header is
                    // fully scrolled.
                    return recyclerView;
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void EventMessage(EventMessage eventMessage) {
        // Code 666 reloads the detail with the same plain-or-activity choice, but only when
        // getUser_2 returns a user.
        if(eventMessage.what == 666){
            if(MainApplication.getApplication().getUser_2() == null){
                return;
            }

            showLoadingDialog(null);

            if(!goodsTypes){
                getPresenter().loadDetail(goodsId);
            }else{
                getPresenter().loadDetailByIds(activeId,goodsId);
            }

        }

        // Codes 688 and 689 close the screen only when arg1 repeats the same value; any other
        // pairing is ignored.
        if(eventMessage.what == 688 && eventMessage.arg1 == 688){
            finish();
        }else if(eventMessage.what ==  689 && eventMessage.arg1 == 689){
            finish();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @OnClick({R.id.btn_buy, R.id.ll_select_goods_config,R.id.lt_prompt})
    public void onViewClick(View view) {
        // The buy button and the spec row lead to the same calculator dialog; lt_prompt opens a
        // tips sheet instead.
        switch (view.getId()) {
            case R.id.btn_buy:
                onBuyClick();
                break;
            case R.id.ll_select_goods_config:
                onBuyClick();
                break;
            case R.id.lt_prompt:
                final CommonDialog dialog = new CommonDialog(getActivity2());
                // Passes false to withClickable; the sheet's close icon dismisses it.
                dialog.withClickable(false);

                View view2 = getLayoutInflater().inflate(R.layout.dialog_buying_tips_view, null);
                View iv_gb = view2.findViewById(R.id.iv_gb);
                iv_gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.setContentView(view2);
                dialog.withTitleColor(R.style.mypopwindow_anim_style);
                // Full screen width, 75% of screen height, anchored at the bottom; on a 2000 px
                // tall screen that is 1500 px.
                dialog.withPadding(AppUtils.getScreenWidth(getActivity2()),(int)(AppUtils.getScreenHeight(getActivity2())*0.75),Gravity.BOTTOM);
                dialog.show();

                break;
        }
    }

    private void onBuyClick() {
        showConfigDialog(selectedIndex, quantity);
    }

    /**
     * 弹出花分期计算
     */
    private void showConfigDialog(final int index, int quantity) {
        final GoodsCalculateDialog calculateDialog = new GoodsCalculateDialog(getActivity2());
        // Takes the spec at the given index from normList, which needs a loaded goodsDetails with
        // at least index+1 specs.
        GoodsSpecificationsBean goodsConfig = goodsDetails.getNormList().get(index);
        long price;
        // Special-offer goods use getGoodsPrice instead of getPrice; freight is added either way,
        // e.g. 10000 + 500 = 10500 in the bean's units.
        if(!goodsTypes){
            price = goodsConfig.getPrice() + goodsDetails.getFreight();
        }else{
            price = goodsConfig.getGoodsPrice() + goodsDetails.getFreight();
        }
        // An activity id of 0 is sent as null, any other value as its decimal string, e.g. 37
        // becomes "37".
        String activeId = goodsDetails.getActiveId()!=0? goodsDetails.getActiveId()+"":null;
        // Opens with a fixed "12期" period, the stored quantity, and the category id as a string.
        calculateDialog.setParams(0, price, "12期", quantity, true, goodsDetails.getCategoryId()+"",activeId);
        calculateDialog.setSelectListener(new GoodsCalculateDialog.BudgetSelectListener() {
            @Override
            public void onBudgetSelected(float rate, String periods, long sumInterest, long budget, int numberOfPeriods) {
                // Picking a budget only closes the dialog; the chosen values are not used here.
                calculateDialog.dismiss();
            }
        });
        calculateDialog.show();
    }

    @Override
    public void showGoodsDetails(GoodsDetailsBean result, List<String> bannerList, List<LllustrationInfoBean> illustrationList1) {
        hideLoading();

        // A null result switches the layout to EMPTY, checking the status first so an EMPTY layout
        // is not set again.
        if (result == null) {
            //加载失败则显示错误视图
            if(loadingLayout.getStatus() != LoadingLayout.EMPTY){
               loadingLayout.setStatus(LoadingLayout.EMPTY);
            }

        } else {
            // The order matters: the detail is stored before bindGoodsInfo and before the tracking
            // code below reads it.
            showContent();
            this.goodsDetails = result;
            goodsDetails.setGoodsTyps(goodsTypes);

            // addAll appends, so the field lists keep every batch passed in while this activity
            // lives.
            this.bannerImages.addAll(bannerList);
            this.illustrationList.addAll(illustrationList1);
            setupLabels(result.getGoodsLabelsBeans());
            setupBanner(bannerList);
            bindGoodsInfo(result);
            imageAdapter.replaceData(illustrationList1);
            // With no specs, nothing is tracked; bindGoodsInfo has already shown a toast and
            // finished the screen for this case.
            if(result.getNormList() == null || result.getNormList().size() ==0){
                return;
            }

            //加入浏览商品详情埋点
            EventParamet eventParamet = new EventParamet();
            // This event always reports the first spec's getPrice, even for special-offer goods.
            eventParamet.put("price",result.getNormList().get(0).getPrice()+"");
            eventParamet.put("commodityId",result.getId()+"");

            // Without a user the phone field is a fixed placeholder; otherwise it is the account
            // name.
            if(MainApplication.getApplication().getUser_2() == null){
                eventParamet.put("phone","not log in");
            }else{
                eventParamet.put("phone", MainApplication.getApplication().getUser_2().getUser().getAccountName() + "");
            }

            EventTracker.trackEvent("commodity_detail_visit", eventParamet);

            //浏览商品详情页面
            EventParams eventParams = new EventParams();
            // ModuleSource comes from the static field, i.e. from whichever factory call ran last.
            eventParams.add("ModuleSource",moduleSource);
            eventParams.add("storeID",result.getSupplierId()+"");
            eventParams.add("storeName",result.getSupplierName());
            eventParams.add("CommodityID",result.getId()+"");
            eventParams.add("CommodityName",result.getGoodsName());
            eventParams.add("CommodityFirstClass",result.getGoodsName());
            eventParams.add("CommodityBrand",result.getGoodsTitle());

            // Price fields come from the first spec; CurrentPrice follows the same special-offer
            // choice as the price texts.
            if(result.getNormList() !=null && result.getNormList().size()>0 && result.getNormList().get(0)!=null){
                GoodsSpecificationsBean goodsConfig  = result.getNormList().get(0);
                if(!goodsTypes) {
                    eventParams.add("CurrentPrice",goodsConfig.getPrice());
                }else{
                    eventParams.add("CurrentPrice",goodsConfig.getGoodsPrice());
                }
                eventParams.add("CommodityOriginalPrice",goodsConfig.getBasePrice());//原价
                eventParams.add("PricePerMonth",goodsConfig.getInstallmentAmount());

                eventParams.add("QuantitySoldOut",goodsConfig.getSaleNum());
            }

            SensorsTracker.track2("ViewCommodityDetailPage",eventParams);


        }
    }


    private void setupLabels(List<GoodsLabelsBean> goodsLabels){
        // A null or empty label list leaves the label list without a layout manager or adapter.
        if(goodsLabels != null && goodsLabels.size() > 0) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity2());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            // Labels flow in a row and pack toward the end edge.
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_END);
            GoodsLabelAdapter goodsLabelAdapter = new GoodsLabelAdapter(getActivity2());
            goodsLabelAdapter.replaceData(goodsLabels);
            labelRecyclerView.setLayoutManager(flexboxLayoutManager);
            labelRecyclerView.setAdapter(goodsLabelAdapter);
        }
    }

    @Override
    public void refresh() {
        hideLoading();
        // Also switches the layout to EMPTY and returns silently when no detail or spec is
        // present.
        if(loadingLayout.getStatus() != LoadingLayout.EMPTY){
            loadingLayout.setStatus(LoadingLayout.EMPTY);
        }

        if (goodsDetails == null || goodsDetails.getNormList() == null || goodsDetails.getNormList().size()==0) {
            return;
        }

        //加入浏览商品详情埋点
        EventParamet eventParamet = new EventParamet();
        // Unlike showGoodsDetails, the price here follows the special-offer flag.
        if(goodsTypes){
            eventParamet.put("price",goodsDetails.getNormList().get(0).getGoodsPrice()+"");
        }else{
            eventParamet.put("price",goodsDetails.getNormList().get(0).getPrice()+"");
        }

        eventParamet.put("commodityId",goodsDetails.getId()+"");
        if(MainApplication.getApplication().getUser_2() == null){
            eventParamet.put("phone","user is not login");
        }else{
            eventParamet.put("phone", MainApplication.getApplication().getUser_2().getUser().getAccountName() + "");
        }

    }

    private void setupBanner(final List<String> bannerImages) {

        ImageHelper.setupBanner(mContentBanner, bannerImages, new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner bgaBanner, ImageView imageView, String s, int position) {
                // The tapped position indexes the field list, which the pager receives together
                // with it.
                startActivity(PhotoViewPagerActivity.newIntent(getActivity2(),GoodsDetailsActivity.this.bannerImages,position));
            }
        });
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo(GoodsDetailsBean goodsDetails) {
        if (goodsDetails != null) {
            this.goodsDetails = goodsDetails;
            goodsDetails.setGoodsTyps(goodsTypes);
            setTextIfNotEmpty(R.id.goods_name_text, goodsDetails.getGoodsName());
            setTextIfNotEmpty(R.id.goods_intro_text, goodsDetails.getGoodsDesc());
            // Only special-offer goods show the remaining-time text; for others it keeps its
            // layout visibility.
            if(goodsTypes){
                //初始化特价商品剩余时间
                String endTime = goodsDetails.getEndTime();
                TextView textView = (TextView) findView(R.id.tv_remaining_time);
                textView.setVisibility(View.VISIBLE);
                
                // endTime is taken as the remaining amount, not a clock time: a positive number
                // starts the countdown, while empty or zero shows all zeros and disables buying at
                // once.
                if(!TextUtils.isEmpty(endTime) && Long.valueOf(endTime) > 0){
                    startCountdown(textView,endTime);
                }else{
                    textView.setText("特价剩余"+":00:00:00");
                    btnBuy.setClickable(false);
                    btnBuy.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                    findView(R.id.ll_select_goods_config).setClickable(false);
                }
            }

            // The first spec is bound initially; an empty spec list shows an error toast and
            // finishes the screen.
            if(goodsDetails.getNormList()!=null && goodsDetails.getNormList().size()>0){
                bindConfig(goodsDetails.getNormList().get(0), selectedIndex);
            }else{
                showToast("数据出现错误");
                finish();
            }

            ((TextView)findView(R.id.market_price)).getPaint().setAntiAlias(true);
            ((TextView)findView(R.id.market_price)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

            // A footer is appended under the illustrations with the supplier name and customer
            // phone.
            imageAdapter.addFooterView(createFooterView(goodsDetails.getSupplierName(),goodsDetails.getCustomerPhone()));
        }
    }

    private void bindConfig(GoodsSpecificationsBean goodsConfig, int index) {
        // The index is stored even when the spec is null, in which case no text changes.
        this.selectedIndex = index;
        if (goodsConfig != null) {
            // The monthly installment is formatted by PriceFormatter and prefixed with a yuan
            // sign.
            String perioAmount = PriceFormatter.format(goodsConfig.getInstallmentAmount());
            setTextIfNotEmpty(R.id.month_pay_price,"¥"+ perioAmount);
            setTextIfNotEmpty(R.id.goods_sold, String.format(getString(R.string.goods_sold), goodsConfig.getSaleNum()));
            // Market price is the spec's base price; bindGoodsInfo draws it with a strike-through.
            setTextIfNotEmpty(R.id.market_price, String.format(getString(R.string.goods_market_price),
                    PriceFormatter.format(goodsConfig.getBasePrice())));
            // Current price follows the same rule as the calculator: getGoodsPrice for special
            // offers, getPrice otherwise.
            if(!goodsTypes) {
                setTextIfNotEmpty(R.id.current_price, String.format(getString(R.string.goods_current_price),
                        PriceFormatter.format(goodsConfig.getPrice())));
            }else{
                setTextIfNotEmpty(R.id.current_price, String.format(getString(R.string.goods_current_price),
                        PriceFormatter.format(goodsConfig.getGoodsPrice())));
            }

            setTextIfNotEmpty(R.id.tv_specifications,"已选 \""+goodsConfig.getNormName()+"\"");

        }
    }

    /**
     * 特价倒计时
     *
     * @param endTime 剩余时间
     */
    private void startCountdown(final TextView remainingTextView, String endTime) {
        if (!TextUtils.isEmpty(endTime)) {
            remainingTime = Long.valueOf(endTime);
            // The new generation is captured before the old subscription is disposed, so any late
            // tick from it fails the check below.
            final int generation = ++countdownGeneration;
            CountDownUtil.dispose(countdownDisposable);
            countdownDisposable = CountDownUtil.interval(tickInterval, new CountDownUtil.DelayCallback() {

                @Override
                public void onTick(long number) {
                    if (generation != countdownGeneration) {
                        return;
                    }
                    // Each tick subtracts one interval before testing; e.g. starting at 5000 with
                    // a 1000 interval, ticks show 4000, 3000, 2000 and 1000, and the fifth reaches
                    // 0.
                    remainingTime = remainingTime - tickInterval;
                    if (remainingTime > 0) {
                        remainingTextView.setText("特价剩余"+":"+DateFormatter.formatTime(remainingTime));
                    } else {
                        // At zero or below, the text freezes at 00:00:00 and both purchase entry
                        // points stop taking clicks; later ticks repeat this.
                        remainingTextView.setText("特价剩余"+":00:00:00");
                        btnBuy.setClickable(false);
                        btnBuy.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                        findView(R.id.ll_select_goods_config).setClickable(false);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The ticks write to this screen's views, so they stop with it.
        CountDownUtil.dispose(countdownDisposable);
        super.onDestroy();
    }

    private void initRecyclerView() {
        imageAdapter = new GoodsDetailsImageAdapter();
        // A vertical list; ScrollableLayout is told to scroll it in initViewAndData.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(imageAdapter);
    }

    private View createFooterView(String supplierName, String customerPhone) {
        LinearLayout linearLayout = new LinearLayout(this.getActivity2());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // 10 dp margins above and below, converted to pixels for the current density.
        layoutParams.setMargins(0, DensityUtil.dp2px(getActivity2(),10), 0, DensityUtil.dp2px(getActivity2(), 10));

        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);

        // Three centred grey lines: supplier, customer phone, and a fixed text.
        linearLayout.addView(createTipView("本商品及服务由" + supplierName + "提供"));
        linearLayout.addView(createTipView("如有疑问，请拨打" + customerPhone));
        linearLayout.addView(createTipView("示例科技股票代码 0000.HK"));

        return linearLayout;
    }

    public TextView createTipView(String content){
        TextView textView = new TextView(this.getActivity2());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(R.color.color_909090));
        textView.setTextSize(12);
        // Empty or null content leaves the TextView without text.
        if(!TextUtils.isEmpty(content)){
            textView.setText(content);
        }
        return textView;
    }

    public void showPaymentOptionsDialog() {

        final CommonDialog dialog = new CommonDialog(getActivity2());
        dialog.withClickable(false);

        View view = getLayoutInflater().inflate(R.layout.dialog_paymentoptions_view, null);
        View iv_gb = view.findViewById(R.id.iv_gb);
        iv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The inflated layout goes in as the footer; its close icon dismisses the dialog.
        dialog.setFooterView(view);

        dialog.withTopImage(getDrawableRes(R.drawable.button_there))
                .withLayoutRes(getResources().getColor(R.color.white));

        // This button opens the installment calculator and then closes this dialog.
        dialog.withNegativeButton("马上花分期", new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                onBuyClick();
                dialog.dismiss();
            }
        });
        // This button only closes the dialog.
        dialog.withNeutralButton("全额购买", new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.withTitleColor(R.style.mypopwindow_anim_style);
        // Full screen width, anchored to the bottom, with 0 passed as the height.
        dialog.withPadding(AppUtils.getScreenWidth(getActivity2()),0,Gravity.BOTTOM);
        dialog.show();
    }

    public void onNotSelect() {
    }

    /**
     * 首付比例
     */
    public void setupDownPaymentGrid(RecyclerView recyclerView) {
        final List<String> downPaymentList = new ArrayList<>();
        // One full-down-payment entry followed by 10% to 100% in steps of 10 (i=1 gives "10%"),
        // eleven entries in four columns.
        downPaymentList.add("全首付");
        for (int i = 1;i<=10;i++){
            String text1 = i*10+"";
            downPaymentList.add(text1+"%");
        }

        final GridViewAdapter gridAdapter = new GridViewAdapter(0,downPaymentList);
        //瀑布状态管理器，传递列数以及排列方法
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        //设置默认分割线，一般用于GridLayoutManager
        DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(getActivity2());
        itemDecoration.setPaintColor(this.getActivity2(), R.color.white);
        //添加分割线
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(gridAdapter);
        // A tap on an item child only moves the adapter's selection.
        gridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                gridAdapter.setSelectedPosition(position);
            }
        });




    }
    /**
     * 分期
     */
    public void setupPeriodGrid(RecyclerView recyclerView) {
        final List<String> downPaymentList = new ArrayList<>();
        // Builds four period labels, i*3 for i from 1 to 4: 3期, 6期, 9期, 12期.
        for (int i = 1;i<=4;i++){

            String text1 = i*3+"";
            downPaymentList.add(text1+"期");
        }

        final GridViewAdapter gridAdapter = new GridViewAdapter(0,downPaymentList);
        //瀑布状态管理器，传递列数以及排列方法
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        //设置默认分割线，一般用于GridLayoutManager
        DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(getActivity2());
        itemDecoration.setPaintColor(this.getActivity2(), R.color.white);
        //添加分割线
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                gridAdapter.setSelectedPosition(position);
            }
        });

    }

    public void showContent() {
        // Sets SUCCESS only when the layout is not already in that state.
        if(loadingLayout.getStatus() != LoadingLayout.SUCCESS){
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }
}
