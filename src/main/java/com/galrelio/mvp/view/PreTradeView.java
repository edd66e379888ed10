/*
 * Declares callbacks for a pre-trade screen. The pre-trade bean, two consume trial beans and a
 * query bean each have their own method. Text arrives through four separate methods: message, tip,
 * error and warning.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MshPreTradeBean;
import com.galrelio.bean.NewConsumeTrialBean;
import com.galrelio.bean.NewConsumeTrialOneBean;
import com.galrelio.bean.PreTradeQueryBean;

public interface PreTradeView extends ActivityView {
    void hideLoading();

    void showPreTrade(MshPreTradeBean bean);

    void showConsumeTrial(NewConsumeTrialBean bean);

    void showConsumeTrialOne(NewConsumeTrialOneBean bean);

    void showPreTradeQuery(PreTradeQueryBean bean);

    void showMessage(String message);

    void showTip(String message);

    void showError(String message);

    void showWarning(String message);
}
