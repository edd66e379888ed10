/*
 * A static logging wrapper that writes to android.util.Log under one tag, but only after
 * setEnabled(true), since it starts disabled. Each log method captures a stack trace, takes its
 * caller's frame, and prefixes the message as "[Class:method:line]".
 */
package com.minofen.finance.config;

import android.util.Log;

public class Logger {
	private static String TAG = "FinanceSdk"; // TAG
	private static boolean enabled = false; // 本日志类是否激活
	
	/**
	 * StackInfo class
	 */
	private static class StackInfo {
		public String className;
		public String methodName;
		public int lineNumber;
	}

	private static StackInfo getCallerInfo(StackTraceElement[] stElements) {
		StackInfo stackInfo = new StackInfo();
		// Element 0 is the log method that created the Throwable, so element 1 is its caller.
		// Splitting on '$' drops the inner-class suffix, so "a.b.Main$1" becomes "a.b.Main".
		stackInfo.className = stElements[1].getClassName().split("\\$")[0];
		stackInfo.methodName = stElements[1].getMethodName();
		stackInfo.lineNumber = stElements[1].getLineNumber();
		return stackInfo;
	}

	private static String formatMessage(StackInfo stackInfo, String msgs) {
		StringBuffer strMsg = null;
		strMsg = new StringBuffer("").append("[").append(stackInfo.className)
				.append(":").append(stackInfo.methodName).append(":")
				.append(stackInfo.lineNumber).append("]").append(msgs);
		return strMsg.toString();
	}

	// log verbose
	public static void logVerbose(String msgs) {
		// Checking first means no stack trace is captured while logging is disabled.
		if (isEnabled() == true) {
			StackInfo stackInfo = getCallerInfo(new Throwable().getStackTrace());
			Log.v(TAG, formatMessage(stackInfo, msgs));
		}
	}

	// set enabled
	public static void setEnabled(boolean enable) {
		Logger.enabled = enable;
	}

	// is enabled
	public static boolean isEnabled() {
		return Logger.enabled;
	}

	// log Info
	public static void logInfo(String msgs) {
		if (isEnabled() == true) {
			StackInfo stackInfo = getCallerInfo(new Throwable().getStackTrace());
			Log.i(TAG, formatMessage(stackInfo, msgs));
		}
	}

	// log error
	public static void logError(String msgs) {
		if (isEnabled() == true) {
			StackInfo stackInfo = getCallerInfo(new Throwable().getStackTrace());
			Log.e(TAG, formatMessage(stackInfo, msgs));
		}
	}
}
