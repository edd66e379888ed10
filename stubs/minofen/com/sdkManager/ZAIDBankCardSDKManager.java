// Stand-in for the ZA ID-card / bank-card OCR SDK (camera recognition, not rebuilt): each verify call starts the scan
// screen for a result and computes nothing. The stand-in screen finishes with RESULT_CANCELED; under Robolectric the
// test supplies the result (extras "side", "KEY_VERIFY_RESULT", "idcardImg", "portraitImg" or "bankNum").
package minofen.com.sdkManager;

import android.app.Activity;
import android.content.Intent;

public class ZAIDBankCardSDKManager {

    static final String EXTRA_SCAN = "scan";

    private static final ZAIDBankCardSDKManager INSTANCE = new ZAIDBankCardSDKManager();

    public static ZAIDBankCardSDKManager getInstance() {
        return INSTANCE;
    }

    public void verifyIDCardFront(Activity activity, int requestCode, String appId, String appKey, String appSecret) {
        start(activity, requestCode, "idcard_front");
    }

    public void verifyIDCardBack(Activity activity, int requestCode, String appId, String appKey, String appSecret) {
        start(activity, requestCode, "idcard_back");
    }

    public void verifyBankCard(Activity activity, int requestCode, String appId, String appKey, String appSecret) {
        start(activity, requestCode, "bankcard");
    }

    private void start(Activity activity, int requestCode, String scan) {
        activity.startActivityForResult(new Intent(activity, CardScanActivity.class).putExtra(EXTRA_SCAN, scan), requestCode);
    }
}
