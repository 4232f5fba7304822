/*
 * Shows one question entry, carried as a News object in the "news" extra, with its name as the
 * title and its details rendered as HTML in a WebView. It reads the extra and loads the HTML the
 * same way the news detail screen does, but uses its own layout and header title.
 */
package com.sq.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.sq.cn.entity.News;

public class LookQuestionActivity extends InternalBaseActivity{
	private News  news;
	private WebView newsContentWV;
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_question);
		
		news=(News) getIntent().getSerializableExtra("news");
		newsContentWV=(WebView)findViewById(R.id.question_content);
		titleView=(TextView) findViewById(R.id.question_title);
		titleView.setText(news.getName());
		
		WebSettings webSettings=newsContentWV.getSettings();
		webSettings.setBuiltInZoomControls(false);//隐藏缩放按钮
		
		String content=news.getDetails();
		
		// Null base and history URLs; the content is read as UTF-8 HTML.
		newsContentWV.loadDataWithBaseURL(null, content, "text/html", "utf-8",null);
		initHead("常见问题", View.VISIBLE);
	}
}
