/*
 * Maps an Intent's "business" extra to a web page URL. It chooses first by BuildEnv.environment
 * ("prd", "uat", "test", or anything else) and then by the fixed CURRENT_CHANNEL. For CHANNEL_AHDX
 * and CHANNEL_MSHUAN the extra is ignored and one page per environment is returned. For
 * CHANNEL_MSHUA each business key selects a page under that environment's SDK base, and unknown
 * keys fall back to the base itself. resolveUrl is package-private and is reached through
 * UrlHelper.
 */
package com.minofen.finance.config;

import android.content.Intent;

public final class BusinessUrls {
	//线上URL
	private static final String PRD_FCP_SDK_URL = "https://one.fin-platform.example/fcp/fcp-sdk/";
	// UAT URL
	private static final String UAT_FCP_SDK_URL = "https://one-uat.fin-platform.example/fcp/fcp-sdk/";
	// UAT URL
	private static final String UAT_FCP_SDK_URL_2 = "https://one-uat.fin-platform.example/fcp/fcp-sdk/";
	
    //线上URL
	private static final String PRD_BALANCE_TRANSFER_URL = "https://fin-app.fin-platform.example/sh/balance-transfer/#!/";
	// UAT URL
	private static final String UAT_BALANCE_TRANSFER_URL = "https://one-uat.fin-platform.example/fcp/balance-transfer/#!/";
	// TEST URL
	private static final String TEST_BALANCE_TRANSFER_URL = "https://one-test.fin-platform.example/fcp/balance-transfer/#!/";
	
	// 线上URL
	private static final String PRD_MSG_LOGIN_CREDIT_URL = PRD_FCP_SDK_URL+"msglogin?msh=credit";
	// UAT URL
	private static final String UAT_MSG_LOGIN_CREDIT_URL = UAT_FCP_SDK_URL+"msglogin?msh=credit";
	// UAT URL
	private static final String UAT_MSG_LOGIN_CREDIT_URL_2 = UAT_FCP_SDK_URL_2+"msglogin?msh=credit";
		
	//线上URL
	private static final String PRD_BILL_LIST_URL = PRD_FCP_SDK_URL+"billlist";
	// UAT URL
	private static final String UAT_BILL_LIST_URL = UAT_FCP_SDK_URL+"billlist";
	// UAT URL
	private static final String UAT_BILL_LIST_URL_2 = UAT_FCP_SDK_URL_2+"billlist";
		
	//线上URL
	private static final String PRD_QUICK_REFUND_URL = PRD_FCP_SDK_URL+"quickrefund";
	// UAT URL
	private static final String UAT_QUICK_REFUND_URL = UAT_FCP_SDK_URL+"quickrefund";
	// UAT URL
	private static final String UAT_QUICK_REFUND_URL_2 = UAT_FCP_SDK_URL_2+"quickrefund";
	
	//线上URL
	private static final String PRD_RESET_PAY_PWD_URL = PRD_FCP_SDK_URL+"resetpaypassword";
	// UAT URL
	private static final String UAT_RESET_PAY_PWD_URL = UAT_FCP_SDK_URL+"resetpaypassword";
	// UAT URL
	private static final String UAT_RESET_PAY_PWD_URL_2 = UAT_FCP_SDK_URL_2+"resetpaypassword";
	
	//线上URL
	private static final String PRD_REFUND_INDEX_URL = PRD_FCP_SDK_URL+"refundindex";
	// UAT URL
	private static final String UAT_REFUND_INDEX_URL = UAT_FCP_SDK_URL+"refundindex";
	// UAT URL
	private static final String UAT_REFUND_INDEX_URL_2 = UAT_FCP_SDK_URL_2+"refundindex";
	
     //线上URL
	private static final String PRD_3C_XYGJ_URL = "https://3c.fin-platform.example/3c/xygj/?merchantCode=YOUR_MERCHANT_CODE";
	// UAT URL
	private static final String UAT_3C_XYGJ_URL = "https://3c-uat.fin-platform.example/3c/xygj/?merchantCode=YOUR_MERCHANT_CODE";
	// TEST URL
	private static final String TEST_3C_XYGJ_URL = "https://3c-test.fin-platform.example/3c/xygj/?merchantCode=YOUR_MERCHANT_CODE";
	

	/**
	 * These are the values expected in the "business" extra. The switch compares them exactly and
	 * is case-sensitive.
	 */
	public static final String BUSINESS_CREDIT = "mshua_credit";// 信用
	public static final String BUSINESS_PAY = "mshua_pay";// 支付
	public static final String BUSINESS_REPAY = "mshua_repay";// 快速还款
	public static final String BUSINESS_BILL = "mshua_bill";// 账单
	public static final String BUSINESS_RESET_PAY_PWD="mshua_reset_pay_pwd";//重置支付密码
	public static final String BUSINESS_USER_CENTER = "mshua_user_center";//用户中心

	//渠道定义
	private static final String CURRENT_CHANNEL = "channel_mshua";//当前渠道
	/**
	 * CURRENT_CHANNEL has the same string as CHANNEL_MSHUA, so only the CHANNEL_MSHUA branches
	 * run. The other two channel cases are reached only if CURRENT_CHANNEL changes.
	 */
	private static final String CHANNEL_AHDX = "channel_ahdx";
	private static final String CHANNEL_MSHUAN = "channel_mshuan";//余额转让
	private static final String CHANNEL_MSHUA = "channel_mshua";

	static String resolveUrl(Intent intent) {
		// A null intent or a missing extra becomes "". A switch on a null String throws
		// NullPointerException, while "" simply falls to the default case.
		String business = "";
		if (intent != null) {
			business = intent.getStringExtra("business");
		}
		if (business == null) {
			business = "";
		}
		// url stays "" only when CURRENT_CHANNEL matches none of the three channel cases.
		String url = "";
		switch (BuildEnv.environment) {
		case "prd":
			switch (CURRENT_CHANNEL) {
				case CHANNEL_AHDX:
					url=PRD_3C_XYGJ_URL;
					break;
				case CHANNEL_MSHUAN:
					url=PRD_BALANCE_TRANSFER_URL;
					break;
				case CHANNEL_MSHUA:
					// Example: business "mshua_bill" in "prd" gives PRD_BILL_LIST_URL, which is
					// the production SDK base followed by "billlist".
					switch (business) {
						case BUSINESS_CREDIT:// 信用
							url=PRD_MSG_LOGIN_CREDIT_URL;
							break;
						case BUSINESS_PAY:// 支付
							url=PRD_FCP_SDK_URL;
							break;
						case BUSINESS_REPAY:// 快速还款
							url=PRD_QUICK_REFUND_URL;
							break;
						case BUSINESS_BILL:// 账单
							url=PRD_BILL_LIST_URL;
							break;
						case BUSINESS_RESET_PAY_PWD://设置支付密码
							url=PRD_RESET_PAY_PWD_URL;
							break;
						case BUSINESS_USER_CENTER://用户中心
							// The user-center key opens the refundindex page, not a page of its
							// own.
							url=PRD_REFUND_INDEX_URL;
							break;
						default:
							url=PRD_FCP_SDK_URL;
							break;
				 }
			}
			break;
		case "uat":
			switch (CURRENT_CHANNEL) {
				case CHANNEL_AHDX:
					url=UAT_3C_XYGJ_URL;
					break;
				case CHANNEL_MSHUAN:
					url=UAT_BALANCE_TRANSFER_URL;
					break;
				case CHANNEL_MSHUA:
					switch (business) {
						case BUSINESS_CREDIT:// 信用
							url=UAT_MSG_LOGIN_CREDIT_URL;
							break;
						case BUSINESS_PAY:// 支付
							url=UAT_FCP_SDK_URL;
							break;
						case BUSINESS_REPAY:// 快速还款
							url=UAT_QUICK_REFUND_URL;
							break;
						case BUSINESS_BILL:// 账单
							url=UAT_BILL_LIST_URL;
							break;
						case BUSINESS_RESET_PAY_PWD://设置支付密码
							url=UAT_RESET_PAY_PWD_URL;
							break;
						case BUSINESS_USER_CENTER://用户中心
							url=UAT_REFUND_INDEX_URL;
							break;
						default:
							url=UAT_FCP_SDK_URL;
							break;
					}
			}
			break;
		// In "test", the SDK pages come from the _2 constants, whose base string equals the UAT
		// one, so test and uat give identical SDK URLs. The 3C and balance-transfer pages use
		// their TEST constants.
		case "test":
			switch (CURRENT_CHANNEL) {
				case CHANNEL_AHDX:
					url=TEST_3C_XYGJ_URL;
					break;
				case CHANNEL_MSHUAN:
					url=TEST_BALANCE_TRANSFER_URL;
					break;
				case CHANNEL_MSHUA:
					switch (business) {
						case BUSINESS_CREDIT:// 信用
							url=UAT_MSG_LOGIN_CREDIT_URL_2;
							break;
						case BUSINESS_PAY:// 支付
							url=UAT_FCP_SDK_URL_2;
							break;
						case BUSINESS_REPAY:// 快速还款
							url=UAT_QUICK_REFUND_URL_2;
							break;
						case BUSINESS_BILL:// 账单
							url=UAT_BILL_LIST_URL_2;
							break;
						case BUSINESS_RESET_PAY_PWD://设置支付密码
							url=UAT_RESET_PAY_PWD_URL_2;
							break;
						case BUSINESS_USER_CENTER://用户中心
							url=UAT_REFUND_INDEX_URL_2;
							break;
						default:
							url=UAT_FCP_SDK_URL_2;
							break;
					}
				}
			break;
		// Any environment name other than the three above resolves exactly like "prd".
		default:
			switch (CURRENT_CHANNEL) {
				case CHANNEL_AHDX:
					url=PRD_3C_XYGJ_URL;
					break;
				case CHANNEL_MSHUAN:
					url=PRD_BALANCE_TRANSFER_URL;
					break;
				case CHANNEL_MSHUA:
					switch (business) {
						case BUSINESS_CREDIT:// 信用
							url=PRD_MSG_LOGIN_CREDIT_URL;
							break;
						case BUSINESS_PAY:// 支付
							url=PRD_FCP_SDK_URL;
							break;
						case BUSINESS_REPAY:// 快速还款
							url=PRD_QUICK_REFUND_URL;
							break;
						case BUSINESS_BILL:// 账单
							url=PRD_BILL_LIST_URL;
							break;
						case BUSINESS_RESET_PAY_PWD://设置支付密码
							url=PRD_RESET_PAY_PWD_URL;
							break;
						case BUSINESS_USER_CENTER://用户中心
							url=PRD_REFUND_INDEX_URL;
							break;
						default:
							url=PRD_FCP_SDK_URL;
							break;
					}
			}
			break;
		}

		return url;

	}
}
