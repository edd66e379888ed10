/*
 * Sets this feedback screen's title and fills its bound ServiceTypeView with three options named
 * "aaa0" to "aaa2" with codes "0" to "2", so a chosen option can later be read back as an
 * ApplyTypeBean.
 */
package com.galrelio.ui.activity.ideatick;

import android.os.Bundle;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.ApplyTypeBean;
import com.galrelio.ui.activity.ideatick.view.ServiceTypeView;

/**
 * 意见反馈
 */
public class IdeaTicklingActivity extends TitleActivity {

  @BindView(R.id.typeView)
  ServiceTypeView typeView;

  @Override
  protected void initViewAndData(Bundle saveInstanceState) {
    setTitle("意见反馈");
    initTypeView();
  }

  public void initTypeView() {
    // Clearing first means that calling initTypeView again replaces the options instead of
    // appending duplicates.
    typeView.clear();
    for (int i = 0; i < 3; i++) {
      ApplyTypeBean bean = new ApplyTypeBean();
      bean.setName("aaa" + i);
      bean.setCode(i + "");
      typeView.addBeanType(bean);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_idea_tickling_view;
  }
}
