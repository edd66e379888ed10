/*
 * Bottom share sheet built on a PopupWindow rather than being a View itself. The constructor
 * inflates dialog_share_view, configures the popup and wires the four share rows to onClick.
 * Callers set a ShareLinkBean, a ShareListener and optionally invite rows, then call show, which
 * places the sheet at the bottom and dims the activity; dismissing restores full opacity. Each row
 * click forwards the current share link to the matching listener method. The context must be an
 * Activity, because show and the dismiss listener cast it to reach the window.
 */
package com.galrelio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.bean.InviteListBean;
import com.galrelio.bean.ShareLinkBean;

import java.util.List;

public class ShareView implements View.OnClickListener {
    public boolean showing = false;
    private Context context;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private View contentView;
    private ColorDrawable backgroundDrawable;
    private LinearLayout wechatLayout;
    private LinearLayout circleLayout;
    private LinearLayout qqLayout;
    private LinearLayout qzoneLayout;
    private TextView inviteText;
    private LinearLayout friendInfoLayout;

    private ShareLinkBean shareLink;
    /**
     * The bean is passed as is to every listener callback, so callbacks receive null until this is
     * called.
     */
    public void setShareLink(ShareLinkBean bean) {
        shareLink = bean;
    }



    public ShareView(Context context) {
        this.context = context;
        initView();
    }

    public void setOnShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public void addInviteItems(List<InviteListBean> items) {
        // Rows are appended after any existing ones and nothing is cleared, so a second call with
        // the same list shows each invitee twice. A null or empty list adds nothing.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                InviteListBean bean = items.get(i);
                InviteItemView childView = new InviteItemView(context);
                childView.setTimeText(bean.getInviteTime());
                childView.setTitleText(bean.getPhone());
                friendInfoLayout.addView(childView);
            }
        }
    }

    private ShareListener listener;


    public void show(View parent) {
        showing = true;
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Lowers the alpha of the whole activity window to half while the sheet is up; the dismiss
        // listener sets it back to 1.
        setWindowAlpha((Activity) context, 0.5f);
    }

    public void initView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_share_view, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // A fully transparent background gives the popup a background drawable, which PopupWindow
        // relies on for outside touches and the back key to dismiss it on older platforms.
        backgroundDrawable = new ColorDrawable(0x00000000);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(backgroundDrawable);
        contentView.findViewById(R.id.wechatLayout).setOnClickListener(this);
        contentView.findViewById(R.id.circleoffriendsLayout).setOnClickListener(this);
        contentView.findViewById(R.id.qqLayout).setOnClickListener(this);
        contentView.findViewById(R.id.qzoneLayout).setOnClickListener(this);
        inviteText = (TextView) contentView.findViewById(R.id.inviteText);
        friendInfoLayout = (LinearLayout) contentView.findViewById(R.id.friendInfoLayout);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from an outside touch, the back key or a
                // dismiss call.
                setWindowAlpha((Activity) context, 1.0f);
                if (showing) {
                }
            }
        });

    }

    public void setInviteTextVisible(boolean visible) {
        if (visible) {
            inviteText.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the text takes no space in the sheet.
            inviteText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams lp = (context).getWindow().getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on each call, and setAttributes is what applies the changed
        // alpha to the window.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set; the view id picks which of the four
        // callbacks receives the share link.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.wechatLayout:
                    listener.onWechatClick(shareLink);
                    break;
                case R.id.circleoffriendsLayout:
                    listener.onCircleClick(shareLink);
                    break;
                case R.id.qqLayout:
                    listener.onQqClick(shareLink);
                    break;
                case R.id.qzoneLayout:
                    listener.onQzoneClick(shareLink);
                    break;
            }
        }
    }


    /**
     * Inner class, so it can only be created through a ShareView instance, as addInviteItems does.
     * It inflates item_invite_item_view into itself.
     */
    public class InviteItemView extends RelativeLayout {

        private TextView titleText, timeText;

        public InviteItemView(Context context) {
            super(context);
            initView(context);
        }

        public InviteItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }


        public void initView(Context context) {
            LayoutInflater.from(context).inflate(R.layout.item_invite_item_view, this);
            titleText = (TextView) findViewById(R.id.titleText);
            timeText = (TextView) findViewById(R.id.timeText);
        }

        /**
         * Despite the parameter name, the value is shown in the title field.
         */
        public void setTitleText(String timeText) {
            if (titleText != null)
                titleText.setText(timeText);
        }

        public void setTimeText(String timeText) {
            if (this.timeText != null)
                this.timeText.setText(timeText);
        }
    }


    public interface ShareListener {
        void onWechatClick(ShareLinkBean shareLink);

        void onCircleClick(ShareLinkBean shareLink);

        void onQqClick(ShareLinkBean shareLink);

        void onQzoneClick(ShareLinkBean shareLink);
    }
}
