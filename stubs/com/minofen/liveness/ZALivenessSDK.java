// Stand-in for the ZA liveness SDK (face detection on the camera with a native engine and a licence check, not
// rebuilt): startDetect starts the liveness screen for a result and computes nothing. The stand-in screen finishes
// with RESULT_CANCELED; under Robolectric the test supplies the result (extra "key_bean", a LivenessBean).
package com.minofen.liveness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ZALivenessSDK {

    public static final int ZA_DETECT_SUCCESS = 1;

    private static final ZALivenessSDK INSTANCE = new ZALivenessSDK();

    public static ZALivenessSDK getInstance() {
        return INSTANCE;
    }

    public void startDetect(Activity activity, Bundle options, String appId, String appKey, String appSecret, int requestCode) {
        Intent intent = new Intent(activity, LivenessDetectActivity.class);
        if (options != null) {
            intent.putExtras(options);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
