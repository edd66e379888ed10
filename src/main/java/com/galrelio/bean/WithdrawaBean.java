/*
 * Serializable type with no fields or methods, so instances carry no state.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class WithdrawaBean implements Serializable{
}
