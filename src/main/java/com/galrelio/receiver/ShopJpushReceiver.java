/*
 * Subclasses JPushMessageReceiver without overriding anything, so every callback keeps the base
 * behavior.
 */
package com.galrelio.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class ShopJpushReceiver extends JPushMessageReceiver{

}
