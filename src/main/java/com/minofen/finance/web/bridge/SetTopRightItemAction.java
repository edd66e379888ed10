/*
 * Passes params.name and params.callback to the host's top-right item; a missing value becomes an
 * empty string.
 */
package com.minofen.finance.web.bridge;

public class SetTopRightItemAction extends BridgeAction {

    @Override
    protected void execute() {
        String name = params.optString("name");
        String callback = params.optString("callback");
        webHost.setTopRightItem(name, callback);
    }
}
