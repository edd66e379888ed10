/*
 * Turns a bridge URL from the web page into a ready BridgeAction. The URL's "command" query
 * parameter holds JSON: its "func" picks a registered class, and its "params" object is handed to
 * the new instance. The table is filled once, when the class loads, first with the built-in names
 * and then with ExtraActionRegistry's, so a later put under an equal key replaces an earlier one.
 */
package com.minofen.finance.web.bridge;

import android.net.Uri;

import com.minofen.finance.config.Logger;
import com.minofen.finance.web.WebHost;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionDispatcher {

    /**
     * Maps a func name to a BridgeAction subclass. Each class needs a public no-argument
     * constructor, because instances are made by reflection.
     */
    private static final HashMap<String, Class<?>> commands;

    static {
        commands = new HashMap<>();
        commands.put("close", CloseAction.class);
        commands.put("scanQRCode", ScanQrCodeAction.class);
        commands.put("setTitle", SetTitleAction.class);
        commands.put("getAddressBook", AddressBookAction.class);
        commands.put("setTopRightItem", SetTopRightItemAction.class);
        commands.put("getAppInfo", AppInfoAction.class);
        commands.put("getIPAddress", IpAddressAction.class);
        commands.put("getBusinessInfo", BusinessInfoAction.class);
        commands.put("getDeviceFingerprint", DeviceFingerprintAction.class);
        commands.put("takePhoto", TakePhotoAction.class);
        commands.put("showSettingDialog", ShowSettingDialogAction.class);
        commands.put("hideNaviBack", HideNaviBackAction.class);
        ExtraActionRegistry.registerExtraActions(commands);
    }

    public static BridgeAction createAction(String url, WebHost webHost){
        BridgeAction action = null;
        try {
            Uri uri = Uri.parse(url);
            String commandStr = uri.getQueryParameter("command");
            JSONObject json = new JSONObject(commandStr);
            String func = json.optString("func");
            Class aClazz = commands.get(func);
            // An unregistered func, or a missing one (optString gives ""), falls back to
            // UnknownAction, which answers the page's fail callback.
            if(aClazz == null){
                action = new UnknownAction();
            } else {
                action = (BridgeAction)(aClazz.getConstructor().newInstance());
            }
            action.setWebHost(webHost);
            JSONObject params = json.optJSONObject("params");
            action.setParams(params);
        }catch(JSONException jsonE) {
            Logger.logError(jsonE.getMessage());
        }catch(Exception e) {
            Logger.logError(e.getMessage());
        }
        // Null when the command parameter is absent, is not valid JSON, or construction throws.
        // The error is only logged, so callers must check for null.
        return action;
    }
}
