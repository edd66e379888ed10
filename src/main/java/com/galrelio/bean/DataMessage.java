package com.galrelio.bean;

/**
 * 接口返回数据的统一格式：{code, message, takeTime, data}，code 为 200 表示成功
 */
public class DataMessage<T> {
    private int code;
    private String message;
    private int takeTime;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(int takeTime) {
        this.takeTime = takeTime;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
