/*
 * Loads a shelf item's detail and one page of goods in a group from the /home endpoints.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class ShelfGoodsModel implements Callback2 {

    public void getShelfDetail(long pinId, Callback callback){
        JsonParams params = new JsonParams();
        // The pinId argument is sent under the key shelfItemId.
        params.put("shelfItemId", pinId);
        HttpClient.getInstance().post(this,"/home/queryShelfDetailForShelf",params.toJson2(),callback);
    }

    public void queryGroupGoods(String groupId,String pageNum,int pageIndex,Callback callback){
        JsonParams params = new JsonParams();
        params.put("groupId",groupId);
        // Here pageNum is the page size and pageIndex the page number; they are sent as numPerPage
        // and pageNum, and the size travels as the caller's string.
        params.put("numPerPage",pageNum);
        params.put("order","asc");
        params.put("pageNum",pageIndex);
        HttpClient.getInstance().post("/home/queryGroupGoods",params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
