// Stand-in for ViseLog 1.1.x (com.vise.xiaoyaoyou:viselog, not served): the tree that prints to logcat.
package com.vise.log.inner;

import android.util.Log;

public class LogcatTree extends Tree {
    @Override
    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
