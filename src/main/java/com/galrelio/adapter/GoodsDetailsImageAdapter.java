/*
 * Shows product detail illustrations at full screen width, one per row. When the item gives its
 * width and height, the row height is set before loading, from the screen width and the aspect
 * ratio. Otherwise the bitmap is loaded first, and the row is resized once it arrives. Both paths
 * load through Glide at original size.
 */
package com.galrelio.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.goodsdetails.LllustrationInfoBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.util.app.BitmapScaler;
import com.galrelio.util.app.AppUtils;

import java.util.List;

public class GoodsDetailsImageAdapter extends BaseQuickAdapter<LllustrationInfoBean, BaseViewHolder> {


    /**
     * Starts with no rows; data is supplied later through the base adapter.
     */
    public GoodsDetailsImageAdapter() {
        this(R.layout.item_imageview, null);
    }

    private GoodsDetailsImageAdapter(int layoutResId, @Nullable List<LllustrationInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LllustrationInfoBean item) {
        convertImage(helper, item);
    }

    protected void convertImage(BaseViewHolder helper, LllustrationInfoBean item) {
        final ImageView imageView = helper.getView(R.id.item_root_image);
        ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
        options.errorRes = R.mipmap.ic_fullscreen_figure;
        options.placeholderRes = R.mipmap.ic_fullscreen_figure;

        // with a known size the height is set up front, otherwise it follows the loaded bitmap
        if (item.getAttaHeight() > 0 && item.getAttaWidth() > 0) {
            // Multiplying before dividing keeps integer precision; for example, a 1080-pixel
            // screen and an 800-wide by 1200-high image give 1080 * 1200 / 800 = 1620 pixels.
            int imgHeight = AppUtils.getScreenWidth(helper.itemView.getContext()) * item.getAttaHeight() / item.getAttaWidth();
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = imgHeight;
            imageView.setLayoutParams(params);
            // The bitmap is set through a view-bound target at original size, so the height fixed above is kept.
            Glide.with(mContext).load(item.getAttaUrl()).asBitmap().into(new BitmapImageViewTarget(imageView) {
                @Override
                public void getSize(SizeReadyCallback cb) {
                    // Reporting the original size lets Glide load without waiting for the view to
                    // be measured and without downsampling to it.
                    cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                }

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Setting the bitmap directly means the supplied animation is not run.
                    imageView.setImageBitmap(bitmap);
                }
            });
        } else {
            Glide.with(mContext).load(item.getAttaUrl()).asBitmap().into(new BitmapImageViewTarget(imageView) {
                @Override
                public void getSize(SizeReadyCallback cb) {
                    cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                }

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // A null bitmap leaves the row's height and image unchanged.
                    if (bitmap != null) {
                        // The height comes from BitmapScaler, given the current screen width and
                        // this bitmap.
                        int height = BitmapScaler.getScaledHeight(AppUtils.getScreenWidth(mContext), bitmap);
                        ViewGroup.LayoutParams params1 = imageView.getLayoutParams();
                        params1.height = height;
                        imageView.setLayoutParams(params1);
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }

    }


}
