/*
 * Cuts an EditText's text to a maximum length as the user types, and can mirror the count in a
 * TextView or notify a callback. The constructors only store references; the watcher acts once it
 * is added to the EditText as a text watcher. All work happens in onTextChanged, which reads the
 * EditText's own content rather than the passed sequence.
 */
package com.galrelio.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MaxLengthWatcher implements TextWatcher {
	private EditText editText = null;
	private int maxLength = 0;
	private Context context;

	/**
	 * 限制输入文字
	 * @param c
	 * @param editText
	 * @param maxLen
	 */
	public MaxLengthWatcher(Context c, EditText editText, int maxLen) {
		this.context = c;
		this.editText = editText;
		this.maxLength = maxLen;
	}

	private TextView countText;

	/**
	 * 限制输入文字
	 * @param context
	 * @param editText
	 * @param maxLen
	 * @param countText 显示已输入字数
	 */
	public MaxLengthWatcher(Context context, EditText editText, int maxLen,TextView countText) {
		this.context = context;
		this.editText = editText;
		this.maxLength = maxLen;
		this.countText = countText;
	}


	private OnTextLimitListener listener;
	/**
	 * 限制输入文字
	 *
	 * @param context
	 * @param editText
	 * @param maxLen
	 * @param listener 文字变化回调
	 */
	public MaxLengthWatcher(Context context, EditText editText, int maxLen,
							OnTextLimitListener listener) {
		this.context = context;
		this.editText = editText;
		this.maxLength = maxLen;
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		/** 得到输入的字符 */
		Editable editable = editText.getText();

		/** 长度 */
		int len = editable.length();

		// Written before any truncation, so an over-long input briefly shows e.g. 13/10 until the
		// block below replaces it.
		if (countText != null)
			countText.setText(len + "/" + maxLength);

		/*** 当输入的字符大于最大长度时的操作 */
		if (len > maxLength) {
			/***** 得到选择的游标位置 */
			int selEndIndex = Selection.getSelectionEnd(editable);
			/** 截取前maxLength个字符 */

			String newStr = editable.toString().substring(0, maxLength);
			/** 重新赋新的字符串 */
			editText.setText(newStr);

			// setText replaced the buffer, so the Editable is fetched again. If this watcher is
			// attached to the same EditText, setText has already re-entered onTextChanged with
			// exactly maxLength characters, which does not truncate again.
			editable = editText.getText();

			int newLen = editable.length();
			/*** 防止光标溢出 */
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
				Toast.makeText(context, "最多只能输入" + selEndIndex + "个字哦", Toast.LENGTH_SHORT).show();
			}
			/*** 设置新光标所在的位置 */
			Selection.setSelection(editable, selEndIndex);
			if (countText != null)
				countText.setText(selEndIndex + "/" + maxLength);
		}
		// Runs after every change, whether or not truncation happened.
		if (listener != null) {
			listener.onTextLimited();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * 输入文字变化时回调
	 */
	public interface OnTextLimitListener {
		void onTextLimited();
	}

}
