/*
 * Follows the Mine tab's borrow-money row with the backend running for the class. One tap starts
 * two screens in order: a browser on the loan partner's page, then the wallet-name screen. The
 * test takes both started intents in that order, then builds the second screen and checks that its
 * copy button puts the wallet name on the clipboard and toasts it.
 */
package com.galrelio.ui.activity.borrowmoney;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.ui.fragment.MineFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Borrow money, from the Mine tab's 我要借款 row (the loan partner's page and the wallet-name screen). */
@RunWith(RobolectricTestRunner.class)
public class BorrowMoneyTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void theRowOpensTheLoanPageAndTheScreenThatCopiesTheWalletName() {
        Robo.signIn("13900000038");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile tab must be selected before its fragment view exists to look up the row.
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        Robo.tap(mine.getView().findViewById(R.id.borrowMoney));
        // Started intents are taken in launch order, so the browser intent comes out before the
        // wallet-name screen's.
        Intent loanPage = shadowOf(main).getNextStartedActivity();
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), loanPage.getComponent().getClassName());
        // The browser gets its address only through the url extra.
        assertEquals("https://loan-partner.example/fcp/msj-h5/#/?channel=YOUR_CHANNEL_ID", loanPage.getStringExtra("url"));
        assertEquals(BorrowMoneyActivity.class.getName(), screen.getComponent().getClassName());

        BorrowMoneyActivity borrow = Robolectric.buildActivity(BorrowMoneyActivity.class, screen).setup().get();
        Robo.tap(borrow.findViewById(R.id.copyText));
        ClipboardManager clipboard = (ClipboardManager) borrow.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy reads the wallet name from the screen into the system clipboard as the first
        // clip item.
        assertEquals("示例钱包", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("\"示例钱包\" 已复制到剪切板。", ShadowToast.getTextOfLatestToast());
    }
}
