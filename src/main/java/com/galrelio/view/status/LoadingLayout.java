package com.galrelio.view.status;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrelio.util.app.DensityUtil;

/**
 * 状态布局：包住内容，在 加载中 / 内容 / 空 / 出错 / 无网络 之间切换。
 * 各状态页在代码里生成（图片 + 文字，出错和无网络页另有重新加载按钮），默认取全局 {@link #getConfig()}。
 */
public class LoadingLayout extends FrameLayout {

    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int NO_NETWORK = 3;
    public static final int LOADING = 4;

    private static final Config config = new Config();

    private final View[] pages = new View[5];
    private int contentCount;
    private int status = SUCCESS;
    private String emptyText;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return config;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里写的子 View 都算内容
        contentCount = getChildCount();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        for (int i = 0; i < contentCount; i++) {
            getChildAt(i).setVisibility(status == SUCCESS ? VISIBLE : GONE);
        }
        for (int i = 1; i < pages.length; i++) {
            if (i == status) {
                page(i).setVisibility(VISIBLE);
            } else if (pages[i] != null) {
                pages[i].setVisibility(GONE);
            }
        }
    }

    /** 本实例的空页文字，替代全局设置 */
    public void setEmptyText(String text) {
        emptyText = text;
        if (pages[EMPTY] != null) {
            ((TextView) pages[EMPTY].findViewWithTag("text")).setText(text);
        }
    }

    /** 空页内容靠上显示，离顶部约屏高的八分之一 */
    public void setEmptyPageViewTop(Activity activity) {
        LinearLayout page = (LinearLayout) page(EMPTY);
        page.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        page.setPadding(0, activity.getResources().getDisplayMetrics().heightPixels / 8, 0, 0);
    }

    /** 用给定布局作无网络页，返回它以便设置点击重试 */
    public View setNoNetworkView(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        if (pages[NO_NETWORK] != null) {
            removeView(pages[NO_NETWORK]);
        }
        pages[NO_NETWORK] = view;
        view.setVisibility(status == NO_NETWORK ? VISIBLE : GONE);
        addView(view);
        return view;
    }

    public View setNoNetworkPage(int layoutId) {
        return setNoNetworkView(layoutId);
    }

    public View inflateLayout(int layoutId) {
        return setNoNetworkView(layoutId);
    }

    private View page(int which) {
        if (pages[which] == null) {
            pages[which] = which == LOADING ? loadingPage() : tipPage(which);
            pages[which].setVisibility(GONE);
            addView(pages[which]);
        }
        return pages[which];
    }

    private View loadingPage() {
        FrameLayout page = new FrameLayout(getContext());
        page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        page.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }

    private View tipPage(int which) {
        Context context = getContext();
        final LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int image = which == EMPTY ? config.emptyImage : which == ERROR ? config.errorImage : config.noNetworkImage;
        if (image != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(image);
            page.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        TextView text = new TextView(context);
        text.setTag("text");
        text.setGravity(Gravity.CENTER);
        text.setText(which == EMPTY ? (emptyText != null ? emptyText : config.emptyText)
                : which == ERROR ? config.errorText : config.noNetworkText);
        if (config.tipTextColor != 0) {
            text.setTextColor(ContextCompat.getColor(context, config.tipTextColor));
        }
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.tipTextSize);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dp2px(context, 10);
        page.addView(text, lp);

        if (which != EMPTY) {
            // 重新加载按钮与点整页同效：交给页面的点击监听
            TextView reload = new TextView(context);
            reload.setText(config.reloadText);
            reload.setGravity(Gravity.CENTER);
            reload.setOnClickListener(v -> page.performClick());
            LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
                    config.reloadWidth > 0 ? DensityUtil.dp2px(context, config.reloadWidth) : LayoutParams.WRAP_CONTENT,
                    config.reloadHeight > 0 ? DensityUtil.dp2px(context, config.reloadHeight) : LayoutParams.WRAP_CONTENT);
            blp.topMargin = lp.topMargin;
            page.addView(reload, blp);
        }
        return page;
    }

    /** 所有 LoadingLayout 共用的默认设置 */
    public static class Config {
        private String emptyText = "暂无数据";
        private String errorText = "加载失败";
        private String noNetworkText = "网络连接失败";
        private String reloadText = "重新加载";
        private int emptyImage;
        private int errorImage;
        private int noNetworkImage;
        private int tipTextColor;
        private int tipTextSize = 14;
        private int reloadWidth;
        private int reloadHeight;

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setEmptyImage(int drawableId) {
            emptyImage = drawableId;
            return this;
        }

        public Config setErrorImage(int drawableId) {
            errorImage = drawableId;
            return this;
        }

        public Config setNoNetworkImage(int drawableId) {
            noNetworkImage = drawableId;
            return this;
        }

        /** 颜色资源 id */
        public Config setAllTipTextColor(int colorId) {
            tipTextColor = colorId;
            return this;
        }

        /** 单位 sp */
        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        /** 重新加载按钮的宽高，单位 dp */
        public Config setWidthAndHeight(int width, int height) {
            reloadWidth = width;
            reloadHeight = height;
            return this;
        }
    }
}
