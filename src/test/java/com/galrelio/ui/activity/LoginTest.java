/*
 * Signs in through the login screen against a local backend and checks the code button's countdown
 * and each input check. The countdown runs on RxJava's computation scheduler, which the first test
 * swaps for a TestScheduler so its 60 seconds pass by advancing the clock. The finally block
 * restores the default schedulers afterwards. The code the backend sent is read from Sms and typed
 * in. Success must store the user and token under the User preference and make the Mine tab show
 * the masked phone.
 */
package com.galrelio.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.bean.User;
import com.galrelio.comm.GsonUtil;
import com.galrelio.ui.fragment.MineFragment;
import com.galrelio.util.app.SpUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.Server;
import server.Sms;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign-in with phone and SMS code, from the Mine tab's login row. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Both tests use this phone; the backend's last sent code for it is read back with
     * Sms.lastCode.
     */
    private static final String PHONE = "13900000011";

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void theSentCodeSignsInStoresTheUserAndTheMineTabShowsTheMaskedPhone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        Robo.tap(mine.getView().findViewById(R.id.loginView));
        Intent next = Robo.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TextView codeButton = login.findViewById(R.id.tv_btnCode);
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock); // the countdown's ticks
        try {
            Robo.tap(codeButton);
            assertTrue(Robo.waitUntil(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast())));
            // The button disables itself and starts counting down from 60 as soon as the send
            // succeeds.
            assertEquals("(60)s后获取", codeButton.getText().toString());
            assertFalse(codeButton.isClickable());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            // Settling runs the update the tick posted to the main thread; e.g. one advanced
            // second turns 60 into 59.
            Robo.settle(0);
            assertEquals("(59)s后获取", codeButton.getText().toString());
            // 59 more seconds, 60 in all, end the countdown and make the button clickable again.
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            Robo.settle(0);
            assertEquals("重新获取", codeButton.getText().toString());
            assertTrue(codeButton.isClickable());
        } finally {
            // Restores the default schedulers even when an assertion above fails.
            RxJavaPlugins.reset();
        }

        ((EditText) login.findViewById(R.id.et_code)).setText(Sms.lastCode(PHONE));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        Robo.tap(login.findViewById(R.id.tv_login));
        assertTrue("sign-in did not finish", Robo.waitUntil(login::isFinishing));
        // The stored user is JSON under key User; its account name and token must match the
        // backend's record for the phone.
        User user = GsonUtil.fromJson(SpUtil.get(login, "User", "").toString(), User.class);
        assertEquals(PHONE, user.getUser().getAccountName());
        assertEquals(Store.byPhone(PHONE).token, user.getToken());

        // The Mine tab reads the stored user when it resumes, so pausing and resuming plays the
        // return from the login screen.
        controller.pause().resume();
        Robo.settle(300);
        // Digits four to seven are masked with stars: 13900000011 becomes 139****0011.
        assertEquals("139****0011", ((TextView) mine.getView().findViewById(R.id.phone)).getText().toString());
        assertEquals("退出登录", ((TextView) mine.getView().findViewById(R.id.loginView).findViewById(R.id.title)).getText().toString());
        // With a user stored, the login screen closes at once.
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    @Test
    public void eachInputCheckShowsItsMessageAndAWrongCodeKeepsTheScreen() {
        // No user is stored here, so the login screen stays open for the checks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);

        Robo.tap(login.findViewById(R.id.tv_btnCode));
        // The checks run in order (empty phone, phone format, empty code, agreement), and each
        // stops the tap with its own toast.
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        phone.setText("1390000");
        Robo.tap(login.findViewById(R.id.tv_btnCode));
        assertEquals("请输入正确的手机格式！", ShadowToast.getTextOfLatestToast());

        phone.setText(PHONE);
        Robo.tap(login.findViewById(R.id.tv_login));
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        code.setText("000000");
        Robo.tap(login.findViewById(R.id.tv_login));
        assertEquals("请仔细阅读并同意用户注册协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        Robo.tap(login.findViewById(R.id.tv_login));
        // A well-formed but wrong code reaches the server; its rejection keeps the screen open and
        // stores no user.
        assertTrue(Robo.waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertEquals("", SpUtil.get(login, "User", ""));
    }
}
