/*
 * Static helpers that adjust an EditText. One toggles its focusability. The others replace its key
 * listener with a DigitsKeyListener subclass that limits input to a fixed or caller-given
 * character set and reports a password input-type variation.
 */
package com.galrelio.util.app;

import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

public class EditTextHelper {
    /**
     * Both focus flags are set together so key and touch focus agree. Focus is requested only when
     * enabling; disabling does not move focus elsewhere.
     */
    public static void setEditTextFocusable(EditText editText, boolean flag) {
        editText.setFocusable(flag);
        editText.setFocusableInTouchMode(flag);
        if (flag) {
            editText.requestFocus();
        }
    }

    /**
     * Accepts only the 26 ASCII letters in each case plus the digits 0–9, 62 characters in all;
     * DigitsKeyListener filters out any other typed character.
     */
    public static void setAlphanumericInput(EditText editText )
    {
        editText.setKeyListener(new DigitsKeyListener()
        {
            @Override
            public int getInputType()
            {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars()
            {
                return "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
            }
        });
    }

    /**
     * acceptedChars is captured and turned into a new array each time the listener asks for it. A
     * null string would throw NullPointerException at that point rather than here.
     */
    public static void setAcceptedChars(EditText editText, final String acceptedChars) {
        editText.setKeyListener(new DigitsKeyListener()
        {
            @Override
            public int getInputType()
            {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars()
            {
                return acceptedChars.toCharArray();
            }
        });

    }
}
