/*
 * A title bar built from R.layout.header. The constructor inflates the layout into this view and
 * keeps its back control and title, which the setters then change.
 */
package com.sq.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sq.cn.activity.R;

/**
 * 页面顶部的标题栏：返回按钮和标题
 */
public class HeaderView extends RelativeLayout {

	private View backView;
	private TextView titleView;

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot is true, so the layout's views become children of this view and
		// findViewById below can find them. The layout must hold head_back and head_title, or the
		// setters fail.
		LayoutInflater.from(context).inflate(R.layout.header, this, true);
		backView = findViewById(R.id.head_back);
		titleView = (TextView) findViewById(R.id.head_title);
	}

	public void setTitleText(String text) {
		titleView.setText(text);
	}

	/**
	 * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE for the back control
	 */
	public void setBackImageView(int visibility) {
		backView.setVisibility(visibility);
	}

	public void addBackListener(View.OnClickListener listener) {
		backView.setOnClickListener(listener);
	}
}
