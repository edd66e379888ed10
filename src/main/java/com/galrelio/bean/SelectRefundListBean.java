/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class SelectRefundListBean implements Serializable {
}
