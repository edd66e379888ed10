package com.galrelio.view.codeView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：1-9、收起、0、删除，按键送进当前的 {@link CodeView}。
 */
public class KeyboardView extends LinearLayout {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "收起", "0", "删除"};

    private CodeView codeView;
    private VisibilityListener visibilityListener;
    private final TextView hideKey;
    private final TextView deleteKey;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        int gap = 1;
        int keyHeight = (int) (52 * getResources().getDisplayMetrics().density);
        TextView[] keys = new TextView[KEYS.length];
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowParams.topMargin = gap;
                addView(row, rowParams);
            }
            final String key = KEYS[i];
            TextView view = new TextView(context);
            view.setText(key);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 22 : 16);
            view.setBackgroundColor(Color.WHITE);
            view.setOnClickListener(v -> onKey(key));
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i % 3 != 0) {
                params.leftMargin = gap;
            }
            row.addView(view, params);
            keys[i] = view;
        }
        hideKey = keys[9];
        deleteKey = keys[11];
    }

    private void onKey(String key) {
        if ("收起".equals(key)) {
            hide();
        } else if (codeView == null) {
            return;
        } else if ("删除".equals(key)) {
            codeView.delete();
        } else {
            codeView.input(key);
        }
    }

    /** 之后的按键送进这个输入框 */
    public void setCodeView(CodeView codeView) {
        this.codeView = codeView;
    }

    /** 收起键和删除键的底色 */
    public void setKeyboardHideColor(int color) {
        hideKey.setBackgroundColor(color);
        deleteKey.setBackgroundColor(color);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = visibility != getVisibility();
        super.setVisibility(visibility);
        if (changed && visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(int visible);
    }
}
