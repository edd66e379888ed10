/*
 * Static helpers over the Android framework: connectivity, package version and manifest meta-data,
 * device and screen facts, view visibility and measuring, dialling, bitmap decoding and saving,
 * URL query parsing, MD5 hashing and reflection on generic superclasses. Version lookups go
 * through the process-wide MainApplication context, while most other helpers use the context
 * passed in. The helpers share no state, so each can be called alone.
 */
package com.galrelio.util.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import com.galrelio.application.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用、设备、屏幕与网络的常用方法
 */
public class AppUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads this app's own package through the application context; NameNotFoundException is
     * rethrown as IllegalStateException, so the version getters never return a null package.
     */
    private static PackageInfo packageInfo() {
        Context context = MainApplication.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static AppInfo getAppInfo() {
        return new AppInfo();
    }

    /**
     * Holds no state; its getter runs the static lookup on every call.
     */
    public static class AppInfo {
        public String getVersionName() {
            return AppUtils.getVersionName();
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Reads the manifest meta-data named key (e.g. "UMENG_CHANNEL"); "" when it is absent. */
    public static String getChannel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all; toString turns a
            // numeric value into text, so an integer 5 gives "5".
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when both lists hold the same elements (order ignored); false when either is null. */
    public static boolean haveSameElements(List<String> a, List<String> b) {
        // Sizes are compared first, then containment both ways, so ["a","b"] and ["b","a"] count
        // as the same.
        return a != null && b != null && a.size() == b.size() && a.containsAll(b) && b.containsAll(a);
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks the framework's status_bar_height dimension up by name; id 0 means it is not
        // defined and gives a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Gives the status-bar placeholder view a top padding of the status bar's height. */
    public static void applyStatusBarPadding(View view) {
        // Only the top padding is replaced, so calling it twice sets the same value rather than
        // adding to it.
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(view.getContext()), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /** Measures the view unconstrained: {measured height, measured width}. */
    public static int[] measureView(View view) {
        // UNSPECIFIED with size 0 lets the view take the size it wants with no parent limit, so
        // wrap_content sizes come back even before layout.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredHeight(), view.getMeasuredWidth()};
    }

    public static void hideKeyboard(Activity activity, View view) {
        KeyboardUtil.hideKeyboard(view);
    }

    /** Opens the dialler with the number, or calls it at once when direct is true. */
    public static void callPhone(Context context, String phone, boolean direct) {
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission; the dial intent
        // only fills in the number.
        Intent intent = direct ? new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)) : IntentUtils.getCallIntent(phone);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Plain base64 or a data URI ("data:image/jpeg;base64,...", as the fintech SDK hands images on). */
    public static Bitmap decodeBase64Bitmap(String base64) {
        // With no comma indexOf gives -1, so +1 gives 0 and the whole string is decoded;
        // "data:image/jpeg;base64,AAAA" decodes only "AAAA". decodeByteArray gives null when the
        // bytes are not an image.
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Saves the bitmap as JPEG under the app's files dir; name starts with "/". */
    public static void saveBitmapWithName(Context context, Bitmap bitmap, String name) {
        try {
            // The name is appended to the files dir path as it is, so "/a.jpg" lands at
            // files/a.jpg; an existing file is overwritten.
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir().getPath() + name));
            try {
                // Quality 100 is the highest JPEG quality; the inner finally closes the stream
                // even when compress throws, and an IOException is only logged.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The query of a URL as a map: "a://b?x=1&y=2" gives {x=1, y=2}. */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        int mark = url.indexOf('?');
        if (mark == -1) return params;
        for (String pair : url.substring(mark + 1).split("&")) {
            int eq = pair.indexOf('=');
            // Only values are URL-decoded, keys stay raw; eq > 0 skips pairs such as "=1", a pair
            // without '=' maps to "", and a repeated key keeps its last value. Example:
            // "?x=a%20b&flag" gives {x=a b, flag=}.
            if (eq > 0) params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            else if (!pair.isEmpty()) params.put(pair, "");
        }
        return params;
    }

    /** MD5 hex of the three strings joined. */
    public static String hashThreeStrings(String a, String b, String c) {
        try {
            // Joined with no separator, so only the combined text counts: ("ab","c","") and
            // ("a","bc","") hash alike, and a null argument joins as "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest((a + b + c).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff gives 0..255 per byte and %02x pads to two digits, so the result
            // is always 32 lowercase hex characters.
            for (byte d : digest) sb.append(String.format("%02x", d & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The class of the index-th type argument of the nearest generic superclass of clazz,
     * e.g. index 0 of XActivity extends BaseActivity&lt;XPresenter&gt; gives XPresenter; null if none.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getSuperclassTypeArgument(Class<?> clazz, int index) {
        // Starts at clazz itself and checks each class's direct generic superclass, so the nearest
        // parameterized ancestor wins; the walk stops before Object.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // An index out of range, or an argument that is not a plain Class such as a type
                // variable or List<String>, moves on to the next superclass rather than failing.
                if (index < args.length && args[index] instanceof Class) return (Class<T>) args[index];
            }
        }
        return null;
    }
}
