/*
 * Builds ACTION_DIAL intents, which unlike ACTION_CALL need no permission, since the user still
 * presses call.
 */
package com.galrelio.util.app;

import android.content.Intent;
import android.net.Uri;

/**
 * 常用 Intent
 */
public class IntentUtils {

    /** Opens the dialler with the number filled in. */
    public static Intent getCallIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }
}
