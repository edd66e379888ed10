// Stand-in for android.support.multidex 1.0.3: a JVM run loads every class from one class path, and the real install
// fails there, so install does nothing.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    public static void install(Context context) {
    }
}
