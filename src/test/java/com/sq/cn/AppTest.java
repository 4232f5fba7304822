/*
 * Shared base for the app's Robolectric tests. It runs the app as PhoneApplication, against the
 * stub server that class starts. It also gives helpers that log in, click views, press dialog
 * buttons, and poll the main looper until background work shows its result. Tests that change what
 * the server serves rely on restoreServerData to put the default data back after each test.
 */
package com.sq.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sq.cn.activity.LaunchActivity;
import com.sq.cn.activity.MainActivity;
import com.sq.cn.android.XppApplication;
import com.sq.cn.database.UserCarDbHelper;
import com.sq.cn.entity.User;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as its host does and waits for its background work as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public abstract class AppTest {

	protected static final String UID = "1001";

	@After
	public void restoreServerData() {
		// SERVER is static, so without this reset a test's changed data directory or version file
		// would carry over into the next test.
		PhoneApplication.SERVER.dir = new File("stubs/data");
		PhoneApplication.SERVER.versionFile = new File("stubs/data/version.properties");
	}

	/** Makes the stand-in offer another client version. */
	protected static void offerVersion(int vercode, boolean forced) throws IOException {
		File file = File.createTempFile("version", ".properties");
		// Writes the keys the stub reads for the offered version. forced decides whether the user
		// may decline the upgrade.
		Files.write(file.toPath(), ("vercode=" + vercode + "\nvername=2.0\nupdatecontent=新版本\nforcedupdate=" + forced
				+ "\nupdatefile=sq_update.apk\n").getBytes(StandardCharsets.UTF_8));
		PhoneApplication.SERVER.versionFile = file;
	}

	/** Makes every answer of the stand-in fail, as a server with no data does. */
	protected static void breakServer() throws IOException {
		// An empty temporary directory leaves the stub with no data files to answer from.
		PhoneApplication.SERVER.dir = Files.createTempDirectory("empty").toFile();
	}

	/** Logs in and starts the app, whose main screen stores the data package's cars on first entry. */
	protected static MainActivity openMainWithCatalogue() {
		logIn(UID);
		MainActivity main = next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
		// The database is read only once the download's loading dialog has closed, as the screens do.
		waitFor("the stored catalogue", () -> !ShadowDialog.getLatestDialog().isShowing());
		// Checks that the data package's cars were stored for this user before any test relies on
		// them.
		assertEquals(30, new UserCarDbHelper(main).countCar(UID));
		return main;
	}

	protected static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling runs whatever the click posted to the main thread before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, letting background threads finish meanwhile. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// Polls every 20 ms for up to 20 s. The last check runs after the deadline, so a condition
		// met at the very end still passes, and a failure names what was awaited.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		assertTrue("timed out waiting for " + what, condition.getAsBoolean());
	}

	/** Waits for the activity to start its next screen and opens it. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// peek leaves the intent in place; getNextStartedActivity below then removes it, so a
		// later call sees the following start.
		waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for a showing dialog with this title or message. */
	protected static AlertDialog waitForDialog(String text) {
		waitFor("dialog " + text, () -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// String.valueOf turns a missing title or message into "null", so the match simply
			// fails instead of throwing.
			return dialog instanceof AlertDialog && dialog.isShowing() && (text.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))
					|| text.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())));
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Saves the user as a successful log-in does. */
	protected static void logIn(String uid) {
		User user = new User();
		user.setUid(uid);
		user.setLoginName("zhangsan");
		// The login flag makes the launch screen go on to the main screen instead of the login
		// screen.
		user.setLogin(true);
		XppApplication.helper.saveUserInfo(user);
	}
}
