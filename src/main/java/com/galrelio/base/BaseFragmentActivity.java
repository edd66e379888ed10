package com.galrelio.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galrelio.base.presenter.BasePresenter;

/**
 * 承载多个 BasicFragment 的页面：按 fragment 的简单类名切换，fragment 由 createFragment 创建，
 * 已添加过的实例按类名（tag）复用，参数经 setArgs 交给 fragment
 */
public abstract class BaseFragmentActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * SINGLE：已有实例直接显示；SINGLE_ENHANCEMENT：已有实例也收到新的参数
     */
    public enum LaunchMode {
        SINGLE, SINGLE_ENHANCEMENT
    }

    // 按类名创建 fragment，未知的类名返回 null
    protected abstract BasicFragment createFragment(String name, Bundle bundle);

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected int getContainerId() {
        return 0;
    }

    protected int getFragmentContainerId() {
        return getContainerId();
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    public void loadRootFragment(String name) {
        showFragment(name, null, false);
    }

    public void showFragment(String name) {
        showFragment(name, null, false);
    }

    public void showFragment(String name, Bundle args) {
        showFragment(name, args, false);
    }

    public void showFragment(String name, boolean addToStack) {
        showFragment(name, null, addToStack);
    }

    public void showFragment(String name, Bundle args, boolean addToStack) {
        show(name, args, addToStack, true);
    }

    public void switchFragment(String name) {
        showFragment(name, null, false);
    }

    public void switchFragment(String name, Bundle args) {
        showFragment(name, args, false);
    }

    public void switchFragment(String name, boolean addToStack) {
        showFragment(name, null, addToStack);
    }

    public void switchFragment(String name, Bundle args, boolean addToStack) {
        showFragment(name, args, addToStack);
    }

    public void openFragment(String name, Bundle args, LaunchMode mode) {
        show(name, args, false, mode == LaunchMode.SINGLE_ENHANCEMENT);
    }

    public void launchFragment(String name, Bundle args, LaunchMode mode) {
        openFragment(name, args, mode);
    }

    /**
     * 隐藏容器中其余可见的 fragment，显示（或新建并添加）name 对应的 fragment
     */
    private void show(String name, Bundle args, boolean addToStack, boolean argsToExisting) {
        FragmentManager fm = getSupportFragmentManager();
        BasicFragment fragment = (BasicFragment) fm.findFragmentByTag(name);
        boolean isNew = fragment == null;
        if (isNew) {
            fragment = createFragment(name, args);
            if (fragment == null) return;
        }
        if (args != null && (isNew || argsToExisting)) {
            // 新建的实例在 onCreate 时经 getArguments 收到参数，已有实例在重新显示时经 getArgs 收到
            if (isNew) fragment.setArguments(args);
            fragment.setArgs(args);
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f != null && f != fragment && f.getId() == getFragmentContainerId() && !f.isHidden()) {
                ft.hide(f);
            }
        }
        if (isNew) {
            ft.add(getFragmentContainerId(), fragment, name);
        } else {
            ft.show(fragment);
        }
        if (addToStack) {
            ft.addToBackStack(name);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // 先退回加入返回栈的 fragment，栈空时按 BaseActivity 的方式关闭页面
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
