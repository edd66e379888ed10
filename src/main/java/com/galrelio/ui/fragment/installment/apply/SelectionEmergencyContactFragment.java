/*
 * Collects the two emergency contacts of a credit application and posts them before moving on to
 * the personal details step. Each contact is a container view listed in CONTACT_IDS, and field
 * finds the relation, name, phone and pick views inside that container, so index 0 and 1 mean the
 * first and second contact everywhere. The relation dialog and the contact picker result write
 * into these views, and submit reads them back. A pick is started with request code index + 1, and
 * onActivityResult turns that code back into the index.
 */
package com.galrelio.ui.fragment.installment.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.base.BaseActivity;
import com.galrelio.base.BasicFragment;
import com.galrelio.bean.DataMessage;
import com.galrelio.comm.URLConst;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.ui.activity.installment.apply.ApplyActivity;
import com.galrelio.util.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 授信申请：紧急联系人（直系亲属一位、其他联系人一位，可从通讯录选择），提交后进入个人信息
 */
public class SelectionEmergencyContactFragment extends BasicFragment {

    /**
     * Row 0 lists the relations offered for the first contact and row 1 those for the second;
     * chooseRelation picks the row by contact index, so there must be one row per entry of
     * CONTACT_IDS.
     */
    private static final String[][] RELATIONS = {{"父母", "配偶", "子女", "兄弟姐妹"}, {"朋友", "同事", "亲戚", "其他"}};
    /**
     * Container views of the two contacts; this order sets the index used by field, the request
     * codes (index + 1) and the duplicate check in submit, which compares entries 0 and 1.
     */
    private static final int[] CONTACT_IDS = {R.id.contact_first, R.id.contact_second};

    public static SelectionEmergencyContactFragment initJoinPoints2() {
        return new SelectionEmergencyContactFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selection_emergency_contact;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        for (int i = 0; i < CONTACT_IDS.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own contact index
            // rather than the loop variable.
            final int index = i;
            field(i, R.id.tv_relation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseRelation(index);
                }
            });
            field(i, R.id.tv_pick).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选择联系人电话（只读所选的一条，不需要通讯录权限）
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // resolveActivity gives null when no app handles a phone-number pick; starting
                    // the intent then would throw ActivityNotFoundException, so a tip is shown
                    // instead.
                    if (intent.resolveActivity(getActivity2().getPackageManager()) != null) {
                        // Request code 1 or 2 marks which contact the picked number fills.
                        startActivityForResult(intent, index + 1);
                    } else {
                        showTip("无法打开通讯录");
                    }
                }
            });
        }
        findView(R.id.tv_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Unchecked cast to whatever TextView subtype the caller expects; asking for an EditText from
     * a view that is not one fails with ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    private <T extends TextView> T field(int index, int id) {
        return (T) findView(CONTACT_IDS[index]).findViewById(id);
    }

    private void chooseRelation(final int index) {
        // The tapped item is written as plain text into the relation view, which submit later
        // reads back and treats as missing while empty.
        new AlertDialog.Builder(getActivity2()).setItems(RELATIONS[index], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                field(index, R.id.tv_relation).setText(RELATIONS[index][which]);
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops results with other request codes, cancelled picks and results without a URI, so
        // only picks started here fill a contact.
        if ((requestCode != 1 && requestCode != 2) || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Cursor cursor = null;
        try {
            // Queries only the name and number columns of the one picked row; column 0 is the name
            // and column 1 the number, in projection order.
            cursor = getActivity2().getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            // requestCode - 1 maps back to the contact index, so code 2 fills the second contact;
            // an empty cursor leaves the fields as they were.
            if (cursor != null && cursor.moveToFirst()) {
                ((EditText) field(requestCode - 1, R.id.et_name)).setText(cursor.getString(0));
                ((EditText) field(requestCode - 1, R.id.et_phone)).setText(normalizePhone(cursor.getString(1)));
            }
        } catch (Exception e) {
            // Any failure while querying or reading only shows a tip, and the finally block still
            // closes the cursor.
            showTip("读取联系人失败");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** 去掉空格、横线和 +86 前缀 */
    private static String normalizePhone(String phone) {
        // Example: "+86 138-0000-0000" loses spaces and dashes to give "+8613800000000", then the
        // prefix is cut to give "13800000000"; null becomes "", which submit reports as missing.
        String p = phone == null ? "" : phone.replaceAll("[\\s-]", "");
        return p.startsWith("+86") ? p.substring(3) : p;
    }

    /**
     * Checks both contacts in order and stops at the first problem with one tip, so nothing is
     * posted unless both pass.
     */
    private void submit() {
        List<Map<String, String>> contacts = new ArrayList<>();
        for (int i = 0; i < CONTACT_IDS.length; i++) {
            String relation = field(i, R.id.tv_relation).getText().toString();
            String name = field(i, R.id.et_name).getText().toString().trim();
            // Typed numbers are normalized like picked ones, so a formatted or "+86" number still
            // passes the check below.
            String phone = normalizePhone(field(i, R.id.et_phone).getText().toString());
            if (TextUtils.isEmpty(relation) || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                showTip("请填写完整的联系人信息");
                return;
            }
            // Needs exactly 11 digits starting with 1 after normalizing: "13800000000" passes,
            // while a 10-digit number or one starting with 0 does not.
            if (!phone.matches("1\\d{10}")) {
                showTip("请输入正确的手机号");
                return;
            }
            Map<String, String> contact = new HashMap<>();
            contact.put("relation", relation);
            contact.put("name", name);
            contact.put("phone", phone);
            contacts.add(contact);
        }
        // Both entries exist here because the loop returns on any failure; only phones are
        // compared, so two contacts with different names and the same number are rejected.
        if (contacts.get(0).get("phone").equals(contacts.get(1).get("phone"))) {
            showTip("两位联系人不能相同");
            return;
        }
        ((BaseActivity) getActivity2()).showLoadingDialog("正在提交...");
        // Sends the list as contactList, each entry holding relation, name and phone; the request
        // is tagged with this fragment, which onDestroyView uses to cancel it.
        HttpClient.getInstance().post2(this, URLConst.ZaCredit.saveContactList, new JsonParams().put("contactList", contacts).toJson2(),
                new DataMessageCallback<DataMessage<String>>() {
                    @Override
                    public void onData(DataMessage<String> response) {
                        dismissLoading();
                        // Only code 200 advances to the personal details step; any other code
                        // shows the server's message and keeps the user here.
                        if (response.getCode() == 200) {
                            ((ApplyActivity) getActivity2()).switchFragment(PersonalDetailsFragment.class.getSimpleName(), true);
                        } else {
                            showTip(response.getMessage());
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        dismissLoading();
                        // Connectivity picks the tip: a connected device gets a generic retry
                        // message, an offline one a network message.
                        showTip(AppUtils.isNetworkConnected(getActivity2()) ? "提交失败，请重试" : "网络异常，请重试");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests tagged with this fragment, such as the one submit posts, as the
        // view is torn down.
        HttpClient.getInstance().cancel(this);
        super.onDestroyView();
    }
}
