// Stand-in for SmartRefreshLayout 1.1.x (not served): how a header or footer moves; Translate moves it along with the content.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library also has Scale, FixedBehind, FixedFront and MatchLayout.
 */
public enum SpinnerStyle {
    Translate
}
