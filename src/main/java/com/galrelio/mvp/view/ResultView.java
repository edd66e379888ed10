/*
 * Defines the result screen contract. Query, bind, submit and cancel each get a success callback
 * carrying one string and a failure callback carrying an ApiException. Five more callbacks deliver
 * title, message, detail, tip and hint text.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.http.ApiException;

public interface ResultView extends ActivityView {
    void onQuerySucceeded(String from);

    void onQueryFailed(ApiException error);

    void onBindSucceeded(String bankId);

    void onBindFailed(ApiException error);

    void onSubmitSucceeded(String tradeNo);

    void onSubmitFailed(ApiException error);

    void onCancelSucceeded(String tradeNo);

    void onCancelFailed(ApiException error);

    void onResultTitle(String title);

    void onResultMessage(String message);

    void onResultDetail(String detail);

    void onResultTip(String tip);

    void onResultHint(String text);
}
