/*
 * Empty BaseObservable subclass; extending it gives a bean Android data binding change
 * notification through notifyChange and notifyPropertyChanged.
 */
package com.galrelio.bean;

import android.databinding.BaseObservable;

public class DataBinDingBean extends BaseObservable {

}
