/*
 * Fragment base on top of BaseFragment that feeds argument bundles to onArgsUpdated and forwards
 * loading and tip requests to a BaseFragmentActivity host. onCreate passes getArguments(), but
 * each time the fragment is shown again onArgsUpdated receives the bundle stored by setArgs
 * instead. Its onHiddenChanged reports to FragmentAspectj with its own join point after the
 * BaseFragment version has already reported.
 */
package com.galrelio.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.galrelio.base.presenter.BasePresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class BasicFragment<P extends BasePresenter> extends BaseFragment<P> {
    private static JoinPoint.StaticPart onHiddenChangedStaticPart = null;
    /**
     * Separate from getArguments(), and null until setArgs is called, so onArgsUpdated must accept
     * null.
     */
    private Bundle args;

    static {
        initJoinPoints();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // The first update uses the framework arguments; later updates on show use getArgs().
        onArgsUpdated(b);
    }

    protected int getDefaultLayoutId() {
        return -1;
    }

    protected Bundle getArgs() {
        return args;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    protected boolean isLazyLoad() {
        return false;
    }

    protected void onArgsUpdated(Bundle b) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onHiddenChangedStaticPart, this, this, Conversions.booleanObject(hidden));
            try {
                // super runs first, updating userVisible and possibly running lazyLoad, before the
                // args are applied again on show.
                super.onHiddenChanged(hidden);
                if (!hidden) {
                    onArgsUpdated(getArgs());
                }
            } finally {
                FragmentAspectj.aspectOf().onHiddenChangedMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    protected void showTip(String msg) {
        if (getActivity2() != null) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) getActivity2();
            baseActivity.showToast(msg);
        }
    }

    public void showLoadingDialog(String msg) {
        // Nothing happens when detached or when the host is not a BaseFragmentActivity.
        if (getActivity2() != null && getActivity2() instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) getActivity2();
            baseActivity.showLoadingDialog(msg);
        }
    }

    public void dismissLoading2() {
        if (getActivity2() != null && getActivity2() instanceof BaseFragmentActivity) {
            BaseFragmentActivity mActivity = (BaseFragmentActivity) getActivity2();
            mActivity.hideLoading();
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BasicFragment.java", BasicFragment.class);
        onHiddenChangedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onHiddenChanged", "com.galrelio.base.BasicFragment", "boolean", "hidden", "", "void"), 55);
    }

    // 不声明地重新抛出切面调用中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same throw-through helper as in BaseFragment, private to this class.
        throw (T) thrown;
    }
}
