/*
 * Shows the user's account page: balances, VIP badge, the login or logout entry and links to
 * orders, coupons, addresses and other screens. The presenter is asked for data in initViews,
 * onResume and tryLazyLoad, and it answers through the view callbacks. onAccountInfo stores the
 * account and fills the balance view, onBalance stores the server minimum for withdrawal,
 * setRefreshing sets the VIP flag and badge, and setVisible shows or hides the installment entry.
 * The withdrawal tap reads the stored account and minimum, so it acts only after those callbacks
 * have delivered them. Logout posts to the server and resets the page only on a 200 reply.
 */
package com.galrelio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseFragment;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.useraccount.UserAccount;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.mvp.presenter.AccountPresenter;
import com.galrelio.mvp.view.UserAccountView;
import com.galrelio.ui.activity.AddressManageActivity;
import com.galrelio.ui.activity.InstallmentPaymentActivity;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.account.AccountBalanceActivity;
import com.galrelio.ui.activity.account.AccountWithdrawalActivity;
import com.galrelio.ui.activity.aftersale.ApplyAfterSaleActivity;
import com.galrelio.ui.activity.borrowmoney.BorrowMoneyActivity;
import com.galrelio.ui.activity.coupons.CouponsActivity;
import com.galrelio.ui.activity.feedback.FeedbackActivity;
import com.galrelio.ui.activity.mine.AboutUsActivity;
import com.galrelio.ui.activity.minsheng.CardPackageActivity;
import com.galrelio.ui.activity.order.MyOrderActivity;
import com.galrelio.ui.activity.zamsh.manage.ActivityActions;
import com.galrelio.util.app.SpUtil;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.view.AccountView;
import com.galrelio.view.MenuItemView;

public class MineFragment extends BaseFragment<AccountPresenter> implements UserAccountView, ActivityActions {

	@BindView(R.id.phone)
	TextView phone;

	@BindView(R.id.mineLayout)
	LinearLayout mineLayout;

	@BindView(R.id.vipImage)
	ImageView vipImage;

	@BindView(R.id.loginView)
	MenuItemView loginView;

	@BindView(R.id.lt_mine_order)
	MenuItemView lt_mine_order;

	@BindView(R.id.accountView)
	AccountView accountView;
	/**
	 * Set only through setRefreshing (the VIP flag), and passed on to the order screen.
	 */
	private boolean isVip;
	/**
	 * Last account delivered by onAccountInfo; it stays null until the first load completes.
	 */
	private UserAccount userAccount;
	/**
	 * 服务端下发的最低提现金额，未获取时为 0
	 */
	private long withdrawBalance = 0;
	/**
	 * 最低提现金额
	 */
	private long minWithdrawAmount = 5000;

	/**
	 * Registers the balance view's two tap handlers, fills the phone text when a stored user
	 * exists, then asks for the VIP state.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		accountView.setOnItemClickListener(new AccountView.ItemClickListener() {
			@Override
			public void onAccountClick(View view) {
				if (G.isLogin()) {
					AccountBalanceActivity.start(userAccount, withdrawBalance);
				} else {
					LoginActivity.open();
				}
			}

			@Override
			public void onWithdrawalClick(View view) {
				if (G.isLogin()) {
					// With no account loaded, a tap only asks for a reload. The user must tap
					// again after onAccountInfo has stored the account.
					if (userAccount != null) {
						if (withdrawBalance != 0) {
							// Uses the server minimum once one has arrived; with withdrawBalance
							// 10000, an extract balance of 9999 shows the toast and 10000 opens
							// the withdrawal screen.
							if ((userAccount.getExtractBalance() >= withdrawBalance)) {
								AccountWithdrawalActivity.launch(userAccount, withdrawBalance);
							} else {
								showToast11("账户金额不满" + PriceFormatter.format(withdrawBalance) + "元，无法进行提现");
							}
						} else {
							// With no server minimum yet, the local 5000 is the threshold, and the
							// launch passes withdrawBalance, which is 0 on this branch.
							if ((userAccount.getExtractBalance() >= minWithdrawAmount)) {
								AccountWithdrawalActivity.launch(userAccount, withdrawBalance);
							} else {
								showToast11("账户金额不满50元，无法进行提现");
							}
							// Requested on every tap in this branch, whether or not the threshold
							// was met, so a later tap can use the server value.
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
		// Filled only when a stored user exists. updateLoginState overwrites this text on every
		// resume.
		if (MainApplication.getApplication().getUser_2()!=null) {
			phone.setText(G.getUserEncryptAccountName());
		}

		getPresenter().loadVipInfo();
	}

	// 根据登录状态刷新登录按钮和手机号显示
	public  void updateLoginState(){
		if (G.isLogin()) {
			loginView.setTitle("退出登录");
			phone.setText(G.getUserEncryptAccountName());
		} else {
			loginView.setTitle("登录");
			phone.setText("未登陆");
		}
	}

	@Override
	public void onResume() {
		// A signed-in resume reloads account, VIP and credit data; a signed-out one blanks the
		// balances and hides the installment entry. updateLoginState runs on both paths before the
		// base class's onResume.
		if (G.isLogin()) {
			getPresenter().loadUserAccount();
			getPresenter().loadVipInfo();
			// onBalance never stores 0, so the minimum keeps being fetched on each resume
			// until a positive value arrives.
			if (withdrawBalance == 0) {
				getPresenter().loadMinWithdrawal();
			}
			getPresenter().loadCreditStatus();
		} else {
			accountView.clearPrices();
			setVisible(false);
		}
		updateLoginState();
		super.onResume();

	}
	@Override
	protected void tryLazyLoad() {
		// Same work as onResume except the VIP request, followed by the base class's lazy-load
		// step.
		if (G.isLogin()) {
			getPresenter().loadUserAccount();
			if (withdrawBalance == 0) {
				getPresenter().loadMinWithdrawal();
			}
			getPresenter().loadCreditStatus();
		} else {
			accountView.clearPrices();
			setVisible(false);
		}
		super.tryLazyLoad();
	}


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine;
	}

	@SensorsDataTrackViewOnClick
	@OnClick({ R.id.lt_test,R.id.lt_test1})
	public void setTestOnClick(View view) {
		// Bound to the two test entries; unlike the other handlers it checks no login state.
		switch (view.getId()) {
			case R.id.lt_test:{
				CardPackageActivity.start();
			}
			break;
			case R.id.lt_test1:
				startActivity(new Intent(getActivity(),ApplyAfterSaleActivity.class));
				break;
		}
	}

	@SensorsDataTrackViewOnClick
	@OnClick({ R.id.mineLayout,R.id.lt_coupons,R.id.lt_Installment_payment,R.id.mgmView,R.id.borrowMoney,R.id.lt_Shipping_address,R.id.lt_mine_order, R.id.lt_nvitation,R.id.lt_feedback})
	public void responseOnClick(View view) {
		// This check uses the stored user from the application, not G.isLogin. When the stored
		// user is null, every bound entry opens the login screen, whatever was tapped.
		if (MainApplication.getApplication().getUser_2()==null){
			startActivity(new Intent(getActivity(),LoginActivity.class));
		}else {
			switch (view.getId()) {
				case R.id.lt_Shipping_address:
					// The address screen receives the user id and an isfinish flag of true.
					long userId=MainApplication.getApplication().getUser_2().getUser().getId();
					Intent intent = new Intent(getActivity2(), AddressManageActivity.class);
					intent.putExtra("user_id",userId);
					intent.putExtra("isfinish",true);
					startActivity(intent);
					break;
				case R.id.mgmView:
					startActivity(BrowserActivity.createIntent("https://mall-test.example/#/mgm"));
					break;
				case R.id.mineLayout:
					break;

				case R.id.lt_Installment_payment:
					startActivity(new Intent(getActivity(),InstallmentPaymentActivity.class));
					break;

				case R.id.lt_coupons:
					startActivity(new Intent(getActivity(), CouponsActivity.class));
					break;
				case R.id.lt_mine_order:
					// Passes the VIP flag last set by setRefreshing; it is false until the
					// presenter reports.
					MyOrderActivity.startMyOrder(getActivity2(),isVip);
					break;
				case R.id.lt_feedback:
					FeedbackActivity.start();
					break;
				case R.id.lt_aboutUs:
					startActivity(new Intent(getActivity(), AboutUsActivity.class));
					break;
				case R.id.borrowMoney:
					startActivity(new Intent(getActivity(), BorrowMoneyActivity.class));
					break;
			}
		}
	}
	/**
	 * borrowMoney is also bound to responseOnClick, and its listener calls both handlers,
	 * responseOnClick first, so one tap can start two screens.
	 */
	@OnClick({ R.id.lt_aboutUs,R.id.borrowMoney})
	public void AboutUsOnClick(View v) {
		switch (v.getId()) {
			case R.id.lt_aboutUs:
				startActivity(new Intent(getActivity(), AboutUsActivity.class));
				break;
			case R.id.borrowMoney:
				startActivity(BrowserActivity.createAnwkIntent("https://loan-partner.example/fcp/msj-h5/#/?channel=YOUR_CHANNEL_ID", true));
				break;
		}
	}




	@OnClick(R.id.loginView)
	public void handlingLogin(View view){
		switch (view.getId()) {
			case R.id.loginView:
				// A signed-in tap asks for confirmation before logout; the cancel button is given
				// no callback.
				if (G.isLogin()) {
					new BaseAlert(getContext(), "花伴提示", "确定退出登陆吗？", "确定", "取消",
							new BaseAlert.Callback2() {
								@Override
								public void onConfirm(BaseAlert baseAlert) {
									logout();
								}
							}, null).show();
				} else {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
				break;

		}
	}



	public void logout() {
		String url = "/login/logout";
		JsonParams params = new JsonParams();
		// Posts an empty parameter set; any code other than 200 only shows the server message and
		// leaves the page unchanged.
		HttpClient.getInstance().post(this, url, params.toJson2(), new DataMessageCallback<DataMessage<String>>() {
			@Override
			public void onData(DataMessage<String> message) {
				if (message.getCode() == 200) {
					// Removes the stored "User" entry, then resets the phone text, login title,
					// installment entry and VIP badge.
					SpUtil.remove(getActivity2(), "User");
					phone.setText("未登陆");
					updateLoginState();
					showToast11(message.getMessage());
					setVisible(false);
					setRefreshing(false);
				} else {
					showToast11(message.getMessage());
				}

			}

			@Override
			public void onApiError(ApiException e) {
				// A network or API failure leaves the login state untouched.
				showToast11("退出登录失败,请重试！");
			}
		});

	}


	@Override
	public void onAccountMessage(String message) {

	}

	@Override
	public void onAccountInfo(UserAccount userAccount) {
		this.userAccount = userAccount;

		// All three balances go through formatMoney, so they share one currency prefix and format.
		accountView.setPrices(formatMoney(userAccount.getBalance()),
				formatMoney(userAccount.getExtractBalance()),
				formatMoney(userAccount.getConsumeBalance()));
	}

	@Override
	public void onBalance(long value) {
		// A zero or negative reply leaves the previous minimum in place.
		if (value > 0) {
			withdrawBalance = value;
		}
	}

	@Override
	public void setVisible(boolean visible) {
		// Only the installment entry follows this flag; the callers here pass false on logout and
		// when signed out.
		findView(R.id.lt_Installment_payment).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setRefreshing(boolean vip) {
		// The flag is kept for the order screen as well as driving the badge.
		isVip = vip;
		if (vip) {
			vipImage.setVisibility(View.VISIBLE);
		} else {
			vipImage.setVisibility(View.GONE);
		}
	}

	/**
	 * 金额显示
	 */
	public String formatMoney(long value) {
		// Puts the currency sign and a space in front of PriceFormatter's output for the raw long
		// value.
		return "¥ " + PriceFormatter.format(value);
	}


}
