package com.galrelio.ui.activity.zamsh.manage;

import android.app.Dialog;
import android.content.Intent;

import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.ui.activity.InstallmentPaymentActivity;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.installment.InstallmentStatePageActivity;
import com.galrelio.ui.activity.installment.apply.ApplyMainActivity;
import com.galrelio.ui.activity.zamsh.password.ResetPasswordTypeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static com.galrelio.CreditSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The credit gate (CreditFlowManager) that the instalment menu's rows pass. */
@RunWith(RobolectricTestRunner.class)
public class CreditGateTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void aGuestIsSentToSignInWhileTheQueryStillGoesOut() {
        InstallmentPaymentActivity menu = Robolectric.buildActivity(InstallmentPaymentActivity.class).setup().get();
        tap(menu.findViewById(R.id.billLayout));
        Intent next = Robo.nextStarted(menu);
        assertEquals(LoginActivity.class.getName(), screenOf(next));
        assertTrue(Robo.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void withoutCreditTheGateOpensTheApplication() {
        Robo.signIn("13900001621");
        InstallmentPaymentActivity menu = Robolectric.buildActivity(InstallmentPaymentActivity.class).setup().get();
        menu.findViewById(R.id.resetPasswordLayout).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        loading.cancel();   // Back closes the loading dialog while the query still runs
        next(menu, ApplyMainActivity.class);

        // A later jump from another screen shows a dialog of its own, not the first screen's.
        InstallmentPaymentActivity again = Robolectric.buildActivity(InstallmentPaymentActivity.class).setup().get();
        again.findViewById(R.id.resetPasswordLayout).performClick();
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        next(again, ApplyMainActivity.class);
    }

    @Test
    public void aGrantedLineOpensTheRowsActionWithTheCreditFields() {
        Robo.signIn("13900001622");
        prepare(APPLY, "110101199001011234", "13900001632", "6222020000000001622", "135790");
        InstallmentPaymentActivity menu = Robolectric.buildActivity(InstallmentPaymentActivity.class).setup().get();
        tap(menu.findViewById(R.id.resetPasswordLayout));
        Intent next = Robo.nextStarted(menu);
        assertEquals(ActivityActions.RESET_PASSWORD_ACTION, next.getAction());
        assertEquals(ResetPasswordTypeActivity.class.getName(), screenOf(next));
        JumpPara map = (JumpPara) next.getSerializableExtra("_map");
        assertEquals("2", map.get("status"));
        assertEquals("8000.00", map.get("creditAmount"));
        assertEquals("8000.00", next.getStringExtra("availableAmount"));
    }

    @Test
    public void aLineOfNothingOpensTheStatePage() {
        Robo.signIn("13900001623");
        prepare(APPLY, "110101201501011234", "13900001633", "6222020000000001623", "135790");
        InstallmentPaymentActivity menu = Robolectric.buildActivity(InstallmentPaymentActivity.class).setup().get();
        tap(menu.findViewById(R.id.billLayout));
        next(menu, InstallmentStatePageActivity.class);
    }
}
