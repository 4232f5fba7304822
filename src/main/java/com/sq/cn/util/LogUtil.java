/*
 * Wraps Android debug, error and info logging; one-argument calls log under TAG, and two-argument
 * calls take their own tag.
 */
package com.sq.cn.util;

import android.util.Log;

public class LogUtil {
	
	/**
	 * Not final, so reassigning it changes the tag for all later one-argument calls.
	 */
	public static String TAG = "sq_tag";

	public static void LogD(String text) {
		LogD(TAG, text);
	}

	public static void LogD(String tag, String text) {
		Log.d(tag, text);
	}

	public static void LogE(String text) {
		LogE(TAG, text);
	}

	public static void LogE(String tag, String text) {
		Log.e(tag, text);
	}

	public static void LogI(String text) {
		LogI(TAG, text);
	}

	public static void LogI(String tag, String text) {
		Log.i(tag, text);
	}

}
