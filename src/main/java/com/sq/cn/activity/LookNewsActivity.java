/*
 * Shows one News item passed as the serializable "news" extra: its name in a title TextView and
 * its details as HTML in a WebView, under a header set by initHead.
 */
package com.sq.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.sq.cn.entity.News;

public class LookNewsActivity extends InternalBaseActivity{

	private News  news;
	private WebView newsContentWV;
	private TextView  news_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_news);
		
		news=(News) getIntent().getSerializableExtra("news");
		newsContentWV=(WebView)findViewById(R.id.news_content);
		
		WebSettings webSettings=newsContentWV.getSettings();
		webSettings.setBuiltInZoomControls(false);//隐藏缩放按钮
		// This size applies only to text the WebView draws in its fixed-width (monospace) font.
		webSettings.setDefaultFixedFontSize(20);
		
		String content=news.getDetails();
		
		// The details string is loaded as UTF-8 HTML with no base URL, so relative links and
		// images in it have nothing to resolve against.
		newsContentWV.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		
		news_title=(TextView) findViewById(R.id.news_title);
		news_title.setText(news.getName());
		initHead("政策信息", View.VISIBLE);
	}
}
