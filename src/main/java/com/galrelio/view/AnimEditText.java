/*
 * Builds a text field with a floating hint by inflating an EditTextViewPlus and an inner
 * TextInputLayout into this layout, then relays their events to optional callbacks. From XML it
 * reads a normal hint, a focus hint, the input type, a maximum length, the enabled state, initial
 * text and a clear-on-disable flag. The focus handler swaps the inner layout's hint between the
 * two hints. Clicks on either child go to the click callback, and the length watcher reports to
 * the input listener. Every setter touches the children, so initViews must run before any of them.
 */
package com.galrelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galrelio.R;

public class AnimEditText  extends TextInputLayout {

    private Context context;

    private EditTextViewPlus editText;
    private TextInputLayout     inputLayout;
    private String normalHint = "", focusHint = "";
    private OnAnimClickListener clickCallback;
    private OnAnimFocusChangeListener focusCallback;
    private OnInputTextListener inputListener;

    public AnimEditText(Context context) {
        super(context);

        this.context = context;
        // Without attributes, both hints stay empty and no length watcher is added.
        initViews();
    }

    public AnimEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();

        TypedArray tyedArray = context.obtainStyledAttributes( attrs, R.styleable.AnimEditText);

        // getString returns null for an absent attribute; a null focus hint leaves the normal hint
        // in place when the field gains focus.
        normalHint = tyedArray.getString( 0);
        focusHint = tyedArray.getString( 1);
        setHint(tyedArray.getString(0));
        setType(tyedArray.getInteger(6, EditorInfo.TYPE_CLASS_TEXT));
        setMaxLength(tyedArray.getInteger(2, 999));
        setEnableds(tyedArray.getBoolean(3, true));
        setEditText( tyedArray.getString( 4));
        // clearOnDisable is called only when attribute 5 is explicitly false; when it is absent it
        // defaults to true and nothing is called.
        if (!tyedArray.getBoolean(5, true)) {
            editText.clearOnDisable();
        }
    }

    public void initViews() {
        LayoutInflater.from( context).inflate( R.layout.view_anim_edittext, this);

        editText    = (EditTextViewPlus) findViewById( R.id.editText);
        inputLayout = (TextInputLayout) findViewById( R.id.inputLayout);

        // The two handlers are field initializers, which run as soon as the superclass constructor
        // returns and so before initViews, so they are already set here.
        editText.setOnClickListener( clickHandler);
        inputLayout.setOnClickListener( clickHandler);

        editText.setOnFocusChangeListener( focusHandler);
    }

    public void setHint( String hint) {
        // Because it takes a String, this overloads rather than overrides TextInputLayout.setHint,
        // and it changes the inner layout's hint, not this one's; null or empty values are
        // ignored.
        if (!TextUtils.isEmpty(hint) && inputLayout != null) inputLayout.setHint(hint);
    }

    public void setMaxLength(int length) {
        // The callback reads inputListener only when the watcher reports the limit, so a listener
        // registered later still receives the report.
        editText.addTextChangedListener( new MaxLengthWatcher(context, editText, length, new MaxLengthWatcher.OnTextLimitListener() {
            @Override
            public void onTextLimited() {
                if (inputListener != null) inputListener.onMaxLengthReached();
            }
        }));
    }

    public void setEnableds(boolean enabled) {
        if (editText != null) editText.setEnabled(enabled);
    }

    public void setEditText( String text) {

        // Empty text is skipped, so neither this method nor setText can clear the field.
        if ( !TextUtils.isEmpty( text) && editText != null)
            editText.setText( text);
    }

    public void setOnInputTingListener( OnInputTextListener listener) {
        inputListener = listener;
    }


    public  void setType(int type){
        editText.setInputType(type);
    }

    public void setText( String text) {

        if( ! TextUtils.isEmpty( text) && editText != null) editText.setText( text);
    }

    public EditText getEditTextView() {
        return editText;
    }

    public String getEditTextContent() {

        return editText.getText().toString();
    }

    View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if( clickCallback != null) clickCallback.onClick( view);
        }
    };

    View.OnFocusChangeListener focusHandler = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {

            // On focus, the focus hint is shown only if it is non-empty; on blur, the normal hint
            // is restored, which setHint ignores when it is empty. For example, with hints "Phone"
            // and "Enter phone", the field shows Enter phone while focused and Phone afterwards.
            if( b) {

                if( !TextUtils.isEmpty( focusHint)) {

                    setHint( focusHint);
                }
            }
            else {
                setHint( normalHint);
            }

            // Runs after the hint change, so the callback sees the updated hint.
            if( focusCallback != null) focusCallback.onFocusChange2( view, b);
        }
    };

    public void setOnAnimEditClickListener(OnAnimClickListener callback) {
        clickCallback = callback;
    }

    public void setOnAnimFocusChangeListener(OnAnimFocusChangeListener callback) {
        focusCallback = callback;
    }

    public interface OnInputTextListener {
        void onMaxLengthReached();
    }

    public interface OnAnimClickListener {
        void onClick(View view);
    }

    public interface OnAnimFocusChangeListener {
        void onFocusChange2(View view, boolean hasFocus);
    }
}
