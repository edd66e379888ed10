/*
 * Card wallet screen. On open it shows loading, fetches the bound cards through CreditModel and
 * turns each card into a CardPackageList.DataBean whose only field set is a background picture URL
 * built from the card's bank code. The adapter receives the full list at once, while errors and
 * non-200 replies show a toast and leave the list unchanged.
 */
package com.galrelio.ui.activity.minsheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galrelio.R;
import com.galrelio.adapter.minsheng.CardPackageAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.BindCardListBean;
import com.galrelio.bean.creditcard.CardPackageList;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CreditModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡包: the user's bound cards (/zaCredit/queryBindCardList), one picture per card, shown with
 * CardPackageAdapter. The tree has no card-package endpoint of its own, so each card's picture is
 * the bank image the card lists use (images CDN by bankCode).
 */
public class CardPackageActivity extends TitleActivity {

    private final CreditModel model = new CreditModel();
    private final CardPackageAdapter adapter = new CardPackageAdapter();

    /** Started from the application's current activity, with no extras. */
    public static void start() {
        MainApplication.getApplication().getActivity().startActivity(new Intent(MainApplication.getApplication().getActivity(), CardPackageActivity.class));
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("卡包");
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showLoading();
        model.queryBindCardList(new DataMessageCallback<DataMessage<BindCardListBean>>() {
            @Override
            public void onData(DataMessage<BindCardListBean> data) {
                // Loading ends on every reply before its code is checked, so a failed reply never
                // leaves the spinner showing.
                hideLoading();
                // Any code other than 200 shows the server's message and leaves the adapter
                // untouched.
                if (data.getCode() != 200) {
                    showToast(data.getMessage());
                    return;
                }
                List<CardPackageList.DataBean> cards = new ArrayList<>();
                // A missing data object or a missing card list yields an empty list, which
                // setNewData still applies.
                if (data.getData() != null && data.getData().getBankCardList() != null) {
                    for (BindCardListBean.BankCardListBeans card : data.getData().getBankCardList()) {
                        CardPackageList.DataBean bean = new CardPackageList.DataBean();
                        // The picture address is the fixed image path plus the bank code and .png;
                        // with a null bank code, Java string concatenation puts null.png at the
                        // end.
                        bean.setBackground("http://images.shop.example/imgs/" + card.getBankCode() + ".png");
                        cards.add(bean);
                    }
                }
                adapter.setNewData(cards);
            }

            @Override
            public void onApiError(ApiException apiException) {
                hideLoading();
                showToast(apiException.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_package;
    }

    @Override
    public void releaseResources() {
        model.run();
        super.releaseResources();
    }
}
