/*
 * Adds nothing to FileProvider; all content URI sharing behaviour is inherited unchanged.
 */
package com.galrelio.view.photopicker.utils;

import android.support.v4.content.FileProvider;

public class PhotoFileProvider extends FileProvider {
}
