/*
 * Shows the state of a credit application and reacts to CreditPresenter callbacks. initViewAndData
 * shows a loading dialog and requests the credit result. onCreditResult branches on the status
 * string and updates the tip through showState and the mode of InstallmentStatePageView. For
 * status "1" it schedules another query, so results keep polling until the status changes or the
 * retries run out. Clicks on the state page arrive in onItemClick, and postExitEventOnce posts the
 * exit event at most once however the screen is left.
 */
package com.galrelio.ui.activity.installment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.MSH.CreditApplicationBean;
import com.galrelio.bean.MSH.CreditResultBean;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.mvp.presenter.CreditPresenter;
import com.galrelio.mvp.view.CreditView;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.InstallmentStatePageView;
import com.galrelio.view.msh.TipsImageView;

import io.reactivex.disposables.Disposable;

public class InstallmentStatePageActivity extends TitleActivity<CreditPresenter> implements
    CreditView, SensorsEventNames, InstallmentStatePageView.OnItemClickListener {

  @BindView(R.id.statePage)
  InstallmentStatePageView statePage;
  @BindView(R.id.ft_clues)
  FrameLayout ftClues;
  @BindView(R.id.tp_clues)
  TipsImageView tipsImageView;


  /**
   * Set only by onCreditResult. setRefreshing and the submit click both read it, so they rely on a
   * result having arrived first.
   */
  CreditResultBean creditResult;

  /**
   * Counts scheduled re-queries and is never reset, so the limit covers the whole life of this
   * activity.
   */
  private int retryCount = 0;
  private int maxRetryCount = 5;
  private long retryIntervalMillis = 3000;

  /**
   * Holds the most recently scheduled query so that onDestroy can dispose it.
   */
  private Disposable disposable;

  public static void start() {
    // Uses the application's current activity both as the intent context and as the launcher, so
    // such an activity must exist when start is called.
    Intent intent = new Intent(MainApplication.getApplication().getActivity(), InstallmentStatePageActivity.class);
    MainApplication.getApplication().getActivity().startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_installment_statepage;
  }

  @Override
  protected void initViewAndData(Bundle savedInstanceState) {
    statePage.setOnItemClickListener(this);
    showLoadingDialog(null);
    getPresenter().queryCreditResult();
  }

  @Override
  public void onUserInfo(UserInfo userInfo, boolean allApplyPassed) {

  }

  @Override
  public void onCreditResult(CreditResultBean result) {

    if (ftClues.getVisibility() != View.VISIBLE) {
      ftClues.setVisibility(View.VISIBLE);
    }

    creditResult = result;

    String status = result.getStatus();

    // For status "0" the loading dialog stays up, because hideProgress is called only in the other
    // branches.
    if ("0".equals(status)) {
      getPresenter().loadCreditApplication();
    } else if ("1".equals(status)) {
      showState(R.string.installment_Tiedcard_review, 144, 100, R.mipmap.msh_role08);

      statePage.setStatePage(3);
      // Each status "1" result schedules another query, and that query's result comes back here,
      // forming a polling loop that scheduleCreditResultQuery bounds.
      scheduleCreditResultQuery();

      hideProgress();
    } else if ("2".equals(status)) {
      showState(R.string.installment_Tiedcard_lines, 101, 96, R.mipmap.msh_role09);

      if (!TextUtils.isEmpty(result.getCreditAmount())) {
        statePage.setAmountInsured("¥ " + PriceFormatter.format("" + result.getCreditAmount(), 2));
      }
      statePage.setStatePage(5);
      postEvent(new EventMessage(898));
      hideProgress();
    } else if ("3".equals(status)) {
      showState(R.string.installment_Tiedcard_credit, 89, 95, R.mipmap.msh_role10);

      CreditResultBean.CouponInfoBean couponInfoBean = result.getCouponInfo();
      if (couponInfoBean != null) {
        // The coupon amount and the spending threshold are both divided by 100 before display, and
        // the received flag comes from the result.
        statePage.showCouponState("" + couponInfoBean.getCouponAmount() / 100, "优惠券"
            , "满" + couponInfoBean.getCouponOff() / 100 + "元可用"
            , result.isRecivied(), true);
      } else {
        statePage.showCouponState("", "", "", false, false);
      }

      hideProgress();
    }
  }

  @Override
  public void onApplicationResult(CreditApplicationBean.ResultBean resultBean) {

    if (ftClues.getVisibility() != View.VISIBLE) {
      ftClues.setVisibility(View.VISIBLE);
    }


    String status = resultBean.getStatus();
    // Maps the status code to a Chinese audit label for the tracking event; any other value gives
    // an empty string.
    String auditResult = "0".equals(status) ? "请求超时" : "1".equals(status) ? "审核成功" : "2".equals(status) ? "审核失败" : "3".equals(status) ? "审核中" : "4".equals(status) ? "系统异常" : "";

    getPresenter().queryCreditResult();

    SensorsTracker.track2("MSH_ApplyCredit", new EventParams().add("AuditResult", auditResult));
  }

  // 定时重新查询授信结果，最多重试 maxRetryCount 次
  private void scheduleCreditResultQuery() {
    // Once retryCount exceeds maxRetryCount, later status "1" results schedule nothing more and
    // the page keeps its last state.
    if (retryCount > maxRetryCount) {
      return;
    }
    retryCount++;
    disposable =
        CountDownUtil
            .schedule(retryIntervalMillis, new CountDownUtil.DelayCallback() {
              @Override
              public void onTick(long count) {
                // The callback queries again only while the tick count is at most maxRetryCount.
                if (count <= maxRetryCount) {
                  getPresenter().queryCreditResult();
                }
              }
            });
  }

  @Override
  public void showReviewing() {
    if (ftClues.getVisibility() != View.VISIBLE) {
      ftClues.setVisibility(View.VISIBLE);
    }
    showState(R.string.installment_Tiedcard_review, 144, 100, R.mipmap.msh_role08);
    statePage.setStatePage(1);
  }

  public void hideProgress() {

    hideLoading();
  }

  @Override
  public void setRefreshing(boolean successs) {
    // The toast is shown whatever successs holds; successs is only passed on as the coupon's
    // received flag.
    showToast("领取成功");

    CreditResultBean.CouponInfoBean couponInfoBean = creditResult.getCouponInfo();
    if (couponInfoBean != null) {
      statePage.showCouponState("" + couponInfoBean.getCouponAmount() / 100, "优惠券"
          , "满" + couponInfoBean.getCouponOff() / 100 + "元可用"
          , successs, false);
    }
  }

  @Override
  public void onItemClick(int type, int action, View view) {
    // For type 0 the action decides the outcome: 1 and 2 both reload the credit result, 4 posts
    // the exit event and closes, and 5 opens MainActivity without posting that event.
    switch (type) {
      case 0:
        switch (action) {
          case 1:
            showLoadingDialog(null);
            getPresenter().queryCreditResult();
            break;
          case 2:
            showLoadingDialog(null);
            getPresenter().queryCreditResult();
            break;
          case 4:
            postExitEventOnce();
            finish();
            break;
          case 5:
            // Clearing the flag first stops postExitEventOnce from posting the exit event after leaving
            // for MainActivity.
            exitEventPending = false;
            postEvent(new EventMessage(688, 688));
            Intent intent = new Intent(getActivity2(), MainActivity.class);
            startActivity(intent);
            break;
          default:
            break;
        }
        break;
      case 1:
        postExitEventOnce();
        finish();
        break;
      case 2:
        showLoadingDialog(null);
        // Submitting uses creditResult's active id and coupon template id, so an onCreditResult
        // call must have come before this click.
        getPresenter().submitCreditApplication(creditResult.getActiveId(), creditResult.getCouponTemplateId());
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Disposes the most recently scheduled query if it is still pending.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Posts the exit event before the default back handling runs.
    postExitEventOnce();
    super.onBackPressed();
  }

  @Override
  public boolean isSupportSwipeBack() {
    return false;
  }

  /**
   * Starts true and is cleared by the first exit path, so the 886 event is posted at most once per
   * activity instance.
   */
  private boolean exitEventPending = true;

  public void postExitEventOnce() {
    if (exitEventPending) {
      exitEventPending = false;
      postEvent(new EventMessage(886, 886));
    }
  }

  /**
   * Sets the tip text from a string resource and sizes the tip image from dp values. For example,
   * the 144 by 100 dp passed for status "1" are converted by dpToPx into pixels for the current
   * screen density.
   */
  private void showState(int stringResId, int widthDp, int heightDp, int drawableResId) {
    tipsImageView.setTextName(getResources().getString(stringResId));
    tipsImageView.setImage(dpToPx(widthDp), dpToPx(heightDp), getDrawableRes(drawableResId));
  }

  public int dpToPx(float dp) {
    return DensityUtil.dp2px(getActivity2(), dp);
  }
}
