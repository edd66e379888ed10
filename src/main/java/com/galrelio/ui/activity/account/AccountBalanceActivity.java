/*
 * Shows the user's balance figures in an AccountView above a paged, filterable list of account
 * records, and gates the withdrawal screen behind a minimum withdrawal threshold. Loading goes
 * through UserAccountPresenter: loadUserAccount, loadMinWithdrawal and loadAccountList come back
 * through showAccount, showAmount, showAccountList and refresh. The callbacks and the UI handlers
 * share userAccount, minWithdrawal, filterType and page. onRefresh resets page to 1 and
 * onLoadMoreRequested advances it, and showAccountList relies on that value to decide whether to
 * replace or append rows.
 */
package com.galrelio.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.AccountBalanceAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.useraccount.AccountListBean;
import com.galrelio.bean.useraccount.UserAccount;
import com.galrelio.comm.config.G;
import com.galrelio.mvp.presenter.UserAccountPresenter;
import com.galrelio.mvp.view.AccountView2;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.AppUtils;
import com.galrelio.view.AccountView;
import com.galrelio.view.scrollablelayoutlib.ScrollableHelper;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;
import com.galrelio.view.status.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class AccountBalanceActivity extends TitleActivity<UserAccountPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,AccountView2 {

    AccountBalanceAdapter adapter;
    @BindView(R.id.accountView)
    AccountView accountView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    private UserAccount userAccount;
    /**
     * Zero means the threshold is not known yet. showAmount only ever replaces it with a
     * positive value.
     */
    private long minWithdrawal = 0L;
    /**
     * Fallback threshold, compared against getExtractBalance only while minWithdrawal is still 0.
     */
    private long defaultMinWithdrawal = 5000l;
    /**
     * One of "ALL", "WITHDRAW" or "CONSUME", set by the picker and sent with every list request.
     */
    String filterType = "ALL";
    /**
     * One-based page number; showAccountList treats page 1 as a fresh load and any higher page as
     * an append.
     */
    int page = 1;
    /**
     * showAccountList divides the total by a literal 10 rather than by this field, so the two only
     * agree while this stays 10.
     */
    int pageSize = 10;

    /**
     * The context comes from G.getActivity(). initViews reads both extras back, with 0
     * as the threshold default.
     */
    public static void start(UserAccount userAccount, long withdrawal) {
        Intent intent = new Intent(G.getActivity(), AccountBalanceActivity.class);
        intent.putExtra("userAccount", userAccount);
        intent.putExtra("minWithdrawal", withdrawal);
        G.getActivity().startActivity(intent);
    }

    /**
     * initViews must read the extras and initRecyclerView must create the adapter before
     * onRefresh, because onRefresh dereferences adapter immediately.
     */
    @Override
    protected void initViewAndData(Bundle saveInstanceState) {
        setTitle("账户余额");
        initViews();
        initRecyclerView();
        // A programmatic onRefresh does not show the spinner by itself, so it is turned on here
        // and turned off when page 1 arrives.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    private void initViews() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);
        // Missing extra gives 0, which the withdrawal handler treats as an unknown threshold.
        minWithdrawal = getIntent().getLongExtra("minWithdrawal", 0);
        userAccount = (UserAccount) getIntent().getSerializableExtra("userAccount");
        if (userAccount != null) {
            accountView.setPrices(formatMoney(userAccount.getBalance()), formatMoney(userAccount.getExtractBalance()), formatMoney(userAccount.getConsumeBalance()));
        }
        accountView.setOnItemClickListener(new AccountView.ItemClickListener() {
            @Override
            public void onAccountClick(View view) {

            }

            @Override
            public void onWithdrawalClick(View view) {
                // Decision order: not logged in opens login; no account yet triggers an account
                // load; a known threshold is checked directly; otherwise defaultMinWithdrawal is
                // used and the real threshold is fetched. Example: minWithdrawal 0 and extract
                // balance 6000 gives 6000 >= 5000, so the withdrawal screen opens.
                if (G.isLogin()) {
                    if (userAccount != null) {
                        if (minWithdrawal != 0) {
                            if (userAccount.getExtractBalance() >= minWithdrawal) {
                                AccountWithdrawalActivity.launch(userAccount, minWithdrawal);
                            } else {
                                showToast("账户金额不满" + PriceFormatter.format(minWithdrawal) + "元，无法进行提现");
                            }
                        } else {
                            if (userAccount.getExtractBalance() >= defaultMinWithdrawal) {
                                // On this branch minWithdrawal is 0, so 0 is what
                                // AccountWithdrawalActivity receives.
                                AccountWithdrawalActivity.launch(userAccount, minWithdrawal);
                            } else {
                                showToast("账户金额不满50元，无法进行提现");
                            }
                            // Runs after the check, whichever way it went, so only a later tap can
                            // use the fetched value.
                            getPresenter().loadMinWithdrawal();
                        }
                    } else {
                        getPresenter().loadUserAccount();
                    }
                } else {
                    LoginActivity.open();
                }
            }
        });
        loadingLayout.setNoNetworkPage(R.layout.widget_nonetwork_page).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The retry click does nothing while offline, so the no-network page stays up.
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showContent();
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    private void initRecyclerView() {
        // Pull-to-refresh is enabled only while the scrollable layout sits at its top (currentY
        // 0); otherwise a downward drag would both scroll and refresh, so any running spinner is
        // stopped too.
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (currentY == 0) {
                    if (!swipeLayout.isEnabled()) {
                        swipeLayout.setEnabled(true);
                    }
                } else {
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    if (swipeLayout.isEnabled()) {
                        swipeLayout.setEnabled(false);
                        swipeLayout.setRefreshing(false);
                    }
                }
            }
        });
        // ScrollableLayout asks this provider which child to inspect when deciding whether the
        // list is at its top.
        scrollableLayout.getHelper().setScrollChildProvider(new ScrollableHelper.ScrollChildProvider() {
            @Override
            public View getScrollableView() {
                return recyclerView;
            }
        });

        adapter = new AccountBalanceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_balance;
    }


    @OnClick(R.id.lt_Choice)
    public void onChoiceClick() {
        showChoiceDialog();
    }

    @Override
    public void onResume() {
        // The account is reloaded on every resume, but the threshold only while it is still
        // unknown; a logged-out user gets the prices cleared instead.
        if (G.isLogin()) {
            getPresenter().loadUserAccount();
            if (minWithdrawal == 0){
            getPresenter().loadMinWithdrawal();}
        } else {
            accountView.clearPrices();
        }
        super.onResume();
    }

    public String formatMoney(long money) {
        return "¥ " + PriceFormatter.format(money);
    }

    @Override
    public void showAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
        accountView.setPrices(formatMoney(userAccount.getBalance()), formatMoney(userAccount.getExtractBalance()), formatMoney(userAccount.getConsumeBalance()));
    }

    /**
     * Non-positive values are ignored, so minWithdrawal never goes back to 0 once a threshold is
     * known.
     */
    @Override
    public void showAmount(long minWithdrawal) {
        if (minWithdrawal > 0){
            this.minWithdrawal = minWithdrawal;
        }
    }

    @Override
    public void showAccountList(AccountListBean accountListBean) {
        showContent();
        // onRefresh disabled load-more before resetting page, so it is re-enabled only once page 1
        // has replaced the data.
        if (page == 1) {
            adapter.setEnableLoadMore(true);
            swipeLayout.setRefreshing(false);
            adapter.replaceData(accountListBean.getRows());
        } else
            adapter.addData(accountListBean.getRows());

        // Ceiling division by 10: a total of 25 gives 3 pages, 30 gives 3, and 0 gives 0, so page
        // 1 >= 0 ends load-more at once.
        int totalpage = accountListBean.getTotal() % 10 == 0 ? accountListBean.getTotal() / 10 : accountListBean.getTotal() / 10 + 1;
        if (page >= totalpage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void refresh() {
        // Placeholders appear only when the list holds no rows, so rows already shown survive a
        // failed reload.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            if (AppUtils.isNetworkConnected(getActivity2())) {
                // empty page
                loadingLayout.setStatus(LoadingLayout.EMPTY);
                loadingLayout.setEmptyPageViewTop(getActivity2());

            } else {
                // no-network page
                loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            }
        }
    }

    /*网络判断布局*/
    public void showContent() {
        // The status is set only when it is not already SUCCESS.
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }

    private void showChoiceDialog() {
        final List<String> choices = new ArrayList<>();

        // Insertion order must match the switch cases below: index 0 is ALL, 1 WITHDRAW, 2
        // CONSUME.
        choices.add("全部");

        choices.add("可提现金额");
        choices.add("可消费金额");

        OptionsPickerView pvCustomOptions = createPickerView(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (options1) {
                    case 0:
                        filterType = "ALL";
                        break;
                    case 1:
                        filterType = "WITHDRAW";
                        break;
                    case 2:
                        filterType = "CONSUME";
                        break;
                }
                // The label is taken from the same list by the selected index, so it matches the
                // chosen filter.
                setTextIfNotEmpty(R.id.tv_Choice, choices.get(options1));
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });

        pvCustomOptions.setPicker(choices);
        pvCustomOptions.show();
    }

    private OptionsPickerView createPickerView(OptionsPickerView.OnOptionsSelectListener listener) {
        return new OptionsPickerView.Builder(getActivity2(), listener)
                .setDividerColor(ContextCompat.getColor(getActivity2(), R.color.color_E6E6E6))
                .setTextColorCenter(ContextCompat.getColor(getActivity2(), R.color.color_464646))
                .setCancelColor(ContextCompat.getColor(getActivity2(), R.color.color_there))
                .setSubmitColor(ContextCompat.getColor(getActivity2(), R.color.color_there))
                .setContentTextSize(16)
                .build();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off first so no append can run while page is being reset to 1.
        adapter.setEnableLoadMore(false);
        getPresenter().loadUserAccount();
        getPresenter().loadMinWithdrawal();
        page = 1;
        getPresenter().loadAccountList(filterType, page, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is incremented before the request, and showAccountList then appends because page is
        // above 1.
        page++;
        getPresenter().loadAccountList(filterType, page, pageSize);
    }
}
