/*
 * Base class for every bridge command. The dispatcher sets the host and params, then executeAsync
 * runs execute on a Handler and flushes the host's queued responses afterwards.
 */
package com.minofen.finance.web.bridge;

import android.os.Handler;

import com.minofen.finance.web.WebHost;

import org.json.JSONObject;

public abstract class BridgeAction {
    protected WebHost webHost;
    protected JSONObject params;

    protected abstract void execute();

    public void setWebHost(WebHost webHost) {
        this.webHost = webHost;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void executeAsync(){
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; execute then runs later on that thread.
        Handler h = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                BridgeAction.this.execute();
                BridgeAction.this.webHost.flushResponse();
            }
        };
        h.post(r);
    }

    protected String successCallback() {
        // params is null when the command carried no "params" object; in that case, as when the
        // key is missing, the callback id is empty.
        return params != null ? params.optString("success") : "";
    }

    protected String failCallback() {
        return params != null ? params.optString("fail") : "";
    }

}
