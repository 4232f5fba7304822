package com.sq.cn.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sq.cn.AppTest;
import com.sq.cn.database.UserCarDbHelper;
import com.sq.cn.util.Constants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class SettingFragmentTest extends AppTest {

	private MainActivity openSettings() {
		MainActivity main = openMainWithCatalogue();
		click(main, R.id.setting_btn);
		return main;
	}

	@Test
	public void dataUpdateDownloadsANewerPackage() throws Exception {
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

		main.getSharedPreferences("XPP_SQ", 0).edit().putString("user.current_data_version", "1").commit();
		click(main, R.id.download_btn);
		AlertDialog offer = waitForDialog("系统更新了最新的汽车数据");
		breakServer();
		press(offer, DialogInterface.BUTTON_POSITIVE);
		waitFor("the failed download's dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("1", main.getSharedPreferences("XPP_SQ", 0).getString("user.current_data_version", null));
	}

	@Test
	public void logOutAsksFirstThenRemovesTheLogin() {
		MainActivity main = openSettings();
		click(main, R.id.exit_btn);
		press(waitForDialog("你确定要退出当前用户吗？"), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(main.getSharedPreferences("XPP_SQ", 0).getBoolean("user.islogin", false));
		click(main, R.id.exit_btn);
		press(waitForDialog("你确定要退出当前用户吗？"), DialogInterface.BUTTON_POSITIVE);
		assertFalse(main.getSharedPreferences("XPP_SQ", 0).contains("user.islogin"));
		assertFalse(main.getSharedPreferences("XPP_SQ", 0).contains("user.userid"));
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		// Started again in the same process, the app asks for a log-in.
		next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), LoginActivity.class);
	}

	@Test
	public void updateCheckOffersANewerVersionAndInstallsIt() throws Exception {
		MainActivity main = openSettings();
		click(main, R.id.update_btn);
		press(waitForDialog("当前已经是最新版本"), DialogInterface.BUTTON_POSITIVE);

		offerVersion(2, false);
		click(main, R.id.update_btn);
		press(waitForDialog("升级信息"), DialogInterface.BUTTON_POSITIVE);
		assertEquals(ProgressDialog.STYLE_HORIZONTAL, (int) ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mProgressStyle"));
		waitFor("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Constants.DOWNLOAD_DIR, "sq_update.apk"), apk);
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/sq_update.apk").toPath()), Files.readAllBytes(apk.toPath()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
