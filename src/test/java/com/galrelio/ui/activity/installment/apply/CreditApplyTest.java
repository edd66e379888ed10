/*
 * Robolectric tests of the instalment credit application, run against a local backend with native
 * graphics so that custom views draw. The first test walks every step in order, building each
 * screen from the intent its predecessor started through CreditSteps.next. The other tests use
 * CreditSteps.prepare to put an account at a given step, then open one screen directly to check
 * what it refuses. Scanner and liveness results are fed in with sdkAnswers, OTPs are read from the
 * backend's Sms record, and dialogs are driven through tapInDialog and dialog(). Progress is held
 * on the server, so assertions poll with Robo.waitUntil.
 */
package com.galrelio.ui.activity.installment.apply;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.ui.activity.MineActivity;
import com.galrelio.ui.activity.installment.InstallmentStatePageActivity;
import com.galrelio.ui.activity.installment.SelectionBankActivity;
import com.galrelio.ui.activity.installment.credit.BindBankActivity;
import com.galrelio.ui.activity.installment.credit.FaceRecognitionActivity;
import com.galrelio.ui.activity.installment.credit.LdentityCardActivity;
import com.galrelio.ui.activity.installment.credit.PasswordResetActivity;
import com.galrelio.ui.activity.installment.credit.SelectionBankCardActivity;
import com.galrelio.ui.activity.installment.credit.SesameCreditActivity;
import com.galrelio.ui.fragment.installment.apply.PersonalDetailsFragment;
import com.galrelio.ui.fragment.installment.apply.SelectionEmergencyContactFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;
import server.Sms;

import static com.galrelio.CreditSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply for instalment credit, from the consent to the state page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditApplyTest {
    /**
     * Most tests share this identity number; the refused-applicant test passes a different one.
     */
    private static final String CERTI_NO = "110101199001011234";

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void aSignedInUserWithoutCreditWalksTheApplicationAndEndsWithTheGrantedLine() {
        String phone = "13900001601", bankPhone = "13900001611";
        Robo.signIn(phone);
        // the home's lines bar opens the credit line screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineActivity lines = Robolectric.buildActivity(MineActivity.class, new Intent(main, MineActivity.class)).setup().get();
        // Waiting for the progress view's topText field to be drawn shows that the credit line
        // screen has loaded before "我要开通" is tapped.
        assertTrue(Robo.waitUntil(() -> "最高可申请额度(元)".equals(drawn(lines.findViewById(R.id.progressView), "topText"))));
        tapText(lines.getWindow().getDecorView(), "我要开通");

        // consent once, agreement ticked, then the steps in order
        ApplyMainActivity apply = next(lines, ApplyMainActivity.class);
        // The consent dialog appears when ApplyMainActivity opens. The agreement box must also be
        // ticked, or tv_open starts nothing.
        tapInDialog("同意并且授权");
        ((CheckBox) apply.findViewById(R.id.checkbox)).setChecked(true);
        tap(apply.findViewById(R.id.tv_open));

        LdentityCardActivity idCard = next(apply, LdentityCardActivity.class);
        // The camera permission is granted before the front side is tapped, since that tap starts
        // the scan.
        grantCamera();
        tap(idCard.findViewById(R.id.ft_positive));
        // idCard(0, …) answers for the front side and idCard(1, …) for the back. The front alone
        // fills in the name field with NAME.
        sdkAnswers(idCard, idCard(0, CERTI_NO));
        assertEquals(NAME, ((TextView) idCard.findViewById(R.id.tv_Name)).getText().toString());
        tap(idCard.findViewById(R.id.ft_reverse));
        sdkAnswers(idCard, idCard(1, CERTI_NO));
        tap(idCard.findViewById(R.id.tv_next_step));

        BindBankActivity bind = next(idCard, BindBankActivity.class);
        // The bind step loads the ID card holder's name in masked form, so the test waits for it.
        assertTrue(Robo.waitUntil(() -> "王*明".equals(((TextView) bind.findViewById(R.id.et_name)).getText().toString())));
        tap(bind.findViewById(R.id.ft_bankcardName));
        Intent pick = Robo.nextStarted(bind);
        SelectionBankActivity banks = Robolectric.buildActivity(SelectionBankActivity.class, pick).setup().get();
        RecyclerView bankList = banks.findViewById(R.id.recyclerView);
        assertTrue(Robo.waitUntil(() -> find(bankList, "工商银行") != null));
        tap(holder(bankList, "工商银行", R.id.lt_contents));
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed back to the bind screen by hand.
        shadowOf(bind).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("工商银行", ((TextView) bind.findViewById(R.id.tv_bankcardName)).getText().toString());
        EditText cardNo = bind.findViewById(R.id.et_bank_mark);
        // Focus is moved into each field the way a user moves it. In the bank-card check test,
        // moving focus off the card number is what brings up the bank-versus-card check.
        cardNo.requestFocus();
        cardNo.setText("6222020000000001601");
        EditText bankPhoneField = bind.findViewById(R.id.et_phone);
        bankPhoneField.requestFocus();
        bankPhoneField.setText(bankPhone);
        tap(bind.findViewById(R.id.tv_btnCode));
        // The "发送成功" toast means the OTP was sent, so Sms.lastCode can then read the code the
        // backend recorded for the bank phone.
        assertTrue(Robo.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) bind.findViewById(R.id.et_code)).setText(Sms.lastCode(bankPhone));
        tap(bind.findViewById(R.id.tv_submit));

        SelectionBankCardActivity cards = next(bind, SelectionBankCardActivity.class);
        RecyclerView cardList = cards.findViewById(R.id.recyclerView);
        assertTrue(Robo.waitUntil(() -> find(cardList, "工商银行") != null));
        // In the application flow, the card list carries a "下一步" row that moves on to the contacts
        // step.
        tapText(cardList, "下一步");

        ApplyActivity host = next(cards, ApplyActivity.class);
        // ApplyActivity hosts the contacts and details steps as fragments, tagged with their class
        // simple names.
        View contacts = host.getSupportFragmentManager().findFragmentByTag(SelectionEmergencyContactFragment.class.getSimpleName()).getView();
        fillContact(contacts.findViewById(R.id.contact_first), "王大明", "13700000001");
        fillContact(contacts.findViewById(R.id.contact_second), "李四", "13700000002");
        tap(contacts.findViewById(R.id.tv_next_step));
        // The test waits for the details fragment to be added, then settles so that its view
        // exists before it is read.
        assertTrue(Robo.waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag(PersonalDetailsFragment.class.getSimpleName()) != null));
        Robo.settle(200);
        View details = host.getSupportFragmentManager().findFragmentByTag(PersonalDetailsFragment.class.getSimpleName()).getView();
        ((EditText) details.findViewById(R.id.et_live_province)).setText("北京市");
        ((EditText) details.findViewById(R.id.et_live_city)).setText("北京市");
        ((EditText) details.findViewById(R.id.et_live_area)).setText("东城区");
        ((EditText) details.findViewById(R.id.et_live_address)).setText("一号");
        tap(details.findViewById(R.id.tv_submit));

        SesameCreditActivity zhima = next(host, SesameCreditActivity.class);
        assertTrue(Robo.waitUntil(() -> zhima.findViewById(R.id.ll_sesame_form).isShown()));
        ((EditText) zhima.findViewById(R.id.et_sub_mobile)).setText(phone);
        // The code recorded at sign-in is kept, so the wait below can tell when a new code for the
        // same phone has arrived.
        String loginCode = Sms.lastCode(phone);
        tap(zhima.findViewById(R.id.tv_btnCode));
        assertTrue(Robo.waitUntil(() -> !loginCode.equals(Sms.lastCode(phone))));
        ((EditText) zhima.findViewById(R.id.et_code)).setText(Sms.lastCode(phone));
        tap(zhima.findViewById(R.id.tv_submit));

        FaceRecognitionActivity face = next(zhima, FaceRecognitionActivity.class);
        tap(face.findViewById(R.id.tv_submit));
        sdkAnswers(face, liveness());
        ((CheckBox) dialog().findViewById(R.id.checkbox)).setChecked(true);
        tap(dialog().findViewById(R.id.complete));

        PasswordResetActivity password = next(face, PasswordResetActivity.class);
        tap(password.findViewById(R.id.password_view));
        // The twelve digits are two six-digit entries. Matching halves move on to the state page,
        // while different halves, as in the contact-face-password test, show tv_prompt and set
        // nothing.
        typeKeys(password.findViewById(R.id.password_input), "246810246810");

        InstallmentStatePageActivity state = next(password, InstallmentStatePageActivity.class);
        // The state page shows the granted line as an amount.
        waitForText(state, "¥ 8000.00");
    }

    @Test
    public void continuingNeedsTheTickedAgreementAndResumesAtTheFirstPendingStep() {
        Robo.signIn("13900001602");
        // The account is put at the CARD step, with a bank phone and card but no password, so the
        // open button reads "继续开启".
        prepare(CARD, CERTI_NO, "13900001612", "6222020000000001602", null);
        ApplyMainActivity apply = Robolectric.buildActivity(ApplyMainActivity.class).setup().get();
        TextView open = apply.findViewById(R.id.tv_open);
        assertTrue(Robo.waitUntil(() -> "继续开启".equals(open.getText().toString())));
        tapInDialog("同意并且授权");
        tap(open);
        // With consent given but the box unticked, tapping open starts no activity at all.
        assertNull("a step opened without the agreement", shadowOf(apply).getNextStartedActivity());

        ((CheckBox) apply.findViewById(R.id.checkbox)).setChecked(true);
        tap(open);
        ApplyActivity host = next(apply, ApplyActivity.class);
        // Once the box is ticked, the application resumes at the contacts fragment, which is the
        // first step still pending.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(SelectionEmergencyContactFragment.class.getSimpleName()).isVisible());
    }

    @Test
    public void theIdCardAndBankCardStepsCheckWhatTheyRead() {
        Robo.signIn("13900001603");
        LdentityCardActivity idCard = Robolectric.buildActivity(LdentityCardActivity.class).setup().get();
        // Tapping next before any scan is refused on the front side. After a front scan only, it
        // is refused on the back side.
        tap(idCard.findViewById(R.id.tv_next_step));
        assertEquals("身份证正面信息无法确认！", ShadowToast.getTextOfLatestToast());
        grantCamera();
        tap(idCard.findViewById(R.id.ft_positive));
        sdkAnswers(idCard, idCard(0, CERTI_NO));
        tap(idCard.findViewById(R.id.tv_next_step));
        assertEquals("身份证反面信息无法确认！", ShadowToast.getTextOfLatestToast());

        // The account is put at REAL_NAME with no bank data, and BindBankActivity is opened
        // directly with pageType 1.
        prepare(REAL_NAME, CERTI_NO, null, null, null);
        BindBankActivity bind = Robolectric.buildActivity(BindBankActivity.class, new Intent().putExtra("pageType", 1)).setup().get();
        tap(bind.findViewById(R.id.ft_bankcardName));
        Intent pick = Robo.nextStarted(bind);
        SelectionBankActivity banks = Robolectric.buildActivity(SelectionBankActivity.class, pick).setup().get();
        RecyclerView bankList = banks.findViewById(R.id.recyclerView);
        assertTrue(Robo.waitUntil(() -> find(bankList, "建设银行") != null));
        tap(holder(bankList, "建设银行", R.id.lt_contents));
        shadowOf(bind).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("建设银行", ((TextView) bind.findViewById(R.id.tv_bankcardName)).getText().toString());
        EditText cardNo = bind.findViewById(R.id.et_bank_mark);
        cardNo.requestFocus();
        cardNo.setText("6222020000000001603");
        bind.findViewById(R.id.et_phone).requestFocus();
        // The chosen bank and the typed card disagree, so a dialog shows the mismatch once focus
        // leaves the card field.
        assertTrue(Robo.waitUntil(() -> find(dialog().getWindow().getDecorView(), "选择的银行与输入的银行卡信息不匹配") != null));
    }

    @Test
    public void theContactFaceAndPasswordStepsCheckWhatTheyAreGiven() {
        Robo.signIn("13900001604");
        prepare(CARD, CERTI_NO, "13900001614", "6222020000000001604", null);
        // ApplyActivity can open on a chosen fragment through its Type, simpleName and
        // isAddToStack extras.
        ApplyActivity host = Robolectric.buildActivity(ApplyActivity.class, new Intent()
                .putExtra("Type", 1).putExtra("simpleName", SelectionEmergencyContactFragment.class.getSimpleName()).putExtra("isAddToStack", true)).setup().get();
        Robo.settle(200);
        View contacts = host.getSupportFragmentManager().findFragmentByTag(SelectionEmergencyContactFragment.class.getSimpleName()).getView();
        fillContact(contacts.findViewById(R.id.contact_first), "王大明", "13700000001");
        tap(contacts.findViewById(R.id.tv_next_step));
        // Only one contact is filled in, so the contacts step refuses to go on.
        assertEquals("请填写完整的联系人信息", ShadowToast.getTextOfLatestToast());

        FaceRecognitionActivity face = Robolectric.buildActivity(FaceRecognitionActivity.class).setup().get();
        grantCamera();
        tap(face.findViewById(R.id.tv_submit));
        sdkAnswers(face, liveness());
        // complete is tapped without ticking the dialog's box, which brings the agreement toast.
        tap(dialog().findViewById(R.id.complete));
        assertEquals("请充分阅读、理解并同意", ShadowToast.getTextOfLatestToast());

        PasswordResetActivity password = Robolectric.buildActivity(PasswordResetActivity.class, new Intent().putExtra("type", 1)).setup().get();
        View prompt = password.findViewById(R.id.tv_prompt);
        tap(password.findViewById(R.id.password_view));
        typeKeys(password.findViewById(R.id.password_input), "123456654321");
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The backend's progress.passwordSet is still "0", which shows that mismatched entries
        // store no password.
        assertEquals("0", field(field(call("/zaCredit/queryUserInfo"), "progress"), "passwordSet"));
    }

    @Test
    public void aRefusedApplicantIsOfferedTheConsolationCoupon() {
        Robo.signIn("13900001605");
        // This identity number, with the account prepared up to PASSWORD, leads the state page to
        // show the refusal.
        prepare(PASSWORD, "110101201501011234", "13900001615", "6222020000000001605", "135790");
        InstallmentStatePageActivity state = Robolectric.buildActivity(InstallmentStatePageActivity.class).setup().get();
        waitForText(state, "很抱歉额度申请失败");
        tapText(state.getWindow().getDecorView(), "立即领取");
        assertTrue(Robo.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // The backend's "recivied" field becomes "true" once the coupon has been claimed; its
        // spelling is kept as the backend returns it.
        assertEquals("true", field(call("/zaCredit/queryCreditResult"), "recivied"));
    }

    /**
     * Fills in one contact block: it picks the first item from the relation dialog, then types the
     * name and phone.
     */
    private static void fillContact(View contact, String name, String phone) {
        tap(contact.findViewById(R.id.tv_relation));
        AlertDialog relations = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(relations);
        shadowOf(relations).clickOnItem(0);
        ((EditText) contact.findViewById(R.id.et_name)).setText(name);
        ((EditText) contact.findViewById(R.id.et_phone)).setText(phone);
    }
}
