/*
 * Presenter for address screens that connects a LongListView to an AddressModel2 and turns model
 * callbacks into view or activity calls. loadProvinces reads province data through the model and
 * passes it to buildPickerData, which flattens it into three parallel nested name lists for a
 * picker. updateAddress and createAddress send changes to the server and report code 200 or the
 * server's message back to the view. The four query methods each fetch one level of regions, show
 * a loading dialog on the given activity while waiting, and hand the results to an
 * AddressListener.
 */
package com.galrelio.mvp.presenter;

import android.content.Context;

import com.galrelio.base.BaseActivity;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AddressInfoBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.PickerProvenceBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.AddressModel2;
import com.galrelio.mvp.view.LongListView;
import com.galrelio.util.app.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter extends BasePresenter<LongListView, AddressModel2> {

    /**
     * Receives the list from a successful region query. The query methods skip it when it is null,
     * so a caller may pass null to ignore results.
     */
    public interface AddressListener {
        void onAddressesLoaded(List<AddressInfoBean> addressInfoBeanList);
    }

    public void loadProvinces(Context context) {
        // The file name is passed to the model as the source of province data. The picker is
        // filled only when this listener fires.
        getModel().loadProvinces(context, "province.json", new AddressModel2.OnRegionsLoadedListener() {
            @Override
            public void onRegionsLoaded(List<PickerProvenceBean> provinces) {
                buildPickerData(provinces);
            }
        });
    }

    public void updateAddress(long userId, long addressId, String consignee, String phone,
                              String provinceCode, String cityCode, String countyCode,
                              String townCode, String countyName,
                              String detailAddress, boolean defaultFlag) {
        getModel().updateUserAddress(userId, addressId, consignee, phone, provinceCode,
                cityCode, countyCode,
                countyName, detailAddress, townCode, defaultFlag, new DataMessageCallback<DataMessage<Object>>() {
                    @Override
                    public void onData(DataMessage<Object> data) {
                        // Code 200 makes the view refresh. Any other code leaves the screen as it
                        // is and shows the server's message as a toast.
                        if (data.getCode() == 200) {
                            getProxyView().refresh();
                        } else {
                            ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // Transport failures go to the view's own error display, not to a toast.
                        getProxyView().showApiError(e);
                    }
                });
    }

    public void createAddress(long userId,
                              String consignee, String phone,
                              String provinceCode, String cityCode, String countyCode, String townCode,
                              String countyName,
                              String detailAddress, boolean defaultFlag) {
        getModel().addUserAddress(userId,
                consignee, phone, provinceCode, cityCode,   countyCode,detailAddress,
                townCode,
                countyName, defaultFlag, new DataMessageCallback<DataMessage<Long>>() {
                    @Override
                    public void onData(DataMessage<Long> data) {
                        if (data.getCode() == 200) {
                            // On success the payload is the new address id, which is handed to
                            // showSelectedId.
                            getProxyView().showSelectedId(data.getData());
                        } else {
                            ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        getProxyView().showApiError(e);
                    }
                });
    }

    /**
     * Builds the three-level list shape a cascading picker expects. Entry i of provinceNameList
     * matches cityNameList.get(i) and areaNameList.get(i), and city x of province i matches
     * areaNameList.get(i).get(x). For example, two provinces with 3 and 1 cities give outer lists
     * of size 2, with inner city lists of size 3 and 1.
     */
    private void buildPickerData(List<PickerProvenceBean> pickerProvenceBeanList) {
        List<String> provinceNameList = new ArrayList<>();
        List<List<String>> cityNameList = new ArrayList<>();
        List<List<List<String>>> areaNameList = new ArrayList<>();
        for (int i = 0; i < pickerProvenceBeanList.size(); i++) {
            provinceNameList.add(pickerProvenceBeanList.get(i).getName());

            List<String> cityList = new ArrayList<>();
            List<List<String>> areaList = new ArrayList<>();
            for (int x = 0; x < pickerProvenceBeanList.get(i).getCityList().size(); x++) {
                cityList.add(pickerProvenceBeanList.get(i).getCityList().get(x).getName());

                List<String> city_AreaList = new ArrayList<>();
                // A city with a null or empty area list still gets a list holding one empty
                // string. This keeps every city index matched to at least one area entry, so a
                // city with no areas yields [""].
                if (pickerProvenceBeanList.get(i).getCityList().get(x).getArea() == null
                        || pickerProvenceBeanList.get(i).getCityList().get(x).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int y = 0; y < pickerProvenceBeanList.get(i).getCityList().get(x).getArea().size(); y++) {
                        city_AreaList.add(pickerProvenceBeanList.get(i).getCityList().get(x).getArea().get(y));
                    }
                }
                areaList.add(city_AreaList);
            }
            cityNameList.add(cityList);
            areaNameList.add(areaList);
        }
        // The view receives all three lists in a single call after every province is processed. An
        // empty province list produces three empty lists.
        getProxyView().showNestedList(provinceNameList, cityNameList, areaNameList);
    }


    /**
     * The loading dialog opens before the request, and every reply dismisses it, whether it brings
     * data, an error code or a transport failure.
     */
    public void queryAddresses(BaseActivity activity, final AddressListener addressListener) {
        activity.showLoadingDialog("正在查询，请稍后");
        getModel().queryAllProvinces(new DataMessageCallback<DataMessage<List<AddressInfoBean>>>() {
            @Override
            public void onData(DataMessage<List<AddressInfoBean>> data) {
                if (data.getCode() == 200) {
                    if (addressListener != null) {
                        // The response list is passed on without checking it for null or empty.
                        addressListener.onAddressesLoaded(data.getData());
                    }
                } else {
                    // A non-200 code shows the server's message, while a transport error shows a
                    // fixed message instead.
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });
    }

    /**
     * Same loading and callback pattern as queryAddresses, but it asks for the entries under the
     * given province code.
     */
    public void queryAddressesByCode(BaseActivity activity, String provinceCode, final AddressListener addressListener) {
        activity.showLoadingDialog("正在查询，请稍后");
        getModel().queryCitiesByProvince(provinceCode, new DataMessageCallback<DataMessage<List<AddressInfoBean>>>() {
            @Override
            public void onData(DataMessage<List<AddressInfoBean>> data) {
                if (data.getCode() == 200) {
                    if (addressListener != null) {
                        addressListener.onAddressesLoaded(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });
    }

    /**
     * Same pattern, querying by the given city code.
     */
    public void queryAddressesByCity(BaseActivity activity, String cityCode, final AddressListener addressListener) {
        activity.showLoadingDialog("正在查询，请稍后");
        getModel().queryCountiesByCity(cityCode, new DataMessageCallback<DataMessage<List<AddressInfoBean>>>() {
            @Override
            public void onData(DataMessage<List<AddressInfoBean>> data) {
                if (data.getCode() == 200) {
                    if (addressListener != null) {
                        addressListener.onAddressesLoaded(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });
    }

    /**
     * Same pattern, but the parameter is a county code that is passed to queryTownsByCounty.
     */
    public void queryAddressesByArea(BaseActivity activity, String countyCode, final AddressListener addressListener) {
        activity.showLoadingDialog("正在查询，请稍后");
        getModel().queryTownsByCounty(countyCode, new DataMessageCallback<DataMessage<List<AddressInfoBean>>>() {
            @Override
            public void onData(DataMessage<List<AddressInfoBean>> data) {
                if (data.getCode() == 200) {
                    if (addressListener != null) {
                        addressListener.onAddressesLoaded(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });
    }
}
