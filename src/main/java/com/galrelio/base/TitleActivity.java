/*
 * Activity base that, after BaseActivity's initData, puts a toolbar holding a SmartToolbar and a
 * thin divider at the top of the layout's R.id.base_root LinearLayout. The Toolbar becomes the
 * support action bar, and setTitle and the titleBar setters send text and images to the
 * SmartToolbar. Every setter checks titleBar for null, so they do nothing when the bar was never
 * built. A click on the left button calls onBackPressed and reports the click to
 * ViewOnClickListenerAspectj.
 */
package com.galrelio.base;

import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.galrelio.R;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.view.toolbar.SmartToolbar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class TitleActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    protected void initData() {
        super.initData();
        initTitleBar();
    }

    /**
     * Returning false skips building the title bar and leaves titleBar null.
     */
    protected boolean initAspectj() {
        return true;
    }

    // 初始化标题栏
    private void initTitleBar() {
        if (!initAspectj()) {
            return;
        }
        LinearLayout root = (LinearLayout) findViewById(R.id.base_root);
        // A layout without base_root gets no bar.
        if (null == root) {
            return;
        }
        View v = LayoutInflater.from(this).inflate(R.layout.layout_toolbar,
                null, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Index 0 puts the toolbar above the existing children, and the divider at index 1 sits
        // just below it with a height of 1 pixel.
        root.addView(v, 0, lp);
        View view = new View(getActivity2());
        view.setBackgroundColor(ContextCompat.getColor(getActivity2(), R.color.color_E6E6E6));
        root.addView(view, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        Toolbar toolBar = (Toolbar) v.findViewById(R.id.toolbar);
        // When the inflated layout lacks R.id.toolbar, the header and divider stay added but
        // titleBar remains null.
        if (toolBar == null) {
            return;
        }
        titleBar = new SmartToolbar(this);
        toolBar.addView(titleBar);
        // The Toolbar's own title is cleared so only the SmartToolbar shows text once it becomes
        // the action bar.
        toolBar.setTitle("");
        setSupportActionBar(toolBar);

        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitleColor(Color.parseColor("#464646"));
        titleBar.setLeftImage(R.mipmap.ic_aflyframe_topbar_back);
        // Applies the current title again now that titleBar exists; earlier setTitle calls only
        // reached super.
        setTitle(getTitle());
        v.setVisibility(View.VISIBLE);
        titleBar.setLeftOnListener(new View.OnClickListener() {
            // 点击埋点所需的连接点
            private final JoinPoint.StaticPart onClickStaticPart = createStaticPart();

            // getClass() here returns the listener class, and this static part is created once for
            // each listener instance.
            private JoinPoint.StaticPart createStaticPart() {
                Factory factory = new Factory("TitleActivity.java", getClass());
                return factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galrelio.base.TitleActivity$1", "android.view.View", "v", "", "void"), 67);
            }

            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                    try {
                        // Back navigation runs first, and the report in finally is sent even if it
                        // throws.
                        onBackPressed();
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            // 不声明地重新抛出切面调用中的异常
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Null until initTitleBar completes.
     */
    private SmartToolbar titleBar;

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // A null title shows as an empty string in the bar.
        if (titleBar != null)
            titleBar.setTitleText(title != null ? title.toString() : "");
    }

    protected SmartToolbar getTitleBar() {
        return titleBar;
    }

    protected void setTitleBarLeftVisible(boolean flag) {
        if (titleBar != null) {
            // Shows or hides the left text and the left image together.
            titleBar.setLeftTextVisible(flag);
            titleBar.setLeftImageVisibility(flag);
        }
    }

    protected void setTitleBarLeftImage(int res) {
        if (titleBar != null) {
            titleBar.setLeftImage(res);
        }
    }

    protected void setTitleBarRightText(String content) {
        if (titleBar != null)
            titleBar.setRightTitle(content);

    }

    protected void setTitleBarRightImage(int res) {
        if (titleBar != null)
            titleBar.setRightImage(res);

    }

    ////////////////////////////   Helper methods (optional)     /////////////////////////////////////
    protected void setTextIfNotEmpty(@IdRes int viewID, CharSequence value) {
        // Same rule as BaseFragment.setTextIfNotEmpty, but the view is looked up in the activity.
        if (!TextUtils.isEmpty(value)) {
            TextView textView = findView(viewID);
            if (textView.getVisibility() == View.INVISIBLE
                    || textView.getVisibility() == View.GONE) {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setText(value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Unchecked cast to the caller's type; a wrong type throws ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }

}
