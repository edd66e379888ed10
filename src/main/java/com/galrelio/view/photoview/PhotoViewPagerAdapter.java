/*
 * Pager adapter that builds one zoomable PhotoView per image string, loads it through the shared
 * image loader, and reports taps with the page position to an optional listener. instantiateItem
 * delegates to createPageView, which adds the view to the container and returns it as the page
 * key; destroyItem removes that same view and isViewFromObject matches by identity.
 */
package com.galrelio.view.photoview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewPagerAdapter extends PagerAdapter {

    /**
     * A private copy, so later changes to the caller's list do not alter the page count.
     */
    private List<String> images = new ArrayList<>();
    private OnPhotoClickListener listener;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    public PhotoViewPagerAdapter(List<String> images) {
        // Null or empty input leaves zero pages.
        if (images != null && !images.isEmpty()) {
            this.images.addAll(images);
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public View createPageView(ViewGroup parent, final int position) {

        PhotoView photoView = new PhotoView(parent.getContext());

        // The attacher consumes touches, so a tap arrives through the view-tap listener.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View v, float x, float y) {
                // The listener field is read at tap time, so calling setListener after pages exist
                // still applies to them.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });

        ImageLoaderHolder.getInstance().displayWithOptions(photoView, images.get(position), ImageLoader.ImageOptions.defaultOptions());
        parent.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
