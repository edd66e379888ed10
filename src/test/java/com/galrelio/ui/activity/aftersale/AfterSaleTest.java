/*
 * Drives the after-sale flow end to end against the local backend, which starts once for the class
 * and is shared by all tests. Each test signs in with its own number, places and pays an order
 * with paidOrder, and then reaches the apply or service-detail screen through openApply or
 * openDetail. Those helpers wait until the screen has loaded before returning. Screens that a tap
 * would start are built by hand from the started intent. Results are handed back with
 * receiveResult, so each test follows the same order of steps as the real navigation.
 */
package com.galrelio.ui.activity.aftersale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.bean.jd.AfterDetailInfoBean;
import com.galrelio.ui.activity.address.AddressDialog;
import com.galrelio.ui.activity.order.OrderDetailActivity;
import com.galrelio.ui.activity.order.Orders;
import com.galrelio.view.photopicker.PhotoPicker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.Catalogue;
import server.OrderApi;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply for an after-sale service (type, description, photos, region), then its progress, cancel and send-back shipping. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    /**
     * Long enough to pass the description length check, and later compared with the server's
     * stored description and the detail screen's texts.
     */
    private static final String PROBLEM = "耳机左侧没有声音，无法正常使用";

    @BeforeClass
    public static void startBackend() {
        Server.start();
        OrderApi.shipAfterMs = 0;   // a paid order ships at once, and its detail offers after-sale
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void theApplicationIsCheckedBeforeItIsSent() {
        // With no extras the apply screen finishes during setup and only toasts; nothing is sent.
        assertTrue(Robolectric.buildActivity(ApplyAfterSaleActivity.class, new Intent()).setup().get().isFinishing());
        assertEquals("缺少必要的参数", ShadowToast.getTextOfLatestToast());

        Robo.signIn("13900001431");
        OrderDataBean order = paidOrder();
        ApplyAfterSaleActivity apply = openApply(order.getId());
        description(apply, PROBLEM);
        // The description is already filled in, yet the toast is about the service type, so the
        // type is checked before the description.
        click(apply.submit);
        assertEquals("请选择一项服务类型", ShadowToast.getTextOfLatestToast());

        click(option(apply, 0));   // 退货
        description(apply, "没有声音");
        click(apply.submit);
        // The four-character text fails the length check while the long PROBLEM text passes.
        assertEquals("问题描述的内容太短", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        // Both refusals leave the server order untouched, so nothing was submitted.
        assertEquals("WAITRECEIVE", Orders.onServer(order.getId()).state);
    }

    @Test
    public void anApplicationWithAPhotoAndARegionIsSubmitted() throws IOException {
        Robo.signIn("13900001432");
        OrderDataBean order = paidOrder();
        ApplyAfterSaleActivity apply = openApply(order.getId());
        click(option(apply, 2));   // 维修
        description(apply, PROBLEM);

        // The add-image tile starts the photo picker for a result instead of picking itself.
        click(apply.isuueDescribeView.findViewById(R.id.addImage));
        ShadowActivity.IntentForResult picker = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        shadowOf(apply).clearNextStartedActivities();   // the picker's start is passed: the next screen is the result
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo(apply));
        // The result is built as the picker builds its own: the chosen paths under
        // KEY_SELECTED_PHOTOS, which the issue view then keeps as its image list.
        shadowOf(apply).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        assertEquals(photos, apply.isuueDescribeView.getImagePath());

        click(apply.addressView.getEditArea().getEditTextView());
        AddressDialog regions = null;
        // The loop keeps the last AddressDialog among all shown dialogs, so an earlier one still
        // on the list does not hide the newest.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AddressDialog) regions = (AddressDialog) d;
        assertNotNull("no region picker", regions);
        ListView list = Robo.find(regions.getWindow().getDecorView(), ListView.class);
        // Province, city and district each load the next level into the same ListView; the street
        // is the last level, so picking it closes the dialog instead.
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) pick(list, name, true);
        pick(list, "南山街道", false);
        assertFalse(regions.isShowing());
        // The four names are joined with no separator.
        assertEquals("广东省深圳市南山区南山街道", apply.addressView.getEditAreaStr());

        click(apply.submit);
        Intent next = Robo.nextStarted(apply);
        assertEquals(SubmitResultActivity.class.getName(), next.getComponent().getClassName());
        // A successful submit starts the result screen and closes the apply screen.
        assertTrue(apply.isFinishing());
        SubmitResultActivity result = Robolectric.buildActivity(SubmitResultActivity.class, next).setup().get();
        click(result.leftBtn);   // 返回首页
        assertEquals(MainActivity.class.getName(), Robo.nextStarted(result).getComponent().getClassName());
        assertEquals("AFTERSALE", Orders.onServer(order.getId()).state);
        AfterDetailInfoBean service = Orders.afterSale(order.getId());
        // Submitting with the option at index 2 records 30 as the expected service.
        assertEquals(30, service.getCustomerExpect());
        assertEquals(PROBLEM, service.getQuestionDesc());
        // The local photo was uploaded; the service keeps the server's upload address, not the
        // device path.
        assertTrue(service.getQuestionPic(), service.getQuestionPic().startsWith(Server.base() + "/upload/afs-"));
    }

    @Test
    public void theServiceShowsItsProgressAndCanBeCancelled() {
        Robo.signIn("13900001433");
        OrderDataBean order = paidOrder();
        // Applies directly through the order API, skipping the form; the detail below shows this
        // as 退货.
        Orders.applyAfterSale(order.getId(), "10", PROBLEM);
        AfterSaleDetailActivity detail = openDetail(order.getId());
        List<String> texts = Robo.allTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("退货") && texts.contains(PROBLEM) && texts.contains("请选择快递信息"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("服务单号：\\d+")));

        // Cancelling first asks for confirmation; only tapping 确定 sends it.
        click(detail.findViewById(R.id.cancel));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Robo.allTexts(ask.getWindow().getDecorView()).contains("确认取消申请吗？"));
        Taps.tap(ask.getWindow().getDecorView(), "确定");
        Robo.settle(100);
        // The cancel call is asynchronous, so the test polls the server until the order is back to
        // WAITRECEIVE.
        assertTrue("not cancelled", Robo.waitUntil(() -> "WAITRECEIVE".equals(Orders.onServer(order.getId()).state)));

        // the order offers to apply again, and its cancelled service can still be looked at
        int listed = Server.hits("/jdas/serviceListPage");
        OrderDetailActivity again = Orders.open(order.getId());
        ViewGroup buttons = again.findViewById(R.id.btnLayout);
        assertTrue(Robo.waitUntil(() -> buttons.getChildCount() == 2 && Server.hits("/jdas/serviceListPage") > listed));
        // Extra settling lets the button labels bind after the two buttons appear.
        Robo.settle(300);
        assertEquals("再次申请售后", ((TextView) buttons.getChildAt(0)).getText().toString());
        click(buttons.getChildAt(1));   // 查看售后服务单
        assertEquals(AfterSaleDetailActivity.class.getName(), Robo.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void anApprovedServiceSendsTheGoodsBack() {
        // Zero audit seconds approves the service on application; the value is set back to 60 once
        // the detail has loaded, for any later application.
        Catalogue.seed().getAsJsonObject("afterSale").addProperty("auditSeconds", 0);   // approved at once
        Robo.signIn("13900001434");
        OrderDataBean order = paidOrder();
        Orders.applyAfterSale(order.getId(), "20", PROBLEM);
        AfterSaleDetailActivity detail = openDetail(order.getId());
        Catalogue.seed().getAsJsonObject("afterSale").addProperty("auditSeconds", 60);
        // Right after approval the send-back countdown shows exactly seven days.
        assertTrue(Robo.allTexts(detail.getWindow().getDecorView()).contains("剩余发货时间：7天0小时0分"));

        click(detail.expessView);
        ShadowActivity.IntentForResult sendBack = shadowOf(detail).getNextStartedActivityForResult();
        ExpressInfoActivity express = Robolectric.buildActivity(ExpressInfoActivity.class, sendBack.intent).setup().get();
        // Submitting with no carrier chosen is refused first; the number and amount are only
        // checked after that.
        click(express.submit);
        assertEquals("请选择快递信息", ShadowToast.getTextOfLatestToast());

        click(express.selectExpess);
        ShadowActivity.IntentForResult carriers = shadowOf(express).getNextStartedActivityForResult();
        ExpressListActivity list = Robolectric.buildActivity(ExpressListActivity.class, carriers.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.baseRecyclerView);
        assertTrue(Robo.waitUntil(() -> rows.getChildCount() > 0));
        // The row's title view takes the tap; picking a carrier closes the list with a result.
        click(rows.getChildAt(0).findViewById(R.id.title));   // 顺丰速运
        assertTrue(list.isFinishing());
        // The list's result code and intent are passed back by hand, as the framework would on
        // return.
        shadowOf(express).receiveResult(carriers.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("顺丰速运", express.expreeName.getText().toString());

        click(express.submit);
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        express.expessOdd.getEditTextView().setText("SF1234567890");
        click(express.submit);
        assertEquals("请输入快递金额", ShadowToast.getTextOfLatestToast());
        express.expessAmount.getEditTextView().setText("12.5");
        click(express.submit);
        // The send-back submit is asynchronous, so the screen only finishes after the server
        // answers; it then returns result code 808.
        assertTrue("not sent", Robo.waitUntil(express::isFinishing));
        assertEquals(808, shadowOf(express).getResultCode());

        // Handing 808 back to the detail makes it reload and show the carrier and number, joined
        // by three spaces.
        shadowOf(detail).receiveResult(sendBack.intent, 808, null);
        assertTrue(Robo.waitUntil(() -> Robo.allTexts(detail.getWindow().getDecorView()).contains("顺丰速运   SF1234567890")));
    }

    /** A goods order placed and paid (sent at once). */
    private static OrderDataBean paidOrder() {
        // Places one unit of a catalogue item; because shipAfterMs is 0, marking it paid ships it
        // at once.
        OrderDataBean order = Orders.place(1006, 1006001, 1);
        Orders.paid(order.getId());
        return order;
    }

    /** Opens the apply screen from the order detail's after-sale button and waits for the service types. */
    private static ApplyAfterSaleActivity openApply(long orderId) {
        OrderDetailActivity order = Orders.open(orderId);
        ViewGroup buttons = order.findViewById(R.id.btnLayout);
        // A shipped order with no service shows exactly one button, the after-sale one.
        assertTrue("no after-sale button", Robo.waitUntil(() -> buttons.getChildCount() == 1));
        click(buttons.getChildAt(0));
        Intent next = Robo.nextStarted(order);
        assertEquals(ApplyAfterSaleActivity.class.getName(), next.getComponent().getClassName());
        ApplyAfterSaleActivity apply = Robolectric.buildActivity(ApplyAfterSaleActivity.class, next).setup().get();
        ViewGroup options = apply.serviceTypeLayout.findViewById(R.id.selectLayout);
        // The three service-type options arrive from the server after setup, so the test waits for
        // all of them.
        assertTrue("no service types", Robo.waitUntil(() -> options.getChildCount() == 3));
        return apply;
    }

    /** Opens the service detail as the order detail's "查看售后服务单" does and waits for it. */
    private static AfterSaleDetailActivity openDetail(long orderId) {
        // The detail screen reads the whole order detail from this extra; it is given no service
        // id.
        Intent intent = new Intent().putExtra("orderDatailBean", Orders.detail(orderId));
        intent.setClassName("com.galrelio", AfterSaleDetailActivity.class.getName());
        AfterSaleDetailActivity detail = Robolectric.buildActivity(AfterSaleDetailActivity.class, intent).setup().get();
        // Loaded means the content is visible and the empty page is hidden, so both are checked.
        assertTrue("not loaded", Robo.waitUntil(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE
                && detail.emptyPage.getVisibility() == View.GONE));
        return detail;
    }

    private static View option(ApplyAfterSaleActivity apply, int index) {
        // Options sit in server order; the tests use index 0 for 退货 and 2 for 维修.
        return ((ViewGroup) apply.serviceTypeLayout.findViewById(R.id.selectLayout)).getChildAt(index);
    }

    private static void description(ApplyAfterSaleActivity apply, String text) {
        ((EditText) apply.isuueDescribeView.findViewById(R.id.iusseEdit)).setText(text);
    }

    /** Taps the named row of the region picker's current level, then waits for the next level if there is one. */
    private static void pick(ListView list, String name, boolean next) {
        int at = -1;
        // Scans every row; if a name occurred twice the last one would be taken.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (name.equals(list.getAdapter().getItem(i))) at = i;
        assertTrue(name + " not offered", at >= 0);
        // A row view from the adapter is passed so the item click listener sees a real row, with
        // the position used as both position and id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        // Taken just after the tap; while the next level loads, row 0 is still this same object.
        Object first = list.getAdapter().getItem(0);
        // The wait compares row 0 by identity, so it passes only once the adapter holds a new
        // list, not merely one with the same size.
        if (next) assertTrue(Robo.waitUntil(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != first));
        Robo.settle(100);
    }

    /** A small picture file, as the photo picker hands back. */
    private static String photo(Activity activity) throws IOException {
        // Each call writes the same cache file, so a second call overwrites the first picture.
        File file = new File(activity.getCacheDir(), "issue.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap compressed to JPEG gives a real, decodable image file that is still
            // tiny.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private static void click(View view) {
        // Settling after each tap runs what the click posted before the next step looks at the
        // screen.
        view.performClick();
        Robo.settle(100);
    }
}
