// Stand-in for the SensorsData AspectJ runtime (not served): fragment advice for screen tracking. Analytics is not
// rebuilt, so the advice does nothing, except that the around advice of onCreateView proceeds, since it builds the view.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class FragmentAspectj {

    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    public Object fragmentOnCreateViewMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public void onResumeMethod(JoinPoint joinPoint) throws Throwable {
    }

    public void setUserVisibleHintMethod(JoinPoint joinPoint) throws Throwable {
    }

    public void onHiddenChangedMethod(JoinPoint joinPoint) throws Throwable {
    }
}
