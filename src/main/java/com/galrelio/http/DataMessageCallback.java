/*
 * Adapts OkGo's callback to a server envelope of code, message, takeTime and data, turning each
 * raw response into a typed value for the subclass's onData or onApiError. onStart reads the
 * subclass's generic argument by reflection and stores it in two fields. convertResponse runs
 * later on the response body and depends on those fields to return the raw string, build a
 * DataMessage by hand, or parse with Gson. onSuccess adds one side effect for code 1011 before
 * delivering the result, and onError maps a failure to an ApiException. Subclasses supply only
 * onData and onApiError.
 */
package com.galrelio.http;

import android.content.Intent;

import com.vise.log.ViseLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galrelio.application.MainApplication;
import com.galrelio.bean.DataMessage;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.util.app.SpUtil;
import com.galrelio.util.app.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DataMessage模式的网络请求回调抽象类
 */
public abstract class DataMessageCallback<T> implements com.lzy.okgo.callback.Callback<T> {
    /**
     * Full type argument of the concrete subclass, for example DataMessage<String> for a
     * DataMessageCallback<DataMessage<String>>; it stays null until onStart runs.
     */
    private Type dataType;
    /**
     * First type argument inside dataType, for example String for DataMessage<String>; it decides
     * whether data is read by hand or by Gson.
     */
    private Type innerDataType;

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Must run before convertResponse, which calls equals on both fields and would throw on
        // null.
        dataType = parseActualType(this);
        innerDataType = parseResultType(this);
    }

    @Override
    public void onSuccess(Response<T> response) {
        if (response != null) {
            T t = response.body();
            if (t instanceof DataMessage) {
                DataMessage<T> dataMessage = (DataMessage<T>) t;
                // Code 1011 opens the login screen, removes the stored "User" entry and shows the
                // server message, but onData still receives the result afterwards.
                if (dataMessage.getCode() == 1011) {
                    // 未登录：跳转登录页并清除用户信息
                    MainApplication.getApplication().getActivity().startActivity(new Intent(MainApplication.getApplication().getActivity(), LoginActivity.class));
                    SpUtil.remove(MainApplication.getApplication().getActivity(), "User");
                    ToastUtils.show(MainApplication.getApplication().getActivity(), dataMessage.getMessage());
                }
                onData(t);
            } else {
                onData(t);
            }
        } else {
            onError(response);
        }
    }

    @Override
    public void onCacheSuccess(Response<T> response) {

    }

    @Override
    public void onError(Response<T> response) {
        // The response's exception is converted by ApiException.handleException and handed to
        // onApiError.
        onApiError(ApiException.handleException(response.getException()));
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void uploadProgress(Progress progress) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        T t = null;
        // The factory makes JSON null read as "" for every String field Gson fills.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullToEmptyStringFactory()).create();
        ResponseBody responseBody = response.body();
        // A null body leaves t null, and onSuccess then passes that null to onData.
        if (responseBody != null) {
            String result = responseBody.string().toString();
            ViseLog.d(result);
            // A raw String callback always gets the body. Otherwise only code 200 parses "data";
            // any other code becomes a DataMessage with data set to null.
            if (dataType.equals(String.class) || new JSONObject(result).optInt("code") == 200) {
                // With a String callback the body is returned as is, even when it is not JSON,
                // because the condition above short-circuits before new JSONObject is built.
                if (dataType.equals(String.class)) {
                    t = (T) result;
                } else {
                    // String and Boolean data are copied with optString and optBoolean instead of
                    // Gson; for {"code":200,"data":true} a DataMessage<Boolean> gets data true,
                    // and a missing data key gives "" or false.
                    if (innerDataType.equals(String.class)) {
                        t = (T) new DataMessage<T>();
                        JSONObject jsonObject = new JSONObject(result);
                        ((DataMessage<T>) t).setCode(jsonObject.optInt("code"));
                        ((DataMessage<T>) t).setMessage(jsonObject.optString("message"));
                        ((DataMessage<T>) t).setTakeTime(jsonObject.optInt("takeTime"));
                        ((DataMessage<T>) t).setData((T) jsonObject.optString("data"));
                    }else if(innerDataType.equals(Boolean.class)){
                        t = (T) new DataMessage<T>();
                        JSONObject jsonObject = new JSONObject(result);
                        ((DataMessage<T>) t).setCode(jsonObject.optInt("code"));
                        ((DataMessage<T>) t).setMessage(jsonObject.optString("message"));
                        ((DataMessage<T>) t).setTakeTime(jsonObject.optInt("takeTime"));
                        ((DataMessage<T>) t).setData((T) (Boolean)jsonObject.optBoolean("data"));
                    } else {
                        try {
                            // Other types go through Gson with the full dataType, so nested
                            // generics such as DataMessage<List<X>> keep their element type.
                            t = gson.fromJson(result, dataType);
                        } catch (Exception e) {
                            ViseLog.d(e.toString());
                            // A parse failure is rethrown as a JSONException carrying the Gson
                            // message, so convertResponse never returns a partly filled value.
                            throw new JSONException("数据解析错误:" + "\n" + e.toString());
                        }

                    }
                }
            } else {
                // Example: {"code":500,"message":"x"} yields a DataMessage with code 500, message
                // "x" and data null; a missing code reads as 0 and also lands here.
                t = (T) new DataMessage<T>();
                JSONObject jsonObject = new JSONObject(result);
                ((DataMessage<T>) t).setCode(jsonObject.optInt("code"));
                ((DataMessage<T>) t).setMessage(jsonObject.optString("message"));
                ((DataMessage<T>) t).setTakeTime(jsonObject.optInt("takeTime"));
                ((DataMessage<T>) t).setData(null);
            }
        }
        return t;
    }

    /**
     * Returns the first type argument of the subclass's generic superclass; when that superclass
     * has more than one argument it returns the first argument's own first argument, and throws if
     * that argument is not parameterized. The callback must be a subclass that fixes T, such as an
     * anonymous class, or the cast to ParameterizedType fails.
     */
    protected <T> Type parseActualType(T t) {
        // 通过反射获得带有泛型的父类
        Type oType = t.getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) oType).getActualTypeArguments();
        Type types = params[0];
        boolean isListType = params.length > 1;
        if (isListType) {
            if (types instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) types;
                types = pt.getActualTypeArguments()[0];
            } else {
                throw new IllegalStateException("没有填写泛型参数");
            }
        }
        return types;
    }

    /**
     * Same lookup as parseActualType with one more step: a single parameterized argument is
     * unwrapped too, so DataMessage<String> gives String while a plain class such as String comes
     * back unchanged.
     */
    protected <T> Type parseResultType(T t) {
        // 通过反射获得带有泛型的父类
        Type oType = t.getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) oType).getActualTypeArguments();
        Type types = params[0];
        boolean isListType = params.length > 1;
        if (isListType) {
            if (types instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) types;
                types = pt.getActualTypeArguments()[0];
            } else {
                throw new IllegalStateException("没有填写泛型参数");
            }
        } else {
            if (types instanceof ParameterizedType) {
                types = ((ParameterizedType) types).getActualTypeArguments()[0];
            }
        }
        return types;
    }

    /**
     * Receives the converted value, which can be null, after any 1011 handling.
     */
    abstract public void onData(T data);

    /**
     * Receives each error that reaches onError, already wrapped.
     */
    abstract public void onApiError(ApiException apiException);
}
