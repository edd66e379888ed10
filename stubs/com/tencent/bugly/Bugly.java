// Stand-in for Tencent Bugly (crash reporting that uploads to Bugly's servers): not rebuilt, so init does nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
    }
}
