/*
 * Ties a PlaceholderView to CarrierModel; its one form-submit method receives five fields and does
 * nothing with them.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.mvp.model.CarrierModel;
import com.galrelio.mvp.view.PlaceholderView;

public class OperatorPresenter extends BasePresenter<PlaceholderView, CarrierModel> {

    public void submitOperatorForm(String realName, String usrName, String type, String idCard, String pwd) {

    }
}
