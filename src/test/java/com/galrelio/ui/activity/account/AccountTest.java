package com.galrelio.ui.activity.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Server;
import server.Sms;
import server.Store;
import server.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account balance, its trades by type, and withdrawing to an Alipay account, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    /** Signs the phone in, gives it withdrawable money (fen) as an invite reward would, and opens the Mine tab. */
    private static MineFragment mineWith(String phone, long extract, ActivityController<MainActivity>[] holder) {
        Robo.signIn(phone);
        if (extract > 0) Wallet.of(Store.byPhone(phone)).add(extract, 0, "REWARD", "邀请好友开通花卡奖励", null, "DONE");
        holder[0] = Robolectric.buildActivity(MainActivity.class).setup();
        MineFragment mine = Robo.tab(holder[0].get(), R.id.rb_profile);
        assertTrue(Robo.waitUntil(() -> !"¥ 0.00".equals(text(mine.getView(), R.id.tv_accountPrice))));
        // The server's minimum has come too (until then the tab checks against its own ¥50 and passes the form 0).
        assertTrue(Robo.waitUntil(() -> (long) ReflectionHelpers.getField(mine, "withdrawBalance") == 5000));
        return mine;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theBalanceScreenShowsTheAmountsAndTheTradesOfTheChosenType() {
        ActivityController<MainActivity>[] main = new ActivityController[1];
        MineFragment mine = mineWith("13900000152", 10000, main);
        assertEquals("¥ 105.00", text(mine.getView(), R.id.tv_accountPrice));
        mine.getView().findViewById(R.id.lt_accout).performClick();
        Intent next = Robo.nextStarted(main[0].get());
        assertEquals(AccountBalanceActivity.class.getName(), next.getComponent().getClassName());

        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class, next).setup().get();
        RecyclerView list = balance.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> trades = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(Robo.waitUntil(() -> trades.getData().size() == 2));
        View accountView = balance.findViewById(R.id.accountView);
        assertEquals("¥ 100.00", text(accountView, R.id.tv_canCarry_price));
        assertEquals("¥ 5.00", text(accountView, R.id.tv_consumption_price));

        balance.findViewById(R.id.lt_Choice).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Robo.find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Robo.waitUntil(() -> trades.getData().size() == 1));
        assertEquals("可提现金额", text(balance.getWindow().getDecorView(), R.id.tv_Choice));
        Robo.settle(200);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("邀请好友开通花卡奖励", text(row, R.id.tv_title));
        assertEquals("+100.00元", text(row, R.id.account_price));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withdrawingTheWholeAmountWithTheSmsCodeLowersTheBalance() {
        String phone = "13900000153";
        ActivityController<MainActivity>[] main = new ActivityController[1];
        // ¥64.10 is 6409.999… fen as a double, so the whole amount is only sent if it is rounded.
        MineFragment mine = mineWith(phone, 6410, main);
        AccountWithdrawalActivity form = openForm(mine, main[0].get());
        assertEquals("139****0153", text(form.getWindow().getDecorView(), R.id.phone));
        assertEquals("单次提现不得低于50.00", text(form.getWindow().getDecorView(), R.id.account_warning));

        ((EditText) form.findViewById(R.id.alipay_account)).setText("pay@example.com");
        Robo.tap(form.findViewById(R.id.tv_Roll_out));
        assertEquals("64.10", text(form.getWindow().getDecorView(), R.id.withdrawalPrice));
        TextView codeButton = form.findViewById(R.id.tv_btnCode);
        Robo.tap(codeButton);
        assertTrue(Robo.waitUntil(() -> "发送成功，请注意查收！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("60", codeButton.getText().toString());
        assertFalse(codeButton.isClickable());
        ((EditText) form.findViewById(R.id.verification_code)).setText(Sms.lastCode(phone));
        Robo.tap(form.findViewById(R.id.apply));
        assertTrue(Robo.waitUntil(() -> "提现申请已提交，预计1-3个工作日到账".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, Wallet.of(Store.byPhone(phone)).extract);

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你提现成功", text(done.getWindow().getDecorView(), R.id.title));
        Robo.tap(done.findViewById(R.id.yes));
        assertEquals(MainActivity.class.getName(), Robo.nextStarted(form).getComponent().getClassName());
        main[0].pause().resume();
        assertTrue(Robo.waitUntil(() -> "¥ 5.00".equals(text(mine.getView(), R.id.tv_accountPrice))));
        assertEquals("¥ 0.00", text(mine.getView(), R.id.tv_canCarry_price));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMinimumTheWithdrawableAmountTheAccountAndTheCodeAreChecked() {
        String phone = "13900000154";
        ActivityController<MainActivity>[] main = new ActivityController[1];
        MineFragment mine = mineWith(phone, 0, main);
        // Only the ¥5 sign-up money, which cannot be withdrawn; the server's minimum is ¥50.
        mine.getView().findViewById(R.id.withdrawal).performClick();
        assertEquals("账户金额不满50.00元，无法进行提现", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(main[0].get(), AccountWithdrawalActivity.class));

        Wallet.of(Store.byPhone(phone)).add(10000, 0, "REWARD", "邀请好友开通花卡奖励", null, "DONE");
        main[0].pause().resume();
        assertTrue(Robo.waitUntil(() -> "¥ 100.00".equals(text(mine.getView(), R.id.tv_canCarry_price))));
        AccountWithdrawalActivity form = openForm(mine, main[0].get());
        EditText amount = form.findViewById(R.id.withdrawalPrice);
        View apply = form.findViewById(R.id.apply);

        amount.setText("50");
        Robo.tap(apply);
        assertEquals("", ShadowToast.getTextOfLatestToast());   // no Alipay account
        ((EditText) form.findViewById(R.id.alipay_account)).setText("pay@example.com");
        amount.setText("100.01");
        assertEquals("", amount.getText().toString());           // more than the withdrawable ¥100 is not taken
        amount.setText("49.99");
        Robo.tap(apply);
        assertEquals("单次提现不得低于50.00", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        Robo.tap(apply);
        assertEquals("", ShadowToast.getTextOfLatestToast());   // no SMS code
        Robo.settle(300);
        assertFalse(form.isFinishing());
        assertEquals(10000, Wallet.of(Store.byPhone(phone)).extract);
    }

    /** Taps the Mine tab's withdraw button and opens the form it starts. */
    private static AccountWithdrawalActivity openForm(MineFragment mine, MainActivity main) {
        mine.getView().findViewById(R.id.withdrawal).performClick();
        Intent next = started(main, AccountWithdrawalActivity.class);
        assertTrue(next != null);
        return Robolectric.buildActivity(AccountWithdrawalActivity.class, next).setup().get();
    }

    /** The last screen of this class that the activity started (null if none); the others are dropped. */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (found == null && screen.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
