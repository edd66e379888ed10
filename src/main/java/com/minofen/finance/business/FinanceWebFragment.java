package com.minofen.finance.business;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.finance.config.UrlHelper;
import com.minofen.finance.web.WebHost;
import com.minofen.finance.web.bridge.ActionDispatcher;
import com.minofen.finance.web.bridge.BridgeAction;
import com.minofen.finance.web.bridge.ScanQrCodeAction;
import com.minofen.finance.web.bridge.TakePhotoAction;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 承载金融 H5 的 WebView 与标题栏。页面以带 ?command={func, params} 的 URL 调用原生功能，
 * 回复排队后以 window[callbackId](response) 送回页面
 */
public class FinanceWebFragment extends Fragment implements WebHost {

    private WebView webView;
    private TextView backView;
    private TextView titleView;
    private TextView rightView;
    private final List<JSONObject> responses = new ArrayList<>();
    // 等待页面结果（onActivityResult）的动作
    private BridgeAction pendingAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        FrameLayout bar = new FrameLayout(getActivity());
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        backView = barText("返回", Gravity.START | Gravity.CENTER_VERTICAL, bar);
        titleView = barText("", Gravity.CENTER, bar);
        rightView = barText("", Gravity.END | Gravity.CENTER_VERTICAL, bar);
        rightView.setVisibility(View.GONE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Uri.parse(url).getQueryParameter("command") == null) {
                    return false;
                }
                BridgeAction action = ActionDispatcher.createAction(url, FinanceWebFragment.this);
                if (action != null) {
                    pendingAction = action;
                    action.executeAsync();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (TextUtils.isEmpty(titleView.getText()) && !TextUtils.isEmpty(view.getTitle())) {
                    titleView.setText(view.getTitle());
                }
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        webView.loadUrl(UrlHelper.getUrl(getActivity().getIntent()));
        return root;
    }

    private TextView barText(String text, int gravity, FrameLayout bar) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, gravity == Gravity.CENTER ? 17 : 15);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(pad, 0, pad, 0);
        bar.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return tv;
    }

    /** 网页可后退时后退并返回 true */
    boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pendingAction instanceof ScanQrCodeAction) {
            ((ScanQrCodeAction) pendingAction).onActivityResult(requestCode, resultCode, data);
        } else if (pendingAction instanceof TakePhotoAction) {
            ((TakePhotoAction) pendingAction).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void sendResponse(JSONObject response) {
        responses.add(response);
    }

    @Override
    public void flushResponse() {
        if (webView == null) {
            return;
        }
        for (JSONObject cb : responses) {
            String callbackId = cb.optString("callbackId");
            if (!TextUtils.isEmpty(callbackId)) {
                JSONObject response = cb.optJSONObject("response");
                callJs(callbackId, response != null ? response.toString() : "{}");
            }
        }
        responses.clear();
    }

    /** 调用页面的全局函数 name(arg) */
    private void callJs(String name, String arg) {
        webView.evaluateJavascript("(function(){var f=window[" + JSONObject.quote(name) + "];if(typeof f==='function'){f(" + arg + ");}})()", null);
    }

    @Override
    public void closeWindow() {
        getActivity().finish();
    }

    @Override
    public void setNaviBackHidden(boolean hidden) {
        backView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTopRightItem(String name, final String callback) {
        rightView.setText(name);
        rightView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(callback)) {
                    callJs(callback, "");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
