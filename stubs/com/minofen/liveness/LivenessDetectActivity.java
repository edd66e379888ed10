// Stand-in for the ZA liveness SDK's detection screen: there is no detector, so it finishes at once with
// RESULT_CANCELED.
package com.minofen.liveness;

import android.app.Activity;
import android.os.Bundle;

public class LivenessDetectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
