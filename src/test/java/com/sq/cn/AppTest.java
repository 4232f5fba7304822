package com.sq.cn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sq.cn.android.XppApplication;
import com.sq.cn.entity.User;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as its host does and waits for its background work as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public abstract class AppTest {

	/** Runs the main looper until the condition holds, letting background threads finish meanwhile. */
	protected static void waitFor(String what, BooleanSupplier condition) {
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
		waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static AlertDialog waitForDialog(String title) {
		waitFor("dialog " + title, () -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog instanceof AlertDialog && dialog.isShowing()
					&& shadowOf((AlertDialog) dialog).getTitle().toString().equals(title);
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Saves the user as a successful log-in does. */
	protected static void logIn(String uid) {
		User user = new User();
		user.setUid(uid);
		user.setLoginName("zhangsan");
		user.setLogin(true);
		XppApplication.helper.saveUserInfo(user);
	}
}
