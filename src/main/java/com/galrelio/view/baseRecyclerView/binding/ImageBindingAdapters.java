/*
 * Lets data binding set android:src on an ImageView from an int resource id, via setImageResource.
 */
package com.galrelio.view.baseRecyclerView.binding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

public class ImageBindingAdapters {
    @BindingAdapter("android:src")
    public static void setSrc(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
