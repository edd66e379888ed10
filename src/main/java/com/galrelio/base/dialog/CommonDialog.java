/*
 * Dialog that exposes the DialogBuilder configuration as chainable calls and passes each one to a
 * lazily created DialogImpl bound to this dialog. Each interface setter (set*) forwards to a with*
 * twin, which calls the same-named setter on the builder and casts its result back to
 * CommonDialog, so callers can chain with either name. The builder already exists once
 * construction finishes, because the constructor passes the context through withContext. The
 * create factory sets a title and message, and showNow or showDialog hands display to the builder.
 */
package com.galrelio.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.galrelio.R;

/**
 * 类的描述：dialog
 */
public class CommonDialog extends Dialog implements DialogBuilder {
    /**
     * Builder that receives all configuration; it is held through the raw DialogBuilder type, so
     * its setters return the erased type Dialog, which is why every with* method casts.
     */
    private DialogBuilder delegate;

    /**
     * Uses the MyDialog style as the theme.
     */
    public CommonDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }


    /**
     * withContext runs after super, so getBuilder creates the delegate here and the context
     * reaches it before any other setter.
     */
    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        withContext(context);

    }

    /**
     * Creates the DialogImpl on first use and reuses it afterwards; all calls on one dialog share
     * this single builder.
     */
    protected DialogBuilder getBuilder() {
        if (delegate == null) {
            delegate = new DialogImpl<>(this);
        }
        return delegate;
    }

    /**
     * Builds a dialog with the default theme, title and message but does not show it; call showNow
     * to display it.
     */
    public static CommonDialog create(Context context, String title, String content) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.withTitle(title);
        dialog.withMessage(content);
        return dialog;
    }

    /**
     * Like every with* method, the cast expects the builder to return a CommonDialog; any other
     * Dialog result would throw ClassCastException.
     */
    public CommonDialog withContext(Context context) {
        return (CommonDialog) getBuilder().setContext(context);
    }

    /**
     * Display is left to the builder's showDialog; this class does not call Dialog.show itself.
     */
    public CommonDialog showNow() {
        return (CommonDialog) getBuilder().showDialog();
    }

    public CommonDialog withTitle(String title) {
        return (CommonDialog) getBuilder().setTitle(title);
    }

    /**
     * The title is read from the builder, not from Dialog's own state.
     */
    @Override
    public String getTitle() {
        return getBuilder().getTitle();
    }

    /**
     * From here on, each interface setter only forwards to its with* twin, so both names take the
     * same path.
     */
    @Override
    public CommonDialog setDimAmount(float amount) {
        return withDimAmount(amount);
    }

    @Override
    public CommonDialog setContext(Context context) {
        return withContext(context);
    }

    @Override
    public CommonDialog setPadding(int padding, int paddingTop, int paddingBottom) {
        return withPadding(padding, paddingTop, paddingBottom);
    }

    @Override
    public CommonDialog setMessage(String message) {
        return withMessage(message);
    }

    @Override
    public CommonDialog setMargins(int margin, int marginTop, int marginBottom) {
        return withMargins(margin, marginTop, marginBottom);
    }

    @Override
    public CommonDialog setPositiveButton(String text, DialogButtonListener listener) {
        return withPositiveButton(text, listener);
    }

    @Override
    public CommonDialog setSize(int width, int height) {
        return withSize(width, height);
    }

    @Override
    public CommonDialog setTitle(String title) {
        return withTitle(title);
    }

    /**
     * Goes to the builder's setDialogContentView; Dialog.setContentView is not called here.
     */
    @Override
    public CommonDialog setDialogContentView(View view) {
        return withContentView(view);
    }

    @Override
    public View getContentView() {
        return getBuilder().getContentView();
    }

    /**
     * Forwards through withBackground to the builder's setBackground2.
     */
    @Override
    public CommonDialog setBackground2(Drawable background) {
        return withBackground(background);
    }

    @Override
    public CommonDialog setNegativeButton(String text, DialogButtonListener listener) {
        return withNegativeButton(text, listener);
    }

    @Override
    public CommonDialog setFooterView(View footerView) {
        return withFooterView(footerView);
    }

    @Override
    public CommonDialog setLogo(Drawable logo) {
        return withLogo(logo);
    }

    @Override
    public CommonDialog setHeaderView(View header) {
        return withHeaderView(header);
    }

    @Override
    public View getButtonView() {
        return getBuilder().getButtonView();
    }

    @Override
    public CommonDialog setNeutralButton(String text, DialogButtonListener listener) {
        return withNeutralButton(text, listener);
    }

    @Override
    public CommonDialog setTopImage(Drawable topImage) {
        return withTopImage(topImage);
    }

    /**
     * Same path as showNow.
     */
    @Override
    public CommonDialog showDialog() {
        return showNow();
    }

    @Override
    public CommonDialog setIconDrawable(Drawable icon) {
        return withIconDrawable(icon);
    }

    /**
     * Handled by the builder; Dialog.setCancelable is not called here.
     */
    @Override
    public CommonDialog setDialogCancelable(boolean enabled) {
        return withCancelable(enabled);
    }

    @Override
    public CommonDialog setDialogCanceledOnTouchOutside(boolean enabled) {
        return withCanceledOnTouchOutside(enabled);
    }

    @Override
    public CommonDialog setFullscreen(boolean enabled) {
        return withFullscreen(enabled);
    }

    @Override
    public CommonDialog setShowTitle(boolean enabled) {
        return withShowTitle(enabled);
    }

    @Override
    public CommonDialog setTitleColor(int color) {
        return withTitleColor(color);
    }

    @Override
    public CommonDialog setClickable(boolean enabled) {
        return withClickable(enabled);
    }

    @Override
    public CommonDialog setMessageColor(int color) {
        return withMessageColor(color);
    }

    @Override
    public CommonDialog setAnimated(boolean enabled) {
        return withAnimated(enabled);
    }

    @Override
    public CommonDialog setButtonColor(int color) {
        return withButtonColor(color);
    }

    @Override
    public CommonDialog setFocusable(boolean enabled) {
        return withFocusable(enabled);
    }

    /**
     * Calls the builder directly, since there is no withIconRes twin.
     */
    @Override
    public CommonDialog setIconRes(int resId) {
        return (CommonDialog) getBuilder().setIconRes(resId);
    }

    @Override
    public CommonDialog setLayoutRes(int resId) {
        return withLayoutRes(resId);
    }

    @Override
    public CommonDialog setTitleRes(int resId) {
        return withTitleRes(resId);
    }

    @Override
    public CommonDialog setMessageRes(int resId) {
        return withMessageRes(resId);
    }

    @Override
    public CommonDialog setButtonRes(int resId) {
        return withButtonRes(resId);
    }

    @Override
    public CommonDialog setWidthRes(int resId) {
        return withWidthRes(resId);
    }

    @Override
    public CommonDialog setThemeRes(int themeResId) {
        return withThemeRes(themeResId);
    }

    /**
     * The twin for this setter is named withStyle.
     */
    @Override
    public CommonDialog setStyleRes(int styleResId) {
        return withStyle(styleResId);
    }

    public CommonDialog withStyle(int size) {
        return (CommonDialog) getBuilder().setStyleRes(size);
    }

    public CommonDialog withDimAmount(float amount) {
        return (CommonDialog) getBuilder().setDimAmount(amount);
    }

    public CommonDialog withFocusable(boolean enabled) {
        return (CommonDialog) getBuilder().setFocusable(enabled);
    }

    public CommonDialog withThemeRes(int themeResId) {
        return (CommonDialog) getBuilder().setThemeRes(themeResId);
    }

    public CommonDialog withWidthRes(int resId) {
        return (CommonDialog) getBuilder().setWidthRes(resId);
    }

    public CommonDialog withSize(int width, int height) {
        return (CommonDialog) getBuilder().setSize(width, height);
    }

    public CommonDialog withAnimated(boolean value) {
        return (CommonDialog) getBuilder().setAnimated(value);
    }

    public CommonDialog withButtonRes(int resId) {
        return (CommonDialog) getBuilder().setButtonRes(resId);
    }

    public CommonDialog withClickable(boolean clickable) {
        return (CommonDialog) getBuilder().setClickable(clickable);
    }

    public CommonDialog withHeaderView(View header) {
        return (CommonDialog) getBuilder().setHeaderView(header);
    }

    /**
     * Arguments pass through by position, so left, top and right land in the builder's first,
     * second and third margin parameters.
     */
    public CommonDialog withMargins(int left, int top, int right) {
        return (CommonDialog) getBuilder().setMargins(left, top, right);
    }

    public CommonDialog withMessage(String message) {
        return (CommonDialog) getBuilder().setMessage(message);
    }

    public CommonDialog withFooterView(View footerView) {
        return (CommonDialog) getBuilder().setFooterView(footerView);
    }

    public CommonDialog withMessageRes(int resId) {
        return (CommonDialog) getBuilder().setMessageRes(resId);
    }

    public CommonDialog withNeutralButton(String text, DialogButtonListener buttonListener) {
        return (CommonDialog) getBuilder().setNeutralButton(text, buttonListener);
    }

    public CommonDialog withIconDrawable(Drawable icon) {
        return (CommonDialog) getBuilder().setIconDrawable(icon);
    }

    public CommonDialog withTitleRes(int resId) {
        return (CommonDialog) getBuilder().setTitleRes(resId);
    }

    public CommonDialog withNegativeButton(String text, DialogButtonListener buttonListener) {
        return (CommonDialog) getBuilder().setNegativeButton(text, buttonListener);
    }

    public CommonDialog withTopImage(Drawable topImage) {
        return (CommonDialog) getBuilder().setTopImage(topImage);
    }

    public CommonDialog withLayoutRes(int resId) {
        return (CommonDialog) getBuilder().setLayoutRes(resId);
    }

    public CommonDialog withPositiveButton(String text, DialogButtonListener buttonListener) {
        return (CommonDialog) getBuilder().setPositiveButton(text, buttonListener);
    }

    public CommonDialog withLogo(Drawable logo) {
        return (CommonDialog) getBuilder().setLogo(logo);
    }

    /**
     * Makes the same builder call as withTitleRes.
     */
    public CommonDialog withTitleResId(int resId) {
        return (CommonDialog) getBuilder().setTitleRes(resId);
    }

    public CommonDialog withBackground(Drawable background) {
        return (CommonDialog) getBuilder().setBackground2(background);
    }

    public CommonDialog withShowTitle(boolean showTitle) {
        return (CommonDialog) getBuilder().setShowTitle(showTitle);
    }

    public CommonDialog withButtonColor(int color) {
        return (CommonDialog) getBuilder().setButtonColor(color);
    }

    public CommonDialog withMessageColor(int color) {
        return (CommonDialog) getBuilder().setMessageColor(color);
    }

    public CommonDialog withContentView(View contentView) {
        return (CommonDialog) getBuilder().setDialogContentView(contentView);
    }

    public CommonDialog withPadding(int padding, int paddingTop, int paddingBottom) {
        return (CommonDialog) getBuilder().setPadding(padding, paddingTop, paddingBottom);
    }

    public CommonDialog withTitleColor(int color) {
        return (CommonDialog) getBuilder().setTitleColor(color);
    }

    public CommonDialog withFullscreen(boolean enabled) {
        return (CommonDialog) getBuilder().setFullscreen(enabled);
    }

    public CommonDialog withCanceledOnTouchOutside(boolean enabled) {
        return (CommonDialog) getBuilder().setDialogCanceledOnTouchOutside(enabled);
    }

    public CommonDialog withCancelable(boolean enabled) {
        return (CommonDialog) getBuilder().setDialogCancelable(enabled);
    }

    /**
     * Reads the default display through this dialog's window manager and returns its width in
     * pixels.
     */
    public int getScreenWidth() {
        return getWindow().getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Height counterpart, read from the same display.
     */
    public int getScreenHeight() {
        return getWindow().getWindowManager().getDefaultDisplay().getHeight();
    }
}
