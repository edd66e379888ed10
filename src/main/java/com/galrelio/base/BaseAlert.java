/*
 * Builds and shows a simple alert dialog with a title, message, optional image and up to two
 * buttons. Constructors and setters only store values and callbacks in fields. No child view is
 * touched until show() displays the dialog, looks the views up, copies the stored state into them
 * through updateViews and attaches the click listeners. Each button runs its callback, if one is
 * set, and then dismisses the dialog. Values set after show() appear only when show() is called
 * again.
 */
package com.galrelio.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrelio.R;

/**
 * AlertDialog
 * 
 */
public class BaseAlert extends BaseDialog {

	/**
	 * Gets the alert itself and runs before dismiss(), so the dialog is still showing while the
	 * callback runs.
	 */
	public interface Callback2 {
		void onConfirm(BaseAlert dlg);
	}

	/**
	 * A null title hides the title view, while the default empty string shows an empty title.
	 */
	String title = "";
	String message = "";
	String yesText = "";
	String noText = "";
	/**
	 * When non-null, this replaces message and turns the message text black.
	 */
	SpannableStringBuilder messageSpannable = null;
	private boolean messageVisible = true;
	boolean yesVisible = true;
	boolean noVisible = true;
	/**
	 * Zero means no image, and the image view is then hidden.
	 */
	int imageResId = 0;

	/**
	 * These stay null until show() looks them up, so updateViews and updateButtonLine must only
	 * run after that.
	 */
	TextView noButton;
	TextView yesButton;
	TextView titleView;
	private Callback2 positiveCallback;
	private Callback2 negativeCallback;
	TextView messageView;
	ImageView imageView;
	View buttonLine;

	public BaseAlert(Context context, int theme) {
		super(context, R.layout.dialog_alert_view);
	}

	public BaseAlert(Context context, String title, String message, String yesText, String noText,
					 Callback2 positiveCallback, Callback2 negativeCallback) {
		super(context, R.layout.dialog_alert_view);

		setTitle(title);
		setMessage(message);
		setYesText(yesText);
		setNoText(noText);
		setPositiveCallback(positiveCallback);
		setNegativeCallback(negativeCallback);
	}

	public BaseAlert(Context context, String title, String message, String yesText, String noText,
					 int imageResId, Callback2 positiveCallback, Callback2 negativeCallback) {
		super(context, R.layout.dialog_alert_view);

		setTitle(title);
		setMessage(message);
		setYesText(yesText);
		setNoText(noText);
		setPositiveCallback(positiveCallback);
		setNegativeCallback(negativeCallback);
		setImageResId(imageResId);
	}

	public BaseAlert(Context context, String title, SpannableStringBuilder messageSpannable, String yesText, String noText,
					 Callback2 positiveCallback, Callback2 negativeCallback) {
		super(context, R.layout.dialog_alert_view);

		setTitle(title);
		setMessageSpannable(messageSpannable);
		setYesText(yesText);
		setNoText(noText);
		setPositiveCallback(positiveCallback);
		setNegativeCallback(negativeCallback);
	}

	/**
	 * Single-button forms hide the no button, so only the yes callback can ever fire.
	 */
	public BaseAlert(Context context, String title, String message, String yesText,
					 int imageResId, Callback2 positiveCallback) {
		super(context, R.layout.dialog_alert_view);

		setTitle(title);
		setMessage(message);
		setYesText(yesText);
		setPositiveCallback(positiveCallback);
		setImageResId(imageResId);

		setNoVisible(false);
	}

	/**
	 * Only a true isUnableBack changes cancel behaviour; false leaves the dialog's defaults as
	 * they are.
	 */
	public BaseAlert(Context context, String title, String message, String yesText,
					 int imageResId, Callback2 positiveCallback, boolean isUnableBack) {
		super(context, R.layout.dialog_alert_view);

		setTitle(title);
		setMessage(message);
		setYesText(yesText);
		setPositiveCallback(positiveCallback);
		setImageResId(imageResId);
		setNoVisible(false);
		if (isUnableBack) {
			//这种情况下不许返回键和点外面关闭dialog
			setCanceledOnTouchOutside(false);
			setCancelable(false);
		}
	}

	public BaseAlert(Context context, String title, String message, String yesText,
					 Callback2 positiveCallback) {
		super(context, R.layout.dialog_alert_view);

		setTitle(title);
		setMessage(message);
		setYesText(yesText);
		setPositiveCallback(positiveCallback);

		setNoVisible(false);
	}

	public BaseAlert(Context context, String title, String message, String yesText,
					 Callback2 positiveCallback, boolean isUnableBack) {
		super(context, R.layout.dialog_alert_view);

		setTitle(title);
		setMessage(message);
		setYesText(yesText);
		setPositiveCallback(positiveCallback);
		setNoVisible(false);
		if (isUnableBack) {
			//这种情况下不许返回键和点外面关闭dialog
			setCanceledOnTouchOutside(false);
			setCancelable(false);
		}
	}

	/**
	 * With both buttons hidden there is no button to close the dialog, and updateButtonLine hides
	 * the divider as well.
	 */
	public BaseAlert(Context context, String title, String message) {
		super(context, R.layout.dialog_alert_view);

		setTitle(title);
		setMessage(message);

		setNoVisible(false);
		setYesVisible(false);
	}

	public void setPositiveCallback(Callback2 callback) {
		this.positiveCallback = callback;
	}

	public void setNegativeCallback(Callback2 callback) {
		this.negativeCallback = callback;
	}

	public void setYesVisible(boolean visible) {
		this.yesVisible = visible;
	}

	public void setNoVisible(boolean visible) {
		this.noVisible = visible;
	}

	/**
	 * The divider shows when at least one button is visible and is hidden only when both are
	 * hidden. For example, yes=true with no=false gives VISIBLE, and false with false gives GONE.
	 */
	private void updateButtonLine() {

		if (yesVisible && noVisible) {
			buttonLine.setVisibility(View.VISIBLE);
		} else if (yesVisible || noVisible) {
			buttonLine.setVisibility(View.VISIBLE);
		}

		if (!yesVisible && !noVisible) {
			buttonLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies every stored field into the looked-up views and sets each button's visibility from
	 * its flag.
	 */
	void updateViews() {
		if (title == null) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}

		// The spannable takes priority, so a plain message set alongside it is ignored.
		if (messageSpannable == null) {
			messageView.setText(message);
		} else {
			messageView.setTextColor(Color.BLACK);
			messageView.setText(messageSpannable);
		}

		yesButton.setText(yesText);
		noButton.setText(noText);

		if (imageResId == 0) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(imageResId);
		}

		if (noVisible) {
			noButton.setVisibility(View.VISIBLE);
		} else {
			noButton.setVisibility(View.GONE);
		}

		if (yesVisible) {
			yesButton.setVisibility(View.VISIBLE);
		} else {
			yesButton.setVisibility(View.GONE);
		}
		updateButtonLine();
	}

	@Override
	@SuppressWarnings("HardCodedStringLiteral")
    public void show() {
		// For a finishing activity, show() returns before the views are looked up, so the view
		// fields stay null.
		if (context instanceof Activity) {
			Activity act = (Activity) context;
			if (act.isFinishing()) {
				return;
			}
		}

		super.show();

		// The views are looked up again on every call, after super.show() has displayed the
		// dialog.
		noButton = (TextView) findViewById(R.id.no);
		yesButton = (TextView) findViewById(R.id.yes);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.text);
		imageView = (ImageView) findViewById(R.id.image);
		buttonLine = findViewById(R.id.buttHLine);

		updateViews();
        // Message visibility is applied here rather than in updateViews.
        messageView.setVisibility(messageVisible ? View.VISIBLE : View.GONE);
		// Both listeners dismiss the dialog even when no callback is set.
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (positiveCallback != null) {
					positiveCallback.onConfirm(BaseAlert.this);
				}
				dismiss();
			}
		});
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (negativeCallback != null) {
					negativeCallback.onConfirm(BaseAlert.this);
				}
				dismiss();
			}
		});
	}

	/**
	 * Like the other setters, this only stores the value; the view changes at the next show().
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageVisible(boolean visible) {
		this.messageVisible = visible;
	}

	public void setYesText(String yesText) {
		this.yesText = yesText;
	}

	public void setNoText(String noText) {
		this.noText = noText;
	}

	/**
	 * Sets text and callback together; it does not make a hidden button visible.
	 */
	public void setYesButton(String text, Callback2 callback) {
		setYesText(text);
		setPositiveCallback(callback);
	}

	public void setNoButton(String text, Callback2 callback) {
		setNoText(text);
		setNegativeCallback(callback);
	}

	public void setMessageSpannable(SpannableStringBuilder messageSpannable) {
		this.messageSpannable = messageSpannable;
	}

	public void setImageResId(int resID) {
		this.imageResId = resID;
	}

}
