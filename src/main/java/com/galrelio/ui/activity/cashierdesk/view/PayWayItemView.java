/*
 * One payment-method row built entirely in code: a colored circle holding the first character of
 * the method's label, the label with an optional description, and a check mark on the right.
 * nameOf and colorOf map the bean's pay type to that label and color. A click only reports the row
 * and its bean to OnPayWayClickListener; the owner decides the selection and calls setSelect,
 * which redraws the mark.
 */
package com.galrelio.ui.activity.cashierdesk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.bean.cashierdesk.CashierDeskTypeBean;
import com.galrelio.ui.activity.cashierdesk.PayTypes;
import com.galrelio.util.app.DensityUtil;

/**
 * 收银台的一行支付方式：左侧图标（按支付类型着色的圆形字标），中间名称和说明，右侧选中标记；
 * showLine 为 true 时在底部画分隔线。点击时回调 OnPayWayClickListener，选中状态由外层决定。
 */
public class PayWayItemView extends LinearLayout implements View.OnClickListener, PayTypes {

    /**
     * Receives the clicked row as well as its bean, so the owner can clear the previous row and
     * select this one.
     */
    public interface OnPayWayClickListener {
        void onPayWayClick(PayWayItemView view, CashierDeskTypeBean.ListBean bean);
    }

    /**
     * These two types are matched here; the others use the PAY_TYPE_ constants inherited from
     * PayTypes.
     */
    private static final String MSH = "MSH";
    private static final String CMBC = "CMBC";

    private final CashierDeskTypeBean.ListBean bean;
    private final boolean showLine;
    private final TextView checkView;
    private final Paint linePaint = new Paint();
    private OnPayWayClickListener listener;
    private boolean select;

    public PayWayItemView(Context context, CashierDeskTypeBean.ListBean bean, boolean showLine) {
        super(context);
        this.bean = bean;
        this.showLine = showLine;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout skips onDraw by default when it has no background, so without this line the
        // separator would never be drawn.
        setWillNotDraw(false);
        int pad = dp(15);
        setPadding(pad, pad, pad, pad);
        setOnClickListener(this);
        linePaint.setColor(ContextCompat.getColor(context, R.color.color_E6E6E6));

        String name = nameOf(bean.getPayType());
        TextView icon = new TextView(context);
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(14);
        // nameOf never returns an empty string, so there is always a first character to show.
        icon.setText(name.substring(0, 1));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(colorOf(bean.getPayType()));
        icon.setBackgroundDrawable(circle);
        addView(icon, new LayoutParams(dp(28), dp(28)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(dp(12), 0, dp(12), 0);
        TextView nameView = new TextView(context);
        nameView.setTextSize(15);
        nameView.setTextColor(ContextCompat.getColor(context, R.color.color_464646));
        nameView.setText(name);
        texts.addView(nameView);
        // A bean with no description gets only the label, and CENTER_VERTICAL gravity keeps it
        // centered.
        if (!TextUtils.isEmpty(bean.getDesc())) {
            TextView descView = new TextView(context);
            descView.setTextSize(12);
            descView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            descView.setText(bean.getDesc());
            texts.addView(descView);
        }
        // Width 0 with weight 1 lets the text block fill the space between the icon and the check
        // mark.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        checkView = new TextView(context);
        checkView.setGravity(Gravity.CENTER);
        checkView.setTextColor(Color.WHITE);
        checkView.setTextSize(12);
        addView(checkView, new LayoutParams(dp(20), dp(20)));
        // This call must come after checkView is created, because setSelect draws on it; every row
        // starts unselected.
        setSelect(false);
    }

    private int dp(int value) {
        return DensityUtil.dp2px(getContext(), value);
    }

    private static String nameOf(String payType) {
        if (MSH.equals(payType)) return "马上花";
        if (PAY_TYPE_ALIPAY.equals(payType)) return "支付宝";
        if (CMBC.equals(payType)) return "民生银行";
        if (PAY_TYPE_JDPAY.equals(payType)) return "京东支付";
        if (PAY_TYPE_LIANPAY.equals(payType)) return "连连支付";
        if (PAY_TYPE_WECHAT.equals(payType)) return "微信支付";
        // An unknown non-empty pay type uses itself as the label, and a null or empty one shows a
        // question mark.
        return TextUtils.isEmpty(payType) ? "?" : payType;
    }

    private int colorOf(String payType) {
        if (MSH.equals(payType)) return ContextCompat.getColor(getContext(), R.color.color_there);
        if (PAY_TYPE_ALIPAY.equals(payType)) return 0xFF1677FF;
        if (CMBC.equals(payType)) return 0xFF00A0E9;
        if (PAY_TYPE_JDPAY.equals(payType)) return 0xFFE4393C;
        if (PAY_TYPE_LIANPAY.equals(payType)) return 0xFF2E8AF2;
        if (PAY_TYPE_WECHAT.equals(payType)) return 0xFF09BB07;
        // Unknown types fall back to the color_999999 resource.
        return ContextCompat.getColor(getContext(), R.color.color_999999);
    }

    public CashierDeskTypeBean.ListBean getBean() {
        return bean;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        // A new drawable is built on every call: selected rows get a filled theme-colored circle
        // with a check, unselected rows an outline at least 1 px wide with no text.
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        int theme = ContextCompat.getColor(getContext(), R.color.color_there);
        if (select) {
            mark.setColor(theme);
        } else {
            mark.setStroke(Math.max(1, dp(1)), ContextCompat.getColor(getContext(), R.color.color_CCCCCC));
        }
        checkView.setBackgroundDrawable(mark);
        checkView.setText(select ? "✓" : "");
    }

    public void setListener(OnPayWayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Selection is not changed here, and a click does nothing when no listener is set.
        if (listener != null) {
            listener.onPayWayClick(this, bean);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLine) {
            // A strip from the left padding to the right edge along the bottom, max(1, dp(1)/2) px
            // tall: if dp(1) is 3 the line is 1 px, and if dp(1)/2 is 0 the max still keeps it at
            // 1 px.
            canvas.drawRect(getPaddingLeft(), getHeight() - Math.max(1, dp(1) / 2), getWidth(), getHeight(), linePaint);
        }
    }
}
