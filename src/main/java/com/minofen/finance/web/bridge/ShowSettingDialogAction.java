/*
 * Shows a cancelable dialog asking the user to open the app's settings. The title, content and
 * button labels come from params, with built-in texts used when they are empty. Only the positive
 * button acts, opening settings through PermissionsUtil; no reply is sent to the page.
 */
package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.github.dfqin.grantor.PermissionsUtil;

public class ShowSettingDialogAction extends BridgeAction {
    @Override
    protected void execute() {
        final Activity activity = ((android.app.Fragment) webHost).getActivity();
        String title = params.optString("title");
        String content = params.optString("content");
        String cancelString = params.optString("cancel");
        String ensureString = params.optString("ensure");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // With no title in params, setTitle is skipped, so the dialog shows no title at all rather
        // than an empty one.
        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(TextUtils.isEmpty(content) ? "应用无法获取必要权限，是否去设置?" : content);
        builder.setPositiveButton(TextUtils.isEmpty(ensureString) ? "确认": ensureString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PermissionsUtil.gotoSetting(activity);
            }
        });
        // The null listener makes the negative button only dismiss the dialog.
        builder.setNegativeButton(TextUtils.isEmpty(cancelString) ? "取消" : cancelString, null);
        final  AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
}
