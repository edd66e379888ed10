/*
 * Shows one repayment record passed in through the intent. start stores the record under the
 * "bean" extra, and initViewAndData reads it back, maps the repayment-type code to a label and
 * fills the text views. If the record is missing, a toast is shown and the views keep their layout
 * contents.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.RefundListActivityBean;
import com.galrelio.util.format.PriceFormatter;

/**
 * 还款明细
 */
public class RefundDetailActivity extends TitleActivity {

    /**
     * Read from the "bean" extra in readIntentExtras; null when the extra is absent.
     */
    private RefundListActivityBean.RepayListBean bean;//还款记录
    @BindView(R.id.stateText)
    TextView stateText;//"还款方式"
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.priceText)
    TextView priceText;//还款金额
    @BindView(R.id.merchantLayout)
    RelativeLayout merchantLayout;
    @BindView(R.id.explainText)
    TextView explainText;
    @BindView(R.id.merchantPriceText)
    TextView merchantPriceText;
    @BindView(R.id.timeText)
    TextView timeText;//还款日期
    @BindView(R.id.oddText)
    TextView oddText;//还款单号

    /**
     * @param repayListBean 重点：使用序列化传递实体
     */
    public static void start(Context activity, RefundListActivityBean.RepayListBean repayListBean) {
        // The key "bean" must match the one read in readIntentExtras. The record travels as a
        // Serializable and is cast back to RepayListBean on the receiving side.
        Intent intent = new Intent(activity, RefundDetailActivity.class);
        intent.putExtra("bean", repayListBean);
        activity.startActivity(intent);
    }

    public void readIntentExtras() {
        bean = (RefundListActivityBean.RepayListBean) getIntent().getSerializableExtra("bean");
    }


    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("还款详情");
        readIntentExtras();
        // A null record means the extra was absent or was not a record, so no field is read from
        // it.
        if (bean == null) {
            showToast("数据异常");
        } else {
            String stateString = "";
            // Codes "1" to "4" each map to a label, for example "3" becomes 批量归集. Any other code,
            // including null, leaves the label empty.
            if ("1".equals(bean.getRepayType())) {
                stateString = "自动代扣";
            } else if ("2".equals(bean.getRepayType())) {
                stateString = "用户主动还款";
            } else if ("3".equals(bean.getRepayType())) {
                stateString = "批量归集";
            } else if ("4".equals(bean.getRepayType())) {
                stateString = "个人线下";
            }

            stateText.setText(stateString);//还款方式
            // Appending "" turns the amount into a string for PriceFormatter, whatever type the
            // getter returns; the formatted result is prefixed with the yen sign.
            priceText.setText("¥" + PriceFormatter.format(bean.getRepayAmount() + "", 2));//还款金额
            // The explanation text repeats the repayment-type label shown above.
            explainText.setText(stateString);
            timeText.setText(bean.getRepayDate());//还款时间
            oddText.setText(bean.getRepayNo());//还款单号
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }


}
