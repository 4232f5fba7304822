package com.sq.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.sq.cn.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OtherScreensTest extends AppTest {

	@Test
	public void remainingScreensOpen() {
		NewsListActivity newsList = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		assertEquals("政策信息", ((TextView) newsList.findViewById(R.id.head_title)).getText().toString());
		assertEquals(View.VISIBLE, newsList.findViewById(R.id.head_back).getVisibility());
		click(newsList, R.id.head_back);
		assertTrue(newsList.isFinishing());
		assertFalse(Robolectric.buildActivity(TestActivity.class).setup().get().isFinishing());
		assertFalse(Robolectric.buildActivity(IndexFragment.class).setup().get().isFinishing());
	}
}
