package com.galrelio.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.ui.activity.installment.apply.ApplyMainActivity;
import com.galrelio.ui.activity.zamsh.manage.ActivityActions;
import com.galrelio.ui.activity.zamsh.refund.SelectRefundListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.Server;

import static com.galrelio.CreditSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My credit line (MineActivity), as the home's lines bar opens it. */
@RunWith(RobolectricTestRunner.class)
public class CreditLineTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void withoutALineItOffersTheApplicationToGuestsThroughSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MineActivity> screen = Robolectric.buildActivity(MineActivity.class, new Intent(main, MineActivity.class)).setup();
        MineActivity lines = screen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("最高可申请额度(元)", drawn(lines.findViewById(R.id.progressView), "topText"));
        assertEquals("30000.00", drawn(lines.findViewById(R.id.progressView), "priceText"));
        tap(lines.findViewById(R.id.refund));
        assertEquals(LoginActivity.class.getName(), screenOf(Robo.nextStarted(lines)));

        Robo.signIn("13900001641");
        screen.pause().resume();
        tap(lines.findViewById(R.id.refund));
        next(lines, ApplyMainActivity.class);
    }

    @Test
    public void aGrantedLineShowsWhatIsAvailableOfTheTotalAndLeadsToRepayment() {
        Robo.signIn("13900001642");
        prepare(APPLY, "110101199001011234", "13900001652", "6222020000000001642", "135790");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineActivity lines = Robolectric.buildActivity(MineActivity.class, new Intent(main, MineActivity.class)).setup().get();
        TextView refund = lines.findViewById(R.id.refund);
        assertTrue(Robo.waitUntil(() -> "我要还款".equals(refund.getText().toString())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("当前可用额度(元)", drawn(lines.findViewById(R.id.progressView), "topText"));
        assertEquals("8000.00", drawn(lines.findViewById(R.id.progressView), "priceText"));
        assertEquals("总承保额度(元)", drawn(lines.findViewById(R.id.progressView), "bottomText"));
        assertEquals("8000", drawn(lines.findViewById(R.id.progressView), "bottomPriceText"));

        tap(refund);
        Intent next = Robo.nextStarted(lines);
        assertEquals(ActivityActions.SELECT_REFUND_LIST_ACTION, next.getAction());
        assertEquals(SelectRefundListActivity.class.getName(), screenOf(next));
    }
}
