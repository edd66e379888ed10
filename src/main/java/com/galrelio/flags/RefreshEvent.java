/*
 * Process-wide singleton with two flags that setRefresh steps through a cycle; readers poll
 * isLoaded and isFinished to learn which list replies have arrived.
 */
package com.galrelio.flags;

/**
 * 账单页两个列表共用的刷新事件：第一个列表返回后 loaded，第二个返回后 finished
 */
public class RefreshEvent {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final RefreshEvent instance = new RefreshEvent();
    private boolean loaded;
    private boolean finished;

    public static RefreshEvent getInstance() {
        return instance;
    }

    /**
     * true 记录一次返回；两次都返回后再来一次即开始新的一轮
     */
    public void setRefresh(boolean refresh) {
        // Starting from both false, three true calls give loaded/finished as (true,false),
        // (true,true), then (true,false) again; a false call resets both.
        if (!refresh) {
            loaded = finished = false;
        } else if (loaded && !finished) {
            finished = true;
        } else {
            loaded = true;
            finished = false;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isFinished() {
        return finished;
    }
}
