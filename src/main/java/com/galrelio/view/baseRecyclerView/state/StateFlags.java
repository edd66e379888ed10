/*
 * Contract for an object holding bit-mask states: set, test, add, remove or toggle a mask, with
 * one listener told of each change. STATE_CLEAR and STATE_SET are 0 and 1; STATE_LAST is 1 << 4,
 * that is 16.
 */
package com.galrelio.view.baseRecyclerView.state;

public interface StateFlags {
    /**
     * States
     */
    static final int STATE_CLEAR = 0;
    static final int STATE_SET = 1;

    /**
     * Flags
     */
    final static int STATE_LAST = 1 << 4;



    /**
     * Observers
     */
    public static interface OnStateChangeListener {
        public void onStateChanged(StateFlags sender, int state, boolean set);
    }

    public void setState(int state, boolean set);

    public boolean hasState(int state);

    public void addState(int state);

    public void removeState(int state);

    public void toggleState(int state);

    public void setOnStateChangeListener(OnStateChangeListener listener);
}
