/*
 * Bottom sheet that lets the user pick a down-payment ratio and an installment count for a
 * purchase, and shows the prices the server works out for that choice. setParams stores the
 * purchase context and starts loadBudget, which posts to /goods/getBudgetAmount. A successful
 * reply replaces budgetAmount, and refreshUi redraws the price lines and both option grids.
 * Tapping a grid item reloads with the tapped value and saves it to the fields only if the reply
 * succeeds. On a first request refreshUi picks default options and loads once more, and the buy
 * button hands the current choice to the BudgetSelectListener.
 */
package com.galrelio.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.GridViewFullAdapter;
import com.galrelio.adapter.goodsdetail.BudgetAmountAdapter;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.bean.BudgetAmountBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.callback.ItemEventListener;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;
import com.galrelio.view.DividerGridItemDecoration;
import com.galrelio.view.textview.LineTextView;

import java.util.ArrayList;

public class GoodsCalculateDialog extends CommonDialog {

    View contentView;
    Context dialogContext;

    /**
     * Grid of installment-count strings; refreshUi replaces its data from each server reply.
     */
    private GridViewFullAdapter installmentAdapter;
    private BudgetAmountAdapter  downPaymentAdapter;

    /**
     * Last successful server reply; it stays null until the first load succeeds, and until then
     * onBuyClick and refreshUi do nothing.
     */
    private BudgetAmountBean         budgetAmount;
    float                            budgetRatio;
    String                           installmentCount;
    int                              num;
    /**
     * While true, the next refreshUi picks default options and loads again. It is cleared there
     * and on any successful tap, so the default pass runs once after setParams is given true.
     */
    boolean                          firstRequest; //是否首次
    long                             goodsPrice;
    private BudgetSelectListener     selectListener;

    LineTextView originalPriceView;//原价
    LineTextView downPaymentView;//预付款
    LineTextView measureView;
    TextView  buyButton; //购买按钮
    ProgressBar loadingBar;

    String categoryId;
    String activeId;//营销活动id

    public GoodsCalculateDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    public GoodsCalculateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.dialogContext = context;
        init();
    }

    private void init() {
        initViews();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Requests are posted with this dialog as their tag, so dismissing cancels the
                // ones posted under it.
                HttpClient.getInstance().cancel(GoodsCalculateDialog.this);
            }
        });
    }

    private void initViews() {
        withClickable(false);
        withShowTitle(false);
        contentView = getLayoutInflater().inflate(R.layout.dialog_goods_conditions_view, null);
        withFooterView(contentView);
        setupDownPaymentList(dialogContext, (RecyclerView) contentView.findViewById(R.id.recyclerView_down_payment));
        setupInstallmentList(dialogContext, (RecyclerView) contentView.findViewById(R.id.recyclerView_installment));
        originalPriceView = (LineTextView) contentView.findViewById(R.id.original_price);
        downPaymentView = (LineTextView) contentView.findViewById(R.id.down_payment);
        measureView = (LineTextView) contentView.findViewById(R.id.measure);
        buyButton = (TextView) contentView.findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBuyClick(view);
            }
        });
        loadingBar = (ProgressBar) contentView.findViewById(R.id.progressBar_loading);
        FrameLayout down =(FrameLayout) contentView.findViewById(R.id.ft_down);//点击空白处，关闭框
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        withTitleColor(R.style.mypopwindow_anim_style);
        withPadding(AppUtils.getScreenWidth(dialogContext), 0, Gravity.BOTTOM);
    }


    /**
     * Stores the purchase context that every later loadBudget reads, then starts the first load.
     * budgetRatio and installmentCount keep the given values unless a first-request reply picks
     * defaults.
     */
    public void setParams(float budgetRatio,//首付比例
                          long goodsPrice,//单价
                          String installmentCount,
                          int num,//数量
                          boolean firstRequest, String categoryId,String activeId) {
        this.budgetRatio = budgetRatio;
        this.goodsPrice = goodsPrice;
        this.installmentCount = installmentCount;
        this.num = num;
        this.firstRequest = firstRequest;
        this.categoryId = categoryId;
        this.activeId = activeId;
        loadBudget(budgetRatio, installmentCount, null);
    }

    /**
     * Does nothing until a budget has loaded. The amounts come from the last successful reply;
     * ratio, count and quantity are the current saved selection.
     */
    public void onBuyClick(View view) {
        if (selectListener != null && budgetAmount != null) {
            selectListener.onBudgetSelected(budgetRatio, installmentCount, budgetAmount.getDownPaymentAmount(), budgetAmount.getInstallmentAmount(), num);
        }
    }

    public void setSelectListener(BudgetSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Four-column grid of down-payment ratios with white dividers.
     */
    private void setupDownPaymentList(Context context, RecyclerView downPaymentListView) {
        downPaymentAdapter = new BudgetAmountAdapter(0, null);
        StaggeredGridLayoutManager layoutMgr = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        downPaymentListView.setLayoutManager(layoutMgr);
        DividerGridItemDecoration itemDividerDec = new DividerGridItemDecoration(context);
        itemDividerDec.setPaintColor(context, R.color.white);
        downPaymentListView.addItemDecoration(itemDividerDec);
        downPaymentListView.setAdapter(downPaymentAdapter);
        downPaymentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The tapped ratio is sent first. The highlight, budgetRatio and firstRequest
                // change only in the success callback, so a failed or non-200 reply leaves the
                // previous choice highlighted and in use.
                loadBudget(((BudgetAmountBean.DownPaymentPercentInfoListBean) downPaymentAdapter.getData().get(position)).getValue(), installmentCount, new ItemEventListener() {
                    @Override
                    public void onItemEvent(int eventCode, int pos, Object extra) {
                        downPaymentAdapter.setSelectedPosition(position);
                        budgetRatio = ((BudgetAmountBean.DownPaymentPercentInfoListBean) downPaymentAdapter.getData().get(position)).getValue();
                        firstRequest = false;
                    }
                });
            }
        });
    }

    public void setupInstallmentList(Context context, RecyclerView installmentListView) {
        ArrayList<String> data = new ArrayList<>();
        installmentAdapter = new GridViewFullAdapter(0, data);
        StaggeredGridLayoutManager layoutMgr = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        installmentListView.setLayoutManager(layoutMgr);
        DividerGridItemDecoration itemDividerDec = new DividerGridItemDecoration(context);
        itemDividerDec.setPaintColor(context, R.color.white);
        installmentListView.addItemDecoration(itemDividerDec);
        installmentListView.setAdapter(installmentAdapter);
        installmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Sends the current ratio with the tapped count. As with the down-payment grid,
                // the choice is saved only when the reply succeeds.
                loadBudget(budgetRatio, installmentAdapter.getData().get(position), new ItemEventListener() {
                    @Override
                    public void onItemEvent(int eventCode, int pos, Object extra) {
                        installmentAdapter.setSelectedPosition(position);
                        installmentCount = installmentAdapter.getData().get(position);
                        firstRequest = false;
                    }
                });
            }
        });
    }

    public void refreshUi() {
        if (budgetAmount != null) {
            // Shows unit price and quantity side by side, e.g. "¥" plus the formatted price
            // followed by " x 2" for num 2, not their product.
            originalPriceView.setContentText("¥" + PriceFormatter.format(goodsPrice) + " x " + num);
            downPaymentView.setContentText("¥" + PriceFormatter.format(budgetAmount.getDownPaymentAmount()));
            // A ratio of exactly 1.0f means paying everything up front: the summary shows only the
            // down-payment amount and the installment grid is unstyled. Otherwise it shows the
            // per-installment amount times the count, e.g. "¥… x 12".
            if (budgetRatio == 1.0f) {
                installmentAdapter.setStyled(false);
                measureView.setContentText("¥" + PriceFormatter.format(budgetAmount.getDownPaymentAmount()));
            } else {
                installmentAdapter.setStyled(true);
                measureView.setContentText("¥" + PriceFormatter.format(budgetAmount.getInstallmentAmount()) + " x " + installmentCount);
            }
            // Both grids are rebuilt from each reply, so the options on offer can change with the
            // chosen ratio or count.
            downPaymentAdapter.replaceData(budgetAmount.getDownPaymentPercentInfoList());
            installmentAdapter.replaceData(budgetAmount.getInstallmentInfoList());

            // Default pass: the first entry whose isValid() is true becomes the ratio, and the
            // last installment entry becomes the count. For counts [3, 6, 12] that is 12 at
            // position 2. If no entry is valid, the ratio passed to setParams stays.
            if (firstRequest) {
                if (budgetAmount.getDownPaymentPercentInfoList() != null && budgetAmount.getDownPaymentPercentInfoList().size() > 0) {
                    for (int i = 0; i < budgetAmount.getDownPaymentPercentInfoList().size(); i++) {
                        BudgetAmountBean.DownPaymentPercentInfoListBean bean = budgetAmount.getDownPaymentPercentInfoList().get(i);
                        if (bean != null && bean.isValid()) {
                            budgetRatio = bean.getValue();
                            downPaymentAdapter.setSelectedPosition(i);
                            break;
                        }
                    }
                }
                if (budgetAmount.getInstallmentInfoList() != null && budgetAmount.getInstallmentInfoList().size() > 0) {
                    installmentAdapter.setSelectedPosition(budgetAmount.getInstallmentInfoList().size() - 1);
                    installmentCount = budgetAmount.getInstallmentInfoList().get(budgetAmount.getInstallmentInfoList().size() - 1);
                }
                // Cleared before the reload, so the reply's refreshUi skips this block instead of
                // reloading again and again.
                firstRequest = false;
                loadBudget(budgetRatio, installmentCount, null);
            }
        }
    }

    /**
     * Shows the spinner, builds the JSON body from the arguments plus the stored fields, and posts
     * it. On code 200 with data, the listener runs first and the reply is then stored and drawn,
     * so the redraw sees the newly saved ratio or count. Code 200 without data only hides the
     * spinner. Other codes show the server message, and request errors show a message chosen by
     * whether the network is connected.
     */
    public void loadBudget(final float downPaymentPercent, final String installmentCount, final ItemEventListener listener) {
        showLoadingBar();
        final JsonParams params = new JsonParams();
        // A zero ratio is put as the int 0 rather than as a float.
        if (downPaymentPercent == 0.0f) {
            params.put("downPaymentPercent", 0);
        } else {
            params.put("downPaymentPercent", downPaymentPercent);
        }
        params.put("goodsPrice", goodsPrice);
        params.put("installmentCount", installmentCount);
        params.put("num", num);
        params.put("firstRequest", firstRequest);
        params.put("categoryId", categoryId);
        // activeId is left out when null or empty.
        if (!TextUtils.isEmpty(activeId)) {
            params.put("activeId", activeId);
        }
        HttpClient.getInstance().post2(this, "/goods/getBudgetAmount", params.toJson2(), new DataMessageCallback<DataMessage<BudgetAmountBean>>() {
            @Override
            public void onData(DataMessage<BudgetAmountBean> dataResult) {
                hideLoadingBar();
                if (dataResult.getCode() == 200) {
                    if (dataResult.getData() != null) {
                        if (listener != null) {
                            listener.onItemEvent(dataResult.getCode(), 0, dataResult.getData());
                        }
                        budgetAmount = dataResult.getData();
                        refreshUi();
                    }
                } else {
                    ToastUtils.show(dialogContext, dataResult.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                hideLoadingBar();
                if (AppUtils.isNetworkConnected(dialogContext)) {
                    ToastUtils.show(dialogContext, "数据解析失败，请重试");
                } else {
                    ToastUtils.show(dialogContext, "网络异常，请重试");
                }
            }
        });
    }

    /**
     * Sets GONE only when the spinner is not already gone.
     */
    public void hideLoadingBar() {
        if (loadingBar.getVisibility() != View.GONE) {
            loadingBar.setVisibility(View.GONE);
        }

    }

    /**
     * Sets VISIBLE only when the spinner is not already visible.
     */
    public void showLoadingBar() {
        if (loadingBar.getVisibility() != View.VISIBLE) {
            loadingBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives the saved ratio and count, the amounts from the last reply and the quantity when
     * buy is tapped.
     */
    public interface BudgetSelectListener {
        void onBudgetSelected(float downPaymentPercent, String installmentCount, long downPaymentAmount, long instalmentAmount, int num);
    }
}
