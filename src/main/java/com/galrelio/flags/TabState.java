/*
 * Serves as a process-wide singleton holding three boolean flags, fragment1 to fragment3, all
 * false until a setter changes them. getInstance creates the single object lazily, and every
 * caller then reads and writes the same flags.
 */
package com.galrelio.flags;

public class TabState {
    private static TabState instance = null;

    private boolean fragment1 = false;
    private boolean fragment2 = false;
    private boolean fragment3 = false;

    private TabState() {
    }

    public static TabState getInstance() {
        // Double-checked creation: the outer test skips locking once the instance exists. The
        // inner test stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (TabState.class) {
                if (instance == null) {
                    instance = new TabState();
                }
            }
        }
        return instance;
    }

    public boolean isFragment1() {
        return fragment1;
    }

    public void setFragment1(boolean fragment1) {
        this.fragment1 = fragment1;
    }

    public boolean isFragment2() {
        return fragment2;
    }

    public void setFragment2(boolean fragment2) {
        this.fragment2 = fragment2;
    }

    public boolean isFragment3() {
        return fragment3;
    }

    public void setFragment3(boolean fragment3) {
        this.fragment3 = fragment3;
    }

    @Override
    public String toString() {
        return "CouponsLoadResultEvent{" +
                "fragment1=" + fragment1 +
                ", fragment2=" + fragment2 +
                ", fragment3=" + fragment3 +
                '}';
    }
}
