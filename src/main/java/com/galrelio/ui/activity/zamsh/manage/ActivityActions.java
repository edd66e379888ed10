/*
 * Intent action strings that CreditFlowManager hands to Intent.setAction when it starts a screen
 * after a credit check; implementing this interface lets that class use them unqualified.
 */
package com.galrelio.ui.activity.zamsh.manage;

public interface ActivityActions {
    String NO_ACTION = "";
    String BILLS_LIST_ACTION = "android.intent.action.ACTIVITYBILLSLIST";
    String SELECT_REFUND_LIST_ACTION = "android.intent.action.ACTIVITYSELECTREFUNDLIST";
    String RESET_PASSWORD_ACTION = "android.intent.action.ACTIVITYRESETPASSWORD";
    String SELECTION_BANK_CARD_ACTION = "android.intent.action.SELECTIONBANKCARDACTIVITY";
    String NEW_MSH_PAY_ACTION = "android.intent.action.NEWMSHPAYACTIVITY";
    /**
     * Holds the same string as NEW_MSH_PAY_ACTION, so either constant starts the same action.
     */
    String NEW_MSH_PAY_ACTION_ALT = "android.intent.action.NEWMSHPAYACTIVITY";
    String APPLY_MAIN_ACTION = "android.intent.action.APPLYMAINACTIVITY";
    String MINE_ACTION = "android.intent.action.ACTIVITYMINE";

}
