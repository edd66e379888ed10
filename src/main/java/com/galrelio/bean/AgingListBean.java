/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class AgingListBean implements Serializable {
}
