/*
 * Shows one product's details: the static start methods pack the product id, activity id, spec id,
 * type and search context into Intent extras and launch this screen from the application's current
 * activity. initViewAndData reads those extras, shows a back-cancellable loading dialog and asks
 * the presenter for the cart count, the product and the VIP state; results arrive through the
 * GoodsDetailView callbacks, which fill the banner, labels, spec text, detail images and overseas
 * section. The spec dialog and the buy handling share normIndex, quantity, isVip and goodsDetail,
 * so showGoodsDetail must have stored goodsDetail before any dialog opens. One countdown
 * subscription at a time drives the special-price timer and is disposed on destroy.
 */
package com.galrelio.ui.activity.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.adapter.GoodsDetailsImageAdapter;
import com.galrelio.adapter.GoodsLabelAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.GoodsLabelsBean;
import com.galrelio.bean.goodsdetails.GoodsDetailInfoBean;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.bean.goodsdetails.LllustrationInfoBean;
import com.galrelio.bean.userinfo.VipUserInfo;
import com.galrelio.comm.config.G;
import com.galrelio.image.ImageHelper;
import com.galrelio.mvp.presenter.GoodsInfoPresenter;
import com.galrelio.mvp.view.GoodsDetailView;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.order.ConfirmOrderActivity;
import com.galrelio.ui.activity.vip.TakeCardActivity;
import com.galrelio.ui.dialog.GoodsParamDialogFragment;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.util.app.DialogHelper;
import com.galrelio.util.app.ToastUtils;
import com.galrelio.view.photoview.PhotoViewPagerActivity;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;
import com.galrelio.view.scrollablelayoutlib.ScrollableHelper.ScrollChildProvider;
import com.galrelio.view.status.LoadingLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 商品详情页面
 */
public class GoodsDetailsCompatibleActivity extends TitleActivity<GoodsInfoPresenter> implements GoodsDetailView {
    //商品类型
    public enum GOODSTYPES {
        AT,
        DT,
        HT,
    }
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.details_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.label_recyclerView)
    RecyclerView labelRecyclerView;

    GoodsParamDialogFragment paramDialog;


    //服务器返回的商品信息
    private GoodsDetailInfoBean goodsDetail;
    private GoodsDetailsImageAdapter imageAdapter;
    /**
     * Only a default; initIntentData overwrites it with the serialized extra, which is null when
     * the intent carries no "goodsType".
     */
    private GOODSTYPES goodsType = GOODSTYPES.DT;
    private long goodsId;//商品Id
    /**
     * 0 means no activity; passed straight to loadGoods together with goodsId and goodsType.
     */
    private long activeId = 0L;
    /**
     * Used both as the CountDownUtil interval and as the amount subtracted from remainingTime per
     * tick, so remainingTime is counted in the same unit as this interval.
     */
    private long tickInterval = 1000;
    /**
     * Index into goodsDetail.getNormList(); starts at 0 so the first spec is shown when no normId
     * matches.
     */
    private int normIndex = 0;//选中的规格下标
    private int quantity = 1;
    /**
     * 0 means no preferred spec, which makes selectDefaultNorm skip its id search.
     */
    private long normId=0;//规格Id
    /**
     * Static, so the value is held at class level and the latest launch of any instance overwrites
     * it.
     */
    private static String moduleSource="";//模块类型
    private String searchKeyWord="";//搜索关键字
    private String sortBy="asc";//排序类型
    private List<String> imageUrls = new ArrayList<>();//轮播图片
    Disposable countDownDisposable;
    private long remainingTime;
    /**
     * Created only once, so supplier name and phone come from the first loaded product even after
     * later reloads.
     */
    private View footerView = null;//详情的尾部View
    private VipUserInfo vipUserInfo;
    private boolean isVip = false;//是否为VIP
    /**
     * Read from the "pageType" extra in onNewIntent; true means a full product reload.
     */
    private boolean pageType=true;
    /**
     * Original buy-button background, cached on first use so it can be restored after the button
     * is grayed out.
     */
    private Drawable buyBackground;

    /**
     * 普通跳转
     *
     * @param goodsId 商品
     * @param activeId 活动Id
     * @param type 商品类型
     */
    public static void start(long goodsId,long activeId, GOODSTYPES type) {
            // Delegates with normId 0 and empty module, keyword and sort strings.
            startWithNormId(goodsId,activeId,0, type,   "",   "",   "");

    }

    /**
     * 商城中心跳转
     *
     * @param goodsId 商品
     * @param normId 规格Id
     * @param type 商品类型
     * @param moduleSource 跳转模块
     */
    public static void startWithKeywords(long goodsId, long normId, GOODSTYPES type, String moduleSource,
                                         String searchKeyWord,String sortBy) {
            // Store entry: no activity, so activeId is 0, but a spec id may preselect a norm.
            startWithNormId(goodsId,0,normId, type, moduleSource, searchKeyWord, sortBy);

    }

    /**
     * 最终跳转
     *
     * @param goodsId  商品
     * @param activeId 活动Id
     * @param normId 规格Id
     * @param type 商品类型
     * @param moduleSource 跳转模块
     */
    public static void startWithNormId(long goodsId, long activeId,long normId,
                                       GOODSTYPES type,String moduleSource, String searchKeyWord,String sortBy) {
        // Non-positive ids are rejected with a toast and no screen is started.
        if (goodsId <= 0) {
            ToastUtils.show(MainApplication.getApplication(), "数据异常");
            return;
        }
        // The intent is built and started from the activity that MainApplication reports, so
        // callers need no Context of their own.
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), GoodsDetailsCompatibleActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("activeId", activeId);
        intent.putExtra("normId", normId);
        // The enum is Serializable, which is why initIntentData reads it back with
        // getSerializableExtra.
        intent.putExtra("goodsType", type);
        intent.putExtra("ModuleSource",moduleSource);
        intent.putExtra("SearchKeyWord",searchKeyWord);
        intent.putExtra("SortBy",sortBy);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }


    @Override
    protected void initViewAndData(Bundle bundle) {
        setTitle("商品详情");
        // Must run first: goodsId, activeId and goodsType used by loadGoods below come from these
        // extras.
        initIntentData();//获取传来的值
        //获取购物车数量
        getPresenter().loadCartCount();
        //刷新
        refresh();
        //获取数据
        getPresenter().loadGoods(goodsId, activeId, goodsType);
        //加载用户状态
        getPresenter().loadVipInfo();
    }

    private void initIntentData() {
        // Missing long extras fall back to 0; missing string extras come back as null, replacing
        // the field defaults.
        goodsId = getIntent().getLongExtra("goods_id", 0);
        activeId = getIntent().getLongExtra("activeId", 0);
        goodsType = (GOODSTYPES) getIntent().getSerializableExtra("goodsType");
        moduleSource=getIntent().getStringExtra("ModuleSource");
        searchKeyWord=getIntent().getStringExtra("SearchKeyWord");
        sortBy=getIntent().getStringExtra("SortBy");
        normId=getIntent().getLongExtra("normId",0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent changes nothing.
        if (intent != null) {
            pageType = intent.getBooleanExtra("pageType", true);
            // pageType true: the new intent replaces the current one and both the product and the
            // VIP state are reloaded.
            if (pageType) {
                setIntent(intent);
                getIntent().putExtras(intent);
                initIntentData();
                refresh();
                getPresenter().loadGoods(goodsId, activeId, goodsType);
                getPresenter().loadVipInfo();

            }else {
                // pageType false: the current intent is kept, marked with pageType false, and the
                // new extras are merged over it, so keys absent from the new intent keep earlier
                // values; only the VIP state is reloaded, not the product.
                getIntent().putExtra("pageType", pageType);
                setIntent(getIntent());
                getIntent().putExtras(intent);
                initIntentData();
                refresh();
                getPresenter().loadVipInfo();
            }
        }
    }

    @OnClick({R.id.btn_buy, R.id.lt_shopping, R.id.btn_shoppingCart, R.id.lt_prompt, R.id.open_vip, R.id.ll_select_goods_config})
    public void onViewClick(View view) {
        // Buy and the spec row open the spec dialog in buy mode; the cart button opens it with
        // isBuy false.
        switch (view.getId()) {
            //立即购买
            case R.id.btn_buy:
                showParamDialog(true);
                break;
            case R.id.ll_select_goods_config://弹出商品选择的的布局
                showParamDialog(true);
                break;
            case R.id.lt_shopping:
                //跳转到主页
                postEvent(new EventMessage(691, 691));
                startActivity(new Intent(this, MainActivity.class));
                break;
            //购物车
            case R.id.btn_shoppingCart:
                showParamDialog(false);
                break;
            //购买须知弹窗
            case R.id.lt_prompt:
                final CommonDialog dialog = new CommonDialog(getActivity2());
                dialog.withClickable(false);
                dialog.withShowTitle(false);

                View childView = getLayoutInflater().inflate(R.layout.dialog_buying_tips_view, null);
                // Overseas goods show the lt_shopping row inside the tips dialog; other types hide
                // it.
                if ("OVERSEAS".equals(goodsDetail.getGoodsType())) {
                    childView.findViewById(R.id.lt_shopping).setVisibility(View.VISIBLE);
                } else {
                    childView.findViewById(R.id.lt_shopping).setVisibility(View.GONE);
                }
                childView.findViewById(R.id.iv_gb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(childView);

               dialog.withTitleColor(R.style.mypopwindow_anim_style);
                dialog.withPadding(AppUtils.getScreenWidth(getActivity2()), 0, 80);
                dialog.show();
                break;
            //开通VIP
            case R.id.open_vip:
                TakeCardActivity.start();
                break;

        }
    }


    /**
     * EventBus回调
     */
    @Override
    public void EventMessage(EventMessage message) {
        // 666 reloads VIP state only when a user is present and no VIP info has been received yet;
        // 688 and 689, each with a matching arg1, close the screen.
        if (message.what == 666) {
            if (MainApplication.getApplication().getUser_2() == null) return;
            if (vipUserInfo == null)
                getPresenter().loadVipInfo();
        } else if (message.what == 688 && message.arg1 == 688) {
             finish();
        } else if (message.what == 689 && message.arg1 == 689){
            finish();
        }
    }

    /**
     * 启用事件总线
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 显示参数对话框
     */
    private void showParamDialog(boolean isBuy) {
        // Does nothing until showGoodsDetail has stored the product.
        if (goodsDetail != null) {
            // A new dialog is built on each open with the first banner image (or an empty string),
            // the current normIndex, quantity, isVip and the mode flag, so it reopens on the last
            // selection.
            paramDialog = GoodsParamDialogFragment.newInstance(imageUrls.size() > 0 ? imageUrls.get(0) : "",
                    goodsDetail.getNormList(), normIndex, quantity, isVip, isBuy)
                    .setListener(new GoodsParamDialogFragment.GoodsActionListener() {
                        @Override
                        public void onNumberChanged(GoodsSpecificationsBean normal, int quantity, int currentNumber, boolean isVip) {
                            // The callback's third argument is stored as the quantity and its
                            // second as normIndex, which showSpecification then shows.
                            GoodsDetailsCompatibleActivity.this.quantity = currentNumber;
                            normIndex = quantity;
                            showSpecification(normal, quantity);
                        }

                        @Override
                        public void onBuyClicked(GoodsSpecificationsBean normal, int quantity, int number, boolean isVip) {
                            GoodsDetailsCompatibleActivity.this.quantity = number;
                            normIndex = quantity;
                            showSpecification(normal, quantity);
                            // Dismissed before handleBuyAction so a follow-up screen or dialog
                            // opens over the page, not over the dialog.
                            paramDialog.dismiss();
                            handleBuyAction(normal, isVip);
                        }
                    });
            paramDialog.show(getSupportFragmentManager(), "goods_params");

        }
    }

    /**
     * 处理购买与加入购物车
     */
    private void handleBuyAction(GoodsSpecificationsBean bean, boolean isVip) {
        // Logged-out users go to LoginActivity; otherwise a true flag from the dialog leads to
        // order confirmation and false calls joinGroup with the quantity, goods id and norm id.
        if (G.isLogin()) {
            if (isVip) {
                // Group-purchase specs require the stored membership (this.isVip from
                // showVipUser); non-members get a dialog whose button opens TakeCardActivity.
                if ("GROUP_PURCHASE".equals(bean.getGoodsActiveType())){
                    if (this.isVip) {
                        startActivity(ConfirmOrderActivity.newIntent(getActivity2(), goodsDetail.getGoodsType(), bean, quantity, this.isVip));
                    } else {
                        DialogHelper.showCustomButtonCancelDialog(getActivity2(), "样例商店", "您还不是样例会员,无法购买团购商品", "立即开通", new DialogBuilder.DialogButtonListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                dialog.dismiss();
                                TakeCardActivity.start();
                            }
                        });
                    }
                }else {
                    startActivity(ConfirmOrderActivity.newIntent(getActivity2(), goodsDetail.getGoodsType(), bean, quantity, this.isVip));

                }
            } else {
                getPresenter().joinGroup(quantity, bean.getGoodsId(),bean.getNormId());
            }
        } else {

            LoginActivity.open();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details_compatible;
    }

    @Override
    public void refresh() {
        // Every load shows the loading dialog; its key listener makes Back dismiss it and close
        // the whole screen, returning true to consume the key, while other keys return false and
        // pass through.
        showLoadingDialog(null);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean isHalt = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadingDialog.dismiss();
                    finish();
                    isHalt = true;
                }
                return isHalt;
            }
        });
    }

    /**
     * 隐藏加载视图
     */
    public void hideLoading9() {
        hideLoading();
    }

    /**
     * 显示商品详情和服务信息
     */
    @Override
    public void showGoodsDetail(GoodsDetailInfoBean list, List<LllustrationInfoBean> imageList, List<String> imageUrl, List<GoodsLabelsBean> labels) {
        // Order matters: goodsDetail is stored before selectDefaultNorm and the overseas section
        // read it, and imageUrls is cleared and refilled in place because the banner click handler
        // reads the same list.
        hideLoading9();
        showContent();
        goodsDetail = list;
        // 显示幻灯片
        imageUrls.clear();
        imageUrls.addAll(imageUrl);
        setupBanner();
        showGoodsLabels(labels);
        selectDefaultNorm(goodsDetail);
        initDetailImages(list, imageList);
        showOverseasInfo(goodsDetail);
        // Returns the page to the top after a reload.
        scrollableLayout.scrollTo(0, 0);
    }

    private void initDetailImages(GoodsDetailInfoBean list, List<LllustrationInfoBean> imageList) {
        // Tells ScrollableLayout that the detail image list is its inner scrolling view.
        scrollableLayout.getHelper().setScrollChildProvider(new ScrollChildProvider() {
            @Override
            public View getScrollableView() {
                return recyclerView;
            }
        });

        showImageList(imageList);
        if (footerView == null) {
            footerView = createFooterView(list.getSupplierName(), list.getCustomerPhone());
            imageAdapter.addFooterView(footerView);
        }

    }

    /**
     * Example: norms with ids 11, 12, 13 and normId 12 give normIndex 1; with no match normIndex
     * keeps its previous value (0 on first load).
     */
    private void selectDefaultNorm(GoodsDetailInfoBean list) {
        //如果规格不为空
        if (list.getNormList() != null && list.getNormList().size() > 0) {
            //有指定规格Id时选中对应规格
            if (normId!=0){
                for (int i=0; i<list.getNormList().size(); i++){
                    if (normId==list.getNormList().get(i).getNormId()){
                        normIndex=i;
                        break;
                    }
                }
            }
            showSpecification(list.getNormList().get(normIndex), normIndex);
        }
    }

    private void showOverseasInfo(GoodsDetailInfoBean list) {
        // Overseas goods fill origin, shipping address, warehouse and a circle-cropped origin
        // image; otherwise lt_haitao becomes INVISIBLE and keeps its space while lt_haitaoShow is
        // GONE.
        if ("OVERSEAS".equals(list.getGoodsType())) {
            findView(R.id.lt_haitao).setVisibility(View.VISIBLE);
            findView(R.id.lt_haitaoShow).setVisibility(View.VISIBLE);
            setTextIfNotEmpty(R.id.tv_origin, list.getOrigin());
            setTextIfNotEmpty(R.id.tv_shipMethod, list.getShipAddress());
            setTextIfNotEmpty(R.id.tv_warehouse, list.getWarehouse());
            Glide.with(this).load(list.getOriginImageUrl()).bitmapTransform(new CropCircleTransformation(this)).into((ImageView) findView(R.id.iv_originImageUrl));

        } else {
            findView(R.id.lt_haitao).setVisibility(View.INVISIBLE);
            findView(R.id.lt_haitaoShow).setVisibility(View.GONE);
        }
    }

    /**
     * 开启倒计时
     */
    private void updateCountdown(GoodsSpecificationsBean bean) {
        // Each call first restores the enabled buy state, so a spec shown after an expired one
        // becomes buyable again.
        if (buyBackground == null) {
            buyBackground = btnBuy.getBackground();
        }
        btnBuy.setClickable(true);
        btnBuy.setBackground(buyBackground);
        findView(R.id.ll_select_goods_config).setClickable(true);
        if ("SNAPUP".equals(bean.getGoodsActiveType())
                || "GROUP_PURCHASE".equals(bean.getGoodsActiveType())) {
            String endTime = bean.getEndTime();
            TextView countdownView = (TextView) findView(R.id.tv_remaining_time);
            countdownView.setVisibility(View.VISIBLE);
            // The endTime value is used as the starting remaining time, not compared with the
            // clock; empty or non-positive values show zeros and disable buying, and a non-numeric
            // value makes Long.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(endTime) && Long.valueOf(endTime) > 0) {
                startCountdown(countdownView, endTime);
            } else {
                countdownView.setText("特价剩余:00:00:00");
                btnBuy.setClickable(false);
                btnBuy.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                findView(R.id.ll_select_goods_config).setClickable(false);
            }

        } else {
            setViewVisible(R.id.tv_remaining_time, false);
            // Specs without a timed activity hide the timer and stop any running countdown.
            if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                countDownDisposable.dispose();
            }
        }
    }

    /**
     * 设置轮播图
     */
    private void setupBanner() {
        ImageHelper.setupBanner(mContentBanner, imageUrls, new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Opens the full-screen viewer on the whole URL list at the tapped position.
                startActivity(PhotoViewPagerActivity.newIntent(getActivity2(), imageUrls, position));

            }
        });
    }

    private void showGoodsLabels(List<GoodsLabelsBean> labels) {
        // Null or empty labels leave the label list as it was.
        if (labels != null && labels.size() > 0) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity2());
            /*设置主轴排列方式*/
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            // Labels are laid out in rows packed toward the end edge.
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_END);
            GoodsLabelAdapter goodsLabelAdapter = new GoodsLabelAdapter(getActivity2());
            goodsLabelAdapter.replaceData(labels);
            labelRecyclerView.setLayoutManager(flexboxLayoutManager);
            labelRecyclerView.setAdapter(goodsLabelAdapter);
        }
    }

    private void showImageList(List<LllustrationInfoBean> imageList) {
        // Adapter and layout manager are created once; later loads only replace the data.
        if (imageAdapter == null) {
            imageAdapter = new GoodsDetailsImageAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));
            recyclerView.setAdapter(imageAdapter);
        }
        imageAdapter.replaceData(imageList);
    }

    /**
     * 开启详情页的倒计时
     */
    private void startCountdown(final TextView countdownView, String startTime) {
        if (!TextUtils.isEmpty(startTime)) {
            // Any running countdown is disposed first so only one timer updates the view.
            if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                countDownDisposable.dispose();
            }
            remainingTime = Long.valueOf(startTime);
            countDownDisposable = CountDownUtil.interval(tickInterval, new CountDownUtil.DelayCallback() {
                @Override
                public void onTick(long elapseSeconds) {
                    // Example: startTime "5000" with tickInterval 1000 shows 4000 formatted after
                    // the first tick and zeros with buying disabled from the fifth tick on.
                    remainingTime -= tickInterval;
                    if (remainingTime > 0) {
                        countdownView.setText("特价剩余:" + DateFormatter.formatTime(remainingTime));
                    } else {
                        // After reaching zero the interval keeps firing, and each tick disables
                        // the buy button and the spec selector again. updateCountdown makes
                        // them clickable again when a spec is shown.
                        countdownView.setText("特价剩余:00:00:00");
                        btnBuy.setClickable(false);
                        btnBuy.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                        findView(R.id.ll_select_goods_config).setClickable(false);
                    }
                }
            });

        }

    }

    /**
     * 显示选择的规格
     */
    private void showSpecification(GoodsSpecificationsBean bean, int normIndex) {
        // Stored even when bean is null, in which case no view changes.
        this.normIndex = normIndex;
        if (bean != null) {
            setTextIfNotEmpty(R.id.goods_name_text, bean.getGoodsName());
            setTextIfNotEmpty(R.id.goods_intro_text, bean.getGoodsDesc());
            setTextIfNotEmpty(R.id.takeCardPrice, " ¥ " + PriceFormatter.format((long) bean.getVipPrice()));
            setTextIfNotEmpty(R.id.goods_sold, String.format(getString(R.string.goods_sold), bean.getSaleNum()));
            // SNAPUP specs show the activity price as the current price; every other type shows
            // the regular price.
            if ("SNAPUP".equals(bean.getGoodsActiveType())) {
                setTextIfNotEmpty(R.id.current_price, String.format(getString(R.string.goods_no_vip), PriceFormatter.format((long) bean.getActivePrice())));
            } else {
                setTextIfNotEmpty(R.id.current_price, String.format(getString(R.string.goods_no_vip), PriceFormatter.format((long) bean.getPrice())));
            }
            // Group purchase replaces the VIP price block with the group price and relabels the
            // buy button.
            if ("GROUP_PURCHASE".equals(bean.getGoodsActiveType())) {
                setViewVisible(R.id.group, true);
                setViewVisible(R.id.lt_vipView, false);
                setTextIfNotEmpty(R.id.group, "团购价：¥ " + PriceFormatter.format((long) bean.getActivePrice()));
                setTextIfNotEmpty(R.id.btn_buy, "立即团购");
            } else {
                setViewVisible(R.id.group, false);
                setViewVisible(R.id.lt_vipView, true);
                setTextIfNotEmpty(R.id.btn_buy, "立即购买");
            }
            // SNAPUP and GROUP_PURCHASE specs hide the home and cart buttons, leaving buying as
            // the only action.
            if ("SNAPUP".equals(bean.getGoodsActiveType()) || "GROUP_PURCHASE".equals(bean.getGoodsActiveType())) {
                setViewVisible(R.id.lt_shopping, false);
                setViewVisible(R.id.btn_shoppingCart, false);
            } else {
                setViewVisible(R.id.lt_shopping, true);
                setViewVisible(R.id.btn_shoppingCart, true);
            }
            setTextIfNotEmpty(R.id.tv_specifications, "已选 " + "\"" + bean.getNormName() + "\"");
            setTextIfNotEmpty(R.id.goods_freight, String.format(getString(R.string.goods_freight), PriceFormatter.format((long) bean.getFreight())));
            // Runs last so the buy button state and timer follow the spec just shown.
            updateCountdown(bean);
        }
    }





    /**
     * 商品详情的尾部View
     */
    private View createFooterView(String supplierName, String customerPhone) {
        // Inflated without a parent; a null supplier name or phone appears as the text "null"
        // through string concatenation.
        View foot = getLayoutInflater().inflate(R.layout.footeview_goodsdetails, null);
        TextView supplierNameTextView = (TextView) foot.findViewById(R.id.supplierName);
        supplierNameTextView.setText("本商品及服务由" + supplierName + "提供");
        TextView customerPhoneTextView = (TextView) foot.findViewById(R.id.customerPhone);
        customerPhoneTextView.setText("如有疑问,请拨打" + customerPhone);

        return foot;
    }

    /**
     * Builds a wrap-content, 12sp gray TextView; empty or null text leaves it blank.
     */
    public TextView createTipTextView(String text) {
        TextView textView = new TextView(getActivity2());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(getResources().getColor(R.color.color_909090));
        textView.setTextSize(12);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        return textView;
    }

    /**
     * 查询不到商品信息
     */
    @Override
    public void cancel() {
        // Dismisses loading before the empty state is shown.
        hideLoading9();
        showToast("未搜索到该商品");
        // Status 1 is set here when nothing is found, 3 in showNoNetwork on a network error, and 0 in
        // showContent when content is shown. The guards skip setting a status that is already in
        // effect.
        if (loadingLayout.getStatus() != LoadingLayout.EMPTY) {
            loadingLayout.setStatus(LoadingLayout.EMPTY);
        }

    }

    /**
     * 网络异常
     */
    @Override
    public void showNoNetwork() {
        hideLoading9();
        showToast("网络异常,请重试");
        if (loadingLayout.getStatus() != LoadingLayout.NO_NETWORK) {
            loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
        }
    }

    /**
     * 设置VIP状态
     */
    @Override
    public void showVipUser(boolean isVip, VipUserInfo vipUserInfo) {
        hideLoading();
        // Stored for later: showParamDialog and handleBuyAction read isVip, and a non-null
        // vipUserInfo stops event 666 from reloading.
        this.vipUserInfo = vipUserInfo;
        this.isVip = isVip;
        // The "not a VIP" view is shown only for non-members.
        setViewVisible(R.id.vip_no, !isVip);

    }

    /**
     * 显示购物车数量
     */
    @Override
    public void selectTab(int tabIndex) {

        // The cart badge shows only for counts above 0; at 0 it is hidden and its old text is left
        // untouched.
        setViewVisible(R.id.tv_shopping, tabIndex > 0);
        if (tabIndex > 0)
            setTextIfNotEmpty(R.id.tv_shopping, tabIndex + "");

    }


    @Override
    protected void onDestroy() {
        // Disposed before the base teardown so no tick touches views of a destroyed screen.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 显示内容视图
     */
    public void showContent() {
        // Switches the loading layout to its content state, skipping the call when that state is
        // already set.
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }

    }


}
