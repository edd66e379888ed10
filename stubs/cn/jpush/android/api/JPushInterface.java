// Stand-in for the JPush Android SDK (not served; native JCore and a long-lived push connection): push is not rebuilt,
// so these calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
