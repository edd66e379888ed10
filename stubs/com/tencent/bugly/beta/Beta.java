// Stand-in for Tencent Bugly's upgrade module (Beta): hot patching through Bugly is not rebuilt, so installing Tinker
// does nothing.
package com.tencent.bugly.beta;

public class Beta {

    public static void installTinker() {
    }

    public static void installTinker(Object applicationLike) {
    }
}
