// Stand-in for the JD Pay SDK's request callback.
package com.quanotor.author.net.callback;

public interface ResultCallback {

    void onFinish();

    void onFailure(String code, String msg);
}
