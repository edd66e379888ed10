/*
 * Shows the borrow-money screen with a fixed title. Tapping the copyText view puts a fixed wallet
 * name on the clipboard and confirms it with a toast.
 */
package com.galrelio.ui.activity.borrowmoney;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;

public class BorrowMoneyActivity extends TitleActivity {

    @BindView(R.id.copyText)
    TextView copyText;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("我要借款");
    }

    @OnClick({R.id.copyText})
    public void onClick(View v) {
        // Only copyText is routed here by the click binding, so the switch has a single case.
        switch (v.getId()) {
            case R.id.copyText:
                // The toast text must match the string that copyWalletName copies.
                copyWalletName();
                showToast("\"示例钱包\" 已复制到剪切板。");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money;
    }

    public void copyWalletName() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "name" is only the clip's label; the second argument is the text that gets pasted.
        ClipData clipData = ClipData.newPlainText("name", "示例钱包");
        cmb.setPrimaryClip(clipData);
    }
}
