/*
 * Activity that only shows the login layout on top of InternalBaseActivity's setup.
 */
package com.sq.cn.activity;

import android.os.Bundle;

public class TestActivity extends InternalBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
	}
}
