/*
 * Lets the user pick a coupon for a purchase and sends it back to the caller as the activity
 * result. The caller builds the launch intent with createIntent, and readIntentExtras reads those
 * extras back before the presenter is asked to load coupons. The presenter answers through
 * showCoupons, refresh or showApiError. groupCoupons splits the list into a usable and an unusable
 * section, each under its own header row. Tapping a coupon whose state is "UNUSED" returns it and
 * closes the screen.
 */
package com.galrelio.ui.activity.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.SelectCouponsAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.CouponsPresenter;
import com.galrelio.mvp.view.CouponsView;
import com.galrelio.section.SelectCouponsSection;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponsActivity extends TitleActivity<CouponsPresenter> implements BaseQuickAdapter.OnItemChildClickListener, CouponsView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Assigned in initViewAndData just after loadCoupons is issued; showCoupons and refresh both
     * use it.
     */
    private SelectCouponsAdapter adapter;

    /**
     * These defaults are replaced by readIntentExtras before they are sent to the presenter.
     */
    private int counts = 0;
    private long goodsId = 0;
    private long activeId = 0;
    private long goodsNormId = 0;
    private String goodsNormName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_coupons;
    }


    /**
     * These extra keys must match the ones read in readIntentExtras.
     */
    public static Intent createIntent(Context context, int counts, long goodsId, long activeId, long goodsNormId, String goodsNormName) {
        Intent starter = new Intent(context, SelectCouponsActivity.class);
        starter.putExtra("counts", counts);
        starter.putExtra("goodsId", goodsId);
        starter.putExtra("activeId", activeId);
        starter.putExtra("goodsNormId", goodsNormId);
        starter.putExtra("goodsNormName", goodsNormName);
        return starter;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        readIntentExtras();
        showLoadingDialog("正在加载中，请稍后");
        getPresenter().loadCoupons(counts, goodsId, activeId, goodsNormId, goodsNormName);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectCouponsAdapter(R.layout.item_coupon_view, R.layout.item_select_coupons_header, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        setTitle("优惠券");
    }

    public void readIntentExtras() {
        // If an extra is missing, counts becomes 1, the ids become 0, and goodsNormName becomes
        // null rather than "".
        counts = getIntent().getIntExtra("counts", 1);
        goodsId = getIntent().getLongExtra("goodsId", 0L);
        activeId = getIntent().getLongExtra("activeId", 0L);
        goodsNormId = getIntent().getLongExtra("goodsNormId", 0L);
        goodsNormName = getIntent().getStringExtra("goodsNormName");
    }

    /**
     * Rows are built in order: usable header, usable coupons, unusable header, unusable coupons.
     * Example: A with getCouponState() true, B with state "", and C with state "USED" and
     * getCouponState() false give [header, A, header, B]. C is dropped, because a coupon that is
     * not usable and has a non-empty state goes in neither list.
     */
    public void groupCoupons(List<CouponsListBean.CouponsBean> list) {
        List<SelectCouponsSection> sections = new ArrayList<>();
        List<CouponsListBean.CouponsBean> usableList = new ArrayList<>();
        List<CouponsListBean.CouponsBean> unusableList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CouponsListBean.CouponsBean bean = list.get(i);

            if (bean.getCouponState()) {
                usableList.add(bean);
            } else if (bean.getState().equals("")) {
                unusableList.add(bean);
            }
        }

        // A header is added only when its section has at least one coupon, so an empty section has
        // no header.
        if (usableList.size() > 0) {
            sections.add(new SelectCouponsSection(true, "可使用"));
        }

        for (int i = 0; i < usableList.size(); i++) {
            SelectCouponsSection section = new SelectCouponsSection(false, "");
            section.setCouponsBean(usableList.get(i));
            sections.add(section);
        }

        if (unusableList.size() > 0) {
            sections.add(new SelectCouponsSection(true, "不可使用"));
        }

        for (int i = 0; i < unusableList.size(); i++) {
            SelectCouponsSection section = new SelectCouponsSection(false, "");
            section.setCouponsBean(unusableList.get(i));
            sections.add(section);
        }
        // addData appends, so a second call would add rows after the existing ones instead of
        // replacing them.
        adapter.addData(sections);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which holds both header and coupon sections.
        CouponsListBean.CouponsBean bean = ((SelectCouponsSection) adapter.getData().get(position)).getCouponsBean();
        // Only an "UNUSED" coupon is returned; taps on any other state do nothing.
        if (bean.getState().equals("UNUSED")) {
            Bundle bundle = new Bundle();

            bundle.putSerializable("CouponsBean", bean);
            // The result reuses the launching intent, so the caller gets the original extras plus
            // the coupon under "CouponsBean".
            setResult(RESULT_OK, getIntent().putExtras(bundle));
            finish();
        }
    }

    @Override
    public void showCoupons(List<CouponsListBean.CouponsBean> list) {
        hideLoading();
        // A null or empty list shows the empty view instead of grouping.
        if (list != null && list.size() > 0) {
            groupCoupons(list);
        } else {
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_coupons_empty, null));
        }
    }

    @Override
    public void refresh() {
        // The empty view appears only if nothing has been added to the adapter yet.
        if (adapter.getItemCount() <= 0) {
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_coupons_empty, null));
        }
        hideLoading();
    }

    @Override
    public void showApiError(ApiException e) {
        hideLoading();
        showToast("网络异常");
    }
}
