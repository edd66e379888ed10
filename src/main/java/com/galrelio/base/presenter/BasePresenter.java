/*
 * Presenter base that builds its model by reflection from the subclass's second type argument and
 * gives callers a dynamic proxy of the attached view. attachView stores the view and wraps it in a
 * proxy whose handler forwards each interface call to it; getProxyView returns that proxy.
 * detachView calls the model's run, then drops the model and view references. getModel recreates
 * the model on demand after it has been dropped.
 */
package com.galrelio.base.presenter;

import com.vise.log.ViseLog;
import com.galrelio.base.callback.Callback2;
import com.galrelio.base.presenter.contract.Presenter;
import com.galrelio.base.view.ActivityView;
import com.galrelio.util.app.AppUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 类的描述：使用了动态代理
 */
public abstract class BasePresenter<V extends ActivityView, M extends Callback2> implements Presenter<V> {

    private V view;
    /**
     * 代理view
     */
    private V proxyView;
    private M model;

    public BasePresenter() {
        model = createModel();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(V view) {
        this.view = view;
        // The proxy implements only the interfaces declared directly on the view's class, so if V
        // is implemented only by a superclass the cast fails with ClassCastException; a null view
        // throws NullPointerException here.
        proxyView = (V) Proxy.newProxyInstance((view.getClass()).getClassLoader(), (view.getClass()).getInterfaces(),
                new ViewProxyHandler(this.view));
    }

    /**
     * Uses getModel, so a model is created first if none exists, and then its run is called before
     * the field is cleared.
     */
    @Override
    public void detachView() {
        if (getModel() != null) {
            getModel().run();
        }
        this.model = null;
        if (null != view) {
            this.view = null;
        }
    }
    protected M getModel() {
        if (this.model == null) {
            model = createModel();
        }
        return model;
    }
    protected V getProxyView() {
        return this.proxyView;
    }
    /**
     * Reads the subclass's type argument at index 1, the M of BasePresenter<V, M>, and
     * instantiates it through its no-argument constructor; instantiation or access failures are
     * logged and give null, as does a null class.
     */
    @SuppressWarnings("unchecked")
    private <M> M createModel() {
        M m = null;
        try {
            Class<M> clazz = (Class<M>) AppUtils.getSuperclassTypeArgument(getClass(), 1);
            if (clazz != null) {
                m = clazz.newInstance();
            }
        } catch (InstantiationException e) {
            ViseLog.d((Object) e.getMessage());
        } catch (IllegalAccessException e) {
            ViseLog.d((Object) e.getMessage());
        }
        return m;
    }
    @SuppressWarnings("unchecked")
    public class ViewProxyHandler implements InvocationHandler {

        private V view;

        public V getView() {
            return view;
        }

        public ViewProxyHandler(V view) {
            this.view = view;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            // Forwards the call to the wrapped view, or returns null if that reference is null.
            return getView() != null ? method.invoke(getView(), args) : null;
        }
    }
}
