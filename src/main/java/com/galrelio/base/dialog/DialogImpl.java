/*
 * Wraps a caller-supplied Dialog, inflates one fixed layout into it and offers fluent setters that
 * each change one or a few child views or window attributes, then return the same dialog for
 * chaining. setContext must run first: it builds the Views holder, looks up each child by id and
 * sets the inflated tree as the dialog's content, and most other setters dereference views without
 * a null check. Button setters attach listeners that report the dialog with a fixed code 1, 2 or
 * 3. Many setters change a different view or property than their name suggests, so check each body
 * before use. showDialog returns the dialog without showing it.
 */
package com.galrelio.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;

/**
 * T is the concrete dialog type, so every setter can return the caller's own dialog and calls can
 * be chained.
 */
public class DialogImpl<T extends Dialog> implements DialogBuilder<T>, View.OnClickListener {
    /**
     * Stays null until setContext runs, so setters called earlier throw unless they check for
     * null.
     */
    private   Views views;
    private T dialog;

    public DialogImpl(T dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View currentView) {
    }
    @Override
    public T setContext(Context context) {
        views = new Views();
        //title

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_impl, null);
        this.views.rootView=rootView;

        this.views.topTitleLayout=(LinearLayout) rootView.findViewById(R.id.lt_top_title);
        this.views.topTitleContainer=(FrameLayout) rootView.findViewById(R.id.fl_top_title);
        this.views.iconView=(ImageView) rootView.findViewById(R.id.iv_icon);
        this.views.titleView=(TextView) rootView.findViewById(R.id.tv_title);

        this.views.rightIconView=(ImageView) rootView.findViewById(R.id.iv_rightIcon);
        //contents
        this.views.contentContainer=(FrameLayout) rootView.findViewById(R.id.lt_contents);
        this.views.contentView=(TextView) rootView.findViewById(R.id.tv_content);
        //button
        this.views.buttonsLayout=(LinearLayout) rootView.findViewById(R.id.lt_button_view);
        this.views.neutralButton=(TextView) rootView.findViewById(R.id.tv_Neutral);
        this.views.negativeButton=(TextView) rootView.findViewById(R.id.tv_Negative);
        this.views.positiveButton=(TextView) rootView.findViewById(R.id.tv_Positive);
        this.views.throughLineView=(TextView) rootView.findViewById(R.id.tv_through_line);

        // Replaces any content the dialog already had; calling setContext again builds a new tree
        // and a new Views holder, dropping earlier setter changes.
        dialog.setContentView(this.views.rootView);
        return dialog;
    }

    @Override
    public T showDialog() {
        return  dialog;
    }

    @Override
    public T setTitle(String title) {
        // A null or empty title leaves the previous text in place, so the title cannot be cleared
        // through this method.
        if(!TextUtils.isEmpty(title)){
            views.titleView.setText(title);
        }
        return dialog;
    }
    @Override
    public String getTitle(){
        return views.titleView.getText().toString();
    }
    @Override
    public T setTitleColor(int color) {
        views.titleView.setTextColor(color);

        return dialog;
    }

    @Override
    public T setDimAmount(float dimAmount) {
        // The value becomes the title's text size in scaled pixels; zero or negative values are
        // ignored.
        if(dimAmount>0){
            views.titleView.setTextSize(dimAmount);
        }
        return dialog;
    }

    @Override
    public T setFocusable(boolean value) {
        // GONE, not INVISIBLE, so a hidden title also frees its space.
        views.titleView.setVisibility(value? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public T setThemeRes(int theme) {
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // The int is stored as the title's layout gravity, e.g. a Gravity constant, and the title
        // is stretched to fill its parent in both directions.
        layoutParams.gravity=theme;
        views.titleView.setLayoutParams(layoutParams);
        return dialog;
    }

    @Override
    public T setWidthRes(int iconId) {
        // The id becomes the icon's background and makes it visible; 0 leaves the icon unchanged.
        if(iconId!=0){
            views.iconView.setBackgroundResource(iconId);
            views.iconView.setVisibility(View.VISIBLE);
        }
        return dialog;
    }

    @Override
    public T setSize(int width,int height) {
        // Values are pixels or LayoutParams constants and replace any earlier icon params,
        // including gravity and margins.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,height);
        views.iconView.setLayoutParams(layoutParams);
        return dialog;
    }

    @Override
    public T setAnimated(boolean ishow) {
        if(ishow){
            views.iconView.setVisibility(View.VISIBLE);
        }else{
            views.iconView.setVisibility(View.GONE);
        }
        return dialog;
    }

    @Override
    public T setStyleRes(int style) {
        // The value is used as the title bar height in pixels; because of the >0 check,
        // WRAP_CONTENT (-2) and MATCH_PARENT (-1) are ignored.
        if(style>0){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,style);
            views.topTitleLayout.setLayoutParams(layoutParams);
        }
        return dialog;
    }

    @Override
    public T setClickable(boolean isshow) {
        // The title container and the dotted divider are shown or hidden together.
        views.topTitleContainer.setVisibility(isshow? View.VISIBLE : View.GONE);

        views.rootView.findViewById(R.id.view_Dotted_line).setVisibility(isshow? View.VISIBLE : View.GONE);

        return dialog;
    }

    @Override
    public T setLogo(Drawable logo) {
        if(logo!=null){
                // The drawable becomes the background of the view stored in negativeButton.
                views.negativeButton.setBackgroundDrawable(logo);
        }

        return dialog;
    }

    @Override
    public T setHeaderView(View headerView) {
        // Any earlier header children are removed first, so only the latest header remains; before
        // setContext nothing happens.
        if(views!=null&& headerView!=null&&views.topTitleContainer!=null){
            views.topTitleContainer.removeAllViews();
            views.topTitleContainer.addView(headerView);
        }
        return dialog;
    }

    @Override
    public T setMargins(int backgroundRes,int width,int height) {
        if(backgroundRes!=0){
            views.rightIconView.setBackgroundResource(backgroundRes);
        }

        // Non-positive sizes fall back to MATCH_PARENT, e.g. (res, 0, 48) gives a full-width,
        // 48-pixel-high right icon.
        if(width<=0){
            width=LinearLayout.LayoutParams.MATCH_PARENT;
        }
        if(height<=0){
            height=LinearLayout.LayoutParams.MATCH_PARENT;
        }
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,height);
            views.rightIconView.setLayoutParams(layoutParams);

        // The right icon becomes visible even when backgroundRes is 0.
        views.rightIconView.setVisibility(View.VISIBLE);
        return dialog;
    }

    @Override
    public T setMessage(String message) {
        if(views.contentView!=null&&!TextUtils.isEmpty(message)){
            views.contentView.setText(message);
        }
        return dialog;
    }

    @Override
    public T setDialogContentView(View view) {
        // Replaces everything in the content area, including the default message view, so
        // setMessage afterwards changes a detached view.
        if(views!=null&&views.contentContainer!=null&&view!=null){
            views.contentContainer.removeAllViews();
            views.contentContainer.addView(view);
        }
        return dialog;
    }

    @Override
    public T setMessageRes(int layoutRes) {
        if(views!=null){
            if(views.contentContainer!=null){
                if (layoutRes != 0){
                    views.contentContainer.removeAllViews();
                    // Uses the root view's context, so this also needs setContext to have run.
                    LayoutInflater inflater = LayoutInflater.from(views.rootView.getContext());
                    View    view = inflater.inflate(layoutRes, null);
                    views.contentContainer.addView(view);
                }
            }
        }
        return dialog;
    }

    @Override
    public T setNeutralButton(String text, DialogBuilder.DialogButtonListener listener) {
        if(!TextUtils.isEmpty(text)){
            // Text, divider and click handling go to the view held in positiveButton; an empty
            // text leaves that view, and any earlier listener, untouched.
            views.positiveButton.setText(text);
            views.throughLineView.setVisibility(View.VISIBLE);
            views.positiveButton.setVisibility(View.VISIBLE);
            if(listener!=null){
                views.positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports code 1 along with the wrapped dialog; the listener does not
                        // dismiss the dialog.
                        listener.onClick(dialog, 1);
                    }
                });
            }

        }
        return dialog;
    }

    @Override
    public T setTopImage(Drawable drawable) {
        if(drawable!=null){
            // The drawable becomes the background of the view held in positiveButton.
            views.positiveButton.setBackgroundDrawable(drawable);
        }
        return dialog;
    }

    @Override
    public T setTitleRes(int res) {

        if(res!=0){
            // The int is used as a color value, not a resource id; 0 is skipped, so fully
            // transparent black cannot be set here.
            views.positiveButton.setTextColor(res);
        }
        return dialog;
    }

    @Override
    public T setNegativeButton(String text, DialogBuilder.DialogButtonListener listener) {
        if(!TextUtils.isEmpty(text)){
            // Text and listener go to the view held in neutralButton, which reports code 2 when
            // clicked.
            views.neutralButton.setText(text);
            views.neutralButton.setVisibility(View.VISIBLE);
            if(listener!=null){
                views.neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(dialog, 2);
                    }
                });
            }

        }
        return dialog;
    }

    @Override
    public T setBackground2(Drawable drawable) {
         if(drawable!=null){
           // Sets the background of the view held in neutralButton.
           views.neutralButton.setBackgroundDrawable(drawable);
       }
        return dialog;
    }

    @Override
    public T setMessageColor(int res) {
        if(res!=0){
            // Sets the text color of the view held in neutralButton; 0 is skipped.
            views.neutralButton.setTextColor(res);
        }
        return dialog;
    }

    @Override
    public T setPositiveButton(String text, DialogBuilder.DialogButtonListener listener) {
        if(!TextUtils.isEmpty(text)){
            // Text and listener go to the view held in negativeButton, which reports code 3 when
            // clicked.
            views.negativeButton.setText(text);
            views.negativeButton.setVisibility(View.VISIBLE);
            if(listener!=null){
                views.negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(dialog, 3);
                    }
                });
            }

        }
        return dialog;
    }

    @Override
    public T setIconRes(int res) {
        if(res!=0){
            // Sets the text color of the view held in negativeButton; 0 is skipped.
            views.negativeButton.setTextColor(res);

        }


        return dialog;
    }

    public T setNegativeBackground(Drawable drawable) {
        if(drawable!=null){
            views.negativeButton.setBackgroundDrawable(drawable);
        }
        return dialog;
    }

    /**
     * Overloads the int version below; a boolean argument selects this one, which toggles the
     * button row and its divider together.
     */
    public T setButtonRes(boolean isshow) {
        views.buttonsLayout.setVisibility(isshow? View.VISIBLE : View.GONE);

        views.rootView.findViewById(R.id.view_button_line).setVisibility(isshow? View.VISIBLE : View.GONE);

        return dialog;
    }

    @Override
    public T setButtonColor(int res) {
        if(res!=0){
            views.positiveButton.setTextColor(res);
            views.negativeButton.setTextColor(res);
            views.neutralButton.setTextColor(res);
        }

        return dialog;
    }

    public T setButtonTextSize(int res) {
        // Sizes are in scaled pixels and apply to all three buttons; zero or negative values are
        // ignored.
        if(res>0){
            views.positiveButton.setTextSize(res);
            views.negativeButton.setTextSize(res);
            views.neutralButton.setTextSize(res);
        }

        return dialog;
    }

    @Override
    public T setFooterView(View view) {
        if(view!=null){
            // Removes the three default buttons from the row, so the button setters afterwards
            // change views that are no longer shown.
            views.buttonsLayout.removeAllViews();
            views.buttonsLayout.addView(view);
        }
        return dialog;
    }

    @Override
    public T setPadding(int width, int height,int gravity) {
        Window window = dialog.getWindow(); // 得到对话框的窗口．
        WindowManager.LayoutParams wl = window.getAttributes();
        // Non-positive sizes keep the current window size, so MATCH_PARENT or WRAP_CONTENT cannot
        // be passed here.
        if(width>0){
            wl.width = width; // 设置宽度
        }
       if(height>0){
           wl.height = height;
       }
        if(gravity!=0){
            window.setGravity(gravity);
        }

        // Writing the attributes back is what applies the new width and height to the window.
        window.setAttributes(wl);
        return dialog;
    }

    @Override
    public T setLayoutRes(int layoutRes) {
        if(layoutRes!=0){
            Window window = dialog.getWindow(); // 得到对话框的窗口．
            // The int is used as a window animation style resource.
            window.setWindowAnimations(layoutRes); // 添加动画
        }
        return dialog;
    }

    @Override
    public T setFullscreen(boolean isFullScreen) {
        // The flag controls whether a touch outside the dialog cancels it; it does not change the
        // window size.
        dialog.setCanceledOnTouchOutside(isFullScreen);
        return dialog;
    }

    @Override
    public T setDialogCancelable(boolean isCanceledOnTouchOutside) {
        // Controls whether the back key can cancel the dialog.
        dialog.setCancelable(isCanceledOnTouchOutside);
        return dialog;
    }

    public T setCancelable(boolean isshow) {

        // Toggles only the divider above the buttons; the button row itself stays as it is.
        views.rootView.findViewById(R.id.view_button_line).setVisibility(isshow? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public T setDialogCanceledOnTouchOutside(boolean enabled) {
        dialog.setCanceledOnTouchOutside(enabled);
        return dialog;
    }

    @Override
    public T setShowTitle(boolean enabled) {
        views.topTitleLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public T setIconDrawable(Drawable icon) {
        if (icon != null) {
            views.iconView.setImageDrawable(icon);
            views.iconView.setVisibility(View.VISIBLE);
        }
        return dialog;
    }

    @Override
    public T setButtonRes(int resId) {
        // Background resource for all three buttons; 0 is ignored.
        if (resId != 0) {
            views.positiveButton.setBackgroundResource(resId);
            views.negativeButton.setBackgroundResource(resId);
            views.neutralButton.setBackgroundResource(resId);
        }
        return dialog;
    }

    @Override
    public View getContentView() {
        // Returns the content container, not the message text view inside it.
        return views.contentContainer;
    }

    @Override
    public View getButtonView() {
        // Returns the whole inflated root, not only the button row.
        return views.rootView;
    }

    /**
     * Holds the child views looked up once in setContext; as a non-static inner class, each
     * instance keeps a reference to its DialogImpl.
     */
    public class Views {
    View rootView  ;
    LinearLayout topTitleLayout   ;
    FrameLayout topTitleContainer;
    ImageView iconView;
    TextView titleView;
    ImageView rightIconView;
    FrameLayout contentContainer;
    TextView contentView ;
    LinearLayout buttonsLayout   ;
    TextView neutralButton;
    TextView negativeButton;
    TextView positiveButton;
        TextView throughLineView;
        public Views(){
        }
}

}
