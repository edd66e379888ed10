/*
 * Wraps an Android Dialog that shows a centered message view. Each constructor stores the context,
 * message and cancel flags, then builds the dialog at once through initDialog. show() sizes the
 * window to its content and displays it, while setMessage and dismiss act on that already built
 * dialog. The cancel flags are read only while building, so they must be passed to a constructor.
 */
package com.galrelio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;

public class LoadingDialog {
	private Context context;
	private String message;
	private Dialog dialog;
	private boolean cancelableOutside = false;
	private boolean cancelable = false;
	private TextView msgText;

	public LoadingDialog(Context context) {
		super();
		this.context = context;
		initDialog();
	}

	public LoadingDialog(Context context, String message) {
		super();
		this.context = context;
		this.message = message;
		initDialog();
	}

	public LoadingDialog(Context context, String message,boolean cancelableOutside) {
		super();
		this.context = context;
		this.message = message;
		this.cancelableOutside = cancelableOutside;
		initDialog();
	}

	public LoadingDialog(Context context, String message,boolean cancelableOutside,boolean cancelable) {
		super();
		this.context = context;
		this.message = message;
		this.cancelableOutside = cancelableOutside;
		this.cancelable=cancelable;
		initDialog();
	}

	/**
	 * Inflates with a null parent, so the content view is sized by the params passed to
	 * setContentView below. With the one-argument constructor the message is null, which the
	 * TextView shows as empty text.
	 */
	public void initDialog() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.loadling_view, null);
		
		msgText = (TextView) view.findViewById(R.id.msgText);
		msgText.setText(message);
		dialog = new Dialog(context, R.style.loading);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelableOutside);
		dialog.setContentView(view,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Window size and gravity are set on every call just before showing, so the dialog wraps its
	 * content and sits centered. The same Dialog is returned so callers can attach listeners to
	 * it.
	 */
	public Dialog show() {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		dialog.show();
		return dialog;
	}

	/**
	 * Updates the existing text view, so it works whether or not the dialog is showing. Returns
	 * this for chaining.
	 */
	public LoadingDialog setMessage(String message) {
		msgText.setText(message);
		return this;
	}

	/**
	 * Checks isShowing first, so calling this repeatedly or before show() does nothing.
	 */
	public void dismiss() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	public boolean isShowing() {
		return dialog != null ? dialog.isShowing() : true;

	}

}
