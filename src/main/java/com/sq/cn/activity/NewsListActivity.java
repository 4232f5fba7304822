/*
 * Screen that sets the news-list layout and a visible header with its title.
 */
package com.sq.cn.activity;

import android.os.Bundle;
import android.view.View;

public class NewsListActivity extends InternalBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		
		initHead("政策信息", View.VISIBLE);
	}
}
