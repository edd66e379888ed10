/*
 * Reads the region tree from province.json through the model and flattens it into three
 * index-aligned nested string lists for a cascading picker in StringListView.
 */
package com.galrelio.mvp.presenter;

import android.content.Context;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.PickerProvenceBean;
import com.galrelio.mvp.model.AddressModel2;
import com.galrelio.mvp.model.ProvinceModel;
import com.galrelio.mvp.view.StringListView;

import java.util.ArrayList;
import java.util.List;

public class ProvinceCityPresenter extends BasePresenter<StringListView, ProvinceModel> {

    public void loadProvinces(Context context) {
        getModel().loadProvinces(context, "province.json", new AddressModel2.OnRegionsLoadedListener() {
            @Override
            public void onRegionsLoaded(List<PickerProvenceBean> regions) {
                buildAddressLists(regions);
            }
        });
    }

    /**
     * The three lists share indexes. provinceList[i] is the name of province i, cityList[i][j] is
     * the name of its city j, and areaList[i][j] holds that city's areas, so the view can find
     * lower levels from the selected indexes.
     */
    private void buildAddressLists(List<PickerProvenceBean> regions) {
        List<String> provinceList;
        List<List<String>> cityList;
        List<List<List<String>>> areaList;
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();
        for (int i = 0; i < regions.size(); i++) {
            provinceList.add(regions.get(i).getName());
            List<String> w1List = new ArrayList<>();
            List<List<String>> q2List = new ArrayList<>();
            for (int j = 0; j < regions.get(i).getCityList().size(); j++) {
                w1List.add(regions.get(i).getCityList().get(j).getName());
                List<String> q3List = new ArrayList<>();
                //string[][][] area可能为空，所以做次处理
                if (regions.get(i).getCityList().get(j).getArea() == null ||
                        regions.get(i).getCityList().get(j).getArea().size() == 0) {
                    // A single empty string makes sure every city has at least one area entry, so
                    // index 0 is always valid. For example, a province with city A (areas x, y)
                    // and city B (no areas) gives cities [A, B] and areas [[x, y], [""]].
                    q3List.add("");
                } else {
                    for (int t = 0; t < regions.get(i).getCityList().get(j).getArea().size(); t++) {
                        q3List.add(regions.get(i).getCityList().get(j).getArea().get(t));
                    }
                }
                q2List.add(q3List);
            }
            cityList.add(w1List);
            areaList.add(q2List);
        }
        // The view receives all three lists in one call, only after every province has been
        // processed.
        getProxyView().showNestedList(provinceList, cityList, areaList);
    }
}
