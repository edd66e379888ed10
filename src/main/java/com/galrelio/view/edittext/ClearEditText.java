/*
 * An edit text that shows a clear icon at its end only while it has focus and holds text, and
 * empties itself when that icon is tapped. The constructor picks the icon once and makes sure it
 * has bounds. A text watcher and onFocusChanged both recompute visibility from the same two
 * conditions. onTouchEvent treats a release over the end area as a tap on the icon, but only while
 * the icon is shown.
 */
package com.galrelio.view.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有焦点且有文字时末尾显示清除图标（布局里的 drawableRight/End，缺省用系统图标），点它清空文字。
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Chosen once in the constructor and never null afterwards; setClearIconVisible swaps it in
     * and out of the right compound slot, so it is kept here even while hidden.
     */
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the relative array is the end drawable and index 2 of the absolute array is
        // the right one, so a drawableEnd in the layout takes precedence over a drawableRight.
        clearIcon = getCompoundDrawablesRelative()[2] != null ? getCompoundDrawablesRelative()[2] : getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // The fallback icon is sized from the text so it scales with the font, e.g. a 40px
            // text size gives a 48px square.
            int size = (int) (getTextSize() * 1.2f);
            clearIcon.setBounds(0, 0, size, size);
        } else if (clearIcon.getBounds().isEmpty()) {
            // setCompoundDrawables draws a drawable at its current bounds, so an icon with empty
            // bounds would be invisible; its intrinsic size is used instead.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        // Starts hidden because a new view has neither focus nor text yet.
        setClearIconVisible(false);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") in onTouchEvent, so clearing
                // the text also hides the icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }
        });
    }

    /**
     * Lets callers hide the icon without changing the text; it reappears on the next edit or focus
     * change that meets both conditions.
     */
    public void hideClearIcon() {
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables as they are and replaces only the right slot.
        setCompoundDrawables(d[0], d[1], visible ? clearIcon : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Leaving focus always hides the icon; gaining focus shows it only when the text is
        // non-empty.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reading the right slot instead of clearIcon makes a tap on an area where the icon is
        // hidden fall through to normal handling; the hit zone is the icon's width measured in
        // from the right padding edge.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // The event is consumed, so the release does not also move the cursor or open a
            // selection.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
