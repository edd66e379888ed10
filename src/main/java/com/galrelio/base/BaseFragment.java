/*
 * Base fragment that inflates a subclass layout, binds it with ButterKnife, and runs lazyLoad
 * once, when the view exists and the fragment is visible. setUserVisibleHint, onHiddenChanged and
 * onResume set userVisible, createView sets viewCreated, and tryLazyLoad checks both plus
 * lazyLoaded. onCreateView, onResume, setUserVisibleHint and onHiddenChanged each build an AspectJ
 * join point from the static parts prepared in the static initializer and report it to
 * FragmentAspectj. onDestroyView undoes the per-view state: the EventBus registration, the
 * presenter built by getPresenter, and the three flags.
 */
package com.galrelio.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vise.log.ViseLog;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.EventMessage;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements ActivityView {
    /**
     * Join point descriptions for the four reported methods, filled once by initJoinPoints in the
     * static block before any instance exists.
     */
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    private static JoinPoint.StaticPart onResumeStaticPart = null;
    private static JoinPoint.StaticPart setUserVisibleHintStaticPart = null;
    private static JoinPoint.StaticPart onHiddenChangedStaticPart = null;
    private P presenter;
    private View rootView;
    /**
     * userVisible, lazyLoaded and viewCreated together gate tryLazyLoad; all three are reset in
     * onDestroyView, so a recreated view loads again.
     */
    private boolean userVisible = false;
    private boolean lazyLoaded = false;
    private boolean viewCreated = false;
    /**
     * Starts as the empty string, not null.
     */
    private Object tag = "";

    static {
        initJoinPoints();
    }

    // 布局 id，大于 0 时才会加载布局
    protected abstract int getLayoutId();

    // 布局加载并绑定后调用
    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Unlike the other reported methods, here the aspect wraps the body: it receives the
            // closure holding the arguments and the join point, and its return value is cast to
            // View and becomes the fragment's view.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(new BaseFragmentInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave this method unchanged even though
            // none is declared.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            try {
                super.onResume();
                // Re-sends a true hint so userVisible is set and tryLazyLoad runs now that the
                // view exists. For example, a fragment whose hint is still true goes through
                // onCreateView (viewCreated true, userVisible false, no load) and then onResume
                // (userVisible true, lazyLoad runs).
                if (getUserVisibleHint()) {
                    setUserVisibleHint(true);
                }
            } finally {
                // In finally, so the aspect is told of the resume even when the body throws.
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when createView registered, since both check isEventBusEnabled; an
        // override must return the same value for the fragment's whole life.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            // The presenter is dropped with the view; the next getPresenter call builds and
            // attaches a new one.
            presenter.detachView();
            presenter = null;
        }
        userVisible = false;
        lazyLoaded = false;
        viewCreated = false;
    }

    // 懒加载一次
    public void lazyLoad() {
    }

    /**
     * tryLazyLoad() 调用地方：
     * 1. setUserVisibleHint()  2. onHiddenChanged()  3. onCreateView()
     * 用于跟踪 userVisible、viewCreated 的值
     * onResume() 中可见时也会调用 setUserVisibleHint()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setUserVisibleHintStaticPart, this, this, Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);
                // Reads the hint back from super instead of using the argument. A true hint that
                // arrives before the view exists only sets userVisible, and createView then
                // performs the load.
                if (getUserVisibleHint()) {
                    userVisible = true;
                    tryLazyLoad();
                } else {
                    userVisible = false;
                    onInvisible();
                }
            } finally {
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 切换Fragment隐藏显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onHiddenChangedStaticPart, this, this, Conversions.booleanObject(hidden));
            try {
                super.onHiddenChanged(hidden);
                // Showing counts as visible and hiding as invisible, whatever the user-visible
                // hint says.
                if (!hidden) {
                    userVisible = true;
                    tryLazyLoad();
                } else {
                    userVisible = false;
                    onInvisible();
                }
            } finally {
                FragmentAspectj.aspectOf().onHiddenChangedMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 在view创建、userVisible的版本下尝试懒加载
     */
    protected void tryLazyLoad() {
        // lazyLoaded is set before lazyLoad runs, so a call that comes back in from lazyLoad
        // cannot load a second time.
        if (viewCreated && userVisible && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    /**
     * Called on every hide or false hint, whether or not lazyLoad ever ran.
     */
    protected void onInvisible() {
    }

    /**
     * Read in createView and onDestroyView to decide registration with the default EventBus.
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Null until createView inflates a layout, and it stays null when getLayoutId is not positive.
     */
    public View getRootView() {
        return rootView;
    }

    @Override
    public Activity getActivity2() {
        return getActivity();
    }

    public void showToast11(String msg) {
        ToastUtils.show(getActivity2(), msg);
    }

    /**
     * 格式化 日志 封装
     */
    public void logDebug(String message) {
        ViseLog.d((Object) message);
    }

    /**
     * 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage message) {

    }

    /**
     * Posts to the default EventBus, which delivers to subscribers registered for the object's
     * type.
     */
    public void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        // Built lazily: the class that AppUtils.getSuperclassTypeArgument returns for index 0 is
        // created with its no-argument constructor and given this view through attachView. A null
        // class returns null. An IllegalAccessException or InstantiationException is printed and
        // null is returned, so a later call tries again.
        if (presenter == null) {
            try {
                Class<Object> currentBeanClass = AppUtils.getSuperclassTypeArgument(getClass(), 0);
                if (currentBeanClass == null) {
                    return null;
                }
                presenter = (P) currentBeanClass.newInstance();
                if (presenter != null) {
                    presenter.attachView(this);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return presenter;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag2() {
        return tag;
    }

    protected void setTextIfNotEmpty(@IdRes int viewID, CharSequence value) {
        // A null or empty value leaves the view untouched; otherwise an INVISIBLE or GONE TextView
        // is made visible before its text is set.
        if (!TextUtils.isEmpty(value)) {
            // Looks the view up under rootView, so this works only after createView has inflated a
            // layout.
            TextView textView = findTypedView(viewID);
            if (textView.getVisibility() == View.INVISIBLE
                    || textView.getVisibility() == View.GONE) {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setText(value);
        }
    }

    protected void clearActivityTitle() {
        // Only a BaseActivity host is used, and it is asked to show its loading dialog with a null
        // message; with any other host, or none, nothing happens.
        if (getActivity2() != null && getActivity2() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity2();
            baseActivity.showLoadingDialog(null);
        }
    }

    protected void dismissLoading() {
        // Hides the BaseActivity host's loading indicator; nothing happens with other hosts or
        // when detached.
        if (getActivity2() != null && getActivity2() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity2();
            baseActivity.hideLoading();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findTypedView(int id) {
        // Unchecked cast to the caller's expected type: a wrong type shows up as
        // ClassCastException where the result is assigned. rootView must already be set.
        return (T) getRootView().findViewById(id);
    }

    protected int getColorValue(int id) {
        return getResources().getColor(id);
    }


    protected Drawable getDrawableById(int id) {
        return getResources().getDrawable(id);
    }


    protected String getStringById(int id) {
        return getResources().getString(id);
    }

    protected View findView(@IdRes int viewID) {
        return getRootView().findViewById(viewID);
    }

    protected void setViewVisible(@IdRes int viewID, boolean isVisible) {
        View view1 = findTypedView(viewID);
        // GONE removes the view from layout, while setViewVisibleOrInvisible below uses INVISIBLE,
        // which keeps its space.
        view1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setViewVisibleOrInvisible(@IdRes int viewID, boolean isVisible) {
        View view1 = findView(viewID);
        view1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTextColor2(@IdRes int viewID, @ColorInt int color) {
        ((TextView) findView(viewID)).setTextColor(color);
    }

    public void setTextRes(@IdRes int viewID, @StringRes int strId) {
        ((TextView) findView(viewID)).setText(strId);
    }

    // onCreateView 的实际实现，由切面闭包调用
    static final View createView(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A layout id of zero or less skips inflation, binding, registration, initViews and
        // viewCreated, so the returned rootView is null and lazyLoad never runs.
        if (fragment.getLayoutId() > 0) {
            // With attachToRoot false the container only supplies layout params; the view is
            // returned for the fragment manager to add.
            fragment.rootView = inflater.inflate(fragment.getLayoutId(), container, false);
            ButterKnife.bind(fragment, fragment.rootView);
            if (fragment.isEventBusEnabled()) {
                EventBus.getDefault().register(fragment);
            }
            // initViews runs after binding and registration, so bound fields and subscriptions are
            // ready inside it.
            fragment.initViews(savedInstanceState);

            // viewCreated is set after initViews so lazyLoad sees an initialized view; if the
            // fragment is already visible, the load happens right here.
            fragment.viewCreated = true;
            fragment.tryLazyLoad();
        }
        return fragment.rootView;
    }

    private static void initJoinPoints() {
        // Each static part records the method name, declaring class, parameter types and names,
        // and return type for the join points built in the matching method.
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.galrelio.base.BaseFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 61);
        onResumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.galrelio.base.BaseFragment", "", "", "", "void"), 76);
        setUserVisibleHintStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUserVisibleHint", "com.galrelio.base.BaseFragment", "boolean", "isVisibleToUser", "", "void"), 112);
        onHiddenChangedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onHiddenChanged", "com.galrelio.base.BaseFragment", "boolean", "hidden", "", "void"), 124);
    }

    // 不声明地重新抛出切面调用中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it lets callers write throw
        // rethrow(t) so the compiler sees the path end. T is inferred as an unchecked type, so
        // checked exceptions need no throws clause.
        throw (T) thrown;
    }
}
