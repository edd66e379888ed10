/*
 * Tests how DataMessageCallback handles two failing answers, with the local backend running for
 * the class. Probe records whichever of onData or onApiError the callback passes on. The first
 * test stores a user with an expired token, makes a real model request and pumps the main looper
 * until an answer arrives. The second test feeds a non-JSON response straight to convertResponse,
 * then passes the resulting exception to onError, in the order a request would take.
 */
package com.galrelio.http;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MessageCenterBean;
import com.galrelio.mvp.model.MessageCenterModel;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.mine.AboutUsActivity;
import com.galrelio.util.app.SpUtil;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataMessageCallbackTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    /** A callback of the kind every model call uses; it keeps what reaches the screen. */
    static class Probe extends DataMessageCallback<DataMessage<MessageCenterBean>> {
        /**
         * Both fields stay null until the callback delivers something; the tests read them to see
         * which path was taken.
         */
        DataMessage<MessageCenterBean> data;
        ApiException error;

        @Override
        public void onData(DataMessage<MessageCenterBean> data) {
            this.data = data;
        }

        @Override
        public void onApiError(ApiException apiException) {
            error = apiException;
        }
    }

    @Test
    public void anExpiredSessionClearsTheUserOpensLoginAndShowsTheMessage() throws Exception {
        Activity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Stores a signed-in user whose token the backend is expected to refuse.
        SpUtil.put(screen, "User", "{\"token\":\"expired\",\"user\":{\"id\":10001,\"accountName\":\"13800000000\"}}");
        Probe probe = new Probe();

        new MessageCenterModel().queryUserMessages(10001, 1, probe);
        // Callbacks are posted to the main looper, which Robolectric does not run by itself, so
        // the loop idles it until an answer arrives or 10 seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (probe.data == null && probe.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull("no answer reached the screen", probe.data);
        // The expired-session answer still arrives through onData, carrying its code, and does not
        // arrive as an ApiException.
        assertEquals(1011, probe.data.getCode());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stored user has been cleared.
        assertEquals("", SpUtil.get(screen, "User", ""));
        assertEquals(probe.data.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBodyThatIsNotJsonIsReportedAsADataError() throws Throwable {
        Probe probe = new Probe();
        // onStart is called first so that conversion happens in the same order as in a real
        // request.
        probe.onStart(null);
        okhttp3.Response html = new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/html"), "<html>维护中</html>")).build();
        try {
            probe.convertResponse(html);
            fail("a page that is not JSON was accepted");
        } catch (JSONException e) {
            // Wraps the exception as a failed response, the way a conversion error is reported to
            // the callback.
            probe.onError(Response.<DataMessage<MessageCenterBean>>error(e));
        }
        // The JSONException reaches onApiError as an ApiException with the data-error message.
        assertEquals("数据异常", probe.error.getMessage());
        assertTrue(probe.data == null);
    }
}
