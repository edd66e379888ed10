/*
 * Calls BaseFragment.createView with the five values stored in the closure's state array when run
 * is invoked, and returns the resulting view.
 */
package com.galrelio.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that forwards the stored arguments to BaseFragment's view creation.
 */
public class BaseFragmentInvoker extends AroundClosure {
	public BaseFragmentInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] obj) {
		// The run argument is ignored. The stored state must hold the fragment, inflater,
		// container, saved-state Bundle and join point, in that order.
		Object[] arrobj = this.state;
		View view = BaseFragment.createView((BaseFragment) arrobj[0], (LayoutInflater) arrobj[1], (ViewGroup) arrobj[2],
				(Bundle) arrobj[3], (JoinPoint) arrobj[4]);
		return view;
	}
}
