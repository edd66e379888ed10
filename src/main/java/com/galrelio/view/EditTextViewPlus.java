/*
 * Extends ClearEditText with analytics on focus changes and forwards cut, copy and paste to the
 * hosting context. It also hides the clear icon when the field is disabled or made unfocusable,
 * and offers a key listener limited to ASCII letters and digits. Each focus change goes first to
 * an optional FocusChangeListener and then to SensorsTracker. Gaining focus sends InputFocus and
 * starts an InputBlur timer that ends when focus is lost, both labelled with the current hint.
 */
package com.galrelio.view;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;

import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.view.edittext.ClearEditText;

/**
 * title：可过滤
 */
public class EditTextViewPlus extends ClearEditText implements SensorsEventNames {
    /**
     * Checked in onTextContextMenuItem to decide whether the host should be told about clipboard
     * actions.
     */
    private Context context;
    private FocusChangeListener focusListener;

    public EditTextViewPlus(Context context) {
        super(context);
        this.context = context;
        initFocusListener();
    }

    public EditTextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFocusListener();
    }

    private void initFocusListener() {
        // The view registers itself as its own OnFocusChangeListener. A caller that later calls
        // setOnFocusChangeListener would replace it and stop both tracking and focusListener, so
        // outside code should use setOnFocusChangeListeners.
        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focusListener != null) {
                    focusListener.onFocusChanged(focus);
                }
                if (focus) {
                    // On focus gain, the field's hint is sent as InputLabel and the InputBlur
                    // timer starts. On focus loss, the timer ends with the hint as InputLabel.
                    SensorsTracker.track2("InputFocus", new EventParams()
                            .add("InputLabel", getHint() != null ? getHint().toString() : ""));
                    SensorsTracker.trackTimerStart("InputBlur");
                } else {
                    SensorsTracker.trackTimerEnd2("InputBlur", new EventParams()
                            .add("InputLabel", getHint() != null ? getHint().toString() : ""));
                }
            }
        });
    }

    public void clearOnDisable() {
        hideClearIcon();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.cut:
                if (context instanceof ContextMenuListener)
                    ((ContextMenuListener) context).onCut(null);
                break;

            case android.R.id.copy:
                if (context instanceof ContextMenuListener)
                    ((ContextMenuListener) context).onCopy(null);
                break;

            case android.R.id.paste:
                if (context instanceof ContextMenuListener)
                    ((ContextMenuListener) context).onPaste(null);
                break;

            default:
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    public interface ContextMenuListener {
        void onCut(String text);

        void onCopy(String text);

        void onPaste(String text);
    }

    /**
     * Uses a plural name so it does not clash with View's single focus listener, which this class
     * already occupies.
     */
    public void setOnFocusChangeListeners(FocusChangeListener listener) {
        focusListener = listener;
    }

    public interface FocusChangeListener {
        void onFocusChanged(boolean isFocused);
    }

    @Override
    public void setFocusable(boolean focusable) {
        // The clear icon is hidden before the base call whenever the field becomes unfocusable;
        // making it focusable again does not bring the icon back here.
        if (!focusable) {
            clearOnDisable();
        }
        super.setFocusable(focusable);
    }

    @Override
    public void setEnabled(boolean isEnable) {
        if (!isEnable) {
            clearOnDisable();
        }
        super.setEnabled(isEnable);
    }


    public void clearText() {
        setText("");
    }

    public void setDigitsOnly() {
        // Replaces the key listener. The accepted set is the 26 lowercase letters, the 26
        // uppercase letters and the 10 digits. The reported input type is
        // TYPE_TEXT_VARIATION_PASSWORD.
        setKeyListener(new DigitsKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                char[] chars = "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }


}
