/*
 * Embeds a single WebView row in a vlayout page. The view holder is built in code rather than
 * inflated, which is why the base constructor gets no layout. onCreateViewHolder also stores the
 * parent's context for later use. Binding sizes the WebView from the item's height and hands the
 * URL to a fresh HybridWebController, whose URL interception runs before the default WebView
 * handling.
 */
package com.galrelio.adapter.optimization;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.base.hybrid.api.HybridWebController;
import com.galrelio.bean.MainwebViewBean;
import com.galrelio.util.app.DensityUtil;

/**
 * web
 */

public class WebViewAdapter extends BaseVlayoutAdapter<MainwebViewBean, BaseViewHolder> {

    private final int viewType12 = 2;

    public WebViewAdapter() {
        super(null);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMargin(0,  DensityUtil.dp2px(context, 10f),
                0,0);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType12;
    }

    @Override
    public int getItemCount2() {
        return viewType12;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is read later by dp2px and cast to Activity in shouldOverrideUrlLoading, so
        // the parent's context must be an Activity.
        context = parent.getContext();
        return new BaseViewHolder(new WebView(context));
    }

    @Override
    public void bindItem(BaseViewHolder holder, MainwebViewBean item, int position) {
        WebView webView = (WebView) holder.itemView;
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //千万记住这里要返回false否则web控件监听不到滑动
                return false;
            }
        });
        // A null item leaves the WebView unsized and unloaded.
        if (item != null){
            // The height is half of item.getHeight() in dp, converted to pixels: a height of 400
            // gives 200 dp.
            webView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, item.getHeight()/2)));
            loadWebContent(webView, item.getUrl());
        }
    }

    public void loadWebContent(WebView webView, String uri) {
        final HybridWebController hybridWebController = new HybridWebController();
        hybridWebController.setFinishOnBack(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the controller handles the URL, returning true stops the WebView from
                // loading it itself.
                if (hybridWebController.shouldOverrideUrl(view, url, (Activity) context)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        hybridWebController.openUrl(context, uri, webView);
        hybridWebController.getWebSettings().setCacheMode(WebSettings.LOAD_DEFAULT);   //设置缓存模式，加载缓存

        // Both the colour and the background drawable's alpha are zeroed, so transparent parts of
        // the page show the list behind it.
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0);
    }

}
