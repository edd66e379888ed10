/*
 * Entry screen of the application flow. On each resume it reloads user info through the presenter,
 * or opens login when G.isLogin() is false. The presenter's callbacks store the result, relabel
 * the open button, show a prompt once per phone number and restyle the button. Tapping the open
 * button with loaded info and a checked agreement box routes to the first step whose progress flag
 * is "0". The userInfo field is shared by the click handler, the checkbox listener and
 * initAspectj, and an event bus message with what and arg1 both 886 finishes the screen.
 */
package com.galrelio.ui.activity.installment.apply;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.BaseActivity;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.MSH.BindCardListBean;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.UserInfoPresenter;
import com.galrelio.mvp.view.UserBindCardView;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.installment.InstallmentStatePageActivity;
import com.galrelio.ui.activity.installment.credit.BindBankActivity;
import com.galrelio.ui.activity.installment.credit.FaceRecognitionActivity;
import com.galrelio.ui.activity.installment.credit.LdentityCardActivity;
import com.galrelio.ui.activity.installment.credit.PasswordResetActivity;
import com.galrelio.ui.activity.installment.credit.SelectionBankCardActivity;
import com.galrelio.ui.activity.installment.credit.SesameCreditActivity;
import com.galrelio.ui.fragment.installment.apply.SelectionEmergencyContactFragment;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.SpUtil;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.view.toolbar.SmartToolbar;

/**
 * des: 极速授信  申请 主页面
 */
public class ApplyMainActivity extends BaseActivity<UserInfoPresenter> implements UserBindCardView, SensorsEventNames {


    @BindView(R.id.toolbar)
    SmartToolbar mTitleBar;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Set only by showUserInfo when it receives a non-null value. While it is null, a tap on the
     * open button starts a load instead of routing.
     */
    private UserInfo userInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_apply;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        // setNavigationBarColor exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }

        initTitleBar();
        // Each toggle restyles the button, because its enabled look depends on both the checkbox
        // state and whether userInfo has loaded.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                initAspectj();
            }
        });
        // LinkMovementMethod lets the ClickableSpan set in initAgreementText receive taps. The
        // transparent highlight stops the tapped link from being shaded.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        initAgreementText();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a step screen, so the progress flags and
        // button label are reloaded after each step. When not logged in, the login screen is
        // started on top and this screen is not finished.
        if (G.isLogin()) {
            showLoadingDialog(null);
            getPresenter().loadUserInfo(false);
        } else {
            startActivity(new Intent(getActivity2(), LoginActivity.class));
        }

    }


    /**
     * des: 首次注册的时候 弹框
     */
    private void showDialogOnce(String phone) {

        //sp 存储账户时候首次登陆

        boolean isFirst = (boolean) SpUtil.get(getActivity2(), phone, false);
        // A phone with no stored flag reads the default false and gets the prompt. The flag is
        // written right after the dialog is shown, before the user taps its button.
        if (!isFirst) {
            showServicePromptDialog();
            SpUtil.put(getActivity2(), phone, true);
        }

    }


    private void initTitleBar() {
        ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
        // The height adds the status bar height to 48dp. For example, at density 3, 48dp is 144px;
        // with a 72px status bar the toolbar becomes 216px.
        params.height = DensityUtil.dp2px(getActivity2(), 48) + AppUtils.getStatusBarHeight(getActivity2());
        mTitleBar.setLayoutParams(params);

        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setStatusHeight(true);
        mTitleBar.setTitleColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleText("马上花");
        mTitleBar.setLeftImage(R.mipmap.m_white_returned);
        mTitleBar.setLeftOnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 确认授权开启金融服务
     */
    @OnClick({R.id.tv_open})
    public void openOnClick() {

        // Without loaded info, the tap only starts a load and does not route. With loaded info, an
        // unchecked box makes the tap do nothing. The tracking event is sent in every case.
        if (userInfo != null) {
            if (checkbox.isChecked()) {
                showSecondUserInfo(userInfo);
            }
        }else {
            showLoadingDialog(null);
            getPresenter().loadUserInfo(true);
        }

        SensorsTracker.track2("MSH_LaunchApply", new EventParams());
    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void EventMessage(EventMessage eventMessage) {
        if (eventMessage == null) return;
        // Only a message whose what and arg1 both equal 886 closes this screen; any other message
        // is ignored.
        if (eventMessage.what == 886 && eventMessage.arg1 == 886) {

            finish();
        }
    }

    /**
     * 设置服务协议提示文字及点击跳转
     */
    public void initAgreementText() {
        String blue1 = getResources().getString(R.string.installment_reading_serviceAgreement);
        String blue2 = getResources().getString(R.string.installment_serviceAgreement);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_909090));

        SpannableString spannableString = new SpannableString(blue1);
        // The grey span covers the whole first string, from 0 to blue1.length().
        spannableString.setSpan(colorSpan1, 0, blue1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableString);
        spannableStringBuilder.append(blue2);

        // The link spans from blue1.length() to the end of the appended text. For example, a
        // 6-character first string and an 8-character second string give a link over 6 to 14. A
        // tap opens the agreement page in BrowserActivity.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(BrowserActivity.createIntent("https://shop.example/serviceAgreement.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super runs first, so the default link paint is applied before the color is
                // replaced and the underline is removed.
                super.updateDrawState(ds);

                ds.setColor(getResources().getColor(R.color.color_there));
                ds.setUnderlineText(false);
            }
        }, blue1.length(), blue1.length() + blue2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(spannableStringBuilder);
    }

    public void showServicePromptDialog() {
        ImageView topImg = new ImageView(getActivity2());
        topImg.setBackground(getResources().getDrawable(R.mipmap.ic_install_logo));
        // The logo header is 34dp tall with wrap-content width and is centered in the dialog.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(getActivity2(), 34));
        layoutParams.gravity = Gravity.CENTER;
        topImg.setLayoutParams(layoutParams);

        CommonDialog mCommonDialog = new CommonDialog(getActivity2());
        mCommonDialog.withHeaderView(topImg);
        mCommonDialog.withMessage(getResources().getString(R.string.installment_prompt_service));
        // The padding argument is 72% of the screen width, truncated by the int cast. For example,
        // a 1080px screen gives 777.6, which becomes 777.
        mCommonDialog.withPadding((int) (AppUtils.getScreenWidth(getActivity2()) * 0.72), 0, 0);
        mCommonDialog.withTopImage(ShapeUtil.createRoundDrawable(getResources().getColor(R.color.color_there), DensityUtil.dp2px(getActivity2(), 3)));

        // The dialog's only button just dismisses it and records nothing.
        mCommonDialog.withNegativeButton("同意并且授权", new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                dialog.dismiss();
            }
        });

        mCommonDialog.show();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

        // The loading dialog is hidden first, so both the null path and the normal path clear it.
        hideLoading();

        // A null result leaves any previously stored userInfo in place and only restyles the
        // button from that older state.
        if (userInfo == null) {
            initAspectj();
            return;
        }

        //保存当前用户信息
        this.userInfo = userInfo;
        // The label changes when progress exists and any of these six flags is "1". It is never
        // set back here, so once changed it stays for this screen instance.
        if (userInfo.getProgress() != null && ("1".equals(userInfo.getProgress().getRealName()) ||
                "1".equals(userInfo.getProgress().getBindcard()) ||
                "1".equals(userInfo.getProgress().getContactInfo()) ||
                "1".equals(userInfo.getProgress().getZhimaCollect()) ||
                "1".equals(userInfo.getProgress().getFaceRecognize()) ||
                "1".equals(userInfo.getProgress().getPasswordSet()))) {
            tvOpen.setText("继续开启");
        }

        //判断是否首次点击样式
        showDialogOnce(userInfo.getPhone());
        initAspectj();

    }

    @Override
    public void showApiError(ApiException e) {
        hideLoading();
        // The message depends on connectivity: when connected, the failure is reported as a
        // parsing problem, otherwise as a network problem.
        if (AppUtils.isNetworkConnected(getActivity2())) {
            showToast("数据解析异常，请重试");
        } else {
            showToast("网络异常，请检查网络");
        }

    }

    /**
     * This only changes the drawable. openOnClick checks the same two conditions itself, so a grey
     * button is not what blocks the tap.
     */
    private void initAspectj() {

        if (userInfo != null && checkbox.isChecked()) {
            tvOpen.setBackground(getResources().getDrawable(R.drawable.button_there_redio));
        } else {
            tvOpen.setBackground(getResources().getDrawable(R.drawable.bg_gray_radius3));
        }
    }

    /**
     * Checks the flags in a fixed order and opens the screen for the first one equal to "0". A
     * flag that is "1" or null counts as done. For example, realName "1" and bindcard "0" open
     * bank binding even if later flags are "0". A missing progress object opens the identity step,
     * and all flags done opens the state page.
     */
    @Override
    public void showSecondUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.getProgress() == null) {
                LdentityCardActivity.start();
            } else if ("0".equals(userInfo.getProgress().getRealName())) {
                LdentityCardActivity.start();
            } else if ("0".equals(userInfo.getProgress().getBindcard())) {
                BindBankActivity.launchForPage(ApplyActivity.TYPE_FIRST);
            } else if ("0".equals(userInfo.getProgress().getContactInfo())) {
                // The contact step is shown as a fragment in ApplyActivity. It is found by this
                // simple class name, which must match ApplyActivity.createFragment.
                launchFragment(SelectionEmergencyContactFragment.class.getSimpleName(), false);
            } else if ("0".equals(userInfo.getProgress().getZhimaCollect())) {
                SesameCreditActivity.start();
            } else if ("0".equals(userInfo.getProgress().getFaceRecognize())) {
                FaceRecognitionActivity.start();
            } else if ("0".equals(userInfo.getProgress().getCarrierInfoExecuted())) {
                // The carrier info flag and the password flag both lead to the same password reset
                // screen with TYPE_FIRST.
                PasswordResetActivity.start(ApplyActivity.TYPE_FIRST);
            } else if ("0".equals(userInfo.getProgress().getPasswordSet())) {
                PasswordResetActivity.start(ApplyActivity.TYPE_FIRST);
            } else {
                InstallmentStatePageActivity.start();
            }

            // Restyles the button after routing, using the stored userInfo rather than this
            // parameter.
            initAspectj();
        }
    }


    @Override
    public void refresh() {
        hideLoading();
    }


    @Override
    public void showBindCards(BindCardListBean bindCardBean) {

        // A non-empty card list leads to card selection. A null bean, a null list or an empty list
        // each lead to bank binding.
        if (bindCardBean != null) {

            if (bindCardBean.getBankCardList() != null && bindCardBean.getBankCardList().size() > 0) {
                SelectionBankCardActivity.start(ApplyActivity.TYPE_FIRST);
            } else {
                BindBankActivity.launchForPage(ApplyActivity.TYPE_FIRST);
            }
        } else {
            BindBankActivity.launchForPage(ApplyActivity.TYPE_FIRST);
        }
    }

    /**
     * Always passes TYPE_FIRST, whichever fragment is requested.
     */
    public void launchFragment(String simpleName, boolean addToStack) {
        ApplyActivity.launchWithName(getActivity2(), simpleName, ApplyActivity.TYPE_FIRST, addToStack);
    }
}
