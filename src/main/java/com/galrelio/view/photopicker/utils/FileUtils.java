/*
 * Reports whether a non-blank path names an existing file, returning false for null or
 * whitespace-only paths.
 */
package com.galrelio.view.photopicker.utils;

import java.io.File;

public class FileUtils {
    public static boolean fileExists(String path) {
        boolean result = false;

        if (path != null && path.trim().length() > 0) {
            // Any exception from the existence check is swallowed and the method returns false.
            try {
                if (new File(path).exists()) {
                    result = true;
                }
            } catch (Exception e) {

            }
        }

        return result;
    }
}
