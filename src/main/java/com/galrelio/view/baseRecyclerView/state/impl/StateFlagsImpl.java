/*
 * Keeps all states in one int bit mask; add, remove and toggle all go through setState, which ORs
 * the mask in or clears its bits, then calls the one listener, if set, even when no bit changed.
 */
package com.galrelio.view.baseRecyclerView.state.impl;

import com.galrelio.view.baseRecyclerView.state.StateFlags;

public class StateFlagsImpl implements StateFlags {
    private int flags = 0;
    private OnStateChangeListener listener;

    public StateFlagsImpl() {
    }

    @Override
    public boolean hasState(int state) {
        return ((flags & state) != 0) ? true : false;
    }

    @Override
    public void addState(int state) {
        setState(state, true);
    }

    @Override
    public void removeState(int state) {
        setState(state, false);
    }

    @Override
    public void toggleState(int state) {
        // hasState is true if any bit of the mask is set, so toggling 0b011 on flags 0b101 clears
        // both bits, leaving 0b100.
        if (hasState(state)) {
            removeState(state);
        } else {
            addState(state);
        }
    }

    @Override
    public void setState(int state, boolean set) {
        if (set) {
            flags = flags | state;
        } else {
            flags = flags & ~state;
        }
        if (listener != null) {
            listener.onStateChanged(this, state, set);
        }
    }

    @Override
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }
}
