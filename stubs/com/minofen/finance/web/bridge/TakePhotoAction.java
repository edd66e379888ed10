// Device stand-in for the finance SDK's take-photo bridge action: after the camera permission it starts the camera app
// (ACTION_IMAGE_CAPTURE into photoUri) for a result and computes nothing itself; the reply is the photo the camera
// wrote, as a base64 JPEG. The WebHost fragment hands its activity result to onActivityResult.
package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.github.dfqin.grantor.PermissionsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class TakePhotoAction extends BridgeAction {

    public static final int REQUEST_TAKE_PHOTO = 3102;

    Uri photoUri;

    @Override
    protected void execute() {
        Activity activity = ((Fragment) webHost).getActivity();
        try {
            photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (Exception e) {
            // Without storage access the camera returns only its thumbnail (extra "data").
            photoUri = null;
        }
        PermissionsUtil.requestPermission(activity, new TakePhotoPermissionCallback(this), Manifest.permission.CAMERA);
    }

    void startCamera(Uri uri) {
        Activity activity = ((Fragment) webHost).getActivity();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            sendResult(-2);
            return;
        }
        ((Fragment) webHost).startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            sendResult(-3);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (photoUri != null) {
                InputStream in = ((Fragment) webHost).getActivity().getContentResolver().openInputStream(photoUri);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (out.size() == 0) {
            sendResult(-3);
            return;
        }
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("image", "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            cb.putOpt("response", response);
            cb.putOpt("callbackId", successCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }

    // -1: camera permission denied; -2: no camera app; -3: cancelled or no photo
    void sendResult(int code) {
        if (photoUri != null) {
            // drop the empty gallery entry made for the photo that was not taken
            ((Fragment) webHost).getActivity().getContentResolver().delete(photoUri, null, null);
        }
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("code", String.valueOf(code));
            response.put("message", code == -1 ? "没有摄像头访问权限" : code == -2 ? "没有可用的相机" : "拍照已取消");
            cb.putOpt("response", response);
            cb.putOpt("callbackId", failCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }
}
