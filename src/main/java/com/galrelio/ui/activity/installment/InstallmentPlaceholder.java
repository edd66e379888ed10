/*
 * Declares an empty class with no fields or methods.
 */
package com.galrelio.ui.activity.installment;

public class InstallmentPlaceholder {
}
