/*
 * Test helpers that act as the signed-in user through the app's own model classes, so requests
 * take the same path the screens use. Each call hands over an Answer, stores the result in a
 * one-slot array the callback can write to, and polls with Robo.waitUntil until it is filled. An
 * API error fails the test at once, rather than leaving the poll to run out. Server-side lookups
 * find the user in Store by the signed-in account name and use the server's order API directly.
 */
package com.galrelio.ui.activity.order;

import android.content.Intent;

import com.galrelio.Robo;
import com.galrelio.application.MainApplication;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.bean.jd.AfterDetailInfoBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.AddressModel2;
import com.galrelio.mvp.model.AfterSaleApplyModel;
import com.galrelio.mvp.model.AfterSaleModel;
import com.galrelio.mvp.model.OrderModel2;
import com.galrelio.mvp.model.OrderModel4;

import org.robolectric.Robolectric;

import java.util.HashMap;

import server.Order;
import server.OrderApi;
import server.Store;

import static org.junit.Assert.assertTrue;

/** Test steps for the order jobs: an order placed through the app's own models (address, then order), as the signed-in user. */
public final class Orders {

    /**
     * The class only holds static helpers.
     */
    private Orders() {
    }

    /** Adds an address (the first one) and places an order of one goods norm; returns what the server answered. */
    public static OrderDataBean place(long goodsId, long normId, int count) {
        // The signed-in user's id; every helper here needs a user signed in first.
        long userId = MainApplication.getApplication().getUser_2().getUser().getId();
        // A one-slot array, because the anonymous callback can only write through an effectively
        // final reference.
        Long[] addrId = new Long[1];
        // Each call adds a new address, so placing several orders gives the user several
        // addresses.
        new AddressModel2().addUserAddress(userId, "张三", "13800138000", "广东省", "深圳市", "南山区", "科技园一路1号",
                "", "440000_440200_440203", true, new Answer<DataMessage<Long>>() {
                    @Override
                    public void onData(DataMessage<Long> data) {
                        addrId[0] = data.getData();
                    }
                });
        // The order cannot be placed until the server has answered with the new address id.
        assertTrue("no address", Robo.waitUntil(() -> addrId[0] != null));
        OrderDataBean[] order = new OrderDataBean[1];
        new OrderModel4().placeOrder(addrId[0], count, goodsId, normId, 0, 0, userId, false, new Answer<DataMessage<OrderDataBean>>() {
            @Override
            public void onData(DataMessage<OrderDataBean> data) {
                order[0] = data.getData();
            }
        });
        // The returned bean is the server's answer, so its id, number and pay amount match the
        // server's records.
        assertTrue("no order", Robo.waitUntil(() -> order[0] != null));
        return order[0];
    }

    /** The order as the order detail screen loads it. */
    public static OrderDatailBean detail(long orderId) {
        OrderDatailBean[] bean = new OrderDatailBean[1];
        // This uses the same request the detail screen makes, so tests can compare against what
        // the screen would show.
        new OrderModel2().getOrder(orderId, new Answer<DataMessage<OrderDatailBean>>() {
            @Override
            public void onData(DataMessage<OrderDatailBean> data) {
                bean[0] = data.getData();
            }
        });
        assertTrue("no order detail", Robo.waitUntil(() -> bean[0] != null));
        return bean[0];
    }

    /** Opens the order as my orders and the cashier do (its id under "goodsId") and waits for it to load. */
    public static OrderDetailActivity open(long orderId) {
        // The id goes under "goodsId" because that is the extra the detail screen reads.
        Intent intent = new Intent().putExtra("goodsId", orderId);
        intent.setClassName("com.galrelio", OrderDetailActivity.class.getName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // A filled order number means the detail has arrived and been bound.
        assertTrue("not loaded", Robo.waitUntil(() -> detail.orderNoText.getText().length() > 0));
        // A short settle lets the rest of the binding, such as the button rows, finish.
        Robo.settle(100);
        return detail;
    }

    /** Cancels the order through the model the order screens use. */
    public static void cancel(long orderId) {
        boolean[] done = new boolean[1];
        // The id is sent as a string here, while the other helpers send a long.
        new OrderModel2().cancelOrder("" + orderId, new Answer<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                // Only a 200 code counts as done; any other code leaves the flag false, so the
                // wait fails.
                done[0] = data.getCode() == 200;
            }
        });
        assertTrue("not cancelled", Robo.waitUntil(() -> done[0]));
    }

    /** Applies for an after-sale service of the order through the model the apply screen uses. */
    public static void applyAfterSale(long orderId, String type, String description) {
        HashMap<String, Object> customer = new HashMap<>();
        customer.put("customerContactName", "张三");
        customer.put("customerMobilePhone", "13800138000");
        HashMap<String, Object> goods = new HashMap<>();
        goods.put("skuNum", 1);
        boolean[] done = new boolean[1];
        // Only the contact and a one-item goods map are filled in; everything else is passed as
        // null, false or empty.
        new AfterSaleApplyModel().submitAfterSale(customer, goods, null, null, type, false, false, "" + orderId, description, "",
                new Answer<DataMessage<String>>() {
                    @Override
                    public void onData(DataMessage<String> data) {
                        done[0] = data.getCode() == 200;
                    }
                });
        assertTrue("no after-sale service", Robo.waitUntil(() -> done[0]));
    }

    /** The order's (newest) after-sale service, as the after-sale detail screen loads it. */
    public static AfterDetailInfoBean afterSale(long orderId) {
        AfterDetailInfoBean[] bean = new AfterDetailInfoBean[1];
        // The call asks for the order's newest after-sale service.
        new AfterSaleModel().queryServiceDetail(orderId, 0, new Answer<DataMessage<AfterDetailInfoBean>>() {
            @Override
            public void onData(DataMessage<AfterDetailInfoBean> data) {
                bean[0] = data.getData();
            }
        });
        assertTrue("no after-sale service", Robo.waitUntil(() -> bean[0] != null));
        return bean[0];
    }

    /** The order on the server (signed-in user). */
    public static Order onServer(long orderId) {
        // Store is keyed by phone, and the account name of a signed-in user is the phone it signed
        // in with.
        return OrderApi.find(Store.byPhone(MainApplication.getApplication().getUser_2().getUser().getAccountName()), orderId);
    }

    /** Marks the order paid on the server, as the instalment pay (the one way the stand-in lets pay) does. */
    public static void paid(long orderId) {
        Store.User u = Store.byPhone(MainApplication.getApplication().getUser_2().getUser().getAccountName());
        // The order is marked paid on the server directly, without going through the cashier.
        OrderApi.markPaid(u, OrderApi.find(u, orderId), "MSH", "马上花分期");
    }

    /** A callback that fails the test on an error (subclassed with the concrete type, which the callback reads). */
    abstract static class Answer<T> extends DataMessageCallback<T> {
        @Override
        public void onApiError(ApiException e) {
            // Throwing ends the test with the API error, instead of letting waitUntil time out on
            // a slot that never fills.
            throw new AssertionError(e);
        }
    }
}
