/*
 * Chainable contract for setting up and showing a dialog of type T: each setter returns T so calls
 * can be chained, and getters read back the title, content view and button view. CommonDialog
 * implements it and passes each call to DialogImpl.
 */
package com.galrelio.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 类的描述：dialog builder
 */
public interface DialogBuilder<T extends Dialog> {
    /**
     * These values equal android.view.Gravity TOP, BOTTOM, LEFT, RIGHT and CENTER, so they can be
     * passed where a Gravity constant is expected; CENTER 0x11 is CENTER_VERTICAL 0x10 ORed with
     * CENTER_HORIZONTAL 0x01.
     */
    int TOP = 0x30;

    int BOTTOM = 0x50;

    int LEFT = 0x03;

    int RIGHT = 0x05;

    int CENTER = 0x11;

    /**
     * Called with the dialog and an int identifying the button; the meaning of which is set by the
     * implementation.
     */
    interface DialogButtonListener {
        void onClick(Dialog dialog, int which);

    }

    T setDimAmount(float amount);

    T setContext(Context context);

    T setPadding(int v, int top, int bottom);

    T setMessage(String message);

    T setMargins(int center, int top, int bottom);

    T setPositiveButton(String text, DialogButtonListener buttonListener);

    T setSize(int width, int height);

    T setTitle(String title);

    String getTitle();

    T setDialogContentView(View contentView);

    View getContentView();

    T setBackground2(Drawable background);

    T setNegativeButton(String text, DialogButtonListener buttonListener);

    T setFooterView(View footerView);

    T setLogo(Drawable logo);

    T setHeaderView(View header);

    View getButtonView();

    T setNeutralButton(String text, DialogButtonListener buttonListener);

    T setTopImage(Drawable topImage);

    T showDialog();

    T setIconDrawable(Drawable icon);

    T setDialogCancelable(boolean enabled);

    T setDialogCanceledOnTouchOutside(boolean enabled);

    T setFullscreen(boolean enabled);

    T setShowTitle(boolean enabled);

    T setTitleColor(int color);

    T setClickable(boolean clickable);

    T setMessageColor(int color);

    T setAnimated(boolean value);

    T setButtonColor(int color);

    T setFocusable(boolean enabled);

    T setIconRes(int resourceId);

    T setLayoutRes(int resId);

    T setTitleRes(int resId);

    T setMessageRes(int resId);

    T setButtonRes(int resId);

    T setWidthRes(int size);

    T setThemeRes(int themeResId);

    T setStyleRes(int danger);
}
