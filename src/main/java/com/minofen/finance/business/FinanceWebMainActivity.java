package com.minofen.finance.business;

import android.os.Bundle;

import com.minofen.finance.base.BaseActivity2;

/**
 * 金融 H5 页面：按 intent 的 "business" 打开对应页面，页面与 JS 桥在 FinanceWebFragment 中
 */
public class FinanceWebMainActivity extends BaseActivity2 {

    private static final String TAG_WEB = "finance_web";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new FinanceWebFragment(), TAG_WEB).commit();
        }
    }

    @Override
    public void onBackPressed() {
        FinanceWebFragment fragment = (FinanceWebFragment) getFragmentManager().findFragmentByTag(TAG_WEB);
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }
}
