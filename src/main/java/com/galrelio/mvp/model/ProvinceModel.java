/*
 * Loads region picker data from a local file off the main thread and hands the parsed list to a
 * listener on the main thread. loadProvinces reads the file named by code on the io scheduler and
 * parses it with GsonUtil. It keeps the resulting subscription in a field; run() disposes it, so a
 * pending load no longer reaches the listener.
 */
package com.galrelio.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.PickerProvenceBean;
import com.galrelio.comm.GsonUtil;
import com.galrelio.util.common.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProvinceModel implements Callback2 {
    /**
     * Holds only the latest subscription; a second loadProvinces call replaces it, so run()
     * disposes just the most recent load.
     */
    private Disposable disposable;
    public void loadProvinces(Context activity, String code, AddressModel2.OnRegionsLoadedListener regionsLoadedListener) {
         disposable = Flowable.create(new FlowableOnSubscribe<List<PickerProvenceBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<PickerProvenceBean>> emitter) throws Exception {
                String file = FileUtil.readFile(activity, code);
                if (!TextUtils.isEmpty(file)) {
                    List<PickerProvenceBean> pickerProvenceBeans = GsonUtil.jsonToList(file, PickerProvenceBean.class);
                    // A missing or empty file, or a parse that returns null, yields an empty list
                    // rather than null, so in these cases the listener gets a non-null list.
                    emitter.onNext(pickerProvenceBeans == null ? new ArrayList<PickerProvenceBean>() : pickerProvenceBeans);
                } else {
                    emitter.onNext(new ArrayList<PickerProvenceBean>());
                }
            }
        },BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PickerProvenceBean>>() {
                    @Override
                    public void accept(List<PickerProvenceBean> pickerProvenceBeans) throws Exception {
                        if (regionsLoadedListener != null) {
                            regionsLoadedListener.onRegionsLoaded(pickerProvenceBeans);
                        }
                    }
                });
    }

    @Override
    public void run() {
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
