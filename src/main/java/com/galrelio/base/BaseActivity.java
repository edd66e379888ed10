/*
 * Serves as the base for the app's activities. onCreate fixes portrait orientation, sets up the
 * status bar and swipe-back, and registers the activity in ActivityStack. It then builds the
 * content view and calls initData and then initViewAndData. Subclasses supply the layout id and
 * may turn off the base layout wrapper, the translucent status bar or EventBus registration by
 * overriding flag methods. The class also offers a loading dialog with a minimum display time,
 * Umeng page tracking in onResume and onPause, and a reflectively created presenter. onDestroy
 * runs cleanup that undoes this setup.
 */
package com.galrelio.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.IntRange;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.vise.log.ViseLog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.galrelio.R;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.EventMessage;
import com.galrelio.ui.dialog.LoadingDialog2;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.app.ActivityStack;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BGASwipeBackHelper.Delegate, ActivityView {

    private View contentView;
    protected BGASwipeBackHelper swipeBackHelper;
    protected LoadingDialog2 loadingDialog = null;
    /**
     * Set by showLoadingDialog; hideLoading measures elapsed time from it.
     */
    private long loadStartTime = 0;
    /**
     * Minimum time in ms the loading dialog must have been shown before hideLoading dismisses it
     * at once.
     */
    private long minLoadingDuration = 2000;
    /**
     * Created lazily by getPresenter and null until that is called, so releaseResources detaches
     * only a presenter that was actually created.
     */
    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 设置为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // initStatusBar may call requestWindowFeature, which has to happen before any content view
        // is set in initContentView.
        initStatusBar();
        // Built before super.onCreate and before any content view exists. onBackPressed and
        // onSwipeBackLayoutExecuted use swipeBackHelper, so it has to exist first.
        initSwipeBack();
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(this.getWindowAnimationStyle());
        // Added here and removed again by releaseResources from onDestroy.
        ActivityStack.getInstance().addActivity((Activity) this);

        // ButterKnife binding happens inside, so subclass fields are bound before initData and
        // initViewAndData run.
        initContentView();
        initData();
        initViewAndData(savedInstanceState);
    }

    private void initSwipeBack() {
        swipeBackHelper = new BGASwipeBackHelper(this, this);
        //初始化滑动返回全局配置
        swipeBackHelper.setSwipeBackEnable(true);
        swipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        swipeBackHelper.setIsWeChatStyle(true);
        swipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        swipeBackHelper.setIsNeedShowShadow(true);
        swipeBackHelper.setIsShadowAlphaGradient(true);
        swipeBackHelper.setSwipeBackThreshold(0.3f);
        swipeBackHelper.setIsNavigationBarOverlap(false);
    }


    private void initContentView() {
        // With the base layout, the subclass layout goes into activity_base's ft_content frame and
        // contentView is the outer root. Otherwise contentView is the subclass layout itself.
        // Either way findView searches from contentView.
        if (isBaseLayoutEnabled()) {
            contentView = getLayoutInflater().inflate(R.layout.activity_base, null);
            FrameLayout frameLayout = (FrameLayout) contentView.findViewById(R.id.ft_content);
            frameLayout.addView(createContentView());
        } else
            contentView = createContentView();
        setContentView(contentView);
        // Binding runs against contentView after setContentView. EventBus registration follows,
        // and isEventBusEnabled must return the same value here and in releaseResources so that
        // register and unregister stay paired.
        ButterKnife.bind(this, contentView);
        // eventBus注册
        if (isEventBusEnabled())
            EventBus.getDefault().register(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home/up button goes through onBackPressed, so it follows the same
                // swipe-back path as the back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        // The status bar is translucent by default: it gets a color through StatusBarUtil with
        // alpha 112. Subclasses returning false get a title-less window with a translucent status
        // flag on KitKat and above, and no change below KitKat.
        if (isStatusBarTranslucent()) {
            setStatusBarColor(Color.parseColor("#90909090"));
        } else if (AppUtils.isKitKatOrAbove()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setStatusBarColor(@ColorInt int color) {
        // Uses a fixed alpha of 112 out of 255.
        setStatusBarColorAlpha(color, 112);
    }

    public void setStatusBarColorAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        com.jaeger.library.StatusBarUtil.setColorForSwipeBack(this, color, alpha);
    }


    protected boolean isStatusBarTranslucent() {
        return true;
    }

    protected int getWindowAnimationStyle() {
        return R.style.activityAnimation;
    }

    // 初始化数据
    protected void initData() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 资源释放
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    protected abstract void initViewAndData(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    private View createContentView() {
        View contentView = null;
        // A layout id of 0 or less leaves contentView null and throws, so every subclass must
        // return a real layout resource.
        if (getLayoutId() > 0) {
            // Inflated with no parent, so the root's layout_ attributes are not applied here. The
            // view is attached later by addView or setContentView.
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        }
        if (contentView == null) throw new RuntimeException("窗体布局初始化失败");
        return contentView;
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    public boolean isBaseLayoutEnabled() {
        return true;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Called by the helper when a swipe completes; the finish is handed back to
        // swipeBackHelper.
        swipeBackHelper.swipeBackward();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while a swipe is in progress. Otherwise backward() takes the
        // place of the default super.onBackPressed.
        if (!swipeBackHelper.isSliding()) {
            swipeBackHelper.backward();
        }
    }

    public void showLoading() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String msg) {
        // One dialog is reused across calls. A null or empty msg shows the default loading text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getActivity2());
        }
        loadingDialog.setCancelable(true);
        String showMsg = TextUtils.isEmpty(msg) ? "正在加载中..." : msg;
        loadingDialog.setMessage(showMsg);
        // The start time resets on every show, so the minimum duration counts from the latest
        // call.
        loadStartTime = System.currentTimeMillis();
        loadingDialog.show();
    }

    /**
     * 隐藏加载进度对话框
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            //显示时间过短时延迟关闭
            long offset = System.currentTimeMillis() - loadStartTime;
            // Example: if the dialog was shown 2500 ms ago, offset 2500 ≥ 2000 and it closes now.
            // If it was shown 500 ms ago, the dismiss goes to CountDownUtil.delay with 500 as the
            // argument.
            if (offset >= minLoadingDuration) {
                loadingDialog.dismiss();
            } else {
                CountDownUtil.delay(offset, new CountDownUtil.DelayCallback() {
                    @Override
                    public void onTick(long milSec) {
                        // Checked again because releaseResources may have set the dialog to null
                        // before the delay fires.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause for Umeng page-session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public Drawable getDrawableRes(int value) {
        return getResources().getDrawable(value);
    }

    public void showToast(String msg) {
        ToastUtils.show(getActivity2(), msg);

    }

    public void logMessage(String msg) {
        ViseLog.d((Object) msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage message) {
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public P getPresenter() {
        if (presenter == null) {
            try {
                // Takes the class of the direct superclass's first generic argument. For class X
                // extends BaseActivity<FooPresenter>, this yields FooPresenter, which needs an
                // accessible no-argument constructor.
                Class clazz = AppUtils.getSuperclassTypeArgument(this.getClass(), 0);
                // Nothing is cached when no type argument resolves, so later calls repeat the
                // lookup.
                if (clazz == null) return null;
                this.presenter = (P) clazz.newInstance();
                if (presenter != null)
                    presenter.attachView(this);
            } catch (IllegalAccessException e) {
                // Failures are only printed; presenter stays null and the method returns null.
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return presenter;
    }

    /**
     * 资源释放
     */
    public void releaseResources() {
        ActivityStack.getInstance().removeActivity(this);
        if (loadingDialog != null) {
            // Dismissed, cancelled, then dropped, so a pending delayed dismiss in hideLoading
            // finds null and does nothing.
            loadingDialog.dismiss();
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (contentView != null) {
            contentView = null;
        }

        if (isEventBusEnabled())
            EventBus.getDefault().unregister(this);
    }

    protected <T extends View> T findView(int resId) {
        // Valid only between initContentView and releaseResources, since contentView is null
        // before and after. The unchecked cast means a wrong view type fails at the caller's
        // assignment.
        return (T) getContentView().findViewById(resId);
    }

    protected int getColorRes(int resId) {
        return getResources().getColor(resId);
    }

    protected void setViewVisible(@IdRes int resId, boolean visible) {
        // GONE removes the view from layout; setViewInvisible below uses INVISIBLE, which keeps
        // its space.
        findView(resId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setViewInvisible(@IdRes int resId, boolean visible) {
        findView(resId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}
