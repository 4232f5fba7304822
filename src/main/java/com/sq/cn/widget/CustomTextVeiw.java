package com.sq.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Behaves as a plain TextView; the AttributeSet constructors let layouts inflate it from XML.
 */
public class CustomTextVeiw extends TextView {

	public CustomTextVeiw(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public CustomTextVeiw(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTextVeiw(Context context) {
		super(context);
	}

}
