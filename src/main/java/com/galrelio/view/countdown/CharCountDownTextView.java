/*
 * Countdown variant that gives every character of every digit segment its own TextImageSpan and
 * each separator a ForegroundColorSpan, using its own icons2 list and words and symbols2 arrays
 * beside the parent's fields. Both parsing and spanning drop the last two characters of the
 * formatted text. The final icon of the last segment gets its own colour from R.color.color_there.
 */
package com.galrelio.view.countdown;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.galrelio.R;
import com.galrelio.view.span.TextImageSpan;
import com.galrelio.view.countdown.util.TextSplitter;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时,每个字符使用一个ImageSpan
 */
public class CharCountDownTextView extends CountDownTextView {

    private SpannableString spannable;
    private char[] symbols2;
    private String[] words;
    private Context context3;
    private int drawableRes;
    private List<TextImageSpan> icons2;

    public CharCountDownTextView(Context context, long duration, String format, int drawableRes) {
        super(context, duration, format, drawableRes);
        context3 = context;
        this.drawableRes = drawableRes;
        icons2 = new ArrayList<>();
    }

    @Override
    public void display(String text) {
        // Does not call super.display, so parseText runs on every call here, not just the first.
        spannable = new SpannableString(text.substring(0, text.length() - 2));// 减去毫秒
        parseText(text);
        int index = 0;
        int curIndex = 0;
        for (int i = 0; i < words.length; i++) {
            // curIndex walks icons2 across all segments while index walks the text. Example: words
            // "12" and "34" with one separator put icons2[0] and [1] on chars 0 and 1,
            // colorSpans[0] on char 2, and icons2[2] and [3] on chars 3 and 4.
            for (int j = index; j < index + words[i].toCharArray().length; j++) {
                TextSplitter.setSpan(spannable, icons2.get(curIndex), j, j + 1);
                curIndex++;
            }
            index += words[i].toCharArray().length;
            if (i < symbols2.length) {
                TextSplitter.setSpan(spannable, colorSpans.get(i), index, index + 1);
                index++;
            }
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);
    }

    @Override
    public void parseText(String parseText) {
        super.parseText(parseText);

        words = TextSplitter.splitSegments(parseText.substring(0, parseText.length() - 2));// 减去毫秒
        symbols2 = TextSplitter.splitSymbols(parseText.substring(0, parseText.length() - 2));// 减去毫秒

        // 创建icons列表
        for (int i = 0; i < words.length; i++) {
            for (int j = 0; j < words[i].toCharArray().length; j++) {
                TextImageSpan icon = new TextImageSpan(context3.getResources().getDrawable(drawableRes), ImageSpan.ALIGN_BOTTOM);
                styleIcon(icon);
                icons2.add(icon);
            }
            if (i == words.length - 1) {// 最后一个字符使用单独的颜色
                icons2.get(icons2.size() - 1).setColor(context3.getResources().getColor(R.color.color_there));
            }
        }

        // One separator colour span per symbol, in the colour from setTextColor at parse time.
        for (int i = 0; i < symbols2.length; i++) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
            colorSpans.add(colorSpan);
        }
    }
}
