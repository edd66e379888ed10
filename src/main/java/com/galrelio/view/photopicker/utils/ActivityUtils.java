/*
 * Lifecycle checks for fragments, contexts and activities that treat null input as active; the
 * fragment and context checks both reduce to the activity check.
 */
package com.galrelio.view.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

public class ActivityUtils {

    //是否活动的

    public static boolean isFragmentActive(Fragment fragment) {
        // A detached fragment, whose getActivity() is null, therefore also counts as active.
        return (fragment == null) || isActivityActive(fragment.getActivity());
    }

    public static boolean isContextActive(Context context) {
        return (context == null) || (!(context instanceof Activity)) || isActivityActive((Activity) context); //这里的context不为空，不是Activity，就返回true，是Activity，并且是活动状态！
    }

    public static boolean isActivityActive(Activity activity) {
        //activity不为空时，只有已销毁（API 17及以上）或正在finish时才返回false
        return (activity == null) || (!(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) && !activity.isFinishing());
    }
}
