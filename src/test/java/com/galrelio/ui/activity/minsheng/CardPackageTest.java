/*
 * Binds two bank cards on the server, then opens the card package from the Mine tab and expects
 * one list entry per card. Binding runs the backend's own card flow: real-name check, an OTP
 * request that returns an applyNo, then the bind call carrying that applyNo and the SMS code the
 * backend recorded.
 */
package com.galrelio.ui.activity.minsheng;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.ui.fragment.MineFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Server;
import server.Sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card package, from the Mine tab's 我的卡包 row; one picture per bound card. */
@RunWith(RobolectricTestRunner.class)
public class CardPackageTest {
    /**
     * One phone for every step, so the cards bind to the same user that the Mine tab later shows.
     */
    private static final String PHONE = "13900000039";

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void itShowsOneCardPerBoundCard() {
        Robo.signIn(PHONE);
        bindCard("6222020000000000019");
        bindCard("6217000000000000017");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        Robo.tap(mine.getView().findViewById(R.id.lt_test));
        Intent next = Robo.nextStarted(main);
        assertEquals(CardPackageActivity.class.getName(), next.getComponent().getClassName());

        CardPackageActivity cards = Robolectric.buildActivity(CardPackageActivity.class, next).setup().get();
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        // Both the adapter count and the laid-out child count must reach 2, so the pictures are
        // actually placed and not just loaded.
        assertTrue(Robo.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        assertTrue(Robo.texts(cards).contains("卡包"));
    }

    /** Binds a bank card as the credit application's card step does (real name first, then the SMS check). */
    private static void bindCard(String cardNo) {
        // Real-name authentication comes first; the card calls after it depend on it.
        Robo.backend(PHONE, "/zaCredit/realNameAuth", "{\"name\":\"张三\",\"certiNo\":\"110105199001011234\"}");
        String card = "\"bankCardNo\":\"" + cardNo + "\",\"bankPhone\":\"" + PHONE + "\"";
        // The applyNo from the OTP step ties the final bind call to this request.
        String applyNo = Robo.backend(PHONE, "/zaCredit/bindCardOTP", "{" + card + "}").getAsJsonObject().get("applyNo").getAsString();
        // Sms.lastCode reads the code the backend sent to this phone, standing in for the user
        // typing it.
        Robo.backend(PHONE, "/zaCredit/bindCard", "{" + card + ",\"applyNo\":\"" + applyNo + "\",\"verifyCode\":\"" + Sms.lastCode(PHONE) + "\"}");
    }
}
