package com.galrelio.bean;

/**
 * EventBus 消息：what 为事件码，arg1 为整数参数，obj 为对象参数
 */
public class EventMessage {
    public int what;
    public int arg1;
    public Object obj;

    public EventMessage(int what) {
        this.what = what;
    }

    public EventMessage(int what, int arg1) {
        this.what = what;
        this.arg1 = arg1;
    }

    public EventMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }
}
