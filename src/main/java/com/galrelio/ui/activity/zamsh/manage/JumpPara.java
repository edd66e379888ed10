package com.galrelio.ui.activity.zamsh.manage;

import java.util.HashMap;

/**
 * Jump parameters of CreditFlowManager: key → value. Put whole into an Intent as the "_map" extra
 * (each entry is also copied as a String extra); deferredParams keeps one JumpPara per action.
 */
public class JumpPara extends HashMap<String, Object> {
}
