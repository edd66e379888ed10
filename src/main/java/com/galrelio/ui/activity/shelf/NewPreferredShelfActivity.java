/*
 * Shows the product list for one shelf category. start validates the id and opens the screen. On
 * creation the presenter loads the category types for that id, and showShelvesTypes sets the title
 * from the first type and places a rack fragment in the content container. showTypeMessage hides
 * the loading dialog and moves the loading layout between the success, empty and no-network
 * states.
 */
package com.galrelio.ui.activity.shelf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.shelves.OverseasShelvesTypeBean;
import com.galrelio.mvp.presenter.ShelvesPresenter;
import com.galrelio.mvp.view.OverseasShelvesView;
import com.galrelio.ui.fragment.shelf.OverseasShoppingRackFragment;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;
import com.galrelio.view.status.LoadingLayout;

import java.util.List;

public class NewPreferredShelfActivity extends TitleActivity<ShelvesPresenter> implements OverseasShelvesView{

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Read from the "itemId" extra; it falls back to 0 when the screen is opened without start.
     */
    private long itemId;

    /**
     * Stays null until a category arrives. showTypeMessage uses it to choose between the empty
     * state and the content.
     */
    private OverseasShoppingRackFragment rackFragment = null;

    /**
     * Ids of 0 or below get a toast and no launch. The intent is started from the application's
     * current activity.
     */
    public static void start(long itemId) {
        if (itemId<=0){
            ToastUtils.show(MainApplication.getApplication(),"数据异常");
        }else{
            Intent intent=new Intent(MainApplication.getApplication(), NewPreferredShelfActivity.class);
            intent.putExtra("itemId", itemId);
            MainApplication.getApplication().getActivity().startActivity(intent);
        }
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        itemId=getIntent().getLongExtra("itemId",0);
        // The dialog opened here is closed by hideLoading in showTypeMessage.
        showLoadingDialog(null);
        getPresenter().loadShelvesTypes(itemId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newpreferred_shelf;
    }

    @Override
    public void showShelvesTypes(List<OverseasShelvesTypeBean> beans) {
        // A null or empty list sets the empty state. Only the first element is used, and if that
        // element is null nothing changes.
        if (beans != null && beans.size() > 0) {
            OverseasShelvesTypeBean bean = beans.get(0);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getDisplayName())) {
                    setTitle(bean.getDisplayName());
                }else{
                    setTitle("商品列表");
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                rackFragment = OverseasShoppingRackFragment.newInstance(1,bean, true);
                // replace swaps out any fragment already in ft_content, so a repeated callback
                // does not stack fragments.
                transaction.replace(R.id.ft_content,rackFragment).commit();
            }
        }else{
            // 空数据
            loadingLayout.setStatus(LoadingLayout.EMPTY);
        }
    }

    @Override
    public void showMainGoods(MainGoodsInfoBean bean) {

    }

    @Override
    public void showTypeMessage(int code, String errorMessage) {
        // 200 marks the content as loaded. -1 branches on connectivity. Any other code toasts the
        // given message and shows content only if a fragment was already added.
        switch (code){
            case 200:
                showContent();
                hideLoading();
                break;
            case -1:
                hideLoading();
                if (!AppUtils.isNetworkConnected(getActivity2())){
                    showToast("网络异常,请检查网络");
                    // 无网络
                    loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
                }else{
                    showToast("页面出错了！");
                    loadingLayout.setStatus(LoadingLayout.EMPTY);
                }
                break;
            default:
                hideLoading();
                showToast(errorMessage);
                if (rackFragment==null){
                    loadingLayout.setStatus(LoadingLayout.EMPTY);
                }else{
                    showContent();
                }
                break;
        }
    }

    /**
     * The status is set only when it differs, so repeated success callbacks do not reset the
     * layout.
     */
    public void showContent() {
        // 0 为加载成功的状态
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }
}
