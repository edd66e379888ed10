/*
 * Single no-argument callback; BasePresenter calls its model's run when detaching.
 */
package com.galrelio.base.callback;

public interface Callback2 {

    void run();
}
