/*
 * Rounded text button in a primary or outline style, built either in code with its text, style and
 * click handler, or from XML with text and style attributes. applyStyle sets the shared size,
 * padding and corner shape, then hands off to the style-specific method, which colors and installs
 * the background. The margin helpers return the view, so they can be chained after construction.
 */
package com.galrelio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;

@SuppressLint("ViewConstructor")
public class BtnView extends android.support.v7.widget.AppCompatTextView {


    public static final int STYLE_PRIMARY    = 0xBD;
    public static final int STYLE_OUTLINE    = 0xBE;


    private int     style;
    private String  text;
    private Context context;
    private GradientDrawable background;


    public BtnView( Context context, String text, int style,
                                   OnClickListener onClickListener) {
        super( context);

        this.context = context;
        this.style   = style;

        applyStyle();

        setText( text);
        setOnClickListener( onClickListener);
    }


    public BtnView( Context context, @Nullable AttributeSet attrs) {
        super( context, attrs);

        this.context = context;
        TypedArray tyedArray = context.obtainStyledAttributes( attrs, R.styleable.BtnView);

        // Falls back to STYLE_PRIMARY when the style attribute is absent.
        style     = tyedArray.getInteger(1, STYLE_PRIMARY);
        setText( tyedArray.getString(0));

        applyStyle();
    }


    public void applyStyle() {

        // The same 5dp value serves as the corner radius and as the padding on every side.
        int cornerRadius = DensityUtil.dp2px( context, 5);
        background = new GradientDrawable();
        background.setCornerRadii( new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});

        // The size is given in dp, not sp, so it does not follow the user's font scale.
        setTextSize( TypedValue.COMPLEX_UNIT_DIP, 14);
        setMinWidth( DensityUtil.dp2px( getContext(), 75));

        setGravity( Gravity.CENTER);
        setPadding( cornerRadius, cornerRadius,  cornerRadius,  cornerRadius);

        // A style other than the two constants matches no case, so the view gets the size and
        // padding but keeps its default background and text color.
        switch( style) {
            case STYLE_PRIMARY:
                applyPrimaryStyle();
                break;

            case STYLE_OUTLINE:
                applyOutlineStyle();
                break;
        }
    }


    public void applyPrimaryStyle() {

        background.setColor( ContextCompat.getColor( context, R.color.color_FBC200));
        setTextColor( ContextCompat.getColor( context, R.color.color_ffffff));

        setBackground( background);
    }


    public void applyOutlineStyle() {

        int strokeWidth = DensityUtil.dp2px( context, 1);
        background.setColor( ContextCompat.getColor( context, R.color.color_ffffff));
        background.setStroke(strokeWidth, ContextCompat.getColor( context, R.color.color_909090));

        setTextColor( ContextCompat.getColor( context, R.color.color_909090));

        setBackground( background);
    }


    /**
     * Creates fresh LinearLayout parameters that replace any earlier ones, so calling
     * withLeftMargin and withRightMargin together keeps only the margin from the last call.
     */
    public BtnView withLeftMargin() {

        int marginLeft = DensityUtil.dp2px( context, 10);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins( marginLeft, 0, 0 ,0);

        setLayoutParams( layoutParams);
        return this;
    }


    public BtnView withRightMargin() {

        int marginRight = DensityUtil.dp2px( context, 10);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins( 0, 0, marginRight, 0);

        setLayoutParams( layoutParams);
        return this;
    }
}
