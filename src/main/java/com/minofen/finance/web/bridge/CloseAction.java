/*
 * Closes the hosting web window when the page sends "close"; no reply is sent.
 */
package com.minofen.finance.web.bridge;

public class CloseAction extends BridgeAction {

    @Override
    protected void execute() {
        webHost.closeWindow();
    }
}
