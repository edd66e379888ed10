/*
 * Title-less dialog, pinned to the bottom of the screen, that hosts an AddressPicker. bindPicker
 * sets the content and the window layout, and onStart asks the picker to load its first level if
 * it has none yet.
 */
package com.galrelio.ui.activity.address;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出的地址选择框，内容是一个 AddressPicker
 */
public class AddressDialog extends Dialog {
    private AddressPicker picker;

    public AddressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void bindPicker(Context context, AddressPicker picker) {
        this.picker = picker;
        // The picker is fixed at 60% of the screen height, so 1920 px gives 1152 px, while the
        // window wraps around it.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
        setContentView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showPicker() {
        show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 第一次显示时加载省份
        if (picker != null) {
            picker.start();
        }
    }
}
