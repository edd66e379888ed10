/*
 * Collects a feedback text and a feedback type, then posts them with location and app/OS version
 * to "/user/submitUserIdea". The radio group sets the type. An input filter drops pasted or typed
 * chunks that contain emoji or symbol characters. A text watcher trims the text to 500 characters
 * and keeps the counter and submit-button colour in step through refreshCounter. On a 200 response
 * the form resets and the screen closes after a short delay.
 */
package com.galrelio.ui.activity.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.DataMessage;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.view.edittext.SimpleTextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends TitleActivity {

    @BindView(R.id.radio)
    RadioGroup radioGroup;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.text_length)
    TextView textLength;
    @BindView(R.id.submit)
    TextView submit;

    //反馈类型
    private String ideaType = "BUG";
    /**
     * Mirrors the edit text's current length; only the watcher and a successful submit change it.
     */
    private int textCount = 0;
    private int maxLength = 500;
    /**
     * Below this length the button is greyed, and submitOnClick refuses to send.
     */
    private int minLength = 10;


    /**
     * Started from G.getActivity(), with no extras.
     */
    public static void start() {
        // Uses G.getActivity() as both the context and the starter.
        G.getActivity().startActivity(new Intent(G.getActivity(), FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("意见反馈");
        initViews();
        refreshCounter();
    }

    @OnClick(R.id.submit)
    public void submitOnClick() {
        String tips = mEditText.getText().toString();
        // The button stays clickable below the minimum; this check is what blocks short input.
        if (!TextUtils.isEmpty(tips) && tips.length() >= minLength){
            submitFeedback(tips);
        }else {
            showToast("请输入不少于十个字符");
        }
    }

    private void initViews() {
        // A checked id not listed in the switch keeps the previous ideaType.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_01:
                    ideaType = "BUG";
                    break;
                case R.id.radio_02:
                    ideaType = "USEREXP";
                    break;
                case R.id.radio_03:
                    ideaType = "NEWFUN";
                    break;
                case R.id.radio_04:
                    ideaType = "OTHER";
                    break;
            }
        });

        // Rejects input containing emoji, surrogate characters or other symbols
        InputFilter emojiFilter = new InputFilter() {
            // A match anywhere in the inserted chunk rejects the whole chunk.
            final Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    StringBuilder realResult = new StringBuilder();
                    int length = source.length();
                    for (int i = 0; i < length; i++) {
                        char charAt = source.charAt(i);
                        int type = Character.getType(charAt);
                        // One surrogate or OTHER_SYMBOL character rejects the whole chunk.
                        // Example: typing "ab" together with such a character inserts nothing, not
                        // even "ab".
                        if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                            return "";
                        }
                        realResult.append(charAt);
                    }
                    return realResult.toString();
                }
                return "";
            }
        };

        // setFilters replaces the view's filter array, so any length filter set in the layout is
        // dropped; the 500 limit is enforced by the watcher below.
        mEditText.setFilters(new InputFilter[]{emojiFilter});

        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (s == null || s.length() == 0) {
                    textCount = 0;
                    refreshCounter();
                } else if (s.length() <= maxLength) {
                    textCount = s.length();
                    refreshCounter();
                } else {
                    // Example: a paste that brings the text to 520 characters is cut to 500.
                    // setText fires this watcher again with length 500, which updates the counter;
                    // the cursor then moves to the end.
                    String str = s.substring(0, maxLength);
                    mEditText.setText(str);
                    mEditText.setSelection(mEditText.getText().toString().length());
                }
            }
        });
    }

    private void refreshCounter() {
        textLength.setText(textCount + "/" + maxLength);
        // The button colour switches at 10 characters: grey below, the active colour from 10 on.
        if (textCount < minLength){
            findView(R.id.submit).setBackground(ShapeUtil.createRoundedBackground(getColorRes(R.color.color_909090), DensityUtil.dp2px(getActivity2(), 3)));
        }else {
            findView(R.id.submit).setBackground(ShapeUtil.createRoundedBackground(getColorRes(R.color.color_there), DensityUtil.dp2px(getActivity2(), 3)));
        }
        // The counter turns red only at exactly 500.
        if (textCount == maxLength) {
            textLength.setTextColor(getColorRes(R.color.color_FF4C5D));
        } else {
            textLength.setTextColor(getColorRes(R.color.color_bcbcbc));
        }
    }

    private void submitFeedback(String content) {
        showLoadingDialog("正在提交...");
        JsonParams params = new JsonParams();
        params.put("content", content);
        // Empty when no latitude is known; see getLocationString.
        params.put("ibs", getLocationString());
        params.put("ideaEnum", ideaType);
        params.put("appVersion", "" + AppUtils.getVersionCode());
        params.put("systemVersion", AppUtils.getReleaseVersion());

        logMessage(params.toJson2());
        // Passing this as the tag lets onDestroy cancel the request.
        HttpClient.getInstance().request(this, "/user/submitUserIdea", params.toJson2(), new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                hideLoading();
                // Only code 200 counts as success; the server's message is shown in both cases.
                if(data.getCode() == 200) {
                    showToast(data.getMessage());
                    textCount = 0;
                    ideaType = "BUG";
                    radioGroup.check(R.id.radio_01);
                    mEditText.setText("");
                    refreshCounter();
                    // Disabling the button blocks a second submit while the 1500 ms delay runs
                    // before finish().
                    submit.setClickable(false);

                    CountDownUtil.delay(1500, new CountDownUtil.DelayCallback() {
                        @Override
                        public void onTick(long leftTime) {
                            finish();
                        }
                    });
                }else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                hideLoading();
                // The toast text depends on whether the device has a network connection.
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast("数据异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    public String getLocationString() {
        // A latitude of exactly 0 counts as no location and yields ""; otherwise the result is
        // "latitude,longitude".
        return HttpClient.getLatitude() == 0 ? "" : HttpClient.getLatitude() + "," + HttpClient.getLongitude();
    }

    @Override
    protected void onDestroy() {
        // Cancels this screen's pending requests before the activity is torn down, so callbacks
        // don't reach a destroyed screen.
        HttpClient.getInstance().cancel((Object) this);
        super.onDestroy();
    }
}
