/*
 * Holds two independent success, failure and message triples: one for a ShareLinkBean and one for
 * a list of InviteListBean.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.InviteListBean;
import com.galrelio.bean.ShareLinkBean;
import com.galrelio.http.ApiException;

import java.util.List;

public interface ShareView extends ActivityView {
    void onShareLink(ShareLinkBean shareLinkBean);

    void onShareLinkMessage(String error);

    void onShareLinkFailed(ApiException error);

    void onInviteList(List<InviteListBean> list);

    void onInviteFailed(ApiException error);

    void onInviteMessage(String error);

}
