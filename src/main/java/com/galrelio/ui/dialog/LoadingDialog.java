/*
 * Loading dialog with the MyDialog style whose message text can be changed after creation.
 */
package com.galrelio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.galrelio.R;

public class LoadingDialog extends Dialog {

    private TextView loadingText;
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        initView();
    }
    private void initView() {
        setContentView(R.layout.dialog_buy_loading);
        loadingText = (TextView) findViewById(R.id.loading_text);
    }
    /**
     * Works any time after construction, because the constructor already inflated the layout and
     * found loadingText.
     */
    public void setLoadingText(String loadingTextStr) {
        loadingText.setText(loadingTextStr);
    }
}
