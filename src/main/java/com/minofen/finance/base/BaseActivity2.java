/*
 * A base Activity that removes the title bar when created and shows messages through one reused
 * Toast. It hides the soft keyboard while being destroyed, and it turns a failed startActivity
 * into a message instead of an exception. Subclasses can read destroyed, which is set first thing
 * in onDestroy.
 */
package com.minofen.finance.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class BaseActivity2 extends Activity {
    protected int retryCount = 0;
    protected boolean destroyed;
    Toast toast;

    protected void hideKeyboard() {
        // The window token comes from the first child of the content frame. If no content view was
        // set, that child is null and nothing is hidden.
        View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (view != null) {
            InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            localInputMethodManager
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showToast(String msg) {
        // Null or empty messages are dropped before any Toast is created.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg, Toast.LENGTH_LONG);
        }
    }

    /**
     * Reusing one Toast replaces the text of a message already on screen instead of queuing a
     * second one.
     */
    protected void showToast(String msg, int length) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, length);
        } else {
            toast.setText(msg);
            toast.setDuration(length);
        }
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so subclasses need to call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that code running during teardown already sees the flag.
        destroyed = true;
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // ActivityNotFoundException is thrown when no installed activity matches the intent.
            // Here it becomes a fixed on-screen message.
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("打开页面出错");
        }
    }
}
