package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getAddressBook：读取通讯录（姓名、电话），拒绝授权时回复 -1
 */
public class AddressBookAction extends BridgeAction {

    @Override
    protected void execute() {
        Activity activity = ((android.app.Fragment) webHost).getActivity();
        PermissionsUtil.requestPermission(activity, new PermissionCallback(this, activity), Manifest.permission.READ_CONTACTS);
    }

    void readAddressBook(Activity activity) {
        JSONArray contacts = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                JSONObject item = new JSONObject();
                item.put("name", cursor.getString(0));
                item.put("phone", cursor.getString(1));
                contacts.put(item);
            }
        } catch (Exception e) {
            // 部分系统授权后仍不给读
            sendResult(activity, -2);
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("contacts", contacts);
            cb.putOpt("response", response);
            cb.putOpt("callbackId", successCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }

    // -1: 拒绝授权; -2: 读取失败
    void sendResult(Activity activity, int code) {
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("code", String.valueOf(code));
            response.put("message", code == -1 ? "没有通讯录访问权限" : "无法读取通讯录");
            cb.putOpt("response", response);
            cb.putOpt("callbackId", failCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }

    private static class PermissionCallback implements PermissionListener {
        final AddressBookAction outer;
        final Activity activity;

        PermissionCallback(AddressBookAction outer, Activity activity) {
            this.outer = outer;
            this.activity = activity;
        }

        @Override
        public void permissionGranted(@NonNull String[] permissions) {// 获得用户授权后
            outer.readAddressBook(this.activity);
        }

        @Override
        public void permissionDenied(@NonNull String[] permissions) {//用户拒绝授权
            outer.sendResult(activity, -1);
        }
    }
}
