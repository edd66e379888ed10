// Stand-in for the ZA OCR SDK's scan screen: there is no recogniser, so it finishes at once with RESULT_CANCELED.
package minofen.com.sdkManager;

import android.app.Activity;
import android.os.Bundle;

public class CardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
