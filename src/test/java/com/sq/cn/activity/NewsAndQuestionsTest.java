package com.sq.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sq.cn.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class NewsAndQuestionsTest extends AppTest {

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Opens the tab and waits for its list to load. */
	private static PullToRefreshListView openList(MainActivity main, int tab, String fragment, String title) {
		click(main, tab);
		assertEquals(title, text(main.getWindow().getDecorView(), R.id.head_title));
		Fragment shown = ReflectionHelpers.getField(main, fragment);
		PullToRefreshListView pull = (PullToRefreshListView) shown.getView().findViewById(R.id.pull_refresh_list);
		waitFor("the list", () -> rows(pull.getRefreshableView()) == 2 && !ShadowDialog.getLatestDialog().isShowing());
		return pull;
	}

	@Test
	public void newsListOpensItsItem() {
		MainActivity main = openMainWithCatalogue();
		ListView list = openList(main, R.id.news_btn, "newsFragment", "政策信息").getRefreshableView();
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("年底购车优惠政策", text(row, R.id.news_name));
		assertEquals("12月31日前购买牵引车，首付可降至两成。", text(row, R.id.news_content));
		assertEquals("2026-12-01 09:30", text(row, R.id.news_create_time));
		assertEquals("以旧换新最高补贴2万元。", text(list.getAdapter().getView(2, null, list), R.id.news_content));
		list.performItemClick(row, 1, 1);
		LookNewsActivity news = next(main, LookNewsActivity.class);
		assertEquals("政策信息", text(news.getWindow().getDecorView(), R.id.head_title));
		assertEquals("年底购车优惠政策", text(news.getWindow().getDecorView(), R.id.news_title));
		assertEquals("<p>12月31日前购买<b>牵引车</b>，首付可降至两成。</p>",
				shadowOf((WebView) news.findViewById(R.id.news_content)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void questionListOpensItsItem() {
		MainActivity main = openMainWithCatalogue();
		ListView list = openList(main, R.id.cjwt_btn, "questionFragment", "常见问题").getRefreshableView();
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("车辆图片不显示怎么办？", text(row, R.id.news_name));
		assertEquals("2026-10-09 16:45", text(row, R.id.news_create_time));
		list.performItemClick(row, 2, 2);
		LookQuestionActivity question = next(main, LookQuestionActivity.class);
		assertEquals("常见问题", text(question.getWindow().getDecorView(), R.id.head_title));
		assertEquals("车辆图片不显示怎么办？", text(question.getWindow().getDecorView(), R.id.question_title));
		assertEquals("<p>请确认存储卡可用，然后重新下载数据包。</p>",
				shadowOf((WebView) question.findViewById(R.id.question_content)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void pullDownReloadsAndABadReplyKeepsTheList() throws Exception {
		MainActivity main = openMainWithCatalogue();
		PullToRefreshListView pull = openList(main, R.id.news_btn, "newsFragment", "政策信息");
		NewsFragment news = ReflectionHelpers.getField(main, "newsFragment");
		pull.setRefreshing();
		news.onPullDownToRefresh(pull);
		waitFor("the reload", () -> !pull.isRefreshing());
		assertEquals(2, rows(pull.getRefreshableView()));

		breakServer();
		pull.setRefreshing();
		news.onPullDownToRefresh(pull);
		waitFor("the failed reload", () -> !pull.isRefreshing());
		assertEquals(2, rows(pull.getRefreshableView()));

		click(main, R.id.cjwt_btn);
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
		waitFor("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
		QuestionFragment questions = ReflectionHelpers.getField(main, "questionFragment");
		ListView empty = ((PullToRefreshBase<ListView>) questions.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
		assertEquals(0, rows(empty));
	}
}
