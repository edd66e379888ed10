/*
 * Turns a link string into navigation. Anything matching an http, https or ftp host pattern opens
 * in BrowserActivity; otherwise the text before the first colon picks a target and the text after
 * it is its argument. openSearchResult first reports a ClickCommodity event with the keyword and
 * sort, then routes the link with those values, so goods detail receives its source page and
 * search data. Most targets start from the application's current activity, while Taobao shelves
 * start from the given context.
 */
package com.galrelio.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.vise.log.ViseLog;
import com.galrelio.application.MainApplication;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.SearchCriteria;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.ui.activity.pay.GoodsDetailsActivity;
import com.galrelio.ui.activity.shelf.PreferredShelfActivity;
import com.galrelio.ui.activity.shelf.TaobaoShelfActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 链接跳转，格式为 "类型:参数" 或 http 地址
 */
public abstract class LinkRouter implements ViewEventListener, SensorsEventNames {

    /**
     * Prefixes are matched against the part before the first colon; for example good:123 opens
     * goods 123.
     */
    public static final String TYPE_TBK_GOOD    = "tbk_good";    // 淘宝客商品
    public static final String TYPE_TBK_SHELVES = "tbk_shelves"; // 淘宝客货架
    public static final String TYPE_ZY_SHELVES  = "zy_shelves";  // 自营货架
    public static final String TYPE_CLASSIFY = "classify";// 分类
    public static final String TYPE_GOOD    = "good";    // 产品详情

    /**
     * 跳转链接
     */
    public static void openLink(Context context, String url) {
        openLinkWithParams(context, url, "", "", "");
    }

    /**
     * @param url             地址
     * @param refPageTidPath  触发跳转的页面模块
     * @param thirdsearchKey  搜索的关键词
     * @param sortKey         搜索结果排序方式
     */
    public static void openLinkWithParams(Context context, String url, String refPageTidPath, String thirdsearchKey, String sortKey) {

        // A null or empty link does nothing.
        if (TextUtils.isEmpty(url)) return;
        String[] vars = null;
        if (isHttpUrl(url)) {
            MainApplication.getApplication().getActivity().startActivity(BrowserActivity.createIntent(url));
        } else {

            // Splits on every colon, so good:12:x still uses vars[1] as 12 and ignores the rest.
            vars = url.split(":");
            // A link with no colon, or nothing after it, gives fewer than two parts and is
            // ignored; for example good: splits to just good.
            if (vars == null || vars.length < 2) {
                return;
            }

            if (vars == null || vars.length <= 1) {
                return;
            }

            // Unknown prefixes match no case and fall through without any action.
            switch (vars[0]){
                case TYPE_GOOD://商品
                    ViseLog.d((Object) url);
                    // A non-numeric id makes Integer.valueOf throw NumberFormatException, which is
                    // not caught here.
                    int goodsId = Integer.valueOf(vars[1]);
                    startIntent( MainApplication.getApplication().getActivity(), GoodsDetailsActivity.newIntentWithSource(goodsId, refPageTidPath, thirdsearchKey, sortKey));
                    break;
                case TYPE_TBK_GOOD://淘宝客商品
                    // TODO: 淘宝客商品
                    break;

                case TYPE_TBK_SHELVES:

                    ViseLog.d((Object) url);
                    // 淘宝客货架
                    TaobaoShelfActivity.start(context,vars[1]);
                    break;
                case TYPE_ZY_SHELVES:

                    ViseLog.d((Object) url);
                    // 自营货架
                    PreferredShelfActivity.open(vars[1]);
                    break;
                case TYPE_CLASSIFY:
                    // TODO: 分类跳转
                    ViseLog.d((Object) url);
                    break;
            }
        }

    }

    /**
     *  搜索结果
     */
    public static void openSearchResult(Context context, String linkUrl, SearchCriteria searchCriteria) {
        // The event is sent before navigation, so it is recorded even when the link is empty and
        // nothing opens.
        if(searchCriteria != null){
             SensorsTracker.track2("ClickCommodity", new EventParams()
                    .add("SearchKeyWord", searchCriteria.getKeyWord())
                    .add("ModuleSource", "搜索结果")
                    .add("SortBy", searchCriteria.getSort()));
        }
        // Without criteria the link still opens, with the same source label but empty keyword and
        // sort.
        if (searchCriteria!=null){
            openLinkWithParams(context, linkUrl, "搜索结果", searchCriteria.getKeyWord(), searchCriteria.getSort());
        }else {
            openLinkWithParams(context, linkUrl, "搜索结果", "", "");
        }
    }

    public static void startIntent(Context context, Intent intent){
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    /**
     * 判断是否http网络地址
     */
    public static boolean isHttpUrl(String url) {
        // Uses find rather than matches, so a scheme followed by dotted host segments anywhere in
        // the string counts as a web link.
        Matcher request = Pattern.compile("((http|ftp|https)://)(([a-zA-z0-9]|-){1,}\\.){1,}[a-zA-z0-9]{1,}-*").matcher(url);
        return request.find();
    }

    @Override
    public void onViewEvent(View view, String url, int position) {
        // 扩展接口。
    }
}
