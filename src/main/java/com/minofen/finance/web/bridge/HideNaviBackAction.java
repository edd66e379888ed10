/*
 * Shows or hides the host's back button from params.isHide, which defaults to false when missing.
 */
package com.minofen.finance.web.bridge;

public class HideNaviBackAction extends BridgeAction {

    @Override
    protected void execute() {
        boolean isHide = params.optBoolean("isHide");
        webHost.setNaviBackHidden(isHide);
    }
}
