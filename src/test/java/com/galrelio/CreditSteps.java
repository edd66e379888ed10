/*
 * Shared helpers for the credit application tests, all built on Robo's looper waits. The screen
 * helpers search the view tree depth-first for shown text and tap it. next and open turn the
 * intent an activity just started into a built screen, resolving implicit actions through the
 * manifest. idCard, liveness and sdkAnswers feed prepared scan and liveness results back through
 * the FinSdk screen. call and prepare advance the signed-in user's application through the app's
 * own HTTP client, reading SMS codes from Sms, so a test can begin at any step.
 */
package com.galrelio;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fintech.sdk.FinActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.minofen.liveness.ZALivenessSDK;
import com.minofen.liveness.model.LivenessBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import minofen.com.idbankcard.idcard.model.VerifyResult;
import server.Sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the credit tests: taps by text, the next screen (implicit actions resolved through the manifest), the
 * scan SDK's results supplied as its screens would return them, and the application steps prepared through the app's
 * own HTTP client.
 */
public final class CreditSteps {
    /** A 1x1 PNG, as the SDKs' base64 images. */
    public static final String IMAGE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    /**
     * Used both as the scanned name on an ID-card front and as the name prepare submits, so a
     * scanned card and a prepared application agree.
     */
    public static final String NAME = "王小明";

    /** Steps of the application, in the app's order. */
    public static final int REAL_NAME = 1, CARD = 2, CONTACTS = 3, ZHIMA = 4, FACE = 5, PASSWORD = 6, APPLY = 7;

    private CreditSteps() {
    }

    /** A tap; the main looper runs before the next one (the click bindings drop a tap that follows at once). */
    public static void tap(View view) {
        assertNotNull("no view to tap", view);
        view.performClick();
        Robo.settle(100);
    }

    /** The shown view under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        // The search is pre-order: a matching view is returned before its children are examined,
        // and the first match in child order wins. The text must equal the view's whole text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of id that holds the shown text under root (e.g. a list row), or null. */
    public static View holder(View root, String text, int id) {
        // Walks up through the parents until the id matches, and ends with null once a parent is
        // not a View, such as the window root; a text three levels inside a view of that id
        // returns that view after three steps up.
        View view = find(root, text);
        while (view != null && view.getId() != id) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view;
    }

    public static void tapText(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("nothing shows \"" + text + "\"", view);
        tap(view);
    }

    /** Waits until the screen shows text; fails with what it shows. */
    public static void waitForText(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // The decor view is taken once, and a dialog has its own window, so a dialog's texts are
        // never found here.
        if (!Robo.waitUntil(() -> find(root, text) != null)) {
            throw new AssertionError("\"" + text + "\" not shown; the screen shows " + shownTexts(root, new ArrayList<>()) + ", toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The texts of the shown text views under root (laid out or not). */
    public static List<String> shownTexts(View root, List<String> texts) {
        // An invisible view hides its whole subtree, but unlike Robo.texts there is no on-screen
        // rectangle check, so views not yet laid out are still listed.
        if (!root.isShown()) return texts;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) shownTexts(((ViewGroup) root).getChildAt(i), texts);
        }
        return texts;
    }

    /** A text that a drawn view (one without text views, e.g. the credit ring) keeps in a field to draw. */
    public static String drawn(View view, String field) {
        // ReflectionHelpers.getField reads the field by name, private or not; a field that does
        // not hold a String makes the return throw ClassCastException.
        return ReflectionHelpers.getField(view, field);
    }

    /** The dialog shown last, waiting for it to show. */
    public static Dialog dialog() {
        assertTrue("no dialog shows", Robo.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    public static void tapInDialog(String text) {
        tapText(dialog().getWindow().getDecorView(), text);
    }

    /** Digits typed on the app's number keyboard. */
    public static void typeKeys(View keyboard, String digits) {
        // Each digit is tapped by its own text, so the keyboard must show single digits as exact
        // texts; "305" taps 3, 0 and 5 in order, settling after each tap.
        for (char c : digits.toCharArray()) tapText(keyboard, String.valueOf(c));
    }

    /** The screen started next (an implicit action resolved as Android would), built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return open(from, expected).get();
    }

    /** As next, with the screen's controller (to resume it later). */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        // nextStarted removes the intent from the shadow's queue, so a second call sees the screen
        // started after this one.
        Intent intent = Robo.nextStarted(from);
        assertNotNull("no screen was opened, " + expected.getSimpleName() + " expected", intent);
        assertEquals(expected.getName(), screenOf(intent));
        // setup() takes the new screen through create, start and resume with the intent the app
        // built, so its extras reach it as in a real launch.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** The activity class the intent opens. */
    public static String screenOf(Intent intent) {
        // An explicit intent names its class directly; otherwise the package manager resolves the
        // action against the manifest, and an action that no activity declares fails the
        // assertion.
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen declares " + intent.getAction(), info);
        return info.activityInfo.name;
    }

    /** Grants the camera, as the user does at the permission prompt. */
    public static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The fintech SDK's screen the app opened, and the scan (or liveness) screen it opened in turn; that one answers data. */
    public static void sdkAnswers(Activity from, Intent data) {
        FinActivity fin = next(from, FinActivity.class);
        // The FinActivity is built from the app's intent and runs its own start-up, which must
        // start the scan screen; that scan intent is only consumed and never built.
        Intent scan = Robo.nextStarted(fin);
        assertNotNull("the SDK opened no scan screen", scan);
        // receiveResult delivers RESULT_OK and data to fin's onActivityResult as if the scan
        // screen had finished, and the settle lets what fin does with the result run.
        shadowOf(fin).receiveResult(scan, Activity.RESULT_OK, data);
        Robo.settle(200);
    }

    /** The ID-card scan of one side: side 0 front (name, number), 1 back (validity). */
    public static Intent idCard(int side, String certiNo) {
        VerifyResult v = new VerifyResult();
        v.setSide(String.valueOf(side));
        if (side == 0) {
            v.setCertiName(NAME);
            v.setCertiNo(certiNo);
            v.setGender("男");
            v.setNation("汉");
            // Takes characters 6 to 13 of the number as the birthday: for "012345678901234567" it
            // gives "67890123". A number shorter than 14 characters throws
            // StringIndexOutOfBoundsException.
            v.setBirthday(certiNo.substring(6, 14));
            v.setAddress("北京市东城区一号");
        } else {
            v.setIssuedBy("北京市公安局东城分局");
            v.setValidPeriodBegin("20150101");
            v.setValidPeriodEnd("20350101");
        }
        // The test relies on these extra names matching what the SDK's screen reads from a scan
        // result; both images are the same IMAGE.
        return new Intent().putExtra("side", side).putExtra("KEY_VERIFY_RESULT", v).putExtra("idcardImg", IMAGE).putExtra("portraitImg", IMAGE);
    }

    /** A passed liveness detection with its best frame. */
    public static Intent liveness() {
        LivenessBean bean = new LivenessBean();
        bean.result = ZALivenessSDK.ZA_DETECT_SUCCESS;
        bean.bestImage = IMAGE;
        return new Intent().putExtra("key_bean", bean);
    }

    /** One call to the backend through the app's HTTP client as the signed-in user; its data (JSON text) on code 200. */
    public static String call(String path, Object... keyValues) {
        JsonParams params = new JsonParams();
        // keyValues alternate key and value, and the loop needs a full pair, so a trailing key
        // without a value is skipped: ("a", 1, "b") sends only a=1. Keys that are not Strings
        // throw ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) params.put((String) keyValues[i], keyValues[i + 1]);
        // A one-element array lets the anonymous callback hand the answer back to this method.
        final DataMessage<String>[] answer = new DataMessage[1];
        HttpClient.getInstance().post2(CreditSteps.class, path, params.toJson2(), new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                answer[0] = data;
            }

            @Override
            public void onApiError(ApiException e) {
                throw new AssertionError(path + " failed", e);
            }
        });
        // Waits at most 10 s for onData to set the answer; if it is never set, the assertion fails
        // and names the path.
        assertTrue(path + " gave no answer", Robo.waitUntil(() -> answer[0] != null));
        assertEquals(path + ": " + answer[0].getMessage(), 200, answer[0].getCode());
        return answer[0].getData();
    }

    /** A field of a JSON object's text. */
    public static String field(String json, String key) {
        JsonElement e = new JsonParser().parse(json).getAsJsonObject().get(key);
        // Strings and numbers come back as plain text and objects and arrays as their JSON; the
        // key must exist, since get returns null for a missing one.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The signed-in user's application done up to step (one of REAL_NAME..APPLY), as the step screens submit it. */
    public static void prepare(int step, String certiNo, String bankPhone, String cardNo, String password) {
        // The steps compare with >=, so each value includes all earlier ones: prepare(CONTACTS,
        // ...) does real name, card and contacts only, and a step below REAL_NAME does nothing.
        if (step >= REAL_NAME) call("/zaCredit/realNameAuth", "name", NAME, "certiNo", certiNo, "certType", "1");
        if (step >= CARD) {
            String otp = call("/zaCredit/bindCardOTP", "bankPhone", bankPhone, "bankCardNo", cardNo);
            String applyNo = field(otp, "applyNo");
            // The OTP call returns the applyNo that bindCard needs, and the code is whatever Sms
            // last recorded for bankPhone, so the OTP call must come first.
            call("/zaCredit/bindCard", "applyNo", applyNo, "bankPhone", bankPhone, "bankCardNo", cardNo, "verifyCode", Sms.lastCode(bankPhone));
        }
        if (step >= CONTACTS) {
            Map<String, String> first = new HashMap<>(), second = new HashMap<>();
            first.put("relation", "父母");
            first.put("name", "王大明");
            first.put("phone", "13700000001");
            second.put("relation", "朋友");
            second.put("name", "李四");
            second.put("phone", "13700000002");
            call("/zaCredit/saveContactList", "contactList", Arrays.asList(first, second));
            call("/zaCredit/collectContactInfo", "liveProvince", "北京市", "liveCity", "北京市", "liveArea", "东城区", "liveAddress", "一号");
        }
        if (step >= ZHIMA) {
            // One sessionId ties the three Zhima calls together, and checkZhimaInfo uses the code
            // that sendZhimaSMS just sent to bankPhone.
            String session = field(call("/zaCredit/getZhimaInfo"), "sessionId");
            call("/zaCredit/sendZhimaSMS", "sessionId", session, "subMobileNo", bankPhone);
            call("/zaCredit/checkZhimaInfo", "sessionId", session, "subMobileNo", bankPhone, "code", Sms.lastCode(bankPhone));
        }
        if (step >= FACE) call("/zaCredit/faceRecognize", "imageBase64Code", IMAGE);
        if (step >= PASSWORD) call("/zaCredit/setTradePassword", "password", password, "operationType", "1");
        if (step >= APPLY) call("/zaCredit/applyCredit");
    }
}
