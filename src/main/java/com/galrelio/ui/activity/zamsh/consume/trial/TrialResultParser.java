/*
 * Turns a consume trial JSON string into an MshConsumeTrialBean and reports it through
 * TrialResultCallback. The top-level fields are read with org.json. The nested trialResult string
 * is parsed with fastjson into a map keyed by period, and each selected entry is converted to a
 * TrialResultBean with Gson.
 */
package com.galrelio.ui.activity.zamsh.consume.trial;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.galrelio.bean.MshConsumeTrialBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrialResultParser {
    public static void parseTrialResult(String json, TrialResultCallback callback) {
        MshConsumeTrialBean mshConsumeTrialBean = new MshConsumeTrialBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            mshConsumeTrialBean.setInstallmentAmt(jsonObject.getDouble("installmentAmt"));
            mshConsumeTrialBean.setProductCode(jsonObject.getString("productCode"));
            JSONArray installmentPeriods = jsonObject.getJSONArray("installmentPeriods");
            Gson gson = new Gson();
            // trialResult arrives as a string holding a JSON object whose keys are period numbers
            // as text, so each int period is looked up as text, for example 12 + "" = "12".
            Map trialResult = (Map) com.alibaba.fastjson.JSON.parse(jsonObject.getString("trialResult"));
            List<MshConsumeTrialBean.TrialResultBean> trialResultBeans = new ArrayList<>();
            for (int i = 0; i < installmentPeriods.length(); i++) {
                // Only the last element of each period's array is kept, for example index 3 of a
                // four-entry array, and it is tagged with its period number.
                JsonArray asJsonArray = new JsonParser().parse(trialResult.get(installmentPeriods.getInt(i)+"").toString()).getAsJsonArray();
                MshConsumeTrialBean.TrialResultBean trialResultBean = gson.fromJson(asJsonArray.get(asJsonArray.size()-1).getAsJsonObject().toString(), MshConsumeTrialBean.TrialResultBean.class);
                trialResultBean.setAgingNumber(installmentPeriods.getInt(i));
                trialResultBeans.add(trialResultBean);
            }
            mshConsumeTrialBean.setTrialResult(trialResultBeans);
            if (callback !=null && mshConsumeTrialBean!=null) {
                callback.onSuccess(mshConsumeTrialBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback !=null) {
                callback.onError(e);
            }
        }
    }

    public interface TrialResultCallback {
        void onSuccess(MshConsumeTrialBean consumeTrialBean);
        void onError(JSONException e);
    }
}
