/*
 * Inherits all FileProvider behaviour unchanged, adding no members of its own.
 */
package com.galrelio.view;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
