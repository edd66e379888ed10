/*
 * Wraps the UMeng share SDK to send a link, an image or a detailed page to WeChat. Each method
 * builds an SDK media object, attaches a UMShareListener and calls share(). Every listener maps a
 * result to ShareCallback.onSuccess, an error to onFailure with the throwable's text, and a cancel
 * to onFailure with an empty message. Without a callback, each outcome shows a toast instead.
 * shareWebPage only reorders its arguments into a shareLink call.
 */
package com.galrelio.share;

import android.app.Activity;
import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.galrelio.R;
import com.galrelio.util.app.ToastUtils;

public class ShareUtil {

    /**
     * 简单的网页分享到微信好友
     *
     * @param activity
     * @param title    标题
     * @param thumbUrl 略缩图链接
     * @param orignUrl 源链接地址
     */
    public static void shareWebPage(final Activity activity, String title, String thumbUrl, String orignUrl, final ShareCallback callback) {
        // orignUrl becomes shareLink's link URL, and title and thumbUrl keep their meaning.
        shareLink(activity, orignUrl, title, thumbUrl, callback);
    }

    /**
     * @param activity
     * @param webUrl      链接
     * @param title       标题
     * @param thumbUrl    略缩图链接
     * @param description 描述
     * @param orignUrl    源链接地址
     * @param shareText   分享文本
     */
    public static void shareWebPageDetailed(final Activity activity, String webUrl, String title, String thumbUrl, String description, String orignUrl, String shareText, final ShareCallback callback) {
        // Built as a UMusic, with webUrl passed to its constructor and orignUrl set below as the
        // target URL.
        UMusic web = new UMusic(webUrl);
        web.setTitle(title); // 标题
        // The thumbnail string is passed to UMImage as is, with no empty check, unlike shareLink.
        UMImage image = new UMImage(activity, thumbUrl);//网络图片
        image.compressStyle = UMImage.CompressStyle.QUALITY;

        web.setThumb(image);
        web.setDescription(description); // 描述
        web.setmTargetUrl(orignUrl); // 源链接地址
        web.setmText(shareText); // 分享文本
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    // onStart above does nothing, so only result, error and cancel reach the
                    // caller.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (callback != null) {
                            callback.onSuccess();
                        } else {
                            ToastUtils.show(activity, "");
                        }
                        ViseLog.d((Object) "");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (callback != null) {
                            // toString() puts the exception class before its message, while the
                            // toast path below shows only the localized message.
                            callback.onFailure(throwable.toString());
                        } else {
                            ToastUtils.show(activity, throwable.getLocalizedMessage());
                        }
                        ViseLog.d((Object) throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (callback != null) {
                            // A user cancel is reported through onFailure with an empty message,
                            // so callers can tell it from an error only by that empty text.
                            callback.onFailure("");
                        } else {
                            ToastUtils.show(activity, "");
                        }
                    }
                })
                .share();
    }


    /**
     * Shares a single image; thumb is not a thumbnail here but the title, description and
     * accompanying text.
     */
    public static void shareImage(final Activity activity, String imageUrl, String thumb, final ShareCallback callback) {
        UMImage umImage = new UMImage(activity, imageUrl);
        umImage.setTitle(thumb);
        umImage.setDescription(thumb);
        ViseLog.d((Object) (imageUrl + "" + thumb));
        // The platform is set before the text and media here, while the other methods set media
        // first.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(thumb)
                .withMedia(umImage)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (callback != null) {
                            callback.onSuccess();
                        } else {
                            ToastUtils.show(activity, "");
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(throwable.toString());
                        } else {
                            // This toast uses getMessage(), while shareWebPageDetailed uses
                            // getLocalizedMessage().
                            ToastUtils.show(activity, throwable.getMessage());
                        }
                        ViseLog.d(throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (callback != null) {
                            callback.onFailure("");
                        } else {
                            ToastUtils.show(activity, "");
                        }
                    }
                }).share();
    }

    /**
     * 分享连接
     *
     * @param activity
     * @param linkUrl  链接地址
     * @param title    标题
     * @param thumb    略缩图
     */
    public static void shareLink(final Activity activity, String linkUrl, String title, String thumb, final ShareCallback callback) {
        ViseLog.d((Object) (linkUrl + "" + title + "" + thumb));
        UMWeb link = new UMWeb(linkUrl);
        link.setTitle(title);// 标题
        // The title also fills the description and the share text.
        link.setDescription(title);// 描述
        //略缩图
        UMImage umImage = TextUtils.isEmpty(thumb) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, thumb);
        link.setThumb(umImage);
        new ShareAction(activity).withMedia(link).withText(title).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onSuccess();
                } else {
                    ToastUtils.show(activity, "");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (callback != null) {
                    callback.onFailure(throwable.toString());
                } else {
                    ToastUtils.show(activity, throwable.getMessage());
                }
                ViseLog.d(throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onFailure("");
                } else {
                    ToastUtils.show(activity, "");
                }
            }
        }).share();
    }

    /**
     * Has no cancel method, so every share method sends a user cancel to onFailure with an empty
     * message.
     */
    public interface ShareCallback {

        void onSuccess();

        void onFailure(String msg);
    }
}
