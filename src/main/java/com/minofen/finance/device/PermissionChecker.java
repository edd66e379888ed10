package com.minofen.finance.device;

import android.hardware.Camera;

/**
 * 相机是否真的可用：有些系统授了权限却仍不让打开相机
 */
public class PermissionChecker {

    /** Opens and releases the camera; true when that works. */
    public static boolean isGranted() {
        try {
            Camera camera = Camera.open();
            if (camera == null) return false;
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
