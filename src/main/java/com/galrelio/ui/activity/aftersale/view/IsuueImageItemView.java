/*
 * Draws one image tile for the after-sale form: a NetImageView with an optional delete button on
 * top. The image can come from a URL, a bitmap, a resource or an SD card path, but only the SD
 * card setter records the path that getLocalImagePath returns. A delete click reports the tile to
 * its listener and leaves removal to that listener.
 */
package com.galrelio.ui.activity.aftersale.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrelio.R;
import com.galrelio.view.imageview.NetImageView;

public class IsuueImageItemView extends RelativeLayout {


    private NetImageView netImage;
    private ImageView deleteButton;
    private Context context;
    private OnImageDeleteListener deleteListener;
    /**
     * Stays false for tiles created in code; the XML constructor reads it from the first styleable
     * attribute, defaulting to true.
     */
    private boolean showDeleteBtn = false;
    /**
     * Empty until setNetImageSdCardUrl receives a non-empty path.
     */
    private String localImagePath = "";

    public IsuueImageItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public IsuueImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray arrayAttrs = context.obtainStyledAttributes(attrs,R.styleable.IsuueImageItemView);
        // Read before initView runs, because initView applies showDeleteBtn to the button's
        // visibility.
        showDeleteBtn = arrayAttrs.getBoolean(0,true);
        initView();
    }

    public void initView() {

        LayoutInflater.from(context).inflate(R.layout.item_isuue_image_item_view,this);
        netImage = (NetImageView) findViewById(R.id.netImage);
        deleteButton = (ImageView) findViewById(R.id.imageDelete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(deleteListener!=null){
                    deleteListener.onImageDelete(IsuueImageItemView.this);
                }
            }
        });
        if(showDeleteBtn){
            deleteButton.setVisibility(View.VISIBLE);
        }else{
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null url is ignored, leaving whatever image was shown before.
     */
    public void setNetImageUrl(String url){
        if(TextUtils.isEmpty(url) || netImage==null){
            return;
        }
        netImage.setUrl(url);
    }

    public void setNetImageBitmap(Bitmap bitmap){
        if(bitmap==null|| netImage == null){
            return;
        }
        netImage.setImageBitmap(bitmap);
    }

    public void setNetImageRes(int res){
        if(netImage==null){
            return;
        }
        netImage.setImageResource(res);
    }

    public void setNetImageSdCardUrl(String path){
        if (TextUtils.isEmpty(path) || netImage == null) {
            return;
        }
        // Only this setter stores a path; the URL, bitmap and resource setters leave
        // localImagePath unchanged.
        localImagePath = path;
        netImage.setSDCardUrl(path);
    }

    /**
     * Stores the flag and, once the button exists, applies it at once. GONE is used so the hidden
     * button takes no space.
     */
    public void setShowDeleteBtn(boolean show){
        showDeleteBtn = show;
        if(deleteButton!=null){
            if(show){
                deleteButton.setVisibility(View.VISIBLE);
            }else{
                deleteButton.setVisibility(View.GONE);
            }
        }
    }

    public void  setOnImageDeleteListener(OnImageDeleteListener listener){

        deleteListener = listener;
    }

    public interface OnImageDeleteListener {
        void onImageDelete(IsuueImageItemView isuueImageItemView);
    }
    /**
     * Returns the last non-empty path given to setNetImageSdCardUrl, or an empty string.
     */
    public String getLocalImagePath(){

        return localImagePath;
    }
}
