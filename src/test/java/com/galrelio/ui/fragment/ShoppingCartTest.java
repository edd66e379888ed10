/*
 * Exercises the cart tab of MainActivity against the in-process backend. Goods are put in a user's
 * cart through GoodsModel before the tab is opened, and then its rows, quantity buttons, check
 * boxes, settlement and edit-mode delete are driven. Each signed-in test uses its own phone
 * number, so carts from different tests never mix on the shared backend. cartOnServer reads the
 * server's cart back to prove that changes reached it, and checkout is judged by the extras on the
 * ConfirmOrderActivity intent. Polls are chained with frame so layout runs before each check.
 */
package com.galrelio.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.GoodsModel;
import com.galrelio.ui.activity.order.ConfirmOrderActivity;
import com.google.gson.JsonArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cart tab (list, quantity, checkout of the one selected item, edit mode's select-all and delete). */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void aGuestIsAskedToSignIn() {
        // Without Robo.signIn the tab shows its login prompt in place of a cart list.
        ShoppingCartFragment cart = openCartTab();
        View login = cart.getView().findViewById(R.id.lt_login);
        assertNotNull("no empty view", login);
        assertTrue(login.isShown());
        assertTrue(Robo.texts(cart.getActivity()).contains("登录后可查看购物车中的商品"));
    }

    @Test
    public void aQuantityChangeReachesTheServerAndTheSelectedItemIsCheckedOut() {
        Robo.signIn("13900000141");
        addToCart(1004, 1004001);   // 39.00
        addToCart(1012, 1012001);   // 129.00, listed first (newest first)
        ShoppingCartFragment cart = openCartTab();
        View screen = cart.getView();
        RecyclerView rows = cart.recyclerView;
        // Rows are counted only after frame has run a layout pass, so the poll waits until both
        // items are actually laid out as children.
        assertTrue(Robo.waitUntil(() -> frame(cart) && rows.getChildCount() == 2));

        // Settling with nothing selected only shows a toast; the tests below only reach
        // ConfirmOrderActivity after a row has been pressed.
        Robo.tap(screen.findViewById(R.id.settlement));
        assertEquals("请选择需要结算的商品！", ShadowToast.getTextOfLatestToast());

        // Child 1 is the item added first, because the list puts the newest item first.
        View cable = rows.getChildAt(1);
        assertEquals("三合一快充数据线", ((TextView) cable.findViewById(R.id.goodsName)).getText().toString());
        Robo.tap(cable.findViewById(R.id.btn_add));
        // Index 1 of the server's newest-first list is the same first-added item, whose amount
        // must become 2 after one tap on add.
        assertTrue("the new quantity did not reach the server", Robo.waitUntil(() -> cartOnServer("13900000141").get(1).getAsJsonObject().get("amount").getAsInt() == 2));
        press((CheckBox) cable.findViewById(R.id.checkbox));
        // Only the checked row counts toward the total: 2 × 39.00 = 78.00.
        assertEquals("¥ 78.00", ((TextView) screen.findViewById(R.id.totalPriceNumber)).getText().toString());

        Robo.tap(screen.findViewById(R.id.settlement));
        Intent next = Taps.next(cart.getActivity(), ConfirmOrderActivity.class);
        assertEquals(2, next.getIntExtra("number", 0));
        GoodsSpecificationsBean spec = (GoodsSpecificationsBean) next.getSerializableExtra("GoodsSpecificationsBean");
        assertEquals(1004001, spec.getNormId());
        // The number extra carries the quantity 2, and the spec's price is in hundredths: 39.00
        // becomes 3900.
        assertEquals(3900, spec.getPrice());
    }

    @Test
    public void editModeDeletesTheSelectedItems() {
        Robo.signIn("13900000142");
        addToCart(1021, 1021001);
        addToCart(1022, 1022001);
        ShoppingCartFragment cart = openCartTab();
        View screen = cart.getView();
        assertTrue(Robo.waitUntil(() -> frame(cart) && cart.recyclerView.getChildCount() == 2));

        // Tapping tv_prompt enters edit mode, and its label changes to "完成".
        Robo.tap(screen.findViewById(R.id.tv_prompt));
        assertEquals("完成", ((TextView) screen.findViewById(R.id.tv_prompt)).getText().toString());
        Robo.tap(screen.findViewById(R.id.delete));
        assertEquals("请选择需要删除的商品！", ShadowToast.getTextOfLatestToast());

        // cart.checkbox is the select-all box, so both rows end up in the adapter's selected
        // positions.
        press(cart.checkbox);   // 全选
        assertEquals(2, cart.cartAdapter.getSelectedPositions().size());
        Robo.tap(screen.findViewById(R.id.delete));
        assertTrue("the cart was not emptied on the server", Robo.waitUntil(() -> cartOnServer("13900000142").size() == 0));
        // Deletion is checked twice: the server's cart is empty, and after a layout pass the empty
        // view is shown.
        assertTrue(Robo.waitUntil(() -> frame(cart) && screen.findViewById(R.id.lt_empty) != null && screen.findViewById(R.id.lt_empty).isShown()));
    }

    @Test
    public void anEmptyCartStaysOutOfEditModeSoAddedGoodsCanBeCheckedOut() {
        Robo.signIn("13900000143");
        ShoppingCartFragment cart = openCartTab();
        View screen = cart.getView();
        assertTrue(Robo.waitUntil(() -> frame(cart) && screen.findViewById(R.id.lt_empty) != null && screen.findViewById(R.id.lt_empty).isShown()));
        // Select mode must still be 0 after the empty cart loads; the later checkout relies on the
        // tab staying in that mode.
        assertEquals(0, cart.cartAdapter.getSelectMode());

        addToCart(1004, 1004001);
        // Calling onResume by hand is what brings the newly added item into the list, as the
        // following wait shows.
        cart.onResume();
        assertTrue(Robo.waitUntil(() -> frame(cart) && cart.recyclerView.getChildCount() == 1));
        press((CheckBox) cart.recyclerView.getChildAt(0).findViewById(R.id.checkbox));
        Robo.tap(screen.findViewById(R.id.settlement));
        Taps.next(cart.getActivity(), ConfirmOrderActivity.class);
    }

    /**
     * Taps the cart radio button and waits 500 ms, then finds the fragment through the fragment
     * manager, since the activity exposes no field for it.
     */
    private static ShoppingCartFragment openCartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.tap(main.findViewById(R.id.rb_shopping_card));
        Robo.settle(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) return (ShoppingCartFragment) f;
        }
        throw new AssertionError("no cart tab");
    }

    /** The user's cart rows as the server holds them now, newest first. */
    private static JsonArray cartOnServer(String phone) {
        return Robo.backend(phone, "/shoppingCartController/getCart", "{}").getAsJsonObject().getAsJsonArray("shoppingCartItemDtos");
    }

    /**
     * Always returns true so it can be chained with && inside a waitUntil condition, forcing a
     * frame before each check.
     */
    private static boolean frame(ShoppingCartFragment cart) {
        Taps.frame(cart.getActivity());
        return true;
    }

    /** A user tap on a check box (the screen acts only on pressed ones). */
    private static void press(CheckBox box) {
        // The pressed flag is set only around performClick and then cleared, so the box ends in
        // its normal state.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        Robo.settle(200);
    }

    /** Adds through the model the goods details screen uses. */
    private static void addToCart(long goodsId, long normId) {
        // A one-element array lets the anonymous callback set a flag that the enclosing method can
        // poll.
        final boolean[] done = new boolean[1];
        new GoodsModel().addCartItem(1, goodsId, normId, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                // Only a reply with code 200 counts as added; an API error leaves the flag false,
                // so the assertion fails once waitUntil gives up.
                done[0] = data.getCode() == 200;
            }

            @Override
            public void onApiError(ApiException e) {
            }
        });
        assertTrue("not added to the cart", Robo.waitUntil(() -> done[0]));
    }
}
