/*
 * Shows the result screen after a submission, with a title, a subtitle, a tips area and two
 * buttons. Its view fields are assigned by SubmitResultActivity_ViewBinding. The left button posts
 * an EventMessage, opens MainActivity and closes this screen. hideTipsAndShowOrderButton switches
 * the screen to a form without subtitle and tips, with the right button labelled to view the
 * order.
 */
package com.galrelio.ui.activity.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.view.BtnTextView;

public class SubmitResultActivity extends TitleActivity {

    /**
     * This field and the fields below are assigned by SubmitResultActivity_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R.id.tipsLayout)
    LinearLayout tipsLayout;
    @BindView(R.id.rightBtn)
    BtnTextView rightBtn;
    @BindView(R.id.leftBtn)
    BtnTextView leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subTitle)
    TextView subTitle;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Only the left button is wired here. The right button gets a listener only when
        // initRightButton or hideTipsAndShowOrderButton is called.
        leftBtn.setOnClickListener(goHomeClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_result;
    }

    public void initRightButton() {

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void hideTipsAndShowOrderButton() {
        // GONE rather than INVISIBLE, so the hidden subtitle and tips take no space in the layout.
        subTitle.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.GONE);

        rightBtn.setText("查看订单");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    View.OnClickListener goHomeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The event is posted before MainActivity starts and before finish closes this screen.
            postEvent(new EventMessage(688, 688));
            Intent it = new Intent(SubmitResultActivity.this, MainActivity.class);
            startActivity(it);
            finish();
        }
    };
}
