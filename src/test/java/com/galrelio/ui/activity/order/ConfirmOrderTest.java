/*
 * Covers the confirm-order screen: loading the default address and the server's amounts, picking a
 * coupon and reward balance, filling in the receiver's ID card for overseas goods, the invoice
 * form's checks, and placing the order into the cashier. Each test opens the screen directly with
 * a built goods spec, seeds server data through Robo.backend, and polls with waitUntil. Results of
 * the screens it opens for a result (coupons, address, invoice) are captured from Robolectric and
 * fed back by hand with receiveResult, since nothing delivers them otherwise. Amounts show in yuan
 * on screen and are kept in cents on the server.
 */
package com.galrelio.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.ui.activity.address.activity.SelectAddressActivity;
import com.galrelio.ui.activity.cashierdesk.PayActivity;
import com.galrelio.ui.activity.coupons.SelectCouponsActivity;
import com.galrelio.ui.activity.invoice.InvoiceActivity;
import com.galrelio.ui.activity.user.EditAddressActivity;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order (address, coupon, balance, amounts from the server, placing it → cashier) and its checks. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void anOrderWithCouponAndBalanceIsPlacedAndOpensTheCashier() {
        String phone = "13900000151";
        Robo.signIn(phone);
        // The address is added before the screen opens, so the first load already finds the
        // default address.
        addAddress(phone);
        // 2 × 20000mAh 移动电源 at ¥99.00, freight ¥6.00
        ConfirmOrderActivity confirm = open(spec(1005, 1005001, "20000mAh 移动电源", 9900), "SELF", 2);
        assertTrue(Robo.waitUntil(() -> text(confirm, R.id.name_tel).startsWith("张三")));
        assertTrue(Robo.waitUntil(() -> "6.00".equals(text(confirm, R.id.tv_freight))));
        // 2 × 9900 = 19800, shown as 198.00.
        assertEquals("198.00", text(confirm, R.id.tv_goods_amount));
        // Goods plus freight: 19800 + 600 = 20400, shown as 204.00.
        assertEquals("204.00", text(confirm, R.id.tv_totalPrice));
        assertTrue(Robo.waitUntil(() -> "2".equals(text(confirm, R.id.tv_coupons))));   // 新人专享券 and 满100减10 fit

        Robo.tap(confirm.findViewById(R.id.lt_coupon));
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        // The request code is pinned so a change in how the screen reads the coupon result is
        // caught.
        assertEquals(807, pick.requestCode);
        SelectCouponsActivity coupons = Robolectric.buildActivity(SelectCouponsActivity.class, pick.intent).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // Drawing a frame inside the condition lets the list lay out between polls.
        assertTrue(Robo.waitUntil(() -> frame(coupons) && list.getChildCount() == 3));   // header and two coupons
        // Child 0 is the header, so child 1 is the first coupon; using it finishes the picker with
        // a result.
        Robo.tap(list.getChildAt(1).findViewById(R.id.useBtn));
        assertTrue(coupons.isFinishing());
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("10.00", text(confirm, R.id.tv_preferential_amount));
        // The 10.00 coupon takes the total from 20400 to 19400 cents.
        assertEquals("194.00", text(confirm, R.id.tv_totalPrice));

        assertTrue("no balance offered", Robo.waitUntil(() -> confirm.findViewById(R.id.lt_account_balance).isShown()));
        // The balance row is only offered once the server reports a spendable amount; the message
        // lets a failure show the actual text.
        assertTrue(text(confirm, R.id.account_price), text(confirm, R.id.account_price).endsWith("，可消费金额¥5.00"));
        Robo.tap(confirm.findViewById(R.id.checkbox));
        // Using the ¥5.00 balance takes the total from 19400 to 18900 cents.
        assertTrue(Robo.waitUntil(() -> "189.00".equals(text(confirm, R.id.tv_totalPrice))));   // ¥5.00 of reward balance

        // The coupon picker's intent is still queued, so clearing the queue makes nextStarted
        // return the cashier.
        shadowOf(confirm).clearNextStartedActivities();
        Robo.tap(confirm.findViewById(R.id.submit_order));
        Intent cashier = Robo.nextStarted(confirm);
        assertEquals(PayActivity.class.getName(), cashier.getComponent().getClassName());
        PayInfoBean pay = (PayInfoBean) cashier.getSerializableExtra("dataBean");
        // The newest order comes first, so row 0 is the one just placed.
        JsonObject order = Robo.backend(phone, "/order/listUserOrders", "{\"pageNum\":1,\"numPerPage\":10}")
                .getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals(order.get("id").getAsLong(), pay.getOrderId());
        assertEquals(order.get("orderNo").getAsString(), pay.getOrderNo());
        // The server agrees with the screen in cents: 18900 to pay, after 1000 off from the coupon
        // and 500 from the balance.
        assertEquals(18900, order.get("payAmount").getAsLong());
        assertEquals(18900, pay.getAmount(), 0);
        assertEquals(2, order.get("counts").getAsInt());
        assertEquals(1000, order.get("couponAmount").getAsLong());
        assertEquals(500, order.get("consumeDiscount").getAsLong());
        assertEquals("UNPAY", order.get("state").getAsString());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void anOrderNeedsAnAddressWhichIsAddedOrChosenHere() {
        String phone = "13900000152";
        Robo.signIn(phone);
        ConfirmOrderActivity confirm = open(spec(1005, 1005001, "20000mAh 移动电源", 9900), "SELF", 1);
        // With no address, the screen shows an add-address prompt in place of the address block.
        assertTrue(Robo.waitUntil(() -> frame(confirm) && confirm.findViewById(R.id.tv_null).isShown()));
        Robo.tap(confirm.findViewById(R.id.submit_order));
        assertEquals("请设置收货地址", ShadowToast.getTextOfLatestToast());
        // Submitting without an address only shows a toast and starts nothing.
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());

        Robo.tap(confirm.findViewById(R.id.tv_null));
        ShadowActivity.IntentForResult add = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(EditAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        // The address is added on the server rather than through the edit screen, which has its
        // own test.
        addAddress(phone);   // as the edit screen saves it (AddressManageTest drives that screen)
        // Result code 11 is what the screen expects from the edit screen; it makes the screen
        // reload its address.
        shadowOf(confirm).receiveResult(add.intent, 11, null);
        assertTrue(Robo.waitUntil(() -> frame(confirm) && confirm.findViewById(R.id.ll_address_container).isShown()
                && text(confirm, R.id.name_tel).startsWith("张三")));

        // A second, non-default address gives the chooser two rows.
        Robo.backend(phone, "/user/addUserAddress", "{\"consignee\":\"李四\",\"phone\":\"13922223333\",\"provinceName\":\"江苏省\","
                + "\"cityName\":\"南京市\",\"areaName\":\"玄武区\",\"address\":\"中山路 2 号\"}");
        Robo.tap(confirm.findViewById(R.id.ll_address_container));
        ShadowActivity.IntentForResult choose = shadowOf(confirm).getNextStartedActivityForResult();
        // The address chooser is started with request code 10, which the result handling keys on.
        assertEquals(10, choose.requestCode);
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, choose.intent).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        assertTrue(Robo.waitUntil(() -> frame(select) && list.getChildCount() == 2));
        // Row 0 is the default address, so row 1 is the second one.
        Robo.tap(list.getChildAt(1).findViewById(R.id.ll_item_container));   // 李四, after the default
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(confirm).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue(text(confirm, R.id.name_tel).startsWith("李四"));
        // Province, city, area and street are joined with no separators.
        assertEquals("江苏省南京市玄武区中山路 2 号", text(confirm, R.id.address));
    }

    @Test
    public void overseasGoodsNeedTheReceiversIdCard() {
        String phone = "13900000153";
        Robo.signIn(phone);
        addAddress(phone);
        ConfirmOrderActivity confirm = open(spec(1007, 1007001, "H7 头戴式降噪耳机", 129900), "OVERSEAS", 1);
        // The ID-card field appears only for goods of the OVERSEAS type.
        assertTrue(Robo.waitUntil(() -> frame(confirm) && confirm.findViewById(R.id.et_input_number).isShown()));

        Robo.tap(confirm.findViewById(R.id.submit_order));
        // Submitting before an ID card is saved only toasts.
        assertEquals("请填写并保存收货人的身份证信息", ShadowToast.getTextOfLatestToast());
        Robo.tap(confirm.findViewById(R.id.tv_save));
        assertEquals("身份证信息不能为空", ShadowToast.getTextOfLatestToast());
        EditText idCard = confirm.findViewById(R.id.et_input_number);
        // This test expects 14 characters to be rejected with no toast, so it waits a while and
        // then checks that the server still holds no ID card.
        idCard.setText("11010119900307");   // 14 characters: not saved
        Robo.tap(confirm.findViewById(R.id.tv_save));
        Robo.settle(300);
        assertEquals("", address(phone).get("idCardNo").getAsString());

        // The full 18 characters are accepted and saved to the address on the server.
        idCard.setText("11010119900307663X");
        Robo.tap(confirm.findViewById(R.id.tv_save));
        assertTrue(Robo.waitUntil(() -> "11010119900307663X".equals(address(phone).get("idCardNo").getAsString())));
        // Once saved, the field switches to an edit control, and only then can the order be
        // submitted.
        assertTrue(Robo.waitUntil(() -> frame(confirm) && confirm.findViewById(R.id.tv_editor).isShown()));
        Robo.tap(confirm.findViewById(R.id.submit_order));
        assertEquals(PayActivity.class.getName(), Robo.nextStarted(confirm).getComponent().getClassName());
    }

    @Test
    public void theInvoiceFormNamesWhatIsMissing() {
        Robo.signIn("13900000154");
        ConfirmOrderActivity confirm = open(spec(1005, 1005001, "20000mAh 移动电源", 9900), "SELF", 1);
        Robo.tap(confirm.findViewById(R.id.lt_invoice));
        ShadowActivity.IntentForResult asked = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(3, asked.requestCode);
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, asked.intent).setup().get();
        // The form starts on the personal type, so the first missing field is the person's name.
        Robo.tap(invoice.findViewById(R.id.okBtn));   // 个人 at first
        assertEquals("请填写个人姓名", ShadowToast.getTextOfLatestToast());
        // The company type asks for the company name, tax id and phone, one field per tap in that
        // order.
        Robo.tap(invoice.findViewById(R.id.monadLayout));   // 单位
        Robo.tap(invoice.findViewById(R.id.okBtn));
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.inputName)).setText("某某科技有限公司");
        Robo.tap(invoice.findViewById(R.id.okBtn));
        assertEquals("请填写纳税人识别号", ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.inputNumber)).setText("91330100MA2XXXXX0Q");
        Robo.tap(invoice.findViewById(R.id.okBtn));
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.inputPhone)).setText("1234");
        Robo.tap(invoice.findViewById(R.id.okBtn));
        // A phone number that is present but badly formed gets its own message.
        assertEquals("请输入正确的手机格式！", ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.inputPhone)).setText("13955556666");
        Robo.tap(invoice.findViewById(R.id.okBtn));
        assertTrue(invoice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
        // The invoice screen sends back the header type and tax id as intent extras.
        assertEquals("COMPANY", shadowOf(invoice).getResultIntent().getStringExtra("invoiceHeadType"));
        assertEquals("91330100MA2XXXXX0Q", shadowOf(invoice).getResultIntent().getStringExtra("taxpayerId"));
    }

    /** The spec the cart's checkout builds from a cart row. */
    private static GoodsSpecificationsBean spec(long goodsId, long normId, String name, long price) {
        // All three prices are set the same, so the amounts match whichever one the screen reads.
        GoodsSpecificationsBean spec = new GoodsSpecificationsBean();
        spec.setGoodsId(goodsId);
        spec.setNormId(normId);
        spec.setGoodsName(name);
        spec.setNormGoodsName(name);
        spec.setVipPrice(price);
        spec.setGoodsPrice(price);
        spec.setPrice(price);
        return spec;
    }

    private static ConfirmOrderActivity open(GoodsSpecificationsBean spec, String goodsType, int number) {
        // The screen is opened directly with the spec, count and goods type, skipping the cart.
        Intent intent = ConfirmOrderActivity.newIntent(RuntimeEnvironment.getApplication(), goodsType, spec, number, false);
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }

    private static void addAddress(String phone) {
        // This address is marked as the default, which the confirm screen loads on its own.
        Robo.backend(phone, "/user/addUserAddress", "{\"consignee\":\"张三\",\"phone\":\"13911112222\",\"provinceName\":\"浙江省\","
                + "\"cityName\":\"杭州市\",\"areaName\":\"西湖区\",\"address\":\"文三路 1 号\",\"state\":\"ISDEFAULT\"}");
    }

    private static JsonObject address(String phone) {
        // The address query returns a single address object, so the test reads one ID-card field
        // from it.
        return Robo.backend(phone, "/user/queryUserAddress", "{}").getAsJsonObject();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Draws the next frame (layout and scrolling run there); always true. */
    private static boolean frame(Activity screen) {
        Taps.frame(screen);
        return true;
    }
}
