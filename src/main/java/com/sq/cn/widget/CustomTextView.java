/*
 * Declares the three standard View constructors and nothing else, each passing straight to
 * TextView.
 */
package com.sq.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Behaves as a plain TextView; the AttributeSet constructors let layouts inflate it from XML.
 */
public class CustomTextView extends TextView {

	/**
	 * Used when a style attribute is given, with defStyle chosen by the caller.
	 */
	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTextView(Context context) {
		super(context);
	}

}
