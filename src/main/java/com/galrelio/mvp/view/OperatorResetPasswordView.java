package com.galrelio.mvp.view;

/**
 * New carrier password form (implemented by OperatorResetPasswordFragment). OperatorPresenter
 * declares no view callbacks, so this adds nothing to PlaceholderView.
 */
public interface OperatorResetPasswordView extends PlaceholderView {

}
