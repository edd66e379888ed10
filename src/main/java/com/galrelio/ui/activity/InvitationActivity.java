/*
 * Shows the friends already invited and shares an invite link through the Umeng share SDK. The
 * presenter answers loadShareLink and loadInviteList through the ShareView callbacks: onShareLink
 * stores the link that every later share tap reads, and onInviteList rebuilds the friend rows and
 * records their count in inviteCount. A share tap goes from Onclick to shareToPlatform, which
 * starts the share and logs an analytics event. The outcome comes back through shareListener, with
 * onActivityResult handing returned results to the share SDK. Storage and phone-state permissions
 * are requested at startup.
 */
package com.galrelio.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.InviteListBean;
import com.galrelio.bean.ShareLinkBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.SharePresenter;
import com.galrelio.mvp.view.ShareView;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;

import java.util.List;

/**
 * Invitation screen: lists friends already invited and shares the invite link to WeChat, Moments,
 * QQ or Qzone. Until the presenter delivers shareLink through onShareLink, every share tap only
 * shows a toast.
 */
public class InvitationActivity
        extends TitleActivity<SharePresenter>
        implements ShareView, SensorsEventNames {

    @BindView(R.id.wechatLayout)
    LinearLayout wechatLayout  ;
    @BindView(R.id.circleoffriendsLayout)
    LinearLayout circleoffriendsLayout  ;
    @BindView(R.id.qqLayout)
    LinearLayout qqLayout  ;
    @BindView(R.id.qzoneLayout)
    LinearLayout qzoneLayout  ;
    @BindView(R.id.friendInfoLayout)
    LinearLayout friendInfoLayout  ;
    @BindView(R.id.inviteText)
    TextView inviteText ;
    /**
     * Request code sent with the permission request; Android passes it back as requestCode in
     * onRequestPermissionsResult.
     */
    private int permissionRequestCode = 8806;

    /**
     * Size of the last non-empty invite list, sent as InvitationCount when a share starts; a null
     * or empty list leaves the previous value in place.
     */
    private int inviteCount = 0;

    /**
     * Null until onShareLink runs; shareToPlatform refuses to share while it is null.
     */
    private ShareLinkBean shareLink;

    /**
     * The share link is requested first, then the invite list. The list is loaded here and again in
     * onResume, so on first start it is fetched twice.
     */
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        getPresenter().loadShareLink();
        getPresenter().loadInviteList();
        requestRuntimePermissions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }


    /**
     * friendInfoLayout is also routed here but falls to the default branch, so tapping the friend
     * list has no effect.
     */
    @OnClick({R.id.wechatLayout, R.id.circleoffriendsLayout, R.id.qqLayout, R.id.qzoneLayout,R.id.friendInfoLayout})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.wechatLayout:
                shareToPlatform(SHARE_MEDIA.WEIXIN,shareLink);
                break;
            case R.id.circleoffriendsLayout:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE,shareLink);
                break;
            case R.id.qqLayout:
                shareToPlatform(SHARE_MEDIA.QQ,shareLink);
                break;
            case R.id.qzoneLayout:
                shareToPlatform(SHARE_MEDIA.QZONE,shareLink);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen so rows and count reflect invites made meanwhile;
        // onInviteList clears old rows first, so repeated loads don't stack duplicates.
        getPresenter().loadInviteList();
    }

    /**
     * Builds a web card from the bean (link as target, title, thumbnail loaded from imgUrl,
     * description) and starts the share on the given platform with shareListener as callback.
     */
    public void shareToPlatform(SHARE_MEDIA media, ShareLinkBean shareBean) {
        if (shareBean == null) {
            showToast("啊哦～ 获取不到数据！");
            return;
        }
        UMWeb web = new UMWeb(shareBean.getLink());
        web.setTitle(shareBean.getTitle());
        // 设置缩略图
        UMImage image = new UMImage(this, shareBean.getImgUrl());
        web.setThumb(image);
        web.setDescription(shareBean.getDesc());
        new ShareAction(this).setPlatform(media).withMedia(web).setCallback(shareListener).share();
        // Logged as soon as the share is started, before any result, so it counts attempts whether
        // or not the user completes them; InvitationNo is always 0.
        SensorsTracker.track2("StartInvitation",
                new EventParams()
                        .add("InvitationMethod", media)
                        .add("InvitationCount", inviteCount)
                        .add("InvitationNo", 0));

    }

    /**
     * Only a result is acted on; start, error and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Completed shares are tracked only for the WeChat variants, so a finished QQ or Qzone
            // share logs no ShareInvitation event.
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE
                    || share_media == SHARE_MEDIA.WEIXIN_FAVORITE) {
                SensorsTracker.track2("ShareInvitation", new EventParams());
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so a share that went through another app can
        // complete and report to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    public void requestRuntimePermissions() {
        // Runtime permissions exist from API 23; on older versions they are granted at install, so
        // no request is made.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, permissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results are not examined; the screen behaves the same whether permissions were
        // granted or denied.
        ViseLog.d("====" + requestCode);
    }

    @Override
    public void onShareLink(ShareLinkBean shareBean) {
        shareLink = shareBean;
    }

    @Override
    public void onShareLinkMessage(String message) {
        showToast(message);
    }

    @Override
    public void onShareLinkFailed(ApiException apiException) {

    }

    @Override
    public void onInviteList(List<InviteListBean> inviteLists) {
        // Example: three beans set inviteCount to 3, show the layout, clear old rows, add three
        // rows with invite time and phone, and log ViewInvitationPage with InvitationCount 3.
        if(inviteLists != null && inviteLists.size() > 0){
            inviteCount = inviteLists.size();
            friendInfoLayout.setVisibility(View.VISIBLE);
            if(friendInfoLayout != null) {
                friendInfoLayout.removeAllViews();
            }
            for (int i = 0; i < inviteLists.size(); i++) {
                InviteListBean listBean = inviteLists.get(i);
                InviteItemView itemView = new InviteItemView(this);
                itemView.setTimeText(listBean.getInviteTime());
                itemView.setTitleText(listBean.getPhone());
                friendInfoLayout.addView(itemView);
            }

            SensorsTracker.track2("ViewInvitationPage",
                    new EventParams().add("ModuleSource", "邀请有礼")
                            .add("InvitationCount", inviteLists.size()));
        }else{
            // Hidden for null or empty lists; earlier rows stay inside the hidden layout until the
            // next non-empty load.
            friendInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInviteMessage(String message) {
        showToast(message);
    }

    @Override
    public void onInviteFailed(ApiException apiException) {
        // Failure is only logged; the friend list keeps what it showed before.
        ViseLog.d("-----"+apiException.toString());
    }

    /**
     * One friend row, phone as title and invite time beside it; as an inner class each row holds a
     * reference to the activity.
     */
    public class InviteItemView extends RelativeLayout{

        private TextView titleView;
        private TextView timeView;

        public InviteItemView(Context context) {
            super(context);
            initView(context);
        }

        public InviteItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public void initView(Context context) {
            // Inflating with this as parent attaches the layout's views under this row, which is
            // why findViewById on the row finds them.
            LayoutInflater.from(context).inflate(R.layout.item_invite_item_view, this);
            titleView = (TextView) findViewById(R.id.titleText);
            timeView = (TextView) findViewById(R.id.timeText);

        }

        /**
         * Both setters skip the call if the layout had no matching view.
         */
        public void setTitleText(String title){
            if(titleView != null){
                titleView.setText(title);
            }
        }

        public void setTimeText(String time){
            if(timeView != null){
                timeView.setText(time);
            }
        }
    }
}
