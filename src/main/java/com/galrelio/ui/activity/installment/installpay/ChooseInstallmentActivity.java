/*
 * Shows the installment opening screen: a button that launches the installment payment screen and
 * a footer text with two tappable agreement links. The footer is built once, in initViewAndData,
 * as a grey reading prefix followed by the service agreement and authorization titles, each with
 * its own click span. Clicks on those links only show a toast.
 */
package com.galrelio.ui.activity.installment.installpay;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;

public class ChooseInstallmentActivity extends TitleActivity {

    @BindView(R.id.tv_agreement) TextView tvAgreement;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Without LinkMovementMethod the ClickableSpans in this TextView would be drawn but would
        // never receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击时的高亮色
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        initAgreementText();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_install_ment;
    }

    @OnClick(R.id.tv_open)
    public void openOnClick() {
        InstallmentPayActivity.start(getActivity2());
    }

    /**
     * The span offsets depend on the order the three strings are appended, so the resource strings
     * must keep that order. For example, with a 6-char prefix and two 4-char titles, the ranges
     * are grey [0,6), first link [6,10) and second link [10,14).
     */
    public void initAgreementText() {
        String reading = getResources().getString(R.string.installment_reading_serviceAgreement);
        String serviceAgreement = getResources().getString(R.string.installment_serviceAgreement);
        String authorization = getResources().getString(R.string.installment_authorization_agreement);
        SpannableString read = new SpannableString(reading);
        // The grey color covers only the prefix. Because the span is EXCLUSIVE_EXCLUSIVE, text
        // appended after it does not pick up the grey.
        read.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_909090)), 0, reading.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableAgreement = new SpannableStringBuilder(read);
        spannableAgreement.append(serviceAgreement + authorization);
        // The first link runs from the end of the prefix to the end of the service agreement
        // title.
        spannableAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showToast("服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // This replaces the default link color and underline, so both links show in
                // color_there with no underline.
                ds.setColor(getResources().getColor(R.color.color_there));
                ds.setUnderlineText(false);
            }

        }, reading.length(), reading.length() + serviceAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second link ends at the builder's full length, so it covers whatever follows the
        // service agreement title.
        spannableAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
                showToast("授信协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_there));
                ds.setUnderlineText(false);
            }

        }, reading.length() + serviceAgreement.length(), spannableAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableAgreement);
    }
}
