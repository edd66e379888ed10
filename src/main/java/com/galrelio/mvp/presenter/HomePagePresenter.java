/*
 * Builds the home screen by fetching shelf data, sorting its items into sections and keeping one
 * list adapter registered with the view for each section that has content. loadHomeData groups
 * goods by sell position type. For each section it then either creates and registers the section's
 * adapter through addAdapter, or unregisters it through removeAdapter and sets the field to null.
 * addAdapter and removeAdapter keep the adapters list and the view in step, using getItemCount2 as
 * each adapter's ordering key and view slot. createModel always starts the home load, and for a
 * logged-in user it also requests the unread message count and credit lines.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.adapter.optimization.ADragSecondSingleAdapter;
import com.galrelio.adapter.optimization.ActivityAdapter;
import com.galrelio.adapter.optimization.BannreAdapter;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.adapter.optimization.GiftAdapter;
import com.galrelio.adapter.optimization.PlayingListViewsAdapter;
import com.galrelio.adapter.optimization.PromotionalActivitiesAdapter;
import com.galrelio.adapter.optimization.QuerySellListsAdapter;
import com.galrelio.adapter.optimization.QuickEntryAdapter;
import com.galrelio.adapter.optimization.RetailSaleAdapter;
import com.galrelio.adapter.optimization.WebViewAdapter;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AllGoodsPositinBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.DirectlyBaseBean;
import com.galrelio.bean.MSH.MyLines;
import com.galrelio.comm.GsonUtil;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.HomeModel;
import com.galrelio.mvp.view.VlayoutView;
import com.galrelio.util.app.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomePagePresenter extends BasePresenter<VlayoutView, HomeModel> {
  // ------------快捷入口------------
  private QuickEntryAdapter quickEntryAdapter = null;
  // ------------广告------------
  private WebViewAdapter webViewAdapter = null;


  // -----------首页Banner-----------
  private BannreAdapter bannerAdapter = null;

  // ------------拖二单品------------
  private ADragSecondSingleAdapter dragSecondAdapter = null;

  // -----------活动专区-----------
  private ActivityAdapter activityAdapter = null;

  // -----------赠送礼品-----------
  private GiftAdapter giftAdapter = null;

  // -----------大牌特卖-----------
  private RetailSaleAdapter retailSaleAdapter = null;
  // -----------大牌特卖列表-----------
  private PlayingListViewsAdapter playingListAdapter = null;

  //---------今日特卖-----------
  private RetailSaleAdapter todayRetailSaleAdapter = null;
  //---------今日特卖清单-----------
  private QuerySellListsAdapter querySellListsAdapter = null;
  //---------促销活动专区-----------
  private PromotionalActivitiesAdapter promotionalAdapter;


  /**
   * Adapters currently registered with the view. addAdapter sorts this list in ascending order of
   * getItemCount2, and removeAdapter drops entries whose key matches the removed adapter's key.
   */
  private final List<BaseVlayoutAdapter> adapters = new ArrayList<>();

  /**
   * The home shelf load runs for every user. The message count and credit line requests run only
   * when G.isLogin() returns true, and the count uses G.getUserId().
   */
  public void createModel() {
    loadHomeData();
    if (G.isLogin()) {
      loadMessageCount(G.getUserId());
      loadMyLines();
    }
  }

  public void loadHomeData() {
    // Each section below follows one pattern. When its content is present, the adapter is created
    // and registered the first time and is then handed the new items. When the content is empty or
    // null, the adapter is unregistered and its field is reset to null, so the next load creates a
    // fresh one.
    getModel().queryMainGoodsShelfInfo(new DataMessageCallback<DataMessage<DirectlyBaseBean>>() {
      @Override
      public void onData(DataMessage<DirectlyBaseBean> data) {
        // Only code 200 with a non-null payload rebuilds the sections and sets refreshing to true.
        // A null payload sets refreshing to false with no message. Any other code sets it to false
        // and shows the server message as a toast.
        if (data.getCode() == 200) {
          if (data.getData() != null) {

            List<AllGoodsPositinBean> adsBeans = new ArrayList<>();//快捷入口广告

            List<AllGoodsPositinBean> drfrBeans = new ArrayList<>();//拖二广告
            //按位置类型分类
            List<AllGoodsPositinBean> bigSpecialBeans = new ArrayList<>();//大牌特卖

            List<AllGoodsPositinBean> gifBeans = new ArrayList<>();//赠送礼品广告

            // Splits the shelf goods into four lists by getSellPositionType. Types other than
            // PTHIRDTYPE, BIGSPECIAL, SENDGIFT and ENTRANCESELF are ignored. The list is read
            // twice on each pass, so it must not be null.
            for (int i = 0; i < data.getData().getListSelfShelfGoodsInfo().size(); i++) {
              AllGoodsPositinBean bean = data.getData().getListSelfShelfGoodsInfo().get(i);
              if ("PTHIRDTYPE".equals(bean.getSellPositionType())) {//拖二单品

                drfrBeans.add(bean);

              } else if ("BIGSPECIAL".equals(bean.getSellPositionType())) {//大牌特卖
                bigSpecialBeans.add(bean);

              } else if ("SENDGIFT".equals(bean.getSellPositionType())) {
                gifBeans.add(bean);

              } else if ("ENTRANCESELF".equals(bean.getSellPositionType())) {
                adsBeans.add(bean);
              }
            }


            // -------------快捷入口-------------
            if (adsBeans != null && adsBeans.size() > 0) {
              if (quickEntryAdapter == null) {
                quickEntryAdapter = new QuickEntryAdapter();
                addAdapter(quickEntryAdapter);
              }
              quickEntryAdapter.addAll(adsBeans);
            } else {
              if (quickEntryAdapter != null) {
                removeAdapter(quickEntryAdapter);
                quickEntryAdapter = null;
              }
            }

            // ---------------广告---------------
            if (data.getData().getH5BannerDto() != null) {
              if (webViewAdapter == null) {
                webViewAdapter = new WebViewAdapter();
                addAdapter(webViewAdapter);
              }
              webViewAdapter.addAll(Collections.singletonList(data.getData().getH5BannerDto()));
            } else {
              if (webViewAdapter != null) {
                removeAdapter(webViewAdapter);
                webViewAdapter = null;
              }
            }
            // ------------- 首页BANNER-------------
            if (data.getData().getBannerDtos() != null && data.getData().getBannerDtos().size() > 0) {
              if (bannerAdapter == null) {
                bannerAdapter = new BannreAdapter();
                addAdapter(bannerAdapter);
              }
              // The whole banner list is serialised to one JSON string and passed as a single
              // item, so the adapter receives one entry however many banners arrived. The
              // drag-second and gift sections below do the same with their lists.
              bannerAdapter.addAll(Collections.singletonList(GsonUtil.toJson(data.getData().getBannerDtos())));
            } else {
              if (bannerAdapter != null) {
                removeAdapter(bannerAdapter);
                bannerAdapter = null;
              }
            }
            //-------------促销活动专区-------------
            if (data.getData().getListPromotionBanners() != null && data.getData().getListPromotionBanners().size() > 0) {
              if (promotionalAdapter == null) {
                promotionalAdapter = new PromotionalActivitiesAdapter();
                addAdapter(promotionalAdapter);
              }
              promotionalAdapter.addAll(data.getData().getListPromotionBanners());
            } else {
              if (promotionalAdapter != null) {
                removeAdapter(promotionalAdapter);
                promotionalAdapter = null;
              }
            }
            // ------------- 拖二单品-------------
            if (drfrBeans != null && drfrBeans.size() > 0) {
              if (dragSecondAdapter == null) {
                dragSecondAdapter = new ADragSecondSingleAdapter();
                // This adapter is given the view's RecycledViewPool before it is registered, so it
                // recycles item views through the view's pool rather than its own.
                dragSecondAdapter.setSharedViewPool(getProxyView().getRecycledViewPool());
                addAdapter(dragSecondAdapter);
              }
              dragSecondAdapter.addAll(Collections.singletonList(GsonUtil.toJson(drfrBeans)));
            } else {
              if (dragSecondAdapter != null) {
                removeAdapter(dragSecondAdapter);
                dragSecondAdapter = null;
              }
            }
            // ------------- 活动专区-------------
            if (data.getData().getActiveInfoAndGoodsInfo() != null) {
              if (activityAdapter == null) {
                activityAdapter = new ActivityAdapter();
                addAdapter(activityAdapter);
              }

              activityAdapter.addAll(Collections.singletonList(data.getData().getActiveInfoAndGoodsInfo()));
            } else {
              if (activityAdapter != null) {
                removeAdapter(activityAdapter);
                activityAdapter = null;
              }
            }
            // ---------------赠送礼品-------------
            if (gifBeans != null && gifBeans.size() > 0) {
              if (giftAdapter == null) {
                giftAdapter = new GiftAdapter();
                addAdapter(giftAdapter);
              }
              giftAdapter.addAll(Collections.singletonList(GsonUtil.toJson(gifBeans)));
            } else {
              if (giftAdapter != null) {
                removeAdapter(giftAdapter);
                giftAdapter = null;
              }
            }
            // ---------------大牌特卖广告---------------
            if (bigSpecialBeans != null && bigSpecialBeans.size() > 0) {
              if (retailSaleAdapter == null) {
                retailSaleAdapter = new RetailSaleAdapter();
                addAdapter(retailSaleAdapter);
              }
              // The brand special section uses two adapters: a RetailSaleAdapter that gets only a
              // fixed title string, and a PlayingListViewsAdapter that gets the goods. The pair is
              // always added together and removed together.
              retailSaleAdapter.addAll(Collections.singletonList("大牌特卖"));

              if (playingListAdapter == null) {
                playingListAdapter = new PlayingListViewsAdapter();
                addAdapter(playingListAdapter);

              }
              playingListAdapter.addAll(bigSpecialBeans);
            } else {
              if (retailSaleAdapter != null) {
                removeAdapter(retailSaleAdapter);
                retailSaleAdapter = null;
              }
              if (playingListAdapter != null) {
                removeAdapter(playingListAdapter);
                playingListAdapter = null;
              }
            }
            // ---------------今日特卖---------------
            if (data.getData().getTodaySellDtos() != null && data.getData().getTodaySellDtos().size() > 0) {
              if (todayRetailSaleAdapter == null) {
                // The today-sale title uses RetailSaleAdapter through its boolean constructor. It
                // is paired with QuerySellListsAdapter, which holds the items, and the two are
                // added and removed as one section, like the brand special pair.
                todayRetailSaleAdapter = new RetailSaleAdapter(true);
                addAdapter(todayRetailSaleAdapter);
              }
              todayRetailSaleAdapter.addAll(Collections.singletonList("今日特卖"));
              if (querySellListsAdapter == null) {
                querySellListsAdapter = new QuerySellListsAdapter();
                addAdapter(querySellListsAdapter);
              }
              querySellListsAdapter.addAll(data.getData().getTodaySellDtos());
            } else {
              if (todayRetailSaleAdapter != null) {
                removeAdapter(todayRetailSaleAdapter);
                todayRetailSaleAdapter = null;
              }
              if (querySellListsAdapter != null) {
                removeAdapter(querySellListsAdapter);
                querySellListsAdapter = null;
              }
            }

            getProxyView().setRefreshing(true);
          } else {
            getProxyView().setRefreshing(false);
          }
        } else {
          getProxyView().setRefreshing(false);
          ToastUtils.show(getProxyView().getActivity2(),data.getMessage());
        }
      }

      @Override
      public void onApiError(ApiException e) {
        // A network or API failure only stops the refresh indicator and leaves the existing
        // sections as they were.
        getProxyView().setRefreshing(false);
      }
    });
  }

  /**
   * Registers an adapter with the view at a slot derived from getItemCount2. If the list already
   * holds at least getItemCount2 entries, the adapter is added, the list is sorted by that key,
   * and the slot is its sorted index plus one. Otherwise the adapter is appended and its key is
   * used as the slot. Example: with two adapters held and a key of 1, the test 2 > 0 passes, and
   * landing at index 0 gives slot 1. With a key of 5, the test 2 > 4 fails and the slot is 5.
   */
  private void addAdapter(BaseVlayoutAdapter adapter) {
    int position;
    if (adapters.size() > adapter.getItemCount2() - 1) {
      adapters.add(adapter);
      sortAdapters();
      // 排序后按所在位置插入
      position = 0;
      // The loop does not break early, so it keeps the last index that holds this exact instance.
      for (int i = 0; i < adapters.size(); i++) {
        if (adapters.get(i) == adapter) {
          position = i + 1;
        }
      }
    } else {
      position = adapter.getItemCount2();
      adapters.add(adapter);
    }

    getProxyView().addAdapter(position, adapter);

  }

  /**
   * Sorts in ascending order of getItemCount2, boxing each value to Integer for compareTo.
   * Collections.sort is stable, so adapters with equal keys keep their insertion order.
   */
  private void sortAdapters() {
    if (adapters.size() == 0) return;
    Collections.sort(adapters, new Comparator<BaseVlayoutAdapter>() {
      @Override
      public int compare(BaseVlayoutAdapter adapter1, BaseVlayoutAdapter adapter2) {
        Integer i1 = adapter1.getItemCount2();
        Integer i2 = adapter2.getItemCount2();
        return i1.compareTo(i2);
      }
    });

  }

  /**
   * Unregisters an adapter from the view at its getItemCount2 slot. It then drops list entries by
   * matching that key rather than the instance, and empties the adapter's data list. A null
   * adapter is ignored.
   */
  private void removeAdapter(BaseVlayoutAdapter adapter) {

    if (adapter != null) {
      int position = adapter.getItemCount2();
      getProxyView().removeAdapter(position, adapter);
      for (int i = 0; i < adapters.size(); i++) {
        if (adapters.get(i).getItemCount2() == adapter.getItemCount2()) {
          adapters.remove(i);
        }
      }
      adapter.getData().clear();
    }

  }

  /**
   * 功能描述：查询未读消息条数
   *
   * @param custId
   */
  public void loadMessageCount(long custId) {
    // A non-empty count goes to showMessage, and an empty one shows a fixed toast instead. A
    // non-200 code shows the server message, and API errors go to showApiError.
    getModel().queryNotReadMessageCount(custId, new DataMessageCallback<DataMessage<String>>() {
      @Override
      public void onData(DataMessage<String> data) {
        if (data.getCode() == 200) {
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
        getProxyView().showApiError(e);
      }
    });
  }

  public void loadMyLines() {
    // Only code 200 with data reaches the view, and showLines receives the data whatever getStatus
    // returns. API errors are ignored.
    getModel().queryCreditResult(new DataMessageCallback<DataMessage<MyLines>>() {
      @Override
      public void onApiError(ApiException e) {
      }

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
    });
  }
}
