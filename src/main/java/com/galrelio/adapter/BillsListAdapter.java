/*
 * Binds a sectioned bill list. Header rows show an optional title. Item rows are filled in only
 * when statementMode is true: they show a monthly statement's month, outstanding amount, due date
 * and repayment status, and a tap opens the statement's detail screen. With statementMode false,
 * item rows keep whatever their layout provides.
 */
package com.galrelio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.section.BillsSection;
import com.galrelio.ui.activity.zamsh.refund.billsdetail.BillsDetailListActivity;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DateFormatter;

import java.util.List;

public class BillsListAdapter extends BaseSectionQuickAdapter<BillsSection, BaseViewHolder> {
    private Context context;
    /**
     * Chosen at construction; item rows are filled in only when it is true.
     */
    private boolean statementMode;

    public BillsListAdapter(Context context, int layoutResId, int sectionHeadResId, List<BillsSection> data, boolean statementMode) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        this.statementMode = statementMode;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BillsSection item) {
        convertHeader(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillsSection item) {
        convertBill(helper, item);
    }

    protected void convertHeader(BaseViewHolder helper, final BillsSection item) {
        // An empty or null header hides the title instead of leaving blank space.
        if (TextUtils.isEmpty(item.header)) {
            helper.setVisible(R.id.titleText, false);
        } else {
            helper.setVisible(R.id.titleText, true);
            helper.setText(R.id.titleText, item.header);
        }
    }

    protected void convertBill(final BaseViewHolder helper, final BillsSection item) {
        if (statementMode) {
            helper.setText(R.id.titleText, DateFormatter.formatMonth(item.getData().getStatementDate()) + "月账单");
            // The outstanding amount is the due total minus the repaid total, turned into a string
            // and passed to formatAmount with 2 as its second argument; for example, due 1000 and
            // repaid 400 passes "600".
            helper.setText(R.id.priceText, "金额：" + PriceFormatter.formatAmount((item.getData().getDueTotal() - item.getData().getRepaidTotal()) + "", 2) + "元");
            helper.setText(R.id.refundTimeText, "还款时间:" + DateFormatter.formatDate(item.getData().getAgreedRepayDate()));
            // repay status: "0" unpaid, "1" partly repaid, "2" repaid; overdue status "0" means not overdue
            if ("2".equals(item.getData().getRepayStatus())) {
                helper.setTextColor(R.id.refundYesText, ContextCompat.getColor(context, R.color.color_999999));
                // Repaid statements hide the repayment date, and every other status shows it.
                helper.setGone(R.id.refundTimeText, false);
                helper.setText(R.id.refundYesText, "已还款");
            } else {
                helper.setGone(R.id.refundTimeText, true);
                // Any overdue status other than "0", null included, falls through to the red
                // overdue label.
                if ("0".equals(item.getData().getOverdueStatus())) {

                    helper.setTextColor(R.id.refundYesText, ContextCompat.getColor(context, R.color.color_FBC200));
                    // A repay status other than "0" or "1" here changes only the color and leaves
                    // the text as it was.
                    if ("1".equals(item.getData().getRepayStatus())) {
                        helper.setText(R.id.refundYesText, "部分已还");
                    } else if ("0".equals(item.getData().getRepayStatus())) {
                        helper.setText(R.id.refundYesText, "待还款");
                    }
                } else {
                    helper.setTextColor(R.id.refundYesText, ContextCompat.getColor(context, R.color.color_F85050));
                    helper.setText(R.id.refundYesText, "已逾期");
                }

            }
            // Set on every bind so that a recycled row opens the statement bound last, not one it
            // showed earlier.
            helper.getView(R.id.rootLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillsDetailListActivity.start(context, item.getData().getStatementNo());
                }
            });
        }
    }
}
