/*
 * Sets the host's title to params.title, or to an empty string when it is missing.
 */
package com.minofen.finance.web.bridge;

public class SetTitleAction extends BridgeAction {

    @Override
    protected void execute() {
        String title = params.optString("title");
        webHost.setTitle(title);
    }
}
