/*
 * Callback that receives the pager position of a tapped photo.
 */
package com.galrelio.view.photoview;

public interface OnPhotoClickListener {
    void onClick(int pos);
}
