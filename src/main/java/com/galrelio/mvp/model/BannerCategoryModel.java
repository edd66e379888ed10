/*
 * Loads the banner list and the top-level product categories. Both requests are tagged with this
 * model, and run() delegates to cancelRequests so both cancel paths do the same thing.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class BannerCategoryModel implements Callback2 {

    /**
     * 获取广告条列表
     */
    public void queryBannerList(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().get(this, "/banner/queryList", params.toJson2(), callback);
    }

    /**
     * 获取商品分类
     */
    public void queryCategoryList(Callback callback) {
        JsonParams params = new JsonParams();
        // parentId is put as the String "-1" rather than as a number.
        params.put("parentId", "-1");
        HttpClient.getInstance().get(this, "/category/searchSelfByParentId", params.toJson2(), callback);
    }

    public void cancelRequests() {
        HttpClient.getInstance().cancel(this);
    }

    @Override
    public void run() {
        cancelRequests();
    }
}
