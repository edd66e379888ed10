/*
 * Full-screen, non-cancelable confirmation that shows a refund amount and a bank card, with cancel
 * and OK buttons. setPrice and setBankCard only store strings; show runs initView, which copies
 * them into the text views, so set them before show. Cancel dismisses; OK only calls the
 * OkClickListener and leaves dismissing to it.
 */
package com.galrelio.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.base.BaseDialog;

public class RefundAffirmDialog extends BaseDialog{

	private TextView priceText;
	private TextView bankCardText;
	private TextView cancelButton;
	private TextView okButton;
	private	OkClickListener okClickListener;
	
	/**
	 * Empty defaults, so the text views get empty strings when nothing was set.
	 */
	private String price = "";
	private String bankCard = "";
	
	public RefundAffirmDialog(Context context) {
		super(context, R.layout.dialog_refund_affirm, R.style.inputPayPassword);
	}

	public void initView() {
        // Removes the decor padding and sizes the window to match its parent, so the layout fills
        // the screen.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(false);
        
        priceText = (TextView) findViewById(R.id.priceText);
        bankCardText = (TextView) findViewById(R.id.bankCardText);
        cancelButton = (TextView) findViewById(R.id.cancelBtn);
        okButton = (TextView) findViewById(R.id.okBtn);
        
        priceText.setText(price);
        bankCardText.setText(bankCard);
        
        cancelButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
	}

	/**
	 * One listener serves both buttons, telling them apart by view id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.cancelBtn:
				dismiss();
				break;
			case R.id.okBtn:
				if(okClickListener != null){
					okClickListener.onOkClick();
				}
				break;
			default:
				break;
			}
		}
	};
	
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}
	
	@Override
	public void show() {
		// Skips showing when the context is a finishing Activity. On each show, initView runs
		// after super.show() and reads price and bankCard again.
		if(!(context instanceof Activity) || !((Activity)context).isFinishing()){
        	super.show();
			initView();
			
		}
	}

	public void setOkClickListener(OkClickListener okClickListener) {
		this.okClickListener = okClickListener;
	}
	
	public interface OkClickListener{
		void onOkClick();
	}
}
