/*
 * Builds a vertical timeline of logistics steps out of code-built rows: a narrow TimelineNode that
 * draws the dot and connecting line, and a column with the step description and its time.
 * setLogisticsDataList throws away all rows and rebuilds them from the list, passing each row
 * whether it is first or last so the node knows where its line starts and ends. Phone numbers
 * found in the description become clickable spans that call the listener registered at the moment
 * of the click.
 */
package com.galrelio.view.logistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 物流时间轴：每步一行，左侧为圆点和竖线，右侧为描述和时间。列表第一条是最新一步，用主题色突出；
 * 描述里的电话号码可点击，交给 OnPhoneClickListener。
 */
public class LogisticsInformationView extends LinearLayout {

    public interface OnPhoneClickListener {
        void onPhoneClick(String phone);
    }

    /**
     * Three alternatives: an 11-digit number starting with 1 followed by 3 to 9, a number starting
     * with 0 with a 2 or 3 digit area part, optional hyphen and 7 or 8 digits, and a number
     * starting with 400 in 3 and 4 digit groups with optional hyphens.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4}");

    /**
     * Read when a span is clicked and not when it is built, so it may be set or changed after the
     * rows exist; while it is null, clicks do nothing.
     */
    private OnPhoneClickListener onPhoneClickListener;

    public LogisticsInformationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = DensityUtil.dp2px(context, 15);
        // No bottom padding because every row already ends with 15dp of padding under its text.
        setPadding(pad, pad, pad, 0);
    }

    public void setOnPhoneClickListener(OnPhoneClickListener listener) {
        this.onPhoneClickListener = listener;
    }

    public void setLogisticsDataList(List<LogisticsItem> list) {
        // Clearing first means repeated calls replace the rows instead of adding to them, and a
        // null list leaves the view empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // With one item that row is both first and last, so its node draws only the dot.
            addView(createRow(list.get(i), i == 0, i == list.size() - 1));
        }
    }

    private View createRow(LogisticsItem item, boolean newest, boolean last) {
        Context context = getContext();
        int highlight = ContextCompat.getColor(context, R.color.color_there);
        int gray = ContextCompat.getColor(context, R.color.color_999999);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        // The node is as tall as the row, so its line also runs through the text's bottom padding
        // and joins the next row's node.
        row.addView(new TimelineNode(context, newest ? highlight : ContextCompat.getColor(context, R.color.color_CCCCCC), newest, last),
                new LayoutParams(DensityUtil.dp2px(context, 20), LayoutParams.MATCH_PARENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(DensityUtil.dp2px(context, 10), 0, 0, DensityUtil.dp2px(context, 15));
        TextView station = new TextView(context);
        station.setTextSize(14);
        station.setTextColor(newest ? highlight : ContextCompat.getColor(context, R.color.color_464646));
        // A null description is replaced with an empty string before the pattern runs.
        station.setText(linkPhones(item.getStation() == null ? "" : item.getStation()));
        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
        station.setMovementMethod(LinkMovementMethod.getInstance());
        TextView time = new TextView(context);
        time.setTextSize(12);
        time.setTextColor(newest ? highlight : gray);
        time.setText(item.getTime());
        time.setPadding(0, DensityUtil.dp2px(context, 4), 0, 0);
        texts.addView(station);
        texts.addView(time);
        // Zero width with weight 1 lets the text column take all the width left beside the 20dp
        // node.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private CharSequence linkPhones(String text) {
        SpannableString span = new SpannableString(text);
        Matcher m = PHONE.matcher(text);
        while (m.find()) {
            // Copied into a final local so each span reports the number it covers.
            final String phone = m.group();
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onPhoneClickListener != null) {
                        onPhoneClickListener.onPhoneClick(phone);
                    }
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** 时间轴节点：竖线贯穿整行（首行从圆点开始，末行到圆点为止），圆点在文字首行处 */
    private static class TimelineNode extends View {
        /**
         * One paint is reused for both line and dot by changing its color between the two draw
         * calls.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int dotColor;
        private final boolean first, last;

        TimelineNode(Context context, int dotColor, boolean first, boolean last) {
            super(context);
            this.dotColor = dotColor;
            this.first = first;
            this.last = last;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float density = getResources().getDisplayMetrics().density;
            // The dot's centre sits 9dp down, level with the first text line; the newest step gets
            // a 5dp radius and every other one 4dp.
            float cx = getWidth() / 2f, cy = 9 * density, r = (first ? 5 : 4) * density;
            paint.setColor(ContextCompat.getColor(getContext(), R.color.color_E6E6E6));
            paint.setStrokeWidth(density);
            // The first node starts its line at the dot and the last one stops at the dot, so the
            // timeline neither sticks out above the newest step nor runs below the oldest.
            canvas.drawLine(cx, first ? cy : 0, cx, last ? cy : getHeight(), paint);
            paint.setColor(dotColor);
            // Drawn after the line so the dot covers it.
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
