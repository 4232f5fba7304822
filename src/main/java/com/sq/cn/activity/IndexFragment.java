/*
 * Activity that adds nothing to the base activity's setup on creation.
 */
package com.sq.cn.activity;

import android.os.Bundle;

public class IndexFragment extends InternalBaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


}
