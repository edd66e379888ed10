package com.galrelio.base.view;

import android.app.Activity;

/**
 * Views implement this so presenters can reach their hosting Activity.
 */
public interface ActivityView {

    Activity getActivity2();
}
