/*
 * Shows one page of bill records grouped under date headers. initViews asks the presenter for the
 * first page, and the presenter calls showBillList back with the result. showBillList groups the
 * records by their formatted date, preserving the order in which each date first appears. It then
 * flattens every group into a header row followed by its bill rows and appends them to the
 * adapter. API errors leave the list unchanged.
 */
package com.galrelio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.adapter.BillListAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.BillListBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.BillListPresenter;
import com.galrelio.mvp.view.BillListView;
import com.galrelio.section.BillListSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillFragmentFragment extends BaseFragment<BillListPresenter> implements BillListView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int pageNum = 1;
    private int pageSize = 10;
    private BillListAdapter billAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The request sends page size 10, page 1, the fragment's tag cast to int and the current
        // user's id.
        getPresenter().loadBillList(pageSize, pageNum, (int)getTag2(), MainApplication.getApplication().getUser_2().getUser().getId());
        billAdapter = new BillListAdapter(R.layout.item_bill_list_view, R.layout.item_bill_header_view, null);
        recyclerView.setAdapter(billAdapter);
        // The empty layout stays visible while the adapter holds no rows, which includes every
        // case where showBillList returns early.
        billAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.item_empty_bill, null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_fragment;
    }


    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void showBillList(BillListBean bean) {
        // A null bean or an empty record list adds nothing, so the empty layout remains.
        if (bean == null || bean.getRecordList().size() <= 0) {
            return;
        }

        // 时间分类集合
        Map<String, List<BillListBean.BillBean>> sectionData = new LinkedHashMap<>();

        // 时间分类数组
        HashMap mapdata = new LinkedHashMap();
        // Keys are record indexes as strings and values are formatted dates. containsKey tests
        // those index keys, not the dates, so a repeated date still gets an entry: dates A, A, B
        // give {"0":A, "1":A, "2":B}.
        for (int i = 0; i < bean.getRecordList().size(); i++) {
            BillListBean.BillBean noticeListBean = bean.getRecordList().get(i);
            if (!mapdata.containsKey(noticeListBean.formaData())) {
                mapdata.put(i + "", noticeListBean.formaData());
            }
        }
        // 时间分类的大集合
        Set<Map.Entry<String, String>> entrySet = mapdata.entrySet();
        // section分类标题添加
        for (Map.Entry<String, String> entry : entrySet) {
            // 时间分类集合
            List<BillListBean.BillBean> nlist = new ArrayList<>();
            // Each entry rescans every record, so the work grows with the record count times the
            // entry count.
            for (int i = 0; i < bean.getRecordList().size(); i++) {
                BillListBean.BillBean noticeListBean = bean.getRecordList().get(i);
                if (entry.getValue().equals(noticeListBean.formaData())) {
                    nlist.add(noticeListBean);
                }
            }
            // A repeated date replaces its list with an identical one, and the key keeps its first
            // position. So A, A, B yields section A with two bills, then section B with one.
            sectionData.put(entry.getValue(), nlist);
        }
        List<BillListSection> list = new ArrayList<>();
        Set<Map.Entry<String, List<BillListBean.BillBean>>> entrySet1 = sectionData.entrySet();
        // LinkedHashMap keeps insertion order, so sections follow the order in which dates were received.
        for (Map.Entry<String, List<BillListBean.BillBean>> entry : entrySet1) {
            // A header row carries true and the date as its title.
            BillListSection secton = new BillListSection(true, entry.getKey());
            list.add(secton);
            // 添加分类下所有信息
            for (int i = 0; i < entry.getValue().size(); i++) {
                BillListBean.BillBean noticeListBean = entry.getValue().get(i);
                // A bill row carries false, an empty title and the bill bean itself.
                BillListSection item = new BillListSection(false, "");
                item.setBillBean(noticeListBean);
                list.add(item);
            }
        }
        // addData appends, so a later call adds further sections after the existing ones, even for
        // a date that is already shown.
        billAdapter.addData(list);

    }
}
