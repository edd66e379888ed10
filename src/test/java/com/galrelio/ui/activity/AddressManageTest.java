/*
 * Drives the shipping-address screens against a local backend started once for the class. Each
 * test signs in its own phone, so the server's address lists never overlap. Screens are opened the
 * way the Mine tab opens them, and the editor is built from the intent the list screen started.
 * The editor's result is handed back by hand with receiveResult, because Robolectric does not
 * chain activities itself. Checks cover both what the list shows and what the server stores, which
 * addresses reads back. pickRegion walks the region dialog's four levels, waiting for each list to
 * load before picking.
 */
package com.galrelio.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.ui.activity.address.AddressDialog;
import com.galrelio.ui.activity.user.EditAddressActivity;
import com.galrelio.view.AnimEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shipping addresses from Mine (list, add with the region picker, edit, set default, delete) and the edit screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageTest {

    /**
     * One backend serves every test; the distinct phones keep one test's addresses out of
     * another's assertions.
     */
    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void theFirstAddressIsAddedWithTheRegionPickerAndListed() {
        Robo.signIn("13900000221");
        AddressManageActivity manage = openFromMine();
        RecyclerView rows = manage.findViewById(R.id.address_recycler);
        // With no addresses the recycler still holds one row, the add entry, and that row is what
        // is tapped next.
        assertTrue(Robo.waitUntil(() -> rows.getChildCount() == 1));
        assertTrue(Robo.texts(manage).contains("+ 新增收货地址"));

        Robo.tap(rows.getChildAt(0));
        // The list screen starts the editor for a result; this intent both builds the editor and
        // is handed back with its result below.
        Intent add = shadowOf(manage).getNextStartedActivityForResult().intent;
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, add).setup().get();
        type(edit, R.id.full_name, "张三");
        type(edit, R.id.mobile, "13911112222");
        Robo.tap(((AnimEditText) edit.findViewById(R.id.address)).getEditTextView());
        pickRegion();
        // The picked region fills the field as province, city, county and town joined with no
        // separator, using the first entry at each level.
        assertEquals("北京市北京市东城区东城街道", ((AnimEditText) edit.findViewById(R.id.address)).getEditTextContent());
        type(edit, R.id.detailed_address, "文三路 1 号");
        Robo.tap(edit.findViewById(R.id.btn_save));
        assertTrue(Robo.waitUntil(edit::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // 11 is the result code the editor sets after an add; it is passed unchanged to the list
        // screen on the next line.
        assertEquals(11, shadowOf(edit).getResultCode());

        shadowOf(manage).receiveResult(add, 11, null);
        // The row's header joins name and phone with a single space.
        assertTrue(Robo.waitUntil(() -> shows(manage, "张三 13911112222")));
        // The row's address line is province, city and county followed by the detailed address,
        // leaving out the town.
        assertTrue(Robo.texts(manage).contains("北京市北京市东城区文三路 1 号"));
        JsonObject saved = addresses("13900000221").get(0).getAsJsonObject();
        // The first address saved becomes the default, and the region code joins the four picked
        // levels' codes with underscores.
        assertTrue(saved.get("isDefault").getAsBoolean());
        assertEquals("东城街道", saved.get("townName").getAsString());
        assertEquals("110000_110100_110101_110101001", saved.get("regionCode").getAsString());
    }

    @Test
    public void anAddressIsEditedMadeDefaultAndDeleted() {
        String phone = "13900000222";
        Robo.signIn(phone);
        // Two addresses are created directly on the server, the first as default, so the list
        // opens with two rows and the default on top.
        Robo.backend(phone, "/user/addUserAddress", "{\"consignee\":\"李四\",\"phone\":\"13922223333\",\"provinceName\":\"浙江省\","
                + "\"cityName\":\"杭州市\",\"areaName\":\"西湖区\",\"address\":\"一号\",\"state\":\"ISDEFAULT\"}");
        Robo.backend(phone, "/user/addUserAddress", "{\"consignee\":\"王五\",\"phone\":\"13933334444\",\"provinceName\":\"浙江省\","
                + "\"cityName\":\"杭州市\",\"areaName\":\"西湖区\",\"address\":\"二号\",\"state\":\"INUSE\"}");
        AddressManageActivity manage = openFromMine();
        RecyclerView rows = manage.findViewById(R.id.address_recycler);
        assertTrue(Robo.waitUntil(() -> rows.getChildCount() == 2));
        View second = rows.getChildAt(1);   // 王五, not the default

        Robo.tap(second.findViewById(R.id.menu_btn_edit));
        Intent editIntent = shadowOf(manage).getNextStartedActivityForResult().intent;
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, editIntent).setup().get();
        assertEquals("王五", ((AnimEditText) edit.findViewById(R.id.full_name)).getEditTextContent());
        type(edit, R.id.detailed_address, "三号");
        Robo.tap(edit.findViewById(R.id.btn_save));
        assertTrue(Robo.waitUntil(edit::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // An edit is reported back with RESULT_OK, not the 11 an add uses.
        shadowOf(manage).receiveResult(editIntent, android.app.Activity.RESULT_OK, null);
        assertTrue(Robo.waitUntil(() -> shows(manage, "浙江省杭州市西湖区三号")));

        // Tapping the second row's select area makes it the default; the check polls the server,
        // which lists the default first.
        Robo.tap(rows.getChildAt(1).findViewById(R.id.selectLayout));
        assertTrue("the default did not move on the server",
                Robo.waitUntil(() -> addresses(phone).get(0).getAsJsonObject().get("consignee").getAsString().equals("王五")
                        && addresses(phone).get(0).getAsJsonObject().get("isDefault").getAsBoolean()));

        // Row 0 is removed; the server's one remaining entry being 王五 shows that row was 李四's.
        Robo.tap(rows.getChildAt(0).findViewById(R.id.menu_btn_delete));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该地址吗？", ((TextView) alert.findViewById(R.id.text)).getText().toString());
        Robo.tap(alert.findViewById(R.id.yes));
        assertTrue(Robo.waitUntil(() -> addresses(phone).size() == 1));
        assertEquals("王五", addresses(phone).get(0).getAsJsonObject().get("consignee").getAsString());
        assertTrue(Robo.waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1)); // and the load-more footer
    }

    @Test
    public void theEditScreenNamesTheFirstMissingField() {
        Robo.signIn("13900000223");
        // Built with newIntent(context, 0, null), the editor starts empty, so each save reports
        // the first field still missing, in the order name, phone, region, detail.
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
                EditAddressActivity.newIntent(RuntimeEnvironment.getApplication(), 0, null)).setup().get();
        View save = edit.findViewById(R.id.btn_save);
        Robo.tap(save);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.full_name, "赵六");
        Robo.tap(save);
        assertEquals("请填写收货人手机号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.mobile, "13944445555");
        Robo.tap(save);
        assertEquals("请选择省、市、区", ShadowToast.getTextOfLatestToast());
        Robo.tap(((AnimEditText) edit.findViewById(R.id.address)).getEditTextView());
        pickRegion();
        Robo.tap(save);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // None of the rejected saves reached the server.
        assertTrue(addresses("13900000223").size() == 0);
    }

    /** Mine → 收货地址, the way the tab opens it. */
    private static AddressManageActivity openFromMine() {
        // A fresh MainActivity has its profile tab selected and settled so the fragment's rows
        // exist before the shipping-address row is tapped; Taps.next then supplies the intent that
        // tap started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.tap(main.findViewById(R.id.rb_profile));
        Robo.settle(300);
        Robo.tap(main.findViewById(R.id.lt_Shipping_address));
        Intent next = Taps.next(main, AddressManageActivity.class);
        return Robolectric.buildActivity(AddressManageActivity.class, next).setup().get();
    }

    /** Whether the screen shows the text once the next frame is drawn. */
    private static boolean shows(android.app.Activity screen, String text) {
        // Taps.frame lets the screen lay out first, so rows bound since the last frame are
        // included in the texts.
        Taps.frame(screen);
        return Robo.texts(screen).contains(text);
    }

    private static void type(EditAddressActivity edit, int field, String text) {
        ((AnimEditText) edit.findViewById(field)).getEditTextView().setText(text);
    }

    /** Picks the first province, city, county and town in the region picker, each once its list has loaded. */
    private static void pickRegion() {
        Dialog picker = null;
        // The last AddressDialog still showing is used, since dismissed pickers from earlier steps
        // stay in the shown list.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof AddressDialog && shown.isShowing()) picker = shown;
        assertTrue("no region picker", picker != null);
        ListView list = find(picker.getWindow().getDecorView());
        // A one-element array lets the anonymous observer raise a count that the waits below can
        // read.
        int[] loads = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        // Provinces load when the dialog opens, before any click, so level 0 waits on the list
        // count instead of on a change notice.
        assertTrue("the provinces did not load", Robo.waitUntil(() -> list.getCount() > 0));
        for (int level = 0; level < 4; level++) {
            // From the city level on, wait for the adapter to report new data from the previous
            // click, then reset the count and click the first row; the fourth click, on a town,
            // should close the picker.
            if (level > 0) assertTrue("level " + level + " did not load", Robo.waitUntil(() -> loads[0] > 0));
            loads[0] = 0;
            list.performItemClick(list.getChildAt(0), 0, 0);
        }
        // Waiting for the picker to close makes sure the address field is filled before the caller
        // reads it.
        assertTrue(Robo.waitUntil(() -> !ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AddressDialog && d.isShowing())));
    }

    /**
     * Depth-first search returning the first ListView in the tree, or null if there is none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user's addresses as the server lists them (default first). */
    private static JsonArray addresses(String phone) {
        // Asks the server, as the given phone, for page 1 with up to 20 rows and returns the
        // response's rows array.
        return Robo.backend(phone, "/user/listUserAddress", "{\"pageNum\":1,\"numPerPage\":20}").getAsJsonObject().getAsJsonArray("rows");
    }
}
