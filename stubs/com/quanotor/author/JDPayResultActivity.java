// Stand-in for the JD Pay SDK's payment screen: nothing can be paid, so it finishes at once with resultCode 1024 and
// a JDP_PAY_FAIL result carrying the reason.
package com.quanotor.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class JDPayResultActivity extends Activity {

    static final String EXTRA_MEMO = "memo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject result = new JSONObject();
        try {
            result.put("resultStatus", "JDP_PAY_FAIL");
            result.put("memo", getIntent().getStringExtra(EXTRA_MEMO));
            result.put("result", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResult(JDPayAuthor.JDPAY_RESULT_CODE, new Intent().putExtra("jdpay_Result", result.toString()));
        finish();
    }
}
