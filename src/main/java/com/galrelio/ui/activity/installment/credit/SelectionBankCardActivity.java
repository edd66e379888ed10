/*
 * Lists the user's bound bank cards with a footer button, lets them add a card, pick one as
 * default and continue, and the pageType from the intent decides how each of these actions
 * behaves. Each onResume shows the loading dialog and asks the presenter to reload; showBindCards
 * then replaces the adapter's data. When pageType is 3 the default is chosen locally in the list,
 * otherwise it goes to the presenter after a confirmation dialog. The footer click leads to the
 * emergency contact step or to BindBankActivity, and an event whose what and arg1 are both 886
 * closes the screen.
 */
package com.galrelio.ui.activity.installment.credit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.galrelio.R;
import com.galrelio.adapter.SelectionBankCardAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.MSH.BindCardListBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.BindCardPresenter;
import com.galrelio.mvp.view.BindCardListView;
import com.galrelio.ui.activity.installment.apply.ApplyActivity;
import com.galrelio.ui.fragment.installment.apply.SelectionEmergencyContactFragment;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.DialogHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectionBankCardActivity extends TitleActivity<BindCardPresenter> implements BindCardListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectionBankCardAdapter adapter;

    /**
     * Read from the intent with default 1; it decides how item clicks and the footer behave, and a
     * value of 2 hides the footer.
     */
    private int pageType;
    /**
     * Only written into the intent when non-zero and read back with default 0, so an absent extra
     * and zero mean the same.
     */
    private int extensionType = 0;

    /**
     * Same as startWithExtension with extensionType 0, which leaves that extra out of the intent.
     */
    public static void start(int type) {
        startWithExtension(type, 0);
    }

    public static void startWithExtension(int type, int extensionType) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), SelectionBankCardActivity.class);
        intent.putExtra("pageType", type);
        if (extensionType != 0) {
            intent.putExtra("extensionType", extensionType);
        }
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("选择银行卡");

        pageType = getIntent().getIntExtra("pageType", 1);
        extensionType = getIntent().getIntExtra("extensionType", 0);

        // The footer is added before any data arrives, so it stays after the cards when
        // replaceData fills the list later.
        adapter = new SelectionBankCardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));
        recyclerView.setAdapter(adapter);

        /*绑定下一步按钮*/
        adapter.addFooterView(createFooterView());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.lt_add_bankcard:
                        // With pageType 3 the add-card screen gets argument 4 and the current
                        // extensionType; any other type opens it with argument 5 alone.
                        if (pageType == 3) {
                            BindBankActivity.launchWithExtension(4, extensionType);
                        } else {
                            BindBankActivity.launchForPage(5);
                        }
                        break;
                    case R.id.lt_choose_bankcard:

                        if (pageType == 3) {
                            // Marks only the tapped card as default, clears the flag on every
                            // other card and redraws the list; nothing goes to the presenter on
                            // this path.
                            for (int i = 0; i < SelectionBankCardActivity.this.adapter.getData().size(); i++) {
                                if (i == position) {
                                    SelectionBankCardActivity.this.adapter.getData().get(i).setDefaultCard(true);
                                } else {
                                    SelectionBankCardActivity.this.adapter.getData().get(i).setDefaultCard(false);
                                }
                            }
                            SelectionBankCardActivity.this.adapter.notifyDataSetChanged();
                        } else {
                            DialogHelper.showConfirmDialog(getActivity2(), "提示", "确认设置该卡为默认卡？", new DialogBuilder.DialogButtonListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    dialog.dismiss();
                                    // The position is looked up when the user confirms, so it
                                    // indexes whatever data the adapter holds at that moment.
                                    getPresenter().submitSettings(SelectionBankCardActivity.this.adapter.getData().get(position).getCardNo());
                                }
                            });

                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so a card added on another screen is loaded when
        // the user comes back.
        showLoadingDialog(null);
        getPresenter().createModel();
    }

    /**
     * 初始化绑定下一步按钮
     */
    public View createFooterView() {
        // The button is 48 dp high with 15 dp margins on all sides, each converted to pixels for
        // the current screen density.
        TextView button = new TextView(getActivity2());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity2(), 48.0F));
        int p = DensityUtil.dp2px(getActivity2(), 15.0F);
        layoutParams.setMargins(p, p, p, p);
        button.setLayoutParams(layoutParams);
        button.setBackground(getResources().getDrawable(R.drawable.button_there_redio));
        // setTextSize(float) takes sp units, so the 16 dp size is converted to pixels and then to
        // sp.
        button.setTextSize(DensityUtil.px2sp(getActivity2(), DensityUtil.dp2px(getActivity2(), 16.0F)));
        button.setText("下一步");
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setOnClickListener(new View.OnClickListener() {
            // Join point of onClick, reported to the analytics aspect
            private JoinPoint.StaticPart onClickStaticPart = null;

            {
                initJoinPoint();
            }

            private void initJoinPoint() {
                Factory factory = new Factory("SelectionBankCardActivity.java", getClass());
                onClickStaticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.galrelio.ui.activity.installment.credit.SelectionBankCardActivity$2",
                                "android.view.View", "view", "", "void"), 128);
            }

            @Override
            public void onClick(View view) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
                    try {
                        // For pageType 1, continuing needs a card marked default: with one, the
                        // emergency contact step opens and this screen closes; without one, a
                        // dialog asks the user to set one. A null or empty list does nothing.
                        if (pageType == 1) {
                            boolean isHaveDefaultCard = false;
                            if (null != adapter.getData() && adapter.getData().size() > 0) {
                                for (BindCardListBean.BankCardListBeans bankCardListBeans : adapter.getData()) {
                                    if (bankCardListBeans.isDefaultCard()) {
                                        isHaveDefaultCard = true;
                                        break;
                                    }
                                }
                                if (isHaveDefaultCard) {
                                    ApplyActivity.launchWithName(getActivity2(), SelectionEmergencyContactFragment.class.getSimpleName(), 1, true);
                                    finish();
                                } else {
                                    DialogHelper.showDialog(getActivity2(), "提示", "请选择设置默认银行卡", "确定");
                                }
                            }
                        } else {
                            // For pageType 3 the first default card is passed on, or null if no
                            // card is marked; a pageType other than 1 or 3 does nothing here.
                            if (pageType == 3 && null != adapter.getData() && adapter.getData().size() > 0) {
                                BindCardListBean.BankCardListBeans bankCardList = null;
                                for (BindCardListBean.BankCardListBeans item : adapter.getData()) {
                                    if (item.isDefaultCard()) {
                                        bankCardList = item;
                                        break;
                                    }
                                }
                                BindBankActivity.launchWithExtensionAndBeans(pageType, extensionType, bankCardList);
                            }
                        }
                    } finally {
                        // The click is reported to the analytics aspect after it has been handled
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            // Rethrows any throwable without declaring it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        // Under pageType 2 the footer is hidden, so that type offers no way to continue from this
        // list.
        if (pageType == 2) {
            button.setVisibility(View.GONE);
        }
        return button;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void showBindCards(BindCardListBean data) {
        // Replaces the whole list, so default flags chosen locally under pageType 3 are lost on
        // each reload.
        adapter.replaceData(data.getBankCardList());
    }

    @Override
    public void showApiError(ApiException ex) {
        // The loading dialog is hidden and the toast shown only in the 300 ms delayed callback;
        // the message depends on network connectivity alone, and ex is not read.
        CountDownUtil.delay(300L, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long countDownTime) {
                hideLoading();

                if (!AppUtils.isNetworkConnected(getActivity2())) {
                    showToast("网络异常，请检查网络");
                } else {
                    showToast("解析异常，请重试");
                }
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        // Lets the presenter drive the same loading dialog that onResume opens.
        if (loading) {
            showLoadingDialog(null);
        } else {
            hideLoading();
        }
    }

    @Override
    public void EventMessage(EventMessage msg) {
        // Only a message with what 886 and arg1 886 closes the screen; every other message is
        // ignored.
        switch (msg.what) {
            case 886:
                if (msg.arg1 == 886) {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
