/*
 * Shows a dialog with a numeric progress bar and a description line that the user cannot dismiss.
 * Both constructors apply the same style and then initViews, which inflates the layout, makes the
 * window background transparent, disables outside-touch and back-key cancelling and installs a key
 * listener. That listener swallows a first back press and shows a toast instead. Callers push
 * progress and text through setProgress and setDescribe.
 */
package com.galrelio.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.galrelio.R;
import com.galrelio.view.progress.NumberProgressBar;

public class UpdateProgressDialog extends Dialog {



    //显示正在下载的进度
    private NumberProgressBar progressBar;
    private TextView describeView;
    private Context context;

    public UpdateProgressDialog(Context context) {
        super(context, R.style.UpdataAppProgress);
        this.context=context;
        initViews();
    }

    /**
     * The progressStyle argument is not used; this constructor behaves the same as the one above.
     */
    public UpdateProgressDialog(Context context, int progressStyle) {
        super(context, R.style.UpdataAppProgress);
        this.context=context;
        initViews();
    }

    public void setDescribe(String description){
        // Needs initViews to have run, which both constructors do; a null description goes
        // straight to TextView.setText.
        describeView.setText(description);
    }

    //初始化views
    private void initViews() {
        setContentView(R.layout.dialog_update_progress_layout);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressBar = (NumberProgressBar)findViewById(R.id.number_progress);
        describeView = (TextView)findViewById(R.id.describe);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnKeyListener(keyListener);
    }

    /**
     * The value is passed to the bar unchanged, with no range check here.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initViews installs it.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog2, int keyCode, KeyEvent event) {
            // Only non-repeat back events are consumed with a toast; returning true stops the
            // dialog's own back handling.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                Toast.makeText(context, "APP正在更新中，请稍等...", Toast.LENGTH_LONG).show();
                return true;
            } else {
                return false;
            }
        }
    };
}
