/*
 * Runs a splash screen: it picks a background image from local files or a bundled resource, asks
 * the server for the advertising list, and starts a skip countdown, all from initViewAndData.
 * Whichever ends first opens MainActivity and finishes: the countdown reaching zero, a tap on the
 * countdown label, an empty or non-200 reply, or an API error. When the first banner URL differs
 * from the one last saved with SpUtil, it is posted as a sticky EventBus event and saved. The
 * countdown Disposable and the decoded Bitmap are the state that onDestroy releases.
 */
package com.galrelio.ui.activity.boot;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.base.BaseActivity;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.StartPageBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.common.FileUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.SpUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

public class StartPageActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.iv_bgImage)
    ImageView ivBgImage;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    /**
     * Divided by tickMillis this gives the number shown, so 3000/1000 starts the label at 3.
     */
    private long remainingMillis = 3000;  //倒计时的总时长为3秒
    private long tickMillis = 1000;       //倒计时间的间隔为 1秒
    /**
     * Held so the skip tap, the API error path and onDestroy can stop the ticks before or after
     * leaving.
     */
    private Disposable countdownDisposable;
    /**
     * Kept so onDestroy can recycle whichever file bitmap showBitmap last decoded.
     */
    private Bitmap bgBitmap = null;
    StartPageBean startBean;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        showBackgroundImage();
        loadStartBanner();
        // The countdown starts without waiting for the banner request, so the screen can close on
        // time even if the server is slow.
        startCountdown();
        tvCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disposed before leaving so a later tick cannot start MainActivity a second time.
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                }
                startActivity(new Intent(getActivity2(), MainActivity.class));
                finish();
            }
        });
    }

    public void showBackgroundImage() {
        String updateDir = AppUtils.getExternalStoragePath() + "/Android/data/com.galrelio/updata/";
        String imageDir = AppUtils.getExternalStoragePath() + "/Android/data/com.galrelio/updata/startImages/";
        File picture = new File(updateDir + "staerPage.jpg");
        // FileUtil picks the file name inside startImages, so image points at the compressed copy
        // if one was made.
        String fileName = FileUtil.getFileName(new File(imageDir));
        File image = new File(imageDir + fileName);
        if (picture.exists()) {
            if (image.exists()) {
                showBitmap(image);
            } else {
                // Size is checked in whole KB by integer division: a 250000-byte file gives 244
                // and goes through compression, while an 80000-byte file gives 78 and is shown as
                // is.
                if (picture != null && picture.length() / 1024 >= 100) {
                    image.mkdirs();
                    downloadStartImage(AppUtils.getExternalStoragePath() + "/Android/data/com.galrelio/updata/", "staerPage.jpg");
                } else {
                    showBitmap(picture);
                }
            }

        } else {
            // With no downloaded start image at all, the bundled guide image is used.
            ImageLoaderHolder.getInstance().displayResource(ivBgImage, R.mipmap.ic_start_guide, null);
        }
    }

    private void showBitmap(File file) {
        // Any decoding failure is swallowed, leaving whatever the ImageView already shows.
        try {
            if (file.exists()) {
                bgBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // decodeFile returns null for data it cannot decode, so the view is only updated
                // with a real bitmap.
                if (bgBitmap != null) {
                    ivBgImage.setImageBitmap(bgBitmap);
                }
            }
        } catch (Exception e) {

        }
    }


    private void downloadStartImage(final String imgPath, final String imgName) {
        // observeOn moves the compression step onto the IO scheduler, and the second observeOn
        // brings the result back to the main thread before it touches the ImageView.
        Flowable.just(imgPath + imgName).observeOn(Schedulers.io()).map(new Function() {
            @Override
            public Object apply(@NonNull Object o) throws Exception {
                return compressImage((String) o);
            }

            public File compressImage(@NonNull String filePath) throws Exception {
                String file = AppUtils.getExternalStoragePath() + "/Android/data/com.galrelio/updata/startImages/";
                File updateDir = new File(file);
                // The target directory is passed to clearDir before writing and recreated if
                // absent, so Luban always has a place for its output.
                FileUtil.clearDir(updateDir);
                if (!updateDir.exists()) {
                    updateDir.mkdirs();
                }
                // ignoreBy(100) tells Luban to leave files under 100 KB uncompressed; the result
                // is written into startImages.
                File srcFile = Luban.with(getActivity2())
                        .load(filePath)
                        .ignoreBy(100)
                        .setTargetDir(file)
                        .get(filePath);
                return srcFile;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {

                        showImage((File) o);
                    }

                    public void showImage(File paintImage) throws Exception {
                        showBitmap(paintImage);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If compression fails, the bundled guide image is shown instead.
                        ImageLoaderHolder.getInstance().displayResource(ivBgImage, R.mipmap.ic_start_guide, null);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_page;
    }


    public void loadStartBanner() {
        // The request is tagged with this activity, which lets onDestroy cancel it.
        HttpClient.getInstance().get(this, "/advertisingChart/queryList", new JsonParams().toJson2(), new DataMessageCallback<DataMessage<List<StartPageBean>>>() {

            @Override
            public void onData(DataMessage<List<StartPageBean>> response) {
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Only the first entry of the list is used.
                        startBean = response.getData().get(0);
                        // The saved URL defaults to an empty string, so the first non-empty banner
                        // URL always counts as new and is posted once until it changes.
                        if (!(SpUtil.get(getActivity2(), "startBannerUrl", "").toString()).equals(startBean.getBannerUrl())) {
                            postBannerUrl(startBean.getBannerUrl());
                            SpUtil.put(getActivity2(), "startBannerUrl", startBean.getBannerUrl());
                        }
                    } else {
                        // An empty list or a non-200 code leaves the splash at once instead of
                        // waiting for the countdown.
                        startActivity(new Intent(getActivity2(), MainActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(getActivity2(), MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                }
                startActivity(new Intent(getActivity2(), MainActivity.class));
                finish();
            }

        });
    }

    /* 发送广告图地址事件  */
    public void postBannerUrl(String bannerUrl) {
        // A sticky post keeps the event so subscribers that register later still receive it; 234
        // is the message code the receivers match on.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessage(234, bannerUrl));
    }


    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    public void startCountdown() {
        tvCountdown.setVisibility(View.VISIBLE);
        tvCountdown.setText("跳过 " + (int) (remainingMillis / tickMillis));
        countdownDisposable = CountDownUtil.interval(tickMillis, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long number) {
                // Each tick removes one interval: 3000 becomes 2000 and shows 2, then 1000 shows
                // 1, then 0 opens MainActivity.
                remainingMillis = remainingMillis - tickMillis;
                if (remainingMillis <= 0) {
                    startActivity(new Intent(getActivity2(), MainActivity.class));
                    countdownDisposable.dispose();
                    finish();
                } else {
                    tvCountdown.setText("跳过 " + (int) (remainingMillis / tickMillis));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy: image loads are cleared, pending HTTP calls for
        // this activity cancelled, ticks stopped, and the bitmap recycled.
        ImageLoaderHolder.getInstance().clear(getActivity2());
        HttpClient.getInstance().cancel((Object) this);
        if (countdownDisposable != null) countdownDisposable.dispose();
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        super.onDestroy();
        System.gc();
    }


    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any non-default system font scale, for example 1.3, is reset here, so text on this
        // screen keeps its base size.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
