package com.sq.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sq.cn.AppTest;
import com.sq.cn.database.UserCarDbHelper;
import com.sq.cn.util.Constants;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

	@Test
	public void firstEntryStoresThePackagesCarsForTheUser() {
		MainActivity main = openMainWithCatalogue();
		assertEquals("2", main.getSharedPreferences("XPP_SQ", 0).getString("user.current_data_version", null));
		assertTrue(new File(Constants.IMAGE_DIR, "truck_red.png").isFile());
		assertEquals(main.getString(R.string.tab_find_text), ((TextView) main.findViewById(R.id.head_title)).getText().toString());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.head_back).getVisibility());
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void tabsSwitchTitleColourAndFragment() {
		MainActivity main = openMainWithCatalogue();
		click(main, R.id.setting_btn);
		assertEquals(main.getString(R.string.tab_setting_text), ((TextView) main.findViewById(R.id.head_title)).getText().toString());
		assertEquals(main.getResources().getColor(R.color.tab_select_text_color), ((TextView) main.findViewById(R.id.setting_btn)).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.tab_default_text_color), ((TextView) main.findViewById(R.id.find_btn)).getCurrentTextColor());
		assertTrue(main.findViewById(R.id.exit_btn).isShown());
		assertTrue(!main.findViewById(R.id.search_result).isShown());
	}

	@Test
	public void failedPackageDownloadClosesTheLoadingDialog() throws Exception {
		breakServer();
		logIn(UID);
		MainActivity main = next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
		waitFor("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, new UserCarDbHelper(main).countCar(UID));
	}

	@Test
	public void firstBackAsksForASecond() {
		MainActivity main = openMainWithCatalogue();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		assertTrue(!main.isFinishing());
	}
}
