package com.galrelio.view.countdown.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.galrelio.view.countdown.CharCountDownTextView;
import com.galrelio.view.countdown.CountDownTextView;
import com.galrelio.view.countdown.ImageCountDownText;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时文本的拆分("12:34:56" → 数字段 12/34/56 与分隔符 ':' ':')，
 * 以及用 create(...) 链式配置并启动一个倒计时 TextView。
 */
public class TextSplitter {

    private final CountDownTextView countDown;
    private Integer backgroundColor;

    private TextSplitter(CountDownTextView countDown) {
        this.countDown = countDown;
    }

    /** 连续的数字为一段："12时34分56秒7" → {"12","34","56","7"} */
    public static String[] splitSegments(String text) {
        List<String> segments = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(c);
            } else if (sb.length() > 0) {
                segments.add(sb.toString());
                sb.setLength(0);
            }
        }
        if (sb.length() > 0) {
            segments.add(sb.toString());
        }
        return segments.toArray(new String[0]);
    }

    /** 每个非数字字符为一个分隔符："12时34分56秒7" → {'时','分','秒'} */
    public static char[] splitSymbols(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (!Character.isDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString().toCharArray();
    }

    public static void setSpan(SpannableString spannable, Object span, int start, int end) {
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * type 1：每个数字段一个图标(ImageCountDownText)；2：每个数字一个图标(CharCountDownTextView)；
     * 其它：纯文本(CountDownTextView)。duration 为倒计时毫秒数，format 为空时用 "HH:mm:ss:S"。
     */
    public static TextSplitter create(int type, Context context, long duration, String format, int drawableRes) {
        String f = TextUtils.isEmpty(format) ? "HH:mm:ss:S" : format;
        CountDownTextView view = type == 1 ? new ImageCountDownText(context, duration, f, drawableRes)
                : type == 2 ? new CharCountDownTextView(context, duration, f, drawableRes)
                : new CountDownTextView(context, duration, f, drawableRes);
        return new TextSplitter(view);
    }

    /** 图标内文字四周的留白(px) */
    public TextSplitter setPadding(int left, int top, int right, int bottom) {
        countDown.setIconMargins(left, top, right, bottom);
        return this;
    }

    public TextSplitter setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** 图标内数字的字号(px) */
    public TextSplitter setTextSize(int size) {
        countDown.setIconSize(size);
        return this;
    }

    /** 图标内数字的颜色 */
    public TextSplitter setTextColor(int color) {
        countDown.setIconColor(color);
        return this;
    }

    /** 分隔符的颜色 */
    public TextSplitter setSeparatorColor(int color) {
        countDown.setTextColor(color);
        return this;
    }

    /** 启动倒计时并返回显示它的 TextView */
    public TextView build() {
        TextView textView = countDown.startAndGetView();
        if (backgroundColor != null) {
            textView.setBackgroundColor(backgroundColor);
        }
        return textView;
    }
}
