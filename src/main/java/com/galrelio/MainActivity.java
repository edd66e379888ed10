package com.galrelio;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Progress;
import com.galrelio.adapter.MainItemViewadapter;
import com.galrelio.base.BaseActivity;
import com.galrelio.base.dialog.UpdateProgressDialog;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.MainActivityWindowInfo;
import com.galrelio.bean.QueryNewVersionBean;
import com.galrelio.comm.RelyConfig;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.UpdatePresenter;
import com.galrelio.mvp.view.UpdateView;
import com.galrelio.receiver.NetWorkChangReceiver;
import com.galrelio.ui.dialog.MainActivityDialog;
import com.galrelio.ui.fragment.GoodsClassificationFragment;
import com.galrelio.ui.fragment.MineFragment;
import com.galrelio.ui.fragment.RebatesFragment;
import com.galrelio.ui.fragment.ShoppingCartFragment;
import com.galrelio.ui.fragment.TakeCardFragment;
import com.galrelio.ui.fragment.ZationFragment;
import com.galrelio.view.WrapContentHeightViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页：六个底部按钮切换的页面(返利、首页、分类、花卡、购物车、我的)，版本更新和活动弹窗。
 */
public class MainActivity extends BaseActivity<UpdatePresenter> implements UpdateView {

    /** 底部按钮，顺序与页面一致 */
    private static final List<Integer> TABS = Arrays.asList(R.id.rb_rebate, R.id.rb_optimization,
            R.id.rb_classification, R.id.rb_Take_card, R.id.rb_shopping_card, R.id.rb_profile);
    private static final int HOME = 1;
    private static final int SHOPPING_CART = 4;

    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;

    private UpdateProgressDialog progressDialog;
    /** 网络变化发出 204：7.0 起清单里注册的接收者收不到 CONNECTIVITY_ACTION，在此动态注册 */
    private final NetWorkChangReceiver netWorkChangReceiver = new NetWorkChangReceiver();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RebatesFragment());
        fragments.add(new ZationFragment());
        fragments.add(new GoodsClassificationFragment());
        fragments.add(new TakeCardFragment());
        fragments.add(new ShoppingCartFragment());
        fragments.add(new MineFragment());
        viewPager.setAdapter(new MainItemViewadapter(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        showTab(HOME);
        getPresenter().checkNewVersion();
        getPresenter().loadMainWindowInfo("home");
        registerReceiver(netWorkChangReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netWorkChangReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.rb_rebate, R.id.rb_optimization, R.id.rb_classification, R.id.rb_Take_card, R.id.rb_shopping_card, R.id.rb_profile})
    public void buttonOnClick(View view) {
        showTab(TABS.indexOf(view.getId()));
    }

    private void showTab(int index) {
        ((RadioButton) findViewById(TABS.get(index))).setChecked(true);
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void EventMessage(EventMessage message) {
        if (message.what == RelyConfig.HOME_RETURN) {
            showTab(HOME);
        } else if (message.what == RelyConfig.SHOPPING_CAED) {
            showTab(SHOPPING_CART);
        }
    }

    /** 启动页发来新的启动图地址(粘性事件)，下载后下次启动显示 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStartPageImage(EventMessage message) {
        if (message.what == 234) {
            EventBus.getDefault().removeStickyEvent(message);
            getPresenter().downloadStartPage((String) message.obj);
        }
    }

    @Override
    public void onWindowInfo(MainActivityWindowInfo windowInfo) {
        new MainActivityDialog(this).setWindowInfo(windowInfo);
    }

    @Override
    public void onVersionInfo(QueryNewVersionBean versionInfo) {
        if (versionInfo.getVersionCode() > BuildConfig.VERSION_CODE) {
            progressDialog = new UpdateProgressDialog(this);
            progressDialog.setDescribe(versionInfo.getDescription());
            progressDialog.show();
            getPresenter().downloadApk(versionInfo.getUrl(), versionInfo.getFileName());
        }
    }

    @Override
    public void onVersionFailed(ApiException error) {
    }

    @Override
    public void onDownloadProgress(Progress progress) {
        progressDialog.setProgress((int) (progress.fraction * 100));
    }

    @Override
    public void onDownloadSucceeded(File file) {
        progressDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onDownloadFailed(ApiException error) {
        progressDialog.dismiss();
        showToast(error.getMessage());
    }

    @Override
    public void onDownloadMessage(String message) {
        showToast(message);
    }

    @Override
    public void onUpdateMessage(String message) {
    }
}
