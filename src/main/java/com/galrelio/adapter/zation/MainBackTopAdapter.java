/*
 * Supplies a single floating back-to-top button as a vlayout fixed section, pinned by
 * FixLayoutHelper with 20dp offsets. The item view is an ImageView inflated directly in
 * onCreateViewHolder. On each bind it is sized to 35dp square and given the back-to-top bitmap. A
 * tap goes to the adapter's item-click listener with a null adapter argument, so the listener must
 * identify the tap by view or position.
 */
package com.galrelio.adapter.zation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.util.app.DensityUtil;

/**
 * 返回顶部
 */
public class MainBackTopAdapter extends BaseVlayoutAdapter<Boolean, BaseViewHolder> {


    public MainBackTopAdapter() {
        super(R.layout.item_imageview);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Alignment 3 with two 20dp offsets. The offsets are computed from the application
        // context, so they do not depend on any bound view.
        return new com.alibaba.android.vlayout.layout.FixLayoutHelper(3, DensityUtil.dp2px(MainApplication.getApplication(), 20.0F), DensityUtil.dp2px(MainApplication.getApplication(), 20.0F));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept in the base-class field because bindItem reads resources
        // through it.
        context = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_imageview, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindItem(final BaseViewHolder holder, Boolean aBoolean, final int adapterPosition) {
        // Missing data counts as false.
        if (aBoolean == null) {
            aBoolean = false;
        }
        // setGone's flag means visible: true shows the image and false hides it.
        holder.setGone(R.id.item_root_image, aBoolean);
        // The cast holds only while the root view of item_imageview is an ImageView.
        final ImageView imageView = (ImageView) holder.itemView;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dpToPx(35.0F), dpToPx(35.0F));
        imageView.setLayoutParams(layoutParams);
        // The cast requires the drawable to be a BitmapDrawable; the bitmap is set again on every
        // bind.
        BitmapDrawable back_top = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_back_top);
        Bitmap bitmap = back_top.getBitmap();
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is not null-checked, so one must be set before the button can be
                // tapped.
                getOnItemClickListener().onItemClick(null, imageView, adapterPosition);
            }
        });
    }
}
