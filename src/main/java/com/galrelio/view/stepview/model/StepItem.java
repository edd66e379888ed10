/*
 * Holds one step's label and an int state, where the constants mark failed (-1), pending (0) and
 * done (1); a no-argument instance starts with a null label and pending state.
 */
package com.galrelio.view.stepview.model;

public class StepItem {

    public static final int STATE_FAILED = -1, STATE_PENDING = 0, STATE_DONE = 1;
    private String label;
    private int state;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public StepItem() {

    }

    public StepItem(String label, int state) {
        this.label = label;
        this.state = state;
    }
}
