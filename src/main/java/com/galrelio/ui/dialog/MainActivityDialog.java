/*
 * Promotional popup that shows a remote image and opens its link in the in-app browser when
 * tapped. The constructor builds a 250 by 432 dp layout with a close icon but does not show the
 * dialog. setWindowInfo starts the Glide load, and the dialog shows itself only once the image is
 * ready, so a failed load leaves it hidden. Tapping the image starts BrowserActivity with the link
 * URL and dismisses; the close icon only dismisses.
 */
package com.galrelio.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galrelio.R;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.MainActivityWindowInfo;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.DensityUtil;

public class MainActivityDialog extends CommonDialog {

    private View      contentView;
    /**
     * Used for the Glide request and to start the browser activity.
     */
    private Context   dialogContext;
    private ImageView activityImage;

    public MainActivityDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    public MainActivityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.dialogContext = context;
        initView(context);
    }

    /**
     * Each call starts a new image load and replaces the image click handler. Both callbacks
     * return false, so Glide keeps its default handling and still puts the image into
     * activityImage.
     */
    public void setWindowInfo(final MainActivityWindowInfo windowInfo) {
        RequestListener<String, GlideDrawable> loadListener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The dialog is shown here rather than in setWindowInfo, so it never appears with
                // an empty image.
                show();
                return false;
            }
        };
        Glide.with(dialogContext)
                .load(windowInfo.getImageUrl())
                .listener(loadListener)
                .into(activityImage);

        activityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // windowInfo is captured as final, so the link opened always belongs to the image
                // loaded in the same call.
                dialogContext.startActivity(BrowserActivity.createIntent(windowInfo.getLinkUrl()));
                dismiss();
            }
        });
    }

    private void initView(@NonNull Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_main_activity, null);
        withClickable(false);
        withShowTitle(false);
        ImageView closeImg = (ImageView) contentView.findViewById(R.id.iv_image_down);
        activityImage = (ImageView) contentView.findViewById(R.id.iv_activity);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        withFooterView(contentView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(context, 250), dpToPx(context, 432));
        contentView.setLayoutParams(layoutParams);
        // The content and button containers get transparent rounded backgrounds, so only the image
        // and close icon show.
        getContentView().setBackground(ShapeUtil.createRoundRect(getColor(context, R.color.transparent), dpToPx(context, 3)));
        getButtonView().setBackground(ShapeUtil.createRoundRect(getColor(context, R.color.transparent), dpToPx(context, 3)));
    }

    private int dpToPx(Context context, int value) {
        return DensityUtil.dp2px(context, value);
    }

    private int getColor(Context context, int color) {
        return context.getResources().getColor(color);
    }

}
