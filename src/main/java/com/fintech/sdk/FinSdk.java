package com.fintech.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionsUtil;
import com.github.dfqin.grantor.PermissionListener;

import java.util.HashMap;

import minofen.com.idbankcard.idcard.model.VerifyResult;

public class FinSdk {

    /**
     * FinActivity dispatches on these values, so they must stay distinct and match its checks.
     */
    static final int TYPE_LIVENESS = 1; // 活体
    static final int TYPE_ID_CARD = 2; // 身份证
    static final int TYPE_BANK_CARD = 3; // 银行卡

    static final String EXTRA_KEY = "key";
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_SIDE = "side";

    /**
     * FinActivity reads these when it starts, so setAppInfo must run before any start method.
     */
    static String appId = "";
    static String appKey = "";
    static String appSecret = "";

    /**
     * Maps the key sent with each launch to its callback. Launches in the same millisecond share a
     * key, and put replaces the earlier callback.
     */
    private static HashMap<String, LivenessCallback> livenessCallbacks = new HashMap<>();
    private static HashMap<String, IdCardCallback> idCardCallbacks = new HashMap<>();
    private static HashMap<String, BankCardCallback> bankCardCallbacks = new HashMap<>();

    public static void setAppInfo(String appId, String appKey, String appSecret) {
        FinSdk.appId = appId;
        FinSdk.appKey = appKey;
        FinSdk.appSecret = appSecret;
    }

    /**
     * 启动活体检测
     *
     * @param context  Context
     * @param callback 回调
     */
    public static void startLiveness(final Context context, @NonNull final LivenessCallback callback) {
        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                // The callback is stored before the activity starts, because FinActivity looks it
                // up by this key when the result arrives.
                String key = String.valueOf(System.currentTimeMillis());
                livenessCallbacks.put(key, callback);

                Intent intent = new Intent(context, FinActivity.class);
                intent.putExtra(EXTRA_KEY, key);
                intent.putExtra(EXTRA_TYPE, FinSdk.TYPE_LIVENESS);
                // Needed because the caller's Context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                // The failure is reported directly to the caller, since no key or activity exists
                // for this request.
                callback.onFailure("没有摄像头访问权限");
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * 识别身份证
     *
     * @param context  Context
     * @param isFront  true 识别正面  false 识别背面
     * @param callback 回调
     */
    public static void startIdCardVerify(final Context context, @NonNull final boolean isFront,
                                         @NonNull final IdCardCallback callback) {
        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                String key = String.valueOf(System.currentTimeMillis());
                idCardCallbacks.put(key, callback);
                Intent intent = new Intent(context, FinActivity.class);
                intent.putExtra(EXTRA_KEY, key);
                intent.putExtra(EXTRA_TYPE, FinSdk.TYPE_ID_CARD);
                // FinActivity treats only "0" as front, so the encoding here must stay in step
                // with it.
                intent.putExtra(EXTRA_SIDE, isFront ? "0" : "1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                callback.onFailure("没有摄像头访问权限");
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * 识别银行卡
     *
     * @param context  Context
     * @param callback 回调
     */
    public static void startBankCardVerify(final Context context, @NonNull final BankCardCallback callback) {
        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                String key = String.valueOf(System.currentTimeMillis());
                bankCardCallbacks.put(key, callback);
                Intent intent = new Intent(context, FinActivity.class);
                intent.putExtra(EXTRA_KEY, key);
                intent.putExtra(EXTRA_TYPE, FinSdk.TYPE_BANK_CARD);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                callback.onFailure("没有摄像头访问权限");
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * 获取活体检测回调
     *
     * @param key key
     * @return 回调
     */
    public static LivenessCallback getLivenessCallback(String key) {
        // Returns null for an unknown key, and FinActivity then reports nothing. Each launch
        // reports once, so the callback is removed as it is handed out.
        return livenessCallbacks.remove(key);
    }

    /**
     * 获取身份证识别回调
     *
     * @param key key
     * @return 回调
     */
    public static IdCardCallback getIdCardCallback(String key) {
        // Returns null for an unknown key; removed as it is handed out.
        return idCardCallbacks.remove(key);
    }

    /**
     * 获取银行卡识别回调
     *
     * @param key key
     * @return 回调
     */
    public static BankCardCallback getBankCardCallback(String key) {
        // Returns null for an unknown key; removed as it is handed out.
        return bankCardCallbacks.remove(key);
    }

    /**
     * 活体检测回调
     */
    public interface LivenessCallback {
        /**
         * 检测成功
         *
         * @param base64Image 人脸base64
         */
        void onSuccess(String base64Image);

        /**
         * 检测失败
         *
         * @param errMsg 错误信息
         */
        void onFailure(String errMsg);
    }

    /**
     * 身份证识别回调
     */
    public interface IdCardCallback {
        /**
         * 识别成功
         *
         * @param idCardData IdCardData对象
         */
        void onSuccess(IdCardData idCardData);

        /**
         * 识别失败
         *
         * @param errMsg 错误信息
         */
        void onFailure(String errMsg);
    }

    /**
     * 银行卡识别回调
     */
    public interface BankCardCallback {
        /**
         * 识别成功
         *
         * @param bankNum 银行卡账号
         */
        void onSuccess(String bankNum);

        /**
         * 识别失败
         *
         * @param errMsg 错误信息
         */
        void onFailure(String errMsg);
    }

    /**
     * 身份证识别数据
     */
    public static class IdCardData {
        /**
         * 身份证头像照片
         */
        public String portraitImage;

        /**
         * 身份证证件照
         */
        public String idCardImage;

        /**
         * 身份证识别信息
         */
        public VerifyResult verifyResult;
    }
}
