/*
 * Shows the outcome of a password change. A caller opens it through start with a state code and a
 * message, which travel as intent extras and are read back in initViewAndData. The state code
 * picks the heading and image, and the message goes into the tips text. The single button closes
 * the screen.
 */
package com.galrelio.ui.activity.zamsh.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;

public class ResetPasswordResultActivity extends TitleActivity {

    @BindView(R.id.resultImage)
    ImageView resultImage;
    @BindView(R.id.resultTitle)
    TextView resultTitle;
    @BindView(R.id.resultTips)
    TextView resultTips;
    @BindView(R.id.resultButton)
    TextView resultButton;

    /**
     * These are the state codes passed to start. Any other value, including the -1 default when
     * the extra is missing, leaves the heading and image as the layout sets them.
     */
    public static int STATE_SUCCESS = 0;
    public static int STATE_FAILURE = 1;

    private int state = -1;
    private String tips = "";

    public static void start(Activity activity, int state, String tips) {
        Intent intent = new Intent(activity, ResetPasswordResultActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("tips", tips);
        activity.startActivity(intent);
        // The calling screen is finished, so closing this one does not return to it.
        activity.finish();
    }

    public void readIntentExtras() {
        this.state = getIntent().getIntExtra("state", -1);
        this.tips = getIntent().getStringExtra("tips");
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        readIntentExtras();
        setTitle("修改密码");
        if (state == STATE_SUCCESS) {
            resultTitle.setText("恭喜你");
            resultImage.setImageResource(R.mipmap.ic_install_success);
        } else if (state == STATE_FAILURE) {
            resultTitle.setText("很抱歉");
            resultImage.setImageResource(R.mipmap.ic_install_fail);
        }
        resultTips.setText(tips);
    }

    @OnClick({R.id.resultButton})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.resultButton:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_result;
    }
}
