/*
 * Adds no callbacks; only the ActivityView members apply to implementers.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;

public interface PlaceholderView extends ActivityView {

}
