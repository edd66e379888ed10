/*
 * Loads region data for address pickers and sends the user's shipping address requests to the
 * server. loadProvinces reads a local JSON file on an I/O thread and hands the parsed province
 * list to a listener on the main thread. The other methods each build a JsonParams body and pass
 * it to the shared HttpClient with a callback. run() disposes the pending file load and cancels
 * the HTTP requests tagged with this instance. The province, city, county and town queries form a
 * cascade: each takes the id picked at the level above.
 */
package com.galrelio.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.AddressInfoBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.PickerProvenceBean;
import com.galrelio.comm.GsonUtil;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.util.common.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddressModel2 implements Callback2 {

    /**
     * Handle for the running file load, which run() disposes. Each call to loadProvinces replaces
     * it, so run() can reach only the most recent load.
     */
    private Disposable regionDisposable;

    /**
     * Reads the named file from the given context, parses it into province beans and delivers the
     * list to the listener. The listener always gets a non-null list: an empty file or a null
     * parse result both give an empty list.
     */
    public void loadProvinces(final Context context, final String fileName, final OnRegionsLoadedListener listener) {
        regionDisposable = Flowable.create(new FlowableOnSubscribe<List<PickerProvenceBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<PickerProvenceBean>> emitter) throws Exception {
                // File reading and JSON parsing happen inside subscribe, which subscribeOn moves
                // to the I/O scheduler, so the main thread is not blocked.
                String datas = FileUtil.readFile(context, fileName);
                if (!TextUtils.isEmpty(datas)) {
                    List<PickerProvenceBean> provinceBeanList = GsonUtil.jsonToList(datas, PickerProvenceBean.class);
                    // GsonUtil may return null for content it cannot parse. Swapping in an empty
                    // list keeps listeners from having to null-check.
                    if (provinceBeanList == null) {
                        provinceBeanList = new ArrayList<PickerProvenceBean>();
                    }
                    emitter.onNext(provinceBeanList);
                } else {
                    // Missing or empty file content gives an empty list rather than no emission,
                    // so the listener is still called once.
                    emitter.onNext(new ArrayList<PickerProvenceBean>());
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<List<PickerProvenceBean>>() {
            // Runs on the Android main thread because of observeOn, so the listener can touch
            // views directly.
            @Override
            public void accept(List<PickerProvenceBean> provinces) throws Exception {
                // A null listener is allowed. The file is still read, but the result is dropped.
                if (listener != null)
                    listener.onRegionsLoaded(provinces);
            }
        });
    }

    /**
     * Receives the parsed province list on the main thread once per loadProvinces call.
     */
    public interface OnRegionsLoadedListener {
        void onRegionsLoaded(List<PickerProvenceBean> data);
    }

    /**
     * Sends an edited address, keyed by id and userId, to the update endpoint. isDefault picks the
     * state value. No tag object is passed to get here, unlike the query methods below that pass
     * this.
     */
    public void updateUserAddress(long id, long userId, String consignee, String phone, String provinceName, String cityName, String areaName, String regionCode,
                                  String address, String townName, boolean isDefault, com.lzy.okgo.callback.Callback<DataMessage<Object>> callback) {
        JsonParams params = new JsonParams();
        params.put("id", id);
        params.put("userId", userId);
        params.put("consignee", consignee);
        params.put("phone", phone);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        params.put("address", address);
        // regionCode is sent only when it is non-empty and not a single space. For example, null,
        // "" and " " all leave the key out of the body.
        if (!TextUtils.isEmpty(regionCode) && !" ".equals(regionCode))
            params.put("regionCode", regionCode);
        // isDefault true sends "ISDEFAULT" and false sends "INUSE". The same mapping is used in
        // addUserAddress.
        params.put("state", isDefault ? "ISDEFAULT" : "INUSE");
        // Same rule as regionCode: a null, empty or single-space townName is not sent.
        if (!TextUtils.isEmpty(townName) && !" ".equals(townName))
            params.put("townName", townName);
        HttpClient.getInstance().get("/user/updateUserAddress", params.toJson2(), callback);
    }

    /**
     * 保存地址
     *
     * @param userId
     * @param consignee
     * @param phone
     * @param provinceName
     * @param cityName
     * @param areaName
     * @param address
     * @param callback
     */
    public void addUserAddress(long userId, String consignee, String phone, String provinceName, String cityName, String areaName,
                               String address, String townName, String regionCode, boolean isDefault, com.lzy.okgo.callback.Callback<DataMessage<Long>> callback) {
        // Builds the same body as updateUserAddress but without an id. The callback is typed to
        // read a Long from the response.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("consignee", consignee);
        params.put("phone", phone);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        if (!TextUtils.isEmpty(regionCode) && !" ".equals(regionCode))
            params.put("regionCode", regionCode);
        params.put("address", address);
        params.put("state", isDefault ? "ISDEFAULT" : "INUSE");
        if (!TextUtils.isEmpty(townName) && !" ".equals(townName))
            params.put("townName", townName);
        HttpClient.getInstance().get("/user/addUserAddress", params.toJson2(), callback);
    }

    /**
     * 删除地址
     *
     * @param userId
     * @param id
     * @param callback
     */
    public void deleteUserAddress(long userId, long id, com.lzy.okgo.callback.Callback callback) {
        // Sends both userId and the address id. No tag is passed, as in the add and update calls.
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        params.put("id", id);
        HttpClient.getInstance().get("/user/deleteUserAddress", params.toJson2(), callback);
    }

    /**
     * 更新地址为默认地址
     *
     * @param userAddressId
     * @param callback
     */
    public void updateAddressState(String userAddressId, com.lzy.okgo.callback.Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        // The id is sent as a String under the key userAddressId, not as a long under "id".
        params.put("userAddressId", userAddressId);
        HttpClient.getInstance().get(this, "/user/updateAddressState", params.toJson2(), callback);
    }

    /**
     * 省
     *
     * @param callback
     */
    public void queryAllProvinces(com.lzy.okgo.callback.Callback<DataMessage<List<AddressInfoBean>>> callback) {
        // Top level of the region cascade. It sends an empty body and the request is tagged with
        // this model.
        JsonParams params = new JsonParams();
        HttpClient.getInstance().get(this, "/user/queryAllProvinceList", params.toJson2(), callback);
    }

    /**
     * 市 通过省获取
     *
     * @param provinceId
     * @param callback
     */
    public void queryCitiesByProvince(String provinceId, com.lzy.okgo.callback.Callback<DataMessage<List<AddressInfoBean>>> callback) {
        JsonParams params = new JsonParams();
        // The chosen province's id is sent under the generic key "id". The next two levels use the
        // same key.
        params.put("id", provinceId);
        HttpClient.getInstance().get(this, "/user/queryCitysByProvinceId", params.toJson2(), callback);
    }

    /**
     * 县 通过 市 获取
     *
     * @param cityId
     * @param callback
     */
    public void queryCountiesByCity(String cityId, com.lzy.okgo.callback.Callback<DataMessage<List<AddressInfoBean>>> callback) {
        JsonParams params = new JsonParams();
        // Third level: takes a city id returned by queryCitiesByProvince.
        params.put("id", cityId);
        HttpClient.getInstance().get(this, "/user/queryCountysByCityId", params.toJson2(), callback);
    }

    /**
     * 镇 通过 县 获取
     *
     * @param id
     * @param callback
     */
    public void queryTownsByCounty(String id, com.lzy.okgo.callback.Callback<DataMessage<List<AddressInfoBean>>> callback) {
        JsonParams params = new JsonParams();
        // Fourth level: takes a county id returned by queryCountiesByCity.
        params.put("id", id);
        HttpClient.getInstance().get(this, "/user/queryTownsByCountyId", params.toJson2(), callback);
    }


    /**
     * Teardown. It disposes the file load only if it exists and is still live, then cancels HTTP
     * requests tagged with this instance.
     */
    @Override
    public void run() {
        if (null != regionDisposable && !regionDisposable.isDisposed())
            regionDisposable.dispose();
        HttpClient.getInstance().cancel(this);
    }
}
