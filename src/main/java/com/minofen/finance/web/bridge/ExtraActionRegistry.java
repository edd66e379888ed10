/*
 * Adds the card-scanning, face-detection and notify commands to the dispatcher's table. It is
 * called once, from ActionDispatcher's static initializer.
 */
package com.minofen.finance.web.bridge;

import java.util.HashMap;

public class ExtraActionRegistry {

    public static void registerExtraActions(HashMap<String, Class<?>> actions) {
        actions.put("scanBankID", ScanBankCardAction.class);
        actions.put("scanIDCard", ScanIdCardAction.class);
        actions.put("faceDetect", FaceDetectAction.class);
        actions.put("notify", NotifyAction.class);
    }
}
