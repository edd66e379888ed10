/*
 * Countdown variant giving each digit segment one TextImageSpan and each separator a
 * ForegroundColorSpan. Span objects are built once, on the first display through the parent's
 * guard, and each later display wraps the new text in a fresh SpannableString and reattaches the
 * same spans.
 */
package com.galrelio.view.countdown;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.galrelio.view.span.TextImageSpan;
import com.galrelio.view.countdown.util.TextSplitter;

/**
 * 倒计时,每段数字使用一个ImageSpan
 */
public class ImageCountDownText extends CountDownTextView {

    private Context context2;
    private int drawableRes;
    private SpannableString spannable;

    public ImageCountDownText(Context context, long duration, String format, int drawableRes) {
        super(context, duration, format, drawableRes);
        context2 = context;
        this.drawableRes = drawableRes;
    }

    @Override
    public void parseText(String parseText) {
        super.parseText(parseText);
        // 创建icons列表
        for (int i = 0; i < segments.length; i++) {
            TextImageSpan icon = new TextImageSpan(context2.getResources().getDrawable(drawableRes), ImageSpan.ALIGN_BOTTOM);
            styleIcon(icon);
            icons.add(icon);
        }
        for (int i = 0; i < symbols.length; i++) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
            colorSpans.add(colorSpan);
        }
    }

    @Override
    public void display(String text) {
        // Must run first: on the first call it triggers parseText, which fills the icons and
        // colorSpans the loop reads.
        super.display(text);
        spannable = new SpannableString(text);
        int startIndex = 0;
        // Each segment is taken to be followed by a one-character separator. Example: segments
        // "01" and "02" with one colour span give the icon on [0,2), the colour span on [2,3) and
        // the next icon on [3,5).
        for (int i = 0; i < icons.size(); i++) {
            // 获取文字在原字符串中的起始位置
            int endIndex = startIndex + segments[i].length();
            TextSplitter.setSpan(spannable, icons.get(i), startIndex, endIndex);
            if (i < colorSpans.size()) {
                int symbolEnd = endIndex + 1;
                TextSplitter.setSpan(spannable, colorSpans.get(i), endIndex, symbolEnd);
                startIndex = symbolEnd;
            }
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);
    }
}
