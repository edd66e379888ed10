package com.galrelio.callback;

/**
 * item事件监听
 */
public interface ItemEventListener {
    /**
     * item内部View点击事件
     * @param eventType     事件类型
     * @param position      事件位置
     * @param object        事件对象
     */
    void onItemEvent(int eventType, int position, Object object);
}
