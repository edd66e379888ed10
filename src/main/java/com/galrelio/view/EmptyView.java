/*
 * Placeholder shown when there is no content. It inflates item_empty_view into itself, displays an
 * image and a message, and reports taps on its content area through an optional
 * ContentClickListener. The setters return this, so they can be chained after construction.
 */
package com.galrelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelio.R;

/**
 * 空页面控件
 */

public class EmptyView extends RelativeLayout implements View.OnClickListener {

    private ImageView messageImage;
    private TextView messageText;
    private RelativeLayout contentLayout;
    private Context context;
    private ContentClickListener contentClickListener;

    /**
     * Chainable; a null listener makes taps on the content area do nothing.
     */
    public EmptyView setContentClickListener(ContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
        return this;
    }

    public EmptyView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EmptyView(Context context, String info) {
        super(context);
        this.context = context;
        // initView must come before setMessage and setImage, because those setters write to the
        // inflated child views.
        initView();
        setMessage(info);
    }

    public EmptyView(Context context, String info, int imageRes) {
        super(context);
        this.context = context;
        initView();
        setMessage(info);
        setImage(imageRes);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // views must exist before the styled attributes are applied to them
        initView();
        // Index 0 gives the image, falling back to ic_bill_empty. Index 1 gives the message, which
        // is null when the attribute is absent and then shows as empty text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        setImage(typedArray.getResourceId(0, R.mipmap.ic_bill_empty));
        setMessage(typedArray.getString(1));
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_empty_view, this);
        messageImage = (ImageView) findViewById(R.id.msgImage);
        messageText = (TextView) findViewById(R.id.msgText);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        // Only the content area is wired to this listener, so onClick handles that single id.
        contentLayout.setOnClickListener(this);
    }

    public EmptyView setImage(int resId) {
        messageImage.setImageResource(resId);
        return this;
    }

    public EmptyView setMessage(String str) {
        messageText.setText(str);
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contentLayout:
                if (contentClickListener != null) {
                    contentClickListener.onContentClick();
                }
                break;
        }
    }

    public interface ContentClickListener {
        void onContentClick();
    }
}
