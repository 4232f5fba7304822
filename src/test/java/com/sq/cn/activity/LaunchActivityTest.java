/*
 * Covers where the launch screen goes. It goes to login when logged out and to main when logged
 * in. It shows an upgrade dialog first when the server offers a newer version, and it goes to
 * login when the network is off or the reply is unusable.
 */
package com.sq.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.sq.cn.AppTest;
import com.sq.cn.PhoneApplication;
import com.sq.cn.database.IFDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchActivityTest extends AppTest {

	@Test
	public void loggedOutLaunchSeedsFiltersAndEndsOnLogin() {
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		next(launch, LoginActivity.class);
		assertTrue(launch.isFinishing());
		// The first launch seeds the filter table and records that in the user.if_car preference.
		assertTrue(launch.getSharedPreferences("XPP_SQ", 0).getBoolean("user.if_car", false));
		assertEquals(3, new IFDbHelper(launch).listDataByIf("engine", null, null, null, null, null, null).size());
	}

	@Test
	public void loggedInLaunchEndsOnMain() {
		logIn(UID);
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		waitFor("MainActivity", () -> shadowOf(launch).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newerVersionOpensUpgradeDialog() throws Exception {
		offerVersion(2, false);
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		AlertDialog dialog = waitForDialog("升级信息");
		assertEquals("立即升级", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		// While the dialog is open, no screen is started.
		assertEquals(null, shadowOf(launch).getNextStartedActivity());
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		next(launch, LoginActivity.class);
		LaunchActivity cancelled = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// Cancelling the dialog goes on to login, just as the negative button does.
		waitForDialog("升级信息").cancel();
		next(cancelled, LoginActivity.class);

		offerVersion(2, true);
		Robolectric.buildActivity(LaunchActivity.class).setup();
		dialog = waitForDialog("升级信息");
		// A forced upgrade hides the negative button, so the user cannot decline.
		assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
	}

	@Test
	public void noNetworkOrBadReplyGoesOnToLogin() throws Exception {
		// Only created, so that the network can be cut before the rest of its start-up runs.
		LaunchActivity offline = Robolectric.buildActivity(LaunchActivity.class).create().get();
		PhoneApplication.setNetwork(offline, false);
		next(offline, LoginActivity.class);

		// A server without data gives an unusable reply, which also ends on login.
		breakServer();
		next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), LoginActivity.class);
	}
}
