/*
 * A compound view for an issue description, made of a text and a FloatLayout of image items. The
 * image size depends on the measured width of floatLayout, which is known only after layout. For
 * this reason initView posts a runnable that calls OnUiInitCompleteListener once the queued work
 * runs. Images should therefore be added with addImageView from that callback or later.
 */
package com.galrelio.ui.activity.aftersale.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.layout.FloatLayout;

public class DetailIssueDescribeView extends LinearLayout {

    private Context context;

    private TextView titleView;
    private TextView contentView;
    private FloatLayout floatLayout;
    private OnUiInitCompleteListener uiInitListener;

    public DetailIssueDescribeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DetailIssueDescribeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_detail_issue_describe_view, this);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        floatLayout = findViewById(R.id.floatLayout);
        // The runnable reads uiInitListener only when it runs. A listener set after that point is
        // never notified.
        floatLayout.post(new Runnable() {
            @Override
            public void run() {
                if(null!=uiInitListener){
                    uiInitListener.onUiInitComplete();
                }
            }
        });
    }

    public void setContentStr(String contentStr) {
        if (!TextUtils.isEmpty(contentStr) && null != contentView) {
            contentView.setText(contentStr);
        }
    }

    public void addImageView(IsuueImageItemView image) {
        if (null != image && null != floatLayout) {
            // The tile size is a quarter of the width minus a quarter of 30dp, using integer
            // division. Example: width 1080px and dp2px(30) = 90 give 270 - 22 = 248px per square
            // tile.
            int scale = floatLayout.getMeasuredWidth() / 4;
            scale = scale - DensityUtil.dp2px(context, 30.0F) / 4;
            image.setLayoutParams(new RelativeLayout.LayoutParams(scale, scale));
            floatLayout.addView(image);
        }
    }


    /**
     * Set this right after construction, before the runnable posted in initView runs.
     */
    public void setUiInitCommpleLintener(OnUiInitCompleteListener listener) {
        this.uiInitListener = listener;
    }


    public interface OnUiInitCompleteListener {
        void onUiInitComplete();
    }
}
