/*
 * Non-cancelable dialog that shows either a loading line or a tips panel with a message and an
 * optional image, and closes the tips on its own after dismissDelay. Each show call cancels any
 * pending auto-dismiss and runs initView, which copies the stored messages and image into the
 * views. That is why each showX method stores its arguments before calling show and sets
 * visibilities after it. Tips either replace the loading line at once or fade in from it through
 * playTransition, and both end by calling dismissDelayed, which dismisses and then calls
 * OnTipsDismissListener.
 */
package com.galrelio.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.base.BaseDialog;

public class TipsDialog extends BaseDialog{

	private TextView loadingText;
	private ImageView tipsImage;
	private TextView tipsText;
	private LinearLayout tipsLayout;
	private OnTipsDismissListener dismissListener;
	private Handler dismissHandler;
	
	private String loadingMessage = "正在加载中,请稍后...";
	private String tipsMessage = "";
	/**
	 * -1 hides the image. Only showTipsWithImage and showImageTips set it, and later calls keep
	 * that value.
	 */
	private int tipsImageRes = -1; 
	/**
	 * Milliseconds from scheduling to auto-dismiss.
	 */
	private int dismissDelay = 3000;
	
	public TipsDialog(Context context) {
		super(context, R.layout.dialog_tips);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	public void initView() {
        loadingText = (TextView) findViewById(R.id.loadingText);
        tipsImage = (ImageView)findViewById(R.id.tipsImage);
        tipsText = (TextView) findViewById(R.id.tipsText);
        tipsLayout = (LinearLayout) findViewById(R.id.tipsLayout);
        
        loadingText.setText(loadingMessage);
        if(tipsImageRes == -1){
        	tipsImage.setVisibility(View.GONE);
        }else{
            tipsImage.setVisibility(View.VISIBLE);
            tipsImage.setImageResource(tipsImageRes);
        }
        tipsText.setText(tipsMessage);
	}
	
	/**
	 * Loading modes never schedule a dismiss; the dialog stays until it is dismissed or a tips
	 * call replaces it.
	 */
	public void showLoading(){
		this.show();
        loadingText.setVisibility(View.VISIBLE);
        tipsLayout.setVisibility(View.GONE);
	}
	
	public void showLoadingWithMessage(String message){
		this.loadingMessage = message;
		this.show();
        loadingText.setVisibility(View.VISIBLE);
        tipsLayout.setVisibility(View.GONE);
	}
	
	public void showTips(String message){
		this.tipsMessage = message;
		this.show();
        loadingText.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.VISIBLE);
		dismissDelayed();
	}
	
	public void showTipsWithImage(String message ,int imageRes){
		this.tipsMessage = message;
		this.tipsImageRes = imageRes;
		this.show();
        loadingText.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.VISIBLE);
		dismissDelayed();
	}
	
	public void showTextTips(String message){
		this.tipsMessage = message;
		this.show();
		// Hides the image after show, overriding the visibility initView set, before the panel
		// fades in.
		tipsImage.setVisibility(View.GONE);
		playTransition();
	}
	
	public void showImageTips(String message ,int imageRes){
		this.tipsMessage = message;
		this.tipsImageRes = imageRes;
		this.show();
		tipsImage.setVisibility(View.VISIBLE);
		playTransition();
	}
	
	/**
	 * The panel starts transparent but visible. The loading text fades from 1 to 0 over 1500 ms,
	 * then the panel from 0 to 1 over 1500 ms. The dismiss is scheduled when the set ends, so with
	 * the default delay the dialog closes about 6000 ms after the call.
	 */
	public void playTransition(){
        tipsLayout.setAlpha(0.0f);
        tipsLayout.setVisibility(View.VISIBLE);
        ValueAnimator textAnimator1 = ValueAnimator.ofFloat(1.0f, 0.0f);
        textAnimator1.setDuration(1500);
        textAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				loadingText.setAlpha((float)animator.getAnimatedValue());
			}
        });
        
        ValueAnimator textAnimator2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        textAnimator2.setDuration(1500);
        textAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				tipsLayout.setAlpha((float)animator.getAnimatedValue());
			}
        });
        
        AnimatorSet animatorSet = new AnimatorSet(); 
        animatorSet.play(textAnimator1).before(textAnimator2); 
        animatorSet.addListener(new Animator.AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator animator) {
			}
			@Override
			public void onAnimationEnd(Animator animator) {
				dismissDelayed();
			}
			@Override
			public void onAnimationRepeat(Animator animator) {
			}
			@Override
			public void onAnimationStart(Animator animator) {
			}
        	
        });
        animatorSet.start(); 
	}
	
	/**
	 * Clears the previous handler's callbacks so only the latest schedule fires. new Handler()
	 * binds to the calling thread's Looper, so call this from the UI thread.
	 */
	public void dismissDelayed(){
    	if(dismissHandler != null){
    		dismissHandler.removeCallbacksAndMessages(null);
    	}
    	Handler handler = new Handler();
    	dismissHandler = handler;
    	handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				// If the dialog was already dismissed elsewhere, neither dismiss nor the listener
				// runs.
				if(isShowing()){
					dismiss();
					if(dismissListener != null){
						dismissListener.onDismiss();
					}
				}
			}
    	},dismissDelay);
	}

	@Override
	public void show() {
		// Cleared before showing, so a timer from earlier tips cannot close a new loading state.
		if(dismissHandler != null){
			dismissHandler.removeCallbacksAndMessages(null);
		}
		// Skips showing when the context is a finishing Activity; initView runs only when the
		// dialog is shown.
		if(!(context instanceof Activity) || !((Activity)context).isFinishing()){
        	super.show();
			initView();
		}
	}

	public void setDismissListener(OnTipsDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}
	
	public interface OnTipsDismissListener{
		void onDismiss();
	}
}
