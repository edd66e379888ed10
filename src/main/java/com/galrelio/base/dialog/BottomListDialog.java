/*
 * Bottom-anchored dialog that lists ItemView rows in a vertical container and passes the
 * ParameBean of a tapped row to one listener. The constructor inflates the container, addItemView
 * attaches rows and wires their clicks, and showSafely sizes the window before showing. The
 * listener is read only when a row is clicked, so it may be set before or after rows are added.
 * The window height comes from the rows present when showSafely runs, so add rows first; rows
 * added while the dialog is showing do not resize it.
 */
package com.galrelio.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.bean.ParameBean;

public class BottomListDialog extends Dialog {
    private Context context;
    /**
     * Root of the inflated layout; every row is added to and cleared from it.
     */
    private LinearLayout contentView;
    /**
     * Single listener; setting a new one replaces the old one for all rows, including rows already
     * added.
     */
    private OnItemClickListener listener;

    public BottomListDialog(@NonNull Context context) {
        super(context, R.style.BottomListDialog);
        this.context = context;
        initView();
    }

    public void initView() {
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_bottom_view, null);
        this.setContentView(contentView);
    }

    /**
     * Pins the window to the bottom edge at full screen width and sets its height to the content's
     * own height.
     */
    public void adjustWindow() {
        //整个界面
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 设置宽度
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the measured height is the full
        // natural height of the rows; three 48px rows with no container padding give 144px, which
        // becomes the window height.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9.0f; //透明度
        dialogWindow.setAttributes(lp);
    }

    /**
     * A null row is ignored. Each click reports that row's ParameBean, which is null for rows
     * built without one.
     */
    public void addItemView(final ItemView item) {
        if (item == null || contentView == null) {
            return;
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getParame());
                }
            }
        });
        contentView.addView(item);
    }

    /**
     * Removes all rows; the window keeps the height set by the last showSafely until it is shown
     * again.
     */
    public void clearItems() {
        if (contentView != null) {
            contentView.removeAllViews();
        }
    }

    /**
     * Measures and sizes the window only when the dialog is not already showing, so a second call
     * neither re-measures nor re-shows.
     */
    public void showSafely() {
        if (!isShowing()) {
            adjustWindow();
            show();
        }
    }

    /**
     * Dismisses only while showing, so repeated calls do nothing.
     */
    public void dismissSafely() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ParameBean str);
    }

    /**
     * Row view that inflates its layout into itself; the constructors differ in whether they set
     * text, a ParameBean and divider visibility, and those without showLine leave the divider as
     * the layout defines it.
     */
    public static class ItemView extends LinearLayout {
        private ParameBean parameBean;
        private TextView textView;
        private View line;

        public ItemView(Context context) {
            super(context);
            init(context);

        }

        public ItemView(Context context, String str) {
            super(context);
            init(context);
            setText(str);

        }

        public ItemView(Context context, String str, ParameBean parameBean) {
            super(context);
            init(context);
            setText(str);
            this.parameBean = parameBean;

        }

        public ItemView(Context context, String str, ParameBean parameBean, boolean showLine) {
            super(context);
            init(context);
            setText(str);
            setLine(showLine);
            this.parameBean = parameBean;

        }

        public ItemView(Context context, String str, boolean showLine) {
            super(context);
            init(context);
            setText(str);
            setLine(showLine);

        }

        public ItemView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init(context);

        }

        /**
         * Must run before setText or setLine, since both do nothing while textView or line is
         * still null.
         */
        public void init(Context context) {
            LayoutInflater.from(context).inflate(R.layout.item_bottom_dialog_list_view, this);
            textView = (TextView) findViewById(R.id.textView);
            line = findViewById(R.id.line);

        }

        public ParameBean getParame() {
            return parameBean;
        }

        /**
         * Null or empty text is ignored, so the row keeps whatever text it already shows.
         */
        public void setText(String str) {
            if (!TextUtils.isEmpty(str) && textView != null) {
                textView.setText(str);
            }
        }

        /**
         * GONE rather than INVISIBLE, so a hidden divider takes no height and lowers the measured
         * window height.
         */
        public void setLine(boolean showLine) {
            if (line != null) {
                line.setVisibility(showLine ? VISIBLE : GONE);
            }
        }
    }
}
