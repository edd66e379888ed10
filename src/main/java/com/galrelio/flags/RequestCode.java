/*
 * Holds six fixed int constants named as request codes, plus a mutable int wrapper with a getter
 * and setter. The constants and the wrapper are independent of each other.
 */
package com.galrelio.flags;

public class RequestCode {
    public static final int REQUEST_CODE_1 = 53353;
    public static final int REQUEST_CODE_2 = 656632;
    public static final int REQUEST_CODE_3 = 23323;
    public static final int REQUEST_CODE_4 = 454432;
    public static final int REQUEST_CODE_5 = 346754;
    public static final int REQUEST_CODE_6 = 876567;

    private int value;

    public RequestCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
