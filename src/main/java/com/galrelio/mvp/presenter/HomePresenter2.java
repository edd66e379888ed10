/*
 * Drives the home screen: activity list, cached and live home sections, paged group goods, VIP
 * info, unread message count and credit lines. createModel starts the chain, and loadActivityList
 * continues with loadHomeData however the activity request ends. loadHomeData first draws the last
 * saved sections from SpUtil, then asks the server. A live reply replaces the cache and redraws
 * through showHomeData, which keys sections by shelf type. Calls that need a login are guarded by
 * G.isLogin.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.MainHomeDataBean;
import com.galrelio.bean.MSH.MyLines;
import com.galrelio.bean.MainActivityListBean;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.userinfo.VipUserInfo;
import com.galrelio.comm.GsonUtil;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.HomeModel;
import com.galrelio.mvp.view.HomeView;
import com.galrelio.util.app.SpUtil;
import com.galrelio.util.app.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomePresenter2 extends BasePresenter<HomeView, HomeModel> {
    public void createModel() {
        // Runs whether or not the user is logged in. Message count and VIP info need a login and
        // use the stored user id.
        loadActivityList();
        if (G.isLogin()) {
            loadMessageCount(G.getUserId());
            loadVipUserInfo();
        }
    }

    public void loadHomeData() {
        // The cache is a JSON list under the key MainHomeData. With nothing saved, only a server
        // reply draws the screen.
        Object home = SpUtil.get(getProxyView().getActivity2(), "MainHomeData", "");
        if (home != null && !TextUtils.isEmpty(home.toString())) {
            List<MainHomeDataBean> datas = GsonUtil.jsonToList(home.toString(), MainHomeDataBean.class);
            // The cached pass sets isCache to true, which makes showHomeData skip the
            // TWO_SCREEN_2_3 section.
            showHomeData(datas, true);
        }
        getModel().queryHome(new DataMessageCallback<DataMessage<List<MainHomeDataBean>>>() {
            @Override
            public void onData(DataMessage<List<MainHomeDataBean>> data) {
                getProxyView().hideLoading();
                if (data.getCode() == 200) {
                    // A 200 reply with a null or empty list keeps the old cache and draws nothing
                    // new, leaving the cached sections on screen.
                    if (data.getData() != null && data.getData().size() > 0) {
                        // Saved before drawing, so the next load starts from this reply.
                        SpUtil.put(getProxyView().getActivity2(), "MainHomeData", GsonUtil.toJson(data.getData()));
                        showHomeData(data.getData(), false);
                    }

                } else {
                    getProxyView().hideLoading();
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }

    public void showHomeData(List<MainHomeDataBean> datas, boolean isCache) {
        // One bean per shelf type survives: with two beans of type A, the later one is shown.
        Map<String, MainHomeDataBean> maps = mapByShelfType(datas);
        // setRefreshing(true) comes before onRefreshFinished. Each section and finally the footer
        // are then shown in map order, which for a HashMap is not the list order.
        getProxyView().setRefreshing(true);
        // mapByShelfType always returns a map. So onRefreshFinished and showFooter still run for an empty
        // list, with no sections between them.
        if (maps != null) {
            Iterator<Map.Entry<String, MainHomeDataBean>> iterator = maps.entrySet().iterator();
            getProxyView().onRefreshFinished();
            while (iterator.hasNext()) {
                Map.Entry<String, MainHomeDataBean> entry = iterator.next();
                String key = entry.getKey();
                if (isCache) {
                    // On a cache pass the TWO_SCREEN_2_3 section is left out; live passes show
                    // every key.
                    if (!"TWO_SCREEN_2_3".equals(key)) {
                        MainHomeDataBean bean = entry.getValue();
                        getProxyView().showHomeData(key, bean, isCache);
                    }
                } else {
                    MainHomeDataBean bean = entry.getValue();
                    getProxyView().showHomeData(key, bean, isCache);
                }
            }
            getProxyView().showFooter();
        }
    }

    /**
     * 首页二级分页商品
     *
     * @param groupId    组id
     * @param numPerPage page size
     * @param pageNum    页码
     */
    public void loadMainGoods(String groupId, String numPerPage, int pageNum, final boolean isSecondary) {
        getModel().queryGroupGoods(groupId, numPerPage, pageNum, new DataMessageCallback<DataMessage<MainGoodsInfoBean>>() {
            @Override
            public void onData(DataMessage<MainGoodsInfoBean> data) {
                if (data.getCode() == 200) {
                    // isSecondary picks the target, either the main goods list or the secondary
                    // one. A non-200 reply updates neither.
                    if (!isSecondary) {
                        getProxyView().showMainGoods(data.getData());
                    } else {
                        getProxyView().showSecondaryGoods(data.getData());
                    }
                }
            }

            @Override
            public void onApiError(ApiException e) {
                // Only the secondary load has an error path, which falls back to showSectionFour;
                // a main load error is ignored.
                if (isSecondary) {
                    getProxyView().showSectionFour();
                }
            }
        });
    }

    public void loadVipUserInfo() {
        if (G.isLogin()) {
            getModel().queryVipUserInfo(new DataMessageCallback<DataMessage<VipUserInfo>>() {
                @Override
                public void onData(DataMessage<VipUserInfo> data) {
                    // A bad code or missing data passes null, as does an API error, so the view
                    // must handle a null VIP user.
                    if (data.getCode() == 200 && data.getData() != null) {
                        getProxyView().showVipUser(data.getData());
                    } else {
                        getProxyView().showVipUser((VipUserInfo) null);
                    }

                }

                @Override
                public void onApiError(ApiException e) {
                    getProxyView().showVipUser((VipUserInfo) null);
                }
            });
        }
    }

    /**
     * Builds a map from shelf type to a list of beans, kept in list order. A null list or any
     * exception stops the loop and returns what was grouped so far.
     */
    private Map<String, List<MainHomeDataBean>> groupByShelfType(List<MainHomeDataBean> list) {
        Map<String, List<MainHomeDataBean>> maps = new HashMap<>();
        try {
            for (MainHomeDataBean bean : list) {
                if (maps.containsKey(bean.getShelfType())) {
                    maps.get(bean.getShelfType()).add(bean);
                } else {
                    List<MainHomeDataBean> tmps = new ArrayList<>();
                    tmps.add(bean);
                    maps.put(bean.getShelfType(), tmps);
                }
            }
        } catch (Exception e) {
        }
        return maps;
    }

    /**
     * Later beans overwrite earlier ones with the same shelf type. A null list throws inside the
     * try, so an empty map comes back instead of an exception.
     */
    private Map<String, MainHomeDataBean> mapByShelfType(List<MainHomeDataBean> list) {
        Map<String, MainHomeDataBean> maps = new HashMap<>();
        try {
            for (MainHomeDataBean bean : list) {
                maps.put(bean.getShelfType(), bean);
            }
        } catch (Exception e) {
        }
        return maps;
    }


    public void loadMessageCount(long userId) {
        getModel().queryNotReadMessageCount(userId, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if (data.getCode() == 200) {
                    // The count arrives as a string. A non-empty one goes to showMessage, and an
                    // empty one produces a fixed toast instead.
                    if (!TextUtils.isEmpty(data.getData())) {
                        getProxyView().showMessage(data.getData());
                    } else {
                        getProxyView().showToast("消息数量为0");
                    }

                } else {
                    getProxyView().showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                // Errors go to showSecondError, not showApiError.
                getProxyView().showSecondError(e);
            }
        });
    }

    public void loadMyLines() { //获取额度
        if (G.isLogin()) {
            getModel().queryCreditResult(new DataMessageCallback<DataMessage<MyLines>>() {
                @Override
                public void onData(DataMessage<MyLines> data) {
                    if (data.getCode() == 200 && data.getData() != null) {
                        if ("2".equals(data.getData().getStatus())) {
                            getProxyView().showLines(data.getData());
                        } else {
                            getProxyView().showLines(data.getData());
                        }


                    }
                }

                @Override
                public void onApiError(ApiException e) {

                }
            });
        }
    }

    public void loadActivityList() {
        getModel().queryActiveGoodsList(new DataMessageCallback<DataMessage<MainActivityListBean>>() {
            @Override
            public void onData(DataMessage<MainActivityListBean> data) {
                // loadHomeData runs before the code check and on error too, so the home sections
                // load however the activity request ends.
                loadHomeData();
                if (data.getCode() == 200) {
                    getProxyView().showActivities(data.getData());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                loadHomeData();
            }
        });
    }
}
