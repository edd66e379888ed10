/*
 * Loads one order and its related records, and passes each result to the OrderDetailView or to the
 * calling activity. loadOrderDetail chooses view methods from the order state and sends a
 * page-view tracking event with the order's figures. The other methods each make one model
 * request. queryJdOutline, cancelOrder and loadInviterInfo show a loading dialog first and hide it
 * in both callbacks, while loadOrderData only hides one. Some methods report errors through
 * activity toasts and others through the view.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.BaseActivity;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.bean.jd.JdOutlineInfoBean;
import com.galrelio.bean.jd.JdSustainBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.Messages;
import com.galrelio.mvp.model.OrderModel2;
import com.galrelio.mvp.view.OrderDetailView;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.ui.activity.order.OrderSaleType;
import com.galrelio.ui.activity.order.OrderStatus;

public class OrderPresenter2 extends BasePresenter<OrderDetailView, OrderModel2>
    implements Messages, SensorsEventNames, OrderStatus, OrderSaleType {
  /**
   * 查询订单详情
   */
  public void loadOrderDetail(final BaseActivity activity, long orderNo) {
    getModel().getOrder(orderNo, new DataMessageCallback<DataMessage<OrderDatailBean>>() {
      @Override
      public void onData(DataMessage<OrderDatailBean> data) {
        if (data.getCode() == 200 && data != null) {
          if (data.getData() == null) {
            activity.showToast("暂无该订单信息");
            activity.finish();
          } else {
            // The payment section is shown for every order that is found, before the state switch
            // adds the state-specific view.
            getProxyView().showOrderPayment(data.getData());
            //打点
            EventParams params = new EventParams();
            // Numeric ids are joined to an empty string so they are sent as text. The two class
            // fields are always sent as empty strings.
            params.add("OrderId", "" + data.getData().getOrderNo());
            params.add("CommodityID", "" + data.getData().getGoodsId());
            params.add("CommodityName", data.getData().getGoodsName());
            params.add("CommodityFirstClass", "");
            params.add("CommoditySecondClass", "");
            params.add("TotalPriceOfCommodity", data.getData().getPrice());
            params.add("CommodityCount", data.getData().getCounts());
            params.add("OrderAmount", data.getData().getPayAmount());
            params.add("DownPaymentAmount", data.getData().getDownPayAmount());
            params.add("InstallmentCount", data.getData().getInstalmentCount());
            params.add("InstallmentAmount", data.getData().getInstalmentAmount());
            params.add("OrderStatus", data.getData().getStateEnum());
            // getState must not be null, because switching on a null String throws
            // NullPointerException. Each listed state calls one view method, and any unlisted
            // state calls showUnknownStatus.
            switch (data.getData().getState()) {
              case "UNPAY":
                 // 显示待支付
                getProxyView().showOrderStatus(data.getData());
                break;
              case "UNDOWNPAY":
                getProxyView().showOrderDetail(data.getData());
                break;
              case "PAY":
                getProxyView().showOrderFee(data.getData());
                break;
              case "WAITSEND":
                getProxyView().showOrderFee(data.getData());
                break;
              case "WAITRECEIVE":// 待签收
                getProxyView().showOrderAction(data.getData());
                // Orders waiting for receipt and received orders also pass the order id to
                // showMessage as text.
                getProxyView().showMessage(data.getData().getId() + "");
                break;
              case "RECEIVED":
                getProxyView().showOrderItems(data.getData());
                getProxyView().showMessage(data.getData().getId() + "");
                break;
              case "CLOSE":
                getProxyView().showOrderAddress(data.getData());
                break;
              case "DEL":
                getProxyView().showOrderAddress(data.getData());
                break;
              case "ACCESS":
                getProxyView().refresh();
                break;
              case "AFTERSALE":
                getProxyView().showLoading();
                break;
              default:
                getProxyView().showUnknownStatus();
                break;
            }
            // The event is sent after the state switch, once for each successful detail load.
            SensorsTracker.track2("ViewCommodityOrderDetailPage", params);
          }
        } else {
          activity.showToast(data.getMessage());
        }
      }

      @Override
      public void onApiError(ApiException e) {
        getProxyView().showApiError(e);
      }
    });
  }

  /**
   * 查询用户可分裂数量
   * @param loanApplyNo
   */
  public  void loadJdSustain(final String loanApplyNo){
    // The view is called, with the loan apply number that was queried, only for code 200 with a
    // result above zero. A result of zero or less, any other code and API errors leave the view
    // untouched.
    getModel().getJdAvailableNumber(loanApplyNo, new DataMessageCallback<DataMessage<JdSustainBean>>() {
      @Override
      public void onData(DataMessage<JdSustainBean> jdSustainBeanDataMessage) {
        if (jdSustainBeanDataMessage.getCode() == 200) {
          if (jdSustainBeanDataMessage.getData() != null && jdSustainBeanDataMessage.getData().getResult() > 0) {
            getProxyView().showJdSustain(jdSustainBeanDataMessage.getData(),loanApplyNo);
          }
        }
      }

      @Override
      public void onApiError(ApiException e) {

      }
    });
  }

  /**
   * 查询当前订单的分裂状态
   * @param orderNo
   */
  public void queryJdFlag(final String orderNo){
    // Any non-null Boolean goes to showResult together with the order number. A null value, a
    // non-200 code or an API error makes no view call.
    getModel().isJdApplied(orderNo, new DataMessageCallback<DataMessage<Boolean>>() {
      @Override
      public void onData(DataMessage<Boolean> booleanDataMessage) {
        if (booleanDataMessage.getCode() == 200) {
          if (booleanDataMessage.getData() != null) {
            getProxyView().showResult(booleanDataMessage.getData(),orderNo);
          }
        }
      }

      @Override
      public void onApiError(ApiException e) {

      }
    });
  }

  /**
   * 查询服务合同
   * @param baseActivity
   * @param orderNo
   */
  public void queryJdOutline(final BaseActivity baseActivity,final String orderNo){
    // The dialog is shown before the request and hidden on every outcome, after the toast or view
    // call for that outcome.
    baseActivity.showLoadingDialog("正在查询，请稍后");
    getModel().getJdServiceList(orderNo, new DataMessageCallback<DataMessage<JdOutlineInfoBean>>() {
      @Override
      public void onData(DataMessage<JdOutlineInfoBean> jdOutlineInfoBeanDataMessage) {
        if (jdOutlineInfoBeanDataMessage.getCode() == 200) {
          if (jdOutlineInfoBeanDataMessage.getData() == null) {
            baseActivity.showToast("未查询到数据");
          } else {
            getProxyView().showJdOutline(jdOutlineInfoBeanDataMessage.getData(),orderNo);

          }
        } else {
          baseActivity.showToast(jdOutlineInfoBeanDataMessage.getMessage());
        }
        baseActivity.hideLoading();
      }

      @Override
      public void onApiError(ApiException e) {
        // API errors show a fixed network message, not the exception text.
        baseActivity.showToast("网络异常");
        baseActivity.hideLoading();
      }
    });
  }

  /**
   * 取消订单
   * @param activity
   * @param orderNo
   */
  public void cancelOrder(final BaseActivity activity, String orderNo){
    activity.showLoadingDialog("正在取消订单");
    // On success the view reloads through refreshOrder. An API error only hides the dialog and shows
    // no message.
    getModel().cancelOrder(orderNo, new DataMessageCallback<DataMessage<String>>() {
      @Override
      public void onData(DataMessage<String> stringDataMessage) {
        if (stringDataMessage.getCode() == 200){
          getProxyView().refreshOrder();
        }else{
          activity.showToast(stringDataMessage.getMessage());
        }
        activity.hideLoading();
      }

      @Override
      public void onApiError(ApiException e) {
        activity.hideLoading();
      }
    });
  }

  public void confirmReceive(long orderNo){
    getModel().updateMsgState(orderNo, new DataMessageCallback<DataMessage<String>>() {
      @Override
      public void onData(DataMessage<String> stringDataMessage) {
        if (stringDataMessage.getCode() == 200){
        }
      }

      @Override
      public void onApiError(ApiException e) {

      }
    });
  }

  /**
   * 查询拒收订单转单状态
   * @param orderNo
   */
  public void loadOrderData(final BaseActivity activity, String orderNo){
    // Hides the activity's loading indicator in both callbacks without showing one first. A 200
    // response with no data shows a fixed failure toast.
    getModel().checkOrder(orderNo, new DataMessageCallback<DataMessage<OrderDataBean>>() {
      @Override
      public void onData(DataMessage<OrderDataBean> orderDataBeanDataMessage) {
        if (orderDataBeanDataMessage.getCode() == 200) {
          if (orderDataBeanDataMessage.getData() == null) {
            activity.showToast("获取数据失败");
          } else {
            getProxyView().showOrderData(orderDataBeanDataMessage.getData());
          }
        } else {
          activity.showToast(orderDataBeanDataMessage.getMessage());
        }
        activity.hideLoading();
      }

      @Override
      public void onApiError(ApiException e) {
        activity.hideLoading();
        activity.showToast("网络异常");
      }
    });
  }

  public void loadInviterInfo(final BaseActivity activity){
    activity.showLoadingDialog("正在加载，请稍后");
    // A 200 response without data shows the server message through showToast, the same as a
    // non-200 code.
    getModel().getInviterInfo(new DataMessageCallback<DataMessage<InviterInfoBean>>() {
      @Override
      public void onData(DataMessage<InviterInfoBean> data) {
        if (data.getCode() == 200) {
          if(data.getData()!=null){
            getProxyView().showInviter(data.getData());
          }else{
            getProxyView().showToast(data.getMessage());
          }
        }else{
          getProxyView().showToast(data.getMessage());
        }

        activity.hideLoading();
      }

      @Override
      public void onApiError(ApiException e) {
        // An API error shows a fixed network message through the view rather than through the
        // activity, then hides the dialog.
        getProxyView().showToast("网络异常");
        activity.hideLoading();
      }
    });
  }

}
