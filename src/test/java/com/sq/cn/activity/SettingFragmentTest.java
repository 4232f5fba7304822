package com.sq.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.sq.cn.AppTest;
import com.sq.cn.database.UserCarDbHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingFragmentTest extends AppTest {

	private MainActivity openSettings() {
		MainActivity main = openMainWithCatalogue();
		click(main, R.id.setting_btn);
		return main;
	}

	@Test
	public void dataUpdateDownloadsANewerPackage() {
		MainActivity main = openSettings();
		click(main, R.id.download_btn);
		press(waitForDialog("目前为最新数据,暂无更新."), DialogInterface.BUTTON_POSITIVE);

		main.getSharedPreferences("XPP_SQ", 0).edit().putString("user.current_data_version", "1").commit();
		click(main, R.id.download_btn);
		press(waitForDialog("系统更新了最新的汽车数据"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("正在下载数据包", String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage()));
		waitFor("the download", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("2", main.getSharedPreferences("XPP_SQ", 0).getString("user.current_data_version", null));
		assertEquals(60, new UserCarDbHelper(main).countCar(UID));
	}
}
