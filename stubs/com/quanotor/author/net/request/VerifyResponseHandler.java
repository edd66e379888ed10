// Stand-in for the JD Pay SDK's app-key verification response handler: it hands a refusal on to the caller's callback.
package com.quanotor.author.net.request;

import com.quanotor.author.net.callback.ResultCallback;

public class VerifyResponseHandler {

    private final AppKeyVerifier verifier;
    private final ResultCallback callback;

    public VerifyResponseHandler(AppKeyVerifier verifier, ResultCallback callback) {
        this.verifier = verifier;
        this.callback = callback;
    }

    public void onFailure(String code, String msg) {
        callback.onFinish();
        callback.onFailure(code, msg);
    }
}
