/*
 * CountDownTimer that owns a TextView it creates itself. Each tick, by default every 100 ms,
 * formats the remaining milliseconds with the pattern through Apache Commons Lang
 * DurationFormatUtils and hands the text to display; onFinish shows a zero duration. The first
 * display call parses the text into segments and symbols, the hooks subclasses override to build
 * spans. Styling setters return this for chaining and only reach icons built after they are
 * called.
 */
package com.galrelio.view.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.galrelio.view.span.TextImageSpan;
import com.galrelio.view.countdown.util.TextSplitter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带毫秒和动态ImageSpan的倒计时
 */
public class CountDownTextView extends CountDownTimer {

    protected List<TextImageSpan> icons;
    protected List<ForegroundColorSpan> colorSpans;
    protected String[] segments;
    protected char[] symbols;
    protected int textColor;
    protected TextView textView;

    private Context context;
    private long duration;
    private int drawableRes;
    /**
     * Overwritten by the constructor's tickRate.
     */
    private long interval = 100;
    private int marginTop, marginBottom, marginLeft, marginRight;
    private int iconSize;
    private int iconColor;

    private boolean initialized = false;
    private String currentText;
    private String format = "HH:mm:ss:S";


    /**
     * tickRate is the CountDownTimer interval in ms; the TextView is built with no attributes and
     * is not attached to any layout here.
     */
    public CountDownTextView(Context context, long duration, int tickRate, String format, int drawableRes) {
        super(duration, tickRate);
        this.context = context;
        this.duration = duration;
        this.interval = tickRate;
        this.drawableRes = drawableRes;
        this.format = format;
        icons = new ArrayList<>();
        colorSpans = new ArrayList<>();
        textView = new TextView(context, null);
    }

    public CountDownTextView(Context context, long duration, String format, int drawableRes) {
        this(context, duration, 100, format, drawableRes);
    }


    /**
     * 设置ImageSpan中文字的大小
     */
    public CountDownTextView setIconSize(int size) {
        iconSize = size;
        return this;
    }

    /**
     * 为ImageSpan设置边距
     */
    public CountDownTextView setIconMargins(int start, int top, int end, int bottom) {
        marginLeft = start;
        marginRight = end;
        marginBottom = bottom;
        marginTop = top;
        return this;
    }

    /**
     * 设置ImageSpan中文字的颜色
     */
    public CountDownTextView setIconColor(int color) {
        iconColor = color;
        return this;
    }

    /**
     * 设置分隔符文字颜色
     */
    public CountDownTextView setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /**
     * 第一次调用时解析文本,然后显示文本
     */
    public void display(String text) {
        // Parsing happens once, so segment counts and spans come from the first text; later texts
        // are taken to have the same shape.
        if (!initialized) {
            parseText(text);
            initialized = true;
        }
        textView.setText(text);
    }

    /**
     * 将文本拆分为数字段和分隔符
     */
    public void parseText(String parseText) {
        segments = TextSplitter.splitSegments(parseText);
        symbols = TextSplitter.splitSymbols(parseText);
    }

    /**
     * 为ImageSpan设置边距、文字颜色和文字大小
     */
    protected void styleIcon(TextImageSpan icon) {
        // set margin
        icon.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        // set color
        icon.setColor(iconColor);
        // set size
        icon.setTextSize(iconSize);
    }


    @Override
    public void onTick(long t) {
        // Ticks with no time left are skipped; onFinish draws the zero value instead.
        if (t > 0) {
            currentText = org.apache.commons.lang.time.DurationFormatUtils.formatDuration(t, format);
            display(currentText);
        }
    }

    @Override
    public void onFinish() {
        currentText = org.apache.commons.lang.time.DurationFormatUtils.formatDuration(0L, format);
        display(currentText);
    }

    /**
     * Starts the countdown and returns the view for the caller to add to a layout.
     */
    public TextView startAndGetView() {
        startTimer();
        return textView;
    }

    public void cancelTimer() {
        this.cancel();
    }

    public void startTimer() {
        this.start();
    }

    /**
     * Last formatted text, null before the first tick.
     */
    public String getCurrentText() {
        return currentText;
    }
}
