// Stand-in for the SensorsData AspectJ runtime (not served): click advice for auto-tracking; analytics is not rebuilt,
// so the advice does nothing.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class ViewOnClickListenerAspectj {

    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onViewClickAOP(JoinPoint joinPoint) throws Throwable {
    }

    public void onButterknifeClickAOP(JoinPoint joinPoint) throws Throwable {
    }
}
